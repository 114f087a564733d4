package com.cydelix.meeting.comment.bean

/**
 * Colours handed to the comment web view as JSON: stroke and fill as "#rrggbb", and the opacity.
 */
data class CommentColorBean(
    val strokeColor: String,
    val backgroundColor: String,
    val opacity: Int
)
