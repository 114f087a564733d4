/*
 * Shows the waiting-room user list and lets the host admit or remove waiting users, one at a time
 * or all at once. Row clicks arrive through the adapter's callback and are passed to
 * WaitingListViewModel, sometimes after a confirm popup. The view model's LiveData streams flow
 * back into the title count, the adapter rows, the unread badge and the bottom button group. A
 * user menu popup is kept in `dialog` so the list observer can close it when its target leaves.
 * adjustForOrientation rewrites the constraint and size params of the header, list and buttons for
 * portrait or landscape.
 */
package com.cydelix.meeting.waiting

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.popup.common.LoadingDialog
import com.sellelor.common.popup.core.BasePopupView
import com.sellelor.common.popup.core.BottomPopupView
import com.sellelor.common.popup.interfaces.OnCancelListener
import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.sellelor.common.utils.helper.DisplayHelper
import com.sellelor.common.widget.view.StatusBarView
import com.cydelix.chat.ui.WaitingRoomChatActivity
import com.cydelix.meeting.waiting.adapter.WaitingListAdapter
import com.cydelix.meeting.waiting.vm.WaitingListViewModel
import com.cydelix.service.bean.GNetUser
import com.cydelix.tangmeeting.R
import com.cydelix.user.view.UserMenu
import com.cydelix.user.view.UserMenuDialog

/**
 * 等候室-用户列表
 *
 */
class WaitingListActivity : BaseSkinCompactActivity() {

