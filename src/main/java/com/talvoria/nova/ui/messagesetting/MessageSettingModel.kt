/*
 * Wraps the instant message setting API and the locally stored push notification flag, handing
 * results to the fragment through LiveData. Each network call runs in viewModelScope as a
 * single-emission flow on Dispatchers.IO; catch turns any exception into a synthetic HTTP 500
 * response, so the map step handles thrown and failed calls alike. Successful bodies go to the
 * data LiveData, everything else to mError.
 */
package com.talvoria.nova.ui.messagesetting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvoria.app.shared.api.ApiException
import com.talvoria.app.shared.api.NovaOkrClient
import com.talvoria.app.shared.api.ThrowableExt
import com.talvoria.app.shared.api.requset.MessageSettingListRequest
import com.talvoria.app.shared.api.requset.MessageSettingSaveRequest
import com.talvoria.app.shared.api.response.MessageSettingListResponse
import com.talvoria.app.shared.api.response.MessageSettingSaveResponse
import com.talvoria.app.shared.api.response.Record
import com.talvoria.app.shared.dao.UserInfoDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.ResponseBody.Companion.toResponseBody
import org.koin.java.KoinJavaComponent
import retrofit2.Response

class MessageSettingModel(application: Application) : AndroidViewModel(application) {

    val mMessageSettingListBean = MutableLiveData<MessageSettingListResponse>()
    val mError = MutableLiveData<String>()

    val mSaveSuccess = MutableLiveData<MessageSettingSaveResponse>()

    // 是否打开推送通知
    val isOpenNotificationSetting = MutableLiveData<Boolean>()

    /**
     * Resolved lazily from Koin on first use by the notification methods.
     */
    private val userInfoDao: UserInfoDao by KoinJavaComponent.inject(UserInfoDao::class.java)

    fun getInstantList(listRequest: MessageSettingListRequest){
        viewModelScope.launch {
            // Everything upstream of flowOn, including the map that posts results, runs on the IO
            // dispatcher, which is why postValue is used; the empty collect only drives the flow.
            flow<Response<MessageSettingListResponse>>{
                emit(NovaOkrClient.instantMsgSettingApi.instanceMsgSettingListList(listRequest))
            }.catch {
                emit(Response.error(500, "数据获取失败".toResponseBody(null)))
            }.map {
                if (it.isSuccessful) {
                    it.body()?.let { response ->
                        mMessageSettingListBean.postValue(response)
                    }
                } else {
                    // Example: if the API call throws, catch emits a 500 response whose error body
                    // is "数据获取失败", so mError receives the message for ApiException(500, "数据获取失败");
                    // the fallback text applies only when errorBody is null.
                    mError.postValue(ThrowableExt.getAllMessage(ApiException(it.code(),  it.errorBody()?.string() ?: "获取数据失败")))
                }
            }.flowOn(Dispatchers.IO)
                .collect()
        }
    }

    /**
     * 保存即时消息设置
     */
    fun saveInstantList(record: MutableList<Record>?){
        // A null list sends nothing and posts no result, so the fragment shows no toast.
        record?.run {
            viewModelScope.launch {
                flow<Response<MessageSettingSaveResponse>>{
                    // The request is built inside the flow, so it is created on the IO dispatcher
                    // together with the call.
                    val saveRequest = MessageSettingSaveRequest()
                    saveRequest.record = record
                    emit(NovaOkrClient.instantMsgSettingApi.instanceMsgSetting(saveRequest))
                }.catch {
                    // A thrown save call therefore ends in mError, not mSaveSuccess, and the
                    // fragment's save observer is not reached.
                    emit(Response.error(500, "数据获取失败".toResponseBody(null)))
                }.map {
                    if (it.isSuccessful) {
                        it.body()?.let { response ->
                            mSaveSuccess.postValue(response)
                        }
                    } else {
                        mError.postValue(ThrowableExt.getAllMessage(ApiException(it.code(),  it.errorBody()?.string() ?: "保存失败")))
                    }
                }.flowOn(Dispatchers.IO)
                    .collect()
            }
        }
    }

     fun showNotificationSetting(){
        viewModelScope.launch {
            val notificationSetting = userInfoDao.getNotificationSetting()
            // postValue hands the stored flag to the fragment's observer, which sets the switch
            // and turns the push service on or off.
            isOpenNotificationSetting.postValue(notificationSetting)
        }
    }

    fun setNotificationSetting(isOpen: Boolean){
        viewModelScope.launch {
            // Only stores the value; isOpenNotificationSetting is not updated here.
            userInfoDao.putNotificationSetting(isOpen)
        }
    }
}
