package com.cydelix.meeting.rollcall

/**
 * 点名回调
 */
interface RollCallListener {

    /**
     * 点名信息更新（如时长变化）
     */
    fun onRollCallUpdate(rollCallInfo: RollCallInfo)

    /**
     * 点名开始或结束
     */
    fun onRollCallStatusChanged(rollCallInfo: RollCallInfo)

    /**
     * 签到结果；成功时带上要通知的用户和签到消息
     */
    fun onCheckIn(success: Boolean, userIdList: MutableList<Long>, checkInMessage: String)

    /**
     * 拒绝签到
     */
    fun onDenyCheckIn()
}
