/*
 * Builds the view for one menu entry from its section and row index.
 */
package com.cydelix.user.view

import android.view.View
import android.view.ViewGroup

interface UserMenuAdapter {
    fun convertMenu(parent: ViewGroup, menu: UserMenu, parentIndex: Int, childIndex: Int): View
}
