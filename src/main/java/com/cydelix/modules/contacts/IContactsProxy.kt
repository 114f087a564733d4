/*
 * Declares what a contacts implementation must provide. It works on its own contact type T and
 * exchanges data with callers as MeetingInvitee values. Most results come back through callbacks;
 * getSelectedData and the two converters return directly. The converters map between T and
 * MeetingInvitee in both directions. Search binding receives the caller's search, disable-check
 * and add/remove hooks, and is paired with unBindSearchView.
 */
package com.cydelix.modules.contacts

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.cydelix.net.http.resp.bean.MeetingInviteeInfoResp

interface IContactsProxy<T> {
    fun initAfterLogin(context: Context)
    /**
     * Both overloads hand the avatar path to complete, one keyed by user id and the other by
     * mobile.
     */
    fun getAvatarPath(userId: Long, complete: (path: String) -> Unit)
    fun getAvatarPath(mobile: String, complete: (path: String) -> Unit)

    /**
     * The invitee passed to complete is nullable, so callers must handle the no-match case.
     */
    fun matchUserByMobile(
        countryCode: String,
        mobile: String,
        complete: (value: MeetingInviteeInfoResp.MeetingInvitee?) -> Unit
    )

    fun getRecommendList(result: (MutableList<MeetingInviteeInfoResp.MeetingInvitee>?) -> Unit)

    /**
     * pickComplete may receive null rather than a list.
     */
    fun openContacts(
        context: Context,
        selectedIds: LongArray,
        disableMobiles: Array<String?>,
        pickComplete: (MutableList<MeetingInviteeInfoResp.MeetingInvitee>?) -> Unit
    )

    fun getSelectedData(): List<MeetingInviteeInfoResp.MeetingInvitee>?

    fun updateMaxLimit(maxLimit: Int)
    /**
     * complete defaults to an empty lambda, so callers may omit it; removeInvite follows the same
     * rule.
     */
    fun addInvitee(invitee: MeetingInviteeInfoResp.MeetingInvitee, complete: () -> Unit = {})

    fun removeInvite(invitee: MeetingInviteeInfoResp.MeetingInvitee, complete: () -> Unit = {})

    /**
     * T 转 invitee
     */
    fun convertToMeetingInvitee(item: T): MeetingInviteeInfoResp.MeetingInvitee

    /**
     * invitee 转 T
     */
    fun convertToContact(item: MeetingInviteeInfoResp.MeetingInvitee): T

    /**
     * 绑定搜索页
     */
    fun bindSearchView(
        activity: Activity,
        container: FrameLayout,
        resultView: RecyclerView,
        onAdded: (MutableList<MeetingInviteeInfoResp.MeetingInvitee?>, MeetingInviteeInfoResp.MeetingInvitee) -> Unit,
        onRemoved: (MutableList<MeetingInviteeInfoResp.MeetingInvitee?>, MeetingInviteeInfoResp.MeetingInvitee) -> Unit,
        isDisableKeyProxy: (String?) -> Boolean,
        searchProxy: (String?) -> MutableList<MeetingInviteeInfoResp.MeetingInvitee?>,
    )

    /**
     * 解绑搜索页
     */
    fun unBindSearchView()

    /**
     * 清理组件数据
     */
    fun logout()
}
