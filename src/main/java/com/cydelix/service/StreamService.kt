/*
 * Keeps a pool of meeting views (video, desktop, whiteboard, voice and overall views) in step with
 * the meeting's streams and users, and publishes each resulting page to observers. The pool
 * statuses decide which pool mode is current; resetPoolModeStatus turns the first active status
 * into a mode instance, and a main-thread coroutine fills that mode with the current users and
 * streams through the ViewInstanceInitializer. After that, video, desktop, whiteboard, user and
 * config callbacks become addMedia, removeMedia, changeMediaPosition, updateViewConfig or refresh
 * calls on whichever mode is current. userVideoMap links each user id to its video stream id so
 * those calls can rebuild matching views. release() cancels the pending coroutines, releases the
 * mode and removes the listeners that construction registered.
 */
package com.cydelix.service

import android.util.Log

import com.sellelor.common.utils.LogUtil
import com.cydelix.meeting.pool.DefaultPoolMode
import com.cydelix.meeting.pool.IPoolMode
import com.cydelix.meeting.pool.MediaListChangeObservable
import com.cydelix.meeting.pool.MediaListChangeObserver
import com.cydelix.meeting.pool.MediaListUpdateHandler
import com.cydelix.meeting.pool.MeetingBarListener
import com.cydelix.meeting.pool.PoolContainer
import com.cydelix.meeting.pool.PoolServiceDelegate
import com.cydelix.meeting.pool.ViewInstance
import com.cydelix.meeting.pool.ViewInstanceInitializer
import com.cydelix.meeting.pool.ViewInstancePriority
import com.cydelix.meeting.pool.ViewPage
import com.cydelix.meeting.pool.data.DataPoolMode
import com.cydelix.meeting.pool.live.LivePoolMode
import com.cydelix.meeting.pool.overall.OverallViewPoolMode
import com.cydelix.meeting.pool.status.DataPoolStatus
import com.cydelix.meeting.pool.status.DefaultPoolStatus
import com.cydelix.meeting.pool.status.LivePoolStatus
import com.cydelix.meeting.pool.status.OverallViewPoolStatus
import com.cydelix.meeting.pool.status.PoolStatus
import com.cydelix.meeting.pool.status.SyncPoolStatus
import com.cydelix.meeting.pool.status.VideoSignPoolStatus
import com.cydelix.meeting.pool.sync.SyncPoolMode
import com.cydelix.meeting.pool.videosign.VideoSignEventsCallback
import com.cydelix.meeting.pool.videosign.VideoSignManager
import com.cydelix.message.CustomMessageService
import com.cydelix.sdk.manager.StreamManager
import com.cydelix.sdk.manager.TangService
import com.cydelix.sensor.OrientationListener
import com.cydelix.sensor.OrientationSensor
import com.cydelix.service.base.BaseService
import com.cydelix.service.base.IUserExtService
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.bean.Info
import com.cydelix.service.bean.OldSyncModel
import com.cydelix.service.bean.Sender
import com.cydelix.service.bean.Stream
import com.cydelix.service.bean.SyncMode
import com.cydelix.service.bean.SyncModel
import com.cydelix.service.bean.VideoResolutionConfig
import com.cydelix.service.util.VoiceInspire
import com.tang.meetingsdk.IQSStream
import com.tang.meetingsdk.QSStreamType
import com.tang.meetingsdk.bean.MeetingStatus
import com.tang.meetingsdk.bean.StreamInfo

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Each pool status gets this object as its PoolServiceDelegate and calls back through
 * onPoolStatusChanged; as the container's single-tap listener it forwards taps to the mode.
 */
class StreamService : PoolServiceDelegate(), BaseService, PoolContainer.SingleTapListener {

    /**
     * Stays null until resetPoolModeStatus first finds an active status, and release() sets it
     * back to null; while it is null every poolMode?. call below does nothing and the query
     * methods return their defaults.
     */
    private var poolMode: IPoolMode? = null

    /**
     * Last orientation reported by the sensor; changeCameraOrientation(-1) reuses it, for example
     * after toggleCamera.
     */
    private var currentOrientation: Int = 0

    /**
     * The status picked by the latest resetPoolModeStatus pass; notifyMediaListChanged and
     * onStreamAdd check whether it is the data status.
     */
    private var activePoolStatus: PoolStatus? = null

    /**
     * Resolved on first use through StreamManagerLookup; it supplies the stream list and per-id
     * stream info used throughout.
     */
    private val streamManager: StreamManager by lazy(StreamManagerLookup)
    /**
     * Every service getter below works the same way: it looks in the shared
     * ServiceManager.serviceMap, creates the class through its no-arg constructor on a miss and
     * stores it, so this service and other holders use one instance per class.
     */
    val userService: UserService by lazy {
        if (ServiceManager.serviceMap[UserService::class.java] == null) {
            ServiceManager.serviceMap[UserService::class.java] = UserService::class.java.newInstance()
        }
        ServiceManager.serviceMap[UserService::class.java] as UserService
    }
    private val userExtService: UserExtService by lazy {
        if (ServiceManager.serviceMap[UserExtService::class.java] == null) {
            ServiceManager.serviceMap[UserExtService::class.java] = UserExtService::class.java.newInstance()
        }
        ServiceManager.serviceMap[UserExtService::class.java] as UserExtService
    }
    val desktopService: DesktopService by lazy {
        if (ServiceManager.serviceMap[DesktopService::class.java] == null) {
            ServiceManager.serviceMap[DesktopService::class.java] = DesktopService::class.java.newInstance()
        }
        ServiceManager.serviceMap[DesktopService::class.java] as DesktopService
    }
    val deviceService: DeviceService by lazy {
        if (ServiceManager.serviceMap[DeviceService::class.java] == null) {
            ServiceManager.serviceMap[DeviceService::class.java] = DeviceService::class.java.newInstance()
        }
        ServiceManager.serviceMap[DeviceService::class.java] as DeviceService
    }
    val videoService: VideoService by lazy {
        if (ServiceManager.serviceMap[VideoService::class.java] == null) {
            ServiceManager.serviceMap[VideoService::class.java] = VideoService::class.java.newInstance()
        }
        ServiceManager.serviceMap[VideoService::class.java] as VideoService
    }
    val whiteboardService: WhiteboardService by lazy {
        if (ServiceManager.serviceMap[WhiteboardService::class.java] == null) {
            ServiceManager.serviceMap[WhiteboardService::class.java] = WhiteboardService::class.java.newInstance()
        }
        ServiceManager.serviceMap[WhiteboardService::class.java] as WhiteboardService
    }
    private val meetingService: MeetingService by lazy {
        if (ServiceManager.serviceMap[MeetingService::class.java] == null) {
            ServiceManager.serviceMap[MeetingService::class.java] = MeetingService::class.java.newInstance()
        }
        ServiceManager.serviceMap[MeetingService::class.java] as MeetingService
    }
    /**
     * Maps a user id to that user's video stream id, which the rest of the code calls groupId. It
     * is seeded from existing streams at construction, set on each video add and cleared on video
     * removal or user removal. A user has one entry, so a second video stream from the same user
     * replaces the first.
     */
    private val userVideoMap: ConcurrentHashMap<Long, Long> by lazy { ConcurrentHashMap<Long, Long>() }

