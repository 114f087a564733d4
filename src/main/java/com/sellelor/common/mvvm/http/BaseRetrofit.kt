/*
 * Builds a Retrofit instance whose Gson converter reads boxed Integer values leniently: a JSON
 * string "" or "null" becomes 0 instead of failing the parse. The HTTP client is whatever the
 * supplied config's initOkHttpClient returns, so overriding that method changes the client.
 */
package com.sellelor.common.mvvm.http

import com.sellelor.common.utils.LogUtil
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

object BaseRetrofit {
    fun create(baseUrl: String, retrofitConfig: BaseRetrofitConfig): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                        .registerTypeAdapter(Int::class.javaObjectType, object : JsonSerializer<Int>,
                            JsonDeserializer<Int> {
                        @Throws(JsonParseException::class)
                        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Int {
                            // If asString itself throws for an element, the error is swallowed
                            // here and the element falls through to asInt below.
                            try {
                                if (json.asString == "" || json.asString == "null") {//定义为int类型,如果后台返回""或者null,则返回0
                                    LogUtil.e("GsonBuilder",json.toString())
                                    return 0
                                }
                            } catch (ignore: Exception) {
                            }
                            // Examples: "12" or 12 gives 12, and "" gives 0. Input "x" makes asInt
                            // throw NumberFormatException, which is rethrown as
                            // JsonSyntaxException so the failure surfaces as a Gson parse error.
                            try {
                                return json.asInt
                            } catch (e: NumberFormatException) {
                                throw JsonSyntaxException(e)
                            }
                        }
                        override fun serialize(src: Int?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
                            return JsonPrimitive(src)
                        }
                    }).create()))
            .client(retrofitConfig.initOkHttpClient())
            .build()



}
