package com.cydelix.meeting.waiting.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.cydelix.meeting.waiting.WaitingData
import com.cydelix.meeting.waiting.WaitingRoomService
import com.cydelix.meeting.waiting.WaitingRoomServiceListener
import com.cydelix.service.ServiceManager
import com.cydelix.service.WaitingRoomChatService
import com.cydelix.service.bean.GNetUser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WaitingListViewModel : BaseViewModel(), WaitingRoomServiceListener,
    WaitingRoomChatService.ChatServiceCallBack {
    var userListData: MutableLiveData<List<WaitingData>> = MutableLiveData()

    var totalUnReadCount:MutableLiveData<Int> = MutableLiveData()

    var privateUnReadChangedData:MutableLiveData<WaitingData> = MutableLiveData()

    var canShowData = MutableLiveData<Boolean>(true)

    // Looks up the shared service instance, creating and registering it on first use
    private val waitingRoomService: WaitingRoomService by lazy {
        // Only one instance is kept in ServiceManager.serviceMap, so every view model shares the
        // same service and its listener list.
        if (ServiceManager.serviceMap[WaitingRoomService::class.java] == null) {
            ServiceManager.serviceMap[WaitingRoomService::class.java] =
                WaitingRoomService::class.java.newInstance()
        }
        ServiceManager.serviceMap[WaitingRoomService::class.java] as WaitingRoomService
    }

    private val waitingRoomChatService: WaitingRoomChatService by lazy {
        if (ServiceManager.serviceMap[WaitingRoomChatService::class.java] == null) {
            ServiceManager.serviceMap[WaitingRoomChatService::class.java] =
                WaitingRoomChatService::class.java.newInstance()
        }
        ServiceManager.serviceMap[WaitingRoomChatService::class.java] as WaitingRoomChatService
    }

    override fun onCleared() {
        waitingRoomService.removeWaitingRoomServiceListener(this)
        waitingRoomChatService.removeChatCallback(this)
        super.onCleared()
    }

    /**
     * Registration here is undone in onCleared, so the shared services stop calling this view
     * model once it is cleared.
     */
    init {
        waitingRoomService.addWaitingRoomServiceListener(this)
        waitingRoomChatService.addChatCallback(this)
    }

    override fun onCanShowWR(canShow: Boolean) {
        canShowData.postValue(canShow)
    }

    /**
     * Only closing the room hides it; opening it does not set canShowData back to true.
     */
    override fun onSetWRStatusChanged(isOpen: Boolean, userId: Long) {
        if (!isOpen) {
            canShowData.postValue(isOpen)
        }
    }

    /**
     * The full list is re-read from the service rather than applying the delta passed in.
     */
    override fun onWRUsersAdded(userList: List<GNetUser>) {
        userListData.postValue(waitingRoomService.waitingList)
    }

    override fun onWRUsersRemoved(userList: List<GNetUser>) {
        userListData.postValue(waitingRoomService.waitingList)
    }

    override fun onWRListInited(waitingList: List<WaitingData>) {
        userListData.postValue(waitingRoomService.waitingList)
    }

    override fun onWRTotalPublicUnReadChanged(count: Long) {
        // The Long count is narrowed with toInt, so values above Int.MAX_VALUE wrap.
        totalUnReadCount.postValue(count.toInt())
    }

    /**
     * Matches the session id against userId as text, changes the item in the current list in
     * place, and posts every match.
     */
    override fun onWRPrivateUnReadChanged(sessionId: String, count: Long) {
        userListData.value?.forEach {
            if (it.userId.toString() == sessionId) {
                it.unReadCount = count.toInt()
                privateUnReadChangedData.postValue(it)
            }
        }
    }

    fun initWaitingUsers() {
        // Runs on IO and fills each user's unread count before posting, so the first list
        // observers see already has counts.
        viewModelScope.launch(Dispatchers.IO){
            waitingRoomService.waitingList.forEach {
                it.unReadCount = waitingRoomChatService.getUnReadWRPrivateMsgCount(it.userId.toString()).toInt()
            }

            userListData.postValue(waitingRoomService.waitingList)
        }
    }

    fun moveUserOut(userId: Long) {
        waitingRoomService.removeUserFromWaitingRoom(listOf(userId))
    }

    fun moveAllUsersOut(userIds: List<Long>) {
        waitingRoomService.removeUserFromWaitingRoom(userIds)
    }

    fun accessUserJoin(userId: Long) {
        waitingRoomService.admitWaitingRoomUserToMeeting(listOf(userId))
    }

    fun accessAllUsersJoin(userIds: List<Long>) {
        waitingRoomService.admitWaitingRoomUserToMeeting(userIds)
    }
}
