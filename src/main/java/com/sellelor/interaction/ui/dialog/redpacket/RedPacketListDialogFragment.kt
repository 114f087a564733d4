/*
 * Shows the red packets held by the shared view model as a swipeable pager. The layout holds a
 * portrait and a landscape version, and only the one matching the current orientation is shown and
 * wired up. Each pager mirrors packetListLiveData through its own RedPacketListAdapter and shares
 * one page index, position, with the other. The landscape layout also offers saving a QR code for
 * a grabbed packet, or closing it. When the dialog is dismissed, it checks the wait queue about
 * 100ms later and may open the packet rain dialog.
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
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.sellelor.common.baselib.extension.setOnThrottledClickListener
import com.sellelor.common.mvvm.ext.Toasts.toast
import com.sellelor.common.utils.helper.DisplayHelper
import com.sellelor.interaction.R
import com.sellelor.interaction.RealInteraction
import com.sellelor.interaction.data.GrabPacketRsp
import com.sellelor.interaction.data.PacketDetailRsp
import com.sellelor.interaction.data.PacketOrder
import com.sellelor.interaction.ui.RedPacketActivity
import com.sellelor.interaction.ui.view.IndicatorView
import com.sellelor.interaction.util.QRCodeUtil
import com.sellelor.interaction.util.dp2px
import com.sellelor.interaction.vm.RedPacketViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.math.min

/**
 * 红包列表弹框
 */
class RedPacketListDialogFragment : TransparentDialogFragment(), RedPacketListAdapter.PacketListener {

    /**
     * Taken from RealInteraction in onCreate, so the packet list, the grab results and the detail
     * maps belong to that shared model and outlive this dialog.
     */
    private lateinit var packetViewModel: RedPacketViewModel

    // portrait mode
    private lateinit var portraitLayout: ConstraintLayout
    private lateinit var portraitPager: ViewPager2
    private lateinit var portraitIndicator: IndicatorView

    // land mode
    private lateinit var landLayout: ConstraintLayout
    private lateinit var landPager: ViewPager2
    private lateinit var landIndicator: IndicatorView
    private lateinit var landSaveQrcode: AppCompatTextView
    private lateinit var landClosePacket: AppCompatImageView

    /**
     * Index of the selected page, shared by both pagers and by remove and the save-button logic;
     * it is reapplied with setCurrentItem whenever a layout is initialised again after rotation.
     */
    private var position: Int = 0

