/*
 * Keeps the waiting list in lazily created LiveData that observers of this view model share.
 */
package com.cydelix.meeting.waiting

import androidx.lifecycle.MutableLiveData
import com.sellelor.common.mvvm.mvvm.BaseViewModel

class WaitingViewModel : BaseViewModel() {

    val waitingListData by lazy {
        MutableLiveData<MutableList<WaitingData>>()
    }

    override fun onCleared() {
        super.onCleared()
    }
}
