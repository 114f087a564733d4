package com.cydelix.meeting.ui

/**
 * Settings of a question dialog: title, message and the two buttons.
 */
class QueryDialog {
    class Config {
        var showTitle: Boolean = false
        var title: String = ""
        var message: String = ""
        var positiveBtnStrResource: Int = com.cydelix.tangmeeting.R.string.gnet_confirm_sure
        var negativeBtnStrResource: Int = com.cydelix.tangmeeting.R.string.gnet_confirm_cancel
        var showCancelBtn: Boolean = true
    }
}
