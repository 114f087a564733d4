/*
 * Builds the data for an outbound-call screen: a list of people being called right now, and a
 * short list of suggested people to call. The outbound list joins online phone users with unjoined
 * invitees still in the CALLING state. Each part is kept in meetingInviteResult and posted
 * together to outCallInvitee. Suggestions merge the stored call history with recommendResult, drop
 * anyone already being called or already in the meeting, sort by name and post at most 10 to
 * callHistoryResult. The storage and service callbacks registered in init feed both lists and are
 * removed in onCleared.
 */
package com.cydelix.user.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cydelix.TangSdkApp
import com.cydelix.common.utils.PhoneNumberUtils
import com.cydelix.net.http.resp.bean.MeetingInviteeInfoResp.MeetingInvitee
import com.cydelix.service.ConfigService
import com.cydelix.service.InviteService
import com.cydelix.service.ServiceManager
import com.cydelix.service.base.IInviteService
import com.cydelix.service.bean.CallingState
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.util.UserInviteStorage
import com.cydelix.user.bean.MeetingInviteResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 历史呼叫记录的ViewModel
 */
class CallHistoryViewModel : BaseUserViewModel(), UserInviteStorage.InviteStorageCallback,
    IInviteService.InviteeServiceCallBack {

    /**
     * Looks up the shared InviteService in ServiceManager.serviceMap and creates one by reflection
     * if none is registered, so the instance stored there is the one used from then on.
     */
    private val mInviteService: InviteService by lazy {
        // 服务未注册时先创建并放入服务表
        if (ServiceManager.serviceMap[InviteService::class.java] == null) {
            ServiceManager.serviceMap[InviteService::class.java] = InviteService::class.java.newInstance()
        }
        ServiceManager.serviceMap[InviteService::class.java] as InviteService
    }

    val callHistoryResult = MutableLiveData<List<MeetingInvitee>>()
    val meetingInviteResult = MeetingInviteResult()

    // 用户端呼叫推荐名单的数据
    val recommendResult = mutableListOf<MeetingInvitee>()

    val outCallInvitee = MutableLiveData<List<MeetingInvitee>>()

    /**
     * The storage gets the current user's umsUserId before this object is added as its callback.
     */
    init {
        UserInviteStorage.setUmsUserId(mUserService.getSelf().umsUserId)
        UserInviteStorage.addStorageCallback(this)
        mInviteService.addInviteeServiceCallBack(this)
    }

    override fun onInviteeNamesChanged(inviteeList: List<MeetingInvitee>) {
        super.onInviteeNamesChanged(inviteeList)
    }

    /**
     * Runs the same merge and filter steps as getCallHistoryList, but on the list the storage
     * passes in rather than on the service's history.
     */
    override fun onInviteStorageChanged(inviteeList: List<MeetingInvitee>) {
        // 如果被邀请人已经在会中会在这里被过滤掉
        filterCallHistory(appendRecommendList(inviteeList))
    }

    /**
     * Each callback replaces only one half of meetingInviteResult, and the rebuild reuses the
     * other half from the last update.
     */
    override fun onUserListChanged(users: List<GNetUser>) {
        meetingInviteResult.phoneUsers = users.filter { it.isPhoneUser }
        updateOutCallList()
    }

    override fun onInviteeUnJoinChanged(inviteeList: List<MeetingInvitee>) {
        meetingInviteResult.unJoined = inviteeList.filter { it.callState == CallingState.CALLING }
        updateOutCallList()
    }

    /**
     * @Description: 更新呼出成员列表
     */
    private fun updateOutCallList() {
        // Phone users are copied into new MeetingInvitee objects with the country code removed
        // from the mobile number. Unjoined invitees are added as they are, with no check for
        // duplicates between the two sources.
        val outList = ArrayList<MeetingInvitee>()
        meetingInviteResult.phoneUsers?.forEach {
            val invitee = MeetingInvitee()
            invitee.name = it.userName
            invitee.mobile = PhoneNumberUtils.removeCountryCode(it.mobile)
            invitee.userIdPar = it.userId
            invitee.email = it.email
            invitee.department = it.department
            invitee.callState = it.callState
            outList.add(invitee)
        }
        meetingInviteResult.unJoined?.forEach {
            outList.add(it)
        }
        outCallInvitee.postValue(outList)
    }

    fun getOutCallList() {
        meetingInviteResult.phoneUsers = mUserService.getOnLineUsers().filter { 
            it.isPhoneUser
        }
        meetingInviteResult.unJoined = mInviteService.getUnJoinList().filter { 
            it.callState == CallingState.CALLING 
        }
        updateOutCallList()
    }

    /**
     * The result is the remaining capacity capped at 30. A limit of 50 with 12 being called gives
     * 30. A limit of 10 with 12 being called gives -2.
     */
    fun getCurrOutCallLimit(): Int {
        val outCallLimit = ConfigService.getOutCallLimit()
        val currCallCount = outCallInvitee.value?.size ?: 0
        val avaliableOutCall = outCallLimit - currCallCount
        return if (avaliableOutCall > 30) {
            30
        } else {
            avaliableOutCall
        }
    }

    /**
     * 获取呼叫名单的推荐名单列表
     */
    fun getRecommendList() {
        // Results are appended to recommendResult without clearing it first. The history list is
        // refreshed only after they arrive.
        TangSdkApp.getModules().contacts()?.getRecommendList { recommendResult ->
            this.recommendResult.addAll(recommendResult ?: emptyList())
            getCallHistoryList()
        }
    }

    /**
     * 将本地的邀请记录和推荐名单进行合并去重
     */
    private fun appendRecommendList(inviteeList: List<MeetingInvitee>): List<MeetingInvitee> {
        val allInviteeList = inviteeList.toMutableList()
        // A recommendation is added only when no entry yet has the same userIdPar, so history
        // entries win. Repeated recommendations are also dropped, because added entries take part
        // in the search.
        recommendResult.forEach { recommend ->
            allInviteeList.find { it.userIdPar == recommend.userIdPar } ?: allInviteeList.add(recommend)
        }
        // 过滤掉已在呼出列表中的成员
        val result = allInviteeList.filter {
            // An entry is dropped when an out-call entry has the same non-zero userIdPar or an
            // equal mobile. Two null mobiles also count as equal.
            val listValue = outCallInvitee.value
            listValue == null || !listValue.any { invitee -> 
                (invitee.userIdPar != 0L && invitee.userIdPar == it.userIdPar) || invitee.mobile == it.mobile
            }
        }
        return result
    }

    /**
     * 根据搜索关键字获得匹配的点对点呼叫记录（不包括有ID的联系人）
     */
    fun getCallHistoryWithOutIdbyKeyWord(keyword: String?): MutableList<MeetingInvitee?> {
        // A null or empty keyword returns an empty list, not every record. Matching is a
        // case-sensitive substring test on records whose userIdPar is 0.
        if (keyword.isNullOrEmpty()) return mutableListOf()
        val filterList = mInviteService.getOutCallHistory().filterNotNull().filter {
            it.userIdPar == 0L &&
                    (it.mobile?.contains(keyword) == true
                            || it.name?.contains(keyword) == true
                            || it.email?.contains(keyword) == true)
        }
        return filterList.toMutableList<MeetingInvitee?>()
    }

    /**
     * 获得除已在会中的成员外的呼出记录列表
     */
    fun getCallHistoryList() {
        filterCallHistory(appendRecommendList(mInviteService.getOutCallHistory().filterNotNull()))
    }

    /**
     * 过滤已在会中的人，排序后取前10个人
     */
    private fun filterCallHistory(callList: List<MeetingInvitee>) {
        // The online users are copied on the launching dispatcher before filtering and sorting
        // move to IO. compareValues puts entries with null names first, and take(10) is applied
        // after sorting.
        viewModelScope.launch {
            val onLineList = mutableListOf<GNetUser>()
            onLineList.addAll(mUserService.getOnLineUsers())
            val result = withContext(Dispatchers.IO) {
                callList.filter {
                    !mInviteService.isInviteeInMeeting(it, onLineList)
                }.sortedWith(Comparator { o1, o2 ->
                    // 按名称排序
                    compareValues(o1.name, o2.name)
                })
                .take(10)
            }
            callHistoryResult.postValue(result)
        }
    }

    /**
     * Removes both callbacks registered in init.
     */
    override fun onCleared() {
        super.onCleared()
        UserInviteStorage.removeStorageCallback(this)
        mInviteService.removeInviteeServiceCallBack(this)
    }
}
