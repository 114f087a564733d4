/*
 * A Retrofit GET for default environments, filtered by product type. The leading slash resolves
 * the path from the host root, so any path in the base URL is dropped.
 */
package com.sellelor.log.service;

import com.sellelor.log.upload.DefaultEnvResp;
import com.sellelor.log.upload.ReturnData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ICasEnvService {

    @GET("/cas/casapi/auth/defaultenv")
    Call<ReturnData<List<DefaultEnvResp>>> getCasEnv(@Query("product_type") String productType);

}
