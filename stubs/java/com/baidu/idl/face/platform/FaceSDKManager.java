// Stand-in for the Baidu Face SDK's FaceSDKManager (the SDK is not served). The SDK only works with
// a licence issued for the app; this build holds none, so initialize answers as for an unlicensed
// app: the licence check fails, on the main thread, and detection is never enabled.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.idl.face.platform.listener.IInitCallback;

public class FaceSDKManager {
    /** Error code reported when the licence does not verify. */
    public static final int ERROR_LICENSE_INVALID = -2;

    private static FaceSDKManager instance;
    private FaceConfig faceConfig = new FaceConfig();
    private boolean initialized;

    private FaceSDKManager() {
    }

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) instance = new FaceSDKManager();
        return instance;
    }

    public void initialize(Context context, String licenseId, String licenseFileName, final IInitCallback callback) {
        initialized = false;
        final String message = "license " + licenseId + " (" + licenseFileName + ") is not valid for this app";
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.initFailure(ERROR_LICENSE_INVALID, message);
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig config) {
        faceConfig = config;
    }
}
