/*
 * Hosts a transparent WebView that loads an annotation page from app assets and passes drawing
 * data both ways between native code and that page's JavaScript. Native callers push events such
 * as figures, clears, page turns, laser updates and role changes into the page through
 * callHandler, using WebApi names. The inner WebViewJavascriptBridge receives the page's calls and
 * hands them to overridable methods. The usual order is: startLoad stores the stream id and loads
 * the page, the page asks getInitParams for sizes and user data, and whiteboardLoaded then runs
 * onPageLoadFinish on the main thread, which sends the initial state and pulls graphics for the
 * current page. streamId, inDrawing, initialed and the stream size are shared by both directions,
 * and the user-role callback registered in init is removed in destory.
 */
package com.cydelix.comment.view

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.helper.DisplayHelper
import com.sellelor.common.utils.postOnMainThread
import com.sellelor.dsbridge.CompletionHandler
import com.sellelor.dsbridge.webview.DWebView
import com.google.gson.Gson
import com.cydelix.comment.bean.CommentUserBean
import com.cydelix.comment.bean.CommetInitBean
import com.cydelix.comment.bean.DelFigureBean
import com.cydelix.comment.bean.LaserBean
import com.cydelix.comment.bean.PageBean
import com.cydelix.comment.jsrequest.GraphicalData
import com.cydelix.comment.jsrequest.LaserDataBean
import com.cydelix.comment.jsrequest.PaintDataBean
import com.cydelix.comment.util.WebApi
import com.cydelix.service.ConfigService
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.service.bean.GNetUser
import com.tang.meetingsdk.utils.TangLogUtil

/**
 * Subclasses decide through isWhiteBoard whether this view is a whiteboard, which changes the init
 * state sent by onPageLoadFinish and the clear rule in getInitParams.
 */
abstract class BaseCommentWebView : DWebView, ICommentWebView {
    companion object {
        const val TAG = "BaseCommentWebView"
    }

    /**
     * loadJs posts through this handler so the script runs on the main looper whichever thread
     * calls loadJs.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var isDebug = false
    var commentJsBridge: CommentJsBridge? = null
    /**
     * onPageLoadFinish sets this on its first run, and it never goes back to false. Until then
     * notifyDataReceived drops incoming figure data instead of queueing it.
     */
    var initialed = false
    /**
     * drawAvailable writes this and onDetachedFromWindow resets it. dispatchTouchEvent only passes
     * touches to the page while it is true.
     */
    var inDrawing = false
    /**
     * startLoad sets this and stopView clears it. onPageLoadFinish and getFigureId look up the
     * comment with whatever value it holds at that moment.
     */
    var streamId: Long? = null
    var currentPage: Int? = null
    /**
     * A value of 0 means no stream size has been reported yet, and getPageWidth and getPageHeight
     * then fall back to the measured view size.
     */
    var streamWidth: Long = 0
    var streamHeight: Long = 0
    val gson: Gson by lazy { Gson() }

    // 从 ServiceManager 获取 UserService，不存在时创建并缓存
    val userService: UserService by lazy {
        // Creates the service by reflection, which needs a public no-argument constructor. It is
        // stored in the shared map so later lookups get the same instance.
        if (ServiceManager.serviceMap[UserService::class.java] == null) {
            ServiceManager.serviceMap[UserService::class.java] = UserService::class.java.newInstance()
        }
        ServiceManager.serviceMap[UserService::class.java] as UserService
    }
    /**
     * Any change to the user's name, host, main speaker or power resends the user's full role JSON
     * through userRoleUpdate, not just the field that changed.
     */
    private val userCallBack = object : UserService.UserServiceCallBack {
        override fun onUserNameChanged(user: GNetUser) {
            userRoleUpdate()
        }

        override fun onHostChanged(oldUser: GNetUser?, newUser: GNetUser?) {
            userRoleUpdate()
        }

        override fun onMainSpeakerChanged(oldUser: GNetUser?, newUser: GNetUser?) {
            userRoleUpdate()
        }

        override fun onUserPowerChanged(user: GNetUser, oldValue: String) {
            userRoleUpdate()
        }

    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // 初始化webview自身配置
        initWebSettings()
        setBackgroundColor(Color.TRANSPARENT) // 非常重要
        // Zeroing the background drawable's alpha as well as setting a transparent colour lets the
        // content under this view show through the annotation layer.
        background?.alpha = 0
        // Stays registered until destory removes it, so role changes reach the page for the whole
        // life of the view.
        userService.addUserCallback(userCallBack)
        // 处理高风险漏洞 禁用密码明文存储
        settings.allowFileAccess = false
        settings.savePassword = false
    }

