package com.sellelor.common.baselib.ui.jsbridge;

import android.content.Context;
import android.util.AttributeSet;

import com.sellelor.dsbridge.webview.DWebView;

/**
 * String-message bridge over DWebView: handlers are registered by event name, and events sent to
 * the page carry a string and get a string back.
 */
public class BridgeWebView extends DWebView {

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The page calls event ("module.event") with its data; handler answers through the callback.
     */
    public void registerHandler(String event, final BeeBridgeHandler handler) {
        registerNativeHandler(event, (arg, completion) ->
                handler.handler(arg == null ? null : String.valueOf(arg), completion::complete));
    }

    /**
     * Sends data to the page's handler for event; callback (may be null) gets its answer.
     */
    public void callHandler(String event, String data, final CallBackFunction callback) {
        callHandler(event, new Object[]{data}, callback == null ? null
                : retValue -> callback.onCallBack(retValue == null ? null : String.valueOf(retValue)));
    }
}
