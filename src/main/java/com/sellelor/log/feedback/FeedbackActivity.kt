/*
 * Collects a phone number, a description of at most 500 characters, optional attachments and an
 * optional log path, then hands them to FeedbackViewModel for submission. initView reads the
 * report-mode extras and wires the views. dataObserver turns media results into attachment items
 * and feedback states into success or failure tips. While a submission runs, the submit view's
 * clickable flag is false, and onBackPressed uses it to ask before cancelling. A FakeToast placed
 * below the app bar shows progress and results; while it shows, touches below the app bar and
 * attachment clicks are ignored. The chosen phone code persists through DataStore.
 */
package com.sellelor.log.feedback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.baselib.extension.setOnThrottledClickListener
import com.sellelor.common.baselib.ui.AppBar
import com.sellelor.common.baselib.util.LogUtil
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.utils.ResUtils
import com.sellelor.common.utils.file.FileManager
import com.sellelor.common.utils.helper.OnPermissionCallback
import com.sellelor.common.utils.helper.StatusBarHelper
import com.sellelor.common.utils.helper.runOnPermissions
import com.sellelor.common.utils.store.DataStore
import com.sellelor.common.widget.view.ClearEditText
import com.sellelor.log.LogManager
import com.sellelor.log.R
import com.sellelor.log.feedback.bean.AttachBean
import com.sellelor.log.feedback.bean.FeedbackReq
import com.sellelor.log.feedback.view.ComSwitch
import com.sellelor.log.feedback.view.FakeToast
import com.sellelor.log.feedback.vm.FeedbackViewModel
import com.sellelor.log.utils.QsToast
import java.io.File

/**
 * 问题反馈界面
 */
class FeedbackActivity : BaseSkinCompactActivity() {

    /**
     * Takes picker, parse, submit and cancel calls from this activity and publishes mediaResult
     * and feedbackData, which dataObserver watches with this activity as owner.
     */
    private val feedbackViewModel = FeedbackViewModel()

    /**
     * Null until initView binds it to the horizontal list; its data is what doUpload sums and
     * sends as attachment paths.
     */
    private var attachAdapter: FeedbackAttachAdapter? = null

    /** 提交按钮 */
    private var submitTxt: TextView? = null

    /**
     * Read from the log switch when a submission starts; it then picks the submitting and failure
     * messages and decides whether LogManager.logPath is sent.
     */
    private var includeLog = true

    /** 用来显示上传文件提示信息 */
    private var fakeToast: FakeToast? = null

