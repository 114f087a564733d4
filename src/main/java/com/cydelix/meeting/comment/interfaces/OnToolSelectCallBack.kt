package com.cydelix.meeting.comment.interfaces

/**
 * A comment tool was picked.
 */
interface OnToolSelectCallBack {
    fun onToolTypeChange(type: String)
}
