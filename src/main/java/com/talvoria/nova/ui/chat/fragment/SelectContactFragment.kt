/*
 * Hosts the directory picker of the chat-choice flow inside ChatChoiceActivity, driven by
 * SelectContactsViewModel and SelectContactsAdapter. The fragment's arguments carry IS_FORWARD
 * into the adapter and are passed on unchanged to the group chat screen. Confirm hands the chosen
 * people, possibly none, to the activity's forwardContent. Back presses first move up the
 * directory and only then leave.
 */
package com.talvoria.nova.ui.chat.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.sellelor.common.mvvm.ext.Toasts
import com.talvoria.app.shared.api.response.Contact
import com.talvoria.app.shared.api.response.ContactNodeType
import com.talvoria.nova.R
import com.talvoria.nova.bean.ShortContactVo
import com.talvoria.nova.databinding.FragmentSelectContactBinding
import com.talvoria.nova.ui.chat.ChatChoiceActivity
import com.talvoria.nova.ui.chat.IS_FORWARD
import com.talvoria.nova.ui.chat.adapter.SelectContactsAdapter
import com.talvoria.nova.ui.chat.viewmodel.SelectContactsViewModel
import com.talvoria.nova.ui.componentadapter.SelectCallback

/**
 * The start of the chat choice: people picked from the company directory (or a group chat, via
 * the group entry) are handed to ChatChoiceActivity, which forwards to them or returns them.
 */
class SelectContactFragment : Fragment() {

    private lateinit var binding: FragmentSelectContactBinding
    private val viewModel: SelectContactsViewModel by viewModels()
    private val adapter by lazy { SelectContactsAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelectContactBinding.inflate(inflater, container, false)
        // A missing arguments bundle or a missing key means not forwarding.
        adapter.isForward = arguments?.getBoolean(IS_FORWARD, false) ?: false
        adapter.selectCallback = SelectCallback { _, contact: Contact ->
            if (contact.enumNodeType == ContactNodeType.ORG) viewModel.openOrg(contact.phId)
        }
        binding.selectContactsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.selectContactsRecyclerView.adapter = adapter
        binding.selectContactsToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.selectContactsSearchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.search(s?.toString() ?: "")
            }
        })
        binding.selectGroupChatEntry.setOnClickListener {
            // The same arguments go to the group chat destination, so it sees the same IS_FORWARD
            // flag.
            findNavController().navigate(R.id.selectGroupChatFragment, arguments)
        }
        binding.selectContactsConfirmBt.setOnClickListener {
            // Nulls and organisations are dropped. Unlike the activity picker, an empty choice is
            // not stopped here, so forwardContent receives the empty list.
            val chosen = adapter.selectLiveData.value?.values?.filterNotNull()
                ?.filter { it.enumNodeType == ContactNodeType.PERSON }
                ?.map { ShortContactVo.fromContactVo(it) } ?: emptyList()
            (requireActivity() as ChatChoiceActivity).forwardContent(chosen)
        }
        // The callback is tied to the view's lifecycle and is removed with the view. While the
        // view model can still go up a level, the callback consumes the press. At the top it
        // disables itself first, so the onBackPressed call reaches the next handler instead of
        // coming back here.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (!viewModel.back()) {
                isEnabled = false
                requireActivity().onBackPressed()
            }
        }
        viewModel.contactList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.showToastLiveData.observe(viewLifecycleOwner) { with(Toasts) { toast(it) } }
        viewModel.loadRoot()
        return binding.root
    }
}
