/*
 * Builds JSON layout messages that describe the visible media panes of a PoolContainer, and sends
 * them through MeetingService when the local user is master. syncMasterPool checks the role, then
 * defers the work with post; the deferred step builds the message and picks the targets. If the
 * local user is not sharing a desktop, one layout message goes to MEETING_CODE, and also to
 * LIVE_CODE when the user runs the live session. When the user shares a desktop, the live target
 * instead gets a single full-screen share pane from generateShareMessage. MeetingService and
 * DesktopService come from ServiceManager.serviceMap, which gets an instance made by reflection if
 * none is stored.
 */
package com.cydelix.service

import android.view.View
import com.sellelor.common.utils.LogUtil
import com.sellelor.skin.SkinManager
import com.google.gson.GsonBuilder
import com.cydelix.TangSdkApp
import com.cydelix.meeting.pool.BaseMediaView
import com.cydelix.meeting.pool.PoolContainer
import com.cydelix.meeting.pool.data.PoolInvisibleView
import com.cydelix.meeting.role.RoleHelper
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.base.BaseService
import com.cydelix.service.bean.GNetUser
import com.cydelix.tangmeeting.R

class PoolSyncService : BaseService {
    private val TAG = javaClass.simpleName

    // Registered service instance, created and registered on first use
    private val meetingService: MeetingService by lazy {
        if (ServiceManager.serviceMap[MeetingService::class.java] == null) {
            ServiceManager.serviceMap[MeetingService::class.java] =
                MeetingService::class.java.newInstance()
        }
        ServiceManager.serviceMap[MeetingService::class.java] as MeetingService
    }

    companion object {
        /**
         * Target codes for sendCustomMessage; the list passed decides which channel receives the
         * layout, and it may hold one code or both.
         */
        const val LIVE_CODE = 300L
        const val MEETING_CODE = 700L
    }

