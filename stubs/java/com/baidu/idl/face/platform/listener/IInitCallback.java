// Stand-in for the Baidu Face SDK's IInitCallback (the SDK is not served): the licence init outcome.
package com.baidu.idl.face.platform.listener;

public interface IInitCallback {
    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
