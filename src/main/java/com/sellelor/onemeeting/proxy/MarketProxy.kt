/*
 * Decides how the meeting screen reacts to the room type and error code carried by MeetingParam,
 * using MarketManager for the in-meeting market and GNetPopup for prompts. checkMarketBeforeEnter
 * stores the MeetingParam and the offset between its timestamp and the device clock, then either
 * shows a prompt or proceeds, depending on the error code. onMeetingInit keeps the meeting's
 * ViewGroup weakly. When the local user is host, showMarket builds a MeetingMarketInfo from the
 * stored param and ConfigService.cmdline and attaches it to that view. A status listener
 * registered at construction calls onMeetingEnd on leave or end, which resets the host flag and
 * the offset and drops the view, while meetingParam stays until the next check.
 */
package com.sellelor.onemeeting.proxy

import android.content.Context
import android.view.ViewGroup
import com.sellelor.common.mvvm.common.ActivityManager
import com.sellelor.common.mvvm.mvvm.IMvmView
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.utils.LogUtil
import com.sellelor.market.MarketConfiguration
import com.sellelor.market.MarketManager
import com.sellelor.market.bean.MeetingMarketInfo
import com.sellelor.market.utils.ToastUtils
import com.sellelor.onemeeting.R
import com.sellelor.onemeeting.SDKProxyManager
import com.cydelix.components.QsToast
import com.cydelix.modules.market.IMarketProxy
import com.cydelix.modules.market.MeetingParam
import com.cydelix.sdk.BaseResp
import com.cydelix.sdk.TangInterface
import com.cydelix.service.ConfigService
import java.lang.ref.WeakReference

class MarketProxy : IMarketProxy {
    /**
     * Set only by checkMarketBeforeEnter when the conference is not yet created; isSupportPstn,
     * interceptQuit and showMarket read the room type and times from it.
     */
    private var meetingParam: MeetingParam? = null
    /**
     * Holds the last host state passed to onHostChanged. onMeetingInit replays it, so a host
     * change seen before the view existed still shows the market.
     */
    private var isSelfMaster = false
    /**
     * Weak so that this proxy does not keep the meeting's view alive; getView returns null once
     * the view is collected or cleared.
     */
    private var viewRef: WeakReference<ViewGroup?>? = null
    /**
     * Milliseconds to add to the device clock to get the time carried by MeetingParam.timestamp;
     * for example, a timestamp of 10000 read at device time 9000 gives 1000.
     */
    private var timeShift = 0L

    init {
        // Registered once for the life of this instance; any status other than the three below is
        // ignored.
        TangInterface.addMeetingStatusListener { status: BaseResp<TangInterface.MeetingStatus?>? ->
            when (status?.data) {
                TangInterface.MeetingStatus.LEAVE,
                TangInterface.MeetingStatus.END,
                TangInterface.MeetingStatus.HOST_END_MEETING -> {
                    onMeetingEnd()
                }
                else -> {}
            }
        }
    }

    fun init(context: Context, userId: Long, roomBuyUrl: String?, meetingServer: String) {
        MarketManager.init(context, MarketConfiguration(userId).apply {
            this.roomBuyUrl = roomBuyUrl
            this.meetingServer = meetingServer
        })
    }

    override fun checkMarketBeforeEnter(
        context: Context, meetingParam: MeetingParam,
        nextStep: () -> Unit, cancelStep: () -> Unit
    ) {
        // An already created conference skips every prompt and leaves meetingParam and timeShift
        // untouched.
        if (TangInterface.isConferenceCreated) {
            nextStep.invoke()
            return
        }

        this.meetingParam = meetingParam
        timeShift = meetingParam.timestamp - System.currentTimeMillis()

        // The prompts cannot be dismissed by a back press or an outside touch, so the user must
        // pick one of the offered buttons.
        val builder = GNetPopup.Builder(context).dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
        when (meetingParam.remoteVideoConferenceRoomErrorCode) {
            // Codes 1 and 3 offer a single confirm whose only action cancels entry.
            1, 3 -> {
                builder.asConfirm(
                    context.getString(R.string.gnet_prompt),
                    context.getString(R.string.gnet_public_room_conflict_tip), "",
                    context.getString(R.string.gnet_alert_dialog_confirm),
                    { cancelStep.invoke() }, null, true
                ).show()
            }
            // Codes 2 and 4 let the user continue through nextStep or back out through cancelStep;
            // the message text depends on whether the user is host.
            2, 4 -> {
                builder.asConfirm(
                    context.getString(R.string.gnet_prompt), context.getString(
                        if (meetingParam.isHost) R.string.gnet_public_room_none_tip
                        else R.string.gnet_public_room_none_tip_others
                    ),
                    context.getString(R.string.gnet_later_join),
                    context.getString(R.string.gnet_continue_join),
                    { nextStep.invoke() }, { cancelStep.invoke() }, false
                ).show()
            }
            // Codes 5 and 6 share one dialog whose two listeners both cancel entry; only the
            // message text differs between them.
            5, 6 -> {
                builder.asConfirm(
                    context.getString(R.string.gnet_prompt), context.getString(
                        if (meetingParam.remoteVideoConferenceRoomErrorCode == 5)
                            R.string.gnet_video_room_owed else R.string.gnet_public_video_room_owed
                    ),
                    "", context.getString(R.string.gnet_alert_dialog_confirm),
                    { cancelStep.invoke() }, { cancelStep.invoke() }, true
                ).show()
            }
            else -> {
                // Any other code enters the meeting without a prompt.
                nextStep.invoke()
            }
        }
    }

