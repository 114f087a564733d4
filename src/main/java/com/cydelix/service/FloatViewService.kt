/*
 * Shows a floating overlay window while a meeting is minimized, and keeps one media view in it
 * that is chosen by priority. Meeting state is stored in four slots of instanceArray: slot 0 holds
 * a shared desktop or a whiteboard, slot 1 the speaker's video, slot 2 the local user's video and
 * slot 3 the local user's avatar. Callbacks from the video, desktop and whiteboard services
 * rewrite these slots, and each change ends in updateFloatView. updateFloatView renders the first
 * non-null slot. showFloatView must run first, because it sets mContext, which windowManager and
 * every view constructor need. Until then updateFloatView returns early. Quitting the meeting
 * hides the window and can release the SDK's global state.
 */
package com.cydelix.service

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.sellelor.common.utils.DensityUtils
import com.sellelor.common.utils.LogUtil
import com.cydelix.TangSdkApp
import com.cydelix.common.permission.IFloatPermissionAdapter
import com.cydelix.common.permission.IFloatWindowCallback
import com.cydelix.common.permission.rom.CommonFloatPermissionAdapter
import com.cydelix.common.permission.rom.HuaweiFloatPermissionAdapter
import com.cydelix.common.permission.rom.MeizuFloatPermissionAdapter
import com.cydelix.common.permission.rom.MiuiFloatPermissionAdapter
import com.cydelix.common.permission.rom.OppoFloatPermissionAdapter
import com.cydelix.common.permission.rom.QihuFloatPermissionAdapter
import com.cydelix.common.permission.rom.VivoFloatPermissionAdapter
import com.cydelix.components.QsFloatView
import com.cydelix.meeting.pool.BaseMediaView
import com.cydelix.meeting.pool.ViewInstance
import com.cydelix.meeting.pool.data.UserAvatarView
import com.cydelix.meeting.pool.desktop.DesktopView
import com.cydelix.meeting.pool.desktop.WhiteBoardMediaView
import com.cydelix.meeting.pool.video.VideoView
import com.cydelix.meeting.waiting.WaitingRoomService
import com.cydelix.meeting.waiting.WaitingRoomServiceListener
import com.cydelix.sdk.TangInterface
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.base.BaseService
import com.cydelix.service.base.IUserService
import com.cydelix.service.base.IVideoService
import com.cydelix.service.keeplive.KeepLiveService
import com.cydelix.service.util.VoiceInspire
import com.tang.meetingsdk.QSStreamType
import com.tang.meetingsdk.QuitReason
import com.tang.meetingsdk.bean.StreamInfo
import android.view.WindowManager
import java.util.ArrayList

class FloatViewService : BaseService {
  /**
   * Each service accessor reads the shared ServiceManager.serviceMap. If no instance is there yet,
   * it creates one by reflection and stores it, so other users of the map get the same object.
   */
  private val videoService: IVideoService by lazy {
    if (ServiceManager.serviceMap[VideoService::class.java] == null) {
      ServiceManager.serviceMap[VideoService::class.java] = VideoService::class.java.newInstance()
    }
    ServiceManager.serviceMap[VideoService::class.java] as VideoService
  }
  private val userService: UserService by lazy {
    if (ServiceManager.serviceMap[UserService::class.java] == null) {
      ServiceManager.serviceMap[UserService::class.java] = UserService::class.java.newInstance()
    }
    ServiceManager.serviceMap[UserService::class.java] as UserService
  }
  private val streamService: StreamService by lazy {
    if (ServiceManager.serviceMap[StreamService::class.java] == null) {
      ServiceManager.serviceMap[StreamService::class.java] = StreamService::class.java.newInstance()
    }
    ServiceManager.serviceMap[StreamService::class.java] as StreamService
  }
  private val desktopService: DesktopService by lazy {
    if (ServiceManager.serviceMap[DesktopService::class.java] == null) {
      ServiceManager.serviceMap[DesktopService::class.java] = DesktopService::class.java.newInstance()
    }
    ServiceManager.serviceMap[DesktopService::class.java] as DesktopService
  }
  private val meetingService: MeetingService by lazy {
    if (ServiceManager.serviceMap[MeetingService::class.java] == null) {
      ServiceManager.serviceMap[MeetingService::class.java] = MeetingService::class.java.newInstance()
    }
    ServiceManager.serviceMap[MeetingService::class.java] as MeetingService
  }
  private val whiteboardService: WhiteboardService by lazy {
    if (ServiceManager.serviceMap[WhiteboardService::class.java] == null) {
      ServiceManager.serviceMap[WhiteboardService::class.java] = WhiteboardService::class.java.newInstance()
    }
    ServiceManager.serviceMap[WhiteboardService::class.java] as WhiteboardService
  }
  private val waitingRoomService: WaitingRoomService by lazy {
    if (ServiceManager.serviceMap[WaitingRoomService::class.java] == null) {
      ServiceManager.serviceMap[WaitingRoomService::class.java] = WaitingRoomService::class.java.newInstance()
    }
    ServiceManager.serviceMap[WaitingRoomService::class.java] as WaitingRoomService
  }

