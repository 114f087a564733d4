/*
 * Shows the invitees who have not joined the meeting and lets the user call them one at a time or
 * in a batch. The launching intent carries either one mobile number or a serializable invitee
 * list, and initBefore asks the view model to call them. initData then requests the unjoined list,
 * and its LiveData result fills the adapter, the title count and the batch button label. The
 * screen closes when that list is empty, when quitResult emits, or when selfHostResult reports
 * false.
 */
package com.cydelix.user.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.cydelix.net.http.resp.bean.MeetingInviteeInfoResp
import com.cydelix.service.bean.CallingState
import com.cydelix.tangmeeting.R
import com.cydelix.user.adapter.UserUnJoinListAdapter
import com.cydelix.user.vm.InviteViewModel
import java.io.Serializable

/**
 * 未入会人员列表
 */
class UserUnJoinActivity : BaseSkinCompactActivity() {
    companion object {
        private const val CALL_LIST = "invitees"
        private const val CALL_NUMBER = "mobile"

        /**
         * Puts a single number in the intent; initBefore hands it to callInvitee.
         */
        fun start(context: Context?, mobile: String) {
            context?.startActivity(Intent(context, UserUnJoinActivity::class.java).apply {
                putExtra(CALL_NUMBER, mobile)
            })
        }

        /**
         * The list is stored as Serializable so it fits in an intent extra, and initBefore casts
         * it back to a list of invitees.
         */
        fun start(context: Context?, inviteeList: List<MeetingInviteeInfoResp.MeetingInvitee>) {
            context?.startActivity(Intent(context, UserUnJoinActivity::class.java).apply {
                putExtra(CALL_LIST, inviteeList as Serializable)
            })
        }
    }

    @BindViewModel
    lateinit var inviteViewModel: InviteViewModel
    private lateinit var unJoinAdapter: UserUnJoinListAdapter

    /**
     * Both extras are checked on their own, so an intent that carries both places a single call
     * and a list call.
     */
    override fun initBefore() {
        intent.getStringExtra(CALL_NUMBER)?.let {
            inviteViewModel.callInvitee(it)
        }

        intent.getSerializableExtra(CALL_LIST)?.let {
            inviteViewModel.callInvitees(it as List<MeetingInviteeInfoResp.MeetingInvitee>)
        }
    }

    override fun getLayoutId() = R.layout.gnet_activity_user_unjoin

    override fun initView() {
        findViewById<RecyclerView>(R.id.gnet_user_unjoin_list_rv).layoutManager = LinearLayoutManager(this)
        unJoinAdapter = UserUnJoinListAdapter().apply {
            // Tapping one row's call action passes only that invitee to doUserCall.
            userCallClickCallBack = object : UserUnJoinListAdapter.OnUserCallClickCallBack{
                override fun onUserCallClick(user: MeetingInviteeInfoResp.MeetingInvitee) {
                    inviteViewModel.doUserCall(user)
                }
            }
        }
        findViewById<RecyclerView>(R.id.gnet_user_unjoin_list_rv).apply {
            adapter = unJoinAdapter
        }
        // This label only lasts until the first list arrives, because updateBatchCallText then
        // replaces it.
        findViewById<TextView>(R.id.gnet_user_unjoin_call_action).text = getString(R.string.gnet_batch_call)
        hideStatusWhenLandscape()
    }

    override fun initData() {
        super.initData()
        inviteViewModel.getUnJoinList()
    }

    override fun initListener() {
        super.initListener()
        findViewById<TextView>(R.id.gnet_user_unjoin_call_action).setOnClickListener{
            doBatchCall(it as TextView)
        }
        findViewById<TextView>(R.id.gnet_user_unjoin_close).setOnClickListener {
            finish()
        }
    }

    override fun dataObserver() {
        inviteViewModel.unJoinListResult.observe(this, Observer {
            updateInvitee(it)
        })
        inviteViewModel.quitResult.observe(this, Observer {
            finish()
        })
        inviteViewModel.selfHostResult.observe(this, Observer {
            if (!it) {
                finish()
            }
        })
    }

    /**
     * An empty result means everyone has joined, so the screen closes instead of showing an empty
     * list.
     */
    private fun updateInvitee(invitee: List<MeetingInviteeInfoResp.MeetingInvitee>) {
        if (invitee.isEmpty()) {
            finish()
            return
        }
        findViewById<TextView>(R.id.gnet_user_unjoin_bar).text = getString(R.string.gnet_user_unjoin_title, invitee.size)
        unJoinAdapter.setData(invitee)
        updateBatchCallText()
    }

    /**
     * The button's selected flag works as a toggle. Selected means a batch call is in progress, so
     * the next tap cancels every listed invitee, not just the capped subset that was called.
     * Nothing happens before the adapter has data.
     */
    private fun doBatchCall(view: TextView) {
        unJoinAdapter.getData()?.apply {
            view.isSelected = !view.isSelected
            if (view.isSelected) {
                inviteViewModel.callInvitees(getToCallCount(this))
            } else {
                inviteViewModel.cancelInvitees(this)
            }
        }
    }

    /**
     * With a call limit of 3 and 5 invitees, where none is already calling, the label shows 3 and
     * the limit. A count of zero shows the hang-up text and marks the button selected, so the next
     * tap cancels.
     */
    private fun updateBatchCallText() {
        val count = getToCallCount(unJoinAdapter.getData()).size
        if (count == 0) {
            findViewById<TextView>(R.id.gnet_user_unjoin_call_action).text = getString(R.string.gnet_calls_all_hangup)
            findViewById<TextView>(R.id.gnet_user_unjoin_call_action).isSelected = true
        } else {
            findViewById<TextView>(R.id.gnet_user_unjoin_call_action).text = getString(R.string.gnet_batch_call_formatter, count, inviteViewModel.getCurrOutCallLimit())
            findViewById<TextView>(R.id.gnet_user_unjoin_call_action).isSelected = false
        }
    }

    /**
     * Caps the list at the outgoing-call limit first and then drops invitees already CALLING. For
     * example, with a limit of 3 and 5 invitees where the second is calling, it returns 2
     * invitees. A null list gives an empty result.
     */
    private fun getToCallCount(invitee: List<MeetingInviteeInfoResp.MeetingInvitee>?): List<MeetingInviteeInfoResp.MeetingInvitee> {
        if (invitee == null) return ArrayList()
        val count = invitee.size.coerceAtMost(inviteViewModel.getCurrOutCallLimit())
        return invitee.subList(0, count).filter { it.callState != CallingState.CALLING }
    }

    override fun enableImmersionBar() = true

}
