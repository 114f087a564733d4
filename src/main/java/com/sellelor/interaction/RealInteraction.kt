/*
 * Coordinates live meeting interactions (questions, votes, sign-in, lottery and red packets) by
 * taking server state from polled queries and from custom chat-room messages, recording the latest
 * interaction model, and opening or closing the matching dialog fragments. Most UI work goes
 * through addInMeetingResumeObserver, which runs a block at once when the callback's target
 * activity is resumed, or otherwise defers it to the next ON_RESUME. It keeps at most one pending
 * observer per start type, so a later stop can cancel a queued start. Shared state lives in this
 * singleton: conference and user info from initConfInfo, the host callback from registerCallback,
 * the config flags and lazily created view models. initConfInfo and registerCallback must run
 * first, because several paths read userInfo with !! and most paths silently do nothing while
 * callback is null.
 */
package com.sellelor.interaction

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.sellelor.common.mvvm.common.ActivityManager
import com.sellelor.common.utils.LogUtil
import com.sellelor.interaction.data.CurrentInteractionReq
import com.sellelor.interaction.data.GrabPacketReq
import com.sellelor.interaction.data.PrizeResultReq
import com.sellelor.interaction.data.RankReq
import com.sellelor.interaction.data.SendPacketRsp
import com.sellelor.interaction.model.CustomData
import com.sellelor.interaction.model.ExtraInfo
import com.sellelor.interaction.model.InteractionConfig
import com.sellelor.interaction.model.InteractionModel
import com.sellelor.interaction.model.PrizeInfo
import com.sellelor.interaction.model.PrizeResult
import com.sellelor.interaction.model.RealConfInfo
import com.sellelor.interaction.model.RedPacket
import com.sellelor.interaction.model.SignInfo
import com.sellelor.interaction.model.SurveyInfo
import com.sellelor.interaction.model.UserInfo
import com.sellelor.interaction.service.ServiceManager
import com.sellelor.interaction.ui.dialog.IconToast
import com.sellelor.interaction.ui.dialog.ResultDialog
import com.sellelor.interaction.ui.dialog.prize.PrizeStartDialog
import com.sellelor.interaction.ui.dialog.rank.RankDialog
import com.sellelor.interaction.ui.dialog.redpacket.PacketRainDialog
import com.sellelor.interaction.ui.dialog.redpacket.RedPacketListDialogFragment
import com.sellelor.interaction.ui.dialog.reward.RewardStarDialogFragment
import com.sellelor.interaction.ui.dialog.sign.SignDialog
import com.sellelor.interaction.ui.dialog.vote.InteractionVoteDialogFragment
import com.sellelor.interaction.vm.InteractionViewModel
import com.sellelor.interaction.vm.RedPacketViewModel
import com.sellelor.interaction.vm.SignViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.LinkedList
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object RealInteraction {

    const val TAG = "Interaction"
    /**
     * Created lazily and shared by the message parsing in dispatchChatRoomCustomMessage and the
     * serialization in sendRedPacketOrderMessage.
     */
    private val gson: Gson by lazy { Gson() }
    /**
     * Holds the last interaction seen from either a poll or a message. The idle branch of
     * queryActiveInteraction uses it to choose which stop dialog to show, queryFinishedInteraction
     * checks its action for 7, and openCurrentInteraction reopens from it.
     */
    private var currentInteractionModel: InteractionModel<*>? = null
    /**
     * A single instance that initConfig and the on*ConfigChanged setters mutate in place and never
     * replace; of its flags, only redEnvelope is read in this object, by isRedPacketEnabled.
     */
    private val interactionConfig = InteractionConfig()
    /**
     * Host id passed to the previous onHostChanged call, used there to notice that the local user
     * has just stopped being host.
     */
    private var lastHostId: String? = null

    /**
     * The view models live as long as this object; clearAllStatus resets their LiveData values
     * instead of replacing the models.
     */
    val packetViewModel: RedPacketViewModel by lazy { RedPacketViewModel() }
    val interactionViewModel: InteractionViewModel by lazy { InteractionViewModel() }
    val signViewModel: SignViewModel by lazy { SignViewModel() }

    /**
     * The host app's bridge. While it is null, the forwarding methods do nothing, boolean queries
     * fall back to false, and addInMeetingResumeObserver only logs.
     */
    internal var callback: InteractionCallback? = null

    var confInfo: RealConfInfo? = null
        private set
    var userInfo: UserInfo? = null
        private set

    // 签到到达时间
    internal var signReachTime = 0L

    /**
     * Resets signReachTime to 0 so that a start-sign time recorded for earlier conference info
     * does not carry over.
     */
    fun initConfInfo(confInfo: RealConfInfo, userInfo: UserInfo) {
        this.confInfo = confInfo
        this.userInfo = userInfo
        signReachTime = 0L

        LogUtil.i(TAG, "init, $confInfo, $userInfo")
    }

    /**
     * Returns at once; the query runs later in a coroutine on the main dispatcher, so callers
     * cannot wait for its result.
     */
    fun queryInteraction() {
        // The top-level queryInteraction builds the request from the conference and user info and
        // skips hosts; both queries then run in sequence on the main thread.
        MainScope().launch {
            // Fully qualified so the package-level function is called; an unqualified name would
            // resolve to this member and call itself.
            com.sellelor.interaction.queryInteraction()
        }
    }

    /**
     * The card can list several kinds, but the branches are tried in the order prize, survey,
     * vote, sign, so only the first non-empty kind is handled, and only element 0 of its list.
     * Every failure, including network errors and bad casts, is caught and logged at the bottom.
     */
    internal suspend fun queryActiveInteraction(req: CurrentInteractionReq) {
        try {
            val interactionService = ServiceManager.interactionCardService()
            val rsp = interactionService.getActiveStatusInteraction(req)
            // An unsuccessful response, or a successful one with null data, changes no state and
            // no dialog; only a non-null card whose lists are all empty reaches the idle branch.
            if (rsp.isSuccess) {
                val currentInteractionCard = rsp.data
                LogUtil.i(TAG, "current interaction: $currentInteractionCard")
                if (currentInteractionCard != null) {
                    if (!currentInteractionCard.prize.isNullOrEmpty()) { // 抽奖
                        val activeStatus = currentInteractionCard.prize[0]
                        // The payload is cast directly, so a payload of another type throws
                        // ClassCastException, which the outer catch logs.
                        val prizeInfo = activeStatus.data as PrizeInfo
                        // onPrizeStart returns early when a dialog for the same prizeId is already
                        // showing, so repeated polls do not reopen it.
                        onPrizeStart(prizeInfo)
                        // The first two numbers match the prize bizType 3 and start action 7 used
                        // by the message path, so queryFinishedInteraction's action-7 check also
                        // matches a prize found by polling.
                        currentInteractionModel = InteractionModel(
                            3,
                            7,
                            System.currentTimeMillis(),
                            prizeInfo.creator,
                            null,
                            null,
                            prizeInfo
                        )
                    } else if (!currentInteractionCard.survey.isNullOrEmpty()) { // 问卷
                        val activeStatus = currentInteractionCard.survey[0]
                        val surveyInfo = activeStatus.data as SurveyInfo
                        // A survey with surveyState 2 is ignored here; the idle branch below also
                        // treats that value as already closed.
                        if (surveyInfo.surveyState != 2) {
                            // The pair 1 and 1 is the same bizType and action that a
                            // start-question message records, so openCurrentInteraction can reopen
                            // it.
                            currentInteractionModel = InteractionModel(
                                1,
                                1,
                                System.currentTimeMillis(),
                                null,
                                null,
                                ExtraInfo(0),
                                surveyInfo
                            )
                            // Status 0 opens the question dialog. Any other status only publishes
                            // the survey to voteInfoLiveData and calls
                            // onCurrentInteractionChanged(1, 1), which maps to the question
                            // drawable.
                            if (activeStatus.status == 0) {
                                showQuestionDialog(surveyInfo)
                            } else {
                                interactionViewModel.voteInfoLiveData.value = surveyInfo
                                onCurrentInteractionChanged(1, 1)
                            }
                        }
                    } else if (!currentInteractionCard.vote.isNullOrEmpty()) { // 投票
                        val activeStatus = currentInteractionCard.vote[0]
                        val surveyInfo = activeStatus.data as SurveyInfo
                        if (surveyInfo.surveyState != 2) {
                            currentInteractionModel = InteractionModel(
                                2,
                                4,
                                System.currentTimeMillis(),
                                null,
                                null,
                                ExtraInfo(0),
                                surveyInfo
                            )
                            // Status 0 opens the vote dialog. Otherwise nothing opens, and the
                            // callback receives -1 through onCurrentInteractionChanged.
                            if (activeStatus.status == 0) {
                                showVoteDialog(surveyInfo)
                            } else {
                                onCurrentInteractionChanged(-1, -1)
                            }
                        }
                    } else if (!currentInteractionCard.sign.isNullOrEmpty()) { // 签到
                        val activeStatus = currentInteractionCard.sign[0]
                        val signInfo = activeStatus.data as SignInfo
                        // State 1 opens the sign dialog unless SignViewModel already records this
                        // signId as signed; state 2 handles the closed case; any other state does
                        // nothing.
                        if (signInfo.signState == 1) {
                            if (!SignViewModel.isSigned(signInfo.signId)) {
                                // A sign found by polling clears signReachTime, whereas a
                                // start-sign message sets it to the local clock.
                                signReachTime = 0L
                                // The response timestamp is scaled by 1000, treating it as seconds
                                // so that serverTime is in milliseconds; for example, 12 becomes
                                // 12000.
                                signInfo.serverTime = rsp.timestamp * 1000
                                showSignDialog(signInfo)
                            }
                        } else if (signInfo.signState == 2) {
                            val signDialog = SignDialog.instance
                            if (!SignViewModel.isSigned(signInfo.signId)) {
                                // A user who has not signed gets showStopSignDialog, which
                                // replaces an on-screen sign dialog with the sign-over result; a
                                // user who has already signed just has the dialog dismissed.
                                showStopSignDialog()
                            } else {
                                signDialog?.dismiss()
                            }
                        }
                    } else { // 没有正在进行的互动
                        // 结束已开始的互动的弹窗状态
                        onCurrentInteractionChanged(-1, -1)

                        // Copied into local vals so that the is-checks below can smart-cast
                        // content.
                        val interactionModel = currentInteractionModel
                        val content = interactionModel?.content
                        // With no model recorded, every interaction dialog that might be open is
                        // dismissed.
                        if (content == null) {
                            InteractionVoteDialogFragment.questionInstance?.dismiss()
                            InteractionVoteDialogFragment.voteInstance?.dismiss()
                            PrizeStartDialog.instance?.dismiss()
                            SignDialog.instance?.dismiss()
                        } else if (content is SurveyInfo) {
                            // A survey already in state 2 ends the whole method here. Otherwise
                            // surveyType 1 takes the question-stop path and any other type takes
                            // the vote-stop path.
                            if (content.surveyState == 2) {
                                return
                            }
                            if (content.surveyType == 1) {
                                showStopQuestionDialog()
                            } else {
                                showStopVoteDialog(content)
                            }
                        } else if (content is SignInfo) {
                            if (content.signState == 2) {
                                return
                            }
                            SignDialog.instance?.dismiss()
                        } else if (content is PrizeInfo) {
                            if (content.prizeState == 2) {
                                return
                            }
                            SignDialog.instance?.dismiss()
                        } else {
                            // Any other content type, such as a RedPacket or PrizeResult stored by
                            // the message path, dismisses all four interaction dialogs.
                            InteractionVoteDialogFragment.questionInstance?.dismiss()
                            InteractionVoteDialogFragment.voteInstance?.dismiss()
                            PrizeStartDialog.instance?.dismiss()
                            SignDialog.instance?.dismiss()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtil.e(TAG, "query current interaction exception", e)
        }
    }

    /**
     * Acts only while the last model has action 7 and the prize start dialog is on screen. It then
     * asks the server for the result and, when prizeState is 2, runs the same onPrizeStop path
     * that a stop-prize message would.
     */
    internal suspend fun queryFinishedInteraction() {
        try {
            if (currentInteractionModel?.action == 7 && isDialogShowing(PrizeStartDialog.instance)) {
                // Both paths that store action 7 store a PrizeInfo as content, which is what this
                // cast relies on.
                val prizeInfo = currentInteractionModel?.content as PrizeInfo
                val req = PrizeResultReq(prizeInfo.prizeId.toLong())
                val interactionService = ServiceManager.interactionCardService()
                val rsp = interactionService.getPrizeResult(req)
                if (rsp.isSuccess) {
                    val data = rsp.data
                    if (data != null && data.prizeState == 2) {
                        // The response fields are copied into a PrizeResult, the type that a
                        // stop-prize message carries.
                        val prizeResult = PrizeResult(data.prizeId, data.prizeTitle, data.winners)
                        onPrizeStop(prizeResult)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtil.e(TAG, "query current finished interaction exception", e)
        }
    }

    /**
     * Each read dismisses any live instance and returns a new one, so a caller should read this
     * once and show that value; two reads give two different fragments.
     */
    val packetListDialog: RedPacketListDialogFragment
        get() {
            RedPacketListDialogFragment.instance?.dismiss()
            return RedPacketListDialogFragment.newInstance()
        }

    /**
     * Same pattern: reading this closes an open rain dialog and creates a new, unshown one.
     */
    val packetRainDialog: PacketRainDialog
        get() {
            PacketRainDialog.instance?.dismiss()
            return PacketRainDialog.newInstance()
        }

    /**
     * Passes true and dismisses questionInstance, while voteDialog passes false and dismisses
     * voteInstance.
     */
    val questionDialog: InteractionVoteDialogFragment
        get() {
            InteractionVoteDialogFragment.questionInstance?.dismiss()
            return InteractionVoteDialogFragment.newInstance(true)
        }

    val voteDialog: InteractionVoteDialogFragment
        get() {
            InteractionVoteDialogFragment.voteInstance?.dismiss()
            return InteractionVoteDialogFragment.newInstance(false)
        }

    /**
     * Same dismiss-then-create pattern, with the new instance built for the given userId.
     */
    fun getStarDialog(userId: Long): RewardStarDialogFragment {
        RewardStarDialogFragment.instance?.dismiss()
        return RewardStarDialogFragment.newInstance(userId)
    }

    /**
     * Replaces any earlier callback; only one is held at a time.
     */
    fun registerCallback(callback: InteractionCallback) {
        this.callback = callback
    }

    fun contactHost() {
        callback?.contactHost()
    }

    fun dispatchMessage(from: String, message: String) {
    }

    /**
     * Only logs; it opens and closes nothing.
     */
    fun dispatchCustomMessage(from: String, message: String) {
        LogUtil.i(TAG, "dispatchCustomMessage --> from: $from, message: $message")
    }

    fun dispatchChatRoomMessage(from: String, message: String) {
    }

    /**
     * Hosts are skipped. The message is parsed twice: first against the raw class to read type,
     * bizType and action, then per branch with a TypeToken so that content has its concrete class.
     * Only type 1 is handled, bizType 7 is dropped, and every handled message ends by updating the
     * indicator through onCurrentInteractionChanged.
     */
    fun dispatchChatRoomCustomMessage(from: String, message: String, isInMeeting: Boolean = false) {
        if (callback?.isHost() == true) {
            // 主持人不展示
            return
        }

        // Parsed against the raw class, so only the header fields are relied on here; content is
        // cast only after the typed re-parse.
        val customData = gson.fromJson<CustomData<*>>(message, CustomData::class.java)
        // Messages of any other type are ignored entirely, with no model change and no indicator
        // update.
        if (customData.type == 1) {
            val action = customData.data.action
            val model = customData.data
            if (model.bizType == 7) {
                return
            }
            // Each handled message first closes a result dialog, deferred under type 0 if the
            // activity is not resumed.
            addInMeetingResumeObserver { ResultDialog.instance?.dismiss() }
            // bizTypes 1, 2 and 4 overwrite currentInteractionModel for any action; bizType 5 does
            // so only for action 12, and bizType 3 only for actions 7 and 8.
            when (model.bizType) {
                1 -> { // 答题
                    val typedData: CustomData<SurveyInfo> = gson.fromJson(message, genericType<CustomData<SurveyInfo>>())
                    currentInteractionModel = typedData.data
                    val surveyInfo = typedData.data.content as SurveyInfo
                    when (action) {
                        1 -> { // 开始答题
                            // The action (1) is passed as the type, so the deferred open is
                            // registered as a question start that a later stop-question (3) can
                            // cancel while it is still queued.
                            dismissPacketDialog(action) { showQuestionDialog(surveyInfo) }
                        }
                        3 -> { // 停止答题
                            // votePageIndex goes back to 0 before the stop is handled, even if no
                            // question dialog is showing.
                            interactionViewModel.votePageIndex = 0
                            showStopQuestionDialog()
                        }
                    }
                }
                2 -> { // 投票
                    val typedData: CustomData<SurveyInfo> = gson.fromJson(message, genericType<CustomData<SurveyInfo>>())
                    currentInteractionModel = typedData.data
                    val surveyInfo = typedData.data.content as SurveyInfo
                    when (action) {
                        4 -> { // 开始投票
                            dismissPacketDialog(action) { showVoteDialog(surveyInfo) }
                        }
                        6 -> { // 停止投票
                            interactionViewModel.votePageIndex = 0
                            showStopVoteDialog(surveyInfo)
                        }
                    }
                    LogUtil.i(TAG, "survey info: $surveyInfo")
                }
                4 -> { // 签到
                    val typedData: CustomData<SignInfo> = gson.fromJson(message, genericType<CustomData<SignInfo>>())
                    currentInteractionModel = typedData.data
                    val signInfo = typedData.data.content as SignInfo
                    LogUtil.i(TAG, "sign info: $signInfo")
                    when (action) {
                        // Action 10 only logs, but the model is still replaced above and the
                        // indicator is updated after the when.
                        10 -> { // 签到信息
                            LogUtil.i(TAG, "SIGN_INFO: $message")
                        }
                        9 -> { // 开始签到
                            LogUtil.i(TAG, "START_SIGN: $message")
                            // Records when the start message arrived, using the local clock; the
                            // polling path sets 0 instead.
                            signReachTime = System.currentTimeMillis()
                            dismissPacketDialog(action) { showSignDialog(signInfo) }
                        }
                        11 -> { // 停止签到
                            LogUtil.i(TAG, "STOP_SIGN: $message")
                            addInMeetingResumeObserver { ResultDialog.instance?.dismiss() }
                            // Only a user with no recorded sign for this signId gets the stop
                            // dialog.
                            if (!SignViewModel.isSigned(signInfo.signId)) {
                                dismissPacketDialog(action) { showStopSignDialog() }
                            }
                        }
                    }
                }
                5 -> { // 红包
                    if (action == 12) { // 新红包
                        val typedData: CustomData<RedPacket> = gson.fromJson(message, genericType<CustomData<RedPacket>>())
                        currentInteractionModel = typedData.data
                        val redPacket = typedData.data.content as RedPacket
                        // All three flags are reset so the packet starts out unopened and
                        // unreceived, whatever the sender serialized.
                        redPacket.isOpen = false
                        redPacket.isReceived = false
                        redPacket.isFail = false
                        // redPacketType 0 goes to the single-packet list; any other value goes to
                        // the packet rain.
                        if (redPacket.redPacketType == 0) {
                            showSinglePacketDialog(redPacket)
                        } else {
                            showPacketRainDialog(redPacket)
                        }
                        LogUtil.i(TAG, "red packet info: $redPacket")
                    }
                }
                3 -> { // 抽奖
                    when (action) {
                        7 -> { // 开始抽奖
                            val typedData: CustomData<PrizeInfo> = gson.fromJson(message, genericType<CustomData<PrizeInfo>>())
                            currentInteractionModel = typedData.data
                            val prizeInfo = typedData.data.content as PrizeInfo
                            LogUtil.i(TAG, "prize info: $prizeInfo")
                            dismissPacketDialog(action) { onPrizeStart(prizeInfo) }
                        }
                        8 -> { // 停止抽奖（结束）
                            val typedData: CustomData<PrizeResult> = gson.fromJson(message, genericType<CustomData<PrizeResult>>())
                            currentInteractionModel = typedData.data
                            val prizeResult = typedData.data.content as PrizeResult
                            LogUtil.i(TAG, "prize result: $prizeResult")
                            // Not wrapped in dismissPacketDialog; onPrizeStop does nothing unless
                            // the start dialog is already showing.
                            onPrizeStop(prizeResult)
                        }
                    }
                }
            }

            // 更新互动标识
            onCurrentInteractionChanged(model.bizType, action)
        }
    }

    /**
     * Registered as type 9, so a stop-sign (11) drops it while it is queued. When it runs, it
     * opens only if a fragment manager exists and no sign dialog is visible.
     */
    internal fun showSignDialog(signInfo: SignInfo) {
        addInMeetingResumeObserver(9) {
            val signDialog = SignDialog.instance
            val fragmentManager = getFragmentManager()
            if (fragmentManager != null && (signDialog == null || !signDialog.isVisible)) {
                ShowSignDialogTask(signInfo).invoke(it)
            }
        }
    }

    private fun showPacketRainDialog(redPacket: RedPacket) {
        if (callback?.isPublicChat() == true) {
            // 大群聊不展示
            return
        }

        // The packet joins the wait queue that PacketRainDialog takes it from, then the rain opens
        // unless another interaction dialog is on screen.
        addInMeetingResumeObserver(block = ShowPacketRainTask(redPacket))
    }

    /**
     * There are three outcomes. If another interaction dialog is showing, a toast points to the
     * chat and no rain opens. If a rain or list dialog is showing, both are closed, a new-packet
     * toast is shown and a fresh rain opens. Otherwise a fresh rain opens. This overload runs
     * immediately, with no resume deferral.
     */
    fun showPacketRainDialog() {
        if (isDialogShowing(InteractionVoteDialogFragment.questionInstance)
            || isDialogShowing(InteractionVoteDialogFragment.voteInstance)
            || isDialogShowing(PrizeStartDialog.instance)
            || isDialogShowing(SignDialog.instance)
        ) {
            // 提示到聊天中查看红包详情
            val context = getContext()
            // Without a top AppCompatActivity the toast is skipped, but the method still returns
            // without showing the rain.
            if (context != null) {
                IconToast.show(context, context.getString(R.string.go_to_chat_packet_detail), Toast.LENGTH_SHORT, null)
            }
            return
        }
        if (isDialogShowing(PacketRainDialog.instance)
            || isDialogShowing(RedPacketListDialogFragment.instance)
        ) {
            PacketRainDialog.instance?.dismiss()
            RedPacketListDialogFragment.instance?.dismiss()
            val context = getContext()
            if (context != null) {
                IconToast.show(context, context.getString(R.string.gnet_new_red_packet_tip), Toast.LENGTH_SHORT, null)
            }
            // The packetRainDialog getter dismisses the instance once more and builds a new
            // fragment for this show call.
            val packetRainDialog = packetRainDialog
            val fragmentManager = getFragmentManager()
            if (fragmentManager != null) {
                packetRainDialog.show(fragmentManager, "PacketRainDialog")
            }
        } else {
            // 弹出红包雨界面
            val packetRainDialog = packetRainDialog
            val fragmentManager = getFragmentManager()
            if (fragmentManager != null) {
                packetRainDialog.show(fragmentManager, "PacketRainDialog")
            }
        }
    }

    /**
     * True only when the top activity is an instance of the class the callback names; a null
     * callback, class or top activity gives false.
     */
    fun isInMeeting(): Boolean {
        return callback?.getMeetingActivityClass<AppCompatActivity>()?.isInstance(ActivityManager.getTopActivity()) ?: false
    }

    fun isInChat(): Boolean {
        return callback?.getChatActivityClass<AppCompatActivity>()?.isInstance(ActivityManager.getTopActivity()) ?: false
    }

    /**
     * The packet is appended to the view model's list every time, while the list dialog is queued
     * (type 0) only when it is not already showing.
     */
    private fun showSinglePacketDialog(redPacket: RedPacket) {
        packetViewModel.appendRedPacket(redPacket)
        val packetListDialog = RedPacketListDialogFragment.instance
        if (!isDialogShowing(packetListDialog)) {
            addInMeetingResumeObserver(block = ShowPacketListDialogTask)
        }
    }

    /**
     * Types 4 and 1 register these opens as starts, so stop-vote (6) and stop-question (3) can
     * cancel them while they are queued.
     */
    internal fun showVoteDialog(surveyInfo: SurveyInfo) {
        addInMeetingResumeObserver(4, ShowVoteTask(surveyInfo))
    }

    internal fun showQuestionDialog(surveyInfo: SurveyInfo) {
        addInMeetingResumeObserver(1, ShowQuestionTask(surveyInfo))
    }

    /**
     * Type 6 makes addInMeetingResumeObserver first drop a still-queued vote start before this
     * stop is run or queued.
     */
    private fun showStopVoteDialog(surveyInfo: SurveyInfo) {
        addInMeetingResumeObserver(6) {
            val voteDialog = InteractionVoteDialogFragment.voteInstance
            // Only an on-screen vote dialog is closed with the vote-over notice; otherwise nothing
            // changes.
            if (isDialogShowing(voteDialog)) {
                RealInteractionStopVoteAction(surveyInfo).invoke(it)
            }
        }
    }

    private fun showStopQuestionDialog() {
        addInMeetingResumeObserver(3) {
            val questionDialog = InteractionVoteDialogFragment.questionInstance
            if (isDialogShowing(questionDialog)) {
                RealInteractionStopQuestionAction.invoke(it)
            }
        }
    }

    internal fun showStopSignDialog() {
        addInMeetingResumeObserver(11) {
            val signDialog = SignDialog.instance
            // An on-screen sign dialog is closed and replaced by the sign-over result.
            if (isDialogShowing(signDialog)) {
                DismissSignDialogTask.invoke(it)
                RealInteractionStopSignAction.invoke(it)
            }
        }
    }

    /**
     * One of the four pending-start slots; the other three are declared below. Each holds the
     * ON_RESUME observer of a deferred start until it fires or a stop or newer start removes it.
     */
    private var prizeStartObserver: LifecycleObserver? = null
    internal fun onPrizeStart(prizeInfo: PrizeInfo) {
        // The early return applies only when the dialog is showing for the same prizeId; a
        // different prize proceeds and is queued as type 7.
        if (isDialogShowing(PrizeStartDialog.instance) && prizeInfo.prizeId == PrizeStartDialog.instance?.prizeId) {
            LogUtil.i(TAG, "prize dialog is showing: ${prizeInfo.prizeId}")
            return
        }

        addInMeetingResumeObserver(7) {
            val startDialog = PrizeStartDialog.instance
            val fragmentManager = getFragmentManager()
            // The fragment manager is fetched only to confirm it exists; the open is skipped while
            // a start dialog is visible.
            if (fragmentManager != null && (startDialog == null || !startDialog.isVisible)) {
                PrizeStartTask(prizeInfo).invoke(it)
            }
        }
    }

    private fun onPrizeStop(prizeResult: PrizeResult) {
        addInMeetingResumeObserver(8) {
            val startDialog = PrizeStartDialog.instance
            // The open start dialog gives way to the result: a dialog for the winner, a toast for
            // everyone else.
            if (isDialogShowing(startDialog)) {
                PrizeStopTask(prizeResult).invoke(it)
            }
        }
    }

    /**
     * Maps the pair to a drawable id for the callback: (2, 4) gives the vote icon, (1, 1) gives
     * the question icon, and anything else, such as (2, 6) or (0, 0), gives -1.
     */
    fun onCurrentInteractionChanged(bizType: Int, action: Int) {
        LogUtil.i(TAG, "onCurrentInteractionChanged, bizType:$bizType, action:$action")
        val status: Int = if (2 == bizType && action == 4) {
            R.drawable.gnet_interaction_vote
        } else if (1 == bizType && action == 1) {
            R.drawable.gnet_interaction_question
        } else -1
        callback?.onCurrentInteractionChanged(status)
    }

    /**
     * Reopens only a question or a vote; a null model or any other bizType does nothing.
     */
    fun openCurrentInteraction() {
        currentInteractionModel?.run {
            when (bizType) {
                1 -> { // 答题
                    val surveyInfo = content as SurveyInfo
                    showQuestionDialog(surveyInfo)
                    LogUtil.i(TAG, "question info: $surveyInfo")
                }
                2 -> { // 投票
                    val surveyInfo = content as SurveyInfo
                    showVoteDialog(surveyInfo)
                    LogUtil.i(TAG, "vote info: $surveyInfo")
                }
            }
        }
    }

    /**
     * Forwards unchanged to the callback; the defaults let callers omit the order, amount and code
     * fields.
     */
    fun updateRedPacketStatus(
        orderNo: String,
        opened: Boolean,
        received: Boolean,
        fail: Boolean,
        childOrder: String = "",
        receivedAmount: Long = 0,
        qrCode: String = ""
    ) {
        callback?.updateRedPacketStatus(
            orderNo,
            opened,
            received,
            fail,
            childOrder,
            receivedAmount,
            qrCode
        )
    }

    /**
     * Shows a right or wrong toast at once. After 1500 ms, and only when correctFlag is 1 and a
     * fragment manager exists, it requests the ranking with Constants.DEF_RANK_GET_NUM and shows
     * RankDialog. Errors from the request are caught and logged.
     */
    fun showQuestionRankDialog(right: Boolean, surveyInfo: SurveyInfo) {
        if (right) {
            IconToast.show(
                getContext(),
                getContext()?.getString(R.string.question_right),
                Toast.LENGTH_SHORT,
                R.drawable.gnet_img_congratulations
            )
        } else {
            IconToast.show(
                getContext(),
                getContext()?.getString(R.string.question_wrong),
                Toast.LENGTH_SHORT,
                R.drawable.gnet_img_answer_error
            )
        }
        MainScope().launch {
            try {
                delay(1500)

                // The fragment manager is read after the delay, so the dialog attaches to whatever
                // activity is on top at that moment.
                val fragmentManager = getFragmentManager()
                if (fragmentManager != null && surveyInfo.correctFlag == 1) {
                    LogUtil.i(TAG, "showQuestionRankDialog, correctFlag: ${surveyInfo.correctFlag}")
                    val req = RankReq(Constants.DEF_RANK_GET_NUM, surveyInfo.surveyId, userInfo)
                    val interactionService = ServiceManager.interactionCardService()
                    val rsp = interactionService.getRankInfo(req)
                    if (rsp.isSuccess) {
                        val rankRsp = rsp.data
                        if (rankRsp != null) {
                            // The dialog is shown first and rankInfoLiveData is set right after
                            // it.
                            RankDialog.newInstance(surveyInfo.correctFlag).show(fragmentManager, "RankDialog")
                            interactionViewModel.rankInfoLiveData.value = rankRsp
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                LogUtil.e(TAG, "show question rank dialog exception", e)
            }
        }
    }

    /**
     * True only when the fragment exists, its Dialog has been created, and that Dialog is showing;
     * an added fragment whose Dialog is not yet created, or has already been dismissed, counts as
     * not showing.
     */
    internal fun isDialogShowing(dialogFragment: DialogFragment?): Boolean {
        return dialogFragment != null && dialogFragment.dialog != null && dialogFragment.dialog!!.isShowing
    }

    /**
     * Deferred through addInMeetingResumeObserver: an open red-packet dialog is closed first, then
     * block runs. The type decides whether a later stop can cancel it.
     */
    private fun dismissPacketDialog(type: Int = 0, block: () -> Unit) {
        addInMeetingResumeObserver(type, DismissPacketDialogTask(block))
    }

    /**
     * Uses getStarDialog, so any open star dialog is closed first; the new one is shown only when
     * a fragment manager exists.
     */
    private fun showStarDialog(userId: Long) {
        val starDialog = getStarDialog(userId)
        val fragmentManager = getFragmentManager()
        if (fragmentManager != null) {
            starDialog.show(fragmentManager, "RewardStarDialogFragment")
        }
    }

    /**
     * Builds the same CustomData shape that dispatchChatRoomCustomMessage reads, with bizType 5,
     * action 12 and the send response as content, and sends it to the user's accid. Nothing is
     * sent while userInfo is null.
     */
    fun sendRedPacketOrderMessage(rsp: SendPacketRsp) {
        userInfo?.run {
            val customData = CustomData(
                data = InteractionModel(
                    5,
                    12,
                    System.currentTimeMillis(),
                    this,
                    null,
                    ExtraInfo(0),
                    rsp
                )
            )
            val message = gson.toJson(customData)
            sendCustomMessage(accid, message, rsp, userInfo!!)
        }
    }

    fun sendMessage(sessionId: String, message: String) {
        callback?.sendMessage(sessionId, message)
    }

    fun sendCustomMessage(sessionId: String, message: String) {
        callback?.sendCustomMessage(sessionId, message)
    }

    fun sendCustomMessage(sessionId: String, message: String, sendPacketRsp: SendPacketRsp, userInfo: UserInfo) {
        callback?.sendCustomMessage(sessionId, message, sendPacketRsp, userInfo)
    }

    /**
     * Ids are filtered to non-empty, digits-only strings before the callback is asked; for
     * example, ["12", "", "ab3"] becomes ["12"]. The result is rebuilt with four fields copied and
     * re-keyed by tempUserId, so for a shared tempUserId the later entry wins.
     */
    fun queryUserInfo(userIds: MutableList<String>, async: Boolean = true, block: ((Map<String, UserInfo>) -> Unit)) {
        callback?.queryUserInfo(userIds.filter { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }.toMutableList()) { map ->
            val userInfoMap = mutableMapOf<String, UserInfo>()
            map.forEach {
                val userInfo = UserInfo(
                    tempUserId = it.value.tempUserId,
                    accid = it.value.accid,
                    name = it.value.name,
                    userId = it.value.userId
                )

                // The key is the copy's tempUserId, not the key in the callback's map.
                userInfoMap[userInfo.tempUserId] = userInfo
            }

            block.invoke(userInfoMap)
        }
    }

    internal val userInfoMap = mutableMapOf<String, UserInfo>()

    /**
     * Both the local redEnvelope flag and the callback must allow red packets; a null callback
     * gives false.
     */
    fun isRedPacketEnabled(): Boolean {
        return interactionConfig.redEnvelope && callback?.isRedPacketEnabled() == true
    }

    /**
     * Without a top AppCompatActivity nothing happens. If the local user created the packet or red
     * packets are enabled, the packet info is shown directly. An unopened packet is grabbed first
     * and shown once a result arrives. An opened packet is shown directly. Each shown case
     * replaces the list contents with this single packet.
     */
    fun showRedPacketDialog(redPacket: RedPacket) {
        val activity = ActivityManager.getTopActivity() as? AppCompatActivity ?: return
        packetViewModel.also { viewModel ->
            if (isShowPacketInfo(redPacket)) {
                viewModel.packetListLiveData.value?.clear()
                viewModel.packetListLiveData.value?.add(redPacket)
                RedPacketListDialogFragment.instance?.dismiss()
                packetListDialog.show(activity.supportFragmentManager, "RedPacketListDialogFragment")
            } else if (!redPacket.isOpen) {
                // 还没拆开，先拆开
                viewModel.grabPacketLiveData.value = null
                // The grab value is cleared just before this, because LiveData delivers the
                // current value when an active observer is added; clearing it keeps a stale result
                // from firing. Null values are skipped, and the observer removes itself on the
                // first non-null value so it acts once.
                val observer = object : Observer<Any?> {
                    override fun onChanged(value: Any?) {
                        if (value == null) {
                            return
                        }
                        viewModel.grabPacketLiveData.removeObserver(this)
                        viewModel.packetListLiveData.value?.clear()
                        viewModel.packetListLiveData.value?.add(redPacket)
                        RedPacketListDialogFragment.instance?.dismiss()
                        packetListDialog.show(activity.supportFragmentManager, "RedPacketListDialogFragment")
                    }
                }
                // Tied to the activity's lifecycle, so LiveData stops delivering to it and removes
                // it when that activity is destroyed.
                viewModel.grabPacketLiveData.observe(activity, observer)
                viewModel.grabRedPacket(GrabPacketReq(userInfo!!, 0, redPacket.orderNo))
            } else {
                viewModel.packetListLiveData.value?.clear()
                viewModel.packetListLiveData.value?.add(redPacket)
                RedPacketListDialogFragment.instance?.dismiss()
                packetListDialog.show(activity.supportFragmentManager, "RedPacketListDialogFragment")
            }
        }
    }

    /**
     * True when the local user created the packet or red packets are enabled.
     */
    private fun isShowPacketInfo(redPacket: RedPacket): Boolean {
        return redPacket.creatorTempId == userInfo?.tempUserId || isRedPacketEnabled()
    }

    fun updateStarPrize(map: MutableMap<Long, Pair<Int, Int>>) {
        callback?.updateStarPrize(map)
    }

    fun getPrizeLayout(userId: Long): Pair<View, View>? {
        return callback?.getPrizeLayout(userId)
    }

    fun getAllUserId(): List<Long> {
        return callback?.getAllUserId() ?: emptyList()
    }

    /**
     * The top activity, or null when it is missing or not an AppCompatActivity.
     */
    internal fun getContext(): AppCompatActivity? {
        return ActivityManager.getTopActivity() as? AppCompatActivity
    }

    private fun getFragmentManager(): FragmentManager? {
        return getContext()?.supportFragmentManager
    }

    /**
     * Only RESUMED counts; a STARTED but paused activity is treated as background, so work is
     * deferred.
     */
    private fun isActivityForeground(activity: AppCompatActivity): Boolean {
        return activity.lifecycle.currentState == Lifecycle.State.RESUMED
    }

    /**
     * Looks up a live activity of the callback's meeting class and checks that it is resumed; any
     * missing step gives false.
     */
    private fun isMeetingActivityForeground(): Boolean {
        return callback?.getMeetingActivityClass<AppCompatActivity>()?.let {
            val activity = ActivityManager.findActivity(it)
            if (activity != null && activity is AppCompatActivity) {
                isActivityForeground(activity)
            } else false
        } ?: false
    }

    // 界面在前台时立即执行，否则等到界面恢复时再执行
    internal fun addInMeetingResumeObserver(
        type: Int = 0,
        block: ((AppCompatActivity) -> Unit)
    ) {
        // The target comes from callback.getInteractionTarget(), not from the top activity. If it
        // is missing or not an AppCompatActivity, the block is dropped and only logs are written.
        val activity = callback?.getInteractionTarget()
        if (activity != null && activity is AppCompatActivity) {
            if (isActivityForeground(activity)) {
                block.invoke(activity)
            } else {
                val lifecycle = activity.lifecycle
                // This handles stop types. For example, a stop-vote (6) in the background first
                // removes a queued vote start; the mapping below turns 6 into 0, which does
                // nothing; and setStartObserver(6) stores nothing. A start-vote (4) instead
                // removes nothing here, clears the old vote start through 4 to 6 below, and is
                // then stored.
                removeStartObserver(type, lifecycle)
                val observer = object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            LogUtil.i(TAG, "activity resumed, type: $type")
                            // Removed before the block runs, so a later ON_RESUME does not run it
                            // a second time.
                            activity.lifecycle.removeObserver(this)
                            block.invoke(activity)
                        }
                    }
                }
                // A start type first drops the still-queued observer of the same start.
                removeStartObserver(when (type) { 1 -> 3; 4 -> 6; 7 -> 8; 9 -> 11; else -> 0 }, lifecycle)
                // Only types 1, 4, 7 and 9 get a slot. Type 0 and stop observers are untracked, so
                // several can pile up and all run on the next resume.
                setStartObserver(type, observer)

                activity.lifecycle.addObserver(observer)
            }
        } else {
            LogUtil.i(TAG, "current activity is invalid to get lifecycle state")
            LogUtil.i(TAG, "current activity class is " + activity?.javaClass?.name)
        }
    }

    /**
     * Keyed by stop type: 3 clears the question slot, 6 the vote slot, 8 the prize slot and 11 the
     * sign slot; any other value does nothing.
     */
    private fun removeStartObserver(endInteractionType: Int, lifecycle: Lifecycle) {
        when (endInteractionType) {
            3 -> {
                questionStartObserver?.also {
                    lifecycle.removeObserver(it)
                    questionStartObserver = null
                }
            }
            6 -> {
                voteStartObserver?.also {
                    lifecycle.removeObserver(it)
                    voteStartObserver = null
                }
            }
            8 -> {
                prizeStartObserver?.also {
                    lifecycle.removeObserver(it)
                    prizeStartObserver = null
                }
            }
            11 -> {
                signStartObserver?.run {
                    lifecycle.removeObserver(this)
                    signStartObserver = null
                }
            }
        }
    }

    /**
     * Keyed by start type (1, 4, 7, 9); any other type is not stored.
     */
    private fun setStartObserver(endInteractionType: Int, signStartObserver: LifecycleObserver) {
        when (endInteractionType) {
            1 -> {
                questionStartObserver = signStartObserver
            }
            4 -> {
                voteStartObserver = signStartObserver
            }
            7 -> {
                prizeStartObserver = signStartObserver
            }
            9 -> {
                // The parameter shadows the property of the same name, so this. is needed to
                // assign the slot.
                this.signStartObserver = signStartObserver
            }
        }
    }

    private var questionStartObserver: LifecycleObserver? = null
    private var voteStartObserver: LifecycleObserver? = null
    private var signStartObserver: LifecycleObserver? = null

    /**
     * The reified anonymous TypeToken subclass captures the full generic type at the call site, so
     * Gson can build content as the concrete class.
     */
    private inline fun <reified T> genericType(): Type = object : TypeToken<T>() {}.type

    /**
     * Empty names are ignored; the name is written into the existing userInfo object, which other
     * holders of that object also see.
     */
    fun onUserNameChanged(name: String) {
        if (!TextUtils.isEmpty(name) && userInfo != null) {
            LogUtil.i(TAG, "user name changed: $name")
            userInfo!!.name = name
        }
    }

    /**
     * When the local user becomes host, all dialogs close and the indicator resets, since (0, 0)
     * maps to -1. When the previous host was the local user and the host changes to someone else,
     * the server is queried again. lastHostId is updated on every call, even when the ids are
     * equal.
     */
    fun onHostChanged(oldId: String?, newId: String) {
        if (oldId != newId) {
            if (newId == userInfo!!.tempUserId) {
                // 关闭各种弹窗
                PacketRainDialog.instance?.dismiss()
                RedPacketListDialogFragment.instance?.dismiss()
                InteractionVoteDialogFragment.questionInstance?.dismiss()
                InteractionVoteDialogFragment.voteInstance?.dismiss()
                PrizeStartDialog.instance?.dismiss()
                ResultDialog.instance?.dismiss()
                SignDialog.instance?.dismiss()

                onCurrentInteractionChanged(0, 0)
            } else if (lastHostId == userInfo!!.tempUserId) {
                // lastHostId still holds the old host at this point; it is overwritten only after
                // this branch.
                queryInteraction()
            }
        }
        lastHostId = newId
    }

    /**
     * Resets LiveData to null or to new empty containers, except answerTempInfo, which is cleared
     * in place. It must run on the main thread because LiveData.setValue throws elsewhere.
     * currentInteractionModel, the callback and the config are left as they are.
     */
    fun clearAllStatus() {
        interactionViewModel.also { viewModel ->
            viewModel.sendAnswerLiveData.value = null
            viewModel.answerTempInfoLiveData.value?.clear()
            viewModel.rankInfoLiveData.value = null
            viewModel.answerRspMapLiveData.value = hashMapOf()
            viewModel.updateAnswerCountLiveData.value = null
            viewModel.stopSurveyLiveData.value = null
            viewModel.stopSignLiveData.value = null
            viewModel.cancelPrizeLiveData.value = null
        }

        packetViewModel.also { viewModel ->
            viewModel.sendPacketLiveData.value = null
            viewModel.grabPacketLiveData.value = null
            viewModel.packetListLiveData.value = arrayListOf()
            viewModel.packetWaitQueueLiveData.value = LinkedList()
            viewModel.packetDetailLiveData.value = null
            viewModel.packetTypeLiveData.value = null
            viewModel.packetGrabMapLiveData.value = hashMapOf()
            viewModel.packetDetailMapLiveData.value = hashMapOf()
        }

        SignViewModel.getSignResultData().clear()
    }

    fun getChatActivityClass(): Class<AppCompatActivity>? {
        return callback?.getChatActivityClass()
    }

    /**
     * Only the flag changes; no dialog is opened or closed by these setters.
     */
    fun onInteractiveCardConfigChanged(enabled: Boolean) {
        LogUtil.i(TAG, "onInteractiveCardConfigChanged, enabled: $enabled")
        interactionConfig.interactiveCard = enabled
    }

    fun onRedEnvelopeConfigChanged(enabled: Boolean) {
        LogUtil.i(TAG, "onRedEnvelopeConfigChanged, enabled: $enabled")
        interactionConfig.redEnvelope = enabled
    }

    fun onLotteryConfigChanged(enabled: Boolean) {
        LogUtil.i(TAG, "onLotteryConfigChanged, enabled: $enabled")
        interactionConfig.lottery = enabled
    }

    fun onSignInConfigChanged(enabled: Boolean) {
        LogUtil.i(TAG, "onSignInConfigChanged, enabled: $enabled")
        interactionConfig.signIn = enabled
    }

    // 初始化互动配置
    fun initConfig(interactionConfig: InteractionConfig) {
        // The fields are copied into the held instance instead of keeping the argument, so later
        // setter calls do not change the caller's object.
        LogUtil.i(TAG, "init config: $interactionConfig")
        this.interactionConfig.also {
            it.interactiveCard = interactionConfig.interactiveCard
            it.redEnvelope = interactionConfig.redEnvelope
            it.signIn = interactionConfig.signIn
            it.lottery = interactionConfig.lottery
        }
    }
}
