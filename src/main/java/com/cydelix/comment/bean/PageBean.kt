/*
 * Holds the current page id and the total page count as non-null integers.
 */
package com.cydelix.comment.bean

data class PageBean(
        val currentPageId: Int,
        val pageCount: Int
)
