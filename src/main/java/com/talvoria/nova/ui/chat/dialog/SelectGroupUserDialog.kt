/*
 * Shows a bottom-sheet dialog, three quarters of the screen tall, that lists group members for the
 * user to pick from. A caller passes members to showContactList, which drops the current user,
 * fills the list, hooks up the search box and then shows the dialog. Picks, including the single
 * everyone entry set by selectAll, are read through getSelectLiveData. Search filters the kept
 * full list rather than the list on screen.
 */
package com.talvoria.nova.ui.chat.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.satoshun.coroutine.autodispose.view.autoDisposeScope
import com.talvoria.app.shared.api.response.Contact
import com.talvoria.app.shared.chat.data.GroupMemberData
import com.talvoria.nova.R
import com.talvoria.nova.databinding.LayoutSelectGroupUserBinding
import com.talvoria.nova.message.ChatMessageManager
import com.talvoria.nova.ui.chat.adapter.SelectContactsAdapter
import com.talvoria.nova.ui.components.MyRecyclerItemDivider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class SelectGroupUserDialog(context: Context) : Dialog(context, R.style.BottomDialogStyle) {

    /**
     * Inflated with no parent, so the window size comes from window.setLayout in init rather than
     * from root layout params.
     */
    private val binding: LayoutSelectGroupUserBinding = LayoutSelectGroupUserBinding.inflate(LayoutInflater.from(context), null, false)
    /**
     * Resolved lazily from Koin and only used in showContactList, to leave the current user out of
     * the list.
     */
    private val chatMessageManager: ChatMessageManager by KoinJavaComponent.inject(ChatMessageManager::class.java)
    private val selectContactAdapter = SelectContactsAdapter(true)
    /**
     * Full member list kept apart from what the adapter shows, so that clearing the search can put
     * every member back.
     */
    private val allList = arrayListOf<Contact>()

    init {
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        //设置高度为屏幕高度的0.75
        val defaultDisplay = getContext().resources.displayMetrics
        // For example, a screen 2400 px tall gives 2400 * 3 / 4 = 1800 px, passed as the height
        // argument of setLayout.
        val width = defaultDisplay.heightPixels * 3 / 4
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, width)
        window?.setWindowAnimations(R.style.BottomDialogAnimationStyle)

        // 设置监听
        binding.closeBt.setOnClickListener {
            this.dismiss()
        }

        binding.selectAllLayout.setOnClickListener {
            selectAll(it)
        }
    }

    /**
     * Replaces whatever was selected with one synthetic member keyed "select_all", so choosing
     * everyone drops any single picks.
     */
    private fun selectAll(view: View) {
        val allMember = GroupMemberData("", "select_all", "所有人").toContactVo()
        val selectData = getSelectLiveData().value
        selectData?.clear()
        selectData?.set("select_all", allMember)
        // Writing the same map back into value is what notifies observers, since changing the
        // map's contents alone does not.
        getSelectLiveData().value = selectData
    }

    // 数据处理
    fun showContactList(list: List<GroupMemberData>) {
        // The current user is matched ignoring case, so a cNo of "Alice" is removed when
        // currentUserJid is "alice".
        val contactList = list.map { it.toContactVo() }.filter { !it.cNo.equals(chatMessageManager.currentUserJid, true) }
        // Appends to what is already kept, so a second call adds to the earlier members.
        allList.addAll(contactList)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = selectContactAdapter

        val resource = context.resources
        val divider = MyRecyclerItemDivider(binding.root.context, LinearLayoutManager.VERTICAL)
        divider.setPadding(Rect(resource.getDimension(R.dimen.line_margin_left).toInt(), 0, resource.getDimension(R.dimen.common_margin_horizontal_14).toInt(), 0))
        binding.recyclerView.addItemDecoration(divider)

        // The adapter gets the filtered list, which holds the same contacts that were added to
        // allList.
        selectContactAdapter.submitList(contactList)
        bindSearch()
        show()
    }

    fun getSelectLiveData() = selectContactAdapter.selectLiveData

    fun bindSearch() {
        val search = binding.selectContactsSearchEt
        search.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // A null Editable leaves the shown list unchanged.
                val searchKey = s?.toString() ?: return
                if (searchKey.isNotEmpty()) {
                    val searchResult = arrayListOf<Contact>()
                    // Runs on the root view's auto-dispose scope, so the job ends with the view,
                    // and the result is handed to the adapter on the main thread.
                    binding.root.autoDisposeScope.launch {
                        // cNo must start with the key, case-sensitive, while the name may contain
                        // it anywhere; key "12" matches cNo "1234" but not "3124" unless the name
                        // holds "12".
                        searchResult.addAll(allList.filter { s -> s.cNo.startsWith(searchKey) || s.name.contains(searchKey) })

                        withContext(Dispatchers.Main) {
                            selectContactAdapter.submitList(searchResult)
                        }
                    }
                } else {
                    // An empty search box shows every kept member again.
                    selectContactAdapter.submitList(allList)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    fun fliterMember() {

    }

}
