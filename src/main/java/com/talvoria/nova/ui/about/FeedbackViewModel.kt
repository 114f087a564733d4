/*
 * Submits feedback after enriching the user's text with company details held locally. saveFeedback
 * reads organization and enterprise info from CompanyDao, writes a composed message into
 * request.content and calls FeedbackService. It then posts the response to mResult, or the error
 * message to mError.
 */
package com.talvoria.nova.ui.about

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.requset.SaveFeedbackRequest
import com.talvoria.app.shared.api.response.FeedbackServiceResponse
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.domain.EnterpriseInfo
import com.talvoria.app.shared.domain.OrgInfo
import com.talvoria.app.shared.service.FeedbackService
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class FeedbackViewModel(application: Application) : AndroidViewModel(application) {

    private val feedbackService: FeedbackService by KoinJavaComponent.inject(FeedbackService::class.java)

    private val companyDao: CompanyDao by KoinJavaComponent.inject(CompanyDao::class.java)

    val mResult: MutableLiveData<FeedbackServiceResponse> = MutableLiveData()

    val mError: MutableLiveData<String> = MutableLiveData()


    fun saveFeedback(request: SaveFeedbackRequest, contentStr: String, qq: String) {

        viewModelScope.launch {
            val orgInfo: OrgInfo? = companyDao.getOrgInfo()
            val enterpriseInfo: EnterpriseInfo? = companyDao.getEnterpriseInfo()

            // Builds a fixed layout: a line with the enterprise's companyId and orgName joined by
            // a hyphen, a product line, the user's text, then a QQ contact line. Missing info
            // still concatenates, because Kotlin renders a null as null, so a missing org gives
            // companyId-null.
            val content = "企业名称:" +
                    enterpriseInfo?.companyId +
                    '-' +
                    orgInfo?.orgName +
                    "\n" +
                    "产品:i6s\n" +
                    contentStr +
                    "\n" +
                    "联系QQ:" +
                    qq
            NGLog.debug("FeedbackViewModel", content)

            // Overwrites whatever content the caller set when building the request.
            request.content = content
            val result: StatusOr<FeedbackServiceResponse> = feedbackService.saveFeedback(request)
            if (result is StatusOr.Success) {
                mResult.postValue(result.value)
            } else if (result is StatusOr.Error) {
                mError.postValue(result.message)
            }
        }

    }

}
