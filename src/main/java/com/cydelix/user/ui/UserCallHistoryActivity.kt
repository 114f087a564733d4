/*
 * Shows the host a list of past or recommended phone contacts to call into a meeting, keeps the
 * picks within the outbound-call limit, and passes them to UserUnJoinActivity. When the contacts
 * module is enabled, the selection lives in contactsProxy's selected data; otherwise it lives in
 * the adapter's call items. The adapter's callbacks, the search view, the contacts picker and the
 * count button all read or change that same selection. Picks can come from the list, from search
 * results, from the contacts picker or from the dial screen through onActivityResult. Each exit
 * goes through finish, which hides the keyboard and unbinds the search view.
 */
package com.cydelix.user.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.popup.util.KeyboardUtils
import com.sellelor.common.utils.ToolsUtil
import com.sellelor.common.utils.setNoDoubleClickListener
import com.sellelor.skin.widget.SkinCompactRecyclerView
import com.cydelix.TangSdkApp
import com.cydelix.call.CallActivity
import com.cydelix.common.utils.PhoneNumberUtils
import com.cydelix.components.QsToast
import com.cydelix.modules.contacts.IContactsProxy
import com.cydelix.net.http.resp.bean.MeetingInviteeInfoResp
import com.cydelix.tangmeeting.R
import com.cydelix.user.adapter.UserCallHistoryAdapter
import com.cydelix.user.vm.CallHistoryViewModel

class UserCallHistoryActivity : BaseSkinCompactActivity() {

    override fun getLayoutId(): Int {
        return R.layout.gnet_activity_user_call_history
    }

    @BindViewModel
    lateinit var callHistoryViewModel: CallHistoryViewModel

    private lateinit var callHistoryAdapter: UserCallHistoryAdapter
    /**
     * This can be null, so every use is safe-called and does nothing when no contacts module is
     * present.
     */
    val contactsProxy = TangSdkApp.getModules().contacts()
    /**
     * onActivityResult only handles a result that carries this same request code from the dial
     * screen.
     */
    private val callReqCode = 1

