package com.cydelix.service.base

import com.cydelix.service.bean.GNetUser
import com.tang.meetingsdk.PhoneInfo

interface IAudioService : BaseService {
    /**
     * 拨打电话
     *
     * @param phoneInfoList 被呼叫方信息
     * @return 拨打是否成功(在调用前会内部做判断，处于语音模式或电话模式中,返回false)
     */
    fun call(phoneInfoList: List<PhoneInfo>): Boolean

    /**
     * Single-callee form of call(List). The Boolean again reports whether dialing succeeded.
     */
    fun call(uDataUserID: Long, pPhoneNumber: String, pName: String?): Boolean

    /**
     * 重命名电话用户
     *
     * @param user     电话用户
     * @param destName 目标名称
     * @return 修改名称是否成功
     */
    fun renamePhoneUser(user: GNetUser, destName: String): Boolean

    /**
     * 挂断电话
     *
     * @param phoneInfoList 被挂断方信息
     * @return 挂断是否成功，若均未在电话会议里面会返回false
     */
    fun hangup(phoneInfoList: List<PhoneInfo>): Boolean

    /**
     * The four hangup overloads vary by a single number or a list, and by whether disconnectAudio
     * is passed.
     */
    fun hangup(pPhoneNumber: String, disconnectAudio: Boolean): Boolean

    fun hangup(phoneInfoList: List<PhoneInfo>, disconnectAudio: Boolean): Boolean

    fun hangup(pPhoneNumber: String): Boolean

    /**
     * 继续电话会议，重新连上电话
     *
     */
    fun keepLive(isKeep: Boolean): Boolean

    /**
     * 静音指定用户
     *
     * @param id 被静音方id
     * @return 静音是否成功
     */
    fun muteUser(id: Long): Boolean

    /**
     * Batch form of muteUser. One Boolean covers the whole list.
     */
    fun muteUsers(idList: List<Long>): Boolean

    /**
     * 静音会议中所有用户
     *
     * @return 静音是否成功
     */
    fun muteAll(): Boolean

    /**
     * 指定用记解除静音
     *
     * @param id
     * @return 解除静音是否成功
     */
    fun unMuteUser(id: Long): Boolean

    /**
     * Batch form of unMuteUser. One Boolean covers the whole list.
     */
    fun unMuteUsers(idList: List<Long>): Boolean

    /**
     * 解除会议中所有用户静音
     *
     * @return false 表示电话静音未初始化成功或者不在电话会议中
     */
    fun unMuteAll(): Boolean

    /**
     * Only reports the mute state; it changes nothing.
     */
    fun isAllMuted(): Boolean

    /**
     * 启动音频
     */
    fun startVoip(): Boolean

    /**
     * 停止音频
     */
    fun stopVoip(): Boolean

}
