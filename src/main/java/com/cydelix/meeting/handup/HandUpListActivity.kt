/*
 * Shows the hand-raise list screen: a RecyclerView backed by HandUpListAdapter, a title with a
 * count, a speaking status label and a stop-all button. Row taps reach
 * handUpViewModel.handleHandUpAction through the adapter callback, and stop-all reaches
 * handleStopAllSpeak. initData fills the list once, then dataObserver's observers keep it current
 * with full replacements, single add/change/remove events and count updates that redraw the title
 * and toggle the status and stop-all views.
 */
package com.cydelix.meeting.handup

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.cydelix.tangmeeting.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class HandUpListActivity: BaseSkinCompactActivity() {

    private lateinit var handUpListAdapter: HandUpListAdapter

    @BindViewModel
    lateinit var handUpViewModel: HandUpViewModel

    override fun getLayoutId(): Int {
        return R.layout.gnet_activity_handup_list
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.gnet_handup_list_rv).layoutManager = LinearLayoutManager(this)
        handUpListAdapter = HandUpListAdapter()
        // The adapter passes the HandUpData tagged on the tapped row, so the view model gets the
        // item itself rather than a position.
        handUpListAdapter.onClickCallBack = object : HandUpListAdapter.OnClickCallBack {
            override fun onClick(data: HandUpData) {
                handUpViewModel.handleHandUpAction(data)
            }
        }
        findViewById<RecyclerView>(R.id.gnet_handup_list_rv).adapter = handUpListAdapter
        // With no item animator, notifyItemChanged calls from the adapter redraw rows in place
        // without a change animation.
        findViewById<RecyclerView>(R.id.gnet_handup_list_rv).itemAnimator = null
        hideStatusWhenLandscape()
    }

    override fun enableImmersionBar() = true

    override fun initData() {
        super.initData()
        val handUpData = handUpViewModel.getHandUpList()
        val count = handUpData.size
        handUpListAdapter.setData(handUpData)
        findViewById<TextView>(R.id.gnet_handup_bar_title).text = getString(R.string.gnet_meeting_handup_title, count)
        // Queued on the main thread; speakers are subtracted so the title counts only waiting
        // hands, e.g. 5 entries with 2 speaking gives 3.
        MainScope().launch {
            // state 2: the user is currently speaking
            val speakCount = handUpData.count { it.state == HandUpService.STATE_SPEAKING }
            if (speakCount > 0) {
                findViewById<TextView>(R.id.gnet_handup_status).visibility = View.VISIBLE
                findViewById<TextView>(R.id.gnet_handup_bar_title).text = getString(R.string.gnet_meeting_handup_title, count - speakCount)
            } else {
                findViewById<TextView>(R.id.gnet_handup_stop_all).visibility = View.GONE
            }
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<TextView>(R.id.gnet_handup_close).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.gnet_handup_stop_all).setOnClickListener {
            handUpViewModel.handleStopAllSpeak()
        }
    }

    override fun dataObserver() {
        handUpViewModel.handUpListData.observe(this) {
            handUpListAdapter.setData(it)
        }
        // Incremental updates that the adapter matches against its stored items by equality.
        handUpViewModel.handUpActionData.observe(this) {
            // 1: add, 2: change, 3: remove
            when(it.action) {
                HandUpDataAction.DATA_ADD -> handUpListAdapter.addData(it.data)
                HandUpDataAction.DATA_CHANGED -> handUpListAdapter.changeData(it.data)
                HandUpDataAction.DATA_REMOVED -> handUpListAdapter.removeData(it.data)
            }
        }
        // Same rule as initData: the title shows total minus speaking, and status and stop-all
        // show only while someone speaks; total 4 with 1 speaking gives 3.
        handUpViewModel.handUpCountData.observe(this) {
            if (it.speaking > 0) {
                findViewById<TextView>(R.id.gnet_handup_bar_title).text = getString(R.string.gnet_meeting_handup_title, it.total - it.speaking)
                findViewById<TextView>(R.id.gnet_handup_status).visibility = View.VISIBLE
                findViewById<TextView>(R.id.gnet_handup_stop_all).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.gnet_handup_bar_title).text = getString(R.string.gnet_meeting_handup_title, it.total)
                findViewById<TextView>(R.id.gnet_handup_status).visibility = View.GONE
                findViewById<TextView>(R.id.gnet_handup_stop_all).visibility = View.GONE
            }
        }
    }

}