    /**
     * These come from intent extras in initView; in this class the three strings are only logged.
     */
    private var isReport = false
    private var type = ""
    private var content = ""
    private var msgStr = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置透明全屏
        StatusBarHelper.translucent(this, ResUtils.getColor(this, R.color.gnet_white) )
        StatusBarHelper.setStatusBarLightMode(this)
    }

    override fun initView() {
        isReport = intent.getBooleanExtra("isReport", false)
        // Report mode retitles the screen, changes the hint and hides and unchecks the log switch,
        // so doUpload later sends no log path.
        if (intent.getBooleanExtra("isReport", false)) {
            type = intent.getStringExtra("type") ?: ""
            content = intent.getStringExtra("content") ?: ""
            msgStr = intent.getStringExtra("msgStr") ?: ""
            findViewById<AppBar>(R.id.gnet_feedback_app_bar).setTitle(getString(R.string.log_feedback_title_report))
            findViewById<EditText>(R.id.gnet_feedback_content_et).setHint(R.string.log_feedback_content_hint_report)
            findViewById<ConstraintLayout>(R.id.logSwitch).visibility = View.GONE
            findViewById<ComSwitch>(R.id.feedback_log_switch).isChecked = false
        }
        LogUtil.i(TAG, "\n            isReport: $isReport\n            type: $type, \n            content: $content \n            msgStr: $msgStr")

         submitTxt = findViewById<AppBar>(R.id.gnet_feedback_app_bar).rightTv
        // Restores the code saved in finish, falling back to "+86" on first use.
        findViewById<TextView>(R.id.feedback_phone_code).text = DataStore.get(PHONE_CODE,"+86")
        // Runs before the watchers are added, so the prefilled number below does not re-run it;
        // with the description still empty the submit view starts disabled anyway.
        updateSubmitState()
        LogManager.config?.mobile?.let {
            findViewById<ClearEditText>(R.id.feedback_phone_number).setText(it)
        }

        findViewById<RecyclerView>(R.id.feedback_attach_recycler).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.feedback_attach_recycler).setHasFixedSize(true)
        attachAdapter = FeedbackAttachAdapter().apply {
            bindToRecyclerView(findViewById<RecyclerView>(R.id.feedback_attach_recycler))
        }
        initViewsAndEvents()
    }

    /**
     * Example: with a 56px app bar and a 24px status bar, a touch at y=100 is swallowed while the
     * tip shows, but one at y=60 still reaches the app bar, so back and the submit action keep
     * working.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        LogUtil.v(TAG, "ev.y: ${ev.y}, top: ${findViewById<AppBar>(R.id.gnet_feedback_app_bar).height + StatusBarHelper.getStatusbarHeight(this)}")
        if (ev.y > findViewById<AppBar>(R.id.gnet_feedback_app_bar).height + StatusBarHelper.getStatusbarHeight(this)) {
            if (fakeToast?.isShowing == true) {
                //展示上传日志结果的提示消息，不能点击任何东西 避免消息卡住
                return true
            }
            return super.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun initViewsAndEvents() {
        findViewById<AppBar>(R.id.gnet_feedback_app_bar).setAppBarActionListener(action = {
            onBackPressed()
        })

        // The chosen code comes back through onActivityResult's non-attachment branch.
        findViewById<TextView>(R.id.feedback_phone_code).setOnThrottledClickListener {
            LogManager.onAreaChoiceListener?.chooseAreaCode(this)
        }

        // Both watchers re-run updateSubmitState on every edit, so the submit view's enabled state
        // follows the trimmed fields.
        findViewById<ClearEditText>(R.id.feedback_phone_number).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSubmitState()
            }

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })
        findViewById<EditText>(R.id.gnet_feedback_content_et).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSubmitState()
            }

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })

        submitTxt?.setOnThrottledClickListener { doUpload() }

        attachAdapter?.apply {
            // Same guard as dispatchTouchEvent; attachment clicks are dropped while a result or
            // progress tip is visible.
            setOnItemChildClickListener { _, view, position ->
                if (fakeToast?.isShowing == true) {
                    //展示上传日志结果的提示消息，不能点击任何东西 避免消息卡住
                    return@setOnItemChildClickListener
                }
                val attach = getItem(position)
                when (view.id) {
                    // A null item from getItem opens the picker; an existing attachment opens a
                    // preview.
                    R.id.feedback_attach_item_iv -> {
                        //选择附件或查看文件预览
                        if (attach == null) {
                            selectAttach()
                        } else {
                            showPreview(attach)
                        }
                    }
                    R.id.feedback_attach_item_delete -> {
                        // Removing an item also drops its size and path from the next doUpload.
                        remove(position)
                    }
                }
            }
        }
    }

    private fun selectAttach() {
        // Asks for both storage permissions. Once all are granted, the picker starts with
        // REQUEST_ATTACH so onActivityResult can route its result to parseMedia.
        runOnPermissions(this, PERMISSIONS, object : OnPermissionCallback {
            override fun onAllGranted() {
                feedbackViewModel.selectAttach(this@FeedbackActivity, REQUEST_ATTACH)
            }

            // On rationale it asks again with the same callback, passing false as the last
            // argument.
            override fun onShowRationale() = runOnPermissions(this@FeedbackActivity, PERMISSIONS, this, false)
        })
    }

    override fun dataObserver() {
        feedbackViewModel.mediaResult.observe(this) {
            attachAdapter?.addData(it)
        }

        // State 1 means success and 2 means failure; any other value is ignored, so the submitting
        // tip stays on screen.
        feedbackViewModel.feedbackData.observe(this) {
            when (it.state) {
                1 -> onSubmitSuccess()
                2 -> onSubmitFail()
            }
        }
    }

    override fun onBackPressed() {
        // isClickable is false only from the start of a submission until onSubmitFail resets it. A
        // submit view that is just disabled because a field is empty still lets back work
        // normally.
        if (submitTxt?.isClickable == false) {
            //不可点击，需要提醒用户是否取消上传日志；点击确定才执行返回
            showSubmitCancel()
            return
        }
        super.onBackPressed()
    }

    override fun finish() {
        // Every exit that goes through finish keeps the selected code, including the delayed
        // finish after success.
        DataStore.put(PHONE_CODE,findViewById<TextView>(R.id.feedback_phone_code).text.toString())
        super.finish()
    }

    override fun getLayoutId() = R.layout.log_layout_activity_feedback

    private fun updateSubmitState() {
        val phone = findViewById<ClearEditText>(R.id.feedback_phone_number).text.toString()
        val desc = findViewById<EditText>(R.id.gnet_feedback_content_et).text.toString()
        // Only clears the error; the over-limit message is set in doUpload and stays until the
        // untrimmed text is back within 500 characters.
        if (desc.length <= 500) {
            findViewById<TextView>(R.id.feedback_desc_error).text = ""
        }
        submitTxt?.apply {
            // Both fields must contain a non-blank character before the submit view is enabled and
            // turns blue.
            val enable = phone.trim().isNotEmpty() && desc.trim().isNotEmpty()
            isEnabled = enable
            setTextColor(ResUtils.getColor(context, if (enable) R.color.gnet_sky_blue else R.color.gnet_alpha_50_black))
        }
    }

    private fun showPreview(item: AttachBean) {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            // The file path is turned into a URI by FileManager, and read permission is granted to
            // the viewer chosen for the item's mimeType.
            setDataAndType(FileManager.getFileUri(File(item.path)), item.mimeType)
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    /**
     * 执行上传
     */
    private fun doUpload() {
        // The checks run in order: phone empty, then phone length when the code is +86, then
        // description empty, then description too long. Each failure sets its error text and
        // returns before any state changes.
        val desc = findViewById<EditText>(R.id.gnet_feedback_content_et).text.toString().trim()
        val phone = findViewById<ClearEditText>(R.id.feedback_phone_number).text.toString().trim()
        if (phone.isEmpty()) {
            findViewById<TextView>(R.id.feedback_phone_error).text = getString(R.string.log_feedback_phone_hint)
            return
        } else {
            // Only "+86" enforces a length: 10 digits fail and 11 pass, while any other code
            // accepts any non-empty number.
            if (findViewById<TextView>(R.id.feedback_phone_code).text.toString() == "+86" && phone.length != 11){
                findViewById<TextView>(R.id.feedback_phone_error).text = getString(R.string.log_feedback_phone_hint_err)
                return
            }
            findViewById<TextView>(R.id.feedback_phone_error).text = ""
        }
        if (desc.isEmpty()) {
            findViewById<TextView>(R.id.feedback_desc_error).text = getString(R.string.log_feedback_content_hint)
            return
        } else if (desc.length > 500) {
            findViewById<TextView>(R.id.feedback_desc_error).text = getString(R.string.log_feedback_content_hint_beyond)
            return
        }
        findViewById<TextView>(R.id.feedback_desc_error).text = ""

        val attachList = mutableListOf<String>()
        var totalSize = 0L
        // A null adapter leaves the list empty and the total at 0, so the submission goes ahead
        // with no attachments.
        attachAdapter?.data?.forEach {
            totalSize += it.size
            attachList.add(it.path)
        }
        // 检测文件总体大小
        if (totalSize > 200 * 1024 * 1024) {
            // The limit is 200 × 1024 × 1024 = 209,715,200 bytes, and the same 200 is put into the
            // message; the button stays clickable.
            QsToast.showLastShort(this, getString(R.string.log_feedback_size_limit, 200))
            return
        }

        // From here onBackPressed asks for confirmation; onSubmitFail sets it back, and success
        // finishes the screen.
        submitTxt?.isClickable = false
        // Read before onSubmitting so the progress message matches what is sent.
        includeLog = findViewById<ComSwitch>(R.id.feedback_log_switch).isChecked
        onSubmitting()

        // The code and number are joined with no separator, so "+86" followed by 11 digits becomes
        // one 14-character string.
        val feedback = FeedbackReq(findViewById<TextView>(R.id.feedback_phone_code).text.toString()+phone, desc).apply {
            logPath = if (includeLog) {
                LogManager.logPath
            } else {
                null
            }
            attaches = attachList
        }
        feedbackViewModel.submit(this, feedback)
    }

    /**
     * 提交成功回调
     */
    private fun onSubmitSuccess() {
        // A result that arrives after the screen is destroyed is logged and dropped.
        if (isDestroyed) {
            LogUtil.i(TAG, "uploadLogs -> onCallback: isDestroyed, return")
            return
        }
        runOnUiThread {
            showResultTip(R.drawable.log_ic_toast_success, getString(R.string.log_feedback_submit_success))
            // The 1.5 s delay leaves the success tip visible before finish saves the phone code
            // and closes the screen.
            Handler().postDelayed({ finish() }, 1500L)
        }
    }

    /**
     * 提交失败回调
     */
    private fun onSubmitFail() {
        // Same destroyed guard as on success.
        if (isDestroyed) {
            LogUtil.i(TAG, "uploadLogs -> onCallback: isDestroyed, return")
            return
        }
        runOnUiThread {
            showResultTip(
                    R.drawable.log_ic_toast_error,
                    getString(if (includeLog) R.string.log_feedback_with_log_fail else R.string.log_feedback_without_log_fail)
            )
            // 若上传日志失败，可继续点击执行上传日志
            submitTxt?.isClickable = true
        }
    }

    /**
     * Confirming dismisses the tip and cancels the view model's work. It then calls
     * super.onBackPressed directly, because the override would see the non-clickable submit view
     * and open this dialog again.
     */
    private fun showSubmitCancel() {
        GNetPopup.Builder(this).asConfirm(title = getString(R.string.log_prompt),
                content = getString(R.string.log_feedback_cancel_tip)) {
            fakeToast?.cancel()
            feedbackViewModel.cancel()
            super.onBackPressed()
        }?.show()
    }

    /**
     * 提交结果Toast展示
     */
    private fun showResultTip(@DrawableRes resId: Int, msg: CharSequence) {
        val viewLocation = IntArray(2)
        // offsetY is the app bar's window top plus its measured height, which places the tip just
        // under the bar.
        findViewById<AppBar>(R.id.gnet_feedback_app_bar).getLocationInWindow(viewLocation) //获取在当前窗口内的绝对坐标
        val offsetY = viewLocation[1] + findViewById<AppBar>(R.id.gnet_feedback_app_bar).measuredHeight
        // Any earlier tip, such as the submitting one, is cancelled so only one is shown.
        fakeToast?.cancel()
        fakeToast = FakeToast(this)
                .message(msg)
                .icon(resId)
                .gravity(Gravity.TOP)
                .offsetY(offsetY)
        fakeToast?.show()
    }

    /**
     * 提交中状态
     */
    private fun onSubmitting() {
        // Shown right after the submit view is made non-clickable; it stays until a result tip or
        // the cancel dialog replaces it.
        showSubmitTip(
                R.drawable.log_ic_toast_normal,
                getString(if (includeLog) R.string.log_feedback_submiting_with_log else R.string.log_feedback_submiting_without_log)
        )
    }

    /**
     * 提交状态展示
     */
    private fun showSubmitTip(@DrawableRes resId: Int, msg: CharSequence) {
        val viewLocation = IntArray(2)
        findViewById<AppBar>(R.id.gnet_feedback_app_bar).getLocationInWindow(viewLocation) //获取在当前窗口内的绝对坐标
        val offsetY = viewLocation[1] + findViewById<AppBar>(R.id.gnet_feedback_app_bar).measuredHeight
        fakeToast?.cancel()
        // Same placement as showResultTip; the only difference is duration(-1L).
        fakeToast = FakeToast(this)
                .message(msg)
                .icon(resId)
                .gravity(Gravity.TOP)
                .duration(-1L)
                .offsetY(offsetY)
        fakeToast?.show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and results without data change nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        if (requestCode == REQUEST_ATTACH) {
            //处理媒体选择结果
            feedbackViewModel.parseMedia(this, data)
        } else {
            // Every other request code is passed to the area-choice listener, whose callback
            // writes the chosen code into the phone-code view.
            LogManager.onAreaChoiceListener?.onActivityResult(requestCode, resultCode, data) {
                findViewById<TextView>(R.id.feedback_phone_code).setText(it)
            }
        }
    }

    companion object {
        private const val TAG = "FeedbackActivity"
        private const val REQUEST_ATTACH = 0x001

        /**
         * DataStore key shared by initView, which reads it, and finish, which writes it.
         */
        private const val PHONE_CODE = "phone_code"

        /**
         * Both permissions must be granted before selectAttach opens the picker.
         */
        internal val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}
