/*
 * Binds a received file message into a chat row: the sender's avatar, the file name, a size label
 * and a type icon, plus the sender's name only in group chats. showData fills the views from the
 * bound MessageVo. showFileSize turns the size into the label text. onClick handles taps on the
 * file area, which open the file preview, and taps on the avatar, which open the sender's details.
 */
package com.talvoria.nova.ui.chat.viewholder

import android.view.View
import com.talvoria.nova.R
import com.talvoria.nova.databinding.ItemChatMessageReceiveFileBinding
import com.talvoria.nova.ui.PreviewFileActivity
import com.talvoria.nova.ui.chat.domain.MessageVo
import com.talvoria.nova.utils.ChatFileIconUtil

class ReceiveMessageFileViewHolder(var binding: ItemChatMessageReceiveFileBinding) :
    MessageViewHolder(binding.root), View.OnClickListener {

    /**
     * Taps on the file area and the avatar both go to onClick. A long press on the file area opens
     * showDialog, and returning true consumes the press so no click follows it.
     */
    init {
        binding.receiveFileLayout.setOnClickListener(this)
        binding.headImage.setOnClickListener(this)
        binding.receiveFileLayout.setOnLongClickListener {
            showDialog()
            return@setOnLongClickListener true
        }
    }


    override fun showData(t: MessageVo) {
        super.showData(t)
        binding.headImage.setUsername(
            t.messageBean?.senderInfoBean?.userName ?: ""
        )

        t.messageBean?.chatFileInfoBean?.let {
            binding.chatMessageFileName.text = it.fileName
            // A null or empty size falls back to "0". Text that is not a number throws, and the
            // catch turns it into 0.0, so the label then reads "0.00K".
            val fileSize = try {
                (it.fileSize?.takeIf { size -> size.isNotEmpty() } ?: "0").toDouble()
            } catch (e: Exception) {
                0.0
            }
            binding.chatMessageFileSize.text = showFileSize(fileSize)
            binding.chatMessageFileType.setImageResource(
                ChatFileIconUtil.genChatFileIcon(
                    it.fileName
                )
            )
        }

        if (t.messageBean?.isGroup() == true) {
            binding.userName.text = t.messageBean?.getFromUserName()
            binding.userName.visibility = View.VISIBLE
        } else {
            binding.userName.visibility = View.GONE
        }
    }

    /**
     * Sizes above 102400 are shown in M and all others in K. For example, 204800 becomes "0.20M",
     * 51200 becomes "50.00K" and exactly 102400 becomes "100.00K".
     */
    fun showFileSize(fileSize: Double): String {
        return if (fileSize > 1024 * 100) {
            String.format("%.2fM", fileSize / 1024 / 1024)
        } else {
            String.format("%.2fK", fileSize / 1024)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.receive_file_layout -> {
                // The method returns without opening a preview if the view has no context.
                val context = v.context ?: return
                data?.messageBean?.chatFileInfoBean?.let {
                    PreviewFileActivity.startPreviewFile(context, fileName = it.fileName, fileId = it.fileId)
                }
            }
            R.id.head_image -> {
                goToUserDetail()
            }
        }
    }


}
