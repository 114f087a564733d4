/*
 * Groups media entries under an index and a layout value, and serves as the element type of
 * SyncModel's main and normal lists.
 */
package com.cydelix.meeting.pool.control

data class MediaList(
    var index: Int = 0,
    val layout: Int = 0,
    var list: List<MediaModel>?
) {
    override fun toString(): String {
        return "MediaList{index=$index, layout=$layout, list=$list}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaList) return false
        if (index != other.index || layout != other.layout || list != other.list) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = index
        result = 31 * result + layout
        // A null list contributes 0, matching equals, which treats two null lists as equal.
        result = 31 * result + (list?.hashCode() ?: 0)
        return result
    }
}
