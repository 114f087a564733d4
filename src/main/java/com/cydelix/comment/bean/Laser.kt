/*
 * Immutable integer x and y pair, carried as the payload of LaserBean.
 */
package com.cydelix.comment.bean

data class Laser(
        val x: Int,
        val y: Int
)
