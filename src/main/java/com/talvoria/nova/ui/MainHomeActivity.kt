/*
 * Hosts the signed-in home screen: onCreate either hands off to LoginActivity or runs the login
 * path through MainViewModel, then sets up push SDKs, the view-model observers in initObserve and
 * the bottom navigation. Most UI reacts to MainViewModel LiveData (update checks, warning alerts,
 * badge counts, bottom menu entries), while download progress, clock-in results and bottom-menu
 * refreshes arrive as NGMessage events in the @Subscribe methods. Updates flow checkUpdate →
 * checkVersionHandler → downloadApkUrl → showDialog → startDownloading → NGDownloadService, whose
 * progress returns through downloadMsg. The companion flag loginFinished is shared with
 * AutoLoginWebObserver and gates warning fetches in onResume.
 */
package com.talvoria.nova.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.sellelor.common.mvvm.ext.Toasts
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.common.eventbus.Subscribe
import com.huawei.hms.push.HmsMessaging
import com.talvoria.app.shared.api.response.CheckVersionResponse
import com.talvoria.app.shared.api.response.GetMyAlertMsgListRecord
import com.talvoria.app.shared.currentDateTime
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.service.BottomNavigationType
import com.talvoria.app.shared.service.ClockInLateData
import com.talvoria.app.shared.service.ClockInLateDataJump
import com.talvoria.app.shared.toBase64
import com.talvoria.nova.BuildConfig
import com.talvoria.nova.R
import com.talvoria.nova.app.AppApplication
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.base.getTAG
import com.talvoria.nova.config.BottomEntity
import com.talvoria.nova.databinding.ActivityMainBinding
import com.talvoria.nova.databinding.BadgeNumTextBinding
import com.talvoria.nova.message.NGMessage
import com.talvoria.nova.push.NGPush
import com.talvoria.nova.service.AndroidAutoClockService
import com.talvoria.nova.service.DownloadingData
import com.talvoria.nova.service.NGDownloadService
import com.talvoria.nova.ui.components.NGAutoClockInDialog
import com.talvoria.nova.ui.components.NGDownloadingDialog
import com.talvoria.nova.ui.components.NGLoadingDialog
import com.talvoria.nova.ui.components.NGSimpleDialog
import com.talvoria.nova.ui.components.NGWarningMessageDialog
import com.talvoria.nova.ui.login.LoginActivity
import com.talvoria.nova.utils.ModelCardUtils
import com.talvoria.nova.utils.NGEventBus
import com.talvoria.nova.utils.PermissionUtil
import com.talvoria.nova.utils.WIFIManagerUtil
import com.talvoria.nova.utils.WatermarkManager
import com.talvoria.nova.utils.setupWithNavController
import com.umeng.commonsdk.UMConfigure
import com.xiaomi.mipush.sdk.MiPushClient
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import com.zackratos.ultimatebarx.ultimatebarx.statusBar
import java.net.URLEncoder
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.json.JSONObject

/**
 * MessageActivity writes these keys as literals; renaming one means changing both.
 */
const val NAVIGATOR_MODULE = "pushData"
const val NAVIGATOR_MODULE_DIR = "moduleDir"
/**
 * Read back by the bottomDatas observer with the literal "navigatorId"; any non-zero value opens
 * nav_message.
 */
const val NAVIGATOR_ID = "navigatorId"

/**
 * Checked in onCreate by its literal key; true skips both the canAutoLogin check and the
 * auto-login call.
 */
const val BUNDLE_FROM_LOGIN = "from_login"
/**
 * Read in onCreate as an Int by its literal key; 1 posts true to loginChangePassword, any other
 * value (a missing key reads as 0) posts false.
 */
const val CHANGE_PASSWORD = "change_password"

/**
 * The launcher's name in the push SDKs' badge calls.
 */
typealias MainActivity = MainHomeActivity

@ExperimentalCoroutinesApi
class MainHomeActivity : NGBaseActivity() {

    companion object {
        /**
         * Shared with AutoLoginWebObserver: reset to false in every onCreate and set true once
         * login completes, so onResume requests warning alerts only after that. Because it lives
         * in the companion, a new instance sees the previous instance's value until its own
         * onCreate resets it.
         */
        var loginFinished: Boolean = false
    }

    /**
     * Created once in onCreate and reused by showWarningDialog for every record of a list, so the
     * list is walked in one dialog instead of stacking dialogs.
     */
    private var warningMessageDialog: NGWarningMessageDialog? = null

    /**
     * Assigned in onCreate before the possible redirect to LoginActivity, so onDestroy's isShowing
     * check finds it initialized on that path too.
     */
    private lateinit var checkUpdateLoading: NGLoadingDialog

