/*
 * Two Retrofit calls for instant message settings, posted under the product address of the current
 * company. One OkHttp client is built lazily, and its interceptor adds the stored access token to
 * each request. Each read of instantMsgSettingApi builds a new Retrofit service, so a changed
 * product address takes effect on the next read.
 */
package com.talvoria.app.shared.api

import com.talvoria.app.shared.api.requset.MessageSettingListRequest
import com.talvoria.app.shared.api.requset.MessageSettingSaveRequest
import com.talvoria.app.shared.api.response.MessageSettingListResponse
import com.talvoria.app.shared.api.response.MessageSettingSaveResponse
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 即时消息设置接口
 */
interface InstantMsgSettingApi {
    @POST("rest/api/oa/InstantMsgSetting/GetList")
    suspend fun instanceMsgSettingListList(@Body request: MessageSettingListRequest): Response<MessageSettingListResponse>

    @POST("rest/api/oa/InstantMsgSetting/Save")
    suspend fun instanceMsgSetting(@Body request: MessageSettingSaveRequest): Response<MessageSettingSaveResponse>
}

/**
 * Retrofit client for the product server of the logged-in company; each request carries the
 * current access token.
 */
object NovaOkrClient : KoinComponent {
    /**
     * Both DAOs are looked up from Koin on every access, not cached.
     */
    private val companyDao: CompanyDao get() = get()
    private val userInfoDao: UserInfoDao get() = get()

    /**
     * Built once, yet the token is read per request, so a refreshed token is used without
     * rebuilding the client.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // No Authorization header when no token is stored; the token goes out as stored,
                // with no scheme prefix.
                userInfoDao.getAccessToken()?.let { request.header("Authorization", it) }
                chain.proceed(request.build())
            }
            .build()
    }

    /** Built for the product address of the company logged in now. */
    val instantMsgSettingApi: InstantMsgSettingApi
        get() = Retrofit.Builder()
            .baseUrl((companyDao.getProductAddress() ?: "").trimEnd('/') + "/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(InstantMsgSettingApi::class.java)
}
