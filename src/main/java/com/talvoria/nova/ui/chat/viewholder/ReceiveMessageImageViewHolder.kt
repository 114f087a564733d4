/*
 * Binds a received image message into a chat row and opens a preview when the image is tapped.
 * showData sizes the image view to a fixed width from resources, with a height derived from the
 * message's fileSize text. It then builds a download URL with query parameters from the file info
 * and account and loads it with Glide. The sender name is shown only for group messages. On tap,
 * onClick shows a loading dialog, fetches the attachment through the injected AttachmentService in
 * a coroutine, and returns to the main thread to open the preview or show a toast before closing
 * the dialog.
 */
package com.talvoria.nova.ui.chat.viewholder

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.github.satoshun.coroutine.autodispose.view.autoDisposeScope
import com.sellelor.common.mvvm.ext.Toasts
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.service.AttachmentService
import com.talvoria.nova.R
import com.talvoria.nova.databinding.ItemChatMessageReceiveImageBinding
import com.talvoria.nova.ui.chat.domain.MessageVo
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class ReceiveMessageImageViewHolder(var binding: ItemChatMessageReceiveImageBinding) :
    MessageViewHolder(binding.root), View.OnClickListener {

    /**
     * The service is resolved lazily from Koin on first use, which is the first image tap.
     */
    private val attachmentService: AttachmentService by KoinJavaComponent.inject(AttachmentService::class.java)

    init {
        binding.receiveImageIv.setOnClickListener(this)
        binding.headImage.setOnClickListener(this)
        binding.receiveImageIv.setOnLongClickListener {
            showDialog()
            return@setOnLongClickListener true
        }
    }


    override fun showData(t: MessageVo) {
        super.showData(t)
        binding.headImage.setUsername(
            t.messageBean?.senderInfoBean?.userName ?: ""
        )

        val chatFileInfoBean = t.messageBean?.chatFileInfoBean
        var fileSize = chatFileInfoBean?.fileSize ?: "0"
        // The fileSize text is parsed as a number and truncated to serve as the divisor for the
        // height. Unparsable text gives 100, and any value outside 1..1000 is also reset to 100,
        // so the later division never divides by zero.
        var width = fileSize.toDoubleOrNull()?.toInt() ?: 100
        if (width > 1000 || width < 1) {
            width = 100
        }
        val chatImageWidth: Float = itemView.context.resources.getDimension(R.dimen.chat_image_width)
        // The height scales inversely with that number. With a width of 250 the view is 0.4 times
        // the chat image width tall, and with 100 it is square.
        val viewHeight: Float = 100 * chatImageWidth / width
        // The layout params are only changed if the view already has some; otherwise the sizing is
        // skipped.
        binding.receiveImageIv.layoutParams?.apply {
            this.width = chatImageWidth.toInt()
            this.height = viewHeight.toInt()
        }
        var fileUrl = t.messageBean?.chatFileInfoBean?.fileUrl ?: ""
        val buffer = StringBuffer(fileUrl)
        // The separator depends on whether the URL already has a query string, so the new
        // parameters are either appended with & or start a new query with ?.
        if (fileUrl.contains("?")) {
            buffer.append("&")
        } else {
            buffer.append("?")
        }
        fileUrl = buffer
            .append("notExistFileReload=1&asrCode=")
            .append(chatFileInfoBean?.fileId)
            .append("&fileName=")
            .append(chatFileInfoBean?.fileName?.let { URLEncoder.encode(it, "UTF-8") })
            .append("&isAttachPhid=1&dbToken=")
            .append(t.messageBean?.accountNo)
            .toString()
        // The request is resized to the same size as the view, then center-cropped and given
        // rounded corners with the dialog corner radius.
        Glide.with(binding.receiveImageIv)
            .load(fileUrl)
            .override(chatImageWidth.toInt(), viewHeight.toInt())
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(itemView.resources.getDimension(R.dimen.dialog_corner_radius).toInt())
                )
            )
            .into(binding.receiveImageIv)

        if (t.messageBean?.isGroup() == true) {
            binding.userName.visibility = View.VISIBLE
            binding.userName.text = t.messageBean?.getFromUserName()
        } else {
            binding.userName.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.receive_image_iv -> {
                showLoadingDialog()
                // The attachment request runs in a coroutine in the item view's scope. Any UI work
                // after it is switched to the main dispatcher.
                itemView.autoDisposeScope.launch {
                    data?.messageBean?.chatFileInfoBean?.let {
                        val result = attachmentService.attachmentFilePreview(it.fileId, it.fileName)
                        if (result is StatusOr.Success) {
                            withContext(Dispatchers.Main) {
                                openPreview(v, result)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                with(Toasts) { v.toast("下载失败") }
                            }
                        }
                    }
                    // This runs after the let block, so the loading dialog shown on tap is also
                    // dismissed when the message has no file info.
                    withContext(Dispatchers.Main) {
                        dismissLoadingDialog()
                    }
                }
            }
            R.id.head_image -> {
                goToUserDetail()
            }
        }
    }


}
