/*
 * Fetches a voice configuration and hands it to the platform SDK. updateVoiceConfig reads the
 * version that TangService currently holds and sends it, with client type 2, through the call
 * declared here. On a 200 reply that has a body, it passes the text to TangService; any other
 * outcome is only logged. enqueue runs the request asynchronously, so updateVoiceConfig returns
 * before the config is applied.
 */
package com.cydelix.service.base

import com.sellelor.common.mvvm.annotation.BaseUrl
import com.sellelor.common.utils.LogUtil
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.ServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://corp.example/")
interface UsApiService {

    @GET(GET_VOICE_CONFIG)
    fun getVoiceConfig(@Query("client_type") client_type: Int, @Query("version") version: String): Call<ResponseBody>

    companion object {
        const val GET_VOICE_CONFIG = "upgradeserver/v2/config"

        private const val TAG = "UsService"

        // Empty text is never forwarded, so the failure branches below leave the platform's
        // current config as it was.
        private fun setConfigPathToPlatform(jsonStr: String) {
            if (jsonStr.isNotEmpty()) {
                TangService.getInstance().updateMeetingModuleConfigFile(jsonStr)
            } else {
                LogUtil.i(TAG, "config file is empty")
            }
        }

        fun updateVoiceConfig() {
            val version = TangService.getInstance().meetingModuleConfigFileVersion
            LogUtil.i(TAG, "config file version: $version")
            MainScope().launch {
                withContext(Dispatchers.IO) {
                    // The version read above becomes the query string; for example, version 5 is
                    // sent as "5".
                    ServiceManager.usService().getVoiceConfig(2, version.toString())
                        .enqueue(object : Callback<ResponseBody> {
                            override fun onResponse(
                                call: Call<ResponseBody>,
                                response: Response<ResponseBody>
                            ) {
                                val isSuccessful = response.isSuccessful
                                val code = response.code()
                                val body = response.body()
                                // An OkHttp body can be read only once, so its text is kept in
                                // jsonStr and reused for both the log and the forwarding.
                                val jsonStr = body?.string()
                                LogUtil.i(
                                    TAG, "isSuccessful:$isSuccessful, code:$code, body:$jsonStr"
                                )
                                // isSuccessful accepts any 2xx code, so the extra check narrows
                                // it; a 204 reply, for example, falls into the else branch.
                                if (isSuccessful && code == 200 && jsonStr != null) {
                                    setConfigPathToPlatform(jsonStr)
                                } else {
                                    LogUtil.i(TAG, "请求失败或无新数据----------------------")
                                    setConfigPathToPlatform("")
                                }
                            }

                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                LogUtil.i(TAG, "Throwable:${t.message}")
                                LogUtil.i(TAG, "请求异常----------------------")
                                setConfigPathToPlatform("")
                            }
                        })
                }
            }
        }
    }
}
