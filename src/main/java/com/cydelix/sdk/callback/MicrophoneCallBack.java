/*
 * Listener for microphones added or removed by id, plus volume, error-code and realtime volume
 * reports as long values.
 */
package com.cydelix.sdk.callback;

public interface MicrophoneCallBack {

    void onMicrophoneAdded(String deviceId);

    void onMicrophoneRemoved(String deviceId);

    void OnMicrophoneVolumeReport(long isOpen);

    void onMicrophoneErrorCodeReport(long errorCode);

    void onMicrophoneRealtimeVolumeReport(long volume);

}
