/*
 * Hosts an H5 page in an NGBridgeWebView and gives it native features through named bridge
 * handlers, each passing the page's data and CallBackFunction to a plugin. onCreateView calls
 * initWebView, which binds the views, registers every handler, applies the WebView settings and
 * picks what to load from the arguments: a "url", a ".txt" file read through PreviewFileViewModel,
 * or "html" fetched from an IRemoteCaller binder. It then registers activity lifecycle callbacks
 * that tell the page when the app moves between background and foreground. The hosting activity
 * sends back presses, new intents and picked files here through the public methods. onDestroyView
 * undoes the lifecycle registration and destroys the WebView.
 */
package com.talvoria.nova.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.sellelor.common.mvvm.ext.Toasts
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.localH5Path
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.webview.NGWebview
import com.talvoria.nova.IRemoteCaller
import com.talvoria.nova.R
import com.talvoria.nova.base.TAG
import com.talvoria.nova.bean.entity.ModuleEntity
import com.talvoria.nova.databinding.FragmentWebviewBinding
import com.talvoria.nova.jsplugin.BrowserPlugin
import com.talvoria.nova.jsplugin.CameraCountJsPlugin
import com.talvoria.nova.jsplugin.ClipboardPlugin
import com.talvoria.nova.jsplugin.ContactPlugin
import com.talvoria.nova.jsplugin.CopyTextJsPlugin
import com.talvoria.nova.jsplugin.EncodeQRCodePlugin
import com.talvoria.nova.jsplugin.FaceCheckinJsPlugin
import com.talvoria.nova.jsplugin.FaceDetectionJsPlugin
import com.talvoria.nova.jsplugin.FavForwardPlugin
import com.talvoria.nova.jsplugin.GetSettingJSPlugin
import com.talvoria.nova.jsplugin.GetUserInfoPlugin
import com.talvoria.nova.jsplugin.H5DBPJsPlugin
import com.talvoria.nova.jsplugin.HikCameraPreviewJsPlugin
import com.talvoria.nova.jsplugin.IdCardReaderJsPlugin
import com.talvoria.nova.jsplugin.IdcardOcrJsPlugin
import com.talvoria.nova.jsplugin.ImageScannerJsPlugin
import com.talvoria.nova.jsplugin.InvoicePlugin
import com.talvoria.nova.jsplugin.LocationProviderPlugin
import com.talvoria.nova.jsplugin.LogoutJsPlugin
import com.talvoria.nova.jsplugin.MultiplePicturesJsPlugin
import com.talvoria.nova.jsplugin.NGCameraPlugin
import com.talvoria.nova.jsplugin.NoticeSettingPlugin
import com.talvoria.nova.jsplugin.OpenAlbumPlugin
import com.talvoria.nova.jsplugin.OpenFilePlugin
import com.talvoria.nova.jsplugin.OpenFileSystemPlugin
import com.talvoria.nova.jsplugin.PlayVideoPlugin
import com.talvoria.nova.jsplugin.PutUserInfoPlugin
import com.talvoria.nova.jsplugin.RecordingJsPlugin
import com.talvoria.nova.jsplugin.RingUpPlugin
import com.talvoria.nova.jsplugin.RouteToModulePlugin
import com.talvoria.nova.jsplugin.SaveBase64ImagePlugin
import com.talvoria.nova.jsplugin.ScanQRCodePlugin
import com.talvoria.nova.jsplugin.SendSMSPlugin
import com.talvoria.nova.jsplugin.ShowBase64ImagePlugin
import com.talvoria.nova.jsplugin.ShowImagePlugin
import com.talvoria.nova.jsplugin.StartMapPlugin
import com.talvoria.nova.jsplugin.SupportImageScannerJsPlugin
import com.talvoria.nova.jsplugin.TakePhotoPlugin
import com.talvoria.nova.jsplugin.TakeVideoPlugin
import com.talvoria.nova.jsplugin.UpdateBadgerPlugin
import com.talvoria.nova.jsplugin.UploadFilePlugin
import com.talvoria.nova.jsplugin.WIFIInfoJsPlugin
import com.talvoria.nova.ui.PreviewFileViewModel
import com.talvoria.nova.utils.ModelCardUtils
import com.talvoria.nova.utils.NavigationUtils
import com.talvoria.nova.utils.OpenFileByWPSUtil
import com.talvoria.nova.webview.x5.NGBridgeWebView
import com.talvoria.nova.webview.x5.NGBridgeWebViewClient
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.zackratos.ultimatebarx.ultimatebarx.statusBar
import kotlinx.serialization.decodeFromString
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * The code below reads the literal strings "original_url", "url" and "key_is_normal" rather than
 * these constants, so a change here must be matched there.
 */
