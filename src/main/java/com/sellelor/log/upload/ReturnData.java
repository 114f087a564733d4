/*
 * Generic reply envelope: a numeric code where 0 means success, the payload in data and extra
 * reply fields; doUpload checks isOK() and then reads getData().
 */
package com.sellelor.log.upload;

import java.io.Serializable;

public class ReturnData<T> implements Serializable {

    private static final int RESULT_OK = 0;

    public int code;
    public String msg;
    public String request_id;
    public String timestamp;

    public T data;
    public Object success_data;
    public Object failed_data;

    /**
     * Sets code to 0 explicitly; the data-only constructor also leaves it at 0.
     */
    public ReturnData() {
        this.code = RESULT_OK;
    }

    public ReturnData(T data) {
        this.data = data;
    }

    public ReturnData(int code, T data) {
        this.code = code;
        this.data = data;
    }

    /**
     * Builds a reply with no payload, so isValid() is false even when code is 0.
     */
    public ReturnData (int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public T getData() {
        return data;
    }

    public boolean isOK() {
        return code == RESULT_OK;
    }

    /**
     * 校验返回码及data是否为空
     *
     * @return 初步校验是否成功
     */
    public boolean isValid() {
        // Stricter than isOK(): a success code with null data fails here.
        return code == RESULT_OK && data != null;
    }

    /**
     * 返回码错误并非msg的错误
     *
     * @return 返回码是否错误
     */
    public boolean isErr() {
        // Checks only the code; msg is not consulted.
        return code != RESULT_OK;
    }

    @Override
    public String toString() {
        return "ReturnData{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", request_id='" + request_id + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", data=" + data +
                ", success_data=" + success_data +
                ", failed_data=" + failed_data +
                '}';
    }
}
