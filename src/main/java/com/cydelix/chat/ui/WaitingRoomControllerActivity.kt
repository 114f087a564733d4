/*
 * Shows a list of users from which one is picked as the default controller, saved through the view
 * model when confirmed. initData seeds the selection with the stored default and asks the view
 * model to load the list. The userListData observer matches that selection against each new list
 * and syncs the adapter's index. Taps in the adapter replace the selection through its callback.
 * The screen closes on a quit result or on leaving the waiting room, and layout margins and
 * anchors follow the screen orientation.
 */
package com.cydelix.chat.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.utils.helper.DisplayHelper
import com.sellelor.common.widget.view.StatusBarView
import com.cydelix.chat.adapter.WaitingRoomControllerAdapter
import com.cydelix.chat.vm.WaitingRoomControllerViewModel
import com.cydelix.modules.customerservice.OnMessageListener
import com.cydelix.service.bean.GNetUser
import com.cydelix.tangmeeting.R
import kotlinx.android.synthetic.main.gnet_activity_waiting_room_controller.*

/**
 * 选择默认主持人页面
 */
class WaitingRoomControllerActivity : BaseSkinCompactActivity(), OnMessageListener {

    @BindViewModel
    lateinit var viewModel: WaitingRoomControllerViewModel
    // Current choice, kept across list refreshes; null means no user is selected, so confirming
    // saves nothing.
    private var selUser: GNetUser? = null
    private val adapter by lazy {
        WaitingRoomControllerAdapter(this) {
            selUser = it
        }
    }

    companion object {
        /**
         * Callers match this code in onActivityResult to recognise the result of this screen.
         */
        const val REQUEST_CODE = 1001
        fun launchForResult(activity: Activity) =
                activity.startActivityForResult(
                        Intent(activity, WaitingRoomControllerActivity::class.java), REQUEST_CODE
                )
    }

    override fun getLayoutId(): Int {
        return R.layout.gnet_activity_waiting_room_controller
    }

    override fun initView() {
        adjustForOrientation()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    override fun initListener() {
        gnet_chat_bar_back.setOnClickListener {
            onBackPressed()
        }
        // With no selection the screen finishes without calling setResult, so the caller receives
        // RESULT_CANCELED instead of RESULT_OK.
        tv_confirm.setOnClickListener {
            selUser?.let {
                viewModel.setDefaultController(it)
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }

    override fun initData() {
        // Seeded before the list arrives so the list observer can find the stored default and
        // point the adapter at it.
        selUser = viewModel.getDefaultController()
        viewModel.initControllerList()
    }

    override fun dataObserver() {
        viewModel.quitResult.observe(this, Observer {
            finish()
        })

        // Once the view model reports the user is no longer in the waiting room, this screen
        // closes.
        viewModel.inWaitingRoom.observe(this, Observer {
            if (!it) finish()
        })

        viewModel.userListData.observe(this, Observer { users ->
            var isRemove = true
            if (!users.isNullOrEmpty()) {
                for (user in users) {
                    val userId = user.userId
                    if (userId == selUser?.userId) {
                        isRemove = false
                        break
                    }
                }
            }
            // Example: the selection has id "x" and the list has no "x", so the adapter index
            // resets to 0 and nothing stays selected.
            if (isRemove) {
                adapter.selIndex = 0
                selUser = null
            } else {
                // Example: the selection has id "b" in the list [a, b, c], so selIndex becomes 1
                // and selUser takes the list's own object for "b".
                users.forEachIndexed { index, user ->
                    if (selUser?.userId == user.userId) {
                        adapter.selIndex = index
                        selUser = user
                        return@forEachIndexed
                    }
                }
            }
            adapter.setData(users)
        })
    }

    // Re-applies the orientation layout so margins and the list's bottom anchor match the new
    // configuration.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustForOrientation()
    }

    // Portrait shows the status bar, uses 16dp side margins and ends the list above btnGroup.
    // Landscape hides it, uses 40dp margins and runs the list to the parent bottom with 23dp/25dp
    // insets.
    private fun adjustForOrientation() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            gnet_status_bar.visibility = View.VISIBLE
            val backLp = gnet_chat_bar_back.layoutParams as ConstraintLayout.LayoutParams
            backLp.marginStart = dp2px(16)
            gnet_chat_bar_back.layoutParams = backLp

            val rightLp = tv_confirm.layoutParams as ConstraintLayout.LayoutParams
            rightLp.marginEnd = dp2px(16)
            tv_confirm.layoutParams = rightLp

            val lp = recyclerView.layoutParams as ConstraintLayout.LayoutParams
            lp.bottomToTop = R.id.btnGroup
            // UNSET drops the opposite bottom anchor so the list is bound to only one target.
            lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            lp.marginStart = 0
            lp.marginEnd = 0
            recyclerView.layoutParams = lp
        } else {
            gnet_status_bar.visibility = View.GONE
            val backLp = gnet_chat_bar_back.layoutParams as ConstraintLayout.LayoutParams
            backLp.marginStart = dp2px(40)
            gnet_chat_bar_back.layoutParams = backLp

            val rightLp = tv_confirm.layoutParams as ConstraintLayout.LayoutParams
            rightLp.marginEnd = dp2px(40)
            tv_confirm.layoutParams = rightLp

            val lp = recyclerView.layoutParams as ConstraintLayout.LayoutParams
            // Mirrors the portrait branch: it anchors to the parent bottom and clears the btnGroup
            // anchor.
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            lp.marginStart = dp2px(23)
            lp.marginEnd = dp2px(25)
            recyclerView.layoutParams = lp
        }
        // Reads the orientation again when the delayed task runs, rather than reusing the branch
        // taken above.
        contentView.postDelayed({
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                showStatusBar()
            } else {
                hideStatusBar()
            }
        }, 50)
    }

    // Converts dp to pixels for this activity's display, so margins keep the same physical size
    // across screen densities.
    private fun dp2px(dp: Int) = DisplayHelper.dp2px(this, dp)

    override fun enableImmersionBar(): Boolean {
        return true
    }
}