    /**
     * Starts the screen with no extras; the user list comes only from viewModel.initWaitingUsers
     * in initData.
     */
    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, WaitingListActivity::class.java))
        }
    }

    @BindViewModel
    lateinit var viewModel: WaitingListViewModel

    /**
     * Holds the user menu popup most recently built, or null; both showUserOperationPop and the
     * list observer cast it to UserMenuDialog, so only that type should be stored here.
     */
    private var dialog: BottomPopupView? = null
    /**
     * Built on first access, which is in initView; an item click opens the menu only when the row
     * carries a non-null user, removal asks for confirmation first, and admission does not.
     */
    val adapter: WaitingListAdapter by lazy {
        WaitingListAdapter().apply {
            onClickCallBack = object : WaitingListAdapter.OnClickCallBack {
                override fun onItemClick(waitingData: WaitingData) {
                    waitingData.user?.let {
                        showUserOperationPop(it)
                    }
                }

                override fun onOutClick(waitingData: WaitingData) {
                    showConfirmDialog(getString(R.string.gnet_dialog_confirm_out, waitingData.user?.userName), OnConfirmListener {
                        viewModel.moveUserOut(waitingData.userId)
                    })
                }

                override fun onJoinClick(waitingData: WaitingData) {
                    // Admits immediately with no confirm step, unlike removal above.
                    viewModel.accessUserJoin(waitingData.userId)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.gnet_activity_waiting_list

    override fun initView() {
        adjustForOrientation()
        // The layout manager is attached before the adapter so the list can lay out as soon as
        // data arrives.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Shows a count of 0 until the first userListData emission rewrites the title with the
        // real size.
        findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.gnet_waiting_title, 0)
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            onBackPressed()
        }
        // Opens the chat with id 0L, whereas the private-chat menu item passes the chosen user's
        // userId.
        findViewById<ImageView>(R.id.btnMsg).setOnClickListener {
            WaitingRoomChatActivity.openChat(this, 0L)
        }

        findViewById<TextView>(R.id.outAll).setOnClickListener {
            // The ids are read again inside the confirm listener, so the users removed are those
            // listed when the host confirms, not when the button was pressed.
            if (adapter.getAllUserIds().isNotEmpty()) {
                showConfirmDialog(getString(R.string.gnet_dialog_confirm_out_all), OnConfirmListener {
                    viewModel.moveAllUsersOut(adapter.getAllUserIds())
                })
            } else {
                showToast(R.string.gnet_toast_tip_no_user)
            }
        }

        // With no users this does nothing, while outAll shows a toast in the same case.
        findViewById<TextView>(R.id.joinAll).setOnClickListener {
            if (adapter.getAllUserIds().isNotEmpty()) {
                viewModel.accessAllUsersJoin(adapter.getAllUserIds())
            }
        }
    }

    override fun initData() {
        viewModel.initWaitingUsers()
    }

    override fun dataObserver() {
        // Each emission replaces the whole screen state: a list of 3 sets the title with 3, hands
        // the list to the adapter and shows btnGroup, while an empty list hides btnGroup.
        viewModel.userListData.observe(this) {
            findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.gnet_waiting_title, it.size)
            adapter.setData(it)

            findViewById<View>(R.id.btnGroup).visibility = if (it.size > 0) View.VISIBLE else View.GONE

            // close the menu once its target user has left the list
            if (dialog?.isShow == true && it.find { waitingData ->
                    waitingData.userId == (dialog as UserMenuDialog).targetUserId
                } == null) {
                dialog?.dismiss()
            }


        }
        // Badge text is the raw count; a count of 0 or below hides it.
        viewModel.totalUnReadCount.observe(this) {
            findViewById<TextView>(R.id.totalUnRead).apply {
                visibility = if (it > 0) View.VISIBLE else View.GONE
                text = "$it"
            }
        }
        // Updates unread state on existing rows through changeData instead of replacing the list.
        viewModel.privateUnReadChangedData.observe(this) {
            adapter.changeData(it)

        }

        // A false value closes the screen; true does nothing.
        viewModel.canShowData.observe(this) {
            if (!it) {
                finish()
            }
        }

    }

    /**
     * The menu is a list of groups of items, here one group with one item, which is what
     * parentPosition and childPosition index into.
     */
    private fun showUserOperationPop(user: GNetUser) {
        val list =  listOf(
            listOf(
                UserMenu(getString(R.string.gnet_meeting_private_chat))
            )
        )

        // Leaves an open menu in place instead of stacking a second one over it.
        if (dialog?.isShow == true) {
            return
        }
        // A new dialog replaces the old reference each time; its targetUserId is what the list
        // observer compares against to close it.
        dialog = UserMenuDialog(this, list, user.userId)
            .apply {
                menuChoseCallback = object : UserMenuDialog.MenuChoseCallback {
                    override fun onMenuChose(menu: UserMenu, parentPosition: Int, childPosition: Int) {
                        // A disabled item only shows its hint, or an empty toast when the hint is
                        // null.
                        if (!menu.enabled) {
                            showToast(menu.disableHint ?: "")
                            return
                        }

                        // Items are matched by their localized title, so a new item needs a branch
                        // comparing the same string resource used to build it.
                        when (menu.title) {
                            getString(R.string.gnet_meeting_private_chat) -> {
                                WaitingRoomChatActivity.openChat(this@WaitingListActivity, user.userId)
                            }
                        }
                    }
                }
            }
        // 避免重复show
        (dialog as UserMenuDialog).apply {
            if (!isShow) {
                this@WaitingListActivity.showCustomDialog(this)
            }
        }
    }

    /**
     * Shows the popup over a shadow with dragging turned off.
     */
    private fun showCustomDialog(dialog: BasePopupView) {
        GNetPopup.Builder(this)
            .hasShadowBg(true)
            .enableDrag(false)
            .asCustom(dialog)
            .show()
    }

    /**
     * Runs only when the activity handles orientation changes itself; otherwise it is recreated
     * and initView applies the layout again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustForOrientation()
    }

    /**
     * Both branches set the same params, so anything one orientation changes must be reset by the
     * other; for example, portrait sets the list's bottomToTop and landscape sets it back to -1,
     * which is ConstraintLayout's unset value.
     */
    private fun adjustForOrientation() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById<StatusBarView>(R.id.gnet_status_bar).visibility = View.VISIBLE

            // 1.关闭 2.聊天 3.全部踢出 4. 全部接入 5. 列表
            findViewById<TextView>(R.id.tv_close).apply {
                val params = this.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = dp2px(12)
                this.layoutParams = params
            }
            findViewById<ImageView>(R.id.btnMsg).apply {
                val params = this.layoutParams as ConstraintLayout.LayoutParams
                params.marginEnd = dp2px(0)
                this.layoutParams = params
            }
            // Width 0 with start and end tied to the parent makes the 94dp button bar span the
            // full width along the bottom.
            findViewById<View>(R.id.btnGroup).apply {
                val params = this.layoutParams as ConstraintLayout.LayoutParams
                params.width = 0
                params.height = dp2px(94)
                params.bottomToBottom = R.id.parent
                params.endToEnd = R.id.parent
                params.startToStart = R.id.parent
                params.endToStart = -1
                params.topToTop = -1
                params.marginEnd = 0
                params.horizontalWeight = 1f
                this.layoutParams = params
            }
            // The list ends above the button bar instead of at the parent's bottom.
            findViewById<RecyclerView>(R.id.recyclerView).apply {
                val params = this.layoutParams as ConstraintLayout.LayoutParams
                params.bottomToTop = R.id.btnGroup
                params.bottomToBottom = -1
                params.marginStart = 0
                params.marginEnd = 0
                this.layoutParams = params
            }
            // btnGroup is a RelativeLayout inside the ConstraintLayout, which is why it is cast
            // both ways here.
            findViewById<RelativeLayout>(R.id.btnGroup).setPadding(dp2px(20), dp2px(20), dp2px(20), dp2px(30))
            findViewById<TextView>(R.id.outAll).apply {
                val params = this.layoutParams as RelativeLayout.LayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                this.layoutParams = params
            }
            // In portrait both buttons fill the bar and use 16sp text.
            findViewById<TextView>(R.id.outAll).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            findViewById<TextView>(R.id.joinAll).apply {
                val params = this.layoutParams as RelativeLayout.LayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                this.layoutParams = params

            }
            findViewById<TextView>(R.id.joinAll).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        } else {

            findViewById<StatusBarView>(R.id.gnet_status_bar).visibility = View.GONE

            findViewById<TextView>(R.id.tv_close).apply {
                val params = this.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = dp2px(40)
                this.layoutParams = params
            }
            findViewById<ImageView>(R.id.btnMsg).apply {
                val params = this.layoutParams as ConstraintLayout.LayoutParams
                params.marginEnd = dp2px(25)
                this.layoutParams = params
            }
            findViewById<RecyclerView>(R.id.recyclerView).apply {
                val params = this.layoutParams as ConstraintLayout.LayoutParams
                params.bottomToBottom = R.id.parent
                params.bottomToTop = -1
                params.marginStart = dp2px(23)
                params.marginEnd = dp2px(25)
                this.layoutParams = params
            }
            // Landscape moves the buttons into a 235x28dp box centred vertically in the toolbar,
            // 75dp from its end, beside btnMsg.
            findViewById<View>(R.id.btnGroup).apply {
                val params = this.layoutParams as ConstraintLayout.LayoutParams
                params.width = dp2px(235)
                params.height = dp2px(28)
                params.endToEnd = R.id.toolbar
                params.startToStart = -1
                params.bottomToBottom = R.id.toolbar
                params.topToTop = R.id.toolbar
                params.marginEnd = dp2px(75)
                params.horizontalWeight = -1f
                this.layoutParams = params
            }
            findViewById<RelativeLayout>(R.id.btnGroup).setPadding(0, 0, 0, 0)
            findViewById<TextView>(R.id.outAll).apply {
                val params = this.layoutParams as RelativeLayout.LayoutParams
                params.width = dp2px(100)
                params.height = dp2px(100)
                this.layoutParams = params
            }
            findViewById<TextView>(R.id.outAll).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)

            findViewById<TextView>(R.id.joinAll).apply {
                val params = this.layoutParams as RelativeLayout.LayoutParams
                params.width = dp2px(110)
                params.height = dp2px(110)
                this.layoutParams = params
            }
            findViewById<TextView>(R.id.joinAll).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        }


        // After 50ms the orientation is read again, so the status bar follows the orientation in
        // force when the delay ends.
        findViewById<LinearLayout>(R.id.contentView).postDelayed({
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                showStatusBar()
            } else {
                hideStatusBar()
            }
        }, 50)
    }

    /**
     * One loading popup is created lazily and reused by showLoading and hideLoading.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Wrapped in runOnUiThread so it can be called from any thread.
     */
    override fun showLoading() {
        runOnUiThread {
            GNetPopup.Builder(this)
                .hasShadowBg(false)
                .asCustom(loadingDialog)
                .show()
        }
    }

    /**
     * Dismisses only a popup that is showing, so extra calls do nothing.
     */
    override fun hideLoading() {
        runOnUiThread {
            if (loadingDialog.isShow) {
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Cannot be dismissed by touching outside or pressing back; the cancel text is empty, and
     * confirming leaves the screen through onBackPressed.
     */
    private fun showTipDialog(contentResId: Int): BasePopupView {
        return popBuilder()
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asConfirm(
                getString(R.string.gnet_prompt),
                getString(contentResId),
                "",
                getString(R.string.gnet_alert_dialog_sure),
                OnConfirmListener { onBackPressed() },
                OnCancelListener { }, true
            )
            .show()
    }

    /**
     * Internal so other code in this module can reuse it; it shows cancel and confirm buttons, and
     * cancelling runs no listener.
     */
    internal fun showConfirmDialog(content: String, confirmListener: OnConfirmListener): BasePopupView {
        return popBuilder()
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asConfirm(
                getString(R.string.gnet_prompt),
                content,
                getString(R.string.gnet_confirm_cancel),
                getString(R.string.gnet_confirm_sure),
                confirmListener,
                null, false
            )
            .show()
    }

    /**
     * Popups are destroyed on dismiss, so each one is built fresh; the status-bar flag follows the
     * current orientation, as adjustForOrientation does.
     */
    private fun popBuilder() =
        GNetPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .hasStatusBar(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            .hasShadowBg(true)
            .isClickThrough(false)

    /**dp2px*/
    private fun dp2px(dp: Int): Int {
        // Converts using this activity as the context for DisplayHelper.
        return DisplayHelper.dp2px(this, dp)
    }

    override fun enableImmersionBar() = true
}
