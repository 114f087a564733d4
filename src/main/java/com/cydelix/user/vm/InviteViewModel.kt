/*
 * Bridges the invite service to the UI. On creation it registers itself as the service's callback.
 * Each invitee-list callback becomes a posted value on unJoinListResult, and the callback is
 * removed in onCleared. Calls from the UI are forwarded to the service. doUserCall chooses between
 * calling and cancelling from the invitee's current state, and getCurrOutCallLimit works out how
 * many more outbound calls may be placed.
 */
package com.cydelix.user.vm

import androidx.lifecycle.MutableLiveData
import com.cydelix.net.http.resp.bean.MeetingInviteeInfoResp
import com.cydelix.service.ConfigService
import com.cydelix.service.InviteService
import com.cydelix.service.ServiceManager
import com.cydelix.service.base.IInviteService
import com.cydelix.service.bean.CallingState

class InviteViewModel : BaseUserViewModel(), IInviteService.InviteeServiceCallBack {

    /**
     * Read from ServiceManager.serviceMap, and created by reflection through its no-argument
     * constructor if absent, so every reader of the map shares one instance; the first access
     * happens in init.
     */
    private val mInviteService: InviteService by lazy {
        // create and register the service on first use
        if (ServiceManager.serviceMap[InviteService::class.java] == null) {
            ServiceManager.serviceMap[InviteService::class.java] = InviteService::class.java.newInstance()
        }
        ServiceManager.serviceMap[InviteService::class.java] as InviteService
    }
    val unJoinListResult = MutableLiveData<List<MeetingInviteeInfoResp.MeetingInvitee>>()

    init {
        // Registering here touches the lazy property, so the service exists from construction; the
        // matching removal in onCleared stops the service from calling back into a cleared view
        // model.
        mInviteService.addInviteeServiceCallBack(this)
    }

    override fun onInviteeUnJoinChanged(inviteeList: List<MeetingInviteeInfoResp.MeetingInvitee>) {
        // postValue can be called off the main thread; if several values are posted before the
        // main thread runs, only the latest is delivered.
        unJoinListResult.postValue(inviteeList)
    }

    /**
     * Name changes post the same full list, so observers re-render it exactly as for an un-joined
     * change.
     */
    override fun onInviteeNamesChanged(inviteeList: List<MeetingInviteeInfoResp.MeetingInvitee>) {
        unJoinListResult.postValue(inviteeList)
    }


    /**
     * Remaining outbound-call capacity is the configured limit minus online phone users minus
     * un-joined invitees still CALLING, capped at 30 but not floored at zero. Example: limit 50, 5
     * phone users and 3 calling gives 42, returned as 30; limit 6 with the same counts gives -2.
     */
    fun getCurrOutCallLimit(): Int {
        //total
        val allCount = ConfigService.getOutCallLimit()
        // online
        val onLine = mUserService.getOnLineUsers().filter { it.isPhoneUser }.size
        //calling
        val calling =
            mInviteService.getUnJoinList().filter { it.callState == CallingState.CALLING }.size
        //editLimit
        val editLimit = allCount - onLine - calling
        return if (editLimit > 30) 30 else editLimit
    }

    fun getUnJoinList() {
        val list = mInviteService.getUnJoinList()
        unJoinListResult.postValue(list)
    }

    fun callInvitee(mobile: String) {
        mInviteService.outCall(mobile)
    }

    private fun callInvitee(invite: MeetingInviteeInfoResp.MeetingInvitee) {
        mInviteService.outCalls(arrayListOf(invite))
    }

    fun callInvitees(invitees: List<MeetingInviteeInfoResp.MeetingInvitee>) {
        mInviteService.outCalls(invitees)
    }

    private fun cancelInvitee(invitee: MeetingInviteeInfoResp.MeetingInvitee) {
        mInviteService.cancelCalls(arrayListOf(invitee))
    }

    fun cancelInvitees(invitees: List<MeetingInviteeInfoResp.MeetingInvitee>) {
        mInviteService.cancelCalls(invitees)
    }

    /**
     * A null mobile does nothing; an invitee in CALLING is cancelled and any other state starts a
     * call, so one entry point serves both actions.
     */
    fun doUserCall(invite: MeetingInviteeInfoResp.MeetingInvitee) {
        invite.mobile?.let {
            if (invite.callState == CallingState.CALLING) {
                cancelInvitee(invite)
            } else {
                callInvitee(invite)
            }

        }
    }

    override fun onCleared() {
        super.onCleared()
        mInviteService.removeInviteeServiceCallBack(this)
    }

}
