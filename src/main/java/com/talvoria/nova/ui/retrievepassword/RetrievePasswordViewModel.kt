package com.talvoria.nova.ui.retrievepassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.RetrievePasswordApi
import com.talvoria.app.shared.api.response.MessageInfoResponse
import com.talvoria.app.shared.bean.ForgetPasswordBean
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.http.HttpStatus
import com.talvoria.nova.base.BaseViewModel
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

/**
 * Proving who forgot the password: the mobile number or e-mail registered for the account
 * (the company's check style) is checked by the server (AppPw/GetCheckMobileOrEmail), which sends
 * a code there; the code is then confirmed (AppPw/GetCheckVerifyCode). Both answer {status, msg}.
 */
class RetrievePasswordViewModel : BaseViewModel() {

    private val retrievePasswordApi: RetrievePasswordApi by inject(RetrievePasswordApi::class.java)
    private val companyDao: CompanyDao by inject(CompanyDao::class.java)

    /** True once the code sent to the account's mobile or e-mail was confirmed. */
    val checked = MutableLiveData<Boolean>()

    /** True once the mobile or e-mail matched and the server sent a code there. */
    val codeSent = MutableLiveData<Boolean>()

    /** The check style: 2 is the e-mail, any other the mobile number. */
    fun modeOf(bean: ForgetPasswordBean) = if (bean.type == 2) "email" else "mobile"

    fun check(bean: ForgetPasswordBean, text: String) {
        if (text.isEmpty()) {
            showToastLiveData.value = if (modeOf(bean) == "email") "请输入邮箱" else "请输入手机号"
            return
        }
        call(bean, "GetCheckMobileOrEmail", mapOf("resetMode" to bean.type.toString(), "resetText" to text)) { codeSent.value = true }
    }

    fun verify(bean: ForgetPasswordBean, code: String) {
        if (code.isEmpty()) {
            showToastLiveData.value = "请输入验证码"
            return
        }
        call(bean, "GetCheckVerifyCode", mapOf("code" to code)) { checked.value = true }
    }

    private fun call(bean: ForgetPasswordBean, func: String, fields: Map<String, String>, onSuccess: () -> Unit) {
        viewModelScope.launch {
            showLoadingLiveData.value = true
            val address = companyDao.getProductAddress()
            val result = if (address == null) {
                StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
            } else {
                retrievePasswordApi.getRetrievePasswordApiByFun(
                    address, func, null,
                    mapOf("esn" to bean.companyId, "dbName" to bean.accountNo, "resetUser" to bean.userNo) + fields
                )
            }
            showLoadingLiveData.value = false
            when (result) {
                is StatusOr.Success -> {
                    val answer = defaultJson.decodeFromString(MessageInfoResponse.serializer(), result.value)
                    if (answer.httpStatus == HttpStatus.SUCCESS) {
                        onSuccess()
                    } else {
                        showToastLiveData.value = answer.msg.ifEmpty { "验证失败" }
                    }
                }
                is StatusOr.Error -> showToastLiveData.value = result.message
            }
        }
    }
}
