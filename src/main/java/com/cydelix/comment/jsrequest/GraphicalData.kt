/*
 * Holds a figure id together with its figure data, which can be of any type.
 */
package com.cydelix.comment.jsrequest

data class GraphicalData(
    val figureId: Long,
    val data: Any
)
