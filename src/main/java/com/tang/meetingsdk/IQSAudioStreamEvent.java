/*
 * Wraps a native listener for audio-stream events, derived from IQSStreamEvent. Its callbacks
 * cover call success or failure, the hear-in-mute and broadcast-tone results, hand-up and speaking
 * status, system-sound sharing, microphone access and mute errors. The public constructor creates
 * the native object and connects it as a director, so native code can deliver these events to Java
 * subclass overrides. Calling a callback on this class itself forwards it back to the native
 * implementation through meetingsdkJNI.
 */
package com.tang.meetingsdk;

public class IQSAudioStreamEvent extends IQSStreamEvent {
  private transient long swigCPtr;

  protected IQSAudioStreamEvent(long cPtr, boolean cMemoryOwn) {
    // The superclass gets the address upcast to the IQSStreamEvent type, and this level keeps the
    // subtype address for its own calls.
    super(meetingsdkJNI.IQSAudioStreamEvent_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSAudioStreamEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({ "deprecation", "removal" })
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSAudioStreamEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Base cleanup comes after this level clears its address; the shared ownership flag has
    // already been cleared if this level freed the object.
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IQSAudioStreamEvent_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSAudioStreamEvent_change_ownership(this, swigCPtr, true);
  }

  public void OnCallSuccess(String phoneNumber) {
    meetingsdkJNI.IQSAudioStreamEvent_OnCallSuccess(swigCPtr, this, phoneNumber);
  }

  public void OnCallFailed(String phoneNumber, long errorCode) {
    // Failure carries the phone number together with an error code, whereas OnCallSuccess carries
    // only the number.
    meetingsdkJNI.IQSAudioStreamEvent_OnCallFailed(swigCPtr, this, phoneNumber, errorCode);
  }

  public void OnEnableHearInMuteResult(long errorCode, boolean benable) {
    // The error code comes first and is followed by the requested enable state;
    // OnEnableBroadcastToneResult uses the same order.
    meetingsdkJNI.IQSAudioStreamEvent_OnEnableHearInMuteResult(swigCPtr, this, errorCode, benable);
  }

  public void OnEnableBroadcastToneResult(long errorCode, boolean benable) {
    meetingsdkJNI.IQSAudioStreamEvent_OnEnableBroadcastToneResult(swigCPtr, this, errorCode, benable);
  }

  public void OnSetPhoneUserHandUpStatus(long status) {
    meetingsdkJNI.IQSAudioStreamEvent_OnSetPhoneUserHandUpStatus(swigCPtr, this, status);
  }

  public void OnSpeakingStatus(long status) {
    meetingsdkJNI.IQSAudioStreamEvent_OnSpeakingStatus(swigCPtr, this, status);
  }

  public void OnShareSystemSound(int status) {
    // Status is an int here and in OnMicrophoneAccess and OnMuteResError, but a long in the
    // earlier status callbacks; values pass through unchanged.
    meetingsdkJNI.IQSAudioStreamEvent_OnShareSystemSound(swigCPtr, this, status);
  }

  public void OnMicrophoneAccess(int status) {
    meetingsdkJNI.IQSAudioStreamEvent_OnMicrophoneAccess(swigCPtr, this, status);
  }

  public void OnMuteResError(int errorCode) {
    meetingsdkJNI.IQSAudioStreamEvent_OnMuteResError(swigCPtr, this, errorCode);
  }

  public IQSAudioStreamEvent() {
    this(meetingsdkJNI.new_IQSAudioStreamEvent(), true);
    // A subclass instance becomes the native target for events only through this director
    // connection.
    meetingsdkJNI.IQSAudioStreamEvent_director_connect(this, swigCPtr, true, true);
  }

}
