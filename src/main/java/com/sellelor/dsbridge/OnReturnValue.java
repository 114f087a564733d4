package com.sellelor.dsbridge;

/**
 * Receives what a JavaScript handler returned to DWebView.callHandler.
 */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
