package com.cydelix.meeting.comment.bean

/**
 * Comment tool in use: its logical type (e.g. "mark-pen", "laser-pen", "eraser") and its colours
 * as hex without "#".
 */
data class CommentToolBean(
    var elementLogicalType: String,
    var strokeColor: String,
    var backgroundColor: String
)
