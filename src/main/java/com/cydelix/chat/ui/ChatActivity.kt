/*
 * Runs the in-meeting chat screen. openChat starts it with a user id and a chat-allowed flag,
 * which initData reads before asking the view model for the first page of messages. The view
 * model's LiveData results flow through dataObserver into the list adapter, title, marketing tip
 * and input bar. Pull-to-refresh asks for older pages using the adapter's item count as the
 * offset. The screen registers with the customer service module in initListener and unregisters in
 * onDestroy; while registered, updateInMeeting refreshes the helper dot.
 */
package com.cydelix.chat.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.popup.util.KeyboardUtils
import com.sellelor.common.utils.DateUtil
import com.sellelor.skin.SkinManager
import com.cydelix.TangSdkApp
import com.cydelix.chat.adapter.ChatListAdapter
import com.cydelix.chat.bean.MarketMessage
import com.cydelix.chat.bean.MeetingChatListResult
import com.cydelix.chat.view.ChatActionBar
import com.cydelix.chat.view.MarketingTipLayout
import com.cydelix.chat.vm.ChatViewModel
import com.cydelix.components.QsToast
import com.cydelix.modules.customerservice.OnMessageListener
import com.cydelix.modules.customerservice.UrlParam
import com.cydelix.tangmeeting.R
import com.cydelix.tangmeeting.util.SystemUtils
import kotlinx.android.synthetic.main.gnet_activity_chat.*
import java.util.Date

class ChatActivity : BaseSkinCompactActivity(), OnMessageListener {

    companion object {
        const val CHAT_USER = "chatUser"
        const val CHAT_ENABLED = "allowChat"
        /**
         * The user id and flag travel as Intent extras under CHAT_USER and CHAT_ENABLED, which
         * initData reads back.
         */
        fun openChat(context: Context, userId: Long, allowChat: Boolean) {
            val chatIntent = Intent(context, ChatActivity::class.java)
            chatIntent.putExtra(CHAT_USER, userId)
            chatIntent.putExtra(CHAT_ENABLED, allowChat)
            context.startActivity(chatIntent)
        }
    }

    @BindViewModel
    lateinit var chatViewModel: ChatViewModel
    private var chatListAdapter: ChatListAdapter? = null
    /**
     * Holds the last tip passed to updateMarketContent, so forDetail opens the link of the tip
     * that is currently shown.
     */
    private var marketMessage: MarketMessage? = null

    override fun getLayoutId(): Int {
        return R.layout.gnet_activity_chat
    }

    override fun initView() {
        gnet_chat_action_bar.bindSmileyPanel(gnet_chat_smiley)
        gnet_chat_rv.layoutManager = LinearLayoutManager(this)
        chatListAdapter = ChatListAdapter().apply {
            // When the list reports an index, the sticky date label above it switches to that
            // item's msgDate.
            setDataScrollCallBack(object : ChatListAdapter.Companion.DataScrollCallBack {
                override fun onDataChanged(index: Int) {
                    updateSticky(index)
                }
            })
        }
        // Today's date is only the starting label; updateSticky replaces it once list items report
        // their dates.
        gnet_chat_date.text = DateUtil.getDateTime("yyyy-MM-dd", Date())
        gnet_chat_rv.adapter = chatListAdapter
        // The helper button needs customer service to be enabled. The dot also needs
        // hasNewInMeeting to be true, and a null service counts as false.
        gnet_chat_bar_helper.setVisibility(if (TangSdkApp.getModules().customerServiceEnable()) View.VISIBLE else View.GONE)
        gnet_chat_bar_helper_dot.setVisibility(if (TangSdkApp.getModules().customerService()?.hasNewInMeeting() == true && TangSdkApp.getModules().customerServiceEnable()) View.VISIBLE else View.GONE)
        adjustForOrientation()
    }