const val KEY_ORIGINAL_URL = "original_url"
const val KEY_LOAD_URL = "url"
const val KEY_IS_NORMAL = "key_is_normal"

open class WebViewFragment : Fragment() {

    /**
     * This private TAG hides the imported base TAG inside the class, so every log call below uses
     * "WebViewFragment".
     */
    private val TAG = "WebViewFragment"
    private lateinit var binding: FragmentWebviewBinding
    protected lateinit var mWebView: NGBridgeWebView
    private var mFrameLayout: FrameLayout? = null
    private var isInterceptPressBack: Boolean = false
    private var isNormal: Boolean = false
    private lateinit var openFileSystemPlugin: OpenFileSystemPlugin
    private val ngWebview: NGWebview by KoinJavaComponent.inject(NGWebview::class.java)
    private val previewFileViewModel: PreviewFileViewModel by viewModels()

    /**
     * Koin resolves each of these lazily on first access, passing the host activity and this
     * fragment's lifecycle. Plugins whose pluginName is read in registerPlugins are resolved
     * during onCreateView. The rest are resolved on the first call from the page.
     */
    private val takePhotoPlugin: TakePhotoPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val openAlbumPlugin: OpenAlbumPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val scanQRCodePlugin: ScanQRCodePlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val showImagePlugin: ShowImagePlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val showBase64ImagePlugin: ShowBase64ImagePlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val routeToModulePlugin: RouteToModulePlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val ngCameraPlugin: NGCameraPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val encodeQRCodePlugin: EncodeQRCodePlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val takeVideoPlugin: TakeVideoPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val playVideoPlugin: PlayVideoPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val locationProviderPlugin: LocationProviderPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val openFilePlugin: OpenFilePlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val updateBadgerPlugin: UpdateBadgerPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val hikCameraPreviewJsPlugin: HikCameraPreviewJsPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val idcardOcrJsPlugin: IdcardOcrJsPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val checkFaceJsPlugin: FaceDetectionJsPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val faceCheckinJsPlugin: FaceCheckinJsPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val saveBase64ImagePlugin: SaveBase64ImagePlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val multiplePicturesJsPlugin: MultiplePicturesJsPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val settingPlugin: GetSettingJSPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val copyTextJsPlugin: CopyTextJsPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val logoutJsPlugin: LogoutJsPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val idCardReaderJsPlugin: IdCardReaderJsPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val wifiInfoJsPlugin: WIFIInfoJsPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val noticeSettingPlugin: NoticeSettingPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val imageScannerJsPlugin: ImageScannerJsPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val h5DBPJsPlugin: H5DBPJsPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val startMapPlugin: StartMapPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val forwardPlugin: FavForwardPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val supportImageScannerJsPlugin: SupportImageScannerJsPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val putUserInfoPlugin: PutUserInfoPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val cameraCountJsPlugin: CameraCountJsPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    private val recordingJsPlugin: RecordingJsPlugin by inject(parameters = { parametersOf(activity, lifecycle) })
    /**
     * These plugins are rebuilt by their handler on every call from the page, so each field holds
     * only the latest request and its callback.
     */
    private var clipboardPlugin: ClipboardPlugin? = null
    private var contactPlugin: ContactPlugin? = null
    private var uploadFilePlugin: UploadFilePlugin? = null
    private var getUserInfoPlugin: GetUserInfoPlugin? = null
    private var ringUpPlugin: RingUpPlugin? = null
    private var sendSMSPlugin: SendSMSPlugin? = null
    private var invoicePlugin: InvoicePlugin? = null
    private var browserPlugin: BrowserPlugin? = null

    companion object {
        /**
         * Marks the invoice request started by the invoiceInput handler so that onActivityResult
         * can route its answer back.
         */
        private const val INVOICE_REQUEST_CODE = 3
    }

