/*
 * Hosts a shared-desktop video surface with an annotation web view layered over it, and sizes both
 * to match the incoming stream. startLoad wires the GL surface: once the surface exists, the
 * desktop service starts rendering into it for the view's group. Each new stream size reported by
 * the renderer is stored in streamW/streamH and turned into a layout by setFloatSize in floating
 * modes or setCustomSize otherwise. After each resize, a debounced job sends the container and
 * stream sizes as JSON to the annotation web view. onAttachedToWindow and onDetachedFromWindow
 * register and release the listeners and the observer in pairs, and stopView detaches the web view
 * and stops the stream.
 */
package com.cydelix.meeting.pool.desktop

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.sellelor.common.utils.DensityUtils
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.helper.DisplayHelper
import com.sellelor.common.utils.postOnMainThread
import com.cydelix.comment.bean.Container
import com.cydelix.comment.bean.PageSizeBean
import com.cydelix.comment.bean.Remote
import com.cydelix.comment.view.CommentJsBridge
import com.cydelix.comment.view.DesktopCommentWebView
import com.cydelix.components.GifView
import com.cydelix.components.ScaleFlingDeskTopView
import com.cydelix.components.ScaleFlingSurfaceView
import com.cydelix.meeting.pool.BaseMediaView
import com.cydelix.meeting.pool.ScaleChangeListener
import com.cydelix.meeting.pool.ViewInstance
import com.cydelix.sdk.manager.TangService
import com.cydelix.sdk.widget.TangGLSurfaceView
import com.cydelix.service.ConfigService
import com.cydelix.service.base.IDesktopService
import com.cydelix.tangmeeting.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 桌面流和标注弹幕容器.
 */
class DesktopView : BaseMediaView {

    companion object {
        const val TAG = "DesktopView"
    }

    /**
     * GL surface taken from desktop_and_comment_view in init; the service renders the desktop into
     * it, and it reports the stream size back through its background listener.
     */
    private var desktopView: TangGLSurfaceView? = null
    private var desktopEventsObserver: DesktopEventsObserver? = null
    private var desktopViewContainer: ScaleFlingDeskTopView? = null  // 桌面共享横竖屏时的大小控制

    private var mLoadingText: TextView? = null
    private var gifView: GifView? = null

    private var viewRatio: Float = 0.0f
    /**
     * Last stream width and height reported by the renderer. Both stay 0 until the first report,
     * and the size methods ignore non-positive values, so calls made before then leave the layout
     * unchanged.
     */
    var streamW: Long = 0
    var streamH: Long = 0
    private var scaleListener: ScaleChangeListener? = null

    var desktop_and_comment_view: DesktopAndCommentView? = null
    var desktopCommentWebView: DesktopCommentWebView? = null
    private var clickListener: ScaleFlingSurfaceView.OnClickListener? = null
    private var surfaceCreateListener: TangGLSurfaceView.SurfaceCreateListener? = null

    var desktopService: IDesktopService? = null
    /**
     * Pending page-size notification to the web view; each resize cancels the previous one, so
     * only the newest size is sent.
     */
    var pageSizeJob: Job? = null

    private val gson by lazy {
        Gson()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Looks up the child views of the inflated layout, links the container's slide updates to the
     * annotation view, and sets up pinch-zoom and geometry logging before any stream is loaded.
     */
    override fun init(context: Context) {
        super.init(context)
        mLoadingText = findViewById(R.id.desktop_view_loading)
        desktopViewContainer = findViewById(R.id.gnet_desktop_view_fling)
        gifView = findViewById(R.id.desktop_loading_img)
        desktop_and_comment_view = findViewById(R.id.desktop_and_comment_view)
        desktopView = desktop_and_comment_view?.getGlSurfaceView()
        desktopCommentWebView = desktop_and_comment_view?.getDesktopCommentWebView()

        // 注册弹幕的sildingUpdate接口，更新弹幕坐标点的值
        desktop_and_comment_view?.let {
            // The container reports pan and zoom movement to the annotation view, so annotation
            // points follow the video.
            desktopViewContainer?.setSlide(it)
        }
        // On each layout of this view, its top edge is passed to the container as top padding.
        addOnLayoutChangeListener { _, _, top, _, _, _, _, _, _ ->
            // 设置topPading
            desktopViewContainer?.setTopPading(top)
        }

        // Pinch-zoom is enabled only when SDK_INT is above M (API 23); on M and below it is turned
        // off.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // 只有在6.0之后才需要放大手势
            desktopViewContainer?.setGestureEnabled(true)
        } else {
            desktopViewContainer?.setGestureEnabled(false)
        }
        // Runs on every global layout pass; it only reads positions and logs them, and does not
        // change layout.
        viewTreeObserver.addOnGlobalLayoutListener {

            try {
                val location = IntArray(2)
                val SurfaceLocation = IntArray(2)
                val glSurfaceRect = Rect()
                getLocationInSurface(SurfaceLocation)
                getLocationOnScreen(location)
                getLocalVisibleRect(glSurfaceRect)
                // Logs only when the view's x position within its surface or on screen exceeds 200
                // px.
                if (SurfaceLocation[0] > 200 || location[0] > 200) {
                    LogUtil.i(
                        TAG, "DesktopView, width:" + width +
                                " height=" + height +
                                ", lx=" + SurfaceLocation[0] +
                                " ly=" + SurfaceLocation[1] +
                                ", x=" + location[0] +
                                " y=" + location[1] +
                                ", visible rect=" + glSurfaceRect
                    )
                }
            } catch (e: Throwable) {

            }
        }
    }

