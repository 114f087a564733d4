package com.cydelix.service.base

import com.cydelix.service.MeetingService
import com.tang.meetingsdk.VariantValue

/**
 * Callbacks are registered by instance. removeMeetingCallback accepts null.
 */
interface IMeetingService : BaseService {

    /**
     * 重连
     *
     * @return
     */
    fun reconnect(): Boolean

    /**
     * 添加会议相关回调
     *
     * @param meetingCallBack
     */
    fun addMeetingCallback(meetingCallBack: MeetingService.MeetingServiceCallBack)

    /**
     * 移除会议相关回调
     *
     * @param meetingCallBack
     */
    fun removeMeetingCallback(meetingCallBack: MeetingService.MeetingServiceCallBack?)

    /**
     * 设置会议是否继续
     *
     * @param bContinued
     * @return
     */
    fun setMeetingContinued(bContinued: Boolean): Boolean

    /**
     * 结束会议
     *
     * @return
     */
    fun endMeeting(): Boolean

    /**
     * 离开会议
     *
     * @return
     */
    fun leaveMeeting(): Boolean

    /**
     * This overload takes a VariantValue and returns only a Boolean. The generic overload returns
     * the value itself.
     */
    fun getPropertyValue(propName: String, propValue: VariantValue): Boolean

    /**
     * Returns only a Boolean. No time value comes back from this call.
     */
    fun queryRecordTime(): Boolean

    /**
     * 设置会议录制密码
     *
     * @param password 密码
     * @return
     */
    fun setRecordPassword(password: String): Boolean

    /**
     * 开始录制
     *
     * @return
     */
    fun startRecord(): Boolean

    /**
     * 停止录制
     *
     * @return
     */
    fun stopRecord(): Boolean

    /**
     * 获取录制状态
     *
     * @return
     */
    fun getRecordingStatus(): Boolean

    /**
     * 锁定会议
     *
     * @return
     */
    fun lockMeeting(): Boolean

    /**
     * 解锁会议
     *
     * @return
     */
    fun unlockMeeting(): Boolean

    /**
     * 给具体的（多个）人发送自定义消息
     *
     * @param idList
     * @param pMessage
     * @return
     */
    fun sendCustomMessage(idList: List<Long>, pMessage: String): Boolean

    /**
     * 给指定的(多个)终端呼叫MCU
     *
     * @param pEndPoints
     * @return
     */
    fun callMCU(pEndPoints: String): Boolean

    /**
     * 给指定的(多个)终端挂断MCU
     *
     * @param pEndPoints
     * @return
     */
    fun hangupMCU(pEndPoints: String): Boolean

    /**
     * 获取配置参数
     *
     * @param uKey
     * @return
     */
    fun getConfigDataItem(uKey: Long): String

    /**
     * 设置配置参数
     *
     * @param uKey
     * @param pValue
     * @return
     */
    fun setConfigDataItem(uKey: Long, pValue: String): Boolean

    /**
     * 获取会议setting
     *
     */
    fun getSetting(): String

    /**
     * 更新会议参数
     *
     * @param pFullSetting
     * @param pChangedSetting
     * @return
     */
    fun updateSetting(pFullSetting: String, pChangedSetting: String): Boolean

    /**
     * 获取meeting Id
     *
     * @return
     */
    fun getMeetingId(): Long

    /**
     * T is unbounded, so it may itself be a nullable type. That lets defaultValue be null while
     * the declared return type is plain T.
     */
    fun <T> getPropertyValue(propName: String, defaultValue: T?): T

    /**
     * 设置会议中批注是否可用的配置
     *
     * @param isOpen
     */
    fun setIsCommentConfigOpen(isOpen: Boolean)

}
