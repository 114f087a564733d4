/*
 * Holds one tool entry in mutable fields and compares all six fields for equality.
 */
package com.cydelix.meeting.dialog

data class ToolModel(
        var type:Int,
        var img:Int,
        var txt:String,
        var showTip:Boolean=false,
        var visible:Boolean = true,//默认可见
        var msgCount:Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ToolModel

        if (type != other.type) return false
        if (img != other.img) return false
        if (txt != other.txt) return false
        if (showTip != other.showTip) return false
        if (visible != other.visible) return false
        return msgCount == other.msgCount
    }

    // Only img, txt and showTip take part in the hash
    override fun hashCode(): Int {
        // Hashing a subset stays consistent with equals, because equal objects match in every
        // field. Changing visible or msgCount keeps the hash, but changing img, txt or showTip
        // while the object is a hashed key loses it.
        var result = img
        result = 31 * result + txt.hashCode()
        result = 31 * result + showTip.hashCode()
        return result
    }
}
