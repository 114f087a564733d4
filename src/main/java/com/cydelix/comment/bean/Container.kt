/*
 * Value pair of integer height then width; data-class equality compares both fields.
 */
package com.cydelix.comment.bean

data class Container(
        val height: Int,
        val width: Int
)