    /**
     * One instance of each status, each built with this service as delegate; poolStatusList
     * decides which ones are consulted and poolStatusClassMap gives the mode each one selects.
     */
    private val videoSignPoolStatus = VideoSignPoolStatus(this)
    private val defaultPoolStatus = DefaultPoolStatus(this)
    private val dataPoolStatus = DataPoolStatus(this)
    private val overallViewPoolStatus = OverallViewPoolStatus(this)
    private val syncPoolStatus = SyncPoolStatus(this)
    private val livePoolStatus = LivePoolStatus(this)

    /**
     * Order matters: resetPoolModeStatus takes the first active entry. For example, outside cloud
     * configuration an active sync status wins over an active data status.
     */
    private val poolStatusList: MutableList<PoolStatus> = mutableListOf()
    /**
     * The mode is created by reflection from the mapped class, so each class needs a public no-arg
     * constructor; the instance is built only when the current mode has a different class.
     */
    private val poolStatusClassMap: MutableMap<PoolStatus, Class<out IPoolMode>> = mutableMapOf()

    private var videoSignEventsCallback: VideoSignEventsCallback? = null

    /**
     * Handles of the coroutines launched by resetPoolModeStatus and initShareState; each launch
     * overwrites the stored handle, and release() cancels whichever is still active.
     */
    private var initJob: Job? = null
    private var initShareJob: Job? = null
    /**
     * Set when the meeting reports STATUS_DISCONNECTED so that the next ready signal rebuilds the
     * mode from current users and streams; nothing here sets it back to false, so later ready
     * signals refresh as well.
     */
    private var needRefresh = false
    /**
     * Starts true and changes only through updateMeetingBarVisible.
     */
    private var isBarVisible = true
    private val meetingBarListeners: ArrayList<MeetingBarListener> by lazy { ArrayList<MeetingBarListener>() }
    /**
     * Observers get the page and the mode's media count whenever notifyMediaListChanged does not
     * switch to the data mode instead; adding and removing observers is synchronized on this
     * service.
     */
    private val mediaListChangeObservable: MediaListChangeObservable by lazy {
        MediaListChangeObservable()
    }
    private val orientationSensor = OrientationSensor()
    /**
     * Holds the user and stream data source and the VIP ids that a mode's initList and refresh
     * read, and caches per-user state (sequence number, cached user with share flag) that the user
     * callbacks copy from.
     */
    private lateinit var viewInstanceInitializer: ViewInstanceInitializer
    /**
     * Last page the mode delivered; used to notify observers again without a rebuild, to find the
     * share type and to choose which streams get a new resolution.
     */
    private var currentViewPage: ViewPage? = null

    /**
     * Stores the new orientation before rotating the camera, so a later
     * changeCameraOrientation(-1) uses the same value.
     */
    private val orientationListener = object : OrientationListener {
        override fun onOrientationChanged(orientation: Int) {
            currentOrientation = orientation
            changeCameraOrientation(orientation)
        }

    }

    private val whiteboardCallBack = object : WhiteboardService.WhiteboardCallBack {
        // A started whiteboard share is looked up by id and passed to onStreamAdd, which does
        // nothing when the lookup gives null.
        override fun onWhiteboardShareStarted(streamId: Long, operatorId: Long, pageWidth: Long, pageHeight: Long) {
            LogUtil.i(TAG, "onWhiteboardShareStarted--->streamId=$streamId\t\toperatorId=$operatorId")
            val stream = streamManager.getStreamInfo(QSStreamType.whiteboard, streamId)
            onStreamAdd(stream)
        }

        override fun onWhiteboardShareStopped(streamId: Long) {
            LogUtil.i(TAG, "onWhiteboardShareStopped--->streamId=$streamId")
        }

        override fun onWhiteboardStreamAdded(streamId: Long) {
            LogUtil.i(TAG, "onWhiteboardStreamAdded--->streamId=$streamId")
        }

        override fun onWhiteboardStreamRemoved(streamId: Long) {
            LogUtil.i(TAG, "onWhiteboardStreamRemoved--->streamId=$streamId")
            // Removal needs the stream's type and owner, so if the manager no longer knows the id
            // nothing is removed from the pool.
            val stream = streamManager.getStreamInfo(QSStreamType.whiteboard, streamId)
            if (stream != null) {
                onStreamRemove(stream.GetStreamType(), streamId, stream.GetSourceId())
            }
        }

        override fun onWhiteboardShapeInfoUpdated(ulReqShapeID: Long, ulShapeID: Long, usPageID: Int, ulOperatorID: Long, strShapeInfo: String?) {
            LogUtil.i(TAG, "onWhiteboardShapeInfoUpdated--->strShapeInfo length=${strShapeInfo?.length}")
        }

    }

