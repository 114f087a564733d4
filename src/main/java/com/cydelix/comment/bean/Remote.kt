/*
 * Same height-then-width shape as Container, but a distinct type used inside PageSizeBean.
 */
package com.cydelix.comment.bean

data class Remote(
        val height: Int,
        val width: Int
)
