/*
 * Shows a waiting-room chat, either the shared room view or a private thread, picked from the
 * launch extras. initArgs fixes the adapter type, initView builds the list and adapter with it,
 * and initData asks the view model for the chat user, the first page and the controller.
 * dataObserver sends view-model results to the title, the adapter and the send bar. Every change
 * to add/remove state, controller presence or controller meeting status goes through
 * setAllowChatStatus, which enables or disables input and picks the hint text.
 */
package com.cydelix.chat.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.popup.util.KeyboardUtils
import com.sellelor.common.utils.DateUtil
import com.sellelor.skin.widget.SkinCompactRecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.cydelix.chat.adapter.ChatListAdapter
import com.cydelix.chat.bean.MeetingChatListResult
import com.cydelix.chat.view.ChatActionBar
import com.cydelix.chat.view.CommonDateLineText
import com.cydelix.chat.view.SmileyPanel
import com.cydelix.chat.vm.WaitingRoomChatViewModel
import com.cydelix.components.QsToast
import com.cydelix.meeting.waiting.WaitingRoomService
import com.cydelix.modules.customerservice.OnMessageListener
import com.cydelix.tangmeeting.R
import java.util.Date

class WaitingRoomChatActivity : BaseSkinCompactActivity(), OnMessageListener {

    private var chatListAdapter: ChatListAdapter? = null
    /**
     * Set in initArgs, which must run before initView builds the adapter with it;
     * setAllowChatStatus also reads it.
     */
    private lateinit var type: ChatListAdapter.TYPE
    /**
     * Starts true, so the first setAllowChatStatus call from initData enables the bar before the
     * view model reports anything.
     */
    private var allowChat = true
    /**
     * Zero when the extra is absent.
     */
    private var userId: Long = 0
    private var isParticipant = false
    @BindViewModel
    lateinit var chatViewModel: WaitingRoomChatViewModel

    override fun getLayoutId(): Int = R.layout.gnet_activity_waiting_room_chat

    override fun initArgs(extras: Bundle?): Boolean {
        userId = intent.getLongExtra(CHAT_USER, 0)
        isParticipant = intent.getBooleanExtra(CHAT_IS_PARTICIPANT, true)
        // Example: userId 0 and isParticipant false gives WAITINGROOM_ALL; userId 0 with a missing
        // participant extra defaults to true and gives WAITINGROOM_PRIVATE.
        type = if (userId == 0L && !isParticipant) ChatListAdapter.TYPE.WAITINGROOM_ALL else ChatListAdapter.TYPE.WAITINGROOM_PRIVATE
        return super.initArgs(extras)
    }

    override fun initView() {
        val actionBar = findViewById<ChatActionBar>(R.id.gnet_chat_action_bar)
        val smileyPanel = findViewById<SmileyPanel>(R.id.gnet_chat_smiley)
        actionBar.bindSmileyPanel(smileyPanel)
        findViewById<SkinCompactRecyclerView>(R.id.gnet_chat_rv).layoutManager = LinearLayoutManager(this)
        chatListAdapter = ChatListAdapter(type)
        // The adapter reports a position and the sticky header takes that item's date.
        chatListAdapter?.setDataScrollCallBack(object : ChatListAdapter.Companion.DataScrollCallBack {
            override fun onDataChanged(position: Int) {
                updateSticky(position)
            }
        })
        val stickyText = findViewById<CommonDateLineText>(R.id.gnet_chat_date)
        // Until a message is shown, the header shows today's date as yyyy-MM-dd.
        stickyText.text = DateUtil.getDateTime("yyyy-MM-dd", Date())
        val rv = findViewById<SkinCompactRecyclerView>(R.id.gnet_chat_rv)
        rv.adapter = chatListAdapter
        // Also runs from onConfigurationChanged, so rotation reapplies the status bar setup.
        adjustForOrientation()
    }

