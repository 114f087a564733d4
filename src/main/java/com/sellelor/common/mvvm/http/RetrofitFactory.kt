/*
 * Builds Retrofit service proxies and caches them under the service class's canonical name. The
 * base URL is the one saved in DataStore by addBaseUrl, or else the class's BaseUrl annotation,
 * and any BindUrls values are parsed into urlMap. getService returns the cached proxy or calls
 * create, then records the key. addBaseUrl and refreshAllInstance evict entries, so the next
 * getService rebuilds the proxy with the current URL. The public methods are @Synchronized on this
 * object.
 */
package com.sellelor.common.mvvm.http

import com.sellelor.common.mvvm.GnetTool
import com.sellelor.common.mvvm.annotation.BaseUrl
import com.sellelor.common.mvvm.annotation.BindUrls
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.store.DataStore
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import retrofit2.Retrofit

/**
 * desc: Retrofit 工厂类
 */
object RetrofitFactory {
    /**
     * Holds each non-empty BindUrls string mapped to its parsed HttpUrl, or to null when parsing
     * fails. Entries are only ever added here.
     */
    val urlMap = HashMap<String, HttpUrl?>()

    @Volatile
    var mMemoryCache: MemoryCache =
        MemoryCache()

    /**
     * Keys recorded by getService and cleared by refreshAllInstance. A direct call to create does
     * not add its key here.
     */
    var mListCacheKey: MutableList<String> =
        ArrayList()

    /**
     * 动态更改baseUrl
     */
    @Synchronized
    fun <T> addBaseUrl(
        serviceClass: Class<T>,
        baseUrl: String
    ) {
        // canonicalName is null for local and anonymous classes, so the !! throws for them.
        val cacheKey: String = serviceClass.canonicalName!!
        val url: String? = DataStore[cacheKey] as String?
        if (url != baseUrl) {
            removeBaseUrl(serviceClass)
            DataStore.put(cacheKey, baseUrl)
        }
    }

    /**
     * 獲取Service類的base url 优雅的方式指定baseUrl BY Annotation
     */
    private fun <T> getBaseUrl(serviceClass: Class<T>): String? {
        return DataStore[serviceClass.canonicalName] as String?
    }

    private fun <T> removeBaseUrl(serviceClass: Class<T>) {
        val cacheKey: String = serviceClass.canonicalName!!
        removeBaseUrl(cacheKey)
    }

    private fun removeBaseUrl(cacheKey: String) {
        DataStore.delete(cacheKey)
        mMemoryCache.remove(cacheKey)
        mListCacheKey.remove(cacheKey)
    }

    /**
     * 根据Class类生成Retrofit实例
     *
     * 并用Retrofit实例创建服务接口实例
     *
     * 在进行网络请求之前一定要先调用此方法初始化对象
     *
     */
    @Synchronized
    fun <T> create(clz: Class<T>, retrofitConfig: BaseRetrofitConfig? = null): T {
        val baseUrlStr: String = prepareBaseUrl(clz) //使用BaseUrl注解
        LogUtil.i("RetrofitFactory", "create(${clz.canonicalName}): [ $baseUrlStr ]")
        prepareOtherUrls(clz) //初始化其他接口的自定义的BaseUrl
        // An explicit config takes priority; otherwise the global GnetTool.retrofitConfig is used.
        val retrofit: Retrofit = retrofitConfig?.initRetrofit(baseUrlStr)?:GnetTool.retrofitConfig.initRetrofit(baseUrlStr)
        val canonicalName = clz.canonicalName!!
        // create always builds a new proxy and overwrites any cached one, unlike getService, which
        // reuses the cached proxy.
        mMemoryCache.put(canonicalName, retrofit.create(clz))
        return mMemoryCache[canonicalName]  as T
    }

    /**
     * 初始化其他接口的自定义的BaseUrl
     */
    private fun <T> prepareOtherUrls(clz: Class<T>) {
        val bindUrls: BindUrls? = clz.getAnnotation<BindUrls>(BindUrls::class.java)
        if (bindUrls != null) {
            val strArray: Array<out String>? = bindUrls.values
            if (strArray != null) {
                val array: MutableCollection<String> =
                    ArrayList()
                // Empty strings are skipped. Duplicate values simply overwrite the same urlMap
                // key.
                for (k in strArray.indices) {
                    if (strArray[k].length > 0) {
                        array.add(strArray[k])
                    }
                }
                for (urlStr in array) {
                    val url: HttpUrl? = urlStr.toHttpUrlOrNull()
                    urlMap.put(urlStr, url)
                }
            }
        }
    }

    /**
     * 初始化baseUrl
     */
    private fun <T> prepareBaseUrl(clz: Class<T>): String { // 获取Service里面的BaseUrl注解对象
        var baseUrlStr: String? = getBaseUrl(clz)
        val baseUrlAnnotation: BaseUrl? = clz.getAnnotation<BaseUrl>(BaseUrl::class.java)
        val annotatedBaseUrl: String? = baseUrlAnnotation?.value
        // A non-empty URL stored in DataStore wins over the annotation. An empty or missing stored
        // value falls back to BaseUrl, and if both are absent an IllegalArgumentException is
        // thrown.
        if (baseUrlStr!= null && !baseUrlStr.isEmpty()){
            //之前已经使用addBaseUrl添加过自定义的BaseUrl
        }else {
            if (annotatedBaseUrl == null) {
                throw IllegalArgumentException("${clz.canonicalName} base url is null")
            }
            baseUrlStr = annotatedBaseUrl
        }
        return baseUrlStr
    }

    @Synchronized
    fun <T> getService(
        serviceClass: Class<T>,
        retrofitConfig: BaseRetrofitConfig? = null
    ): T {
        val cacheKey: String = serviceClass.canonicalName!!
        var t: Any?
        if (!mMemoryCache.contains(cacheKey)) {
            t = RetrofitFactory.create(serviceClass, retrofitConfig)
            mMemoryCache.put(cacheKey, t)
            if (!mListCacheKey.contains(cacheKey)) {
                mListCacheKey.add(cacheKey)
            }
        } else {
            t = mMemoryCache[cacheKey]
        }
        return t as T
    }

    @Synchronized
    fun refreshAllInstance() {
        // removeBaseUrl also removes from mListCacheKey, so iterate over a copy
        for (key in mListCacheKey.toList()) {
            // This also deletes each stored DataStore URL, so rebuilt services go back to their
            // annotated BaseUrl.
            removeBaseUrl(key)
        }
        mListCacheKey.clear()
    }

}
