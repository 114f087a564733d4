/*
 * Listener base for microphone notices. It builds on IQSDeviceEvent, so the same IQSDeviceService
 * registration calls accept it, and it adds volume, realtime volume and error-code callbacks. A
 * subclass overrides the On methods, and the defaults forward to the native implementation.
 */
package com.tang.meetingsdk;

public class IQSMicrophoneEvent extends IQSDeviceEvent {
  private transient long swigCPtr;

  protected IQSMicrophoneEvent(long cPtr, boolean cMemoryOwn) {
    super(meetingsdkJNI.IQSMicrophoneEvent_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSMicrophoneEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSMicrophoneEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The inherited swigCMemOwn is already false here, so IQSDeviceEvent.delete only zeroes its
    // upcast pointer.
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IQSMicrophoneEvent_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSMicrophoneEvent_change_ownership(this, swigCPtr, true);
  }

  public void OnMicrophoneVolumeReport(long nVolume) {meetingsdkJNI.IQSMicrophoneEvent_OnMicrophoneVolumeReport(swigCPtr, this, nVolume);}

  public void OnMicrophoneRealtimeVolumeReport(long nVolume) {meetingsdkJNI.IQSMicrophoneEvent_OnMicrophoneRealtimeVolumeReport(swigCPtr, this, nVolume);}

  public void OnMicrophoneErrorCodeReport(long code) {meetingsdkJNI.IQSMicrophoneEvent_OnMicrophoneErrorCodeReport(swigCPtr, this, code);}

  /**
   * Connects only after the owned native object exists, since connecting uses the swigCPtr that
   * the constructor chain sets.
   */
  public IQSMicrophoneEvent() {
    this(meetingsdkJNI.new_IQSMicrophoneEvent(), true);
    meetingsdkJNI.IQSMicrophoneEvent_director_connect(this, swigCPtr, true, true);
  }

}
