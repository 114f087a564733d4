/*
 * Sends sign-in requests and queries sign status through the sign service, and keeps outcomes in a
 * process-wide map keyed by sign id. signUser stores true on success and false on failure or
 * exception, which the companion isSigned reads; the instance isSigned asks the server and answers
 * through a callback. Errors also show a toast with the message or a fallback text.
 */
package com.sellelor.interaction.vm

import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.sellelor.interaction.data.SignUserReq
import com.sellelor.interaction.model.SignInfo
import com.sellelor.interaction.model.SignStatus
import com.sellelor.interaction.service.ServiceManager

/**
 * Description: 签到接口VM
 */

class SignViewModel : BaseViewModel() {

    var currentSignId: Long = 0

    companion object {

        /**
         * Lives in the companion, so every SignViewModel shares these results and they outlive any
         * single instance.
         */
        private val signResultData = hashMapOf<Long, Boolean>()

        fun getSignResultData() = signResultData

        /**
         * An id with no entry gives null, so it counts as not signed.
         */
        fun isSigned(signId: Long) = getSignResultData()[signId] == true
    }

    fun signUser(signUserReq: SignUserReq) {
        quickLaunch<SignInfo> {
            request {
                ServiceManager.signService().signUser(signUserReq)
            }
            onSuccessRsp {
                getSignResultData()[signUserReq.signId] = true
            }
            onFailure { msg ->
                getSignResultData()[signUserReq.signId] = false
                showToast(msg ?: "未知错误")
            }
            onException { e ->
                getSignResultData()[signUserReq.signId] = false
                showToast(e?.localizedMessage ?: "未知错误")
            }
        }

    }

    fun isSigned(signUserReq: SignUserReq, sign: (Boolean) -> Unit) {
        quickLaunch<SignStatus> {
            request {
                ServiceManager.signService().isSigned(signUserReq)
            }
            onSuccessRsp { info ->
                // status 1 means the user has already signed
                sign(info.kData?.status == 1)
            }
            // A failed query reports false, the same answer as not signed.
            onFailure { msg ->
                sign(false)
                showToast(msg ?: "未知错误")
            }
            onException { e ->
                sign(false)
                showToast(e?.localizedMessage ?: "未知错误")
            }
        }

    }
}
