package com.sellelor.common.baselib.ui.jsbridge;

/**
 * Answer of a bridge call, as a string (usually JSON).
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
