/*
 * Keeps meeting-join statistics state in one process-wide singleton. trackTimeStart stores a
 * millisecond start time in timeMap under an action name. getTrackTimeDuration(action) later
 * removes that entry and formats the elapsed seconds. The join flow runs in this order:
 * trackJoinMeetingEventBegin starts the join and command-line timers. trackGetCmdLineEvent closes
 * the command-line timer. trackEnterMeetingEventBegin closes the audio-choice timer and starts the
 * CTS timer. trackCTSConnectEnd closes the CTS timer and opens the audio-connect timer. Flags such
 * as login, disconnect, and pCode are plain fields written through setters.
 */
package com.cydelix.tangmeeting.util

import android.text.TextUtils
import android.view.View
import com.cydelix.sdk.TangInterface
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

object StatUtil {
    var TAG = "StatisUtil"
    var JOIN_TYPE_LINK = "链接入会"
    var JOIN_TYPE_VISITOR = "快速入会"
    var JOIN_TYPE_LOGIN = "登录入会"
    var JOIN_TYPE_UC_TB = "日程"
    var JOIN_TYPE_LINK_CODE = "口令入会"
    const val SHARE_CHANNEL_WECHAT_ONLINE = "微信邀请"
    const val SHARE_CHANNEL_QQ_ONLINE = "QQ邀请-会前"
    const val SHARE_CHANNEL_WECHAT_MEETING = "微信邀请-会中"
    const val SHARE_CHANNEL_QQ = "QQ邀请-会中"
    const val COPY_FROM_ONLINE = "复制邀请信息-会前"
    const val COPY_FROM_MEETING = "复制邀请信息-会中"
    const val COPY_FROM_ATTENDEE_PCODE = "参会人密码"
    const val COPY_FROM_HOST_PCODE = "主持人密码"
    private const val ACTION_JOIN_MEETING = "Conference_Join"
    private const val ACTION_GET_CMDLINE = "getCmdLine"
    private const val ACTION_CONNECT_CTS = "connectCTS"
    private const val ACTION_AUDIO_CHOOSE = "audioChoose"
    private const val ACTION_AUDIO_CONNECT = "audioConnect"
    private const val ACTION_CLOSE_VIDEO = "Close_Video"
    var RS_SUCCESS = "00000" // 成功
    /**
     * True only after setLoginStatus is called with 1.
     */
    private var isLogin = false
    /**
     * When true, trackCloseVideo returns early; trackShareVideo resets it to false.
     */
    private var disconnect = false
    private var linkJoinTime = 0L
    private var linkJoinDuration = 0L

    /**
     * Maps an action name to its start time in milliseconds. Each entry is used at most once,
     * because reading a duration removes it, and restarting an action overwrites its entry.
     */
    private val timeMap: MutableMap<String, Long> = HashMap()


    private var joinMeetingFrom = ""
    private var joinFromUUID = ""

    private var getCmdLineDuration = ""
    private var connectCTSDuration = ""
    private var audioChooseDuration = ""
    private var audioType = -1
    private var pCode: String? = null


    fun setLoginStatus(loginStatus: Int) {
        // Only the value 1 counts as logged in; 0, 2, or any other value gives false.
        StatUtil.isLogin = loginStatus == 1
    }

    fun setPCode(code: String?) {
        pCode = code
    }

    fun setDisconnect(isDisconnect: Boolean) {
        disconnect = isDisconnect
    }

    fun setViewID(view: View?, id: String?) {
        // Forwards the tag only when a statistics callback is registered; otherwise the call does
        // nothing.
        if (TangInterface.statisCallback != null){
            //需要开启数据埋点
            val statisCallback = TangInterface.statisCallback
            statisCallback!!.setViewID(view, id)
        }
    }

    fun setJoinFromUUID(uuid: String) {
        joinFromUUID = uuid
    }

    fun setLinkJoinTime(timeStamp: String) {
        if (!TextUtils.isEmpty(timeStamp)) {
            // The timestamp is parsed as epoch milliseconds. For example, a value 1500 ms in the
            // past gives linkJoinDuration 1500.
            linkJoinTime = timeStamp.toLong()
            linkJoinDuration = System.currentTimeMillis() - linkJoinTime
        } else {
            // An empty timestamp resets both fields to zero instead of keeping values from an
            // earlier link join.
            linkJoinTime = 0L
            linkJoinDuration = 0L
        }
    }

    /**
     * 入会方式结束埋点。
     *
     * @param success 是否入会成功
     * @param desc    失败原因
     */
    @JvmOverloads
    fun trackJoinMeetingEventEnd(success: Boolean, result: Int, desc: String = "") {
    }

    fun trackCTSConnectEnd() {
        // Closes the CTS interval opened by trackEnterMeetingEventBegin, then starts timing the
        // audio connection.
        connectCTSDuration = getTrackTimeDuration(ACTION_CONNECT_CTS)
        trackTimeStart(ACTION_AUDIO_CONNECT)
    }