    /**
     * Non-null while a foreground download is on screen; showDialog skips new update prompts while
     * it is showing, and downloadMsg, showDownloadErrorDialog and onDestroy dismiss it.
     */
    private var downloadDialog: NGDownloadingDialog? = null

    private lateinit var binding: ActivityMainBinding

    /**
     * Assigned in setupBottomNavBar; the bottomDatas observer depends on it, which is why
     * getBottomSetting is only called after the assignment.
     */
    private lateinit var navController: NavController

    /**
     * Public so AutoLoginWebObserver can reach connect and versionAdapterFactoryService.
     */
    val viewModel: MainViewModel by viewModels()

    /**
     * One Intent instance for the whole activity: mWIFIManagerUtil puts the WIFI_MESSAGE extra on
     * it before each startService, and onDestroy stops the service with the same intent.
     */
    val autoClockServiceIntent by lazy {
        Intent(this@MainHomeActivity, AndroidAutoClockService::class.java)
    }

    /**
     * Built on the first clock-in event and reused for both the on-time and late dialogs, so each
     * show call reconfigures type, buttons, title and message.
     */
    private val ngAutoClockInDialog: NGAutoClockInDialog by lazy {
        NGLog.debug("MainHomeActivity", "init NGAutoClockInDialog")
        NGAutoClockInDialog(this)
    }

    private val mWIFIManagerUtil: WIFIManagerUtil by lazy {
        // The callback gets the current Wi-Fi info or null; with null the service is still
        // started, but with an empty WIFI_MESSAGE bundle.
        WIFIManagerUtil(this, this) {
            NGLog.debug("MainHomeActivity", "init mWIFIManagerUtil")
            val bundle = Bundle()
            it?.let {
                var ssid = it.ssid
                // Quoted names lose their surrounding quotes, so a value wrapped in double quotes
                // is stored without them while an unquoted name is kept as is.
                if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    ssid = ssid.subSequence(1, ssid.length - 1).toString()
                }
                bundle.putString("SSID", ssid)
                // A null BSSID is stored as an empty string, so the key exists whenever SSID does.
                bundle.putString("BSSID", it.bssid ?: "")
            }
            autoClockServiceIntent.putExtra("WIFI_MESSAGE", bundle)
            startService(autoClockServiceIntent)
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both bars are set not to fit the window, so the layout draws underneath the status and
        // navigation bars.
        statusBar {
            fitWindow = false
        }

        navigationBar {
            fitWindow = false
        }
        val TAG = getTAG(this@MainHomeActivity)
        NGLog.debug(TAG, "mainActivity=${getIntentData(intent)}")

        // Reset before anything else so onResume does not fetch warnings until this instance has
        // finished logging in.
        loginFinished = false
        binding = DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)
            .apply {
                lifecycleOwner = this@MainHomeActivity
            }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        loading.setMessage("", R.string.login_ing)
        checkUpdateLoading =
            NGLoadingDialog(binding.root.context, "正在检测更新")
        // Not cancelable, so the only way out is one of the two buttons, which step through the
        // warning list.
        warningMessageDialog = NGWarningMessageDialog(this@MainHomeActivity).cancelable(false)

        // Missing extras count as false, which routes the launch through canAutoLogin.
        val isMyself = (intent.extras?.getBoolean("from_login") ?: false)
        // Runs only when the intent has extras; without a change_password key getInt returns 0 and
        // false is posted.
        intent.extras?.run {
            viewModel.loginChangePassword.postValue(
                getInt("change_password") == 1
            )
        }
        // The meeting module starts before the login screen opens, so that its app-state
        // tracking counts every screen started after it.
        (application as? AppApplication)?.initCydeLix()
        // Without a fresh login, and when canAutoLogin returns false, the activity opens
        // LoginActivity and returns before any SDK, observer or navigation setup.
        if (!isMyself && !viewModel.canAutoLogin()) {
            startActivity(Intent(applicationContext, LoginActivity::class.java))
            finish()
            return
        }
        //初始化友盟推送
        UMConfigure.init(
            applicationContext,
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )


        //开启华为推送自动初始化
        HmsMessaging.getInstance(this).setAutoInitEnabled(true)

        // Whatever value is emitted, both Mi Push and HMS push are switched on; the value itself
        // is not read.
        viewModel.isOpenNotification.observe(this) {
            MiPushClient.enablePush(this)//强制打开推送
            HmsMessaging.getInstance(this).turnOnPush()//强制打开推送
        }
        viewModel.showIsOpenNotification()

        viewModel.isShowPermissionDialog.observe(this) {
            if (it == true)
                showNoticePermission()
        }
        // loadShowPermissionDialog decides whether isShowPermissionDialog emits true and opens the
        // push-permission prompt.
        viewModel.loadShowPermissionDialog()
        (application as? AppApplication)?.initSdk()

