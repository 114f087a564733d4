/*
 * Callbacks a market implementation gets across the meeting lifecycle: session setup, a pre-entry
 * check that continues through nextStep or cancelStep, host changes, meeting end, PSTN support and
 * the floating preview. It also gets a quit hook that receives the quit action and returns a
 * Boolean.
 */
package com.cydelix.modules.market

import android.content.Context
import android.view.ViewGroup
import com.cydelix.sdk.TangInterface

interface IMarketProxy {
    /**
     * 建立Session连接回调
     */
    fun onMeetingInit(viewGroup: ViewGroup)

    /**
     * 管理端启动会议后回调
     */
    fun checkMarketBeforeEnter(context: Context, meetingParam: MeetingParam, nextStep : () ->Unit, cancelStep : () ->Unit)

    /**
     * 主持人更换时回调
     * @param isSelf 是否自己是主持人
     */
    fun onHostChanged(isSelf: Boolean)

    /**
     * 会议结束
     */
    fun onMeetingEnd()

    /**
     * 判断是否支持PSTN会议并进入
     */
    fun isSupportPstn(context: Context) : Boolean

    /**
     * 如果是云会议,用户回到首页查看预览时回调
     */
    fun onFloat()

    fun interceptQuit(status: TangInterface.MeetingStatus, quitAction: () -> Unit): Boolean

}
