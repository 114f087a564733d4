/*
 * Takes a content URI from the launching intent, has ReceiveShareViewModel resolve it to a path,
 * and then lists share targets built from receiveShareConfig. onCreate stores intent.data,
 * attaches the observers and asks the view model for the path. When realPathLiveData emits, getUri
 * builds the target list. Choosing chat opens ChatChoiceActivity and, on an OK result, uploads the
 * stored uri once per returned contact. The other targets hand a JSON payload to
 * ModelCardUtils.enterModel and close the screen, while upload results arrive on statusOr.
 */
package com.talvoria.nova.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.sellelor.common.mvvm.ext.Toasts
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.chat.data.MessageType
import com.talvoria.app.shared.toBase64
import com.talvoria.nova.R
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.bean.ShortContactVo
import com.talvoria.nova.config.receiveShareConfig
import com.talvoria.nova.databinding.ActivityReceiveSharedBinding
import com.talvoria.nova.ui.chat.ChatChoiceActivity
import com.talvoria.nova.utils.ModelCardUtils
import org.json.JSONObject
import java.net.URLEncoder

class ReceiveSharedActivity : NGBaseActivity() {
    private lateinit var binding: ActivityReceiveSharedBinding
    private val viewModel by viewModels<ReceiveShareViewModel>()
    /**
     * Holds the shared URI between onCreate and the contact-picker result; when it is null, a
     * returned contact selection uploads nothing.
     */
    private var uri: Uri? = null

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED. On RESULT_OK each returned contact gets its own uploadFile call as
     * a FILE message, so three selected contacts trigger three uploads. A cancelled picker or a
     * missing extra does nothing.
     */
    private val startChatChoiceActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val shortContactVoList =
                    it.data?.getParcelableArrayListExtra<ShortContactVo>("shortContactVoList")
                uri?.let { uri ->
                    shortContactVoList?.forEach {
                        viewModel.uploadFile(
                            uri,
                            this,
                            MessageType.FILE,
                            it.no,
                            it.name
                        )
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_receive_shared)
        binding.sharedToolBar.title = "i6s分享"
        binding.sharedToolBar.setNavigationOnClickListener {
            finish()
        }

        uri = intent.data
        // Observers are attached before getRealPath so the resolved path is routed to getUri once
        // the view model publishes it.
        observer()
        viewModel.getRealPath(this, uri)
    }

    /**
     * 分享类型
     */
    internal fun getUri(path: String?) {
        // Builds {"data":{"type":"share","path":path}}; with org.json, putting a null path removes
        // that key, so the payload then carries only the type.
        val data = JSONObject()
            .put("type", "share")
            .put("path", path)
        val config = JSONObject()
        config.putOpt("data", data)
        // Each row click dispatches on the item's type string, and a type outside the four handled
        // here does nothing.
        val itemAdapter = ReceiveShareAdapter {
            when (it.type) {
                "chat" -> {
                    val chatChoiceIntent = Intent(this, ChatChoiceActivity::class.java)
                    chatChoiceIntent.putExtra("isForward", true)
                    chatChoiceIntent.putExtra(
                        "forwardContent",
                        ""
                    )
                    startChatChoiceActivity.launch(chatChoiceIntent)
                }
                "collection" -> {
                    // 先拿到路径再分享到收藏
                    val pushData =
                        URLEncoder.encode(config.toString(), "utf-8")
                    // The config JSON is first URL-encoded as UTF-8, then passed through toBase64
                    // and appended as the pushdata parameter. The activity closes right after the
                    // hand-off.
                    ModelCardUtils.enterModel(
                        this,
                        this,
                        "Ext",
                        "SCJ",
                        "&pushdata=${pushData.toBase64()}",
                        ""
                    )
                    finish()
                }
                "netCall" -> {
                    val pushData =
                        URLEncoder.encode(config.toString(), "utf-8")
                    // Same hand-off as the collection branch; only the module code passed to
                    // enterModel differs.
                    ModelCardUtils.enterModel(
                        this,
                        this,
                        "Ext",
                        "MMP",
                        "&pushdata=${pushData.toBase64()}",
                        ""
                    )
                    finish()
                }
                "invoice" -> {
                    // Only images and PDF files are accepted
                    if (path != null && (path.endsWith(".jpg", true) || path.endsWith(".jpeg", true) || path.endsWith(".png", true) || path.endsWith(
                            ".pdf", true
                        ))
                    ) {
                        // The suffix check ignores case, so a path ending in .PDF or .Jpg is
                        // accepted and handed off like the other module targets.
                        val pushData =
                            URLEncoder.encode(config.toString(), "utf-8")
                        ModelCardUtils.enterModel(
                            this,
                            this,
                            "Ext",
                            "MMI",
                            "&pushdata=${pushData.toBase64()}",
                            ""
                        )
                        finish()
                    } else {
                        // A null path or any other extension only shows a long toast and leaves
                        // the activity open so another target can be picked.
                        Toast.makeText(
                            this,
                            "目前仅支持图片和PDF类型文件",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
        // The rows shown and their type strings come from receiveShareConfig, so a new target
        // needs both a config entry and a branch above.
        itemAdapter.submitList(receiveShareConfig)
        binding.receiveShareListView.adapter = itemAdapter
    }

    private fun observer() {
        // A null value is treated as false, so the loading overlay is hidden.
        viewModel.showLoadingLiveData.observe(this, {
            binding.sharedLoadingProgress.root.visibility =
                if (it == true) View.VISIBLE else View.GONE
        })
        viewModel.showToastLiveData.observe(this, {
            with(Toasts) { toast(it) }
        })
        viewModel.realPathLiveData.observe(this, {
            getUri(it)
        })
        // Every upload result hides the loader. Only Success shows the success toast and finishes,
        // so with several contacts the first Success emission closes the screen. Any other
        // StatusOr shows the failure toast and keeps the screen open.
        viewModel.statusOr.observe(this, {
            binding.sharedLoadingProgress.root.setVisibility(View.GONE)
            when (it) {
                is StatusOr.Success -> {
                    with(Toasts) { toast("分享成功") }
                    finish()
                }
                else -> {
                    with(Toasts) { toast("分享失败") }
                }
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
