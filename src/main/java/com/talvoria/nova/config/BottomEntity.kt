/*
 * Immutable description of one bottom tab: resource ids plus its label.
 */
package com.talvoria.nova.config

data class BottomEntity(
    val id: Int,
    val name: String,
    val selectIcon: Int,
    val unSelectIcon: Int,
    val icon: Int,
    val fragment: Int
)
