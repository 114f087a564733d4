/*
 * Holds the password-change and logout work for ChangePasswordFragment. changePassword checks
 * locally that the new and confirm values match, then calls ChangePasswordService in
 * viewModelScope. Its outcome goes to one of two LiveData: changePasswordSuccess, which is only
 * ever set to true, or message for any failure text. logout returns a new LiveData on each call,
 * which posts true once LoginService.logout returns.
 */
package com.talvoria.nova.ui.changepassword

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.ChangePasswordRequest
import com.talvoria.app.shared.service.ChangePasswordService
import com.talvoria.app.shared.service.LoginService
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class ChangePasswordViewModel(application: Application) : AndroidViewModel(application) {
    private val changePasswordService: ChangePasswordService by KoinJavaComponent.inject(ChangePasswordService::class.java)
    private val loginService: LoginService by KoinJavaComponent.inject(LoginService::class.java)
    /**
     * Written with postValue from both the calling thread and coroutines.
     */
    val message = MutableLiveData<String>()
    val changePasswordSuccess = MutableLiveData<Boolean>()

    fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String) {
        // Only new and confirm are compared; an empty pair such as "" and "" passes, and the old
        // password is not checked here.
        if (newPassword != confirmPassword) {
            message.postValue("新密码输入不一致")
            return
        }
        viewModelScope.launch {
            val changePasswordResult = changePasswordService.changePassword(
                ChangePasswordRequest(
                    oldPassword = oldPassword,
                    newPassword = newPassword
                )
            )
            when (changePasswordResult) {
                is StatusOr.Success -> {
                    // A Success wrapper can still carry a rejection, whose message is shown with
                    // one trailing CRLF removed, e.g. "wrong\r\n" becomes "wrong".
                    if (changePasswordResult.value.success) {
                        changePasswordSuccess.postValue(true)
                    } else {
                        message.postValue(changePasswordResult.value.message.removeSuffix("\r\n"))
                    }
                }
                is StatusOr.Error -> {
                    message.postValue(changePasswordResult.message)
                }
            }
        }
    }

    fun logout(): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        viewModelScope.launch {
            // The logout result is not inspected; if the call throws, nothing is posted and the
            // fragment's loading dialog stays up.
            loginService.logout()
            result.postValue(true)
        }
        return result
    }

}
