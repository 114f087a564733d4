package com.sellelor.common.mvvm.http.intercept

import com.sellelor.common.mvvm.http.RetrofitFactory
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a request to another base url: a request with the header "BaseUrl: <url>" naming one of
 * the service's @BindUrls goes to that url's scheme, host and port. The header is removed.
 */
class URLInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val name = request.header(HEADER) ?: return chain.proceed(request)
        val builder = request.newBuilder().removeHeader(HEADER)
        val target = RetrofitFactory.urlMap[name] ?: return chain.proceed(builder.build())
        val url = request.url.newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
            .build()
        return chain.proceed(builder.url(url).build())
    }

    companion object {
        const val HEADER = "BaseUrl"
    }
}
