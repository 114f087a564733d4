/*
 * Bridges the meeting app's contacts interface to ContactManager, converting between ContactInfo
 * and MeetingInviteeInfoResp.MeetingInvitee in both directions. initAfterLogin sets up
 * ContactManager with the account server and session headers from SDKProxyManager.loginInfo, and
 * routes its logging into LogUtil. The other calls forward to ContactManager and map what it
 * returns through the two conversion functions. The search widget, getSelectedData, addInvitee and
 * removeInvite all use the selection and search view state that ContactManager keeps.
 */
package com.sellelor.onemeeting.proxy

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.common.baselib.util.LogUtil
import com.sellelor.contact.ContactManager
import com.sellelor.contact.bean.response.ContactInfo
import com.sellelor.contact.logger.CTLogger
import com.sellelor.contact.view.search.ISearchProxy
import com.sellelor.onemeeting.SDKProxyManager
import com.cydelix.modules.contacts.IContactsProxy
import com.cydelix.net.http.resp.bean.MeetingInviteeInfoResp

class ContactsProxy : IContactsProxy<ContactInfo> {

    override fun initAfterLogin(context: Context) {
        val loginInfo = SDKProxyManager.loginInfo
        // With no login info, ContactManager is not initialized, but the logger below is still
        // installed.
        if (loginInfo != null) {
            with(loginInfo) {
                val headers = mapOf(
                    "User-Id" to userId,
                    "Site-Id" to siteId,
                    "Session-Id" to sessionId
                )
                // A null account server is passed as an empty string, so init always receives a
                // non-null server value.
                ContactManager.init(context, accountserver ?: "", headers)
            }
        }
        // Every log level goes through convert on the tag before reaching the matching LogUtil
        // level; messages are passed on unchanged, nulls included.
        ContactManager.logger = object : CTLogger {
            override fun w(tag: String, message: String?) {
                LogUtil.w(convert(tag), message)
            }

            override fun i(tag: String, message: String?) {
                LogUtil.i(convert(tag), message)
            }

            override fun d(tag: String, message: String?) {
                LogUtil.d(convert(tag), message)
            }

            override fun e(tag: String, message: String?) {
                LogUtil.e(convert(tag), message)
            }
        }
    }

    override fun logout() {
        ContactManager.logout()
    }

    override fun updateMaxLimit(maxLimit: Int) {
        ContactManager.setMaxLimit(maxLimit)
    }

    override fun openContacts(context: Context, selectedIds: LongArray, disableMobiles: Array<String?>, pickComplete: (MutableList<MeetingInviteeInfoResp.MeetingInvitee>?) -> Unit) {
        // pickComplete always gets a new non-null list, which is empty when nothing was picked.
        ContactManager.openContacts(context, selectedIds, disableMobiles) {
            val data = arrayListOf<MeetingInviteeInfoResp.MeetingInvitee>()
            it.forEach { item ->
                data.add(convertToMeetingInvitee(item))
            }
            pickComplete(data)
        }
    }

    override fun bindSearchView(
        activity: Activity,
        container: FrameLayout,
        resultView: RecyclerView,
        onAdded: (MutableList<MeetingInviteeInfoResp.MeetingInvitee?>, MeetingInviteeInfoResp.MeetingInvitee) -> Unit,
        onRemoved: (MutableList<MeetingInviteeInfoResp.MeetingInvitee?>, MeetingInviteeInfoResp.MeetingInvitee) -> Unit,
        isDisableKeyProxy: (String?) -> Boolean,
        searchProxy: (String?) -> MutableList<MeetingInviteeInfoResp.MeetingInvitee?>
    ) {
        // The add and remove callbacks convert both the whole current list and the changed item;
        // toMutableList gives the caller its own mutable copy.
        ContactManager.bindSearchWidget(activity, container, resultView, { result, item ->
            convertToMeetingInvitee(result, item) { tmmpResult, tmpItem ->
                onAdded(tmmpResult.toMutableList(), tmpItem)
            }
        }, { result, item ->
            convertToMeetingInvitee(result, item) { tmmpResult, tmpItem ->
                onRemoved(tmmpResult.toMutableList(), tmpItem)
            }
        }, object : ISearchProxy {

            override fun isDisableMobile(mobile: String): Boolean {
                return isDisableKeyProxy(mobile)
            }

            // Null search hits are dropped; each remaining hit carries only the id, mobile and
            // name that convertToContact keeps.
            override fun search(keyword: String): List<ContactInfo> {
                val data = arrayListOf<ContactInfo>()
                searchProxy(keyword).filterNotNull().forEach {
                    data.add(convertToContact(it))
                }
                return data
            }
        })
    }

