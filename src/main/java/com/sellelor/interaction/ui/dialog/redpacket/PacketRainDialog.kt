/*
 * Shows one red packet from the view model's wait queue as a full-screen prompt, with a portrait
 * layout and a landscape layout swapped on each configuration change. Tapping grab either opens
 * the packet list at once or sends a grab request. The reply comes back through
 * grabPacketLiveData, whose observer marks the packet, records its status through RealInteraction
 * and shows the shared packet list dialog. Closing shows the next queued packet after a short
 * delay, if one is left. A companion field holds the current dialog.
 */
package com.sellelor.interaction.ui.dialog.redpacket

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.sellelor.common.baselib.extension.setOnThrottledClickListener
import com.sellelor.common.baselib.ui.DialogHelper
import com.sellelor.common.utils.LogUtil
import com.sellelor.interaction.R
import com.sellelor.interaction.RealInteraction
import com.sellelor.interaction.data.GrabPacketReq
import com.sellelor.interaction.data.PacketOrder
import com.sellelor.interaction.model.RedPacket
import com.sellelor.interaction.vm.RedPacketViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @description 抢红包雨dialog
 */
class PacketRainDialog : TransparentDialogFragment() {
    private lateinit var redPacket: RedPacket
    private lateinit var packetViewModel: RedPacketViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog registers itself here as well as in newInstance, so a dialog the fragment
        // manager recreates also becomes the tracked instance.
        instance = this

        packetViewModel = RealInteraction.packetViewModel

        // The queue and its head are both asserted non-null, so creating this dialog with an empty
        // or unset queue throws. Each dialog takes one packet off the queue.
        redPacket = packetViewModel.packetWaitQueueLiveData.value!!.poll()!!