  /**
   * Slot index is priority: updateFloatView shows the lowest non-null index. Slot 3 is only filled
   * by init and never cleared, so after init there is always something to show.
   */
  private var instanceArray = arrayOfNulls<ViewInstance>(4)
  private var currentViewInstance: ViewInstance? = null
  /**
   * The speaker's stream id is kept so that a removal can be matched by stream id. This still
   * works if the speaker has changed since the stream was added.
   */
  private var speakerStreamId: Long? = null
  /**
   * This is set only when onBeforeQuit ran while the window existed. onQuit reads it to decide
   * whether to tear down global state.
   */
  private var needReleaseSource = false
  private var floatView: QsFloatView? = null
  private var currentMediaView: BaseMediaView? = null
  private lateinit var mContext: Context
  private val windowManager: WindowManager by lazy {
    mContext.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
  }
  private var callback: IFloatWindowCallback? = null
  /**
   * The stream's source user is looked up, and the stream is placed in a slot. The speaker goes to
   * slot 1 and the local user to slot 2. If the user is both, the speaker branch wins. User ids of
   * 0 or below are ignored.
   */
  private val videoServiceCallBack = object : VideoService.VideoServiceCallBack {
    override fun onVideoStreamAdded(streamId: Long) {
      val streamInfo = streamService.getVideoStreamInfoByGroupId(streamId)
      if (streamInfo != null) {
        LogUtil.i(TAG, "onVideoStreamAdded, $streamId")
        val user = userService.findUser(streamInfo.sourceId)
        val speakerUser = userService.getSpeaker()
        if (user.userId > 0 && user.userId == speakerUser?.userId) {
          instanceArray[1] = ViewInstance.newVideoInstance(user, streamId)
          speakerStreamId = streamId
          updateFloatView()
        } else if (user.userId > 0 && user.userId == userService.getMyUid()) {
          instanceArray[2] = ViewInstance.newVideoInstance(user, streamId)
          updateFloatView()
        }
      }
    }

    override fun onVideoStreamRemoved(streamId: Long) {
      val streamInfo = streamService.getVideoStreamInfoByGroupId(streamId)
      if (streamInfo != null) {
        LogUtil.i(TAG, "onVideoStreamRemoved, $streamId")
        val user = userService.findUser(streamInfo.sourceId)
        val speakerUser = userService.getSpeaker()
        // The speaker slot is cleared by stream id, not by comparing users. Any other stream is
        // cleared only if it belongs to the local user.
        if (streamId == speakerStreamId) {
          instanceArray[1] = null
          speakerStreamId = null
          updateFloatView()
        } else if (user.userId > 0 && user.userId == userService.getMyUid()) {
          instanceArray[2] = null
          updateFloatView()
        }
      }
    }
  }

