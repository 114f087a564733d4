// Stand-in for lzyzsd JsBridge's CallBackFunction (no registry serves JsBridge): the answer a native
// handler sends back to the page that called it.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
