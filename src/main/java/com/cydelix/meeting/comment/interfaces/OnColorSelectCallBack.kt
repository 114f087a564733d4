package com.cydelix.meeting.comment.interfaces

/**
 * A comment colour was picked, as hex without "#".
 */
interface OnColorSelectCallBack {
    fun onColorChange(type: String)
}
