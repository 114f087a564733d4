/*
 * Mutable settings holder whose fields all start as null, so every reader must null-check each one
 * before use.
 */
package com.cydelix.comment.bean

class CommetInitBean {
    public var mySelf: User? = null
    public var isWhiteboard: Boolean? = null
    public var containerWidth: Int? = null
    public var containerHeight: Int? = null
    public var clear: String? = null
    public var pageWidth: Int? = null
    public var pageHeight: Int? = null

    /**
     * Nested user type with the same four nullable fields as CommentUserBean, but mutable.
     */
    class User(
            var id: Long? = null,
            var isSpeaker: Boolean? = null,
            var isHost: Boolean? = null,
            var userName: String? = null) {

    }
}
