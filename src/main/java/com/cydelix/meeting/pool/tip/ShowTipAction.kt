/*
 * Base tip that carries a context, a type code from TIP_TYPE, and an id that defaults to the
 * creation time in milliseconds.
 */
package com.cydelix.meeting.pool.tip

import android.content.Context

abstract class ShowTipAction(
    val context: Context,
    val type: Int,
    val id: Long = System.currentTimeMillis()
) : IShowTipAction {


    object TIP_TYPE {
        const val AUDIO = 0
        const val VIDEO = 1
        const val SHARE = 2
        const val CHANGE_AUDIO = 3

        const val LIVE_RECORD = 4

        /**直播间 状态：直播中、直播未开始、没有直播*/
        const val LIVE_STATUS = 5
    }

}
