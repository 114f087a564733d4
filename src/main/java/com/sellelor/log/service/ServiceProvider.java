/*
 * Builds Retrofit services for the log server and the CAS server on first use and caches each one.
 * Every service gets its own OkHttpClient with the same interceptors and timeouts.
 */
package com.sellelor.log.service;

import com.sellelor.common.mvvm.http.intercept.LoggingInterceptor;
import com.sellelor.common.mvvm.http.intercept.URLInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceProvider {

    private String logServerUrl;
    private String casUrl;
    private ILogHttpService logHttpService;
    private ICasEnvService casEnvService;

    public ServiceProvider(String logServerUrl, String casUrl) {
        this.logServerUrl = logServerUrl;
        this.casUrl = casUrl;
    }

    /**
     * This takes effect only if getLogHttpService has not yet been called, because the cached
     * service keeps its original base URL.
     */
    public void setLogServerUrl(String logServerUrl) {
        this.logServerUrl = logServerUrl;
    }

    public ILogHttpService getLogHttpService() {
        // Built once and reused. Retrofit rejects a base URL that does not end in a slash, so
        // logServerUrl must end in one.
        if (logHttpService == null) {
            logHttpService = new Retrofit.Builder()
                    .baseUrl(logServerUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(generateOkHttpClient())
                    .build()
                    .create(ILogHttpService.class);
        }
        return logHttpService;
    }

    public ICasEnvService getCasEnvService() {
        if (casEnvService == null) {
            casEnvService = new Retrofit.Builder()
                    .baseUrl(casUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(generateOkHttpClient())
                    .build()
                    .create(ICasEnvService.class);
        }
        return casEnvService;
    }

    /**
     * The timeouts are 5 seconds to connect, 10 seconds per read and 30 seconds per write.
     * Interceptors run in the order they are added: logging first, then URLInterceptor.
     */
    private OkHttpClient generateOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder
                .addInterceptor(LoggingInterceptor.INSTANCE.init())
                .addInterceptor(new URLInterceptor())
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        return builder.build();
    }

}
