/*
 * Sends the stored uCode and userNo with a new password to RetrievePasswordService inside
 * viewModelScope, then reports the outcome through LiveData that the fragment observes.
 */
package com.talvoria.nova.ui.retrievepassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.service.RetrievePasswordService
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class ChangePasswordWithOutTokenViewModel : ViewModel() {
    val service : RetrievePasswordService by KoinJavaComponent.inject(RetrievePasswordService::class.java)
    fun changePassword(password : String){
        viewModelScope.launch {
            // userData is read at call time, so if it was never set both identifiers go out as
            // empty strings.
            val response = service.getChangeAppUNP(
                userData.value?.first?:"",userData.value?.second?:"",password
            )
            // The first block signals success. The second forwards the error's message to the
            // toast observer.
            response.result(
                { changeSuccess.postValue(true) },
                { message.postValue(it.message) }
            )
        }
    }

    val message : MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val userData : MutableLiveData<Pair<String,String>> by lazy{
        MutableLiveData<Pair<String,String>>()
    }

    val changeSuccess: MutableLiveData<Boolean> by lazy{
        MutableLiveData<Boolean>()
    }

}
