/*
 * Java end of a native speaker event sink, using the same address and ownership scheme as the
 * speaker wrapper, with swigCMemOwn inherited from the base. Each On method forwards its argument
 * to the native implementation. Because the default constructor connects this object to native
 * code, a subclass overriding these methods can receive reports raised natively.
 */
package com.tang.meetingsdk;

public class IQSSpeakerEvent extends IQSDeviceEvent {
  private transient long swigCPtr;

  protected IQSSpeakerEvent(long cPtr, boolean cMemoryOwn) {
    super(meetingsdkJNI.IQSSpeakerEvent_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSSpeakerEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroes the address even when not owned, so later calls do nothing here before the base delete
   * runs.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSSpeakerEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IQSSpeakerEvent_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSSpeakerEvent_change_ownership(this, swigCPtr, true);
  }

  public void OnSpeakerVolumeReport(long volum) {
    meetingsdkJNI.IQSSpeakerEvent_OnSpeakerVolumeReport(swigCPtr, this, volum);
  }

  public void OnSpeakerRealtimeVolumeReport(long volum) {
    meetingsdkJNI.IQSSpeakerEvent_OnSpeakerRealtimeVolumeReport(swigCPtr, this, volum);
  }

  public void OnSpeakerErrorCodeReport(long error_code) {
    meetingsdkJNI.IQSSpeakerEvent_OnSpeakerErrorCodeReport(swigCPtr, this, error_code);
  }

  /**
   * Creates an owned native sink, then connects it so native calls can reach overrides in this
   * Java object.
   */
  public IQSSpeakerEvent() {
    this(meetingsdkJNI.new_IQSSpeakerEvent(), true);
    meetingsdkJNI.IQSSpeakerEvent_director_connect(this, swigCPtr, true, true);
  }

}
