/*
 * Shows one red packet as a page and lays out one of its states: ready to open, opened with a QR
 * code, received, failed, or the amount view. Each state has a portrait and a landscape form,
 * picked from the current orientation. Tapping open calls grabPacket. The result comes back
 * through grabPacketLiveData, which subscribUI observes; it is stored in the shared
 * packetGrabMapLiveData under orderNo, and the page switches to the QR state. That state starts
 * queryPacket, and the detail observer either settles the view as received or expired, or polls
 * again every 2000 ms through mainScope while the status is waiting. The view model and its
 * LiveData come from RealInteraction and are shared by every page, so each observer first checks
 * that a result belongs to this packet's orderNo.
 */
package com.sellelor.interaction.ui.dialog.redpacket

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.sellelor.common.baselib.extension.setOnThrottledClickListener
import com.sellelor.common.baselib.ui.DialogHelper
import com.sellelor.common.mvvm.ext.Toasts
import com.sellelor.interaction.R
import com.sellelor.interaction.RealInteraction
import com.sellelor.interaction.data.GrabPacketReq
import com.sellelor.interaction.data.PacketDetailReq
import com.sellelor.interaction.data.PacketOrder
import com.sellelor.interaction.model.RedPacket
import com.sellelor.interaction.ui.RedPacketActivity
import com.sellelor.interaction.ui.view.UserAvatarLayout
import com.sellelor.interaction.util.QRCodeUtil
import com.sellelor.interaction.util.dp2px
import com.sellelor.interaction.vm.RedPacketViewModel
import com.sellelor.skin.SkinManager
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReceiveRedPacketFragment : Fragment() {

    /**
     * Index of this page in its owner's list, passed to packetListener.remove; setPosition also
     * writes it into arguments so a re-created fragment reads the updated index.
     */
    private var position = 0
    private lateinit var redPacket: RedPacket
    private lateinit var packetViewModel: RedPacketViewModel

    private val isOpened: Boolean
        get() =
            // Evaluated on every read, from the shared grab map or the packet's own flag, so a grab
            // recorded later is seen when the view is laid out again.
            packetViewModel.packetGrabMapLiveData.value?.get(redPacket.orderNo) != null || redPacket.isOpen

    /**
     * Set true when the first polling chain starts from a QR view and never reset here, so laying
     * the view out again, for example after rotation, does not start a second chain.
     */
    private var isQuerying = false
    /**
     * True from grabPacket until a grab result arrives; because grabPacketLiveData is shared, an
     * empty-orderNo result only shows the failure on the page that was actually waiting.
     */
    private var isGrabbing = false
    /**
     * Runs on the main thread; cancelled in onDestroy, which also drops any delayed query still
     * waiting in delayQueryPacket.
     */
    private val mainScope = MainScope()
    /**
     * Stays null until the first onConfigurationChanged; isPortrait then falls back to the
     * context's own configuration.
     */
    private var configuration: Configuration? = null

    /**
     * Must be set through setPacketListener before a close button is tapped, otherwise reading
     * this lateinit field throws.
     */
    private lateinit var packetListener: RedPacketListAdapter.PacketListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the arguments Bundle that instance() sets: with no arguments the !! throws, while
        // a missing key only gives the default 0.
        position = arguments?.getInt(PACKET_POSITION, 0)!!
        // Throws if RED_PACKET is absent or not a RedPacket.
        redPacket = arguments?.getSerializable(RED_PACKET) as RedPacket
        // Taken from RealInteraction rather than created per fragment, so grab and detail results
        // are shared with every other packet page.
        packetViewModel = RealInteraction.packetViewModel
        // Observers are bound to the fragment's lifecycle, not the view's, which is why the
        // handlers check isAdded before touching views.
        subscribUI()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.gnet_fragment_receive_red_packet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The configuration field is still null at this point, so the orientation comes from
        // resources.
        initView(requireContext().resources.configuration)
    }

    override fun onDestroy() {
        // Cancelled before super so no pending delayed query calls queryPacket once the fragment
        // is gone.
        mainScope.cancel()
        super.onDestroy()
    }

    /**
     * Called when list entries shift; arguments?.putInt does nothing when the fragment has no
     * arguments.
     */
    fun setPosition(position: Int) {
        this.position = position
        arguments?.putInt(PACKET_POSITION, position)
    }

    /**
     * Names of up to 7 characters are kept whole; longer names keep their first 6 characters plus
     * "...". For example "Alexander" (9) becomes "Alexan..." followed by the from_who_packet
     * string.
     */
    private fun getPacketTitle(name: String): String {
        return if (name.length <= 7) {
            name + getString(R.string.from_who_packet)
        } else {
            name.substring(0, 6) + "..." + getString(R.string.from_who_packet)
        }
    }

    fun setPacketListener(packetListener: RedPacketListAdapter.PacketListener) {
        this.packetListener = packetListener
    }

    private fun initView(configuration: Configuration) {
        if (isPortrait(configuration)) {
            initPortraitView()
        } else {
            initLandView()
        }
    }

    /**
     * The checks run in a fixed order: the amount view wins whenever isShowPacketInfo holds, an
     * unopened packet shows the ready view, and an opened one shows received, then failed, then
     * the QR view. So isReceived takes priority over isFail.
     */
    private fun initPortraitView() {
        requireView().findViewById<ConstraintLayout>(R.id.portrait_layout).isVisible = true
        requireView().findViewById<ConstraintLayout>(R.id.land_layout).isVisible = false

        if (isShowPacketInfo()) {
            setPacketInfoView()
        } else {
            if (!isOpened) {
                setPortraitReadyView()
            } else {
                when {
                    redPacket.isReceived -> {
                        setPortraitWechatSuccessView()
                    }
                    redPacket.isFail -> {
                        setFailView()
                    }
                    else -> {
                        setPortraitNotWechatSuccessView()
                    }
                }
            }
        }
    }

    /**
     * Only the ready layout is shown; the open button starts a grab, and close asks the owner to
     * remove the page at the current position.
     */
    private fun setPortraitReadyView() {
        requireView().findViewById<ConstraintLayout>(R.id.portrait_ready_layout).isVisible = true
        requireView().findViewById<ConstraintLayout>(R.id.portrait_wechat_layout).isVisible = false
        requireView().findViewById<ConstraintLayout>(R.id.portrait_not_wechat_layout).isVisible = false
        requireView().findViewById<TextView>(R.id.portrait_save_picture).isVisible = false
        requireView().findViewById<UserAvatarLayout>(R.id.portrait_ready_avatar).run {
            showUserAvatar(this)
        }
        requireView().findViewById<TextView>(R.id.portrait_ready_packet_title).text = getPacketTitle(redPacket.creatorName)
        requireView().findViewById<TextView>(R.id.portrait_ready_wish_text).text = redPacket.wishing
        // The throttled listener limits repeated taps, and isGrabbing guards the result handling.
        requireView().findViewById<View>(R.id.portrait_open_packet).setOnThrottledClickListener {
            grabPacket()
        }
        requireView().findViewById<View>(R.id.portrait_close_red_packet).setOnThrottledClickListener {
            packetListener.remove(position)
        }
    }

    /**
     * Also serves as the base for the failure, amount and received states, which call it and then
     * overwrite texts and visibility; it restores the go-to-wechat button and hides the detail tip
     * on every call for that reason.
     */
    private fun setPortraitWechatSuccessView() {
        requireView().findViewById<ConstraintLayout>(R.id.portrait_ready_layout).isVisible = false
        requireView().findViewById<ConstraintLayout>(R.id.portrait_wechat_layout).isVisible = true
        requireView().findViewById<ConstraintLayout>(R.id.portrait_not_wechat_layout).isVisible = false
        requireView().findViewById<TextView>(R.id.portrait_save_picture).isVisible = false
        requireView().findViewById<TextView>(R.id.portrait_go_to_wechat).isVisible = true
        requireView().findViewById<TextView>(R.id.portrait_detail_tip).isVisible = false
        requireView().findViewById<UserAvatarLayout>(R.id.portrait_wechat_avatar).run {
            showUserAvatar(this)
        }
        requireView().findViewById<TextView>(R.id.portrait_wechat_packet_title).text = getPacketTitle(redPacket.creatorName)
        requireView().findViewById<TextView>(R.id.portrait_wechat_wish_text).text = redPacket.wishing
        // Re-set on each call because setFailView and the detail observer replace this text.
        requireView().findViewById<TextView>(R.id.portrait_red_packet_success).text = getString(R.string.red_packet_success)
        requireView().findViewById<TextView>(R.id.portrait_go_to_wechat).text = getString(R.string.go_to_wechat_red_packet)
        requireView().findViewById<View>(R.id.portrait_close_red_packet).setOnThrottledClickListener {
            // The tip is shown before the page is removed, and only outside chat, per
            // showHistoryPacketTip.
            showHistoryPacketTip()
            packetListener.remove(position)
        }
    }

    private fun showHistoryPacketTip() {
        if (!RealInteraction.isInChat()) {
            with(Toasts) { toast(R.string.go_to_chat_packet_detail) }
        }
    }

    /**
     * The QR shown depends on the grab map: with no grab recorded, it encodes redPacket.qrLink;
     * after a grab, it encodes the current user's child order. A grab entry with no child orders
     * leaves the image unchanged.
     */
    private fun setPortraitNotWechatSuccessView() {
        requireView().findViewById<ConstraintLayout>(R.id.portrait_ready_layout).isVisible = false
        requireView().findViewById<ConstraintLayout>(R.id.portrait_wechat_layout).isVisible = false
        requireView().findViewById<ConstraintLayout>(R.id.portrait_not_wechat_layout).isVisible = true
        requireView().findViewById<TextView>(R.id.portrait_save_picture).isVisible = true
        // The HTML underline tags make the save text look like a link.
        requireView().findViewById<TextView>(R.id.portrait_save_picture).text =
            Html.fromHtml("<u>" + getString(R.string.click_to_save) + "</u>")
        requireView().findViewById<UserAvatarLayout>(R.id.portrait_not_wechat_avatar).run {
            showUserAvatar(this)
        }
        requireView().findViewById<TextView>(R.id.portrait_not_wechat_packet_title).text = getPacketTitle(redPacket.creatorName)
        requireView().findViewById<TextView>(R.id.portrait_not_wechat_wish_text).text = redPacket.wishing
        // The !! assumes packetGrabMapLiveData always holds a map and throws if its value is null.
        if (packetViewModel.packetGrabMapLiveData.value!![redPacket.orderNo] == null) {
            requireView().findViewById<AppCompatImageView>(R.id.portrait_qr_code).let {
                it.setImageBitmap(
                    QRCodeUtil.createQRCodeBitmap(
                        redPacket.qrLink,
                        requireContext().dp2px(88),
                        requireContext().dp2px(88)
                    )
                )
            }
        } else {
            val childOrder = packetViewModel.packetGrabMapLiveData.value!![redPacket.orderNo]
            if (childOrder != null && childOrder.childOrders.isNotEmpty()) {
                // Returns null when no child order belongs to the current user, in which case a
                // null link goes to createQRCodeBitmap.
                val order = getValidChildOrder(childOrder.childOrders)
                requireView().findViewById<AppCompatImageView>(R.id.portrait_qr_code).let {
                    it.setImageBitmap(
                        QRCodeUtil.createQRCodeBitmap(
                            order?.qrCodeUrl,
                            requireContext().dp2px(88),
                            requireContext().dp2px(88)
                        )
                    )
                }
            }
        }
        requireView().findViewById<View>(R.id.portrait_save_picture).setOnThrottledClickListener {
            saveQrCode()
        }
        requireView().findViewById<View>(R.id.portrait_close_red_packet).setOnThrottledClickListener {
            showHistoryPacketTip()
            packetListener.remove(position)
        }
        // Polling starts once per fragment; later layouts of this state reuse the chain already
        // running.
        if (!isQuerying) {
            isQuerying = true
            queryPacket()
        }
    }

    /**
     * Mirrors initPortraitView with the landscape ids and the same state order.
     */
    private fun initLandView() {
        requireView().findViewById<ConstraintLayout>(R.id.portrait_layout).isVisible = false
        requireView().findViewById<ConstraintLayout>(R.id.land_layout).isVisible = true
        if (isShowPacketInfo()) {
            setPacketInfoView()
        } else {
            if (!isOpened) {
                setLandReadyView()
            } else {
                when {
                    redPacket.isReceived -> {
                        setLandWechatSuccessView()
                    }
                    redPacket.isFail -> {
                        setFailView()
                    }
                    else -> {
                        setLandNotWechatSuccessView()
                    }
                }
            }
        }
    }

    /**
     * Unlike the portrait ready view, no close handler is attached here.
     */
    private fun setLandReadyView() {
        requireView().findViewById<ConstraintLayout>(R.id.land_ready_layout).isVisible = true
        requireView().findViewById<ConstraintLayout>(R.id.land_wechat_layout).isVisible = false
        requireView().findViewById<ConstraintLayout>(R.id.land_not_wechat_layout).isVisible = false
        requireView().findViewById<UserAvatarLayout>(R.id.land_ready_avatar).run {
            showUserAvatar(this)
        }
        requireView().findViewById<TextView>(R.id.land_ready_packet_title).text = getPacketTitle(redPacket.creatorName)
        requireView().findViewById<TextView>(R.id.land_ready_wish_text).text = redPacket.wishing
        requireView().findViewById<View>(R.id.land_open_packet).setOnThrottledClickListener {
            grabPacket()
        }
    }

    /**
     * Landscape counterpart of setPortraitWechatSuccessView; it also resets the button and tip
     * visibility for the states built on top of it.
     */
    private fun setLandWechatSuccessView() {
        requireView().findViewById<ConstraintLayout>(R.id.land_ready_layout).isVisible = false
        requireView().findViewById<ConstraintLayout>(R.id.land_wechat_layout).isVisible = true
        requireView().findViewById<ConstraintLayout>(R.id.land_not_wechat_layout).isVisible = false
        requireView().findViewById<TextView>(R.id.land_go_to_wechat).isVisible = true
        requireView().findViewById<TextView>(R.id.land_detail_tip).isVisible = false
        requireView().findViewById<UserAvatarLayout>(R.id.land_wechat_avatar).run {
            showUserAvatar(this)
        }
        requireView().findViewById<TextView>(R.id.land_wechat_packet_title).text = getPacketTitle(redPacket.creatorName)
        requireView().findViewById<TextView>(R.id.land_wechat_wish_text).text = redPacket.wishing
        requireView().findViewById<TextView>(R.id.land_red_packet_success).text = getString(R.string.red_packet_success)
        requireView().findViewById<TextView>(R.id.land_go_to_wechat).text = getString(R.string.go_to_wechat_red_packet)
    }

    /**
     * Same QR choice and one-time polling as the portrait QR view, without the save-picture and
     * close handlers.
     */
    private fun setLandNotWechatSuccessView() {
        requireView().findViewById<ConstraintLayout>(R.id.land_ready_layout).isVisible = false
        requireView().findViewById<ConstraintLayout>(R.id.land_wechat_layout).isVisible = false
        requireView().findViewById<ConstraintLayout>(R.id.land_not_wechat_layout).isVisible = true
        requireView().findViewById<UserAvatarLayout>(R.id.land_not_wechat_avatar).run {
            showUserAvatar(this)
        }
        requireView().findViewById<TextView>(R.id.land_not_wechat_packet_title).text = getPacketTitle(redPacket.creatorName)
        requireView().findViewById<TextView>(R.id.land_not_wechat_wish_text).text = redPacket.wishing
        if (packetViewModel.packetGrabMapLiveData.value!![redPacket.orderNo] == null) {
            requireView().findViewById<AppCompatImageView>(R.id.land_qr_code).let {
                it.setImageBitmap(
                    QRCodeUtil.createQRCodeBitmap(
                        redPacket.qrLink,
                        requireContext().dp2px(88),
                        requireContext().dp2px(88)
                    )
                )
            }
        } else {
            val childOrder = packetViewModel.packetGrabMapLiveData.value!![redPacket.orderNo]
            if (childOrder != null && childOrder.childOrders.isNotEmpty()) {
                val order = getValidChildOrder(childOrder.childOrders)
                requireView().findViewById<AppCompatImageView>(R.id.land_qr_code).let {
                    it.setImageBitmap(
                        QRCodeUtil.createQRCodeBitmap(
                            order?.qrCodeUrl,
                            requireContext().dp2px(88),
                            requireContext().dp2px(88)
                        )
                    )
                }
            }
        }
        if (!isQuerying) {
            isQuerying = true
            queryPacket()
        }
    }

    /**
     * Builds the success layout for the current orientation, then writes the failure text into
     * both orientations' views, so both layouts carry it.
     */
    private fun setFailView() {
        if (isPortrait(configuration)) {
            setPortraitWechatSuccessView()
        } else {
            setLandWechatSuccessView()
        }
        requireView().findViewById<TextView>(R.id.portrait_red_packet_success).text = getString(R.string.fail_grab_packet)
        requireView().findViewById<TextView>(R.id.land_red_packet_success).text = getString(R.string.fail_grab_packet)
        requireView().findViewById<TextView>(R.id.portrait_go_to_wechat).isVisible = false
        requireView().findViewById<TextView>(R.id.land_go_to_wechat).isVisible = false
        requireView().findViewById<TextView>(R.id.portrait_detail_tip).isVisible = false
        requireView().findViewById<TextView>(R.id.land_detail_tip).isVisible = false
    }

    /**
     * Shows the total amount in error_red in place of the success text, hides the go-to-wechat
     * buttons and shows the detail tip, in both orientations.
     */
    private fun setPacketInfoView() {
        if (isPortrait(configuration)) {
            setPortraitWechatSuccessView()
        } else {
            setLandWechatSuccessView()
        }
        requireView().findViewById<TextView>(R.id.portrait_red_packet_success)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.error_red))
        requireView().findViewById<TextView>(R.id.land_red_packet_success)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.error_red))
        requireView().findViewById<TextView>(R.id.portrait_red_packet_success).text =
            getParseAmount(redPacket.totalAmount)
        requireView().findViewById<TextView>(R.id.land_red_packet_success).text =
            getParseAmount(redPacket.totalAmount)
        requireView().findViewById<TextView>(R.id.portrait_go_to_wechat).isVisible = false
        requireView().findViewById<TextView>(R.id.land_go_to_wechat).isVisible = false
        requireView().findViewById<TextView>(R.id.portrait_detail_tip).isVisible = true
        requireView().findViewById<TextView>(R.id.land_detail_tip).isVisible = true
    }

    /**
     * Treats total as an integer count of hundredths. Padding to 3 digits keeps at least one digit
     * before the point: 5 becomes "005" and then "0.05"; 1234 becomes "12.34"; the unit string is
     * appended after.
     */
    private fun getParseAmount(total: Long) = with(total.toString().padStart(3, '0')) {
        substring(0, length - 2) + "." + substring(length - 2, length) +
                getString(R.string.rmb_unit_simple_chinese)
    }

    private fun subscribUI() {
        // Any error the view model posts is shown as a toast on every page observing it.
        packetViewModel.sharedData.observe(this) { errorInfo ->
            errorInfo?.let {
                with(Toasts) { toast(it.msg) }
            }
        }
        // Cleared before observing so a result left in the shared LiveData by an earlier grab is
        // not replayed to this new observer; the null itself is skipped by the let.
        packetViewModel.grabPacketLiveData.value = null
        packetViewModel.grabPacketLiveData.observe(this) { grabPacketRsp ->
            DialogHelper.hideLoading(childFragmentManager)
            grabPacketRsp?.let {
                // An empty orderNo is the failure signal, and only the page that started a grab
                // (isGrabbing) and is still attached shows it.
                if (it.orderNo == "") {
                    if (isGrabbing && isAdded) {
                        isGrabbing = false
                        setFailView()
                    }
                } else if (it.orderNo == redPacket.orderNo) {
                    isGrabbing = false
                    // Storing the response makes isOpened true and lets the QR, query and save
                    // paths use the user's child order.
                    packetViewModel.packetGrabMapLiveData.value?.put(redPacket.orderNo, it)
                    if (isAdded) {
                        // With a child order for this user, the status is recorded as opened, not
                        // received and not failed, and the QR view opens, which starts polling.
                        // With none, the status is recorded as failed and the failure view is
                        // shown.
                        getValidChildOrder(it.childOrders)?.let { order ->
                            RealInteraction.updateRedPacketStatus(
                                redPacket.orderNo, true, false, false,
                                order.childOrderNo, order.amount, order.qrCodeUrl ?: ""
                            )
                            if (isPortrait(configuration)) {
                                setPortraitNotWechatSuccessView()
                            } else {
                                setLandNotWechatSuccessView()
                            }
                        } ?: run {
                            RealInteraction.updateRedPacketStatus(
                                redPacket.orderNo, true, false, true, "", 0, ""
                            )
                            setFailView()
                        }
                    }
                }
            }
        }
        // Cleared for the same reason as the grab LiveData. LiveData still delivers this null once
        // the observer becomes active, which reaches the else branch and schedules a first query
        // 2000 ms later.
        packetViewModel.packetDetailLiveData.value = null
        packetViewModel.packetDetailLiveData.observe(this) {
            // A null detail or one with no child orders schedules another query in 2000 ms.
            if (it != null && it.childOrders.isNotEmpty()) {
                // Details for other packets are ignored, and so is a detail with no child order
                // for the current user.
                if (redPacket.orderNo == it.orderNo) {
                    getValidChildOrder(it.childOrders)?.let { order ->
                        when (order.sendType) {
                            ReceiveStatus.OutOfDate.code -> {
                                if (isAdded) {
                                    // Both setters run regardless of orientation; each one only
                                    // toggles its own inner layouts, and initView has already
                                    // decided which outer layout is visible.
                                    setPortraitWechatSuccessView()
                                    setLandWechatSuccessView()
                                    requireView().findViewById<TextView>(R.id.portrait_red_packet_success).text =
                                        getString(R.string.fail_grab_packet)
                                    requireView().findViewById<TextView>(R.id.land_red_packet_success).text =
                                        getString(R.string.fail_grab_packet)
                                    requireView().findViewById<TextView>(R.id.portrait_go_to_wechat).isVisible = false
                                    requireView().findViewById<TextView>(R.id.land_go_to_wechat).isVisible = false
                                }
                            }
                            ReceiveStatus.Wait.code -> {
                                if (isAdded) {
                                    // Keeps polling while the status is waiting.
                                    delayQueryPacket()
                                }
                            }
                            ReceiveStatus.Received.code -> {
                                if (isAdded) {
                                    RealInteraction.updateRedPacketStatus(
                                        redPacket.orderNo, true, true, false,
                                        order.childOrderNo, order.amount, order.qrCodeUrl ?: ""
                                    )
                                    // Setting isReceived caches the received state and makes
                                    // queryPacket return early, so polling ends here.
                                    packetViewModel.packetDetailMapLiveData.value?.put(it.orderNo, it)
                                    redPacket.isReceived = true
                                    setPortraitWechatSuccessView()
                                    setLandWechatSuccessView()
                                    if (RealInteraction.userInfo?.tempUserId != order.receiverTempId) {
                                        requireView().findViewById<TextView>(R.id.portrait_red_packet_success).text =
                                            getString(R.string.packet_received)
                                        requireView().findViewById<TextView>(R.id.land_red_packet_success).text =
                                            getString(R.string.packet_received)
                                        requireView().findViewById<TextView>(R.id.portrait_red_packet_success)
                                            .setTextColor(SkinManager.getColor(requireContext(), R.color.gnet_skin_blackColor))
                                        requireView().findViewById<TextView>(R.id.land_red_packet_success)
                                            .setTextColor(SkinManager.getColor(requireContext(), R.color.gnet_skin_blackColor))
                                        requireView().findViewById<TextView>(R.id.portrait_go_to_wechat).isVisible = false
                                        requireView().findViewById<TextView>(R.id.land_go_to_wechat).isVisible = false
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                delayQueryPacket()
            }
        }
    }

    /**
     * The loading dialog stays up until the grab observer fires; userInfo!! requires a current
     * user.
     */
    private fun grabPacket() {
        DialogHelper.showLoading(childFragmentManager)
        isGrabbing = true
        packetViewModel.grabRedPacket(
            GrabPacketReq(RealInteraction.userInfo!!, 0, redPacket.orderNo)
        )
    }

    /**
     * Each call launches a separate coroutine that waits 2000 ms and then queries once.
     */
    private fun delayQueryPacket() {
        mainScope.launch {
            delay(2000)
            queryPacket()
        }
    }

    /**
     * Without a grab recorded this session, a query is only sent for an already opened packet with
     * a non-empty stored childOrder. After a grab, it uses the user's child order from the
     * response. When neither applies, nothing is sent and the polling chain ends.
     */
    private fun queryPacket() {
        if (redPacket.isReceived) {
            return
        }
        if (packetViewModel.packetGrabMapLiveData.value!![redPacket.orderNo] == null) {
            if (redPacket.isOpen) {
                redPacket.childOrder?.let { childOrderNo ->
                    if (childOrderNo.isNotEmpty()) {
                        packetViewModel.redPacketDetail(
                            PacketDetailReq(
                                redPacket.orderNo,
                                childOrderNo
                            )
                        )
                    }
                }
            }
        } else {
            packetViewModel.packetGrabMapLiveData.value!![redPacket.orderNo]!!.let {
                getValidChildOrder(it.childOrders)?.let { order ->
                    packetViewModel.redPacketDetail(
                        PacketDetailReq(
                            redPacket.orderNo,
                            order.childOrderNo
                        )
                    )
                }
            }
        }
    }

    /**
     * Picks the same source as the displayed QR: qrLink before a grab, the user's child order
     * after; nothing is saved when the grab entry has no matching order.
     */
    private fun saveQrCode() {
        val childOrder = packetViewModel.packetGrabMapLiveData.value!![redPacket.orderNo]
        if (childOrder == null) {
            saveQrCode(redPacket.qrLink ?: "", getQrFile())
        } else {
            if (childOrder.childOrders.isNotEmpty()) {
                getValidChildOrder(childOrder.childOrders)?.let {
                    saveQrCode(it.qrCodeUrl ?: "", getQrFile())
                }
            }
        }
    }

    /**
     * Names the file after the current time in milliseconds. mkdirs returns false when the
     * directory already exists, so isDirectory is checked too; if neither holds, the !! throws.
     */
    private fun getQrFile(): File {
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val dir = File(RedPacketActivity.getRedPacketFile(), "images")
        val file = if (!dir.mkdirs() && !dir.isDirectory) null else File(dir, fileName)
        return file!!
    }

    /**
     * Only links starting with "http" are saved. The bitmap is regenerated at 88 dp and written as
     * JPEG at quality 100; any exception is printed and no toast appears.
     */
    private fun saveQrCode(url: String, file: File) {
        if (url.isNotEmpty() && url.startsWith("http")) {
            try {
                val bitmap =
                    QRCodeUtil.createQRCodeBitmap(url, requireContext().dp2px(88), requireContext().dp2px(88))
                FileOutputStream(file).use { fos ->
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                }
                notifyAlbum(file)
                with(Toasts) { toast(R.string.qrcode_saved) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Inserts the file into MediaStore, then asks for a media scan so gallery apps pick it up.
     */
    private fun notifyAlbum(file: File) {
        MediaStore.Images.Media.insertImage(
            requireContext().contentResolver,
            file.absolutePath,
            file.name,
            null
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The application context is captured up front so the scan callback does not need the
            // fragment to still be attached.
            val appContext = requireContext().applicationContext
            MediaScannerConnection.scanFile(
                appContext, arrayOf(file.absolutePath), null
            ) { _, uri ->
                val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                mediaScanIntent.data = uri
                appContext.sendBroadcast(mediaScanIntent)
            }
        } else {
            // On older versions the parent directory is announced with ACTION_MEDIA_MOUNTED
            // instead of a single-file scan.
            val relationDir = file.parent
            val parentDir = File(relationDir)
            requireContext().sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_MOUNTED
                    , Uri.fromFile(parentDir.absoluteFile)
                )
            )
        }
    }

    /**
     * Keeps only orders whose receiverTempId equals the current user's tempUserId and returns the
     * first. For example, receivers [a, b, b] for user b returns the second order; a null list or
     * no match returns null.
     */
    private fun getValidChildOrder(orders: List<PacketOrder>?): PacketOrder? {
        if (orders == null) {
            return null
        }
        val list = mutableListOf<PacketOrder>()
        orders.forEach {
            if (it.receiverTempId == RealInteraction.userInfo?.tempUserId) {
                list.add(it)
            }
        }
        return if (list.isNotEmpty()) {
            list[0]
        } else {
            null
        }
    }

    /**
     * Only reached when the host handles orientation changes itself instead of being re-created;
     * the new configuration is stored for later isPortrait checks and the layout is rebuilt.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configuration = newConfig
        initView(newConfig)
    }

    /**
     * A null configuration means no change has been received yet, so the context's configuration
     * is used.
     */
    private fun isPortrait(configuration: Configuration?) = if (configuration == null) {
        requireContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    } else {
        configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * The lookup completes through a callback; the avatar is only set when the result contains the
     * creator's id.
     */
    private fun showUserAvatar(view: UserAvatarLayout) {
        val creatorTempId = redPacket.creatorTempId
        val creatorName = redPacket.creatorName
        RealInteraction.queryUserInfo(mutableListOf(creatorTempId)) {
            it[creatorTempId]?.let { user ->
                view.showAvatar(creatorName, user.avatar)
            }
        }
    }

    /**
     * The amount view is shown to the packet's creator, or to anyone while isRedPacketEnabled
     * returns true.
     */
    private fun isShowPacketInfo(): Boolean = redPacket.creatorTempId == RealInteraction.userInfo?.tempUserId
            || RealInteraction.isRedPacketEnabled()

    companion object {

        const val PACKET_POSITION = "PACKET_POSITION"
        const val RED_PACKET = "RED_PACKET"

        // The required way to build this fragment, since onCreate reads both arguments.
        fun instance(position: Int, packet: RedPacket): ReceiveRedPacketFragment {
            return ReceiveRedPacketFragment().apply {
                arguments = Bundle().apply {
                    putInt(
                        PACKET_POSITION,
                        position
                    )
                    putSerializable(RED_PACKET, packet)
                }
            }
        }
    }

    /**
     * Codes compared against a child order's sendType in the detail observer.
     */
    enum class ReceiveStatus constructor(var code: Int) {
        OutOfDate(-1),
        Wait(0),
        Received(1)
    }
}
