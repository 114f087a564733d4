/*
 * Shows the user's group chats in a list. Tapping a group either forwards content to it or opens a
 * chat screen with it, depending on which activity hosts the fragment. The view and its observers
 * are set up in onCreateView, and the group list is queried again on every onResume, so the list
 * refreshes whenever the fragment returns to the foreground. The view model drives the list
 * contents, the toast messages and the loading indicator through separate LiveData streams.
 */
package com.talvoria.nova.ui.chat.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.sellelor.common.mvvm.ext.Toasts
import com.talvoria.app.shared.api.response.ChatGroupUpdateResp
import com.talvoria.app.shared.api.response.ContactNodeType
import com.talvoria.app.shared.api.response.GroupChatVo
import com.talvoria.nova.bean.ShortContactVo
import com.talvoria.nova.databinding.FragmentSelectGroupChatBinding
import com.talvoria.nova.ui.MainHomeActivity
import com.talvoria.nova.ui.chat.ChatChoiceActivity
import com.talvoria.nova.ui.chat.ChatMessageActivity
import com.talvoria.nova.ui.chat.adapter.SelectGroupChatAdapter
import com.talvoria.nova.ui.chat.viewmodel.SelectGroupChatViewModel

class SelectGroupChatFragment : Fragment() {
    private lateinit var binding: FragmentSelectGroupChatBinding
    private val viewModel by viewModels<SelectGroupChatViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelectGroupChatBinding.inflate(layoutInflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Observers are registered only after the binding is assigned, because their handlers
        // write to binding views. Tying them to viewLifecycleOwner drops them when the view is
        // destroyed.
        bindObserve()
        initListener()
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        initData()
    }

    private fun initData() {
        viewModel.queryChatGroupList()
    }

    private fun initListener() {
        // toolbar
        binding.selectGroupChatToolbar.setNavigationOnClickListener {
            // 回退
            findNavController().popBackStack()
        }
    }

    private fun bindObserve() {
        viewModel.chatGroupListResp.observe(viewLifecycleOwner) {
            showChatGroupUpdate(it)
        }

        viewModel.showToastLiveData.observe(viewLifecycleOwner) {
            showToast(it)
        }
        viewModel.showLoadingLiveData.observe(viewLifecycleOwner) {
            showProgressBar(it)
        }
    }

    private fun showChatGroupUpdate(chatGroupUpdateResp: ChatGroupUpdateResp) {
        if (chatGroupUpdateResp.list != null) {
            // Each non-null response installs a fresh adapter instead of reusing the old one. A
            // null list leaves the current adapter and its items as they were.
            val adapter = SelectGroupChatAdapter()
            binding.choiceContactsRecyclerview.adapter = adapter
            adapter.callback = {
                // 点击
                selectChatGroup(it)
            }
            adapter.submitList(chatGroupUpdateResp.list)
        }
    }

    private fun selectChatGroup(chatVo: GroupChatVo) {
        // The group becomes a single contact of type ORG, keyed by its jid, which is the shape
        // forwardContent takes as a list.
        val shortContactVo = ShortContactVo(chatVo.groupJid, chatVo.groupName, ContactNodeType.ORG)
        val activity = requireActivity()
        if (activity is ChatChoiceActivity) {
            activity.forwardContent(arrayListOf(shortContactVo))
        } else if (activity is MainHomeActivity) {
            val intent = Intent(requireActivity(), ChatMessageActivity::class.java)
            // The chat screen receives the group name and jid as extras under the keys fromName
            // and fromTo.
            intent.putExtra("fromName", chatVo.groupName)
            intent.putExtra("fromTo", chatVo.groupJid)
            startActivity(intent)
        }
    }

    private fun showToast(str: String) {
        with(Toasts) { toast(str) }
    }

    private fun showProgressBar(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden indicator takes up no layout space.
        binding.progressBar.root.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
