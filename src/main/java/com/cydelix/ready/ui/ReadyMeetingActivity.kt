/*
 * Drives the screen shown before entering a meeting. It reads a MeetingReq from the launching
 * intent, asks the view model for extra info, and reacts to the view model's LiveData results with
 * dialogs, joins or closing the screen. Observer and step classes call back into its internal
 * helpers, and the shared meetingReq and joinConferenceReq carry the request between them.
 * getJoinStr builds and stores joinConferenceReq so that a later stop-meeting confirmation can
 * resend it. Cancelling reports a failed join to the view model before the screen closes.
 */
package com.cydelix.ready.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import com.sellelor.common.base.BaseMvmActivity
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.popup.enums.PopupAnimation
import com.sellelor.common.popup.interfaces.OnCancelListener
import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.sellelor.common.popup.interfaces.OnMoreListener
import com.sellelor.common.utils.ResUtils
import com.sellelor.common.utils.helper.StatusBarHelper
import com.sellelor.common.utils.store.DataStore
import com.google.gson.Gson
import com.cydelix.common.Constants
import com.cydelix.components.QsToast
import com.cydelix.data.JoinConferenceReq
import com.cydelix.meeting.ui.InMeetingActivity
import com.cydelix.ready.vm.ReadyMeetingViewModel
import com.cydelix.sdk.MeetingReq
import com.cydelix.tangmeeting.R

class ReadyMeetingActivity : BaseMvmActivity() {

