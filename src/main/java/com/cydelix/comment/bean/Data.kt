/*
 * Pairs a list of figure ids with an integer stream id, which DelFigureBean wraps.
 */
package com.cydelix.comment.bean

data class Data(
        val figureIds: List<Long>,
        val streamId: Int
)