    private val desktopServiceCallBack = object : DesktopService.DesktopServiceCallBack {

        override fun onDesktopStreamAdded(streamId: Long) {
            LogUtil.i(TAG, "onDesktopStreamAdded--->streamId=$streamId")
            // Ids of zero or below are ignored.
            if (streamId > 0) {
                val stream = streamManager.getStreamInfo(QSStreamType.desktop, streamId)
                // Another user's desktop is shown in the pool; your own is shown only when the
                // current mode accepts it. Otherwise you are still marked as sharing, and when
                // ConfigService.isLive(), meetingService.isLiveLocal, a current data mode and a
                // force-active data status all hold, a sync message announcing the desktop is
                // sent.
                if (stream.GetSourceId() != userService.getMyUid() || poolMode?.acceptSelfDesktop() == true) {
                    onStreamAdd(stream)
                } else {
                    notifyUserShareChanged(stream.GetSourceId(), true)
                    if (ConfigService.isLive() && meetingService.isLiveLocal && poolMode is DataPoolMode && dataPoolStatus.isForceActive) {
                        sendPoolSyncMessage()
                    }
                }
            }
        }

        override fun onDesktopStreamRemoved(streamId: Long) {
            LogUtil.i(TAG, "onDesktopStreamRemoved--->streamId=$streamId")
            if (streamId > 0) {
                // If the lookup or removal throws, the error is logged and the whiteboard check
                // below still runs.
                try {
                    val stream = streamManager.getStreamInfo(QSStreamType.desktop, streamId)
                    onStreamRemove(stream.GetStreamType(), stream.GetStreamId(), stream.GetSourceId())
                    if (ConfigService.isLive() && meetingService.isLiveLocal && poolMode is DataPoolMode && dataPoolStatus.isForceActive) {
                        sendPoolSyncMessage()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    LogUtil.e("---->", e.stackTrace.toString())
                }
                // Once a desktop share ends, an existing whiteboard stream with a positive id is
                // passed to onStreamAdd again so it is put back in the pool.
                if (whiteboardService.hasWhiteboard()) {
                    val wbId = whiteboardService.getWhiteboardStream()?.streamId
                    if (wbId != null && wbId > 0) {
                        LogUtil.i(TAG, "has whiteboard, add stream, id=$wbId")
                        onStreamAdd(streamManager.getStreamInfo(QSStreamType.whiteboard, wbId))
                    }
                }
            }
        }
    }

    private val videoServiceCallBack = object : VideoService.VideoServiceCallBack {
        override fun onVideoStreamAdded(streamId: Long) {
            LogUtil.i(TAG, "onVideoStreamAdded--->streamId=$streamId")
            if (streamId > 0) {
                val stream = streamManager.getStreamInfo(QSStreamType.video, streamId)
                // The user-to-stream mapping is recorded before the view is added, so findGroupId
                // and the user callbacks can locate this video from then on.
                val key = stream.GetSourceId()
                userVideoMap[key] = stream.GetStreamId()
                onStreamAdd(stream)
            }

        }

        override fun onVideoStreamRemoved(streamId: Long) {
            LogUtil.i(TAG, "onVideoStreamRemoved--->streamId=$streamId")
            if (streamId > 0) {
                try {
                    val stream = streamManager.getStreamInfo(QSStreamType.video, streamId)
                    val key = stream.GetSourceId()
                    // The mapping is dropped before the view is removed; if the lookup throws, the
                    // entry is left as it was.
                    userVideoMap.remove(key)
                    onStreamRemove(stream.GetStreamType(), stream.GetStreamId(), stream.GetSourceId())
                } catch (e: Throwable) {
                    e.printStackTrace()
                    LogUtil.e("---->", e.stackTrace.toString())
                }
            }
        }

    }

    /**
     * Attached to every new mode; it caches the page first, so getShareType and
     * changeVideoResolution see it even when notifyMediaListChanged switches modes instead of
     * notifying.
     */
    private val mediaListUpdateHandler = object : MediaListUpdateHandler {
        override fun onMediaListChanged(page: ViewPage) {
            currentViewPage = page
            notifyMediaListChanged(page)
        }
    }

    private val userServiceCallBack = object : UserService.UserServiceCallBack {
        override fun onUsersAdded(users: MutableList<GNetUser>) {
            // MCU equipment never gets a view. Under isMeetingMax a non-master client only adds
            // users in the master or main-speaker role, matching getUserList; otherwise every user
            // is passed on. In the overall-view mode each added user also gets a voice view
            // inserted directly.
            val list = users.filter { !it.isMcuEquipment }
            if (ConfigService.isMeetingMax()) {
                if (TangService.getInstance().isMaster) {
                    list.forEach {
                        viewInstanceInitializer.onUserAdded(it)
                        if (poolMode is OverallViewPoolMode) {
                            poolMode?.addViewInstanceManual(ViewInstance.newVoiceViewInstance(it))
                        }
                    }
                } else {
                    list.forEach {
                        if (it.isRoleMaster || it.isRoleMainSpeaker) {
                            viewInstanceInitializer.onUserAdded(it)
                            if (poolMode is OverallViewPoolMode) {
                                poolMode?.addViewInstanceManual(ViewInstance.newVoiceViewInstance(it))
                            }
                        }
                    }
                }
            } else {
                list.forEach {
                    viewInstanceInitializer.onUserAdded(it)
                    if (poolMode is OverallViewPoolMode) {
                        poolMode?.addViewInstanceManual(ViewInstance.newVoiceViewInstance(it))
                    }
                }
            }
        }

        override fun onUsersRemoved(users: MutableList<GNetUser>) {
            val list = users.filter { !it.isMcuEquipment }.toMutableList()
            // The removed users are also dropped from voice-activity tracking before their views
            // go.
            VoiceInspire.removeUser(list)
            var isShare = false
            list.forEach {
                viewInstanceInitializer.onUserRemoved(it)
                // remove both clears the mapping and returns the user's video stream id, or null
                // when the user had no video.
                val groupId = userVideoMap.remove(it.userId)
                // In the default and live modes a user with a known video is removed as a video
                // view with that stream id and also as an overall view, while a user without video
                // is removed as an overall view only; all other modes hold users as voice views.
                val viewInstance = when {
                    poolMode is DefaultPoolMode || poolMode is LivePoolMode -> when {
                        groupId == null -> ViewInstance.newOverAllViewInstance(it)
                        else -> {
                            isShare = true
                            ViewInstance.newVideoInstance(it, groupId)
                        }
                    }
                    else -> ViewInstance.newVoiceViewInstance(it)
                }
                poolMode?.removeMedia(viewInstance)
                if (isShare) poolMode?.removeMedia(ViewInstance.newOverAllViewInstance(it))
            }
        }

        override fun onMainSpeakerChanged(oldUser: GNetUser?, newUser: GNetUser?) {
            if (oldUser != null) {
                LogUtil.i(StreamService.TAG, "onMainSpeakerChanged, oldUser: $oldUser, newUser: $newUser")
            } else {
                LogUtil.i(StreamService.TAG, "onMainSpeakerChanged, oldUser is null, newUser: $newUser")
            }

            // The same user on both sides, or two nulls, means no view moves.
            if (oldUser?.userId == newUser?.userId) {
                return
            }

            var oldInstance: ViewInstance? = null
            if (oldUser != null) {
                // The old speaker is rebuilt as a video view, with stream id 0 when no video is
                // known, keeping their top index, sequence and the share flag cached by the
                // initializer; it becomes the source position for changeMediaPosition.
                val groupId = userVideoMap[oldUser.userId] ?: 0L
                val priority = ViewInstancePriority().apply {
                    topIndex = oldUser.topIndex
                    sequence = viewInstanceInitializer.sequence(oldUser.userId)
                }
                val cacheUser = viewInstanceInitializer.getUser(oldUser.userId)
                oldUser.isShare = cacheUser?.isShare ?: false
                oldInstance = ViewInstance.newVideoInstance(oldUser, groupId, priority)
                viewInstanceInitializer.onUserPropertyChanged(oldUser)
                // Under isMeetingMax, losing the main-speaker role stops your own video share.
                if (ConfigService.isMeetingMax() && oldUser.isMySelf) {
                    stopShareVideo()
                }
            }
            if (newUser != null) {
                val groupId = userVideoMap[newUser.userId]
                val priority = ViewInstancePriority().apply {
                    topIndex = newUser.topIndex
                    sequence = viewInstanceInitializer.sequence(newUser.userId)
                }
                val cacheUser = viewInstanceInitializer.getUser(newUser.userId)
                newUser.isShare = cacheUser?.isShare ?: false
                val newInstance = ViewInstance.newVideoInstance(newUser, groupId ?: 0L, priority)
                viewInstanceInitializer.onUserPropertyChanged(newUser)
                // Only reached when there is a new speaker; with a null newUser the old view is
                // rebuilt and the cache updated but nothing is repositioned.
                poolMode?.changeMediaPosition(oldInstance, newInstance)

                // Under isMeetingMax the visible users depend on roles (see getUserList), so the
                // stream filter mode is set and the whole mode is rebuilt from current users and
                // streams rather than moving single views.
                if (ConfigService.isMeetingMax()) {
                    TangService.getInstance().setStreamFilterMode(1)
                    poolMode?.let {
                        val streamList = streamManager.streamList
                        viewInstanceInitializer.setDataSource(getUserList(), streamList)
                        it.refresh(viewInstanceInitializer)
                    }
                }
            }

        }

        override fun onHostChanged(oldUser: GNetUser?, newUser: GNetUser?) {
            if (oldUser != null) {
                LogUtil.i(StreamService.TAG, "onHostChanged, oldUser: $oldUser, newUser: $newUser")
            } else {
                LogUtil.i(StreamService.TAG, "onHostChanged, oldUser is null, newUser: $newUser")
            }
            // Under isMeetingMax only the role-filtered refresh runs; otherwise a host change is
            // handled exactly as a main-speaker change.
            if (ConfigService.isMeetingMax()) {
                poolMode?.let {
                    val streamList = streamManager.streamList
                    viewInstanceInitializer.setDataSource(getUserList(), streamList)
                    it.refresh(viewInstanceInitializer)
                }
            } else {
                onMainSpeakerChanged(oldUser, newUser)
            }
        }


        override fun onUserNameChanged(user: GNetUser) {
            // The initializer cache is updated first so the share flag copied back onto user comes
            // from the cache before the mode updates the view's config.
            viewInstanceInitializer.onUserPropertyChanged(user)
            val cacheUser = viewInstanceInitializer.getUser(user.userId)
            user.isShare = cacheUser?.isShare ?: false
            poolMode?.updateViewConfig(user)
        }

        override fun onUserSpeakingChanged(user: GNetUser) {
            VoiceInspire.setSpeakingChangeUser(user)
        }

        override fun onJointHostChanged(user: GNetUser, isJointHost: Boolean) {
            LogUtil.i(StreamService.TAG, "onJointHostChanged, isJointHost: $isJointHost, user: $user")
            // Only users with a video share are repositioned; no old instance is given, and the
            // view carries the user's current top index and sequence with stream id 0 when no
            // video is known.
            if (user.isVideoShare) {
                val groupId = userVideoMap[user.userId]
                val priority = ViewInstancePriority().apply {
                    topIndex = user.topIndex
                    sequence = viewInstanceInitializer.sequence(user.userId)
                }
                val instance = ViewInstance.newVideoInstance(user, groupId
                        ?: 0, priority)
                poolMode?.changeMediaPosition(null, instance)
            }

        }

        override fun onInviteSpeakChanged(user: GNetUser) {
            LogUtil.i(StreamService.TAG, "onInviteSpeakChanged,user: $user")
            // A video-sharing user is repositioned as a video view; the add or remove path below
            // applies only when the user has no video share.
            if (user.isVideoShare) {
                val groupId = userVideoMap[user.userId]
                val priority = ViewInstancePriority().apply {
                    topIndex = user.topIndex
                    sequence = viewInstanceInitializer.sequence(user.userId)
                }
                val instance = ViewInstance.newVideoInstance(user, groupId
                        ?: 0, priority)
                poolMode?.changeMediaPosition(null, instance)
            } else {
                val priority = ViewInstancePriority().apply {
                    topIndex = user.topIndex
                    sequence = viewInstanceInitializer.sequence(user.userId)
                }
                //根据连麦状态增加/删除连麦者音频画面
                val instance = ViewInstance.newOverAllViewInstance(user, priority)
                if (user.isInviteSpeaking) {
                    poolMode?.addMedia(instance)
                } else {
                    poolMode?.removeMedia(instance)
                }
            }
        }

        override fun onUserCameraError(user: GNetUser) {
            // The user is repositioned as an overall view built with their current top index and
            // sequence, with no old instance given.
            val priority = ViewInstancePriority().apply {
                topIndex = user.topIndex
                sequence = viewInstanceInitializer.sequence(user.userId)
            }
            val instance = ViewInstance.newOverAllViewInstance(user, priority)
            poolMode?.changeMediaPosition(null, instance)
        }
    }

    private val userExtCallBack = object : IUserExtService.UserExtCallback {
        override fun onUserBringFront(user: GNetUser) {
            LogUtil.i(StreamService.TAG, "onUserBringFront, uid=${user.userId}")
            // Only video-sharing users move; the cached share flag is copied onto user before the
            // video view is built with the user's top index.
            if (user.isVideoShare) {
                val groupId = userVideoMap[user.userId]
                val priority = ViewInstancePriority().apply {
                    topIndex = user.topIndex
                    sequence = viewInstanceInitializer.sequence(user.userId)
                }
                val cacheUser = viewInstanceInitializer.getUser(user.userId)
                user.isShare = cacheUser?.isShare ?: false
                val instance = ViewInstance.newVideoInstance(user, groupId
                        ?: 0, priority)
                poolMode?.changeMediaPosition(null, instance)
            }
        }

        override fun onUserCancelFront(user: GNetUser) {
            // Unlike bring-front, the priority here does not take the user's top index, so the
            // view is placed by its sequence number.
            if (user.isVideoShare) {
                val groupId = userVideoMap[user.userId]
                val priority = ViewInstancePriority().apply {
                    sequence = viewInstanceInitializer.sequence(user.userId)
                }
                val cacheUser = viewInstanceInitializer.getUser(user.userId)
                user.isShare = cacheUser?.isShare ?: false
                val instance = ViewInstance.newVideoInstance(user, groupId
                        ?: 0, priority)
                poolMode?.changeMediaPosition(null, instance)
            }

        }

        override fun onUserShareChanged(user: GNetUser, isShare: Boolean) {
            // A share change updates the cache and the view's config but never moves the view.
            viewInstanceInitializer.onUserPropertyChanged(user)
            poolMode?.updateViewConfig(user)
        }
    }

    private val voiceInspireCallBack = object : VoiceInspire.VoiceInspireCallBack {
        // Reported speakers are passed to notifyVoiceInspire, which adds voice views for them.
        override fun onVoiceInspire(userIds: List<Long>) {
            notifyVoiceInspire(userIds)
        }
    }

    private val configChangeCallback = object : ConfigService.ConfigChangeCallback {

        override fun onModeChanged(oldMode: SyncMode?, model: SyncMode?) {
            // A mode type of 4 clears the data status's force-active flag and any other type
            // deactivates it; in both cases the mode is then chosen again.
            if (model?.modeType == 4) {
                LogUtil.i(TAG, "disableForceActive()")
                dataPoolStatus.disableForceActive()
            } else {
                dataPoolStatus.inActive()
            }
            resetPoolModeStatus()
        }

        // Entering the maximised state rebuilds the mode with the role-filtered user list; leaving
        // it does nothing here.
        override fun onMeetingMaxChanged(isMax: Boolean) {
            if (isMax) {
                TangService.getInstance().setStreamFilterMode(1)
                poolMode?.let {
                    val streamList = streamManager.streamList
                    viewInstanceInitializer.setDataSource(getUserList(), streamList)
                    it.refresh(viewInstanceInitializer)
                }
            }
        }
    }

    private val meetingServiceCallback = object : MeetingService.MeetingServiceCallBack {
        override fun onMeetingReadyChanged(meetingReady: Boolean) {
            if (meetingReady && needRefresh) {
                poolMode?.let {
                    val streamList = streamManager.streamList
                    viewInstanceInitializer.setDataSource(getUserList(), streamList)
                    it.refresh(viewInstanceInitializer)
                }
            }
        }

        override fun onSyncShareChangedNew(syncListInfo: String) {
            // 直播模式下同步开启时，尝试恢复为正常显示模式
            if (ConfigService.isLive() && ConfigService.isSyncOn && dataPoolStatus.isForceActive) {
                LogUtil.i(TAG, "live and sync is on reset pool mode status")
                // After force-active is cleared, choosing the mode again lets an earlier active
                // status in the list take over.
                dataPoolStatus.disableForceActive()
                resetPoolModeStatus()
            }
        }

        override fun onStatusChanged(status: MeetingStatus?) {
            if (status == MeetingStatus.STATUS_DISCONNECTED) needRefresh = true
        }

        override fun onReconnected() {}
    }

    /**
     * The same list object is given to every new mode and to the initializer; each update clears
     * and refills it in place before the current mode is notified.
     */
    private var conferenceVips = ArrayList<Long>()
    private val conferenceVipsCallback = object : ConfigService.ConferenceVipsCallback {
        override fun onReceiveVips(vips: List<Long>) {
            Log.d("ZXCVVB", "*********** 300 $vips")
            conferenceVips.clear()
            conferenceVips.addAll(vips)
            poolMode?.notifyConferenceVips(conferenceVips)
        }
    }

    /**
     * Construction wires up callbacks and statuses but creates no mode; poolMode stays null until
     * initPoolModel or a status change runs resetPoolModeStatus. The status list is built once
     * from ConfigService.isCloud() and is not rebuilt later.
     */
    init {
        LogUtil.i(TAG, "init()")
        videoService.addVideoCallback(videoServiceCallBack)
        desktopService.addDestopCallback(desktopServiceCallBack)
        userService.addUserCallback(userServiceCallBack)
        whiteboardService.addWhiteboardCallback(whiteboardCallBack)
        meetingService.addMeetingCallback(meetingServiceCallback)
        userExtService.addUserExtCallback(userExtCallBack)
        // When the initializer reports completion, initShareState marks the owners of existing
        // desktop and whiteboard streams as sharing.
        viewInstanceInitializer = ViewInstanceInitializer().apply {
            initListener = object : ViewInstanceInitializer.ViewInitListener {
                override fun onInitComplete() {
                    initShareState()
                }
            }
        }

        // Cloud configuration consults only the data and live statuses, data first; otherwise
        // sync, overall view, data and default are checked in that order.
        if (ConfigService.isCloud()) {
            poolStatusList.apply {
                add(dataPoolStatus)
                add(livePoolStatus)
            }
        } else {
            poolStatusList.apply {
                add(syncPoolStatus)
                add(overallViewPoolStatus)
                add(dataPoolStatus)
                add(defaultPoolStatus)
            }
        }

        poolStatusClassMap.apply {
            put(defaultPoolStatus, DefaultPoolMode::class.java)
            put(dataPoolStatus, DataPoolMode::class.java)
            put(overallViewPoolStatus, OverallViewPoolMode::class.java)
            put(syncPoolStatus, SyncPoolMode::class.java)
            put(livePoolStatus, LivePoolMode::class.java)
        }

        VoiceInspire.addInspireCallBackList(voiceInspireCallBack)
        VoiceInspire.start()
        // Seeds userVideoMap from video streams that already exist, since their add events may
        // have come before this service registered.
        initUserVideoMap()

        ConfigService.addConfigChangeCallback(configChangeCallback)
        ConfigService.addConferenceVipsCallback(conferenceVipsCallback)
        orientationSensor.registerListener(orientationListener)
    }

    /**
     * In the data mode the sync message is built here: if you are sharing your desktop, that
     * stream is the single entry in both the new and old message formats and is the old format's
     * main speaker; otherwise both lists are empty. Barrage on gives 1 and off gives 0. Every
     * other mode builds its own message through sendSyncMessage(true).
     */
    fun sendPoolSyncMessage() {
        if (poolMode is DataPoolMode) {
            LogUtil.i(TAG, "send empty sync message")
            val isEnableBarrage = if (ConfigService.isBarrageOn) 1 else 0
            val infoList: MutableList<Info> = mutableListOf()
            val streamList: MutableList<Stream> = mutableListOf()
            if (desktopService.isDesktopShareBySelf()) {
                LogUtil.i(TAG, "add my desktop share instance")
                if (ServiceManager.serviceMap[DesktopService::class.java] == null) {
                    ServiceManager.serviceMap[DesktopService::class.java] = DesktopService::class.java.newInstance()
                }
                // Stream id and sharing user id are both read from the shared DesktopService
                // instance kept in serviceMap.
                val streamId: Long = (ServiceManager.serviceMap[DesktopService::class.java] as DesktopService).getDesktopStreamId()
                if (ServiceManager.serviceMap[DesktopService::class.java] == null) {
                    ServiceManager.serviceMap[DesktopService::class.java] = DesktopService::class.java.newInstance()
                }
                val sourceId: Long = (ServiceManager.serviceMap[DesktopService::class.java] as DesktopService).getDesktopShareUserId()
                infoList.add(0, Info(streamId, 2, null))
                streamList.add(0, Stream(streamId, "desktop", sourceId, null))
            }
            // Either 0 or 1, since at most one entry is added above.
            val modelCount = infoList.size
            val syncModel = SyncModel(false, true, 8, isEnableBarrage, infoList, modelCount, Sender(TangService.getInstance().self.ID(), "host"))
            val mainSpeaker = if (streamList.isEmpty()) null else streamList[0]
            val oldSyncModel = OldSyncModel(6, mainSpeaker, 2, streamList, streamList.size, mutableListOf(), Sender(TangService.getInstance().self.ID(), "host"), 0, mutableListOf())
            CustomMessageService.sendSyncMessage(isEnableBarrage, syncModel, oldSyncModel)
        } else {
            poolMode?.sendSyncMessage(true)
        }
    }

    /**
     * Called by a status when its state changes; the mode is chosen again from the whole list.
     */
    override fun onPoolStatusChanged() {
        resetPoolModeStatus()
    }

    private fun initUserVideoMap() {
        streamManager.streamList
                .filter { it.getStreamType() == QSStreamType.video }
                .forEach { userVideoMap[it.getSourceId()] = it.getStreamId() }
    }

    /**
     * Builds new StreamInfo objects from each stream's type, id and source id, so the returned
     * list is a fresh copy rather than the manager's list.
     */
    fun getStreamList(): List<StreamInfo> {
        return mutableListOf<StreamInfo>().apply {
            streamManager.streamList.forEach {
                add(StreamInfo(it.getStreamType(), it.getStreamId(), it.getSourceId()))
            }
        }
    }

    /**
     * Rebuilds the current mode's content from the latest users and streams without changing mode;
     * does nothing before a mode exists.
     */
    fun refreshStreamList() {
        poolMode?.let {
            val streamList = streamManager.streamList
            viewInstanceInitializer.setDataSource(getUserList(), streamList)
            LogUtil.d(TAG, "refreshStreamList = $streamList")
            it.refresh(viewInstanceInitializer)
        }
    }

    /**
     * Activation only changes the mode when no earlier status in the list is active; for example,
     * outside cloud configuration an active sync status keeps its mode.
     */
    fun enableDataPoolMode() {
        dataPoolStatus.active()
        resetPoolModeStatus()
    }

    /**
     * groupId is the stream id; returns null when the manager has no such stream, and the desktop
     * and whiteboard variants below behave the same for their types.
     */
    fun getVideoStreamInfoByGroupId(groupId: Long): StreamInfo? {
        val streamInfo = streamManager.getStreamInfo(QSStreamType.video, groupId)
        return streamInfo?.let {
            StreamInfo(
                    QSStreamType.video,
                    it.GetStreamId(),
                    it.GetSourceId()
            )
        }
    }

    fun getDesktopStreamInfoByGroupId(groupId: Long): StreamInfo? {
        val streamInfo = streamManager.getStreamInfo(QSStreamType.desktop, groupId)
        return streamInfo?.let {
            StreamInfo(
                    QSStreamType.desktop,
                    it.GetStreamId(),
                    it.GetSourceId()
            )
        }
    }

    fun getWhiteboardStreamInfoByGroupId(groupId: Long): StreamInfo? {
        val streamInfo = streamManager.getStreamInfo(QSStreamType.whiteboard, groupId)
        return streamInfo?.let {
            StreamInfo(
                    QSStreamType.whiteboard,
                    it.GetStreamId(),
                    it.GetSourceId()
            )
        }
    }


    private fun resetPoolModeStatus() {
        try {
            LogUtil.i(TAG, "resetPoolModeStatus()")
            // Statuses are walked in list order and the first active one with a mapped class
            // decides, then the method returns; with no active status the mode and
            // activePoolStatus stay as they were.
            poolStatusList.forEach {
                if (it.isActive) {
                    activePoolStatus = it
                    val mode = poolStatusClassMap[it]
                    if (mode != null) {
                        // A new mode is built only when the class changes; with the same class the
                        // cached page is sent again, which lets notifyMediaListChanged re-check
                        // whether to fall back to the data mode.
                        if (poolMode?.javaClass != mode) {
                            // The old mode is released first, and the new one gets the page
                            // handler and VIP list before initList runs, so its first page reaches
                            // observers.
                            poolMode?.release()
                            poolMode = mode.newInstance().apply {
                                addUpdateHandler(mediaListUpdateHandler)
                                notifyConferenceVips(conferenceVips)
                            }
                            LogUtil.i(TAG, "before launch, mode: $poolMode")
                            // launch returns at once, so the mode exists but is empty until this
                            // coroutine runs initList on the main thread; it reads poolMode when
                            // it runs, so a mode set to null by release() in the meantime is
                            // skipped.
                            initJob = MainScope().launch {
                                val start = System.currentTimeMillis()
                                val streamList = streamManager.streamList
                                viewInstanceInitializer.setDataSource(getUserList(), streamList)
                                viewInstanceInitializer.setVips(conferenceVips)
                                LogUtil.i(TAG, "init list")
                                poolMode?.initList(viewInstanceInitializer)
                                LogUtil.i(TAG, "total init time: ${System.currentTimeMillis() - start}")
                            }
                            LogUtil.i(TAG, "after launch")
                        } else {
                            LogUtil.i(TAG, "notifyMediaListChanged() when check pool mode status")
                            currentViewPage?.let {
                                notifyMediaListChanged(it)
                            }
                        }
                        return
                    }
                }
            }
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        }
    }

    private fun initShareState() {
        // Runs on the main thread after the initializer completes and marks the owner of every
        // existing desktop or whiteboard stream as sharing.
        initShareJob = MainScope().launch {
            streamManager.streamList.forEach {
                if (it.getStreamType() == QSStreamType.desktop ||
                        it.getStreamType() == QSStreamType.whiteboard) {
                    notifyUserShareChanged(it.getSourceId(), true)
                }
            }
        }
    }

    /**
     * Public entry point that creates the first mode from the currently active status.
     */
    fun initPoolModel() {
        LogUtil.i(TAG, "initPoolModel()")
        resetPoolModeStatus()
    }

    /**
     * Under isMeetingMax a non-master client sees only itself and users in the master or
     * main-speaker role; otherwise all online users. For example, with 50 users online, one master
     * and one main speaker, a plain participant gets 3 users, or 2 if it is itself the main
     * speaker.
     */
    private fun getUserList(): List<GNetUser> =

            if (ConfigService.isMeetingMax() && !TangService.getInstance().isMaster) {
                userService.getOnLineUsers().filter { it.isMySelf || it.isRoleMaster || it.isRoleMainSpeaker }
            } else {
                userService.getOnLineUsers()
            }


    /**
     * A null observer is ignored; registration is synchronized on this service.
     */
    fun observerMediaListChange(observer: MediaListChangeObserver?) {
        observer?.let {
            synchronized(this@StreamService) {
                mediaListChangeObservable.addObserver(it)
            }
        }
    }

    fun unObserverMediaListChange(observer: MediaListChangeObserver?) {
        observer?.let {
            synchronized(this@StreamService) {
                mediaListChangeObservable.deleteObserver(it)
            }
        }
    }

    fun unregisterVideoRollCallEvents() {
        if (null != videoSignEventsCallback) {
            VideoSignManager.getManager().unRegisterVideoSignEvents(videoSignEventsCallback)
            videoSignEventsCallback = null
        }
    }

    /**
     * 0 means no video stream is known for the user.
     */
    fun findGroupId(userId: Long): Long {
        return userVideoMap[userId] ?: 0
    }

    /**
     * In free or live mode, an empty page under any status other than data forces the data status
     * on and chooses the mode again instead of notifying. For example, a live meeting in the
     * default mode whose real media count drops to 0 switches to the data mode. With no mode the
     * count is null, which never equals 0, so observers are told 0.
     */
    private fun notifyMediaListChanged(viewPage: ViewPage) {
        val mediaCount = poolMode?.getRealMediaCount()
        val isFreeMode = ConfigService.isFreeMode() || ConfigService.isLive()
        LogUtil.i(TAG, "active pool status: $activePoolStatus, isFreeMode: $isFreeMode, media count: $mediaCount")
        if (activePoolStatus !is DataPoolStatus && isFreeMode && mediaCount == 0) {
            dataPoolStatus.active()
            resetPoolModeStatus()
        } else {
            mediaListChangeObservable.notifyObservers {
                onMediaListChanged(viewPage, poolMode?.getMediaCount() ?: 0)
            }
        }
    }

    private fun onStreamAdd(streamInfo: IQSStream?) {
        streamInfo?.run {
            LogUtil.i(TAG, "onStreamAdd, type=${GetStreamType()}, id=${GetStreamId()}, userId=${GetSourceId()}")

            // While the data status is force-active, any new stream ends it: the status is
            // deactivated and the mode chosen again, and this stream is not added on its own; the
            // new mode is filled from the whole stream list during its init.
            if (activePoolStatus is DataPoolStatus && (activePoolStatus as DataPoolStatus).isForceActive) {
                dataPoolStatus.inActive()
                resetPoolModeStatus()
                return@run
            }
            GetStreamType().let {
                when (it) {
                    QSStreamType.video -> {
                        val user = userService.findUser(GetSourceId())
                        // Video from an unknown user or user id 0 is dropped.
                        if (user != null && user.userId > 0) {
                            val priority = ViewInstancePriority().apply {
                                topIndex = user.topIndex
                                sequence = viewInstanceInitializer.sequence(user.userId)
                            }
                            val viewInstance = ViewInstance.newVideoInstance(user, GetStreamId(), priority)
                            // Box clients also get the stream's device id set on the view.
                            if (user.isBox) {
                                val deviceId = streamManager.getStreamDeviceId(
                                        QSStreamType.video,
                                        GetStreamId()
                                )
                                viewInstance.deviceId = deviceId
                            }
                            poolMode?.addMedia(viewInstance)
                        }
                    }
                    QSStreamType.desktop -> {
                        val user = userService.findUser(GetSourceId())
                        // The desktop view is added and its owner marked as sharing, which
                        // userExtService turns into a share update for that user.
                        val viewInstance = ViewInstance.newDesktopViewInstance(user, GetStreamId())
                        poolMode?.addMedia(viewInstance)
                        notifyUserShareChanged(user!!.userId, true)
                    }
                    QSStreamType.whiteboard -> {
                        val user = userService.findUser(GetSourceId())
                        LogUtil.i(TAG, "on whiteboard addMedia start poolMode=" + poolMode?.let { it.toString() })
                        poolMode?.addMedia(ViewInstance.newWhiteBoardViewInstance(user, GetStreamId()))
                        LogUtil.i(TAG, "on whiteboard addMedia end poolMode=" + poolMode?.let { it.toString() })
                        notifyUserShareChanged(user!!.userId, true)
                    }
                }
            }
        }
    }

    /**
     * A view with just enough identity to match is built for removal: the stream id plus the user
     * for video (an empty GNetUser when userId is 0 or less), and always an empty GNetUser for
     * desktop and whiteboard. Desktop and whiteboard removal also clear the share flag of userId
     * as passed, and any other stream type is ignored.
     */
    private fun onStreamRemove(
            streamType: QSStreamType?,
            streamId: Long,
            userId: Long = 0
    ) {
        streamType?.run {
            LogUtil.i(TAG, "onStreamRemove, type=$streamType, id=$streamId, userId=$userId")
            when (this) {
                QSStreamType.video -> poolMode?.removeMedia(
                        ViewInstance.newVideoInstance(
                                if (userId > 0) userService.findUser(userId) else GNetUser(),
                                streamId
                        )
                )
                QSStreamType.desktop -> {
                    poolMode?.removeMedia(ViewInstance.newDesktopViewInstance(GNetUser(), streamId))
                    notifyUserShareChanged(userId, false)
                }
                QSStreamType.whiteboard -> {
                    poolMode?.removeMedia(ViewInstance.newWhiteBoardViewInstance(GNetUser(), streamId))
                    notifyUserShareChanged(userId, false)
                }
                else -> {}
            }
        }
    }

    private fun notifyUserShareChanged(
            userId: Long,
            openShare: Boolean
    ) {
        userExtService.updateUserShare(userId, openShare)
    }

    /**
     * Users whose lookup gives id 0 or less are skipped; the rest go to the mode in one addMedias
     * call as voice views.
     */
    private fun notifyVoiceInspire(newUsers: List<Long>) {
        val list = mutableListOf<ViewInstance>()
        newUsers.forEach {
            val user = userService.findUser(it)
            if (user.userId > 0) {
                list.add(ViewInstance.newVoiceViewInstance(user))
            }
        }
        poolMode?.addMedias(list)
    }

    fun fetchNextPage() {
        poolMode?.fetchNextPage()
    }

    fun fetchPrevPage() {
        poolMode?.fetchPrevPage()
    }

    /**
     * Both paging queries return false when there is no mode.
     */
    fun canLoadNextPage(): Boolean = poolMode?.canLoadNextPage() ?: false

    fun canLoadPrePage(): Boolean = poolMode?.canLoadPrevPage() ?: false

    /**
     * Only the default and overall-view modes page; every other mode reports false even when it
     * cannot load a next page.
     */
    fun isLastPage(): Boolean {
        if (poolMode is DefaultPoolMode || poolMode is OverallViewPoolMode) return !canLoadNextPage()
        return false
    }

    /**
     * Asks the mode's views, whereas hasShareInstance checks the raw stream list for any desktop
     * or whiteboard; they can differ, for example while your own desktop share is not accepted by
     * the mode.
     */
    fun containShareInstance(): Boolean = poolMode?.containShareInstance() ?: false

    fun hasShareInstance(): Boolean {
        streamManager.streamList.forEach {
            if (it.getStreamType() == QSStreamType.desktop ||
                    it.getStreamType() == QSStreamType.whiteboard)
                return true
        }
        return false
    }

    fun changeLayout(target: ViewInstance) {
        poolMode?.changeLayoutType(target)
    }

    fun hideVideo(viewInstance: ViewInstance) {
        poolMode?.hideVideo(viewInstance)
    }

    fun stopShareVideo() {
        // Stops only when you are currently sharing video.
        if (userService.getSelf().isVideoShare) videoService.stopShare()
    }

    fun isVideoShare(): Boolean = userService.getSelf().isVideoShare

    /**
     * Type of the first share view on the cached page, or 0 when there is no page or no share
     * view.
     */
    fun getShareType(): Int {
        val mediaList = currentViewPage?.mediaList
        if (mediaList?.isNotEmpty() == true) {
            mediaList.forEach {
                if (it.isShare) return it.type
            }
        }
        return 0
    }

    /**
     * Passing -1 makes changeCameraOrientation reuse the last sensor orientation for the camera
     * now in use.
     */
    fun toggleCamera() {
        videoService.toggleCamera()
        changeCameraOrientation(-1)
    }

    fun changeCameraOrientation(orientation: Int) {
        LogUtil.i(TAG, "changeCameraOrientation(), orientation=$orientation")
        if (orientation == -1) {
            deviceService.rotateByOrientation(currentOrientation)
        } else {
            deviceService.rotateByOrientation(orientation)
        }
    }

    /**
     * Only video views with a user on the current page change; box clients get the box setting and
     * all others the normal one, and views on other pages keep their resolution.
     */
    fun changeVideoResolution(videoResolutionConfig: VideoResolutionConfig) {
        currentViewPage?.let {
            LogUtil.i(TAG, "changeVideoResolution()")
            it.mediaList.forEach { viewInstance ->
                LogUtil.i(TAG, "change resolution, ${viewInstance?.groupId}")
                if (viewInstance.isVideo && viewInstance.user != null) {
                    if (viewInstance.user.clientType == GNetUser.ClientType.box) {
                        videoService.changeVideoResolution(viewInstance.groupId, videoResolutionConfig.box)
                    } else {
                        videoService.changeVideoResolution(viewInstance.groupId, videoResolutionConfig.normal)
                    }
                }
            }
        }
    }

    /**
     * The whiteboard goes through onStreamAdd, so a force-active data status ends here just as it
     * would for any new stream.
     */
    fun updateWhiteboardStream() {
        if (whiteboardService.hasWhiteboard()) {
            val stream = whiteboardService.getWhiteboardStream()
            if (stream != null && stream.getStreamId() > 0) {
                onStreamAdd(streamManager.getStreamInfo(
                        QSStreamType.whiteboard,
                        stream.getStreamId()
                ))
            }
        }
    }

    /**
     * Stores the visibility first so isBarVisible() already gives the new value while listeners
     * are notified in order.
     */
    fun updateMeetingBarVisible(visible: Boolean) {
        isBarVisible = visible
        meetingBarListeners.forEach {
            it.onBarVisibleChanged(visible)
        }
    }

    /**
     * Unlike the user callback of the same name, the initializer cache and share flag are not
     * updated before the mode's view config changes.
     */
    fun onUserNameChanged(user: GNetUser) {
        poolMode?.updateViewConfig(user)
    }

    fun isBarVisible() = isBarVisible

    /**
     * Pending init coroutines are cancelled before the mode is released so a queued initList does
     * not run after release; every service, config and sensor listener registered during
     * construction is removed, and all observers and bar listeners are dropped.
     */
    override fun release() {
        LogUtil.i(TAG, "release()")
        initJob?.let {
            if (it.isActive) it.cancel()
        }
        initShareJob?.let {
            if (it.isActive) it.cancel()
        }
        poolMode?.release()
        poolMode = null
        videoService.removeVideoCallback(videoServiceCallBack)
        desktopService.removeDestopCallback(desktopServiceCallBack)
        whiteboardService.removeWhiteboardCallback(whiteboardCallBack)
        userService.removeUserCallback(userServiceCallBack)
        userExtService.removeUserExtCallback(userExtCallBack)
        meetingService.removeMeetingCallback(meetingServiceCallback)
        ConfigService.removeConfigChangeCallback(configChangeCallback)
        ConfigService.removeConferenceVipsCallback(conferenceVipsCallback)
        orientationSensor.unregisterListener()
        mediaListChangeObservable.deleteObservers()
        meetingBarListeners.clear()
    }

    companion object {
        const val TAG: String = "StreamService"
    }

    /**
     * A tap on the pool container asks the current mode to switch its view; nothing happens
     * without a mode.
     */
    override fun onSingleTap() {
        poolMode?.switchView()
    }
}
