package com.cydelix.meeting.ui

/**
 * Results of grabbing the desktop share, as the share service reports them.
 */
object ICommand {
    /** the share was taken over */
    const val IONG_MEETIOG_WITH_SHERING_ROB_SHARE_SUCCESS = 0

    /** someone else is already sharing */
    const val IONG_MEETIOG_WITH_SHERING_ROB_SHARE_ALREADY = 1

    /** nothing is shared */
    const val IONG_MEETIOG_WITH_SHERING_ROB_SHARE_NONE = 2
}
