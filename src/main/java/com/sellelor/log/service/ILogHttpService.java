package com.sellelor.log.service;

import com.sellelor.log.upload.BaseResponse;
import com.sellelor.log.upload.FeedbackMailVSecReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ILogHttpService {

    /**
     * Sends the feedback mail with the uploaded log's download URL.
     */
    @POST("feedback/mailVSec")
    Call<BaseResponse<String>> feedbackMailVSec(@Body FeedbackMailVSecReq req);
}
