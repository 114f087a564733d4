/*
 * Carries a sync message with a type, a user id and two optional lists of MediaList, main and
 * normal; the nested MediaType codes and the companion MODE constants give named values.
 */
package com.cydelix.meeting.pool.control

data class SyncModel(
        val type: Int = -1,
        val uid: Long = 0L,
        var main: List<MediaList>?,
        var normal: List<MediaList>?
) {

    override fun toString(): String {
        return "SyncModel{type=$type, uid=$uid, main=$main, normal=$normal}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyncModel) return false
        if (type != other.type || uid != other.uid || main != other.main || normal != other.normal) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Null lists contribute 0, matching equals, which treats two null lists as equal.
        var result = type
        result = 31 * result + uid.hashCode()
        result = 31 * result + (main?.hashCode() ?: 0)
        result = 31 * result + (normal?.hashCode() ?: 0)
        return result
    }

    /**
     * These codes match the ones MediaModel's getters test, from VIDEO as 1 to WHITEBOARD as 4.
     */
    object MediaType {
        const val NONE = 0
        const val VIDEO = 1
        const val DESKTOP = 2
        const val DOC = 3
        const val WHITEBOARD = 4
    }

    companion object {
        const val MODE_FREE = 0
        const val MODE_SPEECH = 1
        const val MODE_SYNC = 2
    }
}
