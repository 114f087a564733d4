/*
 * Loads four native libraries once, when the class is first initialized. A load failure is printed
 * and swallowed, so the class still initializes and the failure only shows later, when native code
 * is called. init hands the Context to ContextUtils.
 */
package com.cydelix.sdk;

import android.content.Context;

import org.webrtc.tang.ContextUtils;

/**
 * 超级SDK基类
 * 加载so库
 */
public class SuperSDKWrapper {

    static {
        // The loads run in the listed order inside one try, so the first library that fails to
        // load also stops every library after it.
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("AudioEngineCore");
            System.loadLibrary("AVEngineCore");
            System.loadLibrary("TangClient");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            System.err.println("Cannot load TangClient library:\n " + e.toString());
        }
    }

    protected void init(Context context) {
        ContextUtils.initialize(context);
    }

}
