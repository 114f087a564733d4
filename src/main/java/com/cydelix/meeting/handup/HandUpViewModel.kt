/*
 * Connects the shared hand-up service to the screen through LiveData. Service callbacks reach one
 * listener object, which turns each event into a value on the matching LiveData, while user
 * actions call back into the service. The listener is registered in init and removed in onCleared.
 * ConfigService.hasShowHandUpListRole() decides the mode: with it the user manages other people's
 * raised hands, and without it the user raises or lowers their own.
 */
package com.cydelix.meeting.handup

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.cydelix.service.ConfigService
import com.cydelix.service.ServiceManager
import com.cydelix.tangmeeting.R

class HandUpViewModel : BaseViewModel() {

    val handUpListData by lazy { MutableLiveData<List<HandUpData>>() }
    /**
     * Looks the service up in ServiceManager.serviceMap and, if it is absent, creates one through
     * its no-argument constructor and stores it so later lookups share it; init reads it first.
     */
    private val handUpService by lazy {
        if (ServiceManager.serviceMap[HandUpService::class.java] == null) {
            ServiceManager.serviceMap[HandUpService::class.java] = HandUpService::class.java.newInstance()
        }
        ServiceManager.serviceMap[HandUpService::class.java] as HandUpService
    }
    /**
     * Values set in this class: 0 lowered or cancelled, 1 hand raised, 2 allowed to speak, 3 a
     * click was made while audio was closed.
     */
    val handUpStateData by lazy { MutableLiveData<Int>() } // 当前举手状态

    // 举手操作
    val handUpActionData by lazy { MutableLiveData<HandUpDataAction>() }

    // 举手计数
    val handUpCountData by lazy { MutableLiveData<HandUpCount>() }

    /**
     * Each callback uses setValue, which LiveData accepts only on the main thread.
     */
    private val handUpServiceListener = object : HandUpServiceListener {
        override fun onHandUpListChanged(list: List<HandUpData>) {
            handUpListData.value = list
        }

        override fun onHandUpDataAdded(data: HandUpData) {
            handUpActionData.value = HandUpDataAction(HandUpDataAction.DATA_ADD, data)
        }

        override fun onHandUpDataChanged(data: HandUpData) {
            handUpActionData.value = HandUpDataAction(HandUpDataAction.DATA_CHANGED, data)
        }

        override fun onHandUpDataRemoved(data: HandUpData) {
            handUpActionData.value = HandUpDataAction(HandUpDataAction.DATA_REMOVED, data)
        }

        override fun onHandUpCountChanged(total: Int, speaking: Int) {
            handUpCountData.value = HandUpCount(total, speaking)
        }

        override fun onHandUp() {
            super.onHandUp()
        }

        // The state goes back to 0 in both cases, and only a cancel by the host shows a toast.
        override fun onSpeakingCancelled(cancelByHost: Boolean) {
            handUpStateData.value = 0
            if (cancelByHost) {
                showToast(R.string.gnet_meeting_handup_close_by_host)
            }
        }

        override fun onAllowedSpeaking() {
            handUpStateData.value = 2
        }

        override fun cancelHandUp() {
            handUpStateData.value = 0
        }

    }

    init {
        handUpService.addHandUpServiceListener(handUpServiceListener)
        // Without the list role, an existing raise or speech is restored as state 1, even when the
        // user is already speaking; with the role, the current counts are fetched instead.
        if (!ConfigService.hasShowHandUpListRole()) {
            if (handUpService.isHandUp() || handUpService.isSpeaking()) {
                handUpStateData.postValue(1)
            }
        } else {
            handUpService.getHandUpCountInfo { count, handUpCount ->
                handUpCountData.value = HandUpCount(count, handUpCount)
            }
        }
    }

    fun getHandUpList(): List<HandUpData> {
        return handUpService.getHandUpList()
    }

    fun handleHandUpClick(context: Context) {
        if (ConfigService.hasShowHandUpListRole()) {
            context.startActivity(Intent(context, HandUpListActivity::class.java))
        } else {
            // With audio open the click toggles the user's own hand; with audio closed it only
            // sets state 3 and does not call the service.
            if (handUpService.isAudioOpen()) {
                if (handUpService.isHandUp() || handUpService.isSpeaking()) {
                    handUpService.cancelHandUp()
                    handUpStateData.value = 0
                } else {
                    handUpService.handUp()
                    handUpStateData.value = 1
                }
            } else {
                handUpStateData.value = 3
            }
        }
    }

    fun handleHandUpAction(data: HandUpData) {
        data.user.let { user ->
            if (user != null) {
                // A raised hand is allowed to speak only if that user's audio is open, otherwise a
                // toast is shown and nothing else happens; a speaker is stopped, and any other
                // state is ignored.
                when (data.state) {
                    HandUpService.STATE_HAND_UP -> {
                        if (!user.isAudioOpen) {
                            showToast(R.string.gnet_invite_speaking_error)
                            return
                        }
                        handUpService.allowSpeak(user)
                    }
                    HandUpService.STATE_SPEAKING -> {
                        handUpService.stopSpeak(user)
                    }
                }
            }
        }
    }

    fun handleStopAllSpeak() {
        handUpService.stopAllSpeak()
    }

    fun isMySelfSpeaking(): Boolean {
        return handUpService.isSpeaking()
    }

    fun isMySelfHandUp(): Boolean {
        return handUpService.isHandUp()
    }

    fun cancelHandUp() {
        handUpService.cancelHandUp()
        // Calling the listener directly sets state 0 without waiting for a callback from the
        // service.
        handUpServiceListener.cancelHandUp()
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters, so the shared service stops calling into this cleared ViewModel.
        handUpService.removeHandUpServiceListener(handUpServiceListener)
    }

}