    companion object {
        /**
         * Set by newInstance and again in onCreate, so a fragment recreated by the system without
         * newInstance is still published here.
         */
        var instance: RedPacketListDialogFragment? = null
        fun newInstance(): RedPacketListDialogFragment {
            instance = RedPacketListDialogFragment()
            return instance!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        packetViewModel = RealInteraction.packetViewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only if it still points at this fragment, so destroying an older dialog leaves a
        // newer dialog's reference in place.
        if (instance === this) {
            instance = null
        }
    }

    /**
     * 是否竖屏
     * @param configuration 屏幕配置
     */
    private fun isPortrait(configuration: Configuration): Boolean {
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The inflated layout contains both the portrait and the landscape containers; initView
        // decides which one is visible.
        val view = inflater.inflate(R.layout.gnet_fragment_red_packet_list, container, false)
        val configuration: Configuration = requireContext().resources.configuration
        initView(view, configuration)
        return view
    }

    /**
     * 初始化view
     * @param view 根view
     * @param configuration 屏幕配置
     */
    private fun initView(view: View?, configuration: Configuration) {
        // After a configuration change view is null, so the lookups and page transformers here run
        // only on the first call, and later calls reuse the lateinit fields set then.
        view?.run {
            portraitLayout = findViewById(R.id.portrait_pager_layout)
            portraitPager = findViewById(R.id.portrait_pager)
            portraitIndicator = findViewById(R.id.portrait_indicator)
            landLayout = findViewById(R.id.land_pager_layout)
            landPager = findViewById(R.id.land_pager)
            landIndicator = findViewById(R.id.land_indicator)
            landSaveQrcode = findViewById(R.id.land_save_qrcode)
            landClosePacket = findViewById(R.id.land_close_red_packet)

            // Every page is scaled by ScaleInTransformer and spaced by a 27dp margin from its
            // neighbours.
            val portraitPageTransformer = CompositePageTransformer().apply {
                addTransformer(ScaleInTransformer())
                addTransformer(MarginPageTransformer(requireContext().dp2px(27)))
            }
            portraitPager.setPageTransformer(portraitPageTransformer)

            val landPageTransformer = CompositePageTransformer().apply {
                addTransformer(ScaleInTransformer())
                addTransformer(MarginPageTransformer(requireContext().dp2px(27)))
            }
            landPager.setPageTransformer(landPageTransformer)
        }
        if (isPortrait(configuration)) {
            initPortraitView()
        } else {
            initLandView()
        }
    }

    /**
     * 初始化竖屏view
     */
    private fun initPortraitView() {
        // portrait view
        portraitLayout.visibility = View.VISIBLE
        landLayout.visibility = View.GONE

        // portrait view pager
        val packetAdapter = RedPacketListAdapter(this)
        // The adapter reports removals and the new page count back through remove and total below.
        packetAdapter.setPacketListener(this)
        portraitPager.adapter = packetAdapter
        // 初始化预加载数量为1，滑动时进行预加载
        portraitPager.offscreenPageLimit = 1
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, and the
        // padding is set there. For example, a 1080px-wide screen at density 3 gives (1080 - 840)
        // / 2 = 120px on each side. Because clipToPadding is false, the neighbouring pages are
        // drawn into that padding.
        val recyclerView = portraitPager.getChildAt(0) as RecyclerView
        // 左右内边距使280dp宽的页面居中，并露出相邻页面
        val translationX = (getScreenWidth() - requireContext().dp2px(280)) / 2
        recyclerView.setPadding(translationX, 0, translationX, 0)
        recyclerView.clipToPadding = false

        portraitPager.adapter?.notifyDataSetChanged()

        // 已有数据时立即填充
        packetViewModel.packetListLiveData.value?.let {
            (portraitPager.adapter as RedPacketListAdapter).updateList(it)
            portraitIndicator.setTotal(it.size)
        }
        // Restores the page that was selected before rotation or re-initialisation.
        portraitPager.setCurrentItem(position)
        // Tied to the fragment's lifecycle. Every new list replaces the adapter content and the
        // indicator count.
        packetViewModel.packetListLiveData.observe(this) {
            (portraitPager.adapter as RedPacketListAdapter).updateList(it)
            portraitIndicator.setTotal(it.size)
        }
        portraitPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Written to the fragment field rather than kept locally, so remove and saveQrCode
                // act on the page the user is viewing.
                this@RedPacketListDialogFragment.position = position
                portraitIndicator.setTarget(position)
            }
        })
    }

    /**
     * 初始化横屏view
     */
    private fun initLandView() {
        landLayout.visibility = View.VISIBLE
        portraitLayout.visibility = View.GONE
        // Fixes the container height before the pager is set up; see setLandLayoutHeight.
        setLandLayoutHeight()

        // land view pager
        val adapter = RedPacketListAdapter(this)
        adapter.setPacketListener(this)
        landPager.adapter = adapter
        landPager.offscreenPageLimit = 1
        val recyclerView = landPager.getChildAt(0) as RecyclerView
        // 左右内边距使280dp宽的页面居中，并露出相邻页面
        val translationX = (getScreenWidth() - requireContext().dp2px(280)) / 2
        recyclerView.setPadding(translationX, 0, translationX, 0)
        recyclerView.clipToPadding = false

        landPager.adapter?.notifyDataSetChanged()

        // 已有数据时立即填充
        packetViewModel.packetListLiveData.value?.let {
            (landPager.adapter as RedPacketListAdapter).updateList(it)
            landIndicator.setTotal(it.size)
        }
        landPager.setCurrentItem(position)
        packetViewModel.packetListLiveData.observe(this) {
            (landPager.adapter as RedPacketListAdapter).updateList(it)
            landIndicator.setTotal(it.size)
        }

        packetViewModel.grabPacketLiveData.apply {
            // Resetting to null first means an earlier grab result does not fire the observer
            // immediately, and the it?.run guard ignores the null itself.
            value = null
            observe(this@RedPacketListDialogFragment) {
                it?.run {
                    if (landLayout.visibility == View.VISIBLE) {
                        setLandSaveButton()
                    } else {
                        landSaveQrcode.visibility = View.GONE
                    }
                }
            }
        }
        landPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this@RedPacketListDialogFragment.position = position
                landIndicator.setTarget(position)
                // The save button depends on the current packet, so it is checked again on every
                // page change.
                setLandSaveButton()
            }
        })
        landSaveQrcode.setOnThrottledClickListener {
            saveQrCode()
        }
        landClosePacket.setOnThrottledClickListener {
            // Closing from the landscape button uses the same path as a removal reported by the
            // adapter.
            remove(position = position)
        }
    }

    /**
     * 设置横屏布局高度
     */
    private fun setLandLayoutHeight() {
        // Uses the shorter screen side. The height is capped at 375dp, or at that side if it is
        // smaller. For example, a 900px short side at density 3 (375dp = 1125px) gives 900px,
        // while at density 2 (750px) it gives 750px.
        val screenWidth = min(DisplayHelper.getScreenHeight(requireContext()), DisplayHelper.getScreenWidth(requireContext()))
        val redPacketLandHeight = DisplayHelper.dp2px(requireContext(), 375)
        if (screenWidth >= redPacketLandHeight) {
            landLayout.layoutParams.height = DisplayHelper.dp2px(requireContext(), 375)
        } else {
            landLayout.layoutParams.height = screenWidth
        }
    }

    /**
     * 设置保存按钮
     */
    private fun setLandSaveButton() {
        val grabPacket = getValidGrab(position)
        val packetDetail = getValidReceive(position)
        // The button shows only when this packet has a grab response but no detail response in the
        // view model's maps, both looked up by the packet's orderNo.
        if (grabPacket != null && packetDetail == null) {
            landSaveQrcode.visibility = View.VISIBLE
        } else {
            landSaveQrcode.visibility = View.GONE
        }
    }

    /**
     * 屏幕配置变化回调
     * @param newConfig 屏幕配置
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initView(null, newConfig)
    }

    /**
     * 获取屏幕宽度
     * @return 屏幕宽度
     */
    private fun getScreenWidth(): Int {
        val dm: DisplayMetrics = requireContext().resources.displayMetrics
        return dm.widthPixels
    }

    /**
     * 获取有效的抢红包返回
     * @param position 红包位置
     * @return 有效的抢红包返回
     */
    private fun getValidGrab(position: Int): GrabPacketRsp? {
        // The ?. guards only a null list; position must still lie inside the list, or get throws.
        val redPacket = packetViewModel.packetListLiveData.value?.get(position)
        return if (redPacket != null) {
            packetViewModel.packetGrabMapLiveData.value?.get(redPacket.orderNo)
        } else {
            null
        }
    }

    /**
     * 获取有效的领取红包返回
     * @param position 红包位置
     * @return 有效的领取红包返回
     */
    private fun getValidReceive(position: Int): PacketDetailRsp? {
        val redPacket = packetViewModel.packetListLiveData.value?.get(position)
        return if (redPacket != null) {
            packetViewModel.packetDetailMapLiveData.value?.get(redPacket.orderNo)
        } else {
            null
        }
    }

    /**
     * 保存二维码
     */
    private fun saveQrCode() {
        val grabPacket = getValidGrab(position)
        grabPacket?.run {
            // Only the child order whose receiverTempId matches the current user's tempUserId is
            // saved; if none matches, nothing happens.
            if (grabPacket.childOrders.isNotEmpty()) {
                val packetOrder = getValidChildOrder(grabPacket.childOrders)
                packetOrder?.run {
                    // A null qrCodeUrl becomes an empty string, which the overload below ignores.
                    // Note that getQrFile is evaluated first either way.
                    saveQrCode(packetOrder.qrCodeUrl ?: "", getQrFile())
                }
            }
        }
    }

    /**
     * 获取二维码文件
     * @return 二维码文件
     */
    private fun getQrFile(): File {
        // The file is named with the current milliseconds under an images folder. mkdirs returns
        // false when the folder already exists, so isDirectory covers that case. If the folder can
        // neither be created nor found, file stays null and the !! throws.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val root = File(RedPacketActivity.getRedPacketFile(), "images")
        var file: File? = null
        if (root.mkdirs() || root.isDirectory) {
            file = File(root, fileName)
        }
        return file!!
    }

    /**
     *
     * 保存二维码
     * @param url 二维码连接
     * @param targetFile 保存文件
     */
    private fun saveQrCode(url: String, targetFile: File) {
        // Only URLs starting with "http" are encoded; anything else writes no file and shows no
        // toast.
        if (url.isNotEmpty() && url.startsWith("http")) {
            try {
                // The URL is encoded as an 88dp square bitmap and written as a JPEG at quality
                // 100. Any exception, including one thrown by notifyAlbum, is caught and printed,
                // and no toast is shown.
                val bitmap = QRCodeUtil.createQRCodeBitmap(url, requireContext().dp2px(88), requireContext().dp2px(88))
                val fos = FileOutputStream(targetFile)
                try {
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                } finally {
                    fos.close()
                }
                notifyAlbum(targetFile)
                toast(R.string.qrcode_saved)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 刷新相册
     * @param targetFile 保存文件
     */
    @Throws(FileNotFoundException::class)
    private fun notifyAlbum(targetFile: File) {
        // Inserts the image into MediaStore, then asks the scanner to index the file. The
        // completion callback uses the application context because it runs asynchronously. Below
        // KitKat, a media-mounted broadcast is sent for the parent folder instead.
        MediaStore.Images.Media.insertImage(requireContext().contentResolver, targetFile.absolutePath, targetFile.name, null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val appContext = requireContext().applicationContext
            MediaScannerConnection.scanFile(appContext, arrayOf(targetFile.absolutePath), null) { _, uri ->
                val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                mediaScanIntent.data = uri
                appContext.sendBroadcast(mediaScanIntent)
            }
        } else {
            val relationDir = targetFile.parent
            val file = File(relationDir)
            requireContext().sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.absoluteFile)))
        }
    }

    /**
     * Removes the page from each pager that has an adapter. If the removed page was the last one,
     * the new last page is selected; otherwise the same index stays selected, which now shows the
     * next packet. For example, with 3 pages, removing index 2 selects 1, and removing index 1
     * also selects 1, the former index 2.
     */
    override fun remove(position: Int) {
        portraitPager.adapter?.also {
            (it as RedPacketListAdapter).run {
                removeFragment(position)
                if (itemCount != 0) {
                    if (position == itemCount) {
                        portraitPager.setCurrentItem(itemCount - 1, false)
                    } else {
                        if (position == 0) {
                            portraitPager.setCurrentItem(0, false)
                        } else {
                            portraitPager.setCurrentItem(position, false)
                        }
                    }
                }
            }
        }
        landPager.adapter?.also {
            (it as RedPacketListAdapter).run {
                removeFragment(position)
                if (itemCount != 0) {
                    if (position == itemCount) {
                        landPager.setCurrentItem(itemCount - 1, false)
                    } else {
                        if (position == 0) {
                            landPager.setCurrentItem(0, false)
                        } else {
                            landPager.setCurrentItem(position, false)
                        }
                    }
                }
            }
        }
        // Also removes the entry from the shared list in place; a null or already empty list
        // closes the dialog instead.
        packetViewModel.packetListLiveData.value?.run {
            if (isNotEmpty()) {
                removeAt(position)
            } else {
                dismiss()
            }
        } ?: dismiss()
    }

    /**
     * Called with the adapter's page count; reaching zero closes the dialog.
     */
    override fun total(total: Int) {
        portraitIndicator.setTotal(total)
        landIndicator.setTotal(total)
        if (total == 0) {
            dismiss()
        }
    }

    /**
     * 获取有效的子订单
     * @param packetOrderList 子订单列表
     * @return 有效的子订单
     */
    private fun getValidChildOrder(packetOrderList: List<PacketOrder>): PacketOrder? {
        // When userInfo is null, the match is against null, so only an order with a null
        // receiverTempId is returned.
        return packetOrderList.find { it.receiverTempId == RealInteraction.userInfo?.tempUserId }
    }

    override fun dismiss() {
        super.dismiss()
        // The coroutine starts after super.dismiss returns. After 100ms, it opens the packet rain
        // dialog only if packets are still waiting in the queue.
        MainScope().launch {
            // 延迟100ms后，若等待队列中还有红包，显示红包雨
            delay(100L)
            packetViewModel.packetWaitQueueLiveData.value?.let {
                if (it.isNotEmpty()) {
                    RealInteraction.showPacketRainDialog()
                }
            }
        }
    }
}