    override fun initData() {
        // A missing extra gives user 0 and leaves chat allowed.
        val chatUser = intent.getLongExtra(CHAT_USER, 0)
        val allowChat = intent.getBooleanExtra(CHAT_ENABLED, true)
        chatViewModel.initChatUser(this, chatUser)
        // Offset 0 asks for the first page; the answer arrives through chatMessageListResult and
        // goes to onMessageListReceived.
        chatViewModel.getMessageList(0)
        setAllowChatStatus(allowChat)
    }

    override fun initListener() {
        // This registration is paired with unRegister in onDestroy.
        TangSdkApp.getModules().customerService()?.register(this)

        gnet_chat_register_tip.setOnClickListener {
            goRegister()
        }

        gnet_chat_action_bar.setActionListener(object : ChatActionBar.ChatActionListener {
            override fun onSend(msgContent: String) {
                sendMessage(msgContent)
            }
        })
        gnet_chat_market_tip.setMarketActionCallBack(object : MarketingTipLayout.MarketActionCallBack {
            override fun forDetail() {
                // Opens the link behind the tip that is showing, if it has one.
                marketMessage?.content?.url?.takeIf { it.isNotEmpty() }?.let {
                    SystemUtils.goBrowser(this@ChatActivity, it)
                }
            }

            override fun onClosed() {
                gnet_chat_market_tip.visibility = View.GONE
            }
        })
        // Pulling down loads older messages rather than reloading; onMessageListReceived stops the
        // spinner.
        gnet_chat_srl.setOnRefreshListener {
            loadMore()
        }
        gnet_chat_bar_back.setOnClickListener {
            onBackPressed()
        }
        gnet_chat_bar_helper.setOnClickListener {
            goConfHelper()
        }
    }

