/*
 * Carries the outcome of a service request: a success flag, an error code, an error message and an
 * optional typed payload. Every setReturn overload passes through the four-argument form, which
 * overwrites all four fields together.
 */
package com.cydelix.sdk;

/**
 * description：服务请求基类
 */
public class BaseResp<T> {

    private boolean result = false;//请求结果
    private int errorCode = 0;
    private String errorMessage = null;
    private T data = null;

    /**获取请求结果*/
    public boolean getResult() {
        return result;
    }

    /**获取错误码*/
    public int getErrorCode() {
        return errorCode;
    }

    /**获取错误信息*/
    public String getErrorMessage() {
        return errorMessage;
    }

    /**设置错误信息*/
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /** 设置返回结果*/
    public void setReturn(boolean result) {
        setReturn(result, 0, null, null);
    }

    /** 设置返回结果和数据*/
    public void setReturn(boolean result, T data) {
        setReturn(result, 0, null, data);
    }

    /** 设置返回结果和错误码*/
    public void setReturn(boolean result, int errorCode, String errorMessage) {
        setReturn(result, errorCode, errorMessage, null);
    }

    /** 设置返回结果，错误码和数据*/
    public void setReturn(boolean result, int errorCode, String errorMessage, T data) {
        // Any field an overload leaves out is reset, not kept. For example, setReturn(true) after
        // setReturn(false, 5, "x") leaves errorCode 0, errorMessage null and data null.
        this.result = result;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.data = data;
    }

    /**获取返回数据*/
    public T getData() {
        return data;
    }
}