    override fun onMeetingInit(viewGroup: ViewGroup) {
        viewRef = WeakReference(viewGroup)
        onHostChanged(isSelfMaster)
    }

    /**
     * MarketManager is detached and the weak view is cleared, so getView returns null until
     * onMeetingInit supplies a new view.
     */
    override fun onMeetingEnd() {
        isSelfMaster = false
        timeShift = 0L
        MarketManager.onMeetingDetached()
        clearView()
    }

    /**
     * Floating mode hands over to MarketManager.onFloat and drops the view reference, but keeps
     * the host flag and timeShift.
     */
    override fun onFloat() {
        MarketManager.onFloat()
        clearView()
    }

    override fun isSupportPstn(context: Context): Boolean {
        // Room type 2 refuses PSTN with a toast, shown through the hosting IMvmView when the
        // context is one and through ToastUtils otherwise; any other type, or no stored param,
        // allows it.
        if (meetingParam?.remoteVideoConferenceRoomType == 2) {
            val msg = context.getString(R.string.gnet_free_pstn_disabled)
            if (context is IMvmView) {
                context.showToast(msg)
            } else {
                ToastUtils.show(msg)
            }
            return false
        }
        return true
    }

    override fun onHostChanged(isSelf: Boolean) {
        isSelfMaster = isSelf
        // Becoming host attaches the market; losing host only calls MarketManager.releaseTimer.
        if (isSelf) {
            showMarket()
        } else {
            MarketManager.releaseTimer()
        }
    }

    override fun interceptQuit(status: TangInterface.MeetingStatus, quitAction: () -> Unit): Boolean {
        LogUtil.i(
            TAG,
            "interceptQuit: [status= $status, roomType= ${meetingParam?.remoteVideoConferenceRoomType}]"
        )
        // The quit is intercepted only when the meeting ended, the room type is 1 and
        // ConfigService reports the local user as master; in that case quitAction is run from the
        // dialog's buttons.
        val show = status == TangInterface.MeetingStatus.END &&
                meetingParam?.remoteVideoConferenceRoomType == 1 &&
                ConfigService.isSelfMaster()
        if (show) {
            showQuitDialog(quitAction)
        }
        return show
    }

    private fun isFreeCount(): Boolean {
        // Treated as true when no login info is available.
        return SDKProxyManager.loginInfo?.isFreeCount ?: true
    }

    private fun showQuitDialog(quitAction: () -> Unit) {
        // Cancels any pending toast before the dialog appears; if there is no top activity, no
        // dialog is shown.
        QsToast.cancel()
        ActivityManager.getTopActivity()?.let { activity ->
            val builder = GNetPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            // Both choices run quitAction, and one of them also calls MarketManager.applySelfRoom
            // afterwards; without a free count, only a single confirm that quits is offered.
            if (isFreeCount()) {
                builder.asConfirm("", activity.getString(R.string.gnet_meeting_end_by_next),
                    activity.getString(R.string.gnet_alert_dialog_sure), activity.getString(R.string.gnet_apply_self_room),
                    {
                        quitAction.invoke()
                        MarketManager.applySelfRoom(activity)
                    },  { quitAction.invoke() }, false).show()
            } else {
                builder.asConfirm("", activity.getString(R.string.gnet_meeting_end_by_next), "",
                    activity.getString(R.string.gnet_alert_dialog_sure),
                    { quitAction.invoke() }, null, true).show()
            }
        }
    }

    private fun showMarket() {
        // Does nothing unless both cmdline and meetingParam are set; a missing fromProductId falls
        // back to 60000 and a missing huid to 0.
        ConfigService.cmdline?.run {
            LogUtil.i(TAG, "showMarket: [roomType= ${meetingParam?.remoteVideoConferenceRoomType}]")
            meetingParam?.let {
                val info = MeetingMarketInfo(
                    this.cid,
                    it.remoteVideoConferenceRoomType == 1,
                    this.fromProductId?.toInt() ?: 60000
                )
                info.hostUserId = this.huid?.toLong() ?: 0
                info.buyUrl = it.roomBuyUrl
                // Conference times are treated as seconds, while the device clock plus timeShift
                // is in milliseconds and is divided by 1000. expireInSeconds is the time left
                // until confEndTime, and showDelay is that value minus the conference length,
                // which equals confStartTime minus now. For example, start 1000, end 4600 and now
                // 2000 give expireInSeconds 2600 and showDelay -1000.
                val originSeconds = it.confEndTime - it.confStartTime
                info.showDelay = (it.confEndTime - (System.currentTimeMillis() + timeShift) / 1000).also { secs ->
                    info.expireInSeconds = secs
                } - originSeconds
                MarketManager.onMeetingAttached(info, getView())
            }
        }
    }

    private fun getView(): ViewGroup? {
        return viewRef?.get()
    }

    private fun clearView() {
        // Clears the referent rather than viewRef itself, so getView returns null until
        // onMeetingInit stores a new reference.
        viewRef?.clear()
    }

    companion object {
        private const val TAG = "MarketProxy"
    }

}
