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
        // SignatureInterceptor's host rewrite.
        return Retrofit.Builder()
            .baseUrl(NetConfig.baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
