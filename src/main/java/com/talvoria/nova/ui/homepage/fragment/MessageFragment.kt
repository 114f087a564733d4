/*
 * Shows the conversation list published by MessageViewModel and opens the chat screen for a tapped
 * row. onResume calls viewModel.load every time the tab becomes visible. Each emitted list
 * replaces the adapter's list, toggles the empty view and asks MainHomeActivity to refresh its
 * unread badge. The "+" button opens a popup whose menu action starts contact selection.
 */
package com.talvoria.nova.ui.homepage.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvoria.app.shared.api.response.ContactNodeType
import com.talvoria.nova.bean.ShortContactVo
import com.talvoria.nova.databinding.FragmentMessageBinding
import com.talvoria.nova.ui.MainHomeActivity
import com.talvoria.nova.ui.chat.ChatMessageActivity
import com.talvoria.nova.ui.chat.SELECT_SHORT_CONTACT_VO_LIST
import com.talvoria.nova.ui.chat.SelectContactsActivity
import com.talvoria.nova.ui.components.ChatMessageMenuPopWindow
import com.talvoria.nova.ui.homepage.adapter.MessageListAdapter
import com.talvoria.nova.ui.homepage.viewModel.MessageViewModel

/**
 * The notification (message) tab: the user's chats, newest first; opening one reads it, and the
 * tab's badge follows the unread total. The "+" menu starts a group chat.
 */
class MessageFragment : Fragment() {

    private lateinit var binding: FragmentMessageBinding
    /**
     * Scoped to this fragment: it outlives view recreation, and its message listener is removed
     * only when the fragment's model is cleared.
     */
    private val viewModel: MessageViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMessageBinding.inflate(inflater, container, false)
        val adapter = MessageListAdapter { conversation ->
            val type = if (conversation.isGroup) ContactNodeType.ORG else ContactNodeType.PERSON
            startActivity(Intent(requireContext(), ChatMessageActivity::class.java).apply {
                // The chat screen receives a one-element list holding a ShortContactVo built from
                // the conversation's toNo, name and type.
                putParcelableArrayListExtra(
                    SELECT_SHORT_CONTACT_VO_LIST,
                    arrayListOf(ShortContactVo(conversation.toNo, conversation.name, type))
                )
            })
        }
        binding.messageAddBt.setOnClickListener { view ->
            ChatMessageMenuPopWindow(requireActivity()).apply {
                // Whichever menu entry is clicked, the contact selection screen is started.
                setMenuOnClick { startActivity(Intent(requireContext(), SelectContactsActivity::class.java)) }
                show(view)
            }
        }
        // The adapter is created per view, so a recreated view starts empty until the next
        // emission arrives.
        binding.messageRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.messageRecyclerView.adapter = adapter
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and it
        // avoids stacking observers when the view is recreated.
        viewModel.conversations.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            binding.messageEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            (activity as? MainHomeActivity)?.unReadNoticeMessage()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes reads done in the chat screen show up as soon as the
        // user comes back.
        viewModel.load()
    }
}