    /**
     * Annotated for binding by the base activity; initData and dataObserver read it without any
     * initialization check.
     */
    @BindViewModel
    lateinit var readyViewModel: ReadyMeetingViewModel
    /**
     * Set from the intent in initData; reading it earlier throws, and getJoinStr mutates it in
     * place when it is passed in.
     */
    internal lateinit var meetingReq: MeetingReq
    /**
     * Last built join request, kept so the stop-meeting handler can send it again; null until
     * getJoinStr builds one.
     */
    internal var joinConferenceReq: JoinConferenceReq? = null
    internal val gson = Gson()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is locked on every release except Android 8.0 (API 26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // 竖屏
        }
        // Fade transition on entry; finish applies the same pair when the screen closes.
        overridePendingTransition(R.anim.gnet_fade_in, R.anim.gnet_fade_out);
    }


    override fun initWidows() {
        StatusBarHelper.translucent(this, ResUtils.getColor(this, R.color.gnet_transparent));

    }

    override fun getLayoutId(): Int = R.layout.gnet_activity_ready_meeting
    override fun initData() {
        // The cast throws if the extra is missing or is not a MeetingReq, so the launcher must put
        // one under ConferenceReq.
        meetingReq = (intent.getSerializableExtra("ConferenceReq") as MeetingReq)

        // Extra info is fetched only when a pcode exists; hyphens are stripped, so 123-456-789
        // becomes 123456789, and a non-blank userId counts as logged in.
        meetingReq.pcode?.let {
            val isLogin = meetingReq.userId.isNullOrBlank().not()
            readyViewModel.requestExtraInfo(isLogin, it.replace("-", ""))
        }

        // Saves the PSTN call number in DataStore under TEMP_PHONE.
        DataStore.put<String>("TEMP_PHONE", meetingReq.pstnCallNumber)

    }


    override fun dataObserver() {

        // Extra info drives the join flow through ExtraInfoObserver, which receives this activity.
        readyViewModel.extraInfoResult.observe(this, ExtraInfoObserver(this))


        readyViewModel.joinCheckErrorHandle.observe(this, ErrorHandleObserver(this))


        // On true, InMeetingActivity starts with CLEAR_TOP and NEW_TASK before this screen
        // finishes; on false the screen only finishes.
        readyViewModel.recovery.observe(this, {
            if (it) {
                val intent = Intent(this, InMeetingActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP.or(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
                finish()
            } else {
                finish()
            }
        })

        readyViewModel.meetingInfoHandle.observe(this, MeetingInfoObserver(this))

        // On true the stored joinConferenceReq is sent again without rebuilding, and if none was
        // built nothing happens and the screen stays open; on false the join is cancelled.
        readyViewModel.stopMeetingHandle.observe(this, {
            if (it) {
                joinConferenceReq?.let {
                    readyViewModel.getJoinStr(it)
                }
            } else {
                cancelJoin()
            }

        })

        readyViewModel.joinErrorHandle.observe(this, JoinErrorObserver(this))

    }


    /**
     * Shows the message, then closes the screen without reporting a join result.
     */
    internal fun showHandleToast(content: String) {
        QsToast.show(this, content)
        finish()

    }


    /**
     * Reports a failed join with code 15007 and an empty message; passing exit as false keeps the
     * screen open.
     */
    internal fun cancelJoin(exit: Boolean = true) {
        readyViewModel.onJoinMeetingCallBack(false, 15007, "")
        if (exit) {
            finish()
        }

    }

    /**
     * Abandons a join that has to go through the space product: the caller gets
     * FORCE_UPGRADE_TO_SPACE and this screen closes.
     */
    internal fun cancelSpaceJoin() {
        readyViewModel.onJoinMeetingCallBack(false, Constants.ErrorCodeConstants.FORCE_UPGRADE_TO_SPACE, "")
        finish()
    }


    /**
     * Touching outside and pressing Back do not dismiss it, leaving the outcome to the dialog and
     * its callback.
     */
    internal fun showJoinWordDialog(joinWord: String, callback: JoinWordDialog.JoinWordCallBack) {
        val dialog = JoinWordDialog(this, joinWord, callback)
        GNetPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .enableDrag(false)         // 是否启用拖拽
            .hasStatusBar(true)
            .hasShadowBg(true)           // 是否有阴影背景
            .isClickThrough(false)        // 点击是否透过弹窗传递
            .dismissOnTouchOutside(false) // 点击外部是否让弹窗消失
            .dismissOnBackPressed(false)  // 按返回键是否让弹窗消失
            .asCustom(dialog).show()
    }

    private var pickTagDialog: PickTagDialog? = null

    /**
     * A call made while a tag picker is still showing is ignored; unlike the join-word dialog, an
     * outside touch dismisses this one.
     */
    internal fun showPickDialog(tags: List<String>, clickListener: PickTagDialog.OnClickListener) {
        if (pickTagDialog?.isShow == true) {
            return
        }
        pickTagDialog = PickTagDialog(this, tags, clickListener)
        GNetPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .enableDrag(false)         // 是否启用拖拽
            .hasStatusBar(true)
            .hasShadowBg(true)           // 是否有阴影背景
            .isClickThrough(false)        // 点击是否透过弹窗传递
            .dismissOnTouchOutside(true) // 点击外部是否让弹窗消失
            .dismissOnBackPressed(false)  // 按返回键是否让弹窗消失
            .asCustom(pickTagDialog).show()

    }


    /**
     * Blocking confirm dialog with no outside-touch or Back dismissal and no animation; a null
     * cancelListener is passed straight to asConfirm.
     */
    internal fun showErrorHandleDialog(
        title: String, content: String, cancelText: String, confirmText: String,
        confirmListener: OnConfirmListener, cancelListener: OnCancelListener?, isHideCancel: Boolean = false
    ) {
        GNetPopup.Builder(this)
            .hasStatusBar(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asConfirm(
                title, content, cancelText, confirmText,
                confirmListener, cancelListener, isHideCancel
            )?.show()

    }

    /**
     * Same as showErrorHandleDialog but built on the gnet_center_impl_confirm_ver layout.
     */
    internal fun showErrorVerHandleDialog(
        title: String, content: String, cancelText: String, confirmText: String,
        confirmListener: OnConfirmListener, cancelListener: OnCancelListener?, isHideCancel: Boolean = false
    ) {
        GNetPopup.Builder(this)
            .hasStatusBar(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asConfirm(
                title, content, cancelText, confirmText,
                confirmListener, cancelListener, isHideCancel, R.layout.gnet_center_impl_confirm_ver
            )?.show()
    }

    /**
     * Overload that adds a third, more button with its own listener on the same vertical layout.
     */
    internal fun showErrorVerHandleDialog(
        title: String, content: String, cancelText: String, confirmText: String, moreText: String,
        confirmListener: OnConfirmListener, cancelListener: OnCancelListener, moreListener: OnMoreListener,
        isHideCancel: Boolean = false
    ) {
        GNetPopup.Builder(this)
            .hasStatusBar(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asConfirm(
                title, content, cancelText, confirmText, moreText,
                confirmListener, cancelListener, moreListener, isHideCancel, R.layout.gnet_center_impl_confirm_ver
            )?.show()
    }

    /**
     * Strips hyphens from pcode in place, builds the join request, stores it for the stop-meeting
     * handler, and requests the join string only if building returned non-null.
     */
    internal fun getJoinStr(req: MeetingReq, isRejoin: Boolean = false) {
        req.pcode = req.pcode?.replace("-", "")
        joinConferenceReq = readyViewModel.getJoinConferenceReq(req, isRejoin)
        joinConferenceReq?.let {
            readyViewModel.getJoinStr(it)
        }

    }

    companion object {
        const val TAG = "ReadyMeetingActivity"
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.gnet_fade_in, R.anim.gnet_fade_out);
    }
}