    fun initWebSettings() {
        setWebContentsDebuggingEnabled(false)
        // A null namespace registers the bridge methods under their bare names for the page to
        // call.
        addJavascriptObject(WebViewJavascriptBridge(), null)
        // 允许webview对文件的操作
        if (isDebug) {
            settings.allowFileAccessFromFileURLs = true
            settings.allowFileAccess = true
            settings.allowUniversalAccessFromFileURLs = true
        }
        settings.javaScriptEnabled = true
        // 处理高风险漏洞 禁用密码明文存储
        settings.allowFileAccess = false
        settings.savePassword = false

        webChromeClient = object : WebChromeClient() {
            // Logs each page console message as level, text and source:line. Returning the
            // superclass result keeps the default handling.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                LogUtil.i(TAG, "[" + consoleMessage?.messageLevel() + "] " + consoleMessage?.message() + "(" + consoleMessage?.sourceId() + ":" + consoleMessage?.lineNumber() + ")")
                return super.onConsoleMessage(consoleMessage)
            }
        }
    }

    /**
     * Runs on the main thread after the page reports whiteboardLoaded. Only the first call sends
     * the init state (true when not a whiteboard) and replays the current drawing mode as "1" or
     * "0". Every call re-reads the current page and pulls its graphics, using page 0 when
     * CurrentPage gives null.
     */
    internal fun onPageLoadFinish() {
        if (!initialed) {
            initialed = true
            commentJsBridge?.getInitState(!isWhiteBoard())
            if (inDrawing) {
                drawAvailable("1")
            } else {
                drawAvailable("0")
            }
        }
        val comment = getComment(streamId)
        if (comment != null) {
            currentPage = comment.CurrentPage()
            LogUtil.i(TAG, "on page load finish: load page: $currentPage")
            comment.PullGraphics(currentPage ?: 0)
        }
    }


    /**
     * 只有处于可绘制状态时才分发触摸事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning false without dispatching means the event is not consumed here, so touches
        // reach whatever lies beneath while drawing is off.
        return if (inDrawing) {
            super.dispatchTouchEvent(ev)
        } else {
            false
        }
    }

    /**
     * webview 渲染进程崩溃时，移除并销毁该 WebView
     */
    private fun onRenderCrashed(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        LogUtil.e(TAG, "webview render error: $detail")
        // Below API 26 the method returns false, reporting the crash as unhandled. Otherwise it
        // detaches and destroys the view and returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // 版本低于 26 时不处理
            return false
        }

        view?.let {
            val parent = view.parent
            // 从父布局中移除该 WebView
            (parent as ViewGroup).removeView(view)
            // 销毁该 WebView
            view.destroy()
        }
        return true
    }

    /**
     * 设置加载的评论id
     * @param streamId Long 评论id
     */
    override fun startLoad(streamId: Long?) {
        // A null id leaves the previous streamId and page unchanged.
        if (streamId == null) {
            return
        }
        LogUtil.i(TAG, "start load: $streamId")
        this.streamId = streamId
        // Once this asset page loads, it calls getInitParams and later whiteboardLoaded on the
        // bridge.
        loadUrl("file:///android_asset/comment/android.html")
    }

    /**
     * 停止加载评论view
     */
    override fun stopView() {
        // After this, onPageLoadFinish and getFigureId pass null to getComment.
        this.streamId = null
    }

    /**
     * 设置是否可绘制，"1" 表示可绘制
     */
    override fun drawAvailable(value: String) {
        // Only the exact string "1" enables drawing; "0", "true" or anything else disables it. The
        // raw string is still forwarded to the page unchanged.
        this.inDrawing = "1" == value
        callHandler(WebApi.drawAvailable.name, arrayOf(value))
    }

    /**
     * 使用画笔或图形
     * @param tools String
     */
    override fun useTools(tools: String?) {
        // A null value sends nothing to the page.
        if (tools == null) {
            return
        }
        TangLogUtil.d("useTools:$tools")
        callHandler(WebApi.useTools.name, arrayOf(tools))
    }

    /**
     * 修改颜色风格
     * @param colorStr String
     */
    override fun changeColorStyle(colorStr: String?) {
        if (colorStr == null) {
            return
        }
        TangLogUtil.d("changeColorStyle:$colorStr")
        callHandler(WebApi.changeColorStyle.name, arrayOf(colorStr))
    }

    /**
     * 加载js语句
     * @param js String
     */
    override fun loadJs(js: String) {
        mainHandler.post {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On API 19 and newer the script is evaluated and its result ignored. Older
                // versions hand the string to loadUrl, where it runs only if it is a javascript:
                // URL.
                evaluateJavascript(js, ValueCallback<String> { })
            } else {
                loadUrl(js)
            }
        }
    }

    override fun setJsBridge(jsBridge: CommentJsBridge?) {
        this.commentJsBridge = jsBridge
    }

    override fun getFigureId(): Long {
        val comment = getComment(streamId)
        // Returns the comment's next serial number, or 0 when streamId has no comment. The
        // bridge's getFigureId returns this same value to the page.
        return comment?.GetNextSerial() ?: 0L
    }

    open fun notifyDataReceived(data: String) {
        // Data that arrives before the first onPageLoadFinish is discarded, not buffered.
        if (initialed) {
            LogUtil.i(TAG, "notifyDataReceived: data=$data")
            callHandler(WebApi.onAddFigure.name, arrayOf(data))
        }
    }

    open fun onClear() {
        LogUtil.i(TAG, "onClear")
        // onClear and clearAll send the same onClear event with no arguments.
        callHandler(WebApi.onClear.name, arrayOf<Any>())
    }

    open fun onDelFigure(shapeInfo: String) {
        LogUtil.i(TAG, "onDelFigure shapeInfo=$shapeInfo")
        // shapeInfo must be JSON with data.figureIds, and only that id list is re-serialized and
        // sent to the page. Malformed JSON makes Gson throw here.
        val delFigureBean = gson.fromJson(shapeInfo, DelFigureBean::class.java)
        callHandler(WebApi.onDelFigure.name, arrayOf(gson.toJson(delFigureBean.data.figureIds)))
    }

    open fun delLaser() {
        LogUtil.i(TAG, "delLaser")
        callHandler(WebApi.delLaser.name, arrayOf<Any>())
    }

    open fun clearAll() {
        LogUtil.i(TAG, "clearAll")
        callHandler(WebApi.onClear.name, arrayOf<Any>())
    }

    open fun onPageReSize(pageInfo: String) {
        callHandler(WebApi.onPageReSize.name, arrayOf(pageInfo))
    }

    override fun turnToPage(streamId: Long, page: Int) {
        val comment = getComment(streamId)
        // A stream without a comment ends the call without telling the page anything.
        comment ?: return
        // Pairs the requested page with the comment's total page count, so the page learns the
        // page number and how many pages exist.
        val pageBean = PageBean(page, comment.PageCount())
        LogUtil.i(TAG, "onTurnToPage : streamId=$streamId, pageBean=${gson.toJson(pageBean)}")
        callHandler(WebApi.onTurnToPage.name, arrayOf(gson.toJson(pageBean)))
    }

    override fun updateLaser(laserData: String) {
        LogUtil.i(TAG, "updateLaser: streamId=$streamId, laserData=$laserData")
        val laserBean = gson.fromJson(laserData, LaserBean::class.java)
        // Only the data part of the parsed laser JSON is forwarded.
        callHandler(WebApi.onUpdateLaserPointer.name, arrayOf(gson.toJson(laserBean.data)))
    }

    override fun onStreamSizeChanged(width: Long, height: Long) {
        // A repeated size does nothing. A new size is only stored, and getInitParams reads it the
        // next time the page asks, so it is not pushed to an already loaded page.
        if (streamWidth == width && streamHeight == height) {
            return
        }
        LogUtil.i(TAG, "pageWidth= $width, pageHeight=$height")
        streamWidth = width
        streamHeight = height
    }

    override fun destory() {
        // The page is told first, while the WebView is still alive. The role callback is then
        // removed so no updates reach the view, and only after that is the WebView destroyed.
        callHandler(WebApi.destory.name, arrayOf())
        userService.removeUserCallback(userCallBack)
        super.destroy()
    }

    abstract fun isWhiteBoard(): Boolean

    /**
     * 更新用户角色
     */
    @Suppress("BooleanLiteralArgument")
    internal fun userRoleUpdate() {
        // A missing host or main speaker counts as false. For example, self id 7, host id 7 and no
        // main speaker give isHost true and isMainSpeaker false.
        val self = userService.getSelf()
        val host = userService.master
        val mainSpeaker = userService.mainSpeaker
        val mid = self.userId
        val isHost = (host != null && mid == host.userId)
        val isMainSpeaker = (mainSpeaker != null && mid == mainSpeaker.userId)
        val user = CommentUserBean(mid, self.userName, isHost, isMainSpeaker)
        val result = gson.toJson(user)
        userRoleUpdate(result)
    }

    /**
     * 通知前端用户角色变化
     */
    override fun userRoleUpdate(userInfo: String) {
        callHandler(WebApi.userRoleUpdate.name, arrayOf(userInfo))
    }

    @Suppress("DEPRECATION")
    override fun onDetachedFromWindow() {
        // The clean-up steps share one try block, so the first one that throws skips the rest.
        // super.onDetachedFromWindow still runs either way.
        try {
            this.stopLoading()
            // Turns touch dispatch off once the view leaves the window.
            inDrawing = false
            // 清除缓存
            this.clearCache(true)
            // 清除表单数据
            this.clearFormData()
            // 清除查找匹配的高亮
            this.clearMatches()
            // 清除证书
            this.clearSslPreferences()
            // 清除正在消失的子视图
            this.clearDisappearingChildren()
            // 清除历史记录
            this.clearHistory()
            // 清除动画
            this.clearAnimation()
            // 移除所有的子视图
            this.removeAllViews()
            // 释放内存
            this.freeMemory()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        super.onDetachedFromWindow()
    }

    /**
     * It is an inner class so its JavaScript-callable methods can read the view's state, measured
     * size and userService.
     */
    inner class WebViewJavascriptBridge {
        /**
         * JS接口getInitParams
         * @param param Any?
         * @param handler CompletionHandler<String>
         */
        @Suppress("unused")
        @JavascriptInterface
        fun getInitParams(param: Any?, handler: CompletionHandler<String>) {
            // Answers the page's init request with JSON describing the self user, the host and
            // speaker flags, the whiteboard flag, page and container sizes, and a clear flag. It
            // needs a laid-out view, because a measuredHeight of 0 turns the ratios into Infinity
            // or NaN.
            val isWhiteBoardValue = isWhiteBoard()
            val self = userService.getSelf()
            val host = userService.master
            val mainSpeaker = userService.mainSpeaker

            val initBean = CommetInitBean()
            val myId = self.userId
            val isHost = (host != null && myId == host.userId)
            val isMainSpeaker = (mainSpeaker != null && myId == mainSpeaker.userId)
            val name = self.userName
            initBean.mySelf = CommetInitBean.User(myId, isSpeaker = isMainSpeaker, isHost = isHost, userName = name)
            initBean.isWhiteboard = isWhiteBoardValue
            initBean.pageWidth = getPageWidth()
            initBean.pageHeight = getPageHeight()

            // 当前的大小应该是屏幕的宽高，宽高比不固定
            val streamRatio: Float = initBean.pageWidth!!.toFloat() / initBean.pageHeight!!
            val measureRatio: Float = measuredWidth.toFloat() / measuredHeight
            val density = DisplayHelper.getDensity(context)
            // When the page is narrower than the view, for example a ratio of 0.5 against 1.0 on a
            // 1000 px tall view at density 2, the height is 500 dp and the width is 500 * 0.5 =
            // 250 dp.
            if (streamRatio < measureRatio) {
                // 视频短短的，以 measureHeight 的比例为主
                initBean.containerWidth = (measuredHeight / density * streamRatio).toInt()
                initBean.containerHeight = (measuredHeight / density).toInt()
            } else {
                // 视频长长的，以 measureWidth 的比例为主
                initBean.containerWidth = (measuredWidth / density).toInt()
                initBean.containerHeight = (measuredWidth / density / streamRatio).toInt()
            }
            // 白板只在第一次加载时清除画板，非白板总是清除
            var needClear = 0
            if (isWhiteBoardValue) {
                if (!ConfigService.hasWhiteBoardUnload()) {
                    ConfigService.setHasWhiteBoardUnload()
                    needClear = 1
                }
            } else needClear = 1
            initBean.clear = needClear.toString()
            val message = Gson().toJson(initBean)
            LogUtil.i(TAG, "getInitParams params :$message")
            handler.complete(message)
        }

        @Suppress("unused")
        @JavascriptInterface
        fun addFigure(data: Any, handler: CompletionHandler<Any>) {
            LogUtil.d(TAG, "addFigure $data")
            // The figure JSON is parsed, and its figureId and the string form of its data are
            // passed on. complete() with no value only acknowledges the call.
            val figureData = gson.fromJson(data.toString(), GraphicalData::class.java)
            onUpdateSceneData(figureData.figureId, figureData.data.toString())
            handler.complete()
        }

        @Suppress("unused")
        @JavascriptInterface
        fun delFigure(figureId: Any, handler: CompletionHandler<Any>) {
            LogUtil.d(TAG, "delFigure $figureId")
            // The id goes through its string form to a Long. A value whose string isn't a plain
            // integer, such as "12.0", makes toLong throw.
            onElementDeleted(figureId.toString().toLong())
            handler.complete()
        }

        @Suppress("unused")
        @JavascriptInterface
        fun pullFigure(currentPageId: Any, handler: CompletionHandler<Any>) {
            // Only a Long argument triggers a pull. Any other type skips it, but the handler still
            // completes.
            if (currentPageId is Long) {
                pullFigure(currentPageId)
            }
            handler.complete()
        }

        @Suppress("unused")
        @JavascriptInterface
        fun addGraffiti(data: Any, handler: CompletionHandler<Any>) {
            LogUtil.d(TAG, "onUpdateDrawData $data")
            val paintData = gson.fromJson(data.toString(), PaintDataBean::class.java)
            onUpdateDrawData(paintData)
            handler.complete()
        }

        @Suppress("unused")
        @JavascriptInterface
        fun addArrowLaser(data: Any, handler: CompletionHandler<Any>) {
            LogUtil.d(TAG, "onAddArrowLaser $data")
            val laserData = gson.fromJson(data.toString(), GraphicalData::class.java)
            onAddArrowLaser(laserData.figureId, laserData.data.toString())
            handler.complete()
        }

        @Suppress("unused")
        @JavascriptInterface
        fun delArrowLaser(data: Any, handler: CompletionHandler<Any>) {
            LogUtil.d(TAG, "onDelArrowLaser $data")
            // Converted through its string form, so the same integer-only rule applies as in
            // delFigure.
            onDelArrowLaser(data.toString().toLong())
            handler.complete()
        }

        @Suppress("unused")
        @JavascriptInterface
        fun delLaserPointer(param: Any?, handler: CompletionHandler<Long>) {
            // This method only logs and acknowledges the call; nothing on the native side is
            // removed.
            LogUtil.d(TAG, "onLaserDeleted")
            handler.complete()
        }

        @Suppress("unused")
        @JavascriptInterface
        fun updateLaserPointer(data: Any, handler: CompletionHandler<Any>) {
            LogUtil.d(TAG, "onUpdateLaserData $data")
            val laserData = gson.fromJson(data.toString(), LaserDataBean::class.java)
            // Only the x and y coordinates are passed on.
            onUpdateLaserData(laserData.x, laserData.y)
            handler.complete()
        }

        @Suppress("unused")
        @JavascriptInterface
        fun getFigureId(param: Any?, handler: CompletionHandler<Long>) {
            handler.complete(getFigureId())
        }

        @Suppress("unused")
        @JavascriptInterface
        fun whiteboardLoaded(param: Any?, handler: CompletionHandler<Long>) {
            LogUtil.d(TAG, "whiteboardLoaded")
            // whiteboardLoaded runs on the calling thread, while onPageLoadFinish is posted to the
            // main thread.
            whiteboardLoaded()
            postOnMainThread(this@BaseCommentWebView) {
                onPageLoadFinish()
            }
            handler.complete()
        }

        private fun getPageWidth(): Int {
            // Before any stream size has been reported, the measured width in pixels is used;
            // otherwise the stream width is cast to Int.
            return if (streamWidth == 0L) {
                measuredWidth
            } else streamWidth.toInt()
        }

        private fun getPageHeight(): Int {
            return if (streamHeight == 0L) {
                measuredHeight
            } else streamHeight.toInt()
        }
    }
}
