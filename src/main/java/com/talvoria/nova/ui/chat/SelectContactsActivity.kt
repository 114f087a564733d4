/*
 * Runs a directory picker on SelectContactsViewModel and SelectContactsAdapter. The view model
 * loads and narrows the tree (loadRoot, openOrg, search, back), and the adapter keeps the choices
 * in selectLiveData, keyed by lowercased number and node type. On confirm only PERSON entries
 * count: one opens ChatMessageActivity directly, and several go to createGroup, whose createdGroup
 * result opens the chat the same way. Back first walks up the tree in the view model and leaves
 * the screen only when the view model has no level left.
 */
package com.talvoria.nova.ui.chat

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sellelor.common.mvvm.ext.Toasts
import com.talvoria.app.shared.api.response.Contact
import com.talvoria.app.shared.api.response.ContactNodeType
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.bean.ShortContactVo
import com.talvoria.nova.databinding.ActivitySelectContactsBinding
import com.talvoria.nova.ui.chat.adapter.SelectContactsAdapter
import com.talvoria.nova.ui.chat.viewmodel.SelectContactsViewModel
import com.talvoria.nova.ui.componentadapter.SelectCallback

/**
 * Picks the people of a new chat from the company directory. People passed in extra
 * "shortContactVoList" are already in and can't be dropped. One person opens the chat with them;
 * several make a group chat first.
 */
class SelectContactsActivity : NGBaseActivity() {

    private lateinit var binding: ActivitySelectContactsBinding
    private val viewModel: SelectContactsViewModel by viewModels()
    private val adapter = SelectContactsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectContactsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Passed-in people go into the selection map before the list loads, under the same key
        // form the adapter uses; for example, "Ab12" of type PERSON becomes "ab12_PERSON". If
        // selectLiveData holds no map yet, nothing is preselected.
        preselected().forEach {
            adapter.selectLiveData.value?.put("${it.no.lowercase()}_${it.type.name}", it.toContactVo())
        }
        // The callback acts only on ORG nodes, which the view model opens as the next level.
        adapter.selectCallback = SelectCallback { _, contact: Contact ->
            if (contact.enumNodeType == ContactNodeType.ORG) viewModel.openOrg(contact.phId)
        }
        binding.selectContactsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.selectContactsRecyclerView.adapter = adapter
        binding.selectContactsToolbar.setNavigationOnClickListener { onBackPressed() }
        binding.selectContactsSearchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.search(s?.toString() ?: "")
            }
        })
        binding.selectContactsConfirmBt.setOnClickListener { confirm() }

        viewModel.contactList.observe(this) { adapter.submitList(it) }
        viewModel.showToastLiveData.observe(this) { with(Toasts) { toast(it) } }
        viewModel.showLoadingLiveData.observe(this) { if (it) showLoading() else hideLoading() }
        viewModel.createdGroup.observe(this) { openChat(it) }
        viewModel.loadRoot()
    }

    private fun preselected(): List<ShortContactVo> =
        (if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra(SELECT_SHORT_CONTACT_VO_LIST, ShortContactVo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<ShortContactVo>(SELECT_SHORT_CONTACT_VO_LIST)
        }) ?: emptyList()

    private fun confirm() {
        // Null values are skipped and organisations are dropped, so a selected department never
        // becomes a chat member.
        val chosen = adapter.selectLiveData.value?.values?.filterNotNull()
            ?.filter { it.enumNodeType == ContactNodeType.PERSON }
            ?.map { ShortContactVo.fromContactVo(it) } ?: emptyList()
        when {
            chosen.isEmpty() -> with(Toasts) { toast("请选择联系人") }
            chosen.size == 1 -> openChat(chosen[0])
            else -> viewModel.createGroup(chosen)
        }
    }

    private fun openChat(contact: ShortContactVo) {
        startActivity(Intent(this, ChatMessageActivity::class.java).apply {
            putParcelableArrayListExtra(SELECT_SHORT_CONTACT_VO_LIST, arrayListOf(contact))
        })
        // finish removes the picker, so going back from the chat does not return here.
        finish()
    }

    override fun onBackPressed() {
        // A back press first goes up one directory level; only at the top does it leave the
        // screen.
        if (!viewModel.back()) super.onBackPressed()
    }
}
