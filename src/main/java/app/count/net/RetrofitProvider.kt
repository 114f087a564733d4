package app.count.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider : Function0<Retrofit> {
    override fun invoke(): Retrofit {
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(SignatureInterceptor())
            .build()

        // baseUrl is read only once, here. Later changes reach requests only through
        // SignatureInterceptor's host rewrite. An empty one asks that rewrite to probe the hosts,
        // so the client is built on the first host until then.
        return Retrofit.Builder()
            .baseUrl(NetConfig.baseUrl.ifEmpty { NetConfig.hosts[0] })
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