    override fun initView() {
        hideStatusWhenLandscape()

        findViewById<SkinCompactRecyclerView>(R.id.gnet_user_call_history_list_rv).layoutManager =
            LinearLayoutManager(this)
        callHistoryAdapter = UserCallHistoryAdapter(
            {
                // This first adapter callback returns true once the selection has reached the
                // limit, and then shows a toast. For example, with a limit of 5 and 5 already
                // selected, 5 >= 5 gives true.
                var flag = false
                if (TangSdkApp.getModules().contactsEnable()) {
                    // A null proxy or a null selection counts as 0, so the limit is never hit in
                    // that case.
                    flag = (contactsProxy?.getSelectedData()?.size
                        ?: 0) >= callHistoryViewModel.getCurrOutCallLimit()
                } else {
                    flag = callHistoryAdapter.getCallItems().size >= callHistoryViewModel.getCurrOutCallLimit()
                }
                if (flag) {
                    showToast(
                        resources.getString(
                            R.string.gnet_invitation_select_limit,
                            callHistoryViewModel.getCurrOutCallLimit()
                        )
                    )
                }
                flag
            },
            {
                // The proxy keeps the selection, and the count button is refreshed only from the
                // proxy's completion callback.
                contactsProxy?.addInvitee(it) {
                    updateInviteBtn()
                }
            },
            {
                contactsProxy?.removeInvite(it) {
                    updateInviteBtn()
                }
            }
        )
        findViewById<SkinCompactRecyclerView>(R.id.gnet_user_call_history_list_rv).adapter =
            callHistoryAdapter

        if (TangSdkApp.getModules().contactsEnable()) {
            findViewById<ImageView>(R.id.gnet_user_call_contacts).visibility = VISIBLE
            // The two clickable parts are found by searching the full sentence for their
            // substrings. The first part opens the contacts picker and the second opens the dial
            // screen.
            val tmpSpannableString =
                SpannableString(getString(R.string.gnet_meeting_invitation_all))
            val startIndexInvite: Int =
                tmpSpannableString.indexOf(resources.getString(R.string.gnet_meeting_invitation_all_1))
            val endIndexInvite: Int =
                tmpSpannableString.indexOf(resources.getString(R.string.gnet_meeting_invitation_all_2))
            addClick(
                tmpSpannableString,
                startIndexInvite,
                resources.getString(R.string.gnet_meeting_invitation_all_1).length
            ) {
                openContacts()
            }
            addClick(
                tmpSpannableString,
                endIndexInvite,
                resources.getString(R.string.gnet_meeting_invitation_all_2).length
            ) {
                val intent = Intent(this, CallActivity::class.java)
                startActivityForResult(intent, callReqCode)
            }

            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod. The
            // transparent highlight removes the coloured background shown while a link is pressed.
            findViewById<TextView>(R.id.text).movementMethod = LinkMovementMethod.getInstance()
            findViewById<TextView>(R.id.text).highlightColor = Color.TRANSPARENT

            findViewById<TextView>(R.id.text).text = tmpSpannableString
        } else {
            findViewById<ImageView>(R.id.gnet_user_call_contacts).visibility = GONE
            // With contacts disabled, only the dial link is made clickable.
            findViewById<TextView>(R.id.text).movementMethod = LinkMovementMethod.getInstance()
            val tmpSpannableString =
                SpannableString(getString(R.string.gnet_meeting_invitation_dial))
            val endIndexInvite: Int =
                tmpSpannableString.indexOf(resources.getString(R.string.gnet_meeting_invitation_dial_1))
            addClick(
                tmpSpannableString,
                endIndexInvite,
                resources.getString(R.string.gnet_meeting_invitation_dial_1).length
            ) {
                val intent = Intent(this, CallActivity::class.java)
                startActivityForResult(intent, callReqCode)
            }

            findViewById<TextView>(R.id.text).highlightColor = Color.TRANSPARENT

            findViewById<TextView>(R.id.text).text = tmpSpannableString
        }

        // The first two callbacks mark search hits as selected or unselected in the list. The
        // third tells the search view whether a number, with its country code removed, is already
        // among the current out-call invitees. The fourth runs the keyword search through the view
        // model.
        contactsProxy?.bindSearchView(
            this,
            findViewById<FrameLayout>(R.id.searchContainer),
            findViewById<SkinCompactRecyclerView>(R.id.resultView),
            { _, ids ->
                callHistoryAdapter.updateUsers(ids, true)
                updateInviteBtn()
            },
            { _, ids ->
                callHistoryAdapter.updateUsers(ids, false)
                updateInviteBtn()
            },
            {
                callHistoryViewModel.outCallInvitee.value?.any { phone ->
                    PhoneNumberUtils.removeCountryCode(phone.mobile) == it
                } ?: false
            },
            {
                callHistoryViewModel.getCallHistoryWithOutIdbyKeyWord(it)
            }
        )
    }

