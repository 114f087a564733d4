/*
 * Holds a Long color, nested integer point lists, an integer style and a float width.
 */
package com.cydelix.comment.bean

data class DrawDataBean(
        val color: Long,
        val points: List<List<Int>>,
        val style: Int,
        val width: Float
)
