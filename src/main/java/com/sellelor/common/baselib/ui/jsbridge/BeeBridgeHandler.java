package com.sellelor.common.baselib.ui.jsbridge;

/**
 * Handles one event the page sends through BridgeWebView; answers through function.
 */
public interface BeeBridgeHandler {
    void handler(String data, CallBackFunction function);
}
