/*
 * Wraps a Data payload with a type string; neither field may be null.
 */
package com.cydelix.comment.bean

data class DelFigureBean(
        val data: Data,
        val type: String
)