    /**
     * On API 29 and later these callbacks are registered on the host activity and see only its
     * events. On older versions they are registered on the application and count every activity's
     * starts and stops.
     */
    private val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {

        // Each start adds one and each stop removes one. The page is told only when a start makes
        // the count exactly 1 or a stop makes it exactly 0. Starting from 1, the first start after
        // registration gives 2 and sends nothing.
        var activityStartCount = 1

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            NGLog.debug(this.TAG, "onActivityCreated")
        }

        override fun onActivityStarted(activity: Activity) {
            val count = ++activityStartCount
            if (count == 1) {
                // Sends an empty JSON object to the page's handler; the page's reply is only
                // logged.
                mWebView.callHandler("onViewSwitchToForeground", "{}") {
                    NGLog.debug(this.TAG, "onActivityStopped --- APP切换到前台")
                }
            }
        }

        override fun onActivityResumed(activity: Activity) {
            NGLog.debug(this.TAG, "onActivityResumed")
        }

        override fun onActivityPaused(activity: Activity) {
            NGLog.debug(this.TAG, "onActivityPaused")
        }

        override fun onActivityStopped(activity: Activity) {
            val count = --activityStartCount
            if (count == 0) {
                mWebView.callHandler("onViewSwitchToBackground", "{}") {
                    NGLog.debug(this.TAG, "onActivityStopped --- APP切换到后台")
                }
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            NGLog.debug(this.TAG, "onActivitySaveInstanceState")
        }

        override fun onActivityDestroyed(activity: Activity) {
            NGLog.debug(this.TAG, "onActivityDestroyed")
        }
    }

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {

        private var mCustomView: View? = null
        private var mCustomViewCallback: IX5WebChromeClient.CustomViewCallback? = null

        // Grants every origin's location request without asking the user, and the second true asks
        // the engine to keep the grant for later requests.
        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissionsCallback) {
            callback.invoke(origin, true, true)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A null title clears the toolbar title instead of keeping the previous one.
            binding.toolbar.title = title ?: ""
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            NGLog.debug(TAG, "progress=$newProgress")
            // The bar is hidden only at exactly 100; any lower value, including one after a
            // finished load, shows it again.
            if (newProgress == 100) {
                binding.webviewProgressBar.visibility = android.view.View.GONE
            } else {
                binding.webviewProgressBar.visibility = android.view.View.VISIBLE
            }
        }

