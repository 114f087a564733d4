/*
 * Shows the product icon and a QR code that encodes the url prefix followed by the installed app's
 * version name, and lets the user share an image of that screen. onCreateView inflates the
 * binding, fills the views through initView and wires the share button. The button checks storage
 * permissions, has getShareBitmap compose the image and saveFile write it, then sends the
 * resulting Uri through a chooser. Without permission, a dialog leads to permissionResultLauncher,
 * whose callback clicks the share button again so the same path reruns.
 */
package com.talvoria.nova.ui.shareqrcode

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.sellelor.common.mvvm.ext.Toasts
import com.king.zxing.util.CodeUtils
import com.talvoria.nova.R
import com.talvoria.nova.app.productIcon
import com.talvoria.nova.databinding.FragmentShareQrCodeBinding
import com.talvoria.nova.utils.NGPermissionMessageDialogUtil
import com.talvoria.nova.utils.NavigationUtils
import com.talvoria.nova.utils.PermissionUtil
import com.talvoria.nova.utils.saveTempImageFile

/**
 * The version name is appended directly to this prefix, so it must end with the query parameter
 * that value fills.
 */
const val url: String = "http://www.qrshare.example:8096/share/i6s/app.html?version="

class ShareQRCodeFragment : Fragment() {

    private lateinit var binding: FragmentShareQrCodeBinding
    /**
     * Holds the Uri of the last saved share image, and each share click overwrites it.
     */
    private var uri: Uri? = null

    /**
     * Registered when the fragment is constructed, because result launchers must be registered
     * before the fragment starts.
     */
    private val permissionResultLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // Only the permissions in the result map are rechecked; on success the share handler runs
        // again so the user does not need to tap twice.
        if (PermissionUtil.checkPermissions(context!!, it.keys.toList())) {
            binding.shareBtn.performClick()
        } else {
            with(Toasts) { toast("未授权文件存储权限,无法使用分享二维码功能") }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentShareQrCodeBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        NavigationUtils.setupWithNavController(this, binding.title)
        initView(binding.root)
        binding.shareBtn.setOnClickListener { view ->
            // 再次校验一下权限
            val permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            // Both the write and the read storage permission must be granted, otherwise the
            // explanation dialog is shown instead of sharing.
            if (PermissionUtil.checkPermissions(context!!, permissions.toList())) {
                try {
                    // Any failure while drawing or saving the image stops the share and is
                    // logged and shown to the user.
                    uri = saveFile(getShareBitmap(binding.shareView))
                } catch (e: Exception) {
                    Log.e("ShareQRCodeFragment", "Failed to create share image", e)
                    with(Toasts) { toast("分享二维码失败") }
                    return@setOnClickListener
                }
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "image/*"
                }
                // If saveFile yields null, no chooser is opened and nothing is shared.
                uri?.let {
                    intent.putExtra(Intent.EXTRA_STREAM, it)
                    startActivity(Intent.createChooser(intent, "分享二维码"))
                }
            } else {
                // The first action starts the system permission request and closes the dialog,
                // while the second only closes it.
                NGPermissionMessageDialogUtil.showMessageDialog(
                    requireContext(), permissions,
                    " 生成二维码,保存本地分享", {
                        permissionResultLauncher.launch(permissions)
                        it.dismiss()
                    }, {
                        it.dismiss()
                    })
            }

        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView(view: View) {
        // This one pixel radius, read from a dimension resource, rounds both the product icon and
        // the QR code.
        val radius = view.context.resources.getDimension(R.dimen.common_14dp).toInt()
        // 设置产品图标
        val productBitmap = AppCompatResources.getDrawable(view.context, productIcon)?.toBitmap()
        Glide.with(view).load(productBitmap)
            .transform(CenterCrop(), RoundedCorners(radius))
            .into(binding.productImage)
        // This local shadows the top-level url, so a versionName of "1.2.0" gives the prefix
        // followed directly by "1.2.0".
        val url = url + view.context.packageManager.getPackageInfo(view.context.packageName, 0).versionName
        // The QR bitmap size comes from the view's layout height, so qrCodeImage needs a concrete
        // pixel height in its layout.
        Glide.with(view)
            .load(CodeUtils.createQRCode(url, binding.qrCodeImage.layoutParams.height))
            .transform(RoundedCorners(radius))
            .into(binding.qrCodeImage)
        binding.describeText.text = "扫码即可下载i6s"
    }


    /**
     * 生成分享的bitmap
     */
    private fun getShareBitmap(view: View): Bitmap {
        // 背景图
        val bitmapBack = BitmapFactory.decodeResource(context?.resources, R.mipmap.bg_share_qr_code)
        // 生成前景图
        val bitmapFore = view.drawToBitmap()

        // 创建空白图层
        val result = Bitmap.createBitmap(bitmapFore.width, bitmapFore.height, Bitmap.Config.ARGB_8888)

        // The result takes the size of the rendered share view. For example, a 1080 pixel wide
        // view over a 720 pixel wide background gives a horizontal scale of 1.5. The background
        // keeps its own height and is drawn from the top left, then the view is drawn over it.
        // drawToBitmap throws if the view is not laid out, which the caller's try block catches.
        val canvas = Canvas(result)
        // 画背景
        val m = Matrix() // 新建矩阵
        // 设置背景图缩放比例，将背景宽度缩放到前景图的宽度
        val scaleWidth: Float = bitmapFore.width.toFloat() / bitmapBack.width
        m.setScale(scaleWidth, 1f)
        canvas.drawBitmap(bitmapBack, m, null)
        // 画前景
        canvas.drawBitmap(bitmapFore, 0f, 0f, null)
        canvas.save()
        canvas.restore()
        return result
    }

    private fun saveFile(bitmap: Bitmap): Uri? {
        // Returns null when the fragment has no context; otherwise saveTempImageFile does the
        // writing.
        return context?.let { saveTempImageFile(it, bitmap) }
    }
}
