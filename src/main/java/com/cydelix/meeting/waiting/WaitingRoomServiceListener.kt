/*
 * Callback interface for waiting-room and controller-connection events; every method has an empty
 * default body, so implementers override only the events they need.
 */
package com.cydelix.meeting.waiting

import com.cydelix.service.bean.GNetUser

interface WaitingRoomServiceListener {
    //会议中控数据连接成功
    fun onReConnected() {}

    //会议中控数据连接断开
    fun onDisConnected() {}

    fun onCanShowWR(canShow:Boolean){}

    fun onSelfStatusInWaitingRoom(inWaitingRoom: Boolean) {}

    fun onControllerIsInMeeting(inMeeting:Boolean) {}

    fun onQueryWRStatus(isOpen: Boolean){}

    fun onSetWRStatusChanged(isOpen: Boolean,userId: Long) { }

    fun onWRUsersAdded(userList: List<GNetUser>){}

    fun onWRUsersRemoved(userList: List<GNetUser>) { }

    fun onWRListInited(waitingList: List<WaitingData>){}


}
