/*
 * Connects WaitingRoomService, MeetingService and WaitingRoomChatService to the waiting-room
 * screen. In init it registers with all three and turns each callback into a postValue on a
 * LiveData, so a callback from any thread reaches observers on the main thread. It also reads the
 * waiting-room custom settings and the meeting icon for display, and leaves the meeting or keeps
 * it alive through the services. onCleared removes the three registrations.
 */
package com.cydelix.meeting.waiting.vm

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.widget.view.CircleImageView
import com.sellelor.imageloader.ImageLoader
import com.cydelix.common.utils.UserAvatarHelper
import com.cydelix.meeting.waiting.WaitingRoomService
import com.cydelix.meeting.waiting.WaitingRoomServiceListener
import com.cydelix.service.AudioService
import com.cydelix.service.ConfigService
import com.cydelix.service.MeetingService
import com.cydelix.service.ServiceManager
import com.cydelix.service.WaitingRoomChatService
import com.tang.meetingsdk.QuitReason
import com.tang.meetingsdk.bean.MeetingStatus
import org.json.JSONObject

/**
 * 等候室页面的ViewModel：等候室开关、自己是否仍在等候、连接状态、未读消息和退出
 */
class WaitingRoomViewModel : BaseViewModel(), WaitingRoomServiceListener,
    MeetingService.MeetingServiceCallBack, WaitingRoomChatService.ChatServiceCallBack {

    /**
     * 等候室自定义信息
     */
    data class WaitingRoomCustom(
        val title: String? = null,
        val info: String? = null,
        val desc: String? = null,
        val logo: String? = null
    )

    /**
     * Each service is looked up on first use; init uses three of them, so those three are resolved
     * when the view model is built.
     */
    private val waitingRoomService by lazy { ServiceManager.getService<WaitingRoomService>() }
    private val meetingService by lazy { ServiceManager.getService<MeetingService>() }
    private val audioService by lazy { ServiceManager.getService<AudioService>() }
    private val waitingRoomChatService by lazy { ServiceManager.getService<WaitingRoomChatService>() }

    /**
     * 会议的等候室开关；关闭后等候的用户都进入会议
     */
    val waittingRoomStatus = MutableLiveData<Boolean>()

    /**
     * 自己是否仍在等候室
     */
    val inWaitingRoom = MutableLiveData<Boolean>()

    /**
     * Holds the total of unread waiting-room chat messages.
     */
    val totalUnReadCount = MutableLiveData<Long>()

    val meetingQuitChange = MutableLiveData<QuitReason?>()

    val connectedChange = MutableLiveData<Boolean>()

    val meetingStatusChange = MutableLiveData<MeetingStatus?>()

    init {
        waitingRoomService.addWaitingRoomServiceListener(this)
        meetingService.addMeetingCallback(this)
        waitingRoomChatService.addChatCallback(this)
        // setValue must run on the main thread, so construction must happen there; later updates
        // come through postValue.
        totalUnReadCount.value = waitingRoomChatService.totalUnReadWRMsgCount
    }

    /**
     * 离开会议；退出完成后由 meetingQuitChange 通知页面
     */
    fun quit() {
        // This only starts leaving; the screen learns the outcome through onQuit, which posts to
        // meetingQuitChange.
        meetingService.leaveMeeting()
    }

    fun keepLive(isKeep: Boolean): Boolean {
        // Passes isKeep on to AudioService and returns its result unchanged.
        return audioService.keepLive(isKeep)
    }

    /**
     * 会议头像模糊后作为背景
     */
    fun blurBackground(imageView: ImageView) {
        UserAvatarHelper.blur(ConfigService.meetingReq?.iconUrl, imageView)
    }

    /**
     * 等候室自定义信息，会议设置中为 JSON 文本；不是 JSON 时整段作为说明
     */
    fun getWaitingRoomCustom(): WaitingRoomCustom {
        val custom = ConfigService.getWaitingRoomCustom()
        // An empty setting gives all four fields as null.
        if (custom.isEmpty()) {
            return WaitingRoomCustom()
        }
        return try {
            // optString returns "" for a missing key; e.g. {"title":"A"} gives title "A" and info,
            // desc and logo as "".
            val json = JSONObject(custom)
            WaitingRoomCustom(
                json.optString("title"),
                json.optString("info"),
                json.optString("desc"),
                json.optString("logo")
            )
        } catch (e: Exception) {
            LogUtil.w("WaitingRoomViewModel", "waiting room custom is not json")
            // Text that is not JSON, e.g. "Welcome", becomes the description, and the other fields
            // stay null.
            WaitingRoomCustom(desc = custom)
        }
    }

    /**
     * 有logo时显示并加载，没有时隐藏
     */
    fun loadLogo(context: Context, avatarLayout: FrameLayout, logoView: CircleImageView, logo: String?) {
        // A null or empty logo hides the whole avatar layout.
        if (logo.isNullOrEmpty()) {
            avatarLayout.visibility = View.GONE
        } else {
            avatarLayout.visibility = View.VISIBLE
            ImageLoader.with(context).load(logo).into(logoView)
        }
    }

    override fun onSelfStatusInWaitingRoom(inWaitingRoom: Boolean) {
        this.inWaitingRoom.postValue(inWaitingRoom)
    }

    override fun onQueryWRStatus(isOpen: Boolean) {
        waittingRoomStatus.postValue(isOpen)
    }

    override fun onSetWRStatusChanged(isOpen: Boolean, userId: Long) {
        // The second value is not used; only the switch state is posted.
        waittingRoomStatus.postValue(isOpen)
    }

    override fun onReConnected() {
        connectedChange.postValue(true)
    }

    override fun onDisConnected() {
        connectedChange.postValue(false)
    }

    override fun onQuit(reason: QuitReason?) {
        meetingQuitChange.postValue(reason)
    }

    override fun onStatusChanged(status: MeetingStatus?) {
        meetingStatusChange.postValue(status)
    }

    override fun onWRTotalUnReadChanged(count: Long) {
        totalUnReadCount.postValue(count)
    }

    override fun onCleared() {
        // All three registrations are removed before super.onCleared(), so the services no longer
        // call back into a cleared view model.
        waitingRoomService.removeWaitingRoomServiceListener(this)
        meetingService.removeMeetingCallback(this)
        waitingRoomChatService.removeChatCallback(this)
        super.onCleared()
    }
}