        // Registered after the redirect check, so a launch sent to LoginActivity never attaches
        // these observers.
        initObserve()

        // Wrapped in a lambda so the auto clock-in observer is attached only once login has
        // finished, in either branch below.
        val observeNeedAutoClockIn = {
            viewModel.getNeedAutoClockIn().observe(this@MainHomeActivity) {
                if (it == true) {
                    autoClockIn()
                }
            }
        }

        // true means a fresh login: connect runs directly and login is marked finished at once.
        // Otherwise invokeAutoLogin decides; web-app builds hand its result to
        // AutoLoginWebObserver, other builds use the inline observer.
        when (isMyself) {
            false -> if (BuildConfig.IS_WEB_APP) viewModel.invokeAutoLogin(BuildConfig.IS_SAAS_LOGIN).observe(this@MainHomeActivity, AutoLoginWebObserver(this@MainHomeActivity))
            else viewModel.invokeAutoLogin(BuildConfig.IS_SAAS_LOGIN).observe(
                this@MainHomeActivity
            ) {


                // Same split as AutoLoginWebObserver, except that true stays on this screen after
                // connecting, and false also forwards a share intent, fetches warnings,
                // initialises the watermark and starts the clock-in observer.
                if (it == true) {
                    loading.show()
                    viewModel.connect()
                } else {

                    loginFinished = true

                    loading.dismiss()

                    NGEventBus.getInstance().post(NGMessage("finish_login"))

                    // A launch via ACTION_SEND reaches ReceiveSharedActivity only after login has
                    // finished.
                    if (intent?.action == Intent.ACTION_SEND) {
                        enterSharedActivity(intent)
                    }
                    viewModel.getWarningMessageAlert()
                    WatermarkManager.init()

                    observeNeedAutoClockIn.invoke()

                }
            }
            else -> {
                // The fresh-login path connects without showing the loading dialog and does not
                // fetch warnings here; onResume does that once loginFinished is true.
                viewModel.connect()

                loginFinished = true
                NGEventBus.getInstance().post(NGMessage("finish_login"))
                if (intent?.action == Intent.ACTION_SEND) {
                    enterSharedActivity(intent)
                }
                WatermarkManager.init()

                observeNeedAutoClockIn.invoke()
            }
        }

