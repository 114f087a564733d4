package com.talvoria.nova.ui.scan

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import com.sellelor.common.mvvm.ext.Toasts
import com.talvoria.nova.databinding.FragmentShowQrCodeBinding
import com.talvoria.nova.utils.NavigationUtils

/**
 * What a scanned QR code holds when it is neither a PC login nor a scan upload (argument
 * "scanResult"): the text, to copy, or to open when it is a web address.
 */
class ShowQRCodeFragment : Fragment() {

    private lateinit var binding: FragmentShowQrCodeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentShowQrCodeBinding.inflate(inflater, container, false)
        NavigationUtils.setupWithNavController(this, binding.title)
        val text = arguments?.getString("scanResult") ?: ""
        binding.qrCodeContent.text = text
        binding.copyBtn.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
            with(Toasts) { toast("已复制") }
        }
        val isUrl = URLUtil.isNetworkUrl(text)
        binding.openBtn.visibility = if (isUrl) View.VISIBLE else View.GONE
        binding.openBtn.setOnClickListener {
            startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(text)), "请选择浏览器"))
        }
        return binding.root
    }
}
