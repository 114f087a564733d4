/*
 * Groups a Container size with a Remote size; both are height-then-width integer pairs.
 */
package com.cydelix.comment.bean

data class PageSizeBean(
        val container: Container,
        val remote: Remote
)