    override fun initData() {
        chatViewModel.initChatUser(this, userId, isParticipant)
        // Offset 0 asks for the first page; loadMore passes the current item count instead.
        chatViewModel.getMessageList(0)
        // Runs before any controller result arrives, so a participant's send-to option reflects
        // whatever controller value the view model holds at this point.
        setAllowChatStatus(allowChat)
        // The answer comes back through the controller and controllerIsInMeeting observers.
        chatViewModel.checkController()
    }

    override fun initListener() {
        val actionBar = findViewById<ChatActionBar>(R.id.gnet_chat_action_bar)
        actionBar.setActionListener(object : ChatActionBar.ChatActionListener {
            override fun onSend(msgContent: String) {
                sendMessage(msgContent)
            }

            override fun onSendToClick() {
                // The picked result is handled in onActivityResult.
                WaitingRoomControllerActivity.launchForResult(this@WaitingRoomChatActivity)
            }
        })
        val swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.gnet_chat_srl)
        swipeRefresh.setOnRefreshListener { loadMore() }
        val backView = findViewById<ImageView>(R.id.gnet_chat_bar_back)
        backView.setOnClickListener { onBackPressed() }
    }

    override fun dataObserver() {
        chatViewModel.chatUserResult.observe(this, Observer { title ->
            val titleView = findViewById<TextView>(R.id.gnet_chat_bar_title)
            titleView.text = title
        })
        // Single incoming messages are appended; whole pages go through onMessageListReceived.
        chatViewModel.chatMessageResult.observe(this, Observer { message -> chatListAdapter?.appendData(message) })
        chatViewModel.chatMessageListResult.observe(this, Observer { result -> onMessageListReceived(result) })
        chatViewModel.quitResult.observe(this, Observer { finish() })
        chatViewModel.addResult.observe(this, Observer { setAllowChatStatus(true) })
        chatViewModel.removeResult.observe(this, Observer { setAllowChatStatus(false) })
        chatViewModel.controllerIsInMeeting.observe(this, Observer { isInMeeting -> setAllowChatStatus(isInMeeting) })
        // Enables chat when a controller is set and disables it when the value is null.
        chatViewModel.controller.observe(this, Observer { setAllowChatStatus(chatViewModel.controller.value != null) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == WaitingRoomControllerActivity.REQUEST_CODE) {
            // Posting the default controller fires the controller observer, which recomputes chat
            // status and the send-to label.
            chatViewModel.controller.postValue(chatViewModel.getDefaultController())
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustForOrientation()
    }

    private fun adjustForOrientation() {
        val orientation = resources.configuration.orientation
        //横屏时隐藏状态栏
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            showStatusBar()
            val chatLayout = findViewById<ConstraintLayout>(R.id.chatLayout)
            chatLayout.fitsSystemWindows = true
            // Portrait lays the chat out below the system bars; landscape lets ImmersionBar resize
            // for the soft keyboard.
            ImmersionBar.with(this).init()
        } else {
            hideStatusBar()
            val chatLayout = findViewById<ConstraintLayout>(R.id.chatLayout)
            chatLayout.fitsSystemWindows = false
            ImmersionBar.with(this).keyboardEnable(true).init()
        }
    }

    override fun showToast(strRes: Int) {
        showToast(getString(strRes))
    }

    override fun showToast(msg: String) {
        QsToast.showLastShort(this, msg)
    }

    override fun finish() {
        // Closes the soft keyboard first so it is not left open over the previous screen.
        KeyboardUtils.hideSoftInput(window.decorView)
        super.finish()
    }

    private fun sendMessage(msgContent: String) {
        // The input is cleared only when the view model accepts the message, so refused text stays
        // editable.
        if (chatViewModel.sendMessage(msgContent)) {
            val actionBar = findViewById<ChatActionBar>(R.id.gnet_chat_action_bar)
            actionBar.setMessage("")
        }
    }

    private fun loadMore() {
        // The offset is the number of items already shown; with 20 loaded, the request starts at
        // 20.
        chatViewModel.getMessageList(if (chatListAdapter == null) 0 else chatListAdapter!!.itemCount.toLong())
    }

    private fun onMessageListReceived(chatListResult: MeetingChatListResult) {
        val swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.gnet_chat_srl)
        // Stops the pull-to-refresh spinner for both initial and older-page results.
        swipeRefresh.isRefreshing = false
        if (chatListResult.loadType == MeetingChatListResult.LOAD_INIT) {
            // An initial load replaces the list; any other load type is passed to the adapter's
            // loadMore.
            chatListAdapter?.initData(chatListResult.chatList)
        } else {
            chatListAdapter?.loadMore(chatListResult.chatList)
        }
    }

    private fun updateSticky(position: Int) {
        if (chatListAdapter != null) {
            val message = chatListAdapter!!.getItem(position)
            // Skips the update when the adapter has no item at that position.
            if (message != null) {
                val stickyText = findViewById<CommonDateLineText>(R.id.gnet_chat_date)
                stickyText.text = message.msgDate
            }
        }
    }

    private fun updateParticipantSendOptions() {
        // Only participants get a send-to target; for hosts the bar is left as is.
        if (isParticipant) {
            if (chatViewModel.controller.value != null) {
                findViewById<ChatActionBar>(R.id.gnet_chat_action_bar).showSendtoGroup(WaitingRoomService.getShowName(this, chatViewModel.controller.value!!))
            } else {
                findViewById<ChatActionBar>(R.id.gnet_chat_action_bar).hideSendtoGroup()
            }
        }
    }

    /**
     * Refreshes the send-to option from the current controller first, then chooses the hint that
     * goes with the enabled flag.
     */
    private fun setAllowChatStatus(isAllow: Boolean) {
        updateParticipantSendOptions()
        allowChat = isAllow
        val msg: String
        // In the shared room view the hint ignores isAllow: participants see the host or co-host
        // hint and hosts see the host hint.
        msg = if (type == ChatListAdapter.TYPE.WAITINGROOM_ALL) {
            if (isParticipant) {
                if (chatViewModel.controller.value?.isJointHost == true) {
                    getString(R.string.gnet_chat_waiting_participant_hint_co_host)
                } else {
                    getString(R.string.gnet_chat_waiting_participant_hint_host)
                }
            } else {
                getString(R.string.gnet_chat_waiting_host_hint)
            }
        } else {
            // Private example: a participant with isAllow false gets hint2, and a non-participant
            // with isAllow true gets an empty hint.
            if (isAllow) {
                if (isParticipant) {
                    if (chatViewModel.controller.value?.isJointHost == true) {
                        getString(R.string.gnet_chat_waiting_participant_hint_co_host)
                    } else {
                        getString(R.string.gnet_chat_waiting_participant_hint_host)
                    }
                } else {
                    ""
                }
            } else {
                if (isParticipant) {
                    getString(R.string.gnet_chat_waiting_participant_hint2)
                } else {
                    getString(R.string.gnet_chat_waiting_not_in_hint)
                }
            }
        }

        // The enabled flag and its hint always go to the bar together.
        findViewById<ChatActionBar>(R.id.gnet_chat_action_bar).setChatEnabled(isAllow, msg)
    }

    fun isPublicChat(): Boolean {
        // A session id of 0 counts as the public chat.
        return chatViewModel.getSessionId() == 0L
    }

    override fun enableImmersionBar(): Boolean {
        return true
    }

    companion object {
        const val CHAT_USER = "chatUser"

        /**
         * isParticipant defaults to false here, so openChat(context, 0) opens the shared room
         * view.
         */
        fun openChat(context: Context, userId: Long, isParticipant: Boolean = false) {
            val intent = Intent(context, WaitingRoomChatActivity::class.java)
            intent.putExtra(CHAT_USER, userId)
            intent.putExtra(CHAT_IS_PARTICIPANT, isParticipant)
            context.startActivity(intent)
        }

        /**
         * Read by initArgs, where a missing value counts as true.
         */
        const val CHAT_IS_PARTICIPANT = "participant"
    }
}
