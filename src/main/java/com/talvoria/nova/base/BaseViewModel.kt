package com.talvoria.nova.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model with the two signals every screen observes: a toast text and the loading state.
 */
open class BaseViewModel : ViewModel() {

    val showToastLiveData = MutableLiveData<String>()

    val showLoadingLiveData = MutableLiveData<Boolean>()
}
