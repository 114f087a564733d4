/*
 * Shows the form for sending a red packet in a conference and sends it through RedPacketViewModel.
 * While the user types, checkNum, checkPrice and updateTotalPrice check the count and amount
 * fields and write error tips and the total on screen. The send button runs the same checks with
 * showToast set. Before sending, sendRedPacket asks the service for the active interaction; if a
 * sign, vote, survey or prize is running, it offers to stop it first. The stop result comes back
 * through LiveData observers set up in subscribeUI, which broadcast a stop message and then call
 * realSendPacket, reading the actionType, surveyId, signId and prizeInfo fields that
 * showStopDialog stored.
 */
package com.sellelor.interaction.ui

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.baselib.extension.setOnThrottledClickListener
import com.sellelor.common.baselib.extension.addTextChangedListener
import com.sellelor.common.baselib.ui.DialogHelper
import com.sellelor.common.mvvm.ext.Toasts.toast
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.utils.file.FileManager
import com.sellelor.interaction.R
import com.sellelor.interaction.RealInteraction
import com.sellelor.interaction.data.CancelPrizeReq
import com.sellelor.interaction.data.CurrentInteractionReq
import com.sellelor.interaction.data.SendPacketReq
import com.sellelor.interaction.data.StopSignBody
import com.sellelor.interaction.data.StopSignReq
import com.sellelor.interaction.data.StopSurveyReq
import com.sellelor.interaction.data.StopVoteBody
import com.sellelor.interaction.model.CustomData
import com.sellelor.interaction.model.ExtraInfo
import com.sellelor.interaction.model.InteractionModel
import com.sellelor.interaction.model.PrizeInfo
import com.sellelor.interaction.model.PrizeResult
import com.sellelor.interaction.model.SurveyInfo
import com.sellelor.interaction.service.ServiceManager
import com.sellelor.interaction.ui.dialog.redpacket.SelectPacketTypeDialogFragment
import com.sellelor.interaction.vm.InteractionViewModel
import com.sellelor.interaction.vm.RedPacketViewModel
import com.google.gson.Gson
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.math.BigDecimal

/**
 * The flow starts at the send button and passes through at most one stop confirmation before the
 * send request. The final result arrives through sendPacketLiveData.
 */
class RedPacketActivity : BaseSkinCompactActivity() {

    /**
     * Taken from RealInteraction in initBefore rather than created here, so the same instance and
     * its LiveData outlive this screen. That is why subscribeUI resets each LiveData before
     * observing it.
     */
    lateinit var packetViewModel: RedPacketViewModel
    lateinit var interactionViewModel: InteractionViewModel
    /**
     * True when packet type 2 is selected. The entered amount is then the total to split, not the
     * amount per packet, which changes how updateTotalPrice and totalAmount compute the total.
     */
    private var isLuckyPacket = false
    /**
     * Set only by showStopDialog for action 8. The cancelPrize observer reads it to fill the
     * broadcast PrizeResult.
     */
    private var prizeInfo: PrizeInfo? = null
    /**
     * Id of the vote or survey being stopped, stored by showStopDialog for actions 6 and 3 and
     * read by the stopSurvey observer.
     */
    private var surveyId: Long = 0
    /**
     * Id of the sign being stopped, stored by showStopDialog for action 11 and read by both stop
     * observers.
     */
    private var signId: Long = 0
    /**
     * Code of the interaction the user agreed to stop (11 sign, 6 vote, 3 survey, 8 prize, as
     * mapped in sendRedPacket). The observers use it to pick which stop message to broadcast.
     */
    private var actionType: Int = 0
    /**
     * Runs the active-interaction lookup started by sendRedPacket. It is cancelled in onDestroy.
     */
    private val scope = MainScope()

    override fun getLayoutId(): Int = R.layout.gnet_activity_red_packet

    /**
     * subscribeUI dereferences both lateinit view models, so they must be assigned before it runs.
     */
    override fun initBefore() {
        super.initBefore()
        packetViewModel = RealInteraction.packetViewModel
        interactionViewModel = RealInteraction.interactionViewModel
        subscribeUI()
    }