    private fun addClick(
        style: SpannableString,
        startIndexInvite: Int,
        length: Int,
        click: () -> Unit
    ) {
        // The span covers start up to start plus length, with the end excluded.
        // EXCLUSIVE_EXCLUSIVE means text typed at either edge does not take on the link.
        style.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Quick repeated taps are dropped, so a double tap does not open the target screen
                // twice.
                if (ToolsUtil.isFastDoubleClick()) {
                    return
                }
                click.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Each linked part is drawn sky blue and underlined, whatever the surrounding text
                // colour is.
                ds.color = resources.getColor(R.color.gnet_sky_blue)
                ds.isUnderlineText = true
            }
        }, startIndexInvite, startIndexInvite + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.gnet_call_history_close).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.gnet_user_call_contacts).setOnClickListener {
            openContacts()
        }
        // The no-double-click listener stops the dial screen from being started twice by a fast
        // double tap.
        findViewById<ImageView>(R.id.gnet_user_call_history_dail).setNoDoubleClickListener {
            val intent = Intent(this, CallActivity::class.java)
            startActivityForResult(intent, callReqCode)
        }
        findViewById<TextView>(R.id.gnet_user_call_history_call_action).setOnClickListener {
            callInvitee()
        }
        // Sets the initial count before any data arrives, which usually shows 0 against the limit.
        updateInviteBtn()
    }

    /**
     * Builds the "selected/limit" text from the same source that the limit check uses. For
     * example, 2 selected with a limit of 5 gives "2/5", which is placed into the call button's
     * string.
     */
    private fun updateInviteBtn() {
        var countStr = ""
        if (TangSdkApp.getModules().contactsEnable()) {
            val usCount = contactsProxy?.getSelectedData()?.size ?: 0
            countStr = "$usCount/${callHistoryViewModel.getCurrOutCallLimit()}"
        } else {
            countStr = "${callHistoryAdapter.getCallItems().size}/${callHistoryViewModel.getCurrOutCallLimit()}"
        }
        findViewById<TextView>(R.id.gnet_user_call_history_call_action).text = resources.getString(R.string.gnet_call_instant, countStr)
    }

    private fun openContacts() {
        // ids collects selected contacts that have a positive user id. no collects the mobiles of
        // existing out-call invitees, so the picker can treat them as already taken.
        val ids = mutableListOf<Long>()
        val no = ArrayList<String?>()
        callHistoryViewModel.outCallInvitee.value?.forEach {
            it.mobile?.let { mobile -> no.add(mobile) }
        }

        var needCount = 0
        contactsProxy?.getSelectedData()?.forEach {
            if (it.userIdPar > 0) {
                ids.add(it.userIdPar)
            } else {
                // Selected entries without a positive user id are phone-only picks that the picker
                // cannot show. They are counted here so they still use up part of the limit.
                needCount++
            }
        }
        // The picker may only add up to the remaining slots. For example, a limit of 5 with 2
        // phone-only picks gives a maximum of 3.
        contactsProxy?.updateMaxLimit(callHistoryViewModel.getCurrOutCallLimit() - needCount)
        contactsProxy?.openContacts(this, ids.toLongArray(), no.toTypedArray()) { users ->
            val oldUsers = contactsProxy?.getSelectedData()
            // The result is merged with the old selection rather than replacing it. Picked users
            // missing from the returned list are removed, and phone-only entries are left
            // untouched.
            oldUsers?.filter { it.userIdPar > 0 }?.forEach { user ->
                if (users?.any { item -> item.userIdPar == user.userIdPar } != true) {
                    contactsProxy.removeInvite(user) {
                        updateInviteBtn()
                    }
                    callHistoryAdapter.updateUsers(user, false)
                }
            }
            // Returned users that were not picked before are added to the proxy and marked in the
            // list.
            users?.forEach { item ->
                if (oldUsers?.any { it.userIdPar == item.userIdPar } == false) {
                    contactsProxy.addInvitee(item) {
                        updateInviteBtn()
                    }
                    callHistoryAdapter.updateUsers(item, true)
                }
            }
        }
    }


    override fun dataObserver() {
        // 监听用户是否退出页面
        callHistoryViewModel.quitResult.observe(this) {
            finish()
        }

        // Any false value finishes the page.
        callHistoryViewModel.selfHostResult.observe(this) {
            if(!it){
                finish()
            }
        }

        callHistoryViewModel.callHistoryResult.observe(this) {
            // An empty result shows the empty layout in place of the list section, and the adapter
            // is still given the empty list.
            if (it.isEmpty()) {
                findViewById<View>(R.id.emptyLayout).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.guessLayout).visibility = GONE
            } else {
                findViewById<View>(R.id.emptyLayout).visibility = GONE
                findViewById<LinearLayout>(R.id.guessLayout).visibility = VISIBLE
            }
            callHistoryAdapter.setUsers(it)
        }

        callHistoryViewModel.outCallInvitee.observe(this) {
            // Whenever the out-call invitees change, the picker's limit is set back to the full
            // limit, without the phone-only deduction made in openContacts.
            contactsProxy?.updateMaxLimit(callHistoryViewModel.getCurrOutCallLimit())
            updateInviteBtn()
        }
    }

    override fun showToast(strRes: Int) {
        val str = getString(strRes)
        showToast(str)
    }

    override fun showToast(msg: String) {
        // Every string toast, including those from the limit check and callInvitee, goes through
        // QsToast.showLastShort.
        QsToast.showLastShort(this, msg)
    }


    override fun initData() {
        // The out-call list is always loaded, because the search check and openContacts read
        // outCallInvitee. The list source then depends on whether contacts are enabled.
        callHistoryViewModel.getOutCallList()

        if (TangSdkApp.getModules().contactsEnable()) {
            callHistoryViewModel.getRecommendList()
        } else {
            callHistoryViewModel.getCallHistoryList()
        }

    }

    override fun onResume() {
        super.onResume()
        // Refreshes the count each time the activity comes back to the foreground.
        updateInviteBtn()
    }

    private fun callInvitee() {
        var inviteeList =
            if (TangSdkApp.getModules().contactsEnable()) {
                contactsProxy?.getSelectedData()
            } else {
                callHistoryAdapter.getCallItems()
            }
        if (inviteeList.isNullOrEmpty()) {
            showToast(getString(R.string.gnet_user_invitee_empty))
            return
        }
        // Invitees with a null or empty mobile cannot be dialled, so the host is warned about them
        // before continuing.
        val mobileNulList = inviteeList.filter { it.mobile.isNullOrEmpty() }.toMutableList()
        if (mobileNulList.size > 0) {
            val phoneBuffer = StringBuffer()
            // With more than three such invitees, only the first three names are quoted and joined
            // with "、", and the total count is shown as well. For example, 5 entries give
            // "\"A\"、\"B\"、\"C\"" plus 5. With three or fewer, every name is listed.
            val phoneTip = if(mobileNulList.size > 3){
                mobileNulList.subList(0, 3).map {
                    if (phoneBuffer.isNotEmpty()) {
                        phoneBuffer.append("、")
                    }
                    phoneBuffer.append("\"${it.name}\"")
                }
                resources.getString(
                    R.string.gnet_invitee_no_mobile_tip,
                    mobileNulList.size,
                    phoneBuffer.toString()
                )
            }else{
                mobileNulList.map {
                    if (phoneBuffer.isNotEmpty()) {
                        phoneBuffer.append("、")
                    }
                    phoneBuffer.append("\"${it.name}\"")
                }
                resources.getString(
                    R.string.gnet_invitee_no_mobile_tip2,
                    phoneBuffer
                )
            }
            val selectInvitee = inviteeList
            // The dialog cannot be closed with the back key or by touching outside, so the host
            // must press the confirm button.
            GNetPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false).asConfirm(
                "",
                phoneTip,
                "",
                getString(R.string.gnet_alert_dialog_sure),
                {
                    // The next screen opens only if at least one invitee has a mobile. If all lack
                    // one, the dialog simply closes and the page stays open. The whole list is
                    // passed on, including the entries without a mobile.
                    if (mobileNulList.size != selectInvitee?.size) {
                        // 跳转到未入会
                        UserUnJoinActivity.start(this@UserCallHistoryActivity, selectInvitee)
                        finish()
                    }
                },
                null,
                true
            )?.show()
        } else {
            // 跳转到未入会
            UserUnJoinActivity.start(this, inviteeList)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == callReqCode) {
            // The dial screen returns the number in the "PhoneNum" extra. A missing or empty
            // number leaves this page open.
            val phoneNum = data?.getStringExtra("PhoneNum")
            if(!phoneNum.isNullOrEmpty()){
                UserUnJoinActivity.start(this, phoneNum)
                finish()
            }
        }
    }

    override fun finish() {
        // Hiding the keyboard and unbinding the search view happen before super.finish, so every
        // exit path, including the view-model observers, releases the search binding.
        KeyboardUtils.hideSoftInput(findViewById<FrameLayout>(R.id.searchContainer))
        contactsProxy?.unBindSearchView()
        super.finish()
    }

    override fun enableImmersionBar(): Boolean {
        return true
    }
}
