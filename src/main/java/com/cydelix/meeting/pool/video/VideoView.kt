/*
 * A pooled meeting tile that draws one participant's video on a GL surface, with a name and role
 * badge, prize badges, a camera toggle and a voice-activity marker. Each attach or instance change
 * runs startLoad, which builds a fresh VideoSurfaceView, registers the shared create listener and
 * sets mode-dependent sizing and buttons. startViewVideo hops to the main thread, sets the stretch
 * mode and asks the video service to render; the surface is shown by startView once the service
 * returns 2 or the observer reports success. stopView undoes this, and the surface field is
 * guarded by synchronized(this) throughout.
 */
package com.cydelix.meeting.pool.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Constraints

import com.airbnb.lottie.LottieAnimationView
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.ResUtils
import com.sellelor.common.utils.helper.DisplayHelper
import com.sellelor.common.utils.postOnMainThread
import com.cydelix.components.UserRoleShareLayout
import com.cydelix.meeting.pool.BaseMediaView
import com.cydelix.meeting.pool.IPrizeView
import com.cydelix.meeting.pool.ViewInstance
import com.cydelix.sdk.widget.TangGLSurfaceView
import com.cydelix.service.ConfigService
import com.cydelix.service.StreamService
import com.cydelix.service.base.IVideoService
import com.cydelix.tangmeeting.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoView : BaseMediaView, IPrizeView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var mContext: Context? = null
    /**
     * Badge for the user's name, role and prizes; its visibility follows the toolbar and it is
     * raised above the surface whenever video starts.
     */
    private var roleShareView: UserRoleShareLayout? = null
    /**
     * Binds child views of the inflated root; the button and marker fields stay null until this
     * runs.
     */
    override fun init(context: Context) {
        super.init(context)
        roleShareView = mRootView.findViewById(R.id.gnet_video_role_share)
        mBtnClose = mRootView.findViewById(R.id.gnet_video_close_btn)
        mBtnToggleCamera = mRootView.findViewById(R.id.gnet_video_toggle_camera_btn)
        mVoiceInspire = mRootView.findViewById(R.id.gnet_video_voice_inspire)
    }

    /**
     * Both services stay null until this is called, and then startViewVideo renders nothing
     * because its call on videoService returns null.
     */
    fun setService(videoService: IVideoService?, streamService: StreamService?) {
        this.videoService = videoService
        this.streamService = streamService
    }

    override fun provideContentLayout(): Int {
        return R.layout.gnet_layout_video_view
    }

    private var surfaceView: TangGLSurfaceView? = null
    private var videoService: IVideoService? = null
    private var streamService: StreamService? = null
    /**
     * One listener instance lives as long as the view, so stopView can remove from a surface
     * exactly what startLoad added to it.
     */
    private val surfaceCreateListener: TangGLSurfaceView.SurfaceCreateListener =
        VideoSurfaceCreateListener(this)
    private var videoEventsObserver: VideoEventsObserver? = null

    // 绑定按钮
    private var mBtnClose: View? = null
    private var mBtnToggleCamera: View? = null
    /**
     * Recomputed on every startLoad; addBtnListener only wires the camera toggle when this is
     * true.
     */
    private var isMySelf = false
    /**
     * Width/height ratio last applied in float mode; 0 means none, and it is reset on leaving
     * float so the next float frame always resizes the tile.
     */
    private var viewRatio = 0f
    private var mVoiceInspire: View? = null
    /**
     * Runs on every attach and after changeInstance, and each run builds a new surface.
     */
    override fun startLoad() {
        super.startLoad()

        updateName()

        // The own user's tile skips the loading animation.
        if (viewInstance.isMySelf()) findViewById<LottieAnimationView>(R.id.gnet_video_view_loading).visibility =
            View.INVISIBLE

        // This local shadows the field until it is stored below.
        val surfaceView = VideoSurfaceView(context)

        surfaceView.layoutParams =
            Constraints.LayoutParams(Constraints.LayoutParams.MATCH_PARENT, Constraints.LayoutParams.MATCH_PARENT)
        surfaceView.setBackgroundColor(ResUtils.getColor(context, R.color.gnet_skin_pool_itemBgColor))
        // The listener is registered before the surface enters the container.
        surfaceView.addSurfaceCreateListener(surfaceCreateListener)
        this@VideoView.surfaceView = surfaceView
        mRootView.findViewById<FrameLayout>(R.id.gnet_video_view_surface_container).addView(surfaceView)

        // Evaluated before addBtnListener because the toggle wiring there reads it.
        isMySelf = viewInstance.getUser() != null && viewInstance.getUser().isMySelf
        // A view reused for another user drops the own user's camera toggle.
        if (!isMySelf) mBtnToggleCamera?.run { setOnClickListener(null); isClickable = false }
        addBtnListener()

        // Passed into startViewVideo; success shows the surface, and both error callbacks are
        // ignored.
        videoEventsObserver = object : VideoEventsObserver {

            override fun onViewSuccess(instanceId: Long) {
                startView()
            }

            override fun onChannelAuthError(instanceId: Long) {}

            override fun onSessionError(instanceId: Long, errorCode: String, msg: String) {
            }
        }
        // Keeps the voice marker above the surface container, which just gained a child.
        mVoiceInspire?.bringToFront()
    }

    private var floatRenderBackGroundListener: TangGLSurfaceView.RenderBackgroundInfoListener? = null
    private var isFloat = false

    /**
     * Non-float modes drop frame-size listeners and size the tile by its constraints; float modes
     * resize the tile to the video's aspect ratio.
     */
    private fun addBtnListener() {
        viewInstance?.let {
            if (viewInstance.getViewMode() != ViewInstance.ViewMode.FLOAT && viewInstance.getViewMode() != ViewInstance.ViewMode.FLOAT_2) {
                viewRatio = 0f
                isFloat = false
                if (surfaceView != null) {
                    surfaceView?.removeAllBackgroundListener()

                    // Only fullscreen leaves the surface off the media-overlay layer; every other
                    // mode stacks it as an overlay.
                    if (viewInstance.getViewMode() == ViewInstance.ViewMode.FULLSCREEN) {
                        surfaceView?.setZOrderMediaOverlay(false)
                    } else {
                        surfaceView?.setZOrderMediaOverlay(true)
                    }
                    // The cast needs a ConstraintLayout parent, where 0 width and height mean the
                    // size comes from the constraints.
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.width = 0
                    params.height = 0
                    requestLayout()
                }
            } else {
                // Example: on a 1080x2340 screen, ratioHW is 2340/5 = 468; a 1280x720 video (ratio
                // 1.78) gives 468x263, and a 720x1280 video (ratio 0.5625) gives 263x468.
                floatRenderBackGroundListener = object : TangGLSurfaceView.RenderBackgroundInfoListener {
                    override fun onBackgroundListener(videoWidth: Long, videoHeight: Long) {
                        if (videoWidth > 0 && videoHeight > 0) {

                            val w = width
                            val h = height

                            val ratio = videoWidth.toFloat() / videoHeight.toFloat()

                            // 视频的宽高比没有变化不更新
                            if (ratio != viewRatio) {
                                // Stored before posting, so later frames with the same ratio post
                                // nothing.
                                viewRatio = ratio
                                val ratioHW = DisplayHelper.getScreenWidth(context).coerceAtLeast(DisplayHelper.getScreenHeight(context)) / 5
                                postOnMainThread(this@VideoView) {
                                    // Checked again on the main thread because the mode can leave
                                    // float between the frame callback and the posted block.
                                    if (viewInstance.getViewMode() == ViewInstance.ViewMode.FLOAT || viewInstance.getViewMode() == ViewInstance.ViewMode.FLOAT_2) {
                                        if (videoWidth >= videoHeight) {
                                            this@VideoView.layoutParams?.width = ratioHW
                                            this@VideoView.layoutParams?.height = (ratioHW / ratio).toInt()
                                            requestLayout()
                                        } else {
                                            this@VideoView.layoutParams?.width = (ratioHW * ratio).toInt()
                                            this@VideoView.layoutParams?.height = ratioHW
                                            requestLayout()
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
                // The surface reports each frame's video size to this listener; an earlier one is
                // dropped so each frame is handled once.
                surfaceView?.removeAllBackgroundListener()
                floatRenderBackGroundListener?.let { surfaceView?.addRenderBackgroundListener(it) }

                surfaceView?.setZOrderMediaOverlay(true)
            }
            // The own user gets the toggle only in average, fullscreen and large modes.
            if (isMySelf && (viewInstance.getViewMode() == ViewInstance.ViewMode.AVERAGE || viewInstance.getViewMode() == ViewInstance.ViewMode.FULLSCREEN || viewInstance.getViewMode() == ViewInstance.ViewMode.LARGE)) {
                mBtnToggleCamera?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Throws if setService was not given a StreamService before the click.
                        streamService!!.toggleCamera()
                    }
                })
            }
        }
    }

    /**
     * A missing surface makes repeat calls no-ops. Listeners are removed before rendering stops,
     * and the field is nulled last so startViewVideo's checks fail from then on.
     */
    override fun stopView() {
        if (surfaceView == null) return
        synchronized(this) {
            surfaceView?.removeSurfaceCreateListener(surfaceCreateListener)

            surfaceView?.removeAllBackgroundListener()

            videoService?.stopViewVideo(viewInstance)

            mRootView.findViewById<FrameLayout>(R.id.gnet_video_view_surface_container).removeView(surfaceView)
            surfaceView = null
        }
    }

    /**
     * The surface check runs twice: once on the calling thread and again on the main thread, since
     * stopView may null the surface while the coroutine waits.
     */
    internal fun startViewVideo() {
        synchronized(this) {
            if (surfaceView != null && surfaceView!!.isAttachedToWindow) {
                LogUtil.i(TAG, "surfaceView is created, $surfaceView")
                MainScope().launch {
                    withContext(Dispatchers.Main) {
                        synchronized(this@VideoView) {
                            if (surfaceView != null && surfaceView!!.isAttachedToWindow) {
                                LogUtil.i(TAG, "surfaceView start view, $surfaceView")

                                //自己的要先设置视频显示比例
                                if (viewInstance.getUser() != null && viewInstance.getUser()
                                        ?.isMySelf == true
                                ) {
                                    // The own user always uses stretch mode 3; others follow the
                                    // configured display mode.
                                    surfaceView?.setStretchMode(3)
                                } else {
                                    surfaceView?.setStretchMode(
                                        ConfigService.currentVideoDisplay.displayMode
                                    )
                                }

                                val ret = videoService?.startViewVideo(
                                    viewInstance,
                                    surfaceView, videoEventsObserver
                                )
                                LogUtil.d(TAG, "StartView Ret=$ret")

                                //重置旋转角度
                                streamService?.changeCameraOrientation(-1)
                                // Remote video stays hidden until startView runs, through a return
                                // of 2 or onViewSuccess.
                                if (!viewInstance.isMySelf()) {
                                    surfaceView?.visibility = INVISIBLE
                                }
                                // Any other return, including null without a service, waits for
                                // the observer's success callback.
                                if (ret != null && ret == 2) {
                                    startView()
                                }
                            } else {
                                LogUtil.i(TAG, "surfaceView is not attached, $surfaceView")
                            }
                        }
                    }
                }
            } else {
                LogUtil.i(TAG, "surfaceView is not attached, $surfaceView")
            }
        }
    }

    /**
     * Shows the surface and raises the badge, which would otherwise sit under it.
     */
    override fun startView() {
        super.startView()
        surfaceView?.visibility = VISIBLE
        roleShareView?.bringToFront()
    }

    /**
     * Reapplies the badge and the mode-dependent sizing and buttons after the configuration
     * changes, before the base class handles it.
     */
    override fun updateConfig() {
        updateName()
        addBtnListener()
        super.updateConfig()
    }

    override fun voiceInspire(inspire: Boolean) {
        super.voiceInspire(inspire)
        if (inspire) {
            mVoiceInspire?.visibility = View.VISIBLE
        } else {
            mVoiceInspire?.visibility = View.INVISIBLE
        }
    }

    /**
     * The badge's float flag is true only for FLOAT, not FLOAT_2.
     */
    private fun updateName() {
        viewInstance?.getUser()?.let {
            roleShareView?.updateRoleShare(viewInstance.getUser(), viewInstance, viewInstance.getViewMode() == ViewInstance.ViewMode.FLOAT)
        }
    }

    override fun updatePrize(prizeType: Int, prizeCount: Int) {
        roleShareView?.updatePrize(prizeType, prizeCount)
    }

    /**
     * Gives the badge's prize layout only when this tile shows the given user; otherwise null.
     */
    override fun getPrizeLayout(userId: Long) : Pair<View, View>? {
        var prize: Pair<View, View>? = null
        viewInstance?.let {
            if (viewInstance.getUserId() == userId) {
                prize = roleShareView?.getPrizeLayout()
            }
        }
        return prize
    }

    companion object {
        private const val TAG = "VideoView"
    }

    override fun onPullDown() {
    }

    override fun onPullUp() {
    }

    /**
     * Every attach starts a new load on top of whatever state the view already holds.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLoad()
    }

    /**
     * A shown toolbar hides the badge and a hidden one shows it again.
     */
    override fun onToolBarVisibleChanged(show: Boolean) {
        if (show) {
            hideName()
        } else {
            roleShareView?.visibility = View.VISIBLE
        }
    }

    fun hideName() {
        roleShareView?.visibility = View.GONE
    }

    /**
     * stopView must run before the swap so the service stops the old instance's video, not the new
     * one's.
     */
    fun changeInstance(instance: ViewInstance) {
        stopView()
        viewInstance = instance
        startLoad()
    }

}
