// Stand-in for the Baidu OCR SDK's OCR entry point (the SDK is not served). A token is only issued
// for a licence file bound to the app; this build holds none, so initAccessToken answers as for an
// unlicensed app: it always reports the licence error, on the main thread, and issues no token.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

public class OCR {
    /** Error code reported when the licence file does not verify. */
    public static final int ERROR_LICENSE_INVALID = 283604;

    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, String licenseFile, Context context) {
        final OCRError error = new OCRError(ERROR_LICENSE_INVALID, "license file " + licenseFile + " is not valid for this app");
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(error));
    }
}
