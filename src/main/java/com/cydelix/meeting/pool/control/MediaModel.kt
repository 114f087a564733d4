/*
 * Describes one media source by user, mobile index and a type code; the boolean getters test codes
 * 1 to 4 as video, desktop, document and whiteboard.
 */
package com.cydelix.meeting.pool.control

class MediaModel {
    var type = 0
    var groupId: Long = 0
    var userId: Long = 0
    /**
     * Defaults to -1, so an unset index differs from index 0.
     */
    var mobileIndex: Long = -1
    val isVideo: Boolean
        get() = type == 1
    val isDesktop: Boolean
        get() = type == 2
    val isDocument: Boolean
        get() = type == 3
    val isWhiteboard: Boolean
        get() = type == 4

    override fun toString(): String {
        return "MediaModel{" +
                "type=" + type +
                ", groupId=" + groupId +
                ", userId=" + userId +
                ", mobileIndex=" + mobileIndex +
                '}'
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        val model = other as MediaModel
        // groupId is left out, so models that differ only in group compare equal; hashCode uses
        // the same three fields.
        return model.userId == userId && model.mobileIndex == mobileIndex && model.type == type
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + mobileIndex.hashCode()
        result = 31 * result + type
        return result
    }
}