    override fun dataObserver() {
        chatViewModel.chatUserResult.observe(this, Observer {
            gnet_chat_bar_title.text = it
        })
        chatViewModel.marketResult.observe(this, Observer {
            updateMarketContent(it)
        })
        chatViewModel.chatMessageResult.observe(this, Observer {
            chatListAdapter?.appendData(it)
        })
        chatViewModel.chatMessageListResult.observe(this, Observer {
            onMessageListReceived(it)
        })
        chatViewModel.quitResult.observe(this, Observer {
            finish()
        })
        chatViewModel.confMaxResult.observe(this, Observer {
            // Event 2 applies allowChat with the host-forbidden tip, 1 applies it with the
            // meeting-full tip, 0 closes the screen, and any other value is ignored.
            when(it.event){
                2 -> {
                    setAllowChatStatus(it.allowChat)
                }
                1 -> {
                    setAllowChatStatus(it.allowChat, true)
                }
                0 -> {
                    finish()
                }
                else -> {
                }
            }
        })
        chatViewModel.inWaitingRoomResult.observe(this, Observer {
            if(it){
                finish()
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustForOrientation()
        // After rotation the list jumps to its end so the newest message stays in view.
        chatListAdapter?.scrollToEnd()
    }

    private fun adjustForOrientation() {
        // Uses dark status bar text unless the skin is dark, and enables keyboard handling so the
        // input bar can stay above the soft keyboard.
        chatLayout.fitsSystemWindows = true
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            immersionBar?.statusBarDarkFont(!SkinManager.isDark())?.transparentStatusBar()
                    ?.keyboardEnable(true)?.init()
        } else {
            immersionBar?.statusBarDarkFont(!SkinManager.isDark())?.transparentStatusBar()
                    ?.keyboardEnable(true)?.init()
        }
    }

    override fun enableImmersionBar(): Boolean {
        return true
    }

    override fun updateInMeeting(source: Int, status: Int, hasNew: Boolean) {
        super.updateInMeeting(source, status, hasNew)
        // The hasNew value from the callback replaces the dot's state, but only while customer
        // service is enabled.
        gnet_chat_bar_helper_dot.visibility =  if (hasNew && TangSdkApp.getModules().customerServiceEnable()) View.VISIBLE else View.GONE
    }

    override fun showToast(strRes: Int) {
        showToast(getString(strRes))
    }

    override fun showToast(msg: String) {
        QsToast.showLastShort(this, msg)
    }

    override fun onResume() {
        super.onResume()
        checkRegisterTip()
    }

    /**
     * Each path that closes the screen goes through here, so the soft keyboard is hidden before
     * the activity ends.
     */
    override fun finish() {
        //隐藏键盘
        KeyboardUtils.hideSoftInput(window.decorView)
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        TangSdkApp.getModules().customerService()?.unRegister(this)
    }

    private fun goConfHelper(){
        TangSdkApp.getModules().customerService()?.apply {
            // Takes its parameters from the view model. Source and sourceName come from the
            // service's mapping and fall back to the in-meeting defaults when the mapping returns
            // null.
            this.openCSUI(this@ChatActivity, chatViewModel.getCustomerServiceParam().apply {
                source = TangSdkApp.getModules().customerService()?.getSource(
                    UrlParam.CsSource.inMeeting.source
                ) ?: UrlParam.CsSource.inMeeting.source
                sourceName = TangSdkApp.getModules().customerService()?.getSourceName(
                    UrlParam.CsSource.inMeeting.sourceName
                ) ?: UrlParam.CsSource.inMeeting.sourceName
            })
        }
    }

    private fun sendMessage(msgContent: String) {
        // The input is cleared only when the view model accepts the message, so rejected text
        // stays in the box.
        if (chatViewModel.sendMessage(msgContent)) {
            gnet_chat_action_bar.setMessage("")
        }
    }

    private fun loadMore() {
        // The offset is the count of items already loaded. For example, 20 loaded items give
        // offset 20, and a null adapter gives 0, which is the same as the first page.
        chatViewModel.getMessageList((chatListAdapter?.itemCount ?: 0).toLong())
    }

    private fun onMessageListReceived(chatListResult: MeetingChatListResult) {
        gnet_chat_srl.isRefreshing = false
        // A LOAD_INIT result replaces the whole list; any other load type is handed to the
        // adapter's loadMore.
        if (chatListResult.loadType == MeetingChatListResult.LOAD_INIT) {
            chatListAdapter?.initData(chatListResult.chatList)
        } else {
            chatListAdapter?.loadMore(chatListResult.chatList)
        }
    }

    private fun updateSticky(index: Int) {
        val chatItem = chatListAdapter?.getItem(index)
        // With no item at that index, the current date label stays as it is.
        if (chatItem != null) {
            gnet_chat_date.text = chatItem.msgDate
        }
    }

    private fun updateMarketContent(marketMessage: MarketMessage) {
        this.marketMessage = marketMessage
        gnet_chat_market_tip.show()
        // A null content passes a null image URL here and null words below, yet the tip is still
        // shown.
        chatViewModel.loadMarketIcon(gnet_chat_market_tip.getMarketIcon(), marketMessage.content?.imgUrl)
        gnet_chat_market_tip.setMarketContent(marketMessage.content?.words)
    }

    private fun checkRegisterTip(){
        // This is checked again on every resume, so the tip follows whatever the view model
        // reports at that moment.
        gnet_chat_register_group.isVisible = chatViewModel.shouldShowRegister()
    }

    private fun goRegister(){
        SystemUtils.goBrowser(this, chatViewModel.getRegisterUrl())
    }

    private fun setAllowChatStatus(allowChat: Boolean, isMax: Boolean = false){
        // With allowChat true the tip is empty. With false, isMax picks the meeting-full string;
        // otherwise the host-forbidden string is used.
        val tip = when{
            allowChat -> ""
            else -> {
                when {
                    isMax -> getString(R.string.gnet_chat_forbidden_conf_max)
                    else -> getString(R.string.gnet_chat_forbidden_by_host)
                }
            }
        }
        gnet_chat_action_bar.setChatEnabled(allowChat, tip)
    }

    /**
     * A sessionId of 0 marks the chat as public.
     */
    fun isPublicChat() = chatViewModel.sessionId == 0L

    fun updateRedPacketStatus(){
        // Rebinds every row, so each item redraws with its current red packet state.
        chatListAdapter?.notifyDataSetChanged()
    }
}