    fun trackEnterMeetingEventBegin() {
        // Starts the CTS timer and closes the audio-choice timer, which only exists if
        // trackGetCmdLineEvent saw code 0. Otherwise the duration is "".
        trackTimeStart(ACTION_CONNECT_CTS)
        audioChooseDuration = getTrackTimeDuration(ACTION_AUDIO_CHOOSE)

    }

    fun trackEnterMeetingEventEnd(success: Boolean, result: Int) {
        // Delegates with the default empty failure description.
        trackJoinMeetingEventEnd(success, result)
    }

    /**
     * 入会方式埋点开始，不需要过滤重复的调用，避免出现数据的丢失。
     */
    fun trackJoinMeetingEventBegin(joinType: String) {
        // Both starts are overwritten on every call, so repeated begins measure from the latest
        // one.
        trackTimeStart(ACTION_JOIN_MEETING)
        trackTimeStart(ACTION_GET_CMDLINE)

        joinMeetingFrom = joinType
    }

    fun trackGetCmdLineEvent(code: Int, desc: Any?) {
        // The duration is read before branching, so the command-line entry is consumed on both
        // success and failure.
        getCmdLineDuration = getTrackTimeDuration(ACTION_GET_CMDLINE)

        // Any non-zero code is a failure; a null desc becomes an empty description.
        if (code != 0) {
            if (desc != null) {
                trackJoinMeetingEventEnd(false, code, desc.toString())
            } else {
                trackJoinMeetingEventEnd(false, code, "")
            }
        } else {
            // Only a successful command line starts the audio-choice timer.
            trackTimeStart(ACTION_AUDIO_CHOOSE)
        }
    }

    fun trackUserNumberChanged(number: Int) {

    }

    fun trackChangeAudio(changeMode: Int) {

    }

    fun setAudioType(type: Int) {
        audioType = type
    }



    /**
     * @param audioType 音频接入方式 0:无音频,1:voip,2:pstn,3:本地呼入
     */
    fun trackChooseAudio(audioType: Int) {

    }

    //解决传入的time小于start时间导致产生负值耗时
    private fun getTrackTimeDuration(action: String): String {
        // Returns "" when the action was never started or the clock has not advanced.
        var result = ""
        if (timeMap.containsKey(action)) {
            val end = System.currentTimeMillis()
            val start = timeMap[action]!!.toLong()
            // The comparison is strict, so equal times give "". For example, start 1000 and end
            // 2500 give 1500 / 1000f, which formats as "1.500".
            if (end > start) {
                result =
                    String.format(Locale.CHINA, "%.3f", ((end - start) / 1000f))
            }
            // The entry is removed even when the result is empty, so a stale start cannot affect a
            // later measurement.
            timeMap.remove(action)
        }
        return result
    }

    /**
     * Converts a raw millisecond count to seconds with three decimals; for example, 250 becomes
     * "0.250".
     */
    private fun getTrackTimeDuration(time: Long): String {
        return String.format(
            Locale.CHINA, "%.3f", (time / 1000f)
        )
    }

    fun trackIsHost(isHost: Boolean) {

    }

    fun trackCloseVideo() {
        // While disconnected, the close-video start recorded by trackShareVideo is kept instead of
        // consumed.
        if (disconnect)
            return
        getTrackTimeDuration(ACTION_CLOSE_VIDEO)
    }

    fun trackShare(shareChannel: String) {

    }

    fun trackInvite() {

    }

    fun trackShareScreen() {
    }

    fun trackMeetingReconnect(errorCode: Int) {

    }

    fun trackMuteAll() {

    }

    fun trackMuteAll(number: Int, mute: Boolean) {
        val properties = JSONObject()
        // JSONObject.put throws JSONException for invalid values; here it is caught and only
        // printed.
        try {
            properties.put("number_of_people", number)
            properties.put(
                "action_content",
                if (mute) "开启全体静音" else "取消全体静音"
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    fun trackShareVideo() {
        // Starts the close-video timer and clears disconnect, so the next trackCloseVideo consumes
        // this start.
        trackTimeStart(ACTION_CLOSE_VIDEO)
        disconnect = false
    }

    /**
     * 复制邀请信息
     */
    fun trackCopyInvitationMeeting(copyFrom: String) {

    }

    /**
     * 事件封装方法。
     *
     * @param event 事件ID。
     * @param props 事件属性JSONObject。
     */
    @Throws(JSONException::class)
    private fun onEvent(event: String, props: JSONObject) {

    }

    private fun onEvent(event: String) {
        // Wraps the event with an empty property object; any JSONException is printed, not
        // propagated.
        val properties = JSONObject()
        try {
            onEvent(event, properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun onEvent(event: String, propertyName: String, propertValue: Any) {
        val properties = JSONObject()
        try {
            // Sends a single-property event; the put and the send share one try block.
            properties.put(propertyName, propertValue)
            onEvent(event, properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 单位:毫秒
     */
    private fun trackTimeStart(action: String) {
        // Overwrites any earlier start for the same action.
        timeMap[action] = System.currentTimeMillis()
    }

}
