// Stand-in for Intsig's ScannerSDK (the SDK is not served). The SDK runs only for an app whose auth
// info verifies; this build holds none, so initSDK answers as for an unlicensed app (a non-zero
// auth result) and nothing passes it.
package com.intsig.scanner;

import android.content.Context;

public class ScannerSDK {
    /** initSDK result: 0 = authorised; this code = the auth info does not verify. */
    public static final int ERROR_AUTH_FAILED = -1;

    private long nextContext = 1;

    public int initSDK(Context context, String authInfo) {
        return ERROR_AUTH_FAILED;
    }

    public long initThreadContext() {
        return nextContext++;
    }

    public void destroyContext(long context) {
    }
}