    override fun provideContentLayout(): Int {
        return R.layout.gnet_layout_desktop_view
    }

    /**
     * Called from onAttachedToWindow. It picks the loading animation, prepares the GL surface and
     * its callbacks, registers for desktop events and tap handling, and then applies the current
     * view mode through updateConfig.
     */
    override fun startLoad() {
        super.startLoad()
        // Phone users get a different loading animation; with no user, the animation is left as it
        // is.
        if (viewInstance.user != null) {
            if (viewInstance.user.isPhone) {
                gifView?.setMovieResource(R.raw.gnet_phone_desktop_loading)
            } else {
                gifView?.setMovieResource(R.raw.gnet_desktop_loading)
            }
        }
        desktopView?.let {
            it.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gnet_video_bg_black))
            it.setGestureEnable(false)
            // The surface starts neither on top nor as a media overlay; updateConfig raises it to
            // a media overlay in floating modes.
            it.setZOrderOnTop(false)
            it.setZOrderMediaOverlay(false)


            // Kept in a field so that onDetachedFromWindow can remove exactly this listener.
            surfaceCreateListener = object : TangGLSurfaceView.SurfaceCreateListener {
                override fun onSurfaceCreate(): Boolean {
                    MainScope().launch {
                        withContext(Dispatchers.Main) {
                            // Rendering for the group starts only once the surface exists, and the
                            // watermark is applied right after, according to the config flag.
                            desktopService?.startView(viewInstance.groupId, it)
                            addWaterMark(ConfigService.isWaterMarkEnabled())
                        }
                    }
                    return true
                }
            }


            // Receives the size of the rendered stream; the layout is recomputed only when that
            // size differs from the stored one.
            val backgroundInfoListener = object : TangGLSurfaceView.RenderBackgroundInfoListener{
                override fun onBackgroundListener(bgWidth: Long, bgHeight: Long) {
                    // Skips repeated reports of the same non-zero size. For example, 1920x1080
                    // followed by 1920x1080 again returns early, so neither the layout nor the
                    // page-size job is redone.
                    if(streamW != 0L && streamW == bgWidth && streamH != 0L && streamH == bgHeight){
                        return
                    }
                    streamW = bgWidth
                    streamH = bgHeight
                    // 5、6 为浮窗模式
                    if(viewInstance.viewMode == ViewInstance.ViewMode.FLOAT ||
                        viewInstance.viewMode == ViewInstance.ViewMode.FLOAT_2){
                        // Both size methods change layout params, so they are run through
                        // postOnMainThread.
                        postOnMainThread(this@DesktopView) {
                            setFloatSize(bgWidth, bgHeight)
                        }
                    }else{
                        postOnMainThread(this@DesktopView) {
                            setCustomSize(bgWidth, bgHeight)
                        }
                    }
                }
            }

