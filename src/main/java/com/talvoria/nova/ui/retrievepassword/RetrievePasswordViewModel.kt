package com.talvoria.nova.ui.retrievepassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.RetrievePasswordApi
import com.talvoria.app.shared.bean.ForgetPasswordBean
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.nova.base.BaseViewModel
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

/**
 * Proving who forgot the password: the mobile number or e-mail registered for the account
 * (the company's check style) is checked by the server (AppPw/GetCheckMobileOrEmail).
 */
class RetrievePasswordViewModel : BaseViewModel() {

    private val retrievePasswordApi: RetrievePasswordApi by inject(RetrievePasswordApi::class.java)
    private val companyDao: CompanyDao by inject(CompanyDao::class.java)

    /** True once the account's mobile or e-mail matched. */
    val checked = MutableLiveData<Boolean>()

    /** The check style: 2 is the e-mail, any other the mobile number. */
    fun modeOf(bean: ForgetPasswordBean) = if (bean.type == 2) "email" else "mobile"

    fun check(bean: ForgetPasswordBean, text: String) {
        if (text.isEmpty()) {
            showToastLiveData.value = if (modeOf(bean) == "email") "请输入邮箱" else "请输入手机号"
            return
        }
        viewModelScope.launch {
            showLoadingLiveData.value = true
            val address = companyDao.getProductAddress()
            val result = if (address == null) {
                StatusOr.Error("服务器地址不存在", Failure.NOT_FOUND)
            } else {
                retrievePasswordApi.getRetrievePasswordApiByFun(
                    address, "GetCheckMobileOrEmail", null,
                    mapOf(
                        "resetUser" to bean.userNo,
                        "resetMode" to bean.type.toString(),
                        "resetText" to text,
                        "dbName" to bean.accountNo,
                    )
                )
            }
            showLoadingLiveData.value = false
            when (result) {
                is StatusOr.Success -> {
                    val answer = result.value.trim().trim('"')
                    if (answer.equals("true", true) || answer == "1") {
                        checked.value = true
                    } else {
                        showToastLiveData.value = answer.ifEmpty { "验证失败" }
                    }
                }
                is StatusOr.Error -> showToastLiveData.value = result.message
            }
        }
    }
}