    /**
     * The text listeners validate on each edit with showToast left false, so problems show as
     * inline tips rather than toasts.
     */
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.cancel).setOnThrottledClickListener {
            finish()
        }
        findViewById<TextView>(R.id.packet_section).setOnThrottledClickListener {
            showPacketSectionDialog()
        }
        findViewById<EditText>(R.id.packet_count_edit).addTextChangedListener { checkNum(it) }
        findViewById<EditText>(R.id.packet_price_edit).addTextChangedListener { checkPrice(it) }
        findViewById<EditText>(R.id.wish_edit).addTextChangedListener { checkWish(it) }
        findViewById<Button>(R.id.send_packet_button).setOnThrottledClickListener {
            sendRedPacket()
        }
    }

    private fun subscribeUI() {
        // Starts every visit as a normal packet. The observer below then sets the labels and
        // isLuckyPacket to match.
        packetViewModel.packetTypeLiveData.value = 1
        packetViewModel.packetTypeLiveData.observe(this) { selectPacketType(it) }

        // Cleared first because a LiveData hands its latest value to a new observer. Without this,
        // a result left from an earlier visit would toast and close this screen at once.
        packetViewModel.sendPacketLiveData.value = null
        // Loading is hidden for every value. Only a non-null result counts as success, sends the
        // order message and closes the screen; null leaves the form open.
        packetViewModel.sendPacketLiveData.observe(this) {
            DialogHelper.hideLoading(supportFragmentManager)
            it?.let {
                toast(R.string.send_packet_success)
                RealInteraction.sendRedPacketOrderMessage(it)
                finish()
            }
        }

        interactionViewModel.stopSignLiveData.value = null
        interactionViewModel.stopSignLiveData.observe(this) {
            // This observer acts only when the stop came from the sign branch (actionType 11).
            // Otherwise it just hides the loading dialog.
            it?.let {
                if (actionType == 11) {
                    val gson = Gson()
                    val timestamp = System.currentTimeMillis()
                    val createUserInfo = RealInteraction.userInfo!!
                    val actionData = StopSignBody(signId = signId)
                    // Builds a message with bizType 4 and action 11 that carries the sign id and
                    // the current time as seq. It is serialized once for local dispatch and once
                    // for sending.
                    val stopSignMsg = InteractionModel(
                        bizType = 4,
                        action = 11,
                        seq = timestamp,
                        from = createUserInfo,
                        null,
                        extra = ExtraInfo(0),
                        content = actionData
                    )
                    val elem = CustomData(data = stopSignMsg)
                    // 本地分发
                    RealInteraction.dispatchChatRoomCustomMessage(
                        from = "", message = gson.toJson(elem),
                        isInMeeting = true
                    )
                    // 发送自定义消息
                    RealInteraction.sendCustomMessage(
                        RealInteraction.userInfo!!.accid,
                        gson.toJson(elem)
                    )
                    // The send happens only after the sign stop is broadcast. realSendPacket shows
                    // loading again and leaves hiding it to the sendPacketLiveData observer.
                    realSendPacket()
                } else {
                    DialogHelper.hideLoading(supportFragmentManager)
                }
            } ?: DialogHelper.hideLoading(supportFragmentManager)
        }

        interactionViewModel.stopSurveyLiveData.value = null
        // Shared by actions 6 and 3, which both call stopSurvey. A non-null result broadcasts a
        // message chosen by actionType and then always sends the packet, even for a code with no
        // matching branch.
        interactionViewModel.stopSurveyLiveData.observe(this) {
            val gson = Gson()
            it?.let {
                when (actionType) {
                    6 -> {
                        val timestamp = System.currentTimeMillis()
                        val createUserInfo = RealInteraction.userInfo!!
                        val actionData = StopVoteBody(voteId = surveyId)
                        // Action 6 is sent with bizType 2 and action 6, carrying surveyId in a
                        // StopVoteBody.
                        val stopVoteMsg = InteractionModel(
                            bizType = 2,
                            action = 6,
                            seq = timestamp,
                            from = createUserInfo,
                            null,
                            extra = ExtraInfo(0),
                            content = actionData
                        )
                        val elem = CustomData(data = stopVoteMsg)
                        // 本地分发
                        RealInteraction.dispatchChatRoomCustomMessage(
                            from = "",
                            message = gson.toJson(elem),
                            isInMeeting = true
                        )
                        // 发送自定义消息
                        RealInteraction.sendCustomMessage(
                            RealInteraction.userInfo!!.accid,
                            gson.toJson(elem)
                        )
                    }
                    3 -> {
                        val timestamp = System.currentTimeMillis()
                        val createUserInfo = RealInteraction.userInfo!!
                        val actionData = StopVoteBody(voteId = surveyId)
                        // Action 3 uses the same StopVoteBody with surveyId but is sent as bizType
                        // 1, action 3.
                        val stopVoteMsg = InteractionModel(
                            bizType = 1,
                            action = 3,
                            seq = timestamp,
                            from = createUserInfo,
                            null,
                            extra = ExtraInfo(0),
                            content = actionData
                        )
                        val elem = CustomData(data = stopVoteMsg)
                        // 本地分发
                        RealInteraction.dispatchChatRoomCustomMessage(
                            from = "",
                            message = gson.toJson(elem),
                            isInMeeting = true
                        )
                        // 发送自定义消息
                        RealInteraction.sendCustomMessage(
                            RealInteraction.userInfo!!.accid,
                            gson.toJson(elem)
                        )
                    }
                    11 -> {
                        val timestamp = System.currentTimeMillis()
                        val createUserInfo = RealInteraction.userInfo!!
                        val actionData = StopSignBody(signId = signId)
                        val stopSignMsg = InteractionModel(
                            bizType = 4,
                            action = 11,
                            seq = timestamp,
                            from = createUserInfo,
                            null,
                            extra = ExtraInfo(0),
                            content = actionData
                        )
                        val elem = CustomData(data = stopSignMsg)
                        // 本地分发
                        RealInteraction.dispatchChatRoomCustomMessage(
                            from = "",
                            message = gson.toJson(elem),
                            isInMeeting = true
                        )
                        // 发送自定义消息
                        RealInteraction.sendCustomMessage(
                            RealInteraction.userInfo!!.accid,
                            gson.toJson(elem)
                        )
                    }
                }
                // Runs for every non-null stop result. A null result only hides the loading
                // dialog, so nothing is sent.
                realSendPacket()
            } ?: DialogHelper.hideLoading(supportFragmentManager)
        }

        interactionViewModel.cancelPrizeLiveData.value = null
        // A cancelled prize is broadcast as a PrizeResult with bizType 3, action 8 and an empty
        // winner list. The packet is sent after that.
        interactionViewModel.cancelPrizeLiveData.observe(this) {
            it?.let {
                val gson = Gson()
                val timestamp = System.currentTimeMillis()
                val createUserInfo = RealInteraction.userInfo!!
                // When prizeInfo or its fields are null, the id and title are sent as empty
                // strings.
                val prizeResult = PrizeResult(
                    prizeId = prizeInfo?.prizeId ?: "",
                    prizeTitle = prizeInfo?.prizeTitle ?: "",
                    winners = ArrayList()
                )
                val sendPrize = InteractionModel(
                    bizType = 3,
                    action = 8,
                    seq = timestamp,
                    from = createUserInfo,
                    null,
                    extra = ExtraInfo(0),
                    content = prizeResult
                )
                val elem = CustomData(data = sendPrize)
                // 本地分发
                RealInteraction.dispatchChatRoomCustomMessage(
                    from = "",
                    message = gson.toJson(elem),
                    isInMeeting = true
                )
                // 发送自定义消息
                RealInteraction.sendCustomMessage(
                    RealInteraction.userInfo!!.accid,
                    gson.toJson(elem)
                )
                realSendPacket()
            } ?: DialogHelper.hideLoading(supportFragmentManager)
        }

        interactionViewModel.sharedData.value = null
        // Both view models report errors through sharedData; each non-null message is shown as a
        // toast.
        interactionViewModel.sharedData.observe(this) {
            it?.let {
                toast(it.msg)
            }
        }

        packetViewModel.sharedData.value = null
        packetViewModel.sharedData.observe(this) {
            it?.let {
                toast(it.msg)
            }
        }

    }

    /**
     * Called by the packetTypeLiveData observer, including for the value set by
     * SelectPacketTypeDialogFragment. Any value other than 2 clears isLuckyPacket, but only 1 and
     * 2 change the labels.
     */
    private fun selectPacketType(packetType: Int) {
        isLuckyPacket = packetType == 2
        when (packetType) {
            1 -> {
                findViewById<TextView>(R.id.packet_section).text = getString(R.string.normal_packet)
                findViewById<TextView>(R.id.price_title).text = getString(R.string.packet_single_amount)
            }
            2 -> {
                findViewById<TextView>(R.id.packet_section).text = getString(R.string.lucky_packet)
                findViewById<TextView>(R.id.price_title).text = getString(R.string.packet_total_amount)
            }
        }
        // Rechecks the current amount under the new type, because the same number means a
        // per-packet amount for type 1 and a total for type 2. showError is false, so an empty
        // amount field shows no "invalid" tip here.
        checkPrice(findViewById<EditText>(R.id.packet_price_edit).text.toString(), showError = false)
    }

    private fun showPacketSectionDialog() {
        // The chosen type is expected to come back through packetViewModel.packetTypeLiveData,
        // which selectPacketType observes.
        SelectPacketTypeDialogFragment().show(supportFragmentManager, "SelectPacketTypeDialogFragment")
    }

    /**
     * Returns whether the count is an integer in 1..100. The total check it triggers through
     * updateTotalPrice shows its own tip but does not change this result.
     */
    private fun checkNum(num: String, showToast: Boolean = false): Boolean {
        val n: Int
        try {
            n = num.toInt()
            // A count of 0 sets the tip and stops without a toast or a total update, even when
            // showToast is true.
            if (n == 0) {
                val error = getString(R.string.packet_count_error_tip1)
                findViewById<TextView>(R.id.count_error_tip).text = error
                return false
            }
        } catch (e: NumberFormatException) {
            // An unparsable count, such as an empty field, shows a total of 0.00. The toast is
            // shown only when the send button called this check.
            findViewById<TextView>(R.id.total_price).text = "0.00"
            if (showToast) {
                toast(getString(R.string.packet_count_error_tip1))
            }
            val error = getString(R.string.packet_count_error_tip1)
            findViewById<TextView>(R.id.count_error_tip).text = error
            return false
        }
        // Any other value outside 1..100 is replaced by the maximum. For example, "150" becomes
        // "100" with the cursor after its three digits, and the method still returns false.
        val legal = n in 1..100
        if (!legal) {
            findViewById<EditText>(R.id.packet_count_edit).setText("100")
            findViewById<EditText>(R.id.packet_count_edit).setSelection(3)
            val error = getString(R.string.packet_count_error_tip2)
            findViewById<TextView>(R.id.count_error_tip).text = error
            // The over-limit tip is cleared after 5 seconds.
            MainScope().launch {
                delay(5000)
                findViewById<TextView>(R.id.count_error_tip).text = ""
            }
        } else {
            findViewById<TextView>(R.id.count_error_tip).text = ""
        }
        // Reads both fields again, so an out-of-range count is totalled as its replacement "100".
        updateTotalPrice(
            findViewById<EditText>(R.id.packet_count_edit).text.toString(),
            findViewById<EditText>(R.id.packet_price_edit).text.toString(),
            showToast
        )
        return legal
    }

    /**
     * showError only affects the unparsable case. showToast turns the below-1 tip into a toast. A
     * true result means updateTotalPrice also accepted the total.
     */
    private fun checkPrice(price: String, showError: Boolean = true, showToast: Boolean = false): Boolean {
        var big: BigDecimal
        try {
            // Throws NumberFormatException for an empty or non-numeric entry, which is caught at
            // the end.
            big = BigDecimal(price)
            val numStr = findViewById<EditText>(R.id.packet_count_edit).text.toString()

            // 小数后两位
            val arr = price.split(".")
            if (arr.size == 2 && arr[1].length > 2) {
                val truncatedPrice = arr[0] + "." + arr[1].substring(0, 2)
                findViewById<EditText>(R.id.packet_price_edit).setText(truncatedPrice)
                findViewById<EditText>(R.id.packet_price_edit).setSelection(truncatedPrice.length)
                big = BigDecimal(truncatedPrice)
            }
            // BigDecimal.equals also compares scale, so only a zero of scale 0 such as "0" reaches
            // this tip. "0.00" falls through to the below-1 check instead.
            if (big.equals(BigDecimal.valueOf(0))) {
                val error = getString(R.string.packet_price_error_tip1)
                findViewById<TextView>(R.id.price_error_tip).text = error
                return false
            }
            // Amounts under 1 are rejected here before any total is computed. For a lucky packet
            // this is the total amount.
            if (big < BigDecimal.valueOf(1)) {
                if (showToast) {
                    toast(R.string.packet_price_error_tip2)
                } else {
                    val error = getString(R.string.packet_price_error_tip2)
                    findViewById<TextView>(R.id.price_error_tip).text = error
                }
                return false
            }
            // Passes the possibly truncated value, so the total is computed from what the field
            // now shows.
            return updateTotalPrice(numStr, big.toString(), showToast)
        } catch (e: NumberFormatException) {
            findViewById<TextView>(R.id.total_price).text = "0.00"
            if (showError) {
                val error = getString(R.string.packet_price_error_tip1)
                findViewById<TextView>(R.id.price_error_tip).text = error
            }
            if (showToast) {
                toast(getString(R.string.packet_price_error_tip1))
            }
            return false
        }
    }

    /**
     * Returns true only when the total falls in the allowed range. Every other outcome shows a
     * total of 0.00 and returns false.
     */
    private fun updateTotalPrice(num: String, price: String, showToast: Boolean = false): Boolean {
        try {
            val numBig = BigDecimal(num)
            val priceBig = BigDecimal(price)
            // For a normal packet of 3 at 2.50 the total is 7.50; for a lucky packet the entered
            // 2.50 is already the total.
            val totalBig = if (isLuckyPacket) priceBig else priceBig * numBig
            when {
                // Checked first and shown as a tip even when showToast is true. For example, 100
                // normal packets at 200.01 give 20001 and land here, while 200 exactly gives 20000
                // and passes.
                totalBig > BigDecimal.valueOf(20000) -> {
                    val error = getString(R.string.packet_price_error_tip3)
                    findViewById<TextView>(R.id.price_error_tip).text = error
                    findViewById<TextView>(R.id.total_price).text = "0.00"
                }
                // Less than 1 per packet. For a lucky packet, a total of 5 over 10 packets lands
                // here; for a normal packet this only happens when the amount is below 1.
                totalBig < numBig -> {
                    if (showToast) {
                        toast(R.string.packet_price_error_tip2)
                    } else {
                        val error = getString(R.string.packet_price_error_tip2)
                        findViewById<TextView>(R.id.price_error_tip).text = error
                    }
                    findViewById<TextView>(R.id.total_price).text = "0.00"
                }
                // The total must be at least 1 per packet and at most 200 per packet, and never
                // above 20000 overall. For example, a count of 5 accepts a total of 5 to 1000.
                totalBig <= numBig * BigDecimal.valueOf(200) -> {
                    findViewById<TextView>(R.id.price_error_tip).text = ""
                    findViewById<TextView>(R.id.total_price).text = totalBig.toString()
                    return true
                }
                else -> {
                    if (showToast) {
                        toast(R.string.packet_price_error_tip4)
                    } else {
                        val error = getString(R.string.packet_price_error_tip4)
                        findViewById<TextView>(R.id.price_error_tip).text = error
                    }
                    findViewById<TextView>(R.id.total_price).text = "0.00"
                }
            }
        } catch (e: NumberFormatException) {
            // Either field is unparsable, so the total is shown as 0.00 and false is returned.
            findViewById<TextView>(R.id.total_price).text = "0.00"
        }
        return false
    }

    private fun checkWish(wishing: String) {
        // Shows how many characters have been typed, using the wish_indicator format.
        findViewById<TextView>(R.id.wish_tip).text = getString(R.string.wish_indicator, wishing.length)
    }

    /**
     * An empty wish field is sent as the default_wish text.
     */
    private fun getWishing(): String {
        return if (findViewById<EditText>(R.id.wish_edit).text.toString().isEmpty()) {
            getString(R.string.default_wish)
        } else findViewById<EditText>(R.id.wish_edit).text.toString()
    }

    /**
     * Gives the SendPacketReq total in hundredths. The count field is not used for a lucky packet.
     */
    private fun totalAmount(): Long {
        val price = findViewById<EditText>(R.id.packet_price_edit).text.toString()
        val count = findViewById<EditText>(R.id.packet_count_edit).text.toString()
        // Converts the total amount to hundredths, cutting off anything smaller: "12.34" becomes
        // 1234 and "12.345" becomes 1234. An unparsable field throws here, so this may only run
        // after checkPrice has passed.
        val total = if (isLuckyPacket) BigDecimal(price) else BigDecimal(price) * BigDecimal(count)
        return (total * BigDecimal.valueOf(100)).toLong()
    }

    /**
     * The && stops at a failed count, so the amount is checked only when the count passes. When
     * red packets are turned off, the screen closes without sending.
     */
    private fun sendRedPacket() {
        if (checkNum(findViewById<EditText>(R.id.packet_count_edit).text.toString(), showToast = true)
            && checkPrice(findViewById<EditText>(R.id.packet_price_edit).text.toString(), showToast = true)
        ) {
            // 检查是否开启了红包功能
            if (RealInteraction.isRedPacketEnabled()) {
                showLoading()
                // The lookup runs in the activity's scope, so closing the screen cancels it before
                // any dialog or send.
                scope.launch {
                    val req = CurrentInteractionReq(
                        tempConfId = RealInteraction.confInfo!!.tempConfId,
                        conferenceId = RealInteraction.confInfo!!.conferenceId,
                        userInfo = RealInteraction.userInfo!!
                    )
                    val rsp = ServiceManager.interactionCardService().getCurrentActiveInteraction(req)
                    // Only the first entry of the first non-empty list is handled, in the order
                    // sign, vote, survey, prize. With none active the packet is sent at once; with
                    // no data at all only the loading dialog is hidden.
                    rsp.data?.let {
                        if (!it.sign.isNullOrEmpty()) {
                            showStopDialog(11, null, it.sign[0].signId, null)
                        } else if (!it.vote.isNullOrEmpty()) {
                            showStopDialog(6, it.vote[0], 0, null)
                        } else if (!it.survey.isNullOrEmpty()) {
                            showStopDialog(3, it.survey[0], 0, null)
                        } else if (!it.prize.isNullOrEmpty()) {
                            showStopDialog(8, null, 0, it.prize[0])
                        } else {
                            realSendPacket()
                        }
                    } ?: DialogHelper.hideLoading(supportFragmentManager)
                }
            } else {
                finish()
            }
        }
    }

    /**
     * Hides loading and asks the user to confirm stopping the interaction. It stores the action
     * code and id in fields that the matching LiveData observer later reads. Declining does
     * nothing further, so no packet is sent.
     */
    private fun showStopDialog(
        actionType: Int,
        surveyInfo: SurveyInfo?,
        signId: Long?,
        prizeInfo: PrizeInfo?
    ) {
        DialogHelper.hideLoading(supportFragmentManager)
        when (actionType) {
            // Votes and surveys both stop through stopSurvey. Only the interaction name in the tip
            // differs; the stopSurvey observer tells them apart by actionType.
            6 -> {
                this.actionType = actionType
                surveyId = surveyInfo!!.surveyId
                GNetPopup.Builder(this)
                    .asConfirm("", getString(
                        R.string.gnet_stop_interaction_tip,
                        surveyInfo.creator.name,
                        getString(R.string.vote)
                    ), {
                        showLoading()
                        interactionViewModel.stopSurvey(
                            StopSurveyReq(
                                surveyId = surveyInfo.surveyId,
                                userInfo = RealInteraction.userInfo!!
                            )
                        )
                    })
                    .show()
            }
            3 -> {
                this.actionType = actionType
                surveyId = surveyInfo!!.surveyId
                GNetPopup.Builder(this)
                    .asConfirm("", getString(
                        R.string.gnet_stop_interaction_tip,
                        surveyInfo.creator.name,
                        getString(R.string.answer_question)
                    ), {
                        showLoading()
                        interactionViewModel.stopSurvey(
                            StopSurveyReq(
                                surveyId = surveyInfo.surveyId,
                                userInfo = RealInteraction.userInfo!!
                            )
                        )
                    })
                    .show()
            }
            // The prize id is held as a string and parsed to Long for the cancel request. The
            // result arrives in the cancelPrize observer.
            8 -> {
                this.actionType = actionType
                this.prizeInfo = prizeInfo
                GNetPopup.Builder(this)
                    .asConfirm("", getPrizeTip(prizeInfo!!), {
                        showLoading()
                        interactionViewModel.cancelPrize(
                            CancelPrizeReq(
                                prizeId = prizeInfo.prizeId!!.toLong(),
                                userInfo = RealInteraction.userInfo!!
                            )
                        )
                    })
                    .show()
            }
            // Unlike the other branches, this confirmation has an empty message. Its result
            // arrives in the stopSign observer.
            11 -> {
                this.actionType = actionType
                this.signId = signId!!
                GNetPopup.Builder(this)
                    .asConfirm("", "", {
                        showLoading()
                        interactionViewModel.stopSign(
                            StopSignReq(
                                signId = signId,
                                userInfo = RealInteraction.userInfo!!
                            )
                        )
                    })
                    .show()
            }
        }
    }

    /**
     * Names the prize creator in the tip when one is known; otherwise uses the tip without a
     * creator name.
     */
    private fun getPrizeTip(prizeInfo: PrizeInfo): String {
        return if (prizeInfo.creator == null) {
            getString(R.string.gnet_stop_interaction_tip1, getString(R.string.gnet_prize))
        } else getString(
            R.string.gnet_stop_interaction_tip,
            prizeInfo.creator!!.name,
            getString(R.string.gnet_prize)
        )
    }

    /**
     * Reached either straight from sendRedPacket or from a stop observer after the stop is
     * broadcast. The count and amount fields must parse here, because totalAmount and toInt throw
     * on bad text.
     */
    private fun realSendPacket() {
        showLoading()
        val confInfo = RealInteraction.confInfo!!
        val userInfo = RealInteraction.userInfo!!
        val req = SendPacketReq(
            tempConfId = confInfo.tempConfId,
            conferenceId = confInfo.conferenceId,
            customerCode = confInfo.customerCode,
            confName = confInfo.confName,
            hostId = confInfo.hostId,
            sourceType = 0,
            redPacketType = packetViewModel.packetTypeLiveData.value!!,
            totalAmount = totalAmount(),
            totalNum = findViewById<EditText>(R.id.packet_count_edit).text.toString().toInt(),
            wishing = getWishing(),
            creator = userInfo,
            null,
            0
        )
        // The outcome returns through sendPacketLiveData, whose observer hides the loading dialog
        // shown above.
        packetViewModel.sendRedPacket(req)
    }

    /**
     * Adds the DialogHelper loading dialog that the observers and showStopDialog hide with
     * DialogHelper.hideLoading.
     */
    override fun showLoading() {
        super.showLoading()
        DialogHelper.showLoading(supportFragmentManager)
    }

    override fun onDestroy() {
        // Cancels the pending active-interaction lookup before teardown, so it cannot open a
        // dialog or send after the screen is gone.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val RED_PACKET_DIR = "redpacket"

        /**
         * Returns the directory that FileManager.getAppNewDir gives for RED_PACKET_DIR.
         */
        fun getRedPacketFile(): File {
            return FileManager.getAppNewDir(RED_PACKET_DIR)
        }
    }
}
