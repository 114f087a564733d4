/*
 * Listener for audio events: call success or failure, shared system sound, microphone access,
 * speaking status, mute-related results and hand-up status.
 */
package com.cydelix.sdk.callback;

public interface AudioCallBack {

    void onCallSuccess(String callId);

    void onCallFailed(String message, long errCOde);

    void OnShareSystemSound(int enbale);

    void onMicrophoneAccess(long enable);

    void onSpeakingStatus(long userId);

    void onEnableHearInMuteResult(long errorCode, boolean isMute);

    void onEnableBroadcastToneResult(long errorCode, boolean isMute);

    void OnSetPhoneUserHandUpStatus(long isHandUp);

    void onMuteResError(int errorCode);

}