    fun syncMasterPool(poolContainer: PoolContainer) {
        // The lock covers only the role check and the post call, because the posted Runnable runs
        // later, outside it.
        synchronized(this) {
            // A null self counts as not master, so nothing is sent.
            if (ConfigService.self?.isRoleMaster == true) {
                poolContainer.post(Runnable {
                    // Quit is checked when the deferred Runnable runs, not when it is posted, so a
                    // meeting left in between sends nothing.
                    if (!meetingService.isQuit) {
                        val message = generateSyncMessage(poolContainer)
                        if (!isDeskTopShareBySelf()) {
                            if (isLiveLocalEnable()) {
                                meetingService.sendCustomMessage(
                                    listOf(
                                        LIVE_CODE,
                                        MEETING_CODE
                                    ), message
                                )
                            } else {
                                meetingService.sendCustomMessage(
                                    listOf(
                                        MEETING_CODE
                                    ), message
                                )
                            }
                        } else {
                            // While sharing, meeting targets still receive the pool layout; only
                            // the live target gets the separate share layout.
                            meetingService.sendCustomMessage(listOf(MEETING_CODE), message)
                            if (isLiveLocalEnable()) {
                                val message2 =
                                    generateShareMessage(poolContainer.isPortrait())
                                meetingService.sendCustomMessage(listOf(LIVE_CODE), message2)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Returns true only when a share user ID above zero resolves to a user whose ID equals the
     * local user's; a missing user or self gives false.
     */
    fun isDeskTopShareBySelf(): Boolean {
        if (ServiceManager.serviceMap[DesktopService::class.java] == null) {
            ServiceManager.serviceMap[DesktopService::class.java] =
                DesktopService::class.java.newInstance()
        }
        val desktopService = ServiceManager.serviceMap[DesktopService::class.java] as DesktopService
        val shareUserId = desktopService.getDesktopShareUserId()
        if (shareUserId > 0) {
            val shareUser = TangService.getInstance().getUserById(shareUserId)
            val self = TangService.getInstance().self
            if (shareUser != null && self != null) {
                return shareUser.ID() == self.ID()
            }
        }
        return false
    }

    private val desktopService: DesktopService by lazy {
        if (ServiceManager.serviceMap[DesktopService::class.java] == null) {
            ServiceManager.serviceMap[DesktopService::class.java] =
                DesktopService::class.java.newInstance()
        }
        ServiceManager.serviceMap[DesktopService::class.java] as DesktopService
    }

    /**
     * Children are read in index order and paneID is the child index, so skipped children leave
     * gaps: a hidden child at index 1 yields panes 0 and 2.
     */
    fun generateSyncMessage(poolContainer: PoolContainer): String {
        val hostPoolMessage = HostPoolMessage()
        hostPoolMessage.timestamp = System.currentTimeMillis()
        hostPoolMessage.backgroundColor = if (SkinManager.isDark()) 1 else 2
        hostPoolMessage.isVerticalScreen = poolContainer.isPortrait()
        for (index in 0 until poolContainer.childCount) {
            val mediaViewParam = HostPoolMessage.MediaViewParam()
            val baseMediaView = poolContainer.getChildAt(index)
            // Non-media views, PoolInvisibleView, hidden views and type -3 views add no pane.
            if (baseMediaView is BaseMediaView && baseMediaView !is PoolInvisibleView) {
                if (baseMediaView.visibility == View.VISIBLE) {
                    val viewInstance = baseMediaView.getViewInstance()
                    if (viewInstance.type == -3) {
                        continue
                    }
                    mediaViewParam.paneID = index
                    // Positions and sizes are fractions of the container: x 270 in a 1080-wide
                    // pool gives 0.25. The 1f factor forces float division of the Int sizes, which
                    // would otherwise truncate to 0. A zero-sized container yields NaN or
                    // Infinity, which the Gson setting in toJson writes out.
                    mediaViewParam.x = baseMediaView.x / poolContainer.width
                    mediaViewParam.y = baseMediaView.y / poolContainer.height
                    mediaViewParam.width = 1f * baseMediaView.width / poolContainer.width
                    mediaViewParam.height = 1f * baseMediaView.height / poolContainer.height
                    mediaViewParam.userID = viewInstance.userId
                    mediaViewParam.userName = viewInstance.userName
                    mediaViewParam.userInfo = getUserInfo(viewInstance.getUser())
                    // This overrides the class default of 3; only type 1 sets 3 again, and types
                    // not matched below keep groupType and groupID at 0.
                    mediaViewParam.scaleMode = 2
                    when (viewInstance.type) {
                        1 -> {
                            mediaViewParam.scaleMode = 3
                            mediaViewParam.groupType = 259
                            mediaViewParam.groupID = viewInstance.groupId
                        }
                        2 -> {
                            // With comment on, the message is marked as carrying a share stream,
                            // and the comment stream's group ID replaces the view's own when one
                            // exists for that user.
                            val isCommentOn = desktopService.isCommentOn()
                            mediaViewParam.scaleMode = 2
                            mediaViewParam.groupType = if (isCommentOn) 890 else 777
                            var groupId = viewInstance.groupId
                            if (isCommentOn) {
                                hostPoolMessage.hasShareStream = true
                                val commentStream =
                                    desktopService.getIComment(viewInstance.userId)
                                if (commentStream != null) {
                                    groupId = commentStream.GroupID()
                                }
                            }
                            mediaViewParam.groupID = groupId
                        }
                        5 -> {
                            mediaViewParam.groupType = 888
                            mediaViewParam.groupID = 0
                            mediaViewParam.nameAlignment = 2
                        }
                        7 -> {
                            mediaViewParam.groupType = 888
                            mediaViewParam.groupID = 0
                        }
                        4 -> {
                            mediaViewParam.scaleMode = 2
                            mediaViewParam.groupType = 889
                            mediaViewParam.groupID = viewInstance.groupId
                        }
                    }

                    // 0普通视图（底层），1悬浮视图（置顶）
                    mediaViewParam.zorder =
                        if (viewInstance.viewMode == 5) 1 else 0

                    hostPoolMessage.panes.add(mediaViewParam)
                }
            }
        }
        // The fixed prefix is joined straight to the JSON text with no separator, and the same
        // format is used by generateShareMessage.
        val json = "lay001" + hostPoolMessage.toJson()
        LogUtil.i(TAG, json)
        return json
    }

    /**
     * Builds a one-pane layout where the pane sits at 0,0 with width and height 1, covering the
     * whole frame. It shows the desktop stream, owned by the local user. If ConfigService.self is
     * null, the user ID is 0, the name is empty and the user info is empty, since getUserInfo
     * returns early on null.
     */
    fun generateShareMessage(isVertical: Boolean): String {
        val hostPoolMessage = HostPoolMessage()
        hostPoolMessage.timestamp = System.currentTimeMillis()
        hostPoolMessage.backgroundColor = if (SkinManager.isDark()) 1 else 2
        hostPoolMessage.isVerticalScreen = isVertical
        hostPoolMessage.hasShareStream = true
        hostPoolMessage.isShareStreamFullscreen = true
        val mediaViewParam = HostPoolMessage.MediaViewParam()
        mediaViewParam.paneID = 0
        if (ServiceManager.serviceMap[DesktopService::class.java] == null) {
            ServiceManager.serviceMap[DesktopService::class.java] =
                DesktopService::class.java.newInstance()
        }
        mediaViewParam.groupID =
            (ServiceManager.serviceMap[DesktopService::class.java] as DesktopService).getDesktopStreamId()
        mediaViewParam.groupType = 777
        mediaViewParam.userID = ConfigService.self?.userId ?: 0
        mediaViewParam.userName = ConfigService.self?.userName ?: ""
        mediaViewParam.userInfo = getUserInfo(ConfigService.self, true)
        mediaViewParam.width = 1F
        mediaViewParam.height = 1F
        mediaViewParam.scaleMode = 2
        hostPoolMessage.panes.add(mediaViewParam)
        val json = "lay001" + hostPoolMessage.toJson()
        LogUtil.i(TAG, json)
        return json
    }

    private fun isLiveLocalEnable(): Boolean {
        // Live local means the live status is one of the accepted values and the live session was
        // started by the local user.
        return isLiveEnable() && isSelfLive()
    }

    private fun isLiveEnable(): Boolean {
        val status = meetingService.liveStatus
        return listOf(1L, 2L, 3L, 6L).contains(status)
    }

    private fun isSelfLive(): Boolean {
        val startLiveUserId = meetingService.startLiveUserId
        return startLiveUserId == ConfigService.self?.userId
    }

    /**
     * The first matching case wins: null user, then share, then master, joint host and guest. A
     * role title is wrapped in parentheses, so a null title gives "()". Users with none of these
     * roles get empty info.
     */
    private fun getUserInfo(
        user: GNetUser?,
        isShare: Boolean = false
    ): HostPoolMessage.UserInfo {
        if (user == null) return HostPoolMessage.UserInfo()
        if (isShare) return HostPoolMessage.UserInfo(
            TangSdkApp.appContext
                .getString(R.string.gnet_live_user_info)
        )
        if (user.isRoleMaster) return HostPoolMessage.UserInfo("(${RoleHelper.getHostTitle() ?: ""})")
        else if (user.isJointHost) return HostPoolMessage.UserInfo("(${RoleHelper.getJointHostTitle() ?: ""})")
        else if (user.isGuest) return HostPoolMessage.UserInfo("(${RoleHelper.getParticipantTitle() ?: ""})")

        return HostPoolMessage.UserInfo()
    }

    /**
     * Nothing is freed; the services fetched lazily stay stored in ServiceManager.serviceMap.
     */
    override fun release() {
    }

    /**
     * Gson writes these properties under their own names as JSON keys, so renaming a field changes
     * the message that receivers parse.
     */
    class HostPoolMessage {

        var backgroundColor: Int = 0
        var isVerticalScreen: Boolean = true
        var hasShareStream: Boolean = false
        var isShareStreamFullscreen: Boolean = false
        var timestamp: Long = 0L
        /**
         * Panes keep the order they were added, which is the pool's child order.
         */
        var panes = mutableListOf<MediaViewParam>()

        class MediaViewParam {
            var paneID: Int = 0
            var x: Float = 0f
            var y: Float = 0f
            var width: Float = 0f
            var height: Float = 0f
            var zorder: Int = 0

            var groupType: Int = 0
            var groupID: Long = 0

            var userID: Long = 0
            var nameAlignment: Int = 0
            var userName = ""
            var userInfo = UserInfo()

            var scaleMode: Int = 3
        }

        /**
         * Serialized as a nested object with the single key userNameExtend.
         */
        data class UserInfo(var userNameExtend: String = "")

        fun toJson(): String {
            /**
             * A new Gson instance is built on each call. serializeSpecialFloatingPointValues lets
             * NaN and Infinity coordinates be written instead of causing an exception.
             */
            return GsonBuilder().serializeSpecialFloatingPointValues().create().toJson(this)
        }
    }
}
