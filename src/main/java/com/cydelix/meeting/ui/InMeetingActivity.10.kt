package com.cydelix.meeting.ui

import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.popup.enums.PopupAnimation
import com.sellelor.common.popup.impl.BottomListDialog
import com.sellelor.common.utils.DensityUtils
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.helper.DisplayHelper
import com.sellelor.common.utils.netstatus.annotation.DLNet
import com.google.gson.Gson
import com.cydelix.call.CallActivity
import com.cydelix.call.CallPhoneDialog
import com.cydelix.common.dialog.VoiceChoiceDialog
import com.cydelix.components.QsToast
import com.cydelix.meeting.comment.CommentToolBar
import com.cydelix.meeting.comment.bean.CommentColorBean
import com.cydelix.meeting.comment.bean.CommentToolBean
import com.cydelix.meeting.vm.MeetingControlViewModel
import com.cydelix.modules.customerservice.OnMessageListener
import com.cydelix.sdk.TangInterface
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R

class InMeetingActivity : BaseSkinCompactActivity(), VoiceChoiceDialog.VoiceChoiceCallBack,
        OnMessageListener {

    companion object {
        const val TAG = "InMeeting"
    }


    @BindViewModel
    lateinit var meetingControlViewModel: MeetingControlViewModel

    private var isLeavingMeeting = false

    private var needShowZoomBtn = false

    private var isBarShowing = false

    private val gson = Gson()

    private var isPstnChange = false

    private var commentToolBarStatus = 0
    private val callReqCode = 0

    private var phoneNum: String? = null

    private var callPhoneDialog: CallPhoneDialog? = null

    private fun updateBottomBar(newConfig: Configuration) {
        // In landscape the screen height is used as the available width; tip bars keep a 20dp
        // margin and the bottom bar 10dp, e.g. 1080px at density 3 gives 1020px and 1050px.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val screenHeight = DisplayHelper.getScreenHeight(this)
            getMCsTipbar().layoutParams.width = screenHeight - DensityUtils.dp2px(this, 20f)

            findViewById<TextView>(R.id.tip_warning).layoutParams.width = screenHeight - DensityUtils.dp2px(this, 20f)
            findViewById<ConstraintLayout>(R.id.gnet_meeting_bar_bottom).layoutParams.width = screenHeight - DensityUtils.dp2px(this, 10f)
        } else {
            getMCsTipbar().layoutParams.width = DisplayHelper.getScreenWidth(this) - DensityUtils.dp2px(this, 20f)
            findViewById<TextView>(R.id.tip_warning).layoutParams.width = DisplayHelper.getScreenWidth(this) - DensityUtils.dp2px(this, 20f)
            findViewById<ConstraintLayout>(R.id.gnet_meeting_bar_bottom).layoutParams.width = DisplayHelper.getScreenWidth(this) - DensityUtils.dp2px(this, 10f)
        }
        // Only the bottom bar is asked to lay out again after the width changes.
        findViewById<ConstraintLayout>(R.id.gnet_meeting_bar_bottom).requestLayout()
    }

    private fun updateFloatInteraction(newConfig: Configuration) {
        // Landscape always drops the floating interaction; portrait follows whether the bar is
        // showing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dropFloatInteraction(false)
        } else {
            if (isBarShowing) {
                riseFloatInteraction(true)
            } else {
                dropFloatInteraction(true)
            }
        }
    }

    override fun onBackPressed() {
        // The exit dialog appears only when the user list fragment returns true from its own back
        // handling.
        if (getUserListFragment().onBackPressed()) {
            showExitDialog()
        }
    }

    /**
     * 设置屏幕方向
     */
    private fun changeOrientation(orientation: Int) {
        // Only the requested orientation changes here; the local configuration value is not read.
        requestedOrientation = orientation
        val configuration = resources.configuration
    }

    private fun updateRotateBtn(isShowRotate: Boolean) {
        needShowZoomBtn = isShowRotate
        if (isShowRotate) {
            mRotateBtn.visibility = View.VISIBLE
        } else {
            mRotateBtn.visibility = View.GONE
        }
    }

    private fun showMeetingEndTip(tipString: String) {
        val confirmPopupView = GNetPopup.Builder(this)
                .hasStatusBar(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm(getString(R.string.gnet_prompt), tipString, "",
                        getString(R.string.gnet_dialog_sure), {
                    meetingControlViewModel.exitMeeting()
                }, null, true)
        confirmPopupView?.show()
    }


    private fun showMeetingErrorTip(tipString: String) {
        // The meeting is marked as quit before the dialog appears, not when it is confirmed.
        meetingControlViewModel.setMeetingQuit(true)
        val confirmPopupView = GNetPopup.Builder(this)
                .hasStatusBar(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm(
                        getString(R.string.gnet_prompt), String.format(getString(R.string.gnet_error_tip_server_common_error), tipString).toString(), "",
                        getString(R.string.gnet_dialog_sure), {
                    // The flag makes exitMeeting run once even if this error dialog is confirmed
                    // more than once.
                    if (!isLeavingMeeting) {
                        isLeavingMeeting = true
                        meetingControlViewModel.exitMeeting()
                    }
                }, null, true)
        confirmPopupView?.show()
    }


    /**
     * 电话呼入时显示呼叫菜单
     */
    private fun showCallInMenu() {
        val callPhoneNum = meetingControlViewModel.getCallInPhoneNum()
        // With an empty call-in number no menu is shown; its single item always leads to the call
        // dialog.
        if (callPhoneNum.isNotEmpty()) {
            val menus = mutableListOf<String>()
            menus.add(getString(R.string.gnet_calling) + " " + callPhoneNum)
            val menu = BottomListDialog(this, menus)
            menu.setMenuChoseCallBack(object : BottomListDialog.MenuChoseCallBack {
                override fun onMenuChose(menu: String, layoutPosition: Int) {
                    showCallPhoneDialog(callPhoneNum)
                }
            })
            GNetPopup.Builder(this@InMeetingActivity)
                    .hasStatusBar(false)
                    .hasShadowBg(true)
                    .asCustom(menu).show()
        }
    }

    /**
     * 显示切换电话菜单
     */
    fun showExchangePhoneMenu(isPstnChange: Boolean) {
        // A PSTN call-in takes precedence and returns before isPstnChange is recorded.
        if (meetingControlViewModel.isPSTNCallIn()) {
            showCallInMenu()
            return
        }

        if (!meetingControlViewModel.isSupportPstn(this)) {
            return
        }

        this.isPstnChange = isPstnChange

        val historyList = meetingControlViewModel.getPhoneHistory()
        // With no phone history, the dial page opens directly instead of a menu.
        if (historyList.isNotEmpty()) {
            val popupItems = mutableListOf<String>()
            for (info in historyList) {
                // Local entries are shown through the gnet_meeting_phone format; recent and other
                // entries show the raw number.
                if (info.isLocal) {
                    info.phoneNum?.run {
                        popupItems.add(String.format(getString(R.string.gnet_meeting_phone), this))
                    }
                } else if (info.isRecent) {
                    info.phoneNum?.run {
                        popupItems.add(this)
                    }
                } else {
                    info.phoneNum?.run {
                        popupItems.add(this)
                    }
                }
            }
            val menu = BottomListDialog(this, popupItems)
            menu.setMenuChoseCallBack(object : BottomListDialog.MenuChoseCallBack {
                override fun onMenuChose(menu: String, layoutPosition: Int) {
                    // Choosing the last position opens the dial page for a result instead of
                    // calling that entry.
                    if (layoutPosition == historyList.size - 1) {
                        val intent = Intent(this@InMeetingActivity, CallActivity::class.java)
                        startActivityForResult(intent, callReqCode)
                    } else {
                        phoneNum = historyList[layoutPosition].phoneNum
                        phoneNum?.run {
                            showCallPhoneDialog(this)
                        }
                    }
                }
            })
            GNetPopup.Builder(this).hasStatusBar(false).hasShadowBg(true).asCustom(menu).show()
        } else {
            val intent = Intent(this, CallActivity::class.java)
            startActivityForResult(intent, callReqCode)
        }
    }


    /**
     * 共享结束回主会场
     */
    fun bringActivityToFront() {
        LogUtil.i(TAG, "onDesktopShareStopped, bring activity to front")
        // An activity that is finishing is not brought back to the front.
        if (isFinishing) {
            return
        }
        val ac = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // MOVE_TASK_WITH_HOME places the home screen behind this task.
        ac.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME)
    }

    private fun closePage() {
        // The view model is released before the activity finishes.
        meetingControlViewModel.release()
        if (isTaskRoot) {
            // As task root, finishAndRemoveTask also drops the task from recents on API 21 and
            // above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun showToast(strRes: Int) {
        showToast(getString(strRes))
    }

    override fun showToast(msg: String) {
        QsToast.showLastShort(this, msg)
    }

    /**
     * 监听网络变化
     */
    @DLNet
    fun onNetStatusChange(netStatus: String) {
        when (netStatus) {
            "NET" -> Log.e(TAG, "onNetStatusChange--->net")
            "WIFI" -> LogUtil.d(TAG, "onNetStatusChange-->wifi")
            "NET_UNKNOWN", "NONE" -> {
                // Only a lost or unknown network affects the call dialog, and only while it is
                // showing.
                LogUtil.d(TAG, "onNetStatusChange-->none")
                callPhoneDialog?.run {
                    if (isShow()) {
                        showNetworkTip()
                    }
                }
            }
        }
    }

    fun updateCommentToolType(type: String) {
        val commentTool = meetingControlViewModel.getCommentTool()

        // This must run before the type is overwritten below, since it checks the outgoing tool:
        // leaving the laser pen clears its point locally and in the view model.
        if (commentTool.elementLogicalType == "laser-pen") {
            getPoolContainer().delLaser()
            meetingControlViewModel.deleteLaserPoint()
        }

        commentTool.elementLogicalType = type

        // An empty type is written to the bean but neither saved nor applied, while the toolbar is
        // still refreshed with it.
        if (type.isNotEmpty()) {
            meetingControlViewModel.setCommentTool(commentTool)
            switchCommentTool(commentTool)
        }
        findViewById<CommentToolBar>(R.id.commentToolBar).updateCommentToolBar(commentTool)
    }

    fun updateCommentToolColor(color: String) {
        val commentTool = meetingControlViewModel.getCommentTool()
        // Stroke and background always share one color after this call.
        commentTool.strokeColor = color
        commentTool.backgroundColor = color
        meetingControlViewModel.setCommentTool(commentTool)
        switchCommentTool(commentTool)
        findViewById<CommentToolBar>(R.id.commentToolBar).updateCommentToolBar(commentTool)
    }

    private fun switchCommentTool(commentToolBean: CommentToolBean) {
        // 使用工具
        getPoolContainer().useTools(commentToolBean.elementLogicalType)
        // Stored colors carry no leading "#", so it is added here, e.g. "FF0000" becomes
        // "#FF0000", before the pair is sent as JSON.
        val commentColorBean = CommentColorBean("#" + commentToolBean.strokeColor,
                "#" + commentToolBean.backgroundColor, 1)

        getPoolContainer().changeColor(gson.toJson(commentColorBean))
    }

    fun updateCommentTool(commentToolBean: CommentToolBean) {
        // 使用工具
        meetingControlViewModel.setCommentTool(commentToolBean)
        getPoolContainer().useTools(commentToolBean.elementLogicalType)

        val commentColorBean = CommentColorBean("#" + commentToolBean.strokeColor,
                "#" + commentToolBean.backgroundColor, 1)
        getPoolContainer().changeColor(gson.toJson(commentColorBean))

        findViewById<CommentToolBar>(R.id.commentToolBar).updateCommentToolBar(commentToolBean)
    }

    fun updateCommentToolBarStatus(status: Int) {
        commentToolBarStatus = status
        // Only status 1 enables drawing; every other value, including 0 and negatives, sends "0".
        getPoolContainer().drawAvailable(if (status == 1) "1" else "0")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //会议最小化的话，设置会议最小化状态为正常
        if (TangInterface.isMinimized()) {
            LogUtil.i(TAG, "set minimize false")
            meetingControlViewModel.setMeetingMinimizeStatus(TangInterface.MeetingMinimizeStatus.NORMAL)
        }

        setSelfMeetingTag()
        checkScreenOrientation()
        setFrameRate()
    }

    private fun setFrameRate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val modes = window.windowManager.defaultDisplay.supportedModes
            if (modes.size > 1) {
                modes.sortBy { it.refreshRate }
            }

            val params = window.attributes
            // Modes are sorted ascending by refresh rate, so the first one has the lowest rate,
            // e.g. 60 Hz is chosen from [60, 90, 120].
            params.preferredDisplayModeId = modes.first().modeId
            window.attributes = params
        }
    }

    private fun checkScreenOrientation() {
        // Orientation is locked only for a live meeting where the local user is master; liveScreen
        // 1 means portrait, any other value landscape.
        if (ConfigService.isLive()) {
            val selfBean = meetingControlViewModel.getSelf()
            if (selfBean.isRoleMaster) {
                updateRotateBtn(false)
                getPoolContainer().disableRotate(false)
                // Without meeting info the orientation stays as it was and only the earlier
                // disableRotate(false) applies.
                ConfigService.getMeetingInfo()?.run {
                    if (liveScreen == 1) {
                        changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                    } else {
                        changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                    }
                    getPoolContainer().disableRotate(liveScreen == 1)
                }
            }
        }
    }

    override fun initWidows() {
        LogUtil.i(TAG, "onCreate()")
        // If no conference exists, the activity finishes with no transition and super.initWidows
        // is skipped.
        if (!TangInterface.isConferenceCreated()) {
            LogUtil.i(TAG, "conference is not created, finish()")
            overridePendingTransition(0, 0)
            finish()
            return
        }
        super.initWidows()
    }
}
