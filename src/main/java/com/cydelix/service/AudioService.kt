/*
 * Wraps the meeting SDK's audio manager, taken from TangService, and forwards call, hangup, mute,
 * keep-alive and VoIP requests to it, returning its Boolean results unchanged. When an instance is
 * built it registers itself as an audio callback with that manager. Of the SDK events it receives,
 * only call success and failure are passed on, to AudioServiceCallBack listeners added through
 * addAudioServiceCallbackList. release() unregisters from the manager and clears every listener,
 * so any listener must be added again after that.
 */
package com.cydelix.service

import com.sellelor.common.utils.LogUtil
import com.cydelix.sdk.callback.AudioCallBack
import com.cydelix.sdk.manager.AudioManager
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.base.IAudioService
import com.cydelix.service.bean.GNetUser
import com.tang.meetingsdk.PhoneInfo
import com.tang.meetingsdk.PhoneInfoList
import com.tang.meetingsdk.VariantValue
import java.util.concurrent.CopyOnWriteArrayList

class AudioService : IAudioService, AudioCallBack {
    companion object {
        const val TAG: String = "AudioService"
    }

    /**
     * Lazy, but the registration in init reads it, so the manager is fetched while the instance is
     * being built.
     */
    private val audioManager: AudioManager by lazy {
        TangService.getInstance().getAudioManager()
    }

    private val audioCallBackList: CopyOnWriteArrayList<AudioServiceCallBack>

    init {
        // Assigned before the registration on the next line, so a call event delivered during or
        // right after registering finds the list already created.
        audioCallBackList = CopyOnWriteArrayList()
        audioManager.addAudioCallBackList(this)
    }

    /**
     * A null listener is ignored, and one already present is not added again, so each listener is
     * notified once per event.
     */
    fun addAudioServiceCallbackList(audioCallBack: AudioServiceCallBack?) {
        audioCallBack?.let {
            if (!audioCallBackList.contains(it)) {
                audioCallBackList.add(it)
            }
        }
    }

    /**
     * A null or unregistered listener leaves the list unchanged.
     */
    fun removeAudioServiceCallbackList(audioCallBack: AudioServiceCallBack?) {
        if (audioCallBackList.contains(audioCallBack)) {
            audioCallBackList.remove(audioCallBack)
        }
    }


    override fun keepLive(isKeep: Boolean): Boolean {
        return audioManager.keepAlive(isKeep)
    }

    override fun startVoip(): Boolean {
        return audioManager.startVoIP()
    }

    override fun stopVoip(): Boolean {
        return audioManager.stopVoIP()
    }

    override fun call(uDataUserID: Long, pPhoneNumber: String, pName: String?): Boolean {
        LogUtil.i(TAG, "do user call " + uDataUserID + ", " + pPhoneNumber + ", " + pName)
        return audioManager.call(uDataUserID, pPhoneNumber, pName)
    }

    /**
     * Each entry is copied into a fresh SDK PhoneInfo holding only id, phone and name, then added
     * to a PhoneInfoList. An empty input list sends an empty PhoneInfoList.
     */
    override fun call(phoneInfoList: List<PhoneInfo>): Boolean {
        val list = PhoneInfoList()
        for (info in phoneInfoList) {
            val p = PhoneInfo()
            p.setId(info.getId())
            p.setPhone(info.getPhone())
            p.setName(info.getName())
            list.Add(p)
        }
        return audioManager.call(list)
    }

    /**
     * Delegates with disconnectAudio set to false.
     */
    override fun hangup(pPhoneNumber: String): Boolean {
        LogUtil.i(TAG, "do hangup call " + pPhoneNumber)
        return hangup(pPhoneNumber, false)
    }

    override fun hangup(phoneInfoList: List<PhoneInfo>): Boolean {
        return hangup(phoneInfoList, false)
    }

    override fun hangup(phoneInfoList: List<PhoneInfo>, disconnectAudio: Boolean): Boolean {
        val list = PhoneInfoList()
        for (info in phoneInfoList) {
            val p = PhoneInfo()
            p.setId(info.getId())
            p.setPhone(info.getPhone())
            p.setName(info.getName())
            list.Add(p)
        }
        return audioManager.hangup(list, disconnectAudio)
    }

    override fun hangup(pPhoneNumber: String, disconnectAudio: Boolean): Boolean {
        return audioManager.hangup(pPhoneNumber, disconnectAudio)
    }

    override fun muteAll(): Boolean {
        return audioManager.muteAll()
    }

    override fun unMuteAll(): Boolean {
        return audioManager.unMuteAll()
    }

    /**
     * The manager's mute call takes a list, so the single id is wrapped, for example 42 becomes
     * [42].
     */
    override fun muteUser(id: Long): Boolean {
        LogUtil.i(TAG, "mute user " + id)
        val idList = ArrayList<Long>()
        idList.add(id)
        return audioManager.muteUser(idList)
    }

    override fun unMuteUser(id: Long): Boolean {
        LogUtil.i(TAG, "unmute user " + id)
        val idList = ArrayList<Long>()
        idList.add(id)
        return audioManager.unMuteUser(idList)
    }

    override fun muteUsers(idList: List<Long>): Boolean {
        return audioManager.muteUser(idList)
    }

    override fun unMuteUsers(idList: List<Long>): Boolean {
        return audioManager.unMuteUser(idList)
    }

    /**
     * The mute state is not stored here. It is read from the manager's "muteAll" property into a
     * VariantValue, and that value's boolean field is returned.
     */
    override fun isAllMuted(): Boolean {
        val value = VariantValue()
        audioManager.getPropertyValue("muteAll", value)
        return value.getM_bVal()
    }

    override fun renamePhoneUser(user: GNetUser, destName: String): Boolean {
        return audioManager.updatePhoneUserName(user.userId, destName)
    }

    override fun release() {
        audioManager.removeAudioCallBackList(this)
        audioCallBackList.clear()
    }

    /**
     * These SDK callbacks do nothing, so listeners receive only call success and failure.
     */
    override fun onMuteResError(errorCode: Int) {

    }

    override fun onSpeakingStatus(userId: Long) {

    }

    override fun onEnableBroadcastToneResult(userId: Long, enable: Boolean) {
    }

    override fun onEnableHearInMuteResult(userId: Long, enable: Boolean) {
    }

    override fun OnShareSystemSound(status: Int) {
    }

    override fun OnSetPhoneUserHandUpStatus(userId: Long) {
    }

    override fun onCallFailed(phoneNumber: String?, code: Long) {
        LogUtil.i(TAG, "call failed " + phoneNumber)
        // Looping over the copy-on-write list walks a snapshot, so a listener that removes itself
        // during notification does not disturb the loop.
        for (audioCallBack in audioCallBackList) {
            audioCallBack.onCallFailed(phoneNumber, code)
        }
    }

    override fun onCallSuccess(phoneNumber: String?) {
        LogUtil.i(TAG, "call success " + phoneNumber)
        for (audioCallBack in audioCallBackList) {
            audioCallBack.onCallSuccess(phoneNumber)
        }
    }

    override fun onMicrophoneAccess(userId: Long) {

    }

    /**
     * Interface for listeners that receive call outcomes relayed from the SDK callbacks.
     */
    interface AudioServiceCallBack {
        fun onCallFailed(phoneNumber: String?, code: Long)
        fun onCallSuccess(phoneNumber: String?)
    }
}