        // Fullscreen content such as video. If a custom view is already shown, the new one is
        // refused at once through its callback. Otherwise it is added over the page in
        // mFrameLayout and the WebView is hidden. The toolbar is hidden only when it was shown
        // (isNormal), and the screen is forced to landscape.
        override fun onShowCustomView(view: View?, customViewCallback: IX5WebChromeClient.CustomViewCallback?) {
            super.onShowCustomView(view, customViewCallback)
            if (mCustomView != null) {
                customViewCallback?.onCustomViewHidden()
            } else {
                mCustomView = view
                mFrameLayout?.addView(mCustomView)
                mCustomViewCallback = customViewCallback
                mWebView.visibility = View.GONE
                if (isNormal) {
                    binding.toolbar.visibility = View.GONE
                }
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }

        // The WebView and toolbar are restored before the null check, so they come back even when
        // no custom view was tracked. Orientation is then set to portrait, not to whatever it was
        // before.
        override fun onHideCustomView() {
            super.onHideCustomView()
            mWebView.visibility = View.VISIBLE
            if (isNormal) {
                binding.toolbar.visibility = View.VISIBLE
            }
            if (mCustomView == null) {
                return
            }
            mCustomView?.visibility = View.GONE
            mFrameLayout?.removeView(mCustomView)
            mCustomViewCallback?.onCustomViewHidden()
            mCustomView = null
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            super.onHideCustomView()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * binding.lifecycleOwner is set before initWebView so that bindings made while building the
     * view follow the view lifecycle.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWebviewBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        initWebView()
        return binding.root
    }

    /**
     * initView must run first because the lifecycle callbacks call mWebView, a lateinit field that
     * initView assigns.
     */
    fun initWebView() {
        initView()
        // Activity.registerActivityLifecycleCallbacks exists only from API 29, so older versions
        // fall back to the application-wide registration.
        if (Build.VERSION.SDK_INT >= 29) {
            requireActivity().registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        } else requireActivity().application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    fun initView() {
        mWebView = binding.webviewContent
        mFrameLayout = binding.webviewParentLayout
        // Handlers are registered before any content is loaded, so they already exist when the
        // page makes its first bridge call.
        registerPlugins()
        with(mWebView.settings) {
            domStorageEnabled = true
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true)
            setGeolocationEnabled(true)
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            databaseEnabled = true
            allowFileAccess = true
            builtInZoomControls = true
            useWideViewPort = true
            setSupportZoom(true)
            loadWithOverviewMode = true
        }
        mWebView.setRendererPriorityPolicy(0, true)
        // Creates or reuses the app's private "database" directory and uses its path as the
        // WebView database path.
        val dir: String? = context?.getDir("database", 0)?.path
        mWebView.settings.databasePath = dir
        mWebView.settings.userAgentString = ngWebview.userAgent
        mWebView.webChromeClient = mWebChromeClient
        //只对应用自带的页面开启webview中file URL的跨域访问
        crossDomain(arguments?.getString("url")?.startsWith(localH5Path) == true)
        // This is a static switch, so remote debugging is enabled for every WebView in the
        // process, not only this one.
        WebView.setWebContentsDebuggingEnabled(true)
        val arguments = arguments
        if (arguments != null) {
            // A missing type is treated as "url"; any value other than "url" or "html" loads
            // nothing and leaves the WebView blank.
            val type = arguments.getString("type") ?: "url"
            if (type == "url") {
                val url = arguments.getString("url")
                // The ".txt" check is case-sensitive, so "notes.TXT" goes to loadUrl instead of
                // being read by the view model.
                if (url?.endsWith(".txt") == true) {
                    val fileString = previewFileViewModel.getFileString(url)
                    fileString.observe(viewLifecycleOwner) {
                        // The file text is loaded as text/html with no base URL, so any markup
                        // inside it is rendered rather than shown literally.
                        mWebView.loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
                    }
                } else mWebView.loadUrl(url)
            } else if (type == "html") {
                // The HTML comes from the binder object, not from the Bundle itself; the cast
                // throws ClassCastException if that object is not an IRemoteCaller.
                val iBinder = arguments.getBinder("binder")
                if (iBinder != null) {
                    val remoteCaller = iBinder as IRemoteCaller
                    val largeContent = remoteCaller.largeContent()
                    // Encoded without padding before loading as base64, so "hi" becomes "aGk"
                    // instead of "aGk="; a null largeContent gives a null byte array.
                    val encode = Base64.encodeToString(largeContent?.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
                    mWebView.loadData(encode, "text/html", "base64")
                }
            }
        }
        NGLog.debug(TAG, "loadUrl=${mWebView.url}")

        // isNormal decides whether the toolbar is shown, how back presses are handled and whether
        // fullscreen video hides the toolbar.
        isNormal = arguments?.getBoolean("key_is_normal", false) ?: false
        if (isNormal) {
            binding.toolbar.setNavigationOnClickListener {
                activity?.finish()
            }
            // Without original_url, a url naming an existing local file opens in the external
            // viewer, any other url goes to a browser chooser, and no url shows a toast. With
            // original_url, the file is downloaded and then opened.
            binding.toolbar.setOnMenuItemClickListener { item ->
                val url = arguments?.getString("url")
                val originalUrl = arguments?.getString("original_url") ?: ""
                if (originalUrl.isNullOrEmpty()) {
                    if (url != null && File(url).exists()) {
                        val openFileIntent = OpenFileByWPSUtil.getWordFileIntent(requireContext(), url)
                        startActivity(openFileIntent)
                    } else if (url != null) {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivity(Intent.createChooser(intent, "请选择浏览器"))
                    } else with(Toasts) { toast("请稍后...") }
                } else {
                    // Clears earlier observers and remembers the current value, because LiveData
                    // delivers its last value to a new observer at once. This keeps a file from an
                    // earlier tap from being opened again.
                    previewFileViewModel.downloadFileLiveData.removeObservers(viewLifecycleOwner)
                    val staleFile = previewFileViewModel.downloadFileLiveData.value
                    previewFileViewModel.downloadFileLiveData.observe(viewLifecycleOwner) { file ->
                        if (file != null && file !== staleFile) {
                            startActivity(OpenFileByWPSUtil.getWordFileIntent(requireContext(), file.toString()))
                        }
                    }
                    // The download starts only after the observer is attached, so its result
                    // cannot arrive unobserved.
                    previewFileViewModel.downloadFile(requireContext(), originalUrl, "")
                }
                // Returning true marks the menu click as consumed.
                true
            }
            binding.toolbar.visibility = View.VISIBLE
        } else binding.toolbar.visibility = View.GONE
        // Any download the page starts is handed to openUrl as a plain view intent; the user
        // agent, disposition, MIME type and length are ignored.
        mWebView.setDownloadListener { url, _, _, _, _ ->
            val uri = Uri.parse(url)
            openUrl(uri)
        }
        mWebView.webViewClient = object : NGBridgeWebViewClient(mWebView) {

            override fun onReceivedError(
                view: WebView?, errorCode: Int, description: String?, failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                NGLog.debug(TAG, "errorCode=$errorCode, description=$description")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                NGLog.debug(TAG, "onPageFinished url=$url")
                // Once any page has finished loading, back presses on pages that are not normal go
                // to the page's backEvent handler; the flag is never reset to false.
                isInterceptPressBack = true
            }

            override fun onRenderProcessGone(
                view: WebView?, detail: WebViewClient.RenderProcessGoneDetail?
            ): Boolean {
                // Returning true tells the WebView that the app handled the dead renderer, so the
                // app process is not killed along with it; the broken WebView stays in place.
                return true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView, request: WebResourceRequest?
            ): Boolean {
                val purl: Uri? = request?.url
                val scheme = purl?.toString() ?: ""
                return if (scheme.startsWith("yy://") or scheme.startsWith("file") or scheme.startsWith(
                        "http"
                    )
                ) super.shouldOverrideUrlLoading(
                    view, request
                )
                else {
                    try {
                        // A null request gives an empty string, so it reaches this branch, opens
                        // nothing and still returns true.
                        purl?.let { openUrl(it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Catches the failure when no installed app can open the scheme; the
                        // duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(requireActivity(), "打开app失败", 0).show()
                    }
                    true
                }
            }
        }
    }

    /**
     * Starts an activity in a new task for any app that can view the URI; unlike the catch in
     * shouldOverrideUrlLoading, the download listener calls this without a try.
     */
    private fun openUrl(uri: Uri) {
        val intent = Intent("android.intent.action.VIEW").apply {
            data = uri
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 开启或关闭webview中file URL的跨域访问
     */
    private fun crossDomain(enabled: Boolean) {
        try {
            mWebView.settings.setAllowFileAccessFromFileURLs(enabled)
            val clazz: Class<out WebSettings?> = mWebView.settings.javaClass
            val method = clazz.getMethod(
                "setAllowUniversalAccessFromFileURLs",
                Boolean::class.javaPrimitiveType
            )
            method.invoke(mWebView.settings, enabled)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    /**
     * Reading pluginName for a handler's name resolves that injected plugin at this point rather
     * than on the page's first call.
     */
    private fun registerPlugins() {
        mWebView.registerHandler("takePhoto", ::takePhotoHandler)
        mWebView.registerHandler("openAlbum", ::openAlbumHandler)
        mWebView.registerHandler("closeWindow", ::closeWindowHandler)
        mWebView.registerHandler("qrcodeScan", ::scanQRcodeHandler)
        mWebView.registerHandler("showBase64Image", ::showBase64Image)
        mWebView.registerHandler("takeVideo") { data, function ->
            Log.e(TAG, "takeVideo")
            takeVideoPlugin.process(data, function)
        }
        mWebView.registerHandler("playVideo") { data, function ->
            Log.e(TAG, "playVideo")
            playVideoPlugin.process(data, function)
        }
        mWebView.registerHandler("takePhotos") { data, function ->
            Log.e(TAG, "takePhotos")
            ngCameraPlugin.process(data, function)
        }
        mWebView.registerHandler("getCurrentLocation") { data, function ->
            Log.e(TAG, "getCurrentLocation")
            locationProviderPlugin.process(data, function)
        }
        mWebView.registerHandler(hikCameraPreviewJsPlugin.pluginName) { data, function ->
            Log.e(TAG, hikCameraPreviewJsPlugin.pluginName)
            hikCameraPreviewJsPlugin.process(data, function)
        }
        mWebView.registerHandler(multiplePicturesJsPlugin.pluginName) { data, function ->
            Log.e(TAG, multiplePicturesJsPlugin.pluginName)
            multiplePicturesJsPlugin.process(data, function)
        }
        mWebView.registerHandler(saveBase64ImagePlugin.pluginName) { data, function ->
            Log.e(TAG, saveBase64ImagePlugin.pluginName)
            saveBase64ImagePlugin.process(data, function)
        }
        // url and isOpenNewPage are read right after process returns, so only values that process
        // set before returning are used; an empty url leaves the page unchanged.
        mWebView.registerHandler("routeToModule") { data, function ->
            Log.e(TAG, "routeToModule")
            routeToModulePlugin.process(data, function)
            NGLog.debug("WebviewFragment", "routeToModule url=${routeToModulePlugin.url}")
            if (routeToModulePlugin.url.isNotEmpty()) {
                // true:跳转到新页面，false：当前页面加载
                if (routeToModulePlugin.isOpenNewPage) {
                    val bundle = Bundle()
                    bundle.putString("url", routeToModulePlugin.url)
                    bundle.putBoolean("key_is_normal", routeToModulePlugin.isNormal)
                    // Outside X5WebViewActivity a new activity is started with the same Bundle as
                    // extras. Inside it, the destination is pushed onto the same navigation graph,
                    // so the back stack returns here.
                    if (requireActivity() !is X5WebViewActivity) {
                        with(Intent(context, X5WebViewActivity::class.java)) {
                            putExtras(bundle)
                            context?.startActivity(this)
                        }
                    } else requireActivity().findNavController(R.id.fragment_container).navigate(R.id.webviewFragment, bundle)
                } else {
                    mWebView.loadUrl(routeToModulePlugin.url)
                }
            }
        }

        mWebView.registerHandler("encodeQRCode") { data, function ->
            Log.e(TAG, "encodeQRCode")
            encodeQRCodePlugin.process(data, function)
        }
        mWebView.registerHandler("ringUp") { data, function ->
            Log.e(TAG, "ringUp")
            // A new RingUpPlugin is built on each call, and its intent is started directly from
            // this fragment.
            ringUpPlugin = RingUpPlugin(data, requireActivity(), function)
            startActivity(ringUpPlugin?.intent)
        }
        mWebView.registerHandler("sendSMS") { data, function ->
            Log.e(TAG, "sendSMS")
            sendSMSPlugin = SendSMSPlugin(data, requireActivity(), function)
            startActivity(sendSMSPlugin?.intent)
        }
        // Unlike the intent-based handlers, the upload plugin does its work itself through
        // uploadFile, answering through the stored callback.
        mWebView.registerHandler("upload") { data, function ->
            Log.e(TAG, "upload data=$data")
            uploadFilePlugin = UploadFilePlugin(data, requireActivity(), function)
            uploadFilePlugin?.uploadFile()
        }
        mWebView.registerHandler("getUserInfo") { data, function ->
            Log.e(TAG, "getUserInfo")
            getUserInfoPlugin = GetUserInfoPlugin(data, requireActivity(), function)
            getUserInfoPlugin?.getUserInfo()
        }
        mWebView.registerHandler(putUserInfoPlugin.pluginName) { data, function ->
            Log.e(TAG, "putUserInfo")
            putUserInfoPlugin.process(data, function)
        }
        mWebView.registerHandler(cameraCountJsPlugin.pluginName) { data, function ->
            NGLog.debug(TAG, "cameraCountJsPlugin data=$data")
            cameraCountJsPlugin.process(data, function)
        }
        mWebView.registerHandler("openFile") { data, function ->
            Log.e(TAG, "openFile")
            openFilePlugin.process(data, function)
        }
        mWebView.registerHandler("updateBadger") { data, function ->
            Log.e(TAG, "updateBadger")
            updateBadgerPlugin.process(data, function)
        }
        mWebView.registerHandler("showImage") { data, function ->
            Log.e(TAG, "showImage")
            showImagePlugin.process(data, function)
        }
        // The plugin is stored first, so that openFileSystem(uri) can hand it the picked file. The
        // picker launches only when the host is X5WebViewActivity; otherwise no file is ever
        // chosen.
        mWebView.registerHandler("openFileSystem") { data, function ->
            Log.e(TAG, "openFileSystem")
            openFileSystemPlugin = OpenFileSystemPlugin(data, requireActivity(), function)
            (requireActivity() as? X5WebViewActivity)?.registerFileSystem?.launch("*/*")
        }
        mWebView.registerHandler("invoiceInput") { data, function ->
            Log.e(TAG, "invoiceInput")
            invoicePlugin = InvoicePlugin(data, requireActivity(), function)
            // The result comes back to onActivityResult under INVOICE_REQUEST_CODE, where the
            // stored invoicePlugin answers the page.
            startActivityForResult(invoicePlugin?.intent, INVOICE_REQUEST_CODE)
        }
        mWebView.registerHandler("clipboardCopy") { data, function ->
            Log.e(TAG, "clipboardCopy")
            clipboardPlugin = ClipboardPlugin(data, requireActivity(), function)
            clipboardPlugin?.copy()
        }
        mWebView.registerHandler("showContactCard") { data, function ->
            Log.e(TAG, "showContactCard")
            contactPlugin = ContactPlugin(data, requireActivity(), function)
            startActivity(contactPlugin?.intent)
        }
        mWebView.registerHandler(settingPlugin.pluginName) { data, function ->
            Log.e(TAG, "getSettingInfo")
            settingPlugin.process(data, function)
        }
        mWebView.registerHandler("openWebBrowser") { data, function ->
            Log.e(TAG, "openWebBrowser")
            browserPlugin = BrowserPlugin(data, requireActivity(), function)
            startActivity(browserPlugin?.intent)
        }
        mWebView.registerHandler("scanIDCard") { data, function ->
            Log.e(TAG, "scanIDCard")
            idcardOcrJsPlugin.process(data, function)
        }
        mWebView.registerHandler("checkFace") { data, function ->
            Log.e(TAG, "checkFace")
            checkFaceJsPlugin.process(data, function)
        }
        mWebView.registerHandler("faceCheckin") { data, function ->
            Log.e(TAG, "faceCheckin")
            faceCheckinJsPlugin.process(data, function)
        }
        mWebView.registerHandler(copyTextJsPlugin.pluginName) { data, function ->
            Log.e(TAG, "${copyTextJsPlugin.pluginName} data=$data")
            copyTextJsPlugin.process(data, function)
        }
        mWebView.registerHandler(logoutJsPlugin.pluginName) { data, function ->
            Log.e(TAG, logoutJsPlugin.pluginName)
            logoutJsPlugin.process(data, function)
        }
        mWebView.registerHandler(idCardReaderJsPlugin.pluginName) { data, function ->
            Log.e(TAG, idCardReaderJsPlugin.pluginName)
            idCardReaderJsPlugin.process(data, function)
        }
        mWebView.registerHandler(h5DBPJsPlugin.pluginName) { data, function ->
            Log.e(TAG, h5DBPJsPlugin.pluginName)
            h5DBPJsPlugin.process(data, function)
        }
        // Decodes the page's JSON into a ModuleEntity and opens that module. Any exception, from
        // bad JSON or from enterModel, answers "false" instead of failing the bridge call.
        mWebView.registerHandler("navigator") { data, function ->
            try {
                val moduleEntity = defaultJson.decodeFromString<ModuleEntity>(data)
                ModelCardUtils.enterModel(requireContext(), requireActivity(), moduleEntity)
                function.onCallBack("true")
            } catch (e: Exception) {
                function.onCallBack("false")
            }
        }
        mWebView.registerHandler(wifiInfoJsPlugin.pluginName) { data, function ->
            Log.e(TAG, wifiInfoJsPlugin.pluginName)
            wifiInfoJsPlugin.process(data, function)
        }
        mWebView.registerHandler(noticeSettingPlugin.pluginName) { data, function ->
            Log.e(TAG, noticeSettingPlugin.pluginName)
            noticeSettingPlugin.process(data, function)
        }
        mWebView.registerHandler(imageScannerJsPlugin.pluginName) { data, function ->
            Log.e(TAG, imageScannerJsPlugin.pluginName)
            imageScannerJsPlugin.process(data, function)
        }
        mWebView.registerHandler(startMapPlugin.pluginName) { data, function ->
            Log.e(TAG, startMapPlugin.pluginName)
            startMapPlugin.process(data, function)
        }
        mWebView.registerHandler(forwardPlugin.pluginName) { data, function ->
            Log.e(TAG, "${forwardPlugin.pluginName}:$data")
            forwardPlugin.process(data, function)
        }
        mWebView.registerHandler(supportImageScannerJsPlugin.pluginName) { data, function ->
            Log.e(TAG, "${supportImageScannerJsPlugin.pluginName}:$data")
            supportImageScannerJsPlugin.process(data, function)
        }
        mWebView.registerHandler(recordingJsPlugin.pluginName) { data, function ->
            Log.e(TAG, "${recordingJsPlugin.pluginName}:$data")
            recordingJsPlugin.process(data, function)
        }
    }

    /**
     * Called by the host activity's onNewIntent; only the ID card reader plugin receives the
     * intent.
     */
    fun onNewIntent(intent: Intent?) {
        idCardReaderJsPlugin.newIntent(intent)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The invoice scan started by invoiceInput answers the page here.
        if (requestCode == INVOICE_REQUEST_CODE) {
            invoicePlugin?.onResult(resultCode, data)
        }
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return super.shouldShowRequestPermissionRationale(permission)
    }

    /**
     * Pages that are not normal and have finished a load leave back handling to their own
     * backEvent handler. Otherwise the WebView history is walked back, and the activity finishes
     * only when there is no history left.
     */
    fun onBackPressed() {
        if (!isNormal && isInterceptPressBack) {
            mWebView.callHandler("backEvent", "{}") { result ->
                NGLog.debug(TAG, "result=$result")
            }
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack()
            } else requireActivity().finish()
        }
    }

    private fun takePhotoHandler(data: String, callBackFunction: CallBackFunction) {
        Log.e(TAG, "takePhotoHandler")
        takePhotoPlugin.process(data, callBackFunction)
    }

    private fun openAlbumHandler(data: String, callBackFunction: CallBackFunction) {
        Log.e(TAG, "openAlbumHandler")
        openAlbumPlugin.process(data, callBackFunction)
    }

    /**
     * The page is answered with success before the fragment goes away. If the navigation back
     * stack has nothing to pop, the whole activity finishes.
     */
    private fun closeWindowHandler(data: String, callBackFunction: CallBackFunction) {
        Log.e(TAG, "closeWindowHandler = $data")
        callBackFunction.onCallBack("{\"isSuccess\":true}")
        if (!NavigationUtils.popBackStack(this)) activity?.finish()
    }

    private fun showBase64Image(data: String, callBackFunction: CallBackFunction) {
        Log.e(TAG, "showBase64Image")
        showBase64ImagePlugin.process(data, callBackFunction)
    }

    override fun onResume() {
        super.onResume()
        if (isNormal) {
            statusBar {
                setColor(ContextCompat.getColor(requireContext(), R.color.title_blue))
                setLight(false)
            }
        }
    }

    private fun scanQRcodeHandler(data: String, callBackFunction: CallBackFunction) {
        Log.e(TAG, "scanQRcodeHandler")
        scanQRCodePlugin.process(data, callBackFunction)
    }

    /**
     * Called by X5WebViewActivity with the picked file. It requires an earlier openFileSystem call
     * from the page; otherwise the lateinit field throws UninitializedPropertyAccessException.
     */
    fun openFileSystem(uri: Uri) {
        openFileSystemPlugin.openFileSystem(uri)
    }

    /**
     * Unregisters through the same API-level branch used to register, so the callbacks are removed
     * from the same object. The WebView is then destroyed and taken out of contentLayout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (Build.VERSION.SDK_INT >= 29) {
            requireActivity().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
        } else {
            requireActivity().application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
        }
        mWebView.destroy()
        binding.contentLayout.removeView(mWebView)
    }
}