            it.addSurfaceCreateListener(surfaceCreateListener)
            it.addRenderBackgroundListener(backgroundInfoListener)
        }

        // 注册桌面共享事件接收器
        val mDesktopEventsObserver = object : DesktopEventsObserver {
            override fun onDesktopViewStart() {
                // 开始桌面共享
                startView()
            }

            override fun onAnnotationStarted() {
                // 开始桌面共享标注
                showAnnotationView()
            }

            override fun onAnnotationStopped() {
                // 停止桌面共享标注
                hideAnnotationView()
            }
        }

        // The observer is stored so that onDetachedFromWindow unregisters the same instance.
        desktopService?.registerDesktopEvents(mDesktopEventsObserver)
        desktopEventsObserver = mDesktopEventsObserver

        // Single and double taps on the container are forwarded to the base class notification
        // methods.
        desktopViewContainer?.setOnClickListener(object : ScaleFlingDeskTopView.OnClickListener {
            override fun onSingleClick() {
                notifySingleTapEvent()
            }

            override fun onDoubleClick() {
                notifyDoubleTapEvent()
            }

        })
        // Applies float or embedded sizing with whatever stream size is known so far, which is 0x0
        // on a first load.
        updateConfig()
    }

    /**
     * 桌面共享水印设置
     */
    fun addWaterMark(isEnable: Boolean) {
        // When enabled, draws the local user's name as a watermark on the desktop surface. Text
        // size is 14sp and the gaps are 48dp horizontally and 24dp vertically, all converted to
        // pixels first.
        if (isEnable) {
            LogUtil.d(TAG, "addWaterMark isEnable:$isEnable")

            var userName = TangService.getInstance().self.Name()
            //文字大小
            var textSize = DensityUtils.sp2px(context, 14f)
            //文字颜色
            var textColor = Color.parseColor("#40708090")
            //横轴间隙
            var marginX = DensityUtils.dp2px(context, 48f)
            //纵轴间隙
            var marginY = DensityUtils.dp2px(context, 24f)
            desktopView?.enableWatermark(true)
            // parseColor reads the string as #AARRGGBB, so the 0x40 alpha draws the text about 25%
            // opaque.
            desktopView?.updateWatermarkParams(
                "",
                textSize.toLong(),
                textColor.toLong(),
                -30f,
                marginX.toLong(),
                marginY.toLong()
            )
            desktopView?.updateWatermarkContent(userName)

        } else {
            desktopView?.enableWatermark(false)
        }
    }

    fun setJsBridge(jsBridge: CommentJsBridge?) {
        desktopCommentWebView?.setJsBridge(jsBridge)
    }

    override fun useTools(tool: String) {
        desktopCommentWebView?.useTools(tool)
    }


    override fun changeColorStyle(colorStyle: String?) {
        desktopCommentWebView?.changeColorStyle(colorStyle)
    }

    /**
     * Forwards the drawing state to the web view and then sets pinch-zoom. Result "1" turns zoom
     * off; any other value turns it back on only above API 23 and outside floating modes.
     */
    override fun drawAvailable(result: String) {
        desktopCommentWebView?.drawAvailable(result)
        if (result == "1") {
            //关闭手指缩放
            desktopViewContainer?.setGestureEnabled(false)
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && !isFloat()) {
                //只有在6.0之后才需要放大手势
                desktopViewContainer?.setGestureEnabled(true)
            } else {
                //关闭手指缩放
                desktopViewContainer?.setGestureEnabled(false)
            }
        }
    }

    private fun isFloat(): Boolean {
        return viewInstance.viewMode == ViewInstance.ViewMode.FLOAT || viewInstance.viewMode == ViewInstance.ViewMode.FLOAT_2
    }

    override fun delLaser() {
        desktopCommentWebView?.delLaser()
    }

    /**
     * Reached through onDesktopViewStart when sharing begins; makes the container and the surface
     * visible.
     */
    override fun startView() {
        super.startView()
        desktopViewContainer?.visibility = View.VISIBLE
        desktopView?.visibility = View.VISIBLE
    }

    /**
     * Stops the web view, clears its animation and removes it from desktop_layout, then asks the
     * service to stop the stream for this group. super.stopView is not called here.
     */
    override fun stopView() {
        LogUtil.i(TAG, "desktopView is finish release")
        desktopCommentWebView?.apply {
            stopView()
            setAnimation(null)
            val desktopLayout = this@DesktopView.findViewById<RelativeLayout>(R.id.desktop_layout)
            desktopLayout.removeView(this)
        }
        desktopService?.let {
            it.stopView(viewInstance.groupId)
        }
    }


    /**
     * onDetachedFromWindow sets desktopCommentWebView to null, so it is fetched again before
     * startLoad re-registers everything.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        desktopCommentWebView = desktop_and_comment_view?.getDesktopCommentWebView()
        startLoad()
    }

    /**
     * Switches between floating and embedded layout. In floating mode, zoom is off, the surface
     * becomes a media overlay so it draws above other surfaces, and the view is brought to front
     * and sized from a fifth of the screen. In embedded mode, width and height of 0 make
     * ConstraintLayout stretch the view to its constraints, and the video is fitted after layout.
     */
    override fun updateConfig() {
        super.updateConfig()
        // reFixTrans runs before the viewInstance check, so the container is reset even when no
        // instance is set.
        desktopViewContainer?.reFixTrans()
        if(viewInstance == null){
            return
        }
        if(viewInstance.viewMode == ViewInstance.ViewMode.FLOAT ||
            viewInstance.viewMode == ViewInstance.ViewMode.FLOAT_2){
            //关闭手指缩放
            desktopViewContainer?.setGestureEnabled(false)
            desktopView?.setZOrderMediaOverlay(true)
            bringToFront()
            setFloatSize(streamW, streamH)
        }else {
            desktopView?.setZOrderMediaOverlay(false)
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = 0
            layoutParams.height = 0
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                //只有在6.0之后才需要放大手势
                desktopViewContainer?.setGestureEnabled(true)
            }
            // Posted so that setCustomSize reads the container's measured size after the new
            // layout params apply; the container is also told this view's new size.
            postOnMainThread(this){
                setCustomSize(streamW, streamH)
                desktopViewContainer?.let {
                    it.updateScreenSize(this.width, this.height)
                }
            }
        }
    }

    private var updateConfigJob: Job? = null

    /**
     * Undoes startLoad by unregistering the observer and dropping the surface listeners and held
     * references, so a later attach does not register them twice.
     */
    override fun onDetachedFromWindow() {
        LogUtil.i(TAG, "onDetachedFromWindow()")
        desktopEventsObserver?.let {
            desktopService?.unregisterDesktopEvents(it)
        }
        desktopEventsObserver = null
        desktopView?.removeSurfaceCreateListener(surfaceCreateListener)
        desktopView?.removeAllBackgroundListener()
        desktopView?.setSurfaceResetListener(null)
        surfaceCreateListener = null
        desktopCommentWebView = null
        clickListener = null
        scaleListener = null
        super.onDetachedFromWindow()
    }

    /**
     * Stored, and also passed to the container, which reports scale changes to it.
     */
    fun registerScaleListener(scaleListener: ScaleChangeListener?) {
        this.scaleListener = scaleListener
        desktopViewContainer?.setScaleListener(scaleListener)
    }

    /**
     * Last stream and container aspect ratios computed by setCustomSize.
     */
    private var newRatio: Float? = null
    private var newContainRatio: Float? = null

    /**
     * 浮窗小窗模式
     */
    internal fun setFloatSize(bgWidth: Long, bgHeight: Long) {
        // Sets the video's longer side to a fifth of the screen's longer side; the other side
        // follows the stream ratio. With a 2340x1080 screen, ratioHW is 468, so a 1920x1080 stream
        // gives 468x263 and a 1080x1920 stream gives 263x468.
        if (bgWidth > 0L && bgHeight > 0L) {
            val scale = 5//分5分之1个宽高
            var w = 0
            var h = 0
            val sm = DisplayHelper.getScreenWidth(context).coerceAtLeast(DisplayHelper.getScreenHeight(context))
            val ratioHW = sm / scale
            val ratio = bgWidth.toFloat() / bgHeight
            // Gives this view and desktop_and_comment_view the same size; requestLayout at the end
            // applies it.
            postOnMainThread(this){
                if (bgWidth >= bgHeight) {
                    w = ratioHW
                    h = (w / ratio).toInt()
                } else {
                    w = (ratio * ratioHW).toInt()
                    h = ratioHW
                }

                layoutParams?.let {
                    it.width = w
                    it.height = h
                }


                (desktop_and_comment_view?.layoutParams as RelativeLayout.LayoutParams).run {
                    this.width = w
                    this.height = h
                    desktop_and_comment_view?.setLayoutParams(this)
                }

                // Debounce: any pending job is cancelled, and the new one waits 50 ms, then sends
                // sizes only if the web view is initialed.
                if (pageSizeJob?.isActive == true) {
                    pageSizeJob?.cancel()
                    LogUtil.d("WhiteBoardMediaView", "pageSizeJob is cancel")
                }
                pageSizeJob = MainScope().launch() {
                    delay(50)
                    if (desktopCommentWebView?.initialed == true) {
                        // Container takes height then width, each divided by
                        // DisplayHelper.sDensity; Remote takes the stream height then width in
                        // stream pixels.
                        val container = Container(
                            (h / DisplayHelper.sDensity).toInt(),
                            (w / DisplayHelper.sDensity).toInt()
                        )
                        val remote = Remote(streamH.toInt(), streamW.toInt())
                        val pageSizeBean = PageSizeBean(container, remote)
                        val json = gson.toJson(pageSizeBean)
                        desktopCommentWebView?.onPageReSize(json)
                    }
                }
                requestLayout()
            }
        }
    }

    private fun hideAnnotationView() {
    }

    private fun showAnnotationView() {
    }

    /**
     * 按流的宽高比把视频等比放进ScaleFlingDeskTopView
     */
    internal fun setCustomSize(bgWidth: Long, bgHeight: Long) {
        // Fits the video into the container's measured size while keeping the stream ratio,
        // leaving bars at the sides or at top and bottom. It then sends the fitted size to the web
        // view, as setFloatSize does. Nothing changes when either stream side is 0 or less.
        if (bgWidth > 0L && bgHeight > 0L) {
            val screenW = desktopViewContainer?.measuredWidth
            val screenH = desktopViewContainer?.measuredHeight
            val layoutParams: RelativeLayout.LayoutParams = desktop_and_comment_view?.layoutParams as RelativeLayout.LayoutParams
            screenW?.let w@{wDp ->
                screenH?.let h@{ hDp ->
                    val ratioWH = (bgWidth.toFloat() / bgHeight)
                    newRatio = ratioWH
                    val containRatio = wDp.toFloat() / hDp
                    newContainRatio = containRatio
                    // The stream is relatively narrower than the container, so the height fills
                    // and the width is hDp times the ratio, with bars left and right. For example,
                    // a 1080x1920 stream (0.5625) in a 1080x1000 container (1.08) gives 562x1000.
                    if (ratioWH <= containRatio) {
                        layoutParams.width = (hDp * ratioWH).toInt()
                        layoutParams.height = hDp
                        LogUtil.i(TAG,"左右留边-->高:"+hDp+"  宽:"+(hDp * ratioWH).toInt())
                        LogUtil.i(TAG,"containerH-->"+hDp+"  containerW-->"+wDp+"}")
                        desktop_and_comment_view?.layoutParams = layoutParams
                        if (pageSizeJob?.isActive == true) {
                            pageSizeJob?.cancel()
                            LogUtil.d("WhiteBoardMediaView", "pageSizeJob is cancel")
                        }
                        pageSizeJob = MainScope().launch() {
                            delay(50)
                            if (desktopCommentWebView?.initialed == true) {
                                val container = Container(
                                    (hDp / DisplayHelper.sDensity).toInt(),
                                    (hDp / DisplayHelper.sDensity * ratioWH).toInt()
                                )
                                val remote = Remote(bgHeight.toInt(), bgWidth.toInt())
                                val pageSizeBean = PageSizeBean(container, remote)
                                val json = gson.toJson(pageSizeBean)
                                desktopCommentWebView?.onPageReSize(json)
                            }
                        }
                        
                    } else {
                        // The stream is relatively wider, so the width fills and the height is wDp
                        // divided by the ratio, with bars top and bottom. For example, a 1920x1080
                        // stream (1.78) in a 1080x2000 container (0.54) gives 1080x607.
                        layoutParams.width = wDp
                        layoutParams.height = (wDp / ratioWH).toInt()
                        LogUtil.i(TAG,"上下留边-->高:"+(wDp / ratioWH).toInt()+"  宽:"+wDp)
                        LogUtil.i(TAG,"containerH-->"+hDp+"  containerW-->"+wDp+"}")
                        desktop_and_comment_view?.layoutParams = layoutParams
                        if (pageSizeJob?.isActive == true) {
                            pageSizeJob?.cancel()
                            LogUtil.d("WhiteBoardMediaView", "pageSizeJob is cancel")
                        }
                        pageSizeJob = MainScope().launch() {
                            delay(50)
                            if (desktopCommentWebView?.initialed == true) {
                                // The fitted size is divided by sDensity; at density 3, the
                                // 1080x607 case sends a height of 202 and a width of 360.
                                val container = Container(
                                    (wDp / DisplayHelper.sDensity / ratioWH).toInt(),
                                    (wDp / DisplayHelper.sDensity).toInt()
                                )
                                val remote = Remote(bgHeight.toInt(), bgWidth.toInt())
                                val pageSizeBean = PageSizeBean(container, remote)
                                val json = gson.toJson(pageSizeBean)
                                desktopCommentWebView?.onPageReSize(json)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Refits the video using the stored stream size, posted so the measured sizes are current;
     * onPullUp does the same.
     */
    override fun onPullDown() {
        postOnMainThread(this){
            setCustomSize(streamW, streamH)
        }
    }

    override fun onPullUp() {
        postOnMainThread(this){
            setCustomSize(streamW, streamH)
        }
    }
}
