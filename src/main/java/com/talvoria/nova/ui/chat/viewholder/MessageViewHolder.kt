package com.talvoria.nova.ui.chat.viewholder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.AttachmentPreFileResponse
import com.talvoria.app.shared.chat.data.MessageData
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.getUserName
import com.talvoria.nova.ui.chat.ChatChoiceActivity
import com.talvoria.nova.ui.chat.FORWARD_CONTENT
import com.talvoria.nova.ui.chat.domain.MessageVo
import com.talvoria.nova.ui.componentadapter.BaseViewHolder
import com.talvoria.nova.ui.components.NGListDialog
import com.talvoria.nova.ui.components.NGLoadingDialog
import com.talvoria.nova.ui.persondetail.PersonDetailActivity
import com.talvoria.nova.utils.AlbumTransUtil

/**
 * What every chat message row can do: open the sender's card, show the read state of a sent
 * message, preview an attachment, offer copy/forward on a long press, and show a loading dialog
 * while an attachment is fetched.
 */
open class MessageViewHolder(itemView: View) : BaseViewHolder<MessageVo>(itemView) {

    private var loadingDialog: NGLoadingDialog? = null

    /**
     * The sender's card (for a group message the member, not the group).
     */
    fun goToUserDetail() {
        val bean = data?.messageBean ?: return
        val intent = Intent(itemView.context, PersonDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putString("hrId", getUserName(bean.getFromUserNo()))
        bundle.putString("type", "cno")
        bundle.putBoolean("isShowSendMessage", false)
        intent.putExtra("data", bundle)
        itemView.context.startActivity(intent)
    }

    /**
     * A sent message shows how many have not read it yet ("已读" once everyone has), or the error
     * mark when it could not be sent.
     */
    fun sendReadOrSendError(unreadView: TextView, errorView: ImageView) {
        val bean = data?.messageBean ?: return
        if (bean.isSendError) {
            errorView.visibility = View.VISIBLE
            unreadView.visibility = View.GONE
            return
        }
        errorView.visibility = View.GONE
        unreadView.visibility = View.VISIBLE
        unreadView.text = when {
            bean.unReadNum <= 0 -> "已读"
            bean.isGroup() -> "${bean.unReadNum}人未读"
            else -> "未读"
        }
    }

    fun openPreview(view: View, result: StatusOr.Success<AttachmentPreFileResponse>) {
        AlbumTransUtil.getInstance().previewNetImages(view.context, arrayOf(result.value.oriUrl), 0)
    }

    fun showPreview(result: StatusOr.Success<AttachmentPreFileResponse>) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(Uri.parse(result.value.oriUrl), "video/*")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        itemView.context.startActivity(Intent.createChooser(intent, "请选择播放器"))
    }

    fun showLoadingDialog() {
        val dialog = loadingDialog ?: NGLoadingDialog(itemView.context).also { loadingDialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * Long press: copy the message (its text, or the file's name) or forward it to other chats.
     */
    fun showDialog() {
        val bean = data?.messageBean ?: return
        val context = itemView.context
        NGListDialog(context)
            .setChoiceItems(listOf("复制", "转发")) { dialog, _, _, position ->
                dialog.dismiss()
                when (position) {
                    0 -> {
                        val text = bean.chatFileInfoBean?.fileName ?: bean.msgContent
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
                    }
                    1 -> {
                        val forward = MessageData(
                            body = bean.msgContent,
                            type = bean.msgType,
                            fileId = bean.chatFileInfoBean?.fileId ?: "",
                            fileName = bean.chatFileInfoBean?.fileName ?: "",
                            fileSize = bean.chatFileInfoBean?.fileSize ?: "",
                            fileUrl = bean.chatFileInfoBean?.fileUrl ?: "",
                        )
                        context.startActivity(Intent(context, ChatChoiceActivity::class.java).apply {
                            putExtra(FORWARD_CONTENT, defaultJson.encodeToString(MessageData.serializer(), forward))
                        })
                    }
                }
            }
            .show()
    }
}
