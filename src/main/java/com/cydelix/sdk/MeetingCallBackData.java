/*
 * Wraps a request payload as an untyped Object together with a flag, true by default, that says
 * whether the callback reaches the caller. The payload is fixed at construction, and only the flag
 * can change.
 */
package com.cydelix.sdk;

/**
 * description：服务请求回调参数
 */
public class MeetingCallBackData {

    private Object data;//请求参数
    private boolean isNotify = true;//服务请求回调是否通知调用者，true则回调给调用者

    public MeetingCallBackData(Object data) {
        this.data = data;
    }

    /**获取服务请求回调是否通知调用者，true则回调给调用者*/
    public boolean getIsNotify() {
        return isNotify;
    }

    /**设置服务请求回调是否通知调用者*/
    public void setIsNotify(boolean isNotify) {
        this.isNotify = isNotify;
    }

    /**获取回调参数*/
    public Object getData() {
        return data;
    }
}
