/*
 * Listener for cameras being added or removed and for preview starting, each keyed by a device id.
 */
package com.cydelix.sdk.callback;

public interface CameraCallBack {

    void onCameraAdded(String deviceId);

    void onCameraRemoved(String deviceId);

    void onCameraPreviewStarted(String deviceId);
}
