package com.sellelor.log.upload;

/**
 * Reply of the log service; status 0 means OK.
 */
public class BaseResponse<T> {
    private int status = -1;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
