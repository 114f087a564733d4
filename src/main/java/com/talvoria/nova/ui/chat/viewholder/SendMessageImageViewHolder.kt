/*
 * Shows a sent image message as a thumbnail and opens a full-screen preview when it is tapped.
 * showData sizes the image view from a ratio carried in the file info's fileSize, adds query
 * parameters to the file URL, and loads the result with Glide at the computed size. onClick shows
 * a loading dialog and asks attachmentService for a preview URL inside a coroutine tied to the
 * item view. It then switches to the main thread to open the image viewer or show a failure toast.
 * The dialog is dismissed both when file info is missing and after the service result is handled.
 */
package com.talvoria.nova.ui.chat.viewholder

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.github.satoshun.coroutine.autodispose.view.autoDisposeScope
import com.sellelor.common.mvvm.ext.Toasts
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.service.AttachmentService
import com.talvoria.nova.R
import com.talvoria.nova.databinding.ItemChatMessageSendImageBinding
import com.talvoria.nova.ui.chat.domain.MessageVo
import com.talvoria.nova.utils.AlbumTransUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class SendMessageImageViewHolder(var binding: ItemChatMessageSendImageBinding) :
    MessageViewHolder(binding.root), View.OnClickListener {
    private val attachmentService: AttachmentService by inject(AttachmentService::class.java)

    init {
        binding.sendImageIv.setOnClickListener(this)
        binding.sendImageIv.setOnLongClickListener {
            showDialog()
            true
        }
    }

    override fun showData(t: MessageVo) {
        super.showData(t)
        binding.headImage.setUsername(t.messageBean?.senderInfoBean?.userName ?: "")
        // Here fileSize is read as a width-to-height percentage rather than a byte count.
        var imgSize = t.messageBean?.chatFileInfoBean?.fileSize ?: "0"
        // values outside 1..1000 fall back to 100, which keeps the height equal to the width
        val rate =
            if ((imgSize.toIntOrNull() ?: 0) > 1000 || (imgSize.toIntOrNull() ?: 0) < 1) 100
            else imgSize.toInt()
        val width = itemView.context.resources.getDimension(R.dimen.chat_image_width)
        // For example, a width of 200 and a rate of 50 give a height of 400, while a rate of 200
        // gives 100.
        val height = 100 * width / rate.toFloat();
        // If layoutParams is null the view keeps its size, but Glide still decodes at the computed
        // width and height.
        binding.sendImageIv.layoutParams?.apply {
            this.width = width.toInt()
            this.height = height.toInt()
        }
        NGLog.debug("SendMessageImageViewHolder", "image=" + t.messageBean?.chatFileInfoBean?.fileId + " " + t.messageBean?.chatFileInfoBean?.fileName)
        t.messageBean?.chatFileInfoBean?.apply {
            // The separator is chosen so the extra parameters extend an existing query string
            // instead of starting a second one. Only fileName is URI-encoded. A null fileUrl
            // yields a URL that starts with "?".
            val url = StringBuffer(t.messageBean?.chatFileInfoBean?.fileUrl ?: "")
            if (url.contains("?")) {
                url.append("&")
            } else {
                url.append("?")
            }
            url.append(
                "notExistFileReload=1&asrCode=" + this.fileId + "&fileName=" + Uri.encode(this.fileName) +
                        "&isAttachPhid=1&dbToken=" + t.messageBean?.accountNo
            )

            // FitCenter runs before RoundedCorners, so the corners are rounded on the fitted
            // bitmap.
            Glide.with(binding.sendImageIv).load(url.toString()).override(
                width.toInt(),
                height.toInt()
            )
                .apply(
                    RequestOptions().transform(
                        FitCenter(),
                        RoundedCorners(itemView.resources.getDimension(R.dimen.dialog_corner_radius).toInt())
                    )
                )
                .into(binding.sendImageIv)
        }
        val chatMessageUnread = binding.chatMessageUnread
        val messageSendError = binding.messageSendError
        sendReadOrSendError(chatMessageUnread, messageSendError)
    }

    override fun onClick(v: View?) {
        v?.run {
            showLoadingDialog()
            // The coroutine is scoped to the item view through autoDisposeScope. View work is
            // wrapped in withContext(Dispatchers.Main).
            itemView.autoDisposeScope.launch {
                val info = data?.messageBean?.chatFileInfoBean
                if (info == null) {
                    withContext(Dispatchers.Main) { dismissLoadingDialog() }
                    return@launch
                }
                val statusOr = attachmentService.attachmentFilePreview(info.fileId, info.fileName)
                withContext(Dispatchers.Main) {
                    when (statusOr) {
                        is StatusOr.Success -> {
                            // The viewer receives just the original-size URL, opened at index 0.
                            val imagestring =
                                arrayOf<String>(statusOr.value.oriUrl)
                            val transUtil = AlbumTransUtil.getInstance()
                            transUtil.previewNetImages(v.context, imagestring, 0)
                        }
                        else -> {
                            // Any result other than Success shows this fixed failure message.
                            with(Toasts) { v.toast("下载失败") }
                        }
                    }
                    // Dismissed after either branch, so the dialog closes on both success and
                    // failure.
                    dismissLoadingDialog()
                }
            }
        }
    }
}