  private val whiteboardCallBack = object : WhiteboardService.WhiteboardCallBack {
    override fun onWhiteboardStreamRemoved(streamId: Long) {
      LogUtil.i(TAG, "onWhiteboardStreamRemoved, $streamId")
      // Slot 0 is cleared only when it currently holds type 4, which updateFloatView renders as a
      // whiteboard, and the stream has no associated id. A missing comment counts as id 0. A
      // desktop share in slot 0 is left alone.
      if ((streamService.whiteboardService.getComment(streamId)?.AssociateID() ?: 0L) == 0L && instanceArray[0]?.type == 4) {
        instanceArray[0] = null
        updateFloatView()
      }
    }

    override fun onWhiteboardStreamAdded(streamId: Long) {
      LogUtil.i(TAG, "onWhiteboardStreamAdded, $streamId")
      val user = userService.findUser(whiteboardService.getWhiteboardStream()?.sourceId ?: 0L)
      // Only whiteboards without an associated id are shown. Such a whiteboard overwrites slot 0
      // even when a desktop share is there.
      if ((streamService.whiteboardService.getComment(streamId)?.AssociateID() ?: 0L) == 0L) {
        instanceArray[0] = ViewInstance.newWhiteBoardViewInstance(user, streamId)
        updateFloatView()
      }
    }
  }

  private val meetingServiceCallBack = object : MeetingService.MeetingServiceCallBack {
    override fun onBeforeQuit() {
      // This runs only while the float window exists. It stops the keep-alive service, marks the
      // state for release in onQuit, and hides the window before the quit completes.
      floatView?.let {
        mContext.stopService(Intent(mContext, KeepLiveService::class.java))
        needReleaseSource = true
        hideFloatView()
      }
    }

    override fun onQuit(reason: QuitReason?) {
      // Global teardown happens only for these four quit reasons, and only if onBeforeQuit found a
      // float window. Any other reason leaves the services and SDK alive.
      if (needReleaseSource && (reason == QuitReason.selfleft
              || reason == QuitReason.host_kick_out
              || reason == QuitReason.servers_stopped
              || reason == QuitReason.host_terminate_meeting)) {
        VoiceInspire.release()
        ServiceManager.release()
        ConfigService.release()
        TangService.getInstance().release()
      }
    }
  }

  private val desktopServiceCallback = object : DesktopService.DesktopServiceCallBack {
    override fun onDesktopStreamAdded(streamId: Long) {
      val streamInfo = streamService.getDesktopStreamInfoByGroupId(streamId)
      // The local user's own desktop share is never shown in the window. A share by anyone else
      // replaces whatever is in slot 0.
      if (streamInfo != null && streamInfo.sourceId != userService.getMyUid()) {
        val user = userService.findUser(streamInfo.sourceId)
        instanceArray[0] = ViewInstance.newDesktopViewInstance(user, streamId)
        updateFloatView()
      }
    }

    override fun onDesktopStreamRemoved(streamId: Long) {
      // Only a desktop entry (type 2) is cleared, so a whiteboard in slot 0 survives. Calling
      // updateFloatView every time is harmless, because it returns early when the chosen instance
      // has not changed.
      if (instanceArray[0]?.type == 2) {
        instanceArray[0] = null
      }
      updateFloatView()
    }
  }

  private val waitingRoomServiceCallback = object : WaitingRoomServiceListener {
    override fun onSelfStatusInWaitingRoom(enterStatus: Boolean) {
      // Waiting-room status is forwarded to the window callback only while the meeting is
      // minimized.
      if (TangInterface.meetingMinimizeStatus === TangInterface.MeetingMinimizeStatus.MIN)
        callback?.onWaitingRoom(enterStatus)
    }

  }

  /**
   * 检查当前悬浮窗权限
   */
  private var currentPermissionAdapter: IFloatPermissionAdapter

  /**
   * Callbacks are registered at construction, so slots can change before showFloatView.
   * updateFloatView ignores those changes until the window exists, and init then rebuilds all
   * slots from the stream list.
   */
  init {
    videoService.addVideoCallback(videoServiceCallBack)
    desktopService.addDestopCallback(desktopServiceCallback)
    meetingService.addMeetingCallback(meetingServiceCallBack)
    whiteboardService.addWhiteboardCallback(whiteboardCallBack)
    waitingRoomService.addWaitingRoomServiceListener(waitingRoomServiceCallback)
    // 悬浮窗权限判断
    val list = ArrayList<IFloatPermissionAdapter>()
    list.add(HuaweiFloatPermissionAdapter())
    list.add(MeizuFloatPermissionAdapter())
    list.add(MiuiFloatPermissionAdapter())
    list.add(QihuFloatPermissionAdapter())
    list.add(VivoFloatPermissionAdapter())
    list.add(OppoFloatPermissionAdapter())
    currentPermissionAdapter = CommonFloatPermissionAdapter()
    // The first adapter in list order whose isValid is true is used. If none match, the common
    // adapter is kept.
    for (adapter in list) {
      if (adapter.isValid) {
        currentPermissionAdapter = adapter
        break
      }
    }
  }

