/*
 * Marks which of the two card lists an adapter is built for.
 */
package com.talvoria.nova.ui.bottomNavigation

enum class CardMoveType {
    Hidden, Show
}
