/*
 * Adds AppKey, CurTime, Nonce and CheckSum headers to every request that passes through the chain.
 * CheckSum comes from URLUtil.generateMD5 over the secret, the body text, the current millisecond
 * time and the nonce. Only POST bodies that are not multipart add their text, so every other
 * request is signed with an empty body part.
 */
package com.sellelor.interaction.service

import android.text.TextUtils

import com.sellelor.common.mvvm.http.intercept.URLUtil

import java.nio.charset.Charset
import java.util.UUID

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer

class InteractionInterceptor: Interceptor {
    private val UTF_8: Charset = Charset.forName("UTF-8")
    private val APP_Key = "YOUR_APP_KEY"
    private val APP_SECRET = "YOUR_APP_SECRET"

    override fun intercept(chain: Interceptor.Chain): Response {

        val currentTime = System.currentTimeMillis().toString()
        // Dropping the hyphens leaves the 32 hex digits of a random UUID as the nonce.
        val uuid = UUID.randomUUID().toString().replace("-".toRegex(), "")
        var bodyValue = ""
        val request = chain.request()

        // 非multipart的POST请求体参与校验和计算
        if (TextUtils.equals("POST", request.method)) {
            request.body?.apply {
                // This is true only when a content type exists and is not multipart, so a body
                // without a content type is left out.
                if (contentType()?.let { "multipart" != it.type } == true) {
                    val curClone = request.newBuilder().build()
                    val buffer = Buffer()
                    curClone.body?.writeTo(buffer)

                    // If the content type names no charset, the body is read as UTF-8.
                    bodyValue = buffer.readString(contentType()!!.charset(UTF_8)!!)
                }
            }
        }
        // The parts are joined as secret, body, time, nonce; any change in this order changes the
        // checksum.
        val checkSum = URLUtil.generateMD5("$APP_SECRET$bodyValue$currentTime$uuid")

        return chain.proceed(request.newBuilder()
            .addHeader("AppKey", APP_Key)
            .addHeader("CurTime", currentTime)
            .addHeader("CheckSum", checkSum)
            .addHeader("Nonce", uuid)
            .build()
        )
    }
}