        subscribeUI()

    }

    private fun subscribeUI() {
        // 抢红包接口返回结果
        packetViewModel.grabPacketLiveData.value = null
        // The result is cleared first because LiveData hands its last value to a new observer, and
        // a reply left by an earlier dialog would otherwise dismiss this one at once. The check
        // below ignores the null.
        packetViewModel.grabPacketLiveData.observe(this, {
            DialogHelper.hideLoading(childFragmentManager)
            if (it != null) {
                dismiss()
                // An empty order number takes the failure path, and the list then holds only this
                // packet, marked opened, not received and failed.
                if (it.orderNo == "") {
                    val packetListDialog = RealInteraction.packetListDialog
                    packetViewModel.packetListLiveData.value?.clear()

                    //增加抢过的红包，红包已经被抢完了
                    packetViewModel.packetListLiveData.value?.add(redPacket.apply {
                        isOpen = true
                        isReceived = false
                        isFail = true
                    })
                    RealInteraction.updateRedPacketStatus(redPacket.orderNo, true, false,
                        true, "", 0, "")
                    packetListDialog.show(
                        parentFragmentManager,
                        "RedPacketListDialogFragment"
                    )
                } else {
                    val packetListDialog = RealInteraction.packetListDialog
                    packetViewModel.packetListLiveData.value?.clear()
                    packetViewModel.packetListLiveData.value?.add(redPacket.apply {
                        isOpen = true
                        isReceived = false
                        isFail = false
                    })

                    // Picks the first child order received by the current user, or null when none
                    // match, and its child order number is passed on as empty when absent.
                    val lastReceiveGrabPacket = it.childOrders.filter { packetOrder ->
                        packetOrder.receiverTempId == RealInteraction.userInfo?.tempUserId
                    }.let { packetOrders ->
                        if (packetOrders.isEmpty()) {
                            null
                        } else {
                            packetOrders[0]
                        }
                    }

                    // The QR code URL comes from getValidChildOrder, which applies the same
                    // receiver filter, so both values come from the same child order.
                    RealInteraction.updateRedPacketStatus(
                        redPacket.orderNo, true, false,
                        false, lastReceiveGrabPacket?.childOrderNo ?: "", 0,
                        getValidChildOrder(it.childOrders)?.qrCodeUrl ?: ""
                    )
                    packetListDialog.show(
                        parentFragmentManager,
                        "RedPacketListDialogFragment"
                    )
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        LogUtil.i("Interaction", "packet rain dialog has shown")

        return inflater.inflate(R.layout.gnet_dialog_packet_rain, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lays out for the orientation in effect when the view is created, and later changes reach
        // initView through onConfigurationChanged.
        with(requireContext().resources.configuration) {
            initView(this)
        }

    }

    /**
     * 初始化当前配置的界面数据
     */
    private fun initView(newConfig: Configuration) {
        if (isPortrait(newConfig)) {
            initPortraitView()
        } else {
            initLandView()
        }
    }

    /**
     * 竖屏时
     */
    private fun initPortraitView() {

        // Only one layout and its close button stay visible, and the click listeners are set again
        // on each call.
        requireView().findViewById<ConstraintLayout>(R.id.rain_portrait_layout).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.rain_land_layout).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.land_close).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.portrait_close).visibility = View.VISIBLE

        requireView().findViewById<View>(R.id.portrait_grab_packet).setOnThrottledClickListener {
            grabPacket()
        }
        // Closing dismisses this dialog and then schedules a check of the wait queue.
        requireView().findViewById<View>(R.id.portrait_close).setOnThrottledClickListener {
            dismiss()
            showPacketRain()
        }
    }

    /**
     * 横屏时
     */
    private fun initLandView() {

        requireView().findViewById<ConstraintLayout>(R.id.rain_portrait_layout).visibility =
            View.GONE

        requireView().findViewById<LinearLayout>(R.id.rain_land_layout).visibility = View.VISIBLE

        requireView().findViewById<ImageView>(R.id.land_close).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.portrait_close).visibility = View.GONE
        requireView().findViewById<View>(R.id.land_grab_packet).setOnThrottledClickListener {
            grabPacket()
        }

        requireView().findViewById<View>(R.id.land_close).setOnThrottledClickListener {
            dismiss()
            showPacketRain()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        initView(newConfig)
    }

    private fun isPortrait(config: Configuration): Boolean {
        return config.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    private fun grabPacket() {

        // When this returns true no request is sent, and the packet goes into the list unchanged
        // before the loading dialog is ever shown.
        if (RealInteraction.isRedPacketEnabled()) {
            dismiss()
            packetViewModel.packetListLiveData.value?.clear()
            packetViewModel.packetListLiveData.value?.add(redPacket)

            RealInteraction.packetListDialog
                .show(parentFragmentManager, "RedPacketListDialogFragment")
            return
        }

        // The loading dialog stays up until the grabPacketLiveData observer hides it, and building
        // the request throws if userInfo is null.
        DialogHelper.showLoading(childFragmentManager, true)
        val grabPacketReq = GrabPacketReq(
            RealInteraction.userInfo!!,
            0,
            redPacket.orderNo
        )
        packetViewModel.grabRedPacket(grabPacketReq)
    }

    /**
     * Returns the first child order whose receiver is the current user, or null for a null list or
     * one with no match.
     */
    private fun getValidChildOrder(childOrders: List<PacketOrder>?): PacketOrder? {
        if (childOrders == null) return null
        with(childOrders.filter {
            it.receiverTempId == RealInteraction.userInfo?.tempUserId
        }) {
            return if (isEmpty()) null else this[0]
        }
    }

    /**
     * 延迟后若等待队列里还有红包，继续弹出红包雨
     */
    private fun showPacketRain() {
        MainScope().launch {
            delay(100)
            // The comparison is true for an empty queue and for a null queue value, so only a
            // non-empty queue opens another dialog. For example, with two packets queued, this
            // dialog polled one in onCreate, so a new dialog opens 100 ms after close.
            if (packetViewModel.packetWaitQueueLiveData.value?.isEmpty() != false) {
                return@launch
            } else {
                RealInteraction.showPacketRainDialog()
            }
        }
    }

    override fun dismiss() {
        LogUtil.i("Interaction", "packet rain dialog has dismiss")
        super.dismiss()
    }

    override fun onDestroy() {
        // The field is cleared only while it still points at this dialog, so destroying an old
        // dialog after a newer one registered keeps the newer reference.
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    companion object {

        var instance: PacketRainDialog? = null

        fun newInstance(): PacketRainDialog {
            return PacketRainDialog().also {
                instance = it
            }
        }
    }
}
