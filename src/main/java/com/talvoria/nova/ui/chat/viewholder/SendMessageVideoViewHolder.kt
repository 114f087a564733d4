/*
 * Shows a sent video message as a cropped, rounded thumbnail that can be tapped or long-pressed.
 * showData builds a preview URL from the message's file info, and Glide draws the first frame at a
 * 160dp square. A tap asks AttachmentService for the file preview inside a coroutine tied to the
 * item view. On success it posts a download event, and on failure it shows a toast. A loading
 * dialog stays up for the whole request.
 */
package com.talvoria.nova.ui.chat.viewholder

import android.net.Uri
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.github.satoshun.coroutine.autodispose.view.autoDisposeScope
import com.sellelor.common.mvvm.ext.Toasts
import com.sellelor.common.utils.DensityUtils
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.chat.data.MessageType
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.service.AttachmentService
import com.talvoria.nova.R
import com.talvoria.nova.databinding.ItemChatMessageSendVideoBinding
import com.talvoria.nova.message.ChatDownloadMessage
import com.talvoria.nova.ui.chat.domain.MessageVo
import com.talvoria.nova.utils.NGEventBus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.java.KoinJavaComponent

/**
 * 描述:发送视频布局viewHolder
 */
class SendMessageVideoViewHolder(var binding: ItemChatMessageSendVideoBinding) :
    MessageViewHolder(binding.root), View.OnClickListener {

    /**
     * Resolved lazily from Koin, so the lookup happens on the first tap, not when the holder is
     * built.
     */
    private val attachmentService: AttachmentService by KoinJavaComponent.inject(AttachmentService::class.java)

    init {
        val onLongClickListener = View.OnLongClickListener {
            showDialog()
            // Returning true consumes the long press, so releasing the press does not run onClick
            // after the dialog opens.
            true;
        }
        binding.sendImageIv.setOnClickListener(this)
        binding.sendImageIv.setOnLongClickListener(onLongClickListener)
    }

    override fun showData(t: MessageVo) {
        super.showData(t)
        binding.headImage.setUsername(t.messageBean?.senderInfoBean?.userName ?: "")
        t.messageBean?.chatFileInfoBean?.apply {
            // The thumbnail URL is the file URL with one host prefix rewritten, followed by the
            // file id, the URL-encoded file name and the account number as query parameters.
            // Because each parameter starts with "&", fileUrl is expected to already carry a query
            // string.
            var sb = StringBuilder()
            sb.append(
                t.messageBean?.chatFileInfoBean?.fileUrl?.replace("http://203.0.113.24", "http://192.168.6.18")
            ).append("&notExistFileReload=1&asrCode=${this.fileId}&fileName=${Uri.encode(this.fileName)}&isAttachPhid=1&dbToken=${t.messageBean?.accountNo}")
            // frame(0) makes Glide decode the video's first frame. The fixed override size means
            // the crop and corner radius apply at 160dp.
            Glide.with(binding.sendImageIv)
                .setDefaultRequestOptions(RequestOptions().frame(0).override(DensityUtils.dp2px(itemView.context,160f),DensityUtils.dp2px(itemView.context,160f)).transform(
                    CenterCrop(),
                    RoundedCorners(itemView.resources.getDimension(R.dimen.dialog_corner_radius).toInt())))
                .load(sb.toString())
                .into(binding.sendImageIv)
        }
        sendReadOrSendError(binding.chatMessageUnread, binding.messageSendError);
    }

    override fun onClick(v: View?) {
        if (v == null){
            return
        }
        // The dialog opens before the coroutine starts, so every path below must dismiss it on the
        // main thread.
        showLoadingDialog()
        itemView.autoDisposeScope.launch {
            // If the message has no file info, the dialog is dismissed and the coroutine stops
            // without calling the service.
            val chatFileInfoBean = data?.messageBean?.chatFileInfoBean ?: run { withContext(Dispatchers.Main) { dismissLoadingDialog() }; return@launch }
            val call = attachmentService.attachmentFilePreview(chatFileInfoBean.fileId, chatFileInfoBean.fileName)
            withContext(Dispatchers.Main){
                if(call is StatusOr.Success){
                    val url  =  call.value.oriUrl
                    NGLog.debug("SendMessageViewHolder","url=${url}" )
                    // The original-file URL is posted with the FILE type.
                    val bean = ChatDownloadMessage(url,MessageType.FILE)
                    NGEventBus.getInstance().post(bean)
                }else{
                    // Any result that is not Success ends up here.
                    with(Toasts) { v.toast("下载失败") }
                }
                dismissLoadingDialog()

            }

        }

    }

}
