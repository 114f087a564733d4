/*
 * Shows a sent file message as a row with the sender name, file name, formatted size and a type
 * icon, and opens a file preview when the row is tapped. showData runs the parent binding first
 * and then fills the views from the message's file info. onClick later reads the message the
 * parent holds in data, so it depends on showData having been called for this row.
 */
package com.talvoria.nova.ui.chat.viewholder

import android.view.View
import com.talvoria.app.shared.service.AttachmentService
import com.talvoria.nova.databinding.ItemChatMessageSendFileBinding
import com.talvoria.nova.ui.PreviewFileActivity
import com.talvoria.nova.ui.chat.domain.MessageVo
import com.talvoria.nova.utils.ChatFileIconUtil
import org.koin.java.KoinJavaComponent.inject

class SendMessageFileViewHolder(var binding: ItemChatMessageSendFileBinding) :
    MessageViewHolder(binding.root), View.OnClickListener {
    private val attachmentService: AttachmentService by inject(AttachmentService::class.java)

    init {
        binding.sendFileLayout.setOnClickListener(this)
        // Returning true consumes the long press, so a tap is not also delivered after it.
        binding.sendFileLayout.setOnLongClickListener {
            showDialog()
            true
        }
    }

    override fun showData(t: MessageVo) {
        super.showData(t)
        binding.headImage.setUsername(t.messageBean?.senderInfoBean?.userName ?: "")
        t.messageBean?.chatFileInfoBean?.let {
            binding.chatMessageFileName.text = it.fileName
            var fileSize = 0.0
            try {
                // An empty size string becomes "0". A non-numeric string throws, the exception is
                // swallowed, and fileSize stays 0.0, which shows as "0.00K".
                fileSize = it.fileSize.ifEmpty { "0" }.toDouble()
            } catch (e: Exception) {
            }
            binding.chatMessageFileSize.text = showFileSize(fileSize)
            binding.chatMessageFileType.setImageResource(ChatFileIconUtil.genChatFileIcon(it.fileName))
            val chatMessageUnread = binding.chatMessageUnread
            val messageSendError = binding.messageSendError
            // Runs only when file info exists, so rows without it skip the status views too.
            sendReadOrSendError(chatMessageUnread, messageSendError)
        }
    }

    /**
     * Sizes above 102400 bytes are shown in megabytes, and smaller ones in kilobytes, both with
     * two decimals. For example, 204800 gives "0.20M" and 51200 gives "50.00K". String.format uses
     * the default locale, so the decimal separator can vary.
     */
    fun showFileSize(fileSize: Double): String {
        return if (fileSize > 100 * 1024) {
            String.format("%.2fM", fileSize / 1024 / 1024)
        } else {
            String.format("%.2fK", fileSize / 1024)
        }
    }

    /**
     * Does nothing if the view, its context or the message's file info is null.
     */
    override fun onClick(v: View?) {
        v?.apply {
            context?.apply {
                data?.messageBean?.chatFileInfoBean?.run {
                    PreviewFileActivity.startPreviewFile(this@apply, fileName = fileName, fileId = fileId)
                }
            }
        }
    }
}
