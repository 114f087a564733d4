/*
 * Listener for speakers added or removed by id, and for volume and realtime volume reports.
 */
package com.cydelix.sdk.callback;

public interface SpeakerCallBack {

    void onSpeakerAdded(String speakerId);

    void onSpeakerRemoved(String speakerId);

    void onSpeakerVolumeReport(long volume);

    void onSpeakerRealtimeVolumeReport(long volume);

}