    override fun unBindSearchView() {
        ContactManager.unBindSearchView()
    }

    /**
     * Builds a fresh list on each call, so addInvitee's size check reflects the selection at that
     * moment.
     */
    override fun getSelectedData(): List<MeetingInviteeInfoResp.MeetingInvitee> {
        val data = arrayListOf<MeetingInviteeInfoResp.MeetingInvitee>()
        ContactManager.getSelectedData().forEach {
            data.add(convertToMeetingInvitee(it))
        }
        return data
    }

    override fun getAvatarPath(userId: Long, complete: (String) -> Unit) {
        ContactManager.getContactById(userId) {
            // A missing contact or a null avatar path yields an empty string, never null.
            complete(it?.avatarPath ?: "")
        }
    }

    override fun getAvatarPath(mobile: String, complete: (String) -> Unit) {
        // An empty country code is passed, so the lookup goes by mobile alone.
        ContactManager.getContactByMobile("", mobile) {
            complete(it?.avatarPath ?: "")
        }
    }

    override fun matchUserByMobile(countryCode: String, mobile: String, complete: (MeetingInviteeInfoResp.MeetingInvitee?) -> Unit) {
        ContactManager.getContactByMobile(countryCode, mobile) {
            // complete gets null when no contact matches.
            complete(it?.let { contact -> convertToMeetingInvitee(contact) })
        }
    }

    override fun getRecommendList(result: (MutableList<MeetingInviteeInfoResp.MeetingInvitee>?) -> Unit) {
        ContactManager.getRecommendData {
            // result always gets a non-null list here, although its type allows null.
            result(it.map { contactInfo ->
                convertToMeetingInvitee(contactInfo)
            }.toMutableList())
        }
    }

    override fun addInvitee(invitee: MeetingInviteeInfoResp.MeetingInvitee, complete: () -> Unit) {
        // A positive userIdPar prefers the stored contact and falls back to the converted invitee
        // when the lookup finds none. The invitee is added only below the limit. For example, with
        // a limit of 10 and 10 already selected, nothing is added, yet complete still runs.
        if (invitee.userIdPar > 0L) {
            ContactManager.getContactById(invitee.userIdPar) {
                val contact = it ?: convertToContact(invitee)
                if (getSelectedData().size < ContactManager.getMaxLimit()) {
                    ContactManager.updateSearchViewData(contact, true)
                }
                complete()
            }
        } else {
            val contact = convertToContact(invitee)
            if (getSelectedData().size < ContactManager.getMaxLimit()) {
                ContactManager.updateSearchViewData(contact, true)
            }
            complete()
        }
    }

    /**
     * Removal has no limit check; a missing stored contact falls back to the converted invitee,
     * and complete runs on both paths.
     */
    override fun removeInvite(invitee: MeetingInviteeInfoResp.MeetingInvitee, complete: () -> Unit) {
        if (invitee.userIdPar > 0L) {
            ContactManager.getContactById(invitee.userIdPar) {
                val contact = it ?: convertToContact(invitee)
                ContactManager.updateSearchViewData(contact, false)
                complete()
            }
        } else {
            val contact = convertToContact(invitee)
            ContactManager.updateSearchViewData(contact, false)
            complete()
        }
    }

    /**
     * Only display name, mobile, org name, email, avatar and user id are copied; other invitee
     * fields keep their defaults.
     */
    override fun convertToMeetingInvitee(item: ContactInfo): MeetingInviteeInfoResp.MeetingInvitee {
        val invite = MeetingInviteeInfoResp.MeetingInvitee()
        with(invite) {
            name = item.display_name
            mobile = item.mobile
            department = item.org_name
            email = item.email
            imagePath = item.avatar
            userIdPar = item.user_id
        }
        return invite
    }

    /**
     * The display name falls back to the mobile, then to an empty string. For example, name null
     * and mobile "5550100" gives display_name "5550100". Email, department and avatar are not
     * carried over.
     */
    override fun convertToContact(item: MeetingInviteeInfoResp.MeetingInvitee): ContactInfo {
        val contact = ContactInfo(item.userIdPar)
        with(contact) {
            mobile = item.mobile ?: ""
            display_name = item.name ?: item.mobile ?: ""
        }
        return contact
    }

    /**
     * Used only by bindSearchView's add and remove callbacks to convert the list and the changed
     * item together.
     */
    private fun convertToMeetingInvitee(data: List<ContactInfo>, item: ContactInfo, result: (List<MeetingInviteeInfoResp.MeetingInvitee>, MeetingInviteeInfoResp.MeetingInvitee) -> Unit) {
        val list = data.map { convertToMeetingInvitee(it) }
        result(list, convertToMeetingInvitee(item))
    }
}
