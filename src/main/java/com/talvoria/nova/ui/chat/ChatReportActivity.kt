/*
 * Builds a report form from the fixed reason list and sends one feedback request when the user
 * submits. The reason, the reported chat id and the free text are joined into a single content
 * string. A successful save closes the screen; a failure keeps the form open and shows the error.
 */
package com.talvoria.nova.ui.chat

import android.os.Bundle
import android.widget.RadioButton
import androidx.lifecycle.lifecycleScope
import com.sellelor.common.mvvm.ext.Toasts
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.SaveFeedbackRequest
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.service.FeedbackService
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.databinding.ActivityChatReportBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Reports a chat: the user picks a reason and may describe it; the report goes to the service's
 * feedback desk with the reporter and, when given (extra "from_no"), the chat reported.
 */
class ChatReportActivity : NGBaseActivity() {

    private lateinit var binding: ActivityChatReportBinding
    private val feedbackService: FeedbackService by inject()
    private val userInfoDao: UserInfoDao by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.chatReportToolbar.setNavigationOnClickListener { finish() }
        // Each reason becomes a RadioButton added at runtime, so its id is generated, and the
        // chosen reason is read back by its text, not by its position.
        REASONS.forEach { reason ->
            binding.chatReportReasonGroup.addView(RadioButton(this).apply { text = reason })
        }
        binding.chatReportSubmitBt.setOnClickListener { submit() }
    }

    private fun submit() {
        val checked = binding.chatReportReasonGroup.checkedRadioButtonId
        // With nothing checked the id is -1, findViewById finds no view, and the null reason stops
        // the submit.
        val reason = binding.chatReportReasonGroup.findViewById<RadioButton>(checked)?.text?.toString()
        if (reason == null) {
            with(Toasts) { toast("请选择举报原因") }
            return
        }
        val target = intent.getStringExtra(ChatDetailActivity.FROM_NO) ?: ""
        // For example, reason 骚扰信息, ChatDetailActivity.FROM_NO "1001" and an empty description
        // give three lines, the last of them empty.
        val content = "聊天举报:$reason\n对象:$target\n${binding.chatReportContent.text}"
        loading.show()
        lifecycleScope.launch {
            val result = feedbackService.saveFeedback(
                SaveFeedbackRequest(content, "", userInfoDao.getUserName() ?: "", "", "")
            )
            loading.dismiss()
            if (result is StatusOr.Success) {
                with(Toasts) { toast("举报已提交") }
                finish()
            } else {
                with(Toasts) { toast((result as? StatusOr.Error)?.message ?: "提交失败") }
            }
        }
    }

    companion object {
        private val REASONS = listOf("骚扰信息", "欺诈骗钱", "色情低俗", "违法犯罪", "其他")
    }
}
