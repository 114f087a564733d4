/*
 * Shows one shared file in a list row and handles taps and long presses on it. showData fills in
 * the name, the size, an icon chosen from the file name, the sender and the upload date. A tap
 * asks attachmentService for a preview URL, stores it in the bean's path and posts the bean on
 * NGEventBus. A long press lets the group owner or the file's sender delete the file through
 * chatHttpService. After a successful delete, this holder's pos is posted to liveData.
 */
package com.talvoria.nova.ui.chat.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.sellelor.common.mvvm.ext.Toasts.toast
import com.github.satoshun.coroutine.autodispose.view.autoDisposeScope
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.response.ShareFileBean
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.service.AttachmentService
import com.talvoria.app.shared.service.ChatHttpService
import com.talvoria.nova.R
import com.talvoria.nova.base.TAG
import com.talvoria.nova.databinding.ItemShareFileBinding
import com.talvoria.nova.message.ChatMessageManager
import com.talvoria.nova.ui.componentadapter.BaseViewHolder
import com.talvoria.nova.ui.components.NGSimpleDialog
import com.talvoria.nova.utils.ChatFileIconUtil
import com.talvoria.nova.utils.NGEventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class ShareFileViewHolder(val binding: ItemShareFileBinding, private val isGroupOwner: Boolean, private val liveData: MutableLiveData<Int>) : BaseViewHolder<ShareFileBean>(binding), View.OnClickListener {

    private val chatHttpService: ChatHttpService by inject(ChatHttpService::class.java)

    private val chatMessageManager: ChatMessageManager by inject(ChatMessageManager::class.java)

    private val attachmentService: AttachmentService by inject(AttachmentService::class.java)

    /**
     * Gives the full upload date. getTimeFormat pairs it with yearDateFormat.
     */
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Gives the current year prefix, which getTimeFormat strips from upload dates in this year.
     */
    val yearDateFormat = SimpleDateFormat("yyyy-", Locale.getDefault())

    init {
        binding.receiveFileLayout.setOnClickListener(this@ShareFileViewHolder)
        binding.receiveFileLayout.setOnLongClickListener {
            shareDeleteDialog()
            // Returning true consumes the long press, so the tap handler does not run after
            // release.
            return@setOnLongClickListener true
        }
    }

    /**
     * uploadTime is a string of epoch milliseconds, and fileSize is widened to Double for the size
     * formatting.
     */
    override fun showData(t: ShareFileBean) {
        super.showData(t)
        binding.chatMessageFileName.text = t.fileName
        binding.chatMessageFileSize.text = showFileSize(t.fileSize.toDouble())
        binding.chatMessageFileType.setImageResource(ChatFileIconUtil.genChatFileIcon(t.fileName))
        // Only the sender name gets the colour span. SPAN_EXCLUSIVE_EXCLUSIVE stops text appended
        // later from taking on the colour.
        binding.shareFileSenderName.text = SpannableStringBuilder().apply {
            append("来自 ")
            append(
                t.senderName,
                ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.color_4183FF)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.shareFileSenderTime.text = getTimeFormat(t.uploadTime)
    }

    /**
     * Formats the upload time as yyyy-MM-dd and removes the current year's "yyyy-" text, so dates
     * in this year show as MM-dd and older dates keep the year. If the string is not a number,
     * toLong throws, the exception is swallowed, and "0-0" is returned.
     */
    private fun getTimeFormat(string: String): String {
        var result = "0-0"
        try {
            val start = Date(string.toLong())
            val oldTime = simpleDateFormat.format(start)
            val newTime = yearDateFormat.format(Date())
            result = oldTime.replace(newTime, "")
        } catch (e: Exception) {
        }
        return result
    }


    /**
     * Sizes above 102400 bytes are shown in megabytes with one decimal, and smaller ones in
     * kilobytes with two. For example, 204800 gives 0.1953 and shows "0.2M", while 51200 shows
     * "50.00K".
     */
    private fun showFileSize(fileSize: Double): String {
        if (fileSize > 102400) {
            return String.format("%.1fM", (fileSize / 1024 / 1024))
        }
        return String.format("%.2fK", fileSize / 1024)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.receive_file_layout -> {
                // The context is read before the coroutine starts, so the failure toast does not
                // need v later.
                val context = v.context ?: return
                itemView.autoDisposeScope.launch {
                    // data is read when the coroutine runs. If it is null, nothing happens.
                    val data = this@ShareFileViewHolder.data ?: return@launch
                    val response = attachmentService.attachmentFilePreview(data.fileId, data.fileName)
                    when (response) {
                        is StatusOr.Success -> {
                            // The bean itself is changed and then posted, so event-bus subscribers
                            // get the preview URL in path.
                            data.path = response.value.oriUrl
                            NGEventBus.getInstance().post(data)
                        }
                        else -> {
                            // The toast is switched to the main thread.
                            withContext(Dispatchers.Main) {
                                context.toast("下载文件失败")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The sender is compared with the current user's JID, ignoring case. A null sender fails this
     * check, so only the group owner can delete such a file.
     */
    private fun shareDeleteDialog() {
        NGLog.debug(TAG, "currentUserJid=${chatMessageManager.currentUserJid} sender=${data?.sender}")
        if (isGroupOwner || chatMessageManager.currentUserJid.equals(data?.sender, true)) {
            val dialog = NGSimpleDialog(itemView.context)
            dialog.setMessage("是否删除该文件")
            dialog.positiveButton(text = "是") {
                it.dismiss()
                // data is read when the button is clicked, not when the dialog opens.
                data?.let { data ->
                    deleteShareFile(data.chinaGroupId, data.fileId)
                }
            }
            dialog.negativeButton(text = "否") {

            }
            dialog.show()
        } else {
            val dialog = NGSimpleDialog(itemView.context)
            dialog.setMessage("非群主或者文件发送者无法删除文件")
            dialog.positiveButton(text = "确定") {

            }
            dialog.show()
        }
    }

    /**
     * Switches to Dispatchers.Main, so coroutines on any dispatcher can call it.
     */
    suspend fun showToast(msg: String) {
        return withContext(Dispatchers.Main) {
            Toast.makeText(itemView.context, msg, Toast.LENGTH_SHORT).show()
        }
    }

    private fun deleteShareFile(chinaGroupId: String, fileId: String) {
        itemView.autoDisposeScope.launch {
            val response = chatHttpService.delShareFile(chinaGroupId, fileId)
            when (response) {
                is StatusOr.Success -> {
                    // postValue can be called from any thread. The value is delivered to
                    // liveData's observers on the main thread.
                    liveData.postValue(pos)
                    showToast("删除成功")
                }
                else -> showToast("删除失败")
            }
        }
    }
}