  fun checkFloatWindowPermission(context: Context?): Boolean {
    return currentPermissionAdapter.check(context)
  }

  fun requestPermission(context: Context) {
    currentPermissionAdapter.apply(context)
  }


  /**
   * Context and callback are replaced on every call, but the window is only built when none
   * exists. A repeated call therefore does not add a second window or rerun init.
   */
  fun showFloatView(context: Context, callback: IFloatWindowCallback) {
    mContext = context
    this.callback = callback
    if (floatView == null) {
      val size = Point()
      windowManager.defaultDisplay.getSize(size)
      val screenWidth = size.x
      val screenHeight = size.y
      val layoutParams = WindowManager.LayoutParams()
      layoutParams.packageName = context.packageName
      layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
      // Because of these flags the overlay never takes key focus. Touches outside it go to the
      // windows behind.
      layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
      layoutParams.format = PixelFormat.RGBA_8888
      layoutParams.gravity = Gravity.LEFT or Gravity.TOP
      // The window is placed near the bottom-right corner. For example, on a 1080x2340 px screen
      // where dp2px gives 360 for 120dp and 513 for 171dp, x = 1080 - 360 = 720 and y = 2340 - 513
      // = 1827.
      layoutParams.x = screenWidth - dp2px(context, 120f)
      layoutParams.y = screenHeight - dp2px(context, 120f + 51f)
      floatView = QsFloatView(context, callback)
      floatView?.setAnchorSide(true)
      // From Android O onward, overlay windows from apps must use TYPE_APPLICATION_OVERLAY. Older
      // versions use a system window type.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
      } else {
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
      }
      floatView?.apply { setParams(layoutParams) }?.setIsShowing(true)
      // Adding an overlay window needs the overlay permission. checkFloatWindowPermission and
      // requestPermission go through the adapter chosen in the constructor.
      windowManager.addView(floatView, layoutParams)
      TangSdkApp.getModules().marketing()?.onFloat()
      // 初始化画面布局
      init()
    }
  }

  /**
   * 初始化悬浮窗口视图
   */
  fun init() {
    // All slots are rebuilt from the current stream list. Candidates are first collected into
    // three slots that mirror instanceArray slots 0 to 2. A later stream of the same kind
    // overwrites an earlier one.
    val allStreamInfoList = streamService.getStreamList()
    val tempArray = arrayOfNulls<StreamInfo>(3)
    val myUid = userService.getMyUid()
    val speaker = userService.getSpeaker()
    val speakerId = speaker?.userId ?: 0L
    instanceArray = arrayOfNulls(4)
    for (streamInfo in allStreamInfoList) {
      LogUtil.i(TAG, "stream info: ${streamInfo.streamId}, ${streamInfo.sourceId}, ${streamInfo.streamType}")
      when {
        streamInfo.streamType == QSStreamType.desktop -> {
          // A desktop stream with a null source is kept. Only the local user's own share is
          // skipped.
          if (streamInfo.sourceId == null || streamInfo.sourceId != myUid) {
            tempArray[0] = streamInfo
          }
        }

        streamInfo.streamType == QSStreamType.whiteboard -> {
          if ((streamService.whiteboardService.getComment(streamInfo.streamId)?.AssociateID() ?: 0L) == 0L) {
            tempArray[0] = streamInfo
          }
        }
        streamInfo.streamType == QSStreamType.video -> {
          when {
            // A video stream matching the speaker takes precedence over the self check. With no
            // speaker, speakerId is 0, so only the local user's video is placed.
            streamInfo.sourceId != null && streamInfo.sourceId == speakerId -> {
              tempArray[1] = streamInfo
            }
            streamInfo.sourceId != null && streamInfo.sourceId == myUid -> {
              tempArray[2] = streamInfo
            }
            else -> {
            }
          }
        }
        else -> {
        }
      }
    }
    // This is null when the speaker has no video. onVideoStreamRemoved then cannot match a speaker
    // stream until onVideoStreamAdded sets it again.
    speakerStreamId = tempArray[1]?.streamId
    // offsetIndex advances for null entries too, so tempArray[i] always lands in instanceArray[i].
    var offsetIndex = 0
    for (streamInfo in tempArray) {
      if (streamInfo != null) {
        var instance: ViewInstance? = null
        val user = userService.findUser(streamInfo.sourceId)
        when {
          streamInfo.streamType == QSStreamType.desktop -> instance = ViewInstance.newDesktopViewInstance(user, streamInfo.streamId)
          streamInfo.streamType == QSStreamType.whiteboard -> instance = ViewInstance.newWhiteBoardViewInstance(user, streamInfo.streamId)
          streamInfo.streamType == QSStreamType.video -> instance = ViewInstance.newVideoInstance(user, streamInfo.streamId)
        }
        instanceArray[offsetIndex] = instance
      }
      offsetIndex++
    }
    // The avatar entry is the fallback with the lowest priority. It is always the local user with
    // group id 0.
    instanceArray[3] = ViewInstance.ViewInstanceBuilder()
            .setType(5)
            .setUser(userService.getSelf())
            .setUserId(myUid)
            .setGroupId(0L)
            .build()
    updateFloatView()
  }

  /**
   * Nothing happens before showFloatView or after hideFloatView, because floatView is then null.
   */
  fun updateFloatView() {
    if (floatView == null) {
      return
    }
    var viewInstance: ViewInstance? = null
    for (instance in instanceArray) {
      if (instance != null) {
        viewInstance = instance
        break
      }
    }
    if (viewInstance != null) {
      // If the top-priority instance is the one already shown, the view is not rebuilt. This
      // avoids restarting the media view on unrelated slot changes.
      if (viewInstance == currentViewInstance) {
        return
      }
      currentViewInstance = viewInstance
      viewInstance.viewMode = 6
      var mediaView: BaseMediaView? = null
      // Media views are 120dp square. The avatar (type 5) uses 60dp.
      var size = dp2px(mContext, 120f)
      when (viewInstance.type) {
        2 -> {
          mediaView = DesktopView(mContext)
          mediaView.desktopService = desktopService
        }
        4 -> {
          mediaView = WhiteBoardMediaView(mContext)
        }
        1 -> {
          mediaView = VideoView(mContext)
          mediaView.setService(videoService, streamService)
          mediaView.hideName()
        }
        5 -> {
          mediaView = UserAvatarView(mContext)
          size = dp2px(mContext, 60f)
        }
      }
      // The old view is removed and stopped before the new one is added. This way the float view
      // never holds two media views.
      if (currentMediaView != null) {
        floatView?.removeView(currentMediaView)
        currentMediaView?.stopView()
      }
      if (mediaView != null) {
        currentMediaView = mediaView
        mediaView.viewInstance = currentViewInstance
        // Constraining all four edges to the parent centers the view inside the float view.
        ConstraintLayout.LayoutParams(size, size).apply {
          leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
          rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
          topToTop = ConstraintLayout.LayoutParams.PARENT_ID
          bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }.let {
          floatView?.addView(mediaView, it)
        }
        floatView?.anchorToSide()
      }
    }
  }

  private fun dp2px(context: Context, size: Float): Int = DensityUtils.dp2px(context, size)

  /**
   * This removes the window synchronously, then stops and drops the media view.
   * currentViewInstance is cleared so the next show renders again. The slots are not cleared; init
   * rebuilds them on the next show.
   */
  fun hideFloatView() {
    if (floatView != null)
      floatView?.let {
        windowManager.removeViewImmediate(it)
      }
    currentMediaView?.stopView()
    floatView = null
    currentMediaView = null
    currentViewInstance = null
    TangInterface.meetingMinimizeStatus = TangInterface.MeetingMinimizeStatus.NORMAL
  }

  /**
   * Only the waiting-room listener is unregistered here. The current media view is stopped only
   * when it shows the local user.
   */
  override fun release() {
    waitingRoomService.removeWaitingRoomServiceListener(waitingRoomServiceCallback)
    if (currentMediaView != null && currentMediaView?.viewInstance?.isMySelf() == true) {
      currentMediaView?.stopView()
    }
    currentMediaView = null
  }

  companion object {
    const val TAG = "FloatViewService"
  }
}
