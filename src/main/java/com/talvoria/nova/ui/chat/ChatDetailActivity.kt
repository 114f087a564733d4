/*
 * Shows the detail screen for a one-to-one chat with the contact given by the FROM_NO extra, with
 * actions to add people, open the contact's profile, clear the history and report. onCreate runs
 * loadData before initListener, so the fromNo and fromUser fields are set before any click handler
 * reads them. If FROM_NO is missing, the screen closes at once. Clearing history goes through
 * ChatDetailViewModel, and its clearCacheResult LiveData turns a successful clear into RESULT_OK
 * for the caller. Adding people launches SelectContactsActivity and then closes this screen with a
 * "finishAction" result.
 */
package com.talvoria.nova.ui.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.sellelor.common.mvvm.ext.Toasts.toast
import com.talvoria.app.shared.api.response.ContactNodeType
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.bean.ShortContactVo
import com.talvoria.nova.databinding.ActivityChatDetailBinding
import com.talvoria.nova.ui.chat.viewmodel.ChatDetailViewModel
import com.talvoria.nova.ui.components.NGSimpleDialog
import com.talvoria.nova.ui.persondetail.PersonDetailActivity

class ChatDetailActivity : NGBaseActivity() {
    lateinit var binding: ActivityChatDetailBinding
    /**
     * Set only in loadData and read by every handler that targets the chat partner.
     */
    private lateinit var fromNo: String
    private lateinit var fromUser: String
    private val viewModel: ChatDetailViewModel by viewModels()
    private val selectContactLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
        }

    companion object {
        const val FROM_NAME: String = "from_name"
        const val FROM_NO: String = "from_no"
        const val IS_GROUP_OWNER: String = "is_group_owner"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadData()
        initListener()
    }

    private fun initListener() {
        binding.personAddBt.setOnClickListener(this::personAdd)
        binding.chatDetailToolbar.setNavigationOnClickListener { finish() }
        binding.chatDetailUserIcon.setOnClickListener(this::gotoPersonDetailInfo)
        binding.chatDetailClearChatHistory.setOnClickListener(this::showClearChatHistoryDialog)
        binding.chatDetailFile.setOnClickListener(this::showDeveloperHint)
        binding.chatDetailLink.setOnClickListener(this::showDeveloperHint)
        binding.chatDetailImage.setOnClickListener(this::showDeveloperHint)
        binding.chatDetailSearch.setOnClickListener(this::showDeveloperHint)
        binding.report.setOnClickListener(this::gotoReport)
    }

    private fun loadData() {
        // A missing extra becomes "", so the one isEmpty check covers both null and empty input.
        fromNo = intent.getStringExtra(FROM_NO) ?: ""
        if (fromNo.isEmpty()) {
            Toast.makeText(this, "缺少参数", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        fromUser = intent.getStringExtra(FROM_NAME) ?: ""
        binding.chatDetailUserIcon.setUsername(fromUser)
        binding.userName.text = fromUser
        // Only a true value sets RESULT_OK, so a failed clear leaves the activity result
        // unchanged.
        viewModel.clearCacheResult.observe(this) {
            if (it) setResult(RESULT_OK)
        }
    }

    private fun personAdd(view: View) {
        // The observer runs on each emission of the returned LiveData, and each run launches the
        // selection screen and closes this one.
        viewModel.isOwnerSingleChat(fromNo).observe(this) {
            val intent = Intent(this, SelectContactsActivity::class.java)
            // When isOwnerSingleChat emits false, the current partner is passed in as a PERSON
            // entry under "shortContactVoList".
            if (!it)
                intent.putParcelableArrayListExtra(
                    "shortContactVoList",
                    arrayListOf(ShortContactVo(fromNo, fromUser, ContactNodeType.PERSON))
                )
            selectContactLauncher.launch(intent)
            // After launching the selection screen, this screen also hands its caller RESULT_OK
            // with "resultAction" set to "finishAction" and closes.
            val finishI = Intent()
            finishI.putExtra("resultAction", "finishAction")
            setResult(Activity.RESULT_OK, finishI)
            finish()
        }
    }

    @SuppressLint("CheckResult")
    private fun showClearChatHistoryDialog(view: View) {
        NGSimpleDialog(this)
            .setMessage("是否清空聊天记录？")
            .positiveButton(text = "是") {
                // The dialog is dismissed right after the delete is requested, and the outcome
                // arrives later through clearCacheResult.
                viewModel.deleteChatMessage(fromNo)
                it.dismiss()
            }
            .negativeButton(text = "否", click = { it.dismiss() })
            .show()
    }

    /**
     * The file, link, image and search entries all share this handler, which only shows a toast.
     */
    private fun showDeveloperHint(view: View) {
        toast("暂未开放，敬请期待")
    }

    private fun gotoPersonDetailInfo(view: View) {
        val intent = Intent(this, PersonDetailActivity::class.java)
        // The profile arguments are packed into a nested Bundle sent under the "data" extra, with
        // the send-message action turned off.
        val bundle = Bundle()
        bundle.putString("hrId", fromNo)
        bundle.putString("type", "cno")
        bundle.putBoolean("isShowSendMessage", false)
        intent.putExtra("data", bundle)
        startActivity(intent)
    }

    override fun finish() {
        super.finish()
    }

    private fun gotoReport(view: View) {
        // The report screen receives the partner number under the same FROM_NO key this screen
        // reads.
        startActivity(Intent(this, ChatReportActivity::class.java).putExtra(FROM_NO, fromNo))
    }
}
