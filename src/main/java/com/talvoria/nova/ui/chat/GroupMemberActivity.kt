/*
 * Shows a group's members in a five-column grid and filters them as the user types. The member
 * list arrives as the "allGroupMemberList" string extra, which GroupMemberViewModel parses. The
 * view model's contactList LiveData then feeds the adapter through submitList. Each edit of the
 * search field either runs searchMemberList or, when the field is empty, showAllMemberList. The
 * same edit swaps the icon and click action of the clear button. The observer is registered before
 * initData parses the extra.
 */
package com.talvoria.nova.ui.chat

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.talvoria.nova.R
import com.talvoria.nova.base.NGBaseActivity
import com.talvoria.nova.databinding.ActivityGroupMemberBinding
import com.talvoria.nova.ui.chat.adapter.GroupMemberAdapter
import com.talvoria.nova.ui.chat.viewmodel.GroupMemberViewModel
import com.sellelor.common.mvvm.ext.Toasts.toast

class GroupMemberActivity : NGBaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityGroupMemberBinding
    private val viewModel: GroupMemberViewModel by viewModels()
    /**
     * Created on first access, which happens when initView attaches it to the RecyclerView.
     */
    private val adapter: GroupMemberAdapter by lazy { GroupMemberAdapter() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initListener()
        initObserve()
        initData()
    }

    private fun initView() {
        binding.groupMemberRecyclerview.layoutManager = GridLayoutManager(this, 5)
        binding.groupMemberRecyclerview.adapter = adapter
    }

    private fun initListener() {
        // Any click on the toolbar is routed to onClick, which closes the screen.
        binding.groupMemberToolbar.setOnClickListener(this)
        binding.groupMemberSearchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(char: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(char: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every edit, including the setText("") from the clear button, which takes
            // the empty branch below.
            override fun afterTextChanged(edit: Editable?) {
                val searchText = edit.toString()
                if (searchText.isNotEmpty()) {
                    viewModel.searchMemberList(searchText)
                    binding.modifyGroupNameClearBt.setImageResource(R.drawable.ic_select_contacts_clear_search)
                    // A new listener replaces the previous one on each non-empty edit, so the
                    // button always clears the field while text is present.
                    binding.modifyGroupNameClearBt.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            // Clears the search field, which restores the full member list
                            binding.groupMemberSearchEt.setText("")
                        }
                    })
                } else {
                    viewModel.showAllMemberList()
                    binding.modifyGroupNameClearBt.setImageResource(R.drawable.ic_select_contact_search)
                    // With an empty field, the button shows the search icon and only asks for a
                    // keyword instead of clearing.
                    binding.modifyGroupNameClearBt.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            this@GroupMemberActivity.toast("请输入关键字")
                        }
                    })
                }
            }
        })
    }

    private fun initData() {
        val group_member_list = intent.getStringExtra("allGroupMemberList")
        // A null or empty extra skips parsing, so the grid shows whatever contactList holds at the
        // start.
        if (group_member_list != null && group_member_list.isNotEmpty()) {
            viewModel.parseMemberList(group_member_list)
        }
    }

    private fun initObserve() {
        viewModel.contactList.observe(this) {
            adapter.submitList(it)
        }
    }

    override fun onClick(v: View?) {
        // No id is matched, so every click routed here ends in finish().
        when (v?.id) {
            else -> {
                finish()
            }
        }
    }
}
