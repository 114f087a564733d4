/*
 * Immutable user record where every field is nullable and defaults to null.
 */
package com.cydelix.comment.bean

data class CommentUserBean(
        val id: Long? = null,
        val userName: String? = null,
        val isHost: Boolean? = null,
        val isSpeaker: Boolean? = null
)
