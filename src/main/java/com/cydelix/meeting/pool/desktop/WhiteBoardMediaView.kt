/*
 * Shows a shared whiteboard in a WebView, sized to keep the remote stream's aspect ratio, either
 * as a small floating window or letterboxed inside a pan-and-zoom container. init finds the views
 * and wires tap forwarding, top padding and a handler that rebuilds the WebView after its render
 * process dies. startLoad records the stream size; updateConfig, onPullDown and onPullUp then
 * resize from those cached values. Both sizing paths set layout params and then, after a 50 ms
 * delay held in pageSizeJob, send the new page size as JSON to the page. Bridge and tool settings
 * are stored as well as forwarded, so a rebuilt WebView can be given them again.
 */
package com.cydelix.meeting.pool.desktop

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.postOnMainThread
import com.sellelor.common.utils.helper.DisplayHelper
import com.sellelor.common.widget.layout.ShadowLayout
import com.google.gson.Gson
import com.cydelix.comment.bean.Container
import com.cydelix.comment.bean.PageSizeBean
import com.cydelix.comment.bean.Remote
import com.cydelix.comment.view.CommentJsBridge
import com.cydelix.comment.view.WhiteBoardCommentWebView
import com.cydelix.components.ScaleFlingWebView
import com.cydelix.meeting.pool.BaseMediaView
import com.cydelix.meeting.pool.ScaleChangeListener
import com.cydelix.meeting.pool.ViewInstance
import com.cydelix.tangmeeting.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WhiteBoardMediaView : BaseMediaView {
    private var whiteBoardCommentWebView: WhiteBoardCommentWebView? = null //白板主展示区域

    /**
     * Pan and zoom wrapper around the whiteboard; its measured size is the box setCustomSize fits
     * the stream into, and its gestures are switched on or off by drawing state and view mode.
     */
    private var whiteBoardContainer: ScaleFlingWebView? = null

    /**
     * Kept so the crash handler in init can hand the same bridge and tool settings to a
     * replacement WebView.
     */
    private var jsBridge: CommentJsBridge? = null
    private var commentToolString: String? = null
    private var gnet_whiteboard_layout: ShadowLayout? = null//白板加边框布局
    private val gson by lazy { Gson() }
    /**
     * Holds only the latest delayed page-size send; each sizing call cancels it if still active
     * before starting a new one, so a burst of resizes sends just the last size.
     */
    internal var pageSizeJob: Job? = null
    /**
     * Stream size cached by startLoad; both sizing methods do nothing while either value is 0 or
     * less.
     */
    private var streamH: Long = 0
    private var streamW: Long = 0
    private var scaleListener: ScaleChangeListener? = null

    /**
     * Last stream and container width-to-height ratios worked out in setCustomSize.
     */
    private var newContainRatio: Float? = null
    private var newRatio: Float? = null

    companion object {
        const val TAG = "WhiteBoardMediaView"
    }

    override fun provideContentLayout(): Int = R.layout.gnet_layout_whiteboard_view


    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)


    override fun init(context: Context) {
        super.init(context)
        whiteBoardCommentWebView =
                this.findViewById(R.id.gnet_whiteboard_view_comment)
        whiteBoardContainer =
                findViewById(R.id.whiteBoardContainer)
        gnet_whiteboard_layout = findViewById(R.id.gnet_whiteboard_layout)
        whiteBoardCommentWebView?.apply {
            webViewClient = object : WebViewClient() {
                // The dead WebView is not reused: a fresh one is added to the shadow layout at
                // full size and given this same client, so a later crash is handled the same way.
                override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                    // Log WebView redundancy information
                    LogUtil.e("BaseCommentWebView", "onRenderProcessGone()")
                    // detail supported on Android O and above
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Outputs depending on the redundancy
                        if (detail?.didCrash() == true) {
                            LogUtil.e("BaseCommentWebView", "System killed the WebView rendering process " + "to reclaim memory. Recreating...")
                        }
                    }
                    LogUtil.e("BaseCommentWebView", "The WebView rendering process crashed!")
                    // Captures this client, because inside the apply block below, this refers to
                    // the layout.
                    val client = this
                    gnet_whiteboard_layout?.apply {
                        removeView(whiteBoardCommentWebView)
                        whiteBoardCommentWebView = WhiteBoardCommentWebView(context)
                        whiteBoardCommentWebView?.webViewClient = client
                        whiteBoardCommentWebView?.layoutParams =
                                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        addView(whiteBoardCommentWebView)
                        LogUtil.i(TAG, "restart load()")
                        whiteBoardCommentWebView?.setJsBridge(jsBridge)
                        whiteBoardCommentWebView?.useTools(commentToolString)
                        // Runs after the bridge and tools are set so the new page starts with
                        // them; updateConfig then sizes it for the current mode.
                        this@WhiteBoardMediaView.startLoad()
                        this@WhiteBoardMediaView.updateConfig()
                    }
                    // returns true to process the redundancy, simply ignoring this will cause the app to crash
                    return true
                }
            }
        }

        gnet_whiteboard_layout?.apply {
            whiteBoardContainer?.setSlide(this)
        }
        // Single and double taps on the container are passed on to the base view's tap
        // notifications.
        whiteBoardContainer?.setOnClickListener(object : com.cydelix.components.ScaleFlingWebView.OnClickListener {
            override fun onSingleClick() {
                notifySingleTapEvent()
            }

            override fun onDoubleClick() {
                notifyDoubleTapEvent()
            }
        })
        // On every layout pass this view's top edge is handed to the container as its top padding.
        addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            whiteBoardContainer?.setTopPading(top)
        }

    }

    /**
     * Attaching runs a full load and resize, so a view added to the window picks up the current
     * stream size and mode.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLoad()
        updateConfig()
    }


    /**
     * Caches the stream size, then queues floating or letterboxed sizing on the main thread
     * depending on the view mode.
     */
    override fun startLoad() {
        super.startLoad()
        whiteBoardCommentWebView?.apply {
            streamH = streamHeight
            streamW = streamWidth
            if (viewInstance.viewMode == ViewInstance.ViewMode.FLOAT || viewInstance.viewMode == ViewInstance.ViewMode.FLOAT_2) {
                this@WhiteBoardMediaView.postOnMainThread {
                    setFloatSize(streamW, streamH)
                }
            } else {
                this@WhiteBoardMediaView.postOnMainThread {
                    setCustomSize(streamW, streamH)
                }
            }
        }
    }


    /**
     * Stored as well as forwarded so a WebView rebuilt after a render crash gets the same bridge.
     */
    fun setJsBridge(jsBridge: CommentJsBridge?) {
        this.jsBridge = jsBridge
        whiteBoardCommentWebView?.setJsBridge(jsBridge)
    }

    /**
     * The WebView is stopped before the base view stops.
     */
    override fun stopView() {
        whiteBoardCommentWebView?.stopView()
        super.stopView()
    }


    /**
     * Pull-down and pull-up both re-fit the whiteboard to the container using the cached stream
     * size.
     */
    override fun onPullDown() {
        this@WhiteBoardMediaView.postOnMainThread {
            setCustomSize(streamW, streamH)
        }
    }

    override fun onPullUp() {
        this@WhiteBoardMediaView.postOnMainThread {
            setCustomSize(streamW, streamH)
        }
    }

    /**
     * Stored for the same reason as the bridge: a rebuilt WebView is given these tools again.
     */
    override fun useTools(comment: String) {
        this.commentToolString = comment
        whiteBoardCommentWebView?.useTools(comment)
    }


    override fun changeColorStyle(colors: String?) {
        whiteBoardCommentWebView?.changeColorStyle(colors)
    }


    override fun drawAvailable(value: String) {
        whiteBoardCommentWebView?.drawAvailable(value)

        // Drawing value "0" on a non-floating view turns the container's pan and zoom on; any
        // other value, or a floating view, turns it off.
        if ("0" == value && !isFloat()) {
            whiteBoardContainer?.setGestureEnabled(true)
        } else {
            whiteBoardContainer?.setGestureEnabled(false)
        }
    }

    // view modes 5 and 6 show the whiteboard as a floating window
    private fun isFloat() = viewInstance.viewMode == ViewInstance.ViewMode.FLOAT || viewInstance.viewMode == ViewInstance.ViewMode.FLOAT_2

    override fun delLaser() {
        whiteBoardCommentWebView?.delLaser()
    }

    override fun updateConfig() {
        super.updateConfig()
        LogUtil.d(TAG, "updateConfig" + "  reFixTrans")
        // The container's transform is re-fixed before any mode check, so it runs in every mode.
        whiteBoardContainer?.reFixTrans()
        viewInstance ?: return
        // Float modes turn gestures off, raise the view above its siblings and size it right away
        // instead of posting.
        if (viewInstance.viewMode == ViewInstance.ViewMode.FLOAT || viewInstance.viewMode == ViewInstance.ViewMode.FLOAT_2) {
            whiteBoardContainer?.setGestureEnabled(false)
            bringToFront()
            setFloatSize(streamW, streamH)
            return
        }
        // Width and height 0 mean match constraints in ConstraintLayout, so the view fills its
        // constraints; the cast throws if the parent is not a ConstraintLayout.
        val layoutParams = layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = 0
        layoutParams.height = 0
        // Gestures come back only on API levels above M and only when the WebView reports it is
        // not drawing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (whiteBoardCommentWebView?.inDrawing == false) {
                whiteBoardContainer?.setGestureEnabled(true)
            }
        }
        this@WhiteBoardMediaView.postOnMainThread {
            setCustomSize(streamW, streamH)
        }
    }


    private fun setFloatSize(with: Long, height: Long) {
        // Non-positive sizes, such as before startLoad has read a stream size, leave the layout
        // unchanged.
        if (with <= 0 || height <= 0) {
            return
        }
        var dWidth = 0
        var dHeight = 0
        val realWidth = DisplayHelper.getScreenWidth(context)

        val realHeight = DisplayHelper.getScreenHeight(context)
        val dValue = maxOf(realWidth, realHeight)
        // The window's long side is one fifth of the screen's longer side; a 1080 by 1920 screen
        // gives 384.
        val ratioHW = dValue / 5
        val streamRatio: Float = with.toFloat() / height.toFloat()
        this@WhiteBoardMediaView.postOnMainThread {
            // Landscape or square streams get width 384 and height 384 divided by the ratio, so
            // 1920 by 1080 gives 384 by 216; a 1080 by 1920 stream gives 216 by 384.
            if (with >= height) {
                dWidth = ratioHW
                dHeight = (ratioHW / streamRatio).toInt()
            } else {
                dWidth = (ratioHW * streamRatio).toInt()
                dHeight = ratioHW
            }
            // This view and the WebView get the same size.
            layoutParams?.width = dWidth
            layoutParams?.height = dHeight
            val layoutParams1 = whiteBoardCommentWebView?.layoutParams as FrameLayout.LayoutParams
            layoutParams1.width = dWidth
            layoutParams1.height = dHeight
            whiteBoardCommentWebView?.layoutParams = layoutParams1
            if (null != pageSizeJob) {
                if (pageSizeJob!!.isActive) {
                    pageSizeJob?.cancel()
                    LogUtil.d(TAG, "pageSizeJob is cancel")
                }
            }
            // After 50 ms, and only once the WebView is initialised, the window size in dp (pixels
            // divided by sDensity) is sent along with the stream size, each given height first.
            pageSizeJob = MainScope().launch {
                delay(50)
                if (whiteBoardCommentWebView?.initialed == true) {
                    val container = Container((dHeight / DisplayHelper.sDensity).toInt(), (dWidth / DisplayHelper.sDensity).toInt())
                    val remote = Remote(height.toInt(), with.toInt())
                    val pageSize = PageSizeBean(container, remote)
                    val param = gson.toJson(pageSize)
                    whiteBoardCommentWebView?.onPageReSize(param)
                }
            }
            requestLayout()
        }
    }

    /**
     * Letterboxes the WebView inside the container's measured box and shows borders only on the
     * sides that have bars.
     */
    private fun setCustomSize(streamW: Long, streamH: Long) {
        if (streamW <= 0 || streamH <= 0) {
            return
        }
        // These are null only when the container view is absent; a container with either measured
        // side 0 ends, in either branch, with a 0 by 0 WebView.
        val containerW = whiteBoardContainer?.measuredWidth
        val containerH = whiteBoardContainer?.measuredHeight
        val layoutParams = whiteBoardCommentWebView?.layoutParams as FrameLayout.LayoutParams
        if (containerW == null) {
            return
        }
        if (containerH == null) {
            return
        }
        val ratio = streamW.toFloat() / streamH.toFloat()
        val containRatio = containerW.toFloat() / containerH.toFloat()
        newRatio = ratio
        newContainRatio = containRatio
        // Stream relatively narrower than the container: height fills and width is height times
        // ratio; a 1000 by 500 container (ratio 2) with a 1280 by 720 stream (about 1.78) gives
        // 888 by 500.
        if (ratio <= containRatio) {//左右留边
            layoutParams.width = (containerH * ratio).toInt()
            layoutParams.height = containerH
            LogUtil.i(
                "DesktopView",
                "左右留边-->高:${containerH}  宽:${(containerH * ratio).toInt()}"
            )
            LogUtil.i("DesktopView", "containerH-->$containerH  containerW-->$containerW}")
            whiteBoardCommentWebView?.layoutParams = layoutParams
            if (null != pageSizeJob) {
                if (pageSizeJob!!.isActive) {
                    pageSizeJob?.cancel()
                    LogUtil.d(TAG, "pageSizeJob is cancel")
                }
            }
            // The container size is sent in dp; with sDensity 2 the example above gives 250 high
            // by 444 wide.
            pageSizeJob = MainScope().launch {
                delay(50)
                if (whiteBoardCommentWebView?.initialed == true) {
                    val container = Container(
                        (containerH / DisplayHelper.sDensity).toInt(),
                        (containerH / DisplayHelper.sDensity * ratio).toInt()
                    )
                    val remote = Remote(streamH.toInt(), streamW.toInt())
                    val pageSize = PageSizeBean(container, remote)
                    val param = gson.toJson(pageSize)
                    whiteBoardCommentWebView?.onPageReSize(param)
                }
            }
            gnet_whiteboard_layout?.setLeftShow(true)
            gnet_whiteboard_layout?.setRightShow(true)
            gnet_whiteboard_layout?.setTopShow(false)
            gnet_whiteboard_layout?.setBottomShow(false)
        } else {//上下留边
            layoutParams.width = containerW
            layoutParams.height = (containerW / ratio).toInt()
            LogUtil.i(
                "DesktopView",
                "上下留边-->高:${(containerW / ratio).toInt()}  宽:${containerW}"
            )
            LogUtil.i("DesktopView", "containerH-->$containerH  containerW-->$containerW}")
            whiteBoardCommentWebView?.layoutParams = layoutParams
            if (null != pageSizeJob) {
                if (pageSizeJob!!.isActive) {
                    pageSizeJob?.cancel()
                    LogUtil.d(TAG, "pageSizeJob is cancel")
                }
            }
            // Same delayed send; at sDensity 2 the example gives 225 high by 400 wide.
            pageSizeJob = MainScope().launch {
                delay(50)
                if (whiteBoardCommentWebView?.initialed == true) {
                    val container = Container(
                        (containerW / DisplayHelper.sDensity / ratio).toInt(),
                        (containerW / DisplayHelper.sDensity).toInt()
                    )
                    val remote = Remote(streamH.toInt(), streamW.toInt())
                    val pageSize = PageSizeBean(container, remote)
                    val param = gson.toJson(pageSize)
                    whiteBoardCommentWebView?.onPageReSize(param)
                }
            }
            // Only the top and bottom borders show here, matching the bars above and below.
            gnet_whiteboard_layout?.setLeftShow(false)
            gnet_whiteboard_layout?.setRightShow(false)
            gnet_whiteboard_layout?.setTopShow(true)
            gnet_whiteboard_layout?.setBottomShow(true)
        }
    }

    /**
     * Stored and handed to the container.
     */
    fun registerScaleListener(scaleListener: ScaleChangeListener?) {
        this.scaleListener = scaleListener
        whiteBoardContainer?.setScaleListener(scaleListener)
    }

}
