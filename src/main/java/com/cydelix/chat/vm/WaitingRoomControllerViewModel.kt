/*
 * Bridges the shared waiting-room and meeting services to LiveData for the UI: it exposes quit
 * reasons as text, the user's own waiting-room status and the controller list. Both services come
 * from ServiceManager.serviceMap, so other holders of the map see the same instances. The view
 * model registers as a listener when built and unregisters in onCleared. Callbacks use postValue,
 * which may be called from any thread.
 */
package com.cydelix.chat.vm

import androidx.lifecycle.MutableLiveData
import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.cydelix.meeting.waiting.WaitingRoomService
import com.cydelix.meeting.waiting.WaitingRoomServiceListener
import com.cydelix.service.MeetingService
import com.cydelix.service.ServiceManager
import com.cydelix.service.WaitingRoomChatService
import com.cydelix.service.bean.GNetUser
import com.tang.meetingsdk.QuitReason

/**
 * 等候室控制者(controller)的ViewModel
 */
class WaitingRoomControllerViewModel : BaseViewModel(), WaitingRoomServiceListener,
    WaitingRoomChatService.ChatServiceCallBack, MeetingService.MeetingServiceCallBack {

    /**
     * Gets the service from the map, or creates it by reflection and stores it there first;
     * newInstance needs a public no-argument constructor.
     */
    private val waitingRoomService by lazy {
        if (ServiceManager.serviceMap[WaitingRoomService::class.java] == null) {
            ServiceManager.serviceMap[WaitingRoomService::class.java] =
                WaitingRoomService::class.java.newInstance()
        }
        ServiceManager.serviceMap[WaitingRoomService::class.java] as WaitingRoomService
    }

    private val meetingService by lazy {
        if (ServiceManager.serviceMap[MeetingService::class.java] == null) {
            ServiceManager.serviceMap[MeetingService::class.java] =
                MeetingService::class.java.newInstance()
        }
        ServiceManager.serviceMap[MeetingService::class.java] as MeetingService
    }

    /**
     * 控制者列表数据更新
     */
    var userListData = MutableLiveData<List<GNetUser>>()

    /**
     * 更新自己的状态
     */
    var inWaitingRoom = MutableLiveData(true)

    /**
     * 退出结果更新
     */
    var quitResult = MutableLiveData<String>()

    /**
     * Reading both lazy properties here creates or fetches the services as soon as the view model
     * is built.
     */
    init {
        waitingRoomService.addWaitingRoomServiceListener(this)
        meetingService.addMeetingCallback(this)
    }

    override fun onQuit(reason: QuitReason?) {
        // A null reason posts null, not the string "null".
        quitResult.postValue(reason?.toString())
    }

    override fun onSelfStatusInWaitingRoom(inWaitingRoom: Boolean) {
        this.inWaitingRoom.postValue(inWaitingRoom)
    }

    /**
     * The flag itself is ignored; the list is always re-read from the service.
     */
    override fun onControllerIsInMeeting(inMeeting: Boolean) {
        userListData.postValue(waitingRoomService.controllerList)
    }

    /**
     * Asks the service to check controller presence again after a reconnect.
     */
    override fun onReConnected() {
        waitingRoomService.checkControllerIsInMeeting()
    }


    /**
     * Writes to the shared service, so the choice outlives this view model.
     */
    fun setDefaultController(user: GNetUser) {
        waitingRoomService.defaultController = user
    }

    fun getDefaultController(): GNetUser? {
        return waitingRoomService.defaultController
    }

    /**
     * 获取控制者列表，去更新成员列表
     */
    fun initControllerList() {
        userListData.postValue(waitingRoomService.controllerList)
    }

    /**
     * Unregistering stops the services from holding and calling a cleared view model.
     */
    override fun onCleared() {
        //反注册
        waitingRoomService.removeWaitingRoomServiceListener(this)
        meetingService.removeMeetingCallback(this)
        super.onCleared()
    }
}