        // Runs on every path past the redirect, including the web-app path, whose observer
        // finishes the activity later.
        setupBottomNavBar()
        // 声明版本号
        val packageInfo = packageManager.getPackageInfo(this@MainHomeActivity.packageName, 0)
        // Stored on the view model, where the version check can read it.
        viewModel.versionName = packageInfo.versionName

    }

    /**
     * 询问是否开启即时推送所需的权限
     */
    @SuppressLint("BatteryLife")
    private fun showNoticePermission(){
        NGSimpleDialog(this@MainHomeActivity)
            .setMessage("开启即时推送服务需要获取设备信息(电话权限),是否开启")
            .negativeButton(text = "否") {
                it.dismiss()
                // Both answers call hiddenPermissionDialog, so the prompt counts as handled
                // whatever the user picks.
                viewModel.hiddenPermissionDialog()
            }
            .positiveButton(text = "是") {
                it.dismiss()
                checkPermissions()
                viewModel.hiddenPermissionDialog()
            }
            .show()
    }

    /**
     * Requests whatever NGPush reports missing plus phone-state and storage permissions in one
     * launch; the result callback acts only when ACCESS_COARSE_LOCATION is among the requested
     * keys.
     */
    private fun checkPermissions() {
        val lackPermissions = NGPush.checkPermission(this@MainHomeActivity)
        // addAll needs NGPush.checkPermission to return a mutable list.
        lackPermissions.addAll(arrayListOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
        activityResultLauncher.launch(lackPermissions.toTypedArray())
    }

    private fun setupBottomNavBar() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        // The layout must hold a NavHostFragment with id R.id.fragment, or this cast throws.
        navController = navHostFragment.navController
        //添加去除 icon 染色
        binding.mainBottomNavView.itemIconTintList = null

        // Each child is treated as the menu container; returning true from the listener consumes
        // the long press on each of its first menu.size() items.
        binding.mainBottomNavView.children.forEach { view ->
            val bottomNavigation = view as ViewGroup
            for (i in 0 until binding.mainBottomNavView.menu.size()) {
                //取消了长按tip的显示效果
                bottomNavigation.getChildAt(i)
                    .setOnLongClickListener {
                        true
                    }
            }
        }

        // The bar is hidden for the listed destinations and shown for all others; a new
        // destination that should hide it must be added to this list.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.messageSetFragment
                || destination.id == R.id.aboutFragment
                || destination.id == R.id.feedbackFragment
                || destination.id == R.id.cardChangeFragment
                || destination.id == R.id.nativeMoreFragment
                || destination.id == R.id.uploadFilesFragment
                || destination.id == R.id.orgCheckFragment
                || destination.id == R.id.commonMoreFragment
                || destination.id == R.id.changePasswordFragment
                || destination.id == R.id.shareQRCodeFragment
                || destination.id == R.id.navigationSettingFragment
                || destination.id == R.id.showQRCodeFragment
                || destination.id == R.id.searchFragment
                || destination.id == R.id.deviceInformationFragment
            ) {
                binding.mainBottomNavView.visibility = View.GONE
            } else {
                binding.mainBottomNavView.visibility = View.VISIBLE
            }
        }

        // The menu configuration comes back through bottomDatas in initObserve, which needs
        // navController from above.
        viewModel.getBottomSetting(binding.root.context)

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first; checkUpdate returns early for store builds.
        checkUpdate()
        if (loginFinished)
            viewModel.getWarningMessageAlert()
        // Badge counts are refreshed on every resume as well.
        unReadNoticeMessage()
    }

    fun unReadNoticeMessage() {
        // The count comes back through noticeCountMessage and is drawn as the NOTIFY badge.
        viewModel.queryNoticeMessageCount()
    }

    private fun showDialog(checkUpdateResponse: CheckVersionResponse) {
        viewModel.run {
            // Clearing the value makes the downloadApkUrl observer run again with null, which only
            // dismisses checkUpdateLoading, and keeps a later observer from showing this prompt a
            // second time.
            downloadApkUrl.value = null
        }
        // A download already on screen suppresses any new update prompt.
        if (downloadDialog?.isShowing == true) {
            return
        }


        // Without write-storage permission only a toast appears; nothing here requests the
        // permission.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            Toast.makeText(
                this,
                "app更新需要读写文件权限",
                Toast.LENGTH_LONG
            ).show()
            return
        } else {
            // update true is the forced case: the dialog cannot be cancelled and offers only
            // logging out or downloading.
            if (checkUpdateResponse.update) {
                MaterialAlertDialogBuilder(this)
                    .setTitle("检测到强制更新")
                    .setMessage(checkUpdateResponse.describe)
                    .setNeutralButton("退出登录") { dialog, _ ->
                        dialog.dismiss()
                        logout()
                    }
                    .setPositiveButton("更新") { _, _ ->
                        startDownloading(checkUpdateResponse.downloadAddress, true)
                    }
                    .setCancelable(false)
                    .show()
            } else {
                // The optional prompt can be cancelled; its neutral button still starts a
                // download, but Wi-Fi only and in the background without a progress dialog, while
                // the positive button downloads in the foreground.
                MaterialAlertDialogBuilder(this)
                    .setTitle("检测到可选更新")
                    .setMessage(checkUpdateResponse.describe)
                    .setNeutralButton("忽略") { dialog, _ ->
                        dialog.dismiss()
                        startDownloading(
                            checkUpdateResponse.downloadAddress,
                            isOnlyWifiDownload = true,
                            isBackgroundDownload = true
                        )
                    }
                    .setPositiveButton("更新") { dialog, _ ->
                        dialog.dismiss()
                        startDownloading(checkUpdateResponse.downloadAddress)
                    }
                    .setCancelable(true)
                    .show()
            }
        }
    }

    private fun initObserve() = viewModel.run {
        // Only false acts, by sending the user back to LoginActivity; true and null are ignored.
        loggedIn.observe(this@MainHomeActivity) {
            when (it) {
                false -> {
                    Toast.makeText(this@MainHomeActivity, "登录失败", Toast.LENGTH_LONG).show()
                    loading.dismiss()
                    startActivity(Intent(applicationContext, LoginActivity::class.java))
                    finish()
                }
                else -> {}
            }
        }

        loginSuccess.observe(this@MainHomeActivity) {
        }

        // Non-null values open the update prompt; every emission, null included, closes the
        // checking spinner.
        downloadApkUrl.observe(this@MainHomeActivity) {
            if (it != null) {
                showDialog(it)
            }
            checkUpdateLoading.dismiss()
        }
        showToastLiveData.observe(this@MainHomeActivity) {
            with(Toasts) { this@MainHomeActivity.toast(it) }
        }
        // With null the dialog is still shown but keeps its previous title and message; a non-null
        // list starts at its first record.
        warningMessage.observe(this@MainHomeActivity) {
            warningMessageDialog?.show()
            showWarningDialog(0, it ?: return@observe)
        }
        noticeCountMessage.observe(this@MainHomeActivity) {
            setBottomNavBadgeNumber(BottomNavigationType.NOTIFY, it.toInt())
        }
        allCornerMarkNumber.observe(this@MainHomeActivity) {
            setBottomNavBadgeNumber(BottomNavigationType.WORK, it)
        }
        // Rebuilds the bottom menu from scratch: badge views at child index 2 of each item are
        // removed first (items without one throw and are skipped), then the menu is cleared and
        // refilled in list order.
        bottomDatas.observe(this@MainHomeActivity) { list ->
            (binding.mainBottomNavView.menuView as BottomNavigationMenuView).children.forEach {
                try {
                    (it as BottomNavigationItemView).removeViewAt(2)
                } catch (e: Exception) {
                }
            }
            binding.mainBottomNavView.menu.clear()
            list?.forEach {
                it?.apply {
                    // Null entries are skipped; each item takes its id, name and icon from the
                    // entry.
                    binding.mainBottomNavView.menu.add(0, id, Menu.CATEGORY_SECONDARY, name).setIcon(icon)
                }
            }
            // Badges are requested again because the removal above dropped the old badge views.
            viewModel.updateWorkBadgeNumber()
            unReadNoticeMessage()

            binding.mainBottomNavView.setupWithNavController(navController)

            // Selects the first entry unless it is already selected, so the start tab follows the
            // order of the list.
            list?.getOrNull(0)?.id?.run {
                if (binding.mainBottomNavView.selectedItemId != this) {
                    binding.mainBottomNavView.selectedItemId = this
                }
            }
            // Read from the launch intent on every emission: 0 (also what a missing extra returns)
            // only logs, and any other value opens nav_message.
            val id = intent.getIntExtra("navigatorId", 0)
            if (id == 0) {
                NGLog.debug(getTAG(this@MainHomeActivity), "id=错误")
                return@observe
            }
            when (id) {
                else -> {
                    NGLog.debug(getTAG(this@MainHomeActivity), "navigate_message")
                    navController.navigate(R.id.nav_message)
                }
            }


        }
    }

    @Subscribe
    private fun dealBottomNavigation(message: NGMessage<List<BottomEntity?>>) {
        // Refetches the bottom configuration when the bar settings change; the message's data list
        // is not used.
        if (message.message == "bottom_navigation_setting") {
            viewModel.getBottomSetting(binding.root.context)
        }
    }

    /**
     * Fills the shared dialog with record num and recurses from the button handlers: both buttons
     * move to num + 1 until the last record, then dismiss and post finish_warning_dialog, and only
     * the positive one marks the record read by phId. Example: with 3 records the title goes
     * (1/3), (2/3), (3/3), and the third press closes the dialog.
     */
    @SuppressLint("SetTextI18n")
    internal fun showWarningDialog(num: Int, warningList: List<GetMyAlertMsgListRecord>) {
        // num must be a valid index into warningList; the warningMessage observer starts at 0.
        val warning = warningList[num]
        warningMessageDialog
            ?.setTitle("预警消息（${num + 1}/${warningList.size}）")
            ?.setMessage(warning.msg)
            ?.positiveButton(
                text = "我知道了",
                click = {
                    viewModel.setWarningMessageRead(warning.phId)
                    if (num + 1 < warningList.size) {
                        showWarningDialog(num + 1, warningList)
                    } else {
                        warningMessageDialog?.dismiss()
                        NGEventBus.getInstance().post(NGMessage("finish_warning_dialog"))
                    }
                }
            )
            ?.negativeButton(
                text = "忽略",
                click = {
                    if (num + 1 < warningList.size) {
                        showWarningDialog(num + 1, warningList)
                    } else {
                        warningMessageDialog?.dismiss()
                        NGEventBus.getInstance().post(NGMessage("finish_warning_dialog"))
                    }
                }
            )
    }

    fun showInstallDialog(uri: Uri) {
        NGSimpleDialog(this@MainHomeActivity)
            .setMessage("已经下载完成，是否安装")
            .positiveButton(text = "是") {
                // Starts the installer with the downloaded file's uri.
                installApk(uri)
            }
            .negativeButton(text = "否", click = { it.dismiss() })
            .show()
    }

    private fun installApk(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK plus the read grant lets the installer open the content uri from outside this
        // app's task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The APK MIME type sends the VIEW intent to the system package installer.
        intent.setDataAndType(
            uri,
            "application/vnd.android.package-archive"
        )
        startActivity(intent)
    }

    private fun logout() {
        // On success only this activity finishes; nothing here opens LoginActivity.
        viewModel.logout().observe(this) {
            if (it == true) {
                finish()
            } else {
                with(Toasts) { this@MainHomeActivity.toast("退出登陆失败") }
            }
        }
    }

    // 设置底部导航的角标数字
    fun setBottomNavBadgeNumber(menuType: BottomNavigationType, num: Int) {
        // Child 0 of the BottomNavigationView is its menu view; without one nothing is drawn.
        val menuView = binding.mainBottomNavView.getChildAt(0) as BottomNavigationMenuView? ?: return
        // The item is found by workIndex or notifyIndex from the view model; -1 for that tab makes
        // the call return, as does any other menu type.
        val itemView = when (menuType) {
            BottomNavigationType.WORK -> {
                if (viewModel.workIndex == -1) return
                binding.mainBottomNavView.menu
                menuView.getChildAt(viewModel.workIndex)
            }
            BottomNavigationType.NOTIFY -> {
                if (viewModel.notifyIndex == -1) return
                menuView.getChildAt(viewModel.notifyIndex)
            }
            else -> return
        } as BottomNavigationItemView? ?: return
        // Child 2 of an item is the badge added below on an earlier call, so later calls update it
        // in place. Example: num 0 hides it, 42 shows "42", 150 shows "99+", and a negative number
        // also shows "99+" because it is outside 1..99.
        if (itemView.getChildAt(2) != null) {
            if (num == 0) {
                itemView.getChildAt(2).findViewById<TextView>(R.id.corner_marker).visibility = View.GONE
                return
            }
            itemView.getChildAt(2).findViewById<TextView>(R.id.corner_marker).visibility = View.VISIBLE
            itemView.getChildAt(2).findViewById<TextView>(R.id.corner_marker).text =
                if (num in 1..99) num.toString() else "99+"
            return
        }
        // The first call for an item inflates the badge and appends it; the update path above and
        // the removal in bottomDatas both expect it at child index 2.
        val badgeBinding = BadgeNumTextBinding.inflate(
            LayoutInflater.from(this),
            menuView,
            false
        )
        itemView.addView(badgeBinding.root)
        if (num == 0) {
            badgeBinding.cornerMarker.visibility = View.GONE
        } else {
            badgeBinding.cornerMarker.text = if (num in 1..99) num.toString() else "99+"
            badgeBinding.cornerMarker.visibility = View.VISIBLE
        }
    }

    /**
     * Same handling as the loggedIn observer in initObserve: false shows a toast and returns to
     * LoginActivity, true does nothing.
     */
    internal fun autoLoginAction(loggedIn: Boolean) {
        when (loggedIn) {
            false -> {
                Toast.makeText(this, "登录失败", Toast.LENGTH_LONG).show()
                loading.dismiss()
                startActivity(Intent(applicationContext, LoginActivity::class.java))
                finish()
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops AndroidAutoClockService even if it never started; in that case the lazy intent is
        // created here.
        stopService(autoClockServiceIntent)
        if (loading.isShowing) {
            loading.dismiss()
        }
        if (checkUpdateLoading.isShowing) {
            checkUpdateLoading.dismiss()
        }
        // References are cleared after dismissing so a later check does not act on a closed
        // dialog.
        if (downloadDialog?.isShowing == true) {
            downloadDialog?.dismiss()
            downloadDialog = null
        }
        if (showDownloadErrorDialog?.isShowing == true) {
            showDownloadErrorDialog?.dismiss()
            showDownloadErrorDialog = null
        }
    }

    override fun onBackPressed() {
        // super 会自己销毁
        super.onBackPressed()
    }

    private fun startDownloading(
        url: String,
        isForceDownload: Boolean = false,
        isOnlyWifiDownload: Boolean = false,
        isBackgroundDownload: Boolean = false
    ) {
        // The result is used as all-granted: false leads to the permission request and returns
        // without downloading, so the user has to choose update again afterwards.
        val lackPermissions = PermissionUtil.checkPermissions(
            this,
            arrayListOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )

        if (!lackPermissions) {
            checkPermissions()
            return
        }

        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
        }

        // The service gets the url and both flags; isBackgroundDownload stays in this method and
        // only decides whether the progress dialog appears.
        Intent(
            this@MainHomeActivity,
            NGDownloadService::class.java
        ).apply {
            putExtra("url", url)
            putExtra("is_force_download", isForceDownload)
            putExtra("wifi_download_only", isOnlyWifiDownload)
            startService(this)
        }
        if (isBackgroundDownload) {
            return
        }
        // Replaces any earlier reference; the forced mode is set before show.
        downloadDialog = NGDownloadingDialog(this)
        downloadDialog?.showForceUpdate(isForceDownload)
        downloadDialog?.show()
    }

    @Subscribe
    fun downloadMsg(messageDownload: NGMessage<DownloadingData>) {
        // Maps DownloadManager status codes from the download service: RUNNING updates the bar,
        // PAUSED and FAILED lead to the manual-download dialog, SUCCESSFUL offers installation.
        if (messageDownload.message == "download_msg") {
            messageDownload.data?.run {
                when (status) {
                    DownloadManager.STATUS_RUNNING -> {
                        showDownloadDialog(this)
                    }
                    DownloadManager.STATUS_PAUSED -> {
                        showDownloadErrorDialog(url ?: "", isForceUpdate)
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        // Without nativeUri the progress dialog is closed but no install prompt
                        // appears.
                        nativeUri?.let {
                            downloadDialog?.dismiss()
                            downloadDialog = null
                            showInstallDialog(it)
                        }
                        downloadDialog?.dismiss()
                    }
                    DownloadManager.STATUS_FAILED -> {
                        // For a full-APK or Wi-Fi-only attempt a failure only shows a toast and
                        // returns, leaving the progress dialog as it is; other failures close it
                        // and offer the manual download.
                        if (isNeedDownloadFullApk || isOnlyWifiDownload) {
                            with(Toasts) { this@MainHomeActivity.toast("下载专用包失败，尝试下载通用包") }
                            return
                        }
                        downloadDialog?.dismiss()
                        showDownloadErrorDialog(url ?: "", isForceUpdate)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun showDownloadDialog(downloadingData: DownloadingData) {
        downloadDialog?.apply {
            // Progress is a fraction from 0 to 1: 2,500,000 of 10,000,000 bytes gives 0.25. A zero
            // contentLength produces NaN or infinity in float division instead of throwing.
            setProgressBar(downloadingData.bytesSentTotal * 1.0f / downloadingData.contentLength)
        }
    }

    /**
     * Keeps the last manual-download dialog so repeated failure events do not stack copies.
     */
    private var showDownloadErrorDialog: Dialog? = null
    private fun showDownloadErrorDialog(url: String, isForceUpdate: Boolean) {
        if (showDownloadErrorDialog?.isShowing == true) {
            return
        }

        downloadDialog?.apply {
            dismiss()
        }

        // The url is copied to the clipboard before the dialog appears, so it can be pasted even
        // if no browser answers the chooser.
        val clipboard = com.huawei.hms.framework.common.ContextCompat.getSystemService(this, Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, url)
        clipboard.setPrimaryClip(clip)

        val builder = MaterialAlertDialogBuilder(this)
            .setTitle("下载失败")
            .setMessage("点击\"确定\"后进行手动下载\n\n已将下载连接复制至粘贴板,若点击\"确定\"后未自动打开浏览器进行下载,请您手动在浏览器粘贴地址进行下载")
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                openBrowser(url)
            }
        // Forced updates get no button for skipping the update.
        if (!isForceUpdate) {
            builder.setNegativeButton("暂不更新") { dialog, _ ->
                dialog.dismiss()
            }
        }
        showDownloadErrorDialog = builder.show()

    }

    private fun openBrowser(url: String) {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
        }
        // The chooser asks the user to pick a handler each time instead of using a default
        // browser.
        startActivity(Intent.createChooser(intent, "请选择浏览器"))
    }


    /**
     * isShowLoading separates a user-requested check (spinner, store toast) from the silent check
     * in onResume.
     */
    fun checkUpdate(isShowLoading: Boolean = false) {
        //应用商店版本不在应用内检查更新
        if (packageName.contains("talvoria.ng")) {
            if (isShowLoading) {
                with(Toasts) { this@MainHomeActivity.toast("请到应用商店更新应用") }
            }
            // Returns before the view model is asked, so downloadApkUrl never emits for these
            // builds.
            return
        }
        if (isShowLoading) {
            checkUpdateLoading.setMessage("正在检查更新")
            checkUpdateLoading.show()
        }
        // The result arrives through downloadApkUrl, whose observer dismisses the spinner.
        viewModel.checkVersionHandler(isShowLoading)
    }

    /**
     * Registered in a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. Shared by the push-permission and auto clock-in
     * requests; only results that include ACCESS_COARSE_LOCATION reach the Wi-Fi lookup, and that
     * lookup runs whether or not the permissions were granted.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            //判断权限
            if (result.keys.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                var distory = 0
                for (entry in result.entries) {
                    if (!entry.value) {
                        distory += 1
                    }
                }
                mWIFIManagerUtil.getWIFIMessage()
            }
        }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val TAG = getTAG(this@MainHomeActivity)
        NGLog.debug(TAG, "mainActivity onNewIntent=${getIntentData(intent)}")
        if (intent?.action == Intent.ACTION_SEND) {
            enterSharedActivity(intent)
        }
        // A pushData extra opens its module: the payload is URL-encoded, then Base64-encoded and
        // passed as the pushdata parameter, with moduleDir defaulting to an empty string.
        intent?.getStringExtra("pushData")?.let {
            val moduleDir = intent?.getStringExtra("moduleDir") ?: ""
            val encode = URLEncoder.encode(
                it,
                "utf-8"
            )
            ModelCardUtils.enterModel(this@MainHomeActivity, this@MainHomeActivity, moduleDir, "", "&pushdata=${encode.toBase64()}")
        }


    }

    /**
     * 自动打卡
     */
    internal fun autoClockIn() {
        // Shows the location prompt at the first permission that is not granted and stops; its
        // positive button requests the whole list. When all are granted, the list is still
        // launched so the result callback reaches mWIFIManagerUtil.getWIFIMessage.
        val lackPermissions = arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_NETWORK_STATE)

        lackPermissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(
                    this@MainHomeActivity,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                NGSimpleDialog(this)
                    .setMessage("开启定位权限以使用自动打卡功能")
                    .negativeButton(text = "否") {
                        it.dismiss()
                        // Uses the same hiddenPermissionDialog call as the push-permission prompt.
                        viewModel.hiddenPermissionDialog()
                    }
                    .positiveButton(text = "是") {
                        it.dismiss()
                        activityResultLauncher.launch(lackPermissions.toTypedArray())
                    }
                    .show()

                return
            }
        }
        activityResultLauncher.launch(lackPermissions.toTypedArray())
    }

    @Subscribe
    fun dealWithClockInResponse(message: NGMessage<String>) {
        try {
            when (message.message) {
                "late_clock_in", "fast_clock_in" -> {
                    // Without data the current time is used; showFastClockInDialog shows the part
                    // after the first space, so the text must be date, space, time.
                    showFastClockInDialog(message.data ?: currentDateTime, message.message)
                }
                "late_alert" -> {
                    // late_alert data is ClockInLateData JSON; missing or malformed data throws
                    // and is only logged by the catch below.
                    showLateClockInDialog(defaultJson.decodeFromString(ClockInLateData.serializer(), message.data ?: ""))
                }
            }
        } catch (e: Exception) {
            NGLog.debug("dealWithClockInResponse", e.message.toString())
        }
    }

    private fun showFastClockInDialog(time: String, type: String) {
        // time.split(" ")[1] throws when the text has no space; the caller's catch logs it.
        ngAutoClockInDialog
            .cancelable(false)
            .type(type)
            .positiveButton(
                R.string.ok,
                click = { it.dismiss() }
            )
            .setTitle("打卡成功")
            .setMessage("打卡时间:${time.split(" ")[1]}")
            .show()
    }

    /**
     * Every exit (late clock-in, make-up request or close icon) calls autoClockInSaveLateTime with
     * the same time. The make-up button opens MMUA with a Base64 JSON payload holding module and
     * data, where data.defaultRecord is itself a JSON string and toDetail is true.
     */
    private fun showLateClockInDialog(data: ClockInLateData) {
        ngAutoClockInDialog
            .cancelable(false)
            .type("late_alert")
            .positiveButton(text = "迟到打卡", click = {
                it.dismiss()
                ModelCardUtils.enterModel(this@MainHomeActivity, this@MainHomeActivity, "", "MWA")
                viewModel.autoClockInSaveLateTime(data.time)
            })
            .negativeButton(text = "申请补勤", click = {
                it.dismiss()
                val pushJson = JSONObject()
                pushJson.put("module", "MMUA")
                val jsonObj = JSONObject()
                jsonObj.put("defaultRecord", defaultJson.encodeToString(ClockInLateDataJump.serializer(), data.data))
                jsonObj.put("toDetail", true)
                pushJson.put("data", jsonObj)
                ModelCardUtils.enterModel(this@MainHomeActivity, this@MainHomeActivity, "", "MMUA", "&pushdata=${pushJson.toString().toBase64()}")
                viewModel.autoClockInSaveLateTime(data.time)
            })
            .onCloseIconClick {
                viewModel.autoClockInSaveLateTime(data.time)
                it.dismiss()
            }
            .setTitle("您已迟到")
            .setMessage("是否要迟到打卡")
            .show()
    }

    //处理分享
    private fun enterSharedActivity(intent: Intent) {
        Intent(this@MainHomeActivity, ReceiveSharedActivity::class.java).apply {
            // Passes the intent's data uri if set, otherwise EXTRA_STREAM; the share's MIME type
            // and text extras are not copied.
            data = intent.data ?: intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            startActivity(this)
        }
    }

    /**
     * Logs each extra key and value at info level under this activity's tag; an intent without
     * extras logs nothing.
     */
    private fun getIntentData(intent: Intent?) {
        if (intent != null) {
            intent.extras?.run {
                for (key in keySet()) {
                    Log.i(getTAG(this@MainHomeActivity), "receive data from push, key = ${key}, content = ${get(key)}")
                }
            }
        } else {
            Log.i(getTAG(this@MainHomeActivity), "intent = null")
        }
    }

}
