/*
 * Binds a received chat video message to its list row by showing the sender name, a rounded
 * thumbnail that Glide takes from the file URL, and the sender name again in group chats. Tapping
 * the thumbnail shows a loading dialog and asks the attachment service for a preview file inside a
 * coroutine tied to the row view. It then shows the preview or a failure toast on the main thread
 * and always closes the dialog. Tapping the avatar opens the user detail, and a long press on the
 * thumbnail opens a dialog.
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
import com.talvoria.app.shared.service.AttachmentService
import com.talvoria.nova.R
import com.talvoria.nova.databinding.ItemChatMessageReceiveVideoBinding
import com.talvoria.nova.ui.chat.domain.MessageVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class ReceiveMessageVideoViewHolder(binding: ItemChatMessageReceiveVideoBinding) :
    MessageViewHolder(binding.root), View.OnClickListener {
    /**
     * Koin's inject is lazy, so the service is only resolved the first time a thumbnail tap asks
     * for a preview.
     */
    private val attachmentService: AttachmentService by KoinJavaComponent.inject(AttachmentService::class.java)

    var binding: ItemChatMessageReceiveVideoBinding =
        binding

    init {
        binding.receiveImageIv.setOnClickListener(this)
        binding.headImage.setOnClickListener(this)
        binding.receiveImageIv.setOnLongClickListener {
            // Returning true consumes the long press, so releasing it does not also run onClick.
            showDialog();true
        }
    }

    override fun showData(t: MessageVo) {
        super.showData(t)
        // A missing message or sender gives an empty name instead of null.
        binding.headImage.username = t.messageBean?.senderInfoBean?.userName ?: ""
        // With no file info, both the thumbnail load and the group name handling are skipped. Only
        // the file name is URL-encoded, so a name with spaces or ampersands stays one query value.
        t.messageBean?.chatFileInfoBean?.let { fileInfo ->
            val url = "${t.messageBean?.chatFileInfoBean?.fileUrl}&notExistFileReload=1" +
                "&asrCode=${fileInfo.fileId}" +
                "&fileName=${Uri.encode(fileInfo.fileName)}" +
                "&isAttachPhid=1&dbToken=${t.messageBean?.accountNo}"
            // frame(0) asks for the frame at time zero as the thumbnail. The image is sized to a
            // 160 dp square and center-cropped before the corners are rounded, so the rounding
            // applies to the cropped square.
            val requestOptions = RequestOptions()
                .frame(0)
                .override(
                    DensityUtils.dp2px(itemView.context, 160f),
                    DensityUtils.dp2px(itemView.context, 160f)
                )
                .transform(
                    CenterCrop(),
                    RoundedCorners(itemView.resources.getDimension(R.dimen.dialog_corner_radius).toInt())
                )
            Glide.with(binding.receiveImageIv).setDefaultRequestOptions(requestOptions).load(
                url
            ).into(binding.receiveImageIv)

            // A null isGroup result counts as a one-to-one chat and hides the name.
            if (t.messageBean?.isGroup() ?: false) {
                binding.userName.visibility = View.VISIBLE
                binding.userName.text = t.messageBean?.getFromUserName()
            } else
                binding.userName.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.receive_image_iv -> {
                showLoadingDialog()
                // This scope is bound to the row view, so the request is cancelled if the view is
                // detached.
                itemView.autoDisposeScope.launch {
                    data?.messageBean?.chatFileInfoBean?.let { fileInfo ->
                        val orFile =
                            attachmentService.attachmentFilePreview(fileInfo.fileId, fileInfo.fileName)
                        // Any result other than Success, including failures, shows the toast
                        // instead.
                        if (orFile is StatusOr.Success) {
                            withContext(Dispatchers.Main) {
                                showPreview(orFile)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                with(Toasts) { v.toast("下载失败") }
                            }
                        }
                    }
                    // Runs even when the message has no file info, so the loading dialog always closes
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
