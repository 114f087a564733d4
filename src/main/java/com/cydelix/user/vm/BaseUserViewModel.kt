/*
 * Bridges shared meeting and user services to LiveData for subclasses: on construction it
 * registers itself as a callback with both services, relays quit reasons and whether the new host
 * is the local user, and unregisters when cleared. Both services are fetched from ServiceManager's
 * shared map.
 */
package com.cydelix.user.vm

import androidx.lifecycle.MutableLiveData
import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.cydelix.service.MeetingService
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.service.bean.GNetUser
import com.tang.meetingsdk.QuitReason

open class BaseUserViewModel : BaseViewModel(), MeetingService.MeetingServiceCallBack, UserService.UserServiceCallBack {

    /**
     * On first access, creates the service through its no-argument constructor if the map has
     * none, then returns the map's instance so view models share it.
     */
    val mMeetingService: MeetingService by lazy {
        if (ServiceManager.serviceMap[MeetingService::class.java] == null) {
            ServiceManager.serviceMap[MeetingService::class.java] = MeetingService::class.java.newInstance()
        }
        ServiceManager.serviceMap[MeetingService::class.java] as MeetingService
    }

    val mUserService: UserService by lazy {
        if (ServiceManager.serviceMap[UserService::class.java] == null) {
            ServiceManager.serviceMap[UserService::class.java] = UserService::class.java.newInstance()
        }
        ServiceManager.serviceMap[UserService::class.java] as UserService
    }

    val quitResult = MutableLiveData<QuitReason>()
    val selfHostResult = MutableLiveData<Boolean>()

    /**
     * Reading the lazy properties here creates or fetches both services during construction.
     */
    init {
        mMeetingService.addMeetingCallback(this)
        mUserService.addUserCallback(this)
    }

    override  fun onQuit(reason: QuitReason?) {
        quitResult.postValue(reason)
    }

    override fun onHostChanged(oldUser: GNetUser?, newUser: GNetUser?) {
        // A null new host posts false.
        selfHostResult.postValue(newUser?.isMySelf ?: false)
    }

    /**
     * Undoes the registration from init so the services stop calling back into this cleared view
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        mMeetingService.removeMeetingCallback(this)
        mUserService.removeUserCallback(this)
    }

}
