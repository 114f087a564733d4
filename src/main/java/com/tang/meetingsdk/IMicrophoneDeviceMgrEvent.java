/*
 * Wraps a native microphone-device event object whose address is kept in swigCPtr, and forwards
 * each callback to meetingsdkJNI along with that address and this object. The public constructor
 * creates the native object, takes ownership of it and connects it as a director, so native code
 * can reach Java overrides of the On methods. delete frees the native object at most once, whether
 * it is called directly or from finalize.
 */
package com.tang.meetingsdk;

public class IMicrophoneDeviceMgrEvent {
  /**
   * True while this wrapper must free the native object; it is cleared before the native delete,
   * so a repeated delete cannot free the same object twice.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IMicrophoneDeviceMgrEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IMicrophoneDeviceMgrEvent obj) {
    // A null wrapper maps to native address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({ "deprecation", "removal" })
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero address means the object was already deleted or never bound, so further delete calls
    // do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IMicrophoneDeviceMgrEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Only the flag and the native side change here; the address stays valid, so later calls still
   * reach the same native object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IMicrophoneDeviceMgrEvent_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IMicrophoneDeviceMgrEvent_change_ownership(this, swigCPtr, true);
  }

  public void OnRealtimeVolumeReport(long volume) {
    meetingsdkJNI.IMicrophoneDeviceMgrEvent_OnRealtimeVolumeReport(swigCPtr, this, volume);
  }

  public void OnDeviceAdded(String deviceId) {
    meetingsdkJNI.IMicrophoneDeviceMgrEvent_OnDeviceAdded(swigCPtr, this, deviceId);
  }

  public void OnDeviceRemoved(String deviceId) {
    meetingsdkJNI.IMicrophoneDeviceMgrEvent_OnDeviceRemoved(swigCPtr, this, deviceId);
  }

  public void OnVolumeReport(long volume) {
    meetingsdkJNI.IMicrophoneDeviceMgrEvent_OnVolumeReport(swigCPtr, this, volume);
  }

  public void OnErrorCodeReport(long code) {
    meetingsdkJNI.IMicrophoneDeviceMgrEvent_OnErrorCodeReport(swigCPtr, this, code);
  }

  public IMicrophoneDeviceMgrEvent() {
    this(meetingsdkJNI.new_IMicrophoneDeviceMgrEvent(), true);
    meetingsdkJNI.IMicrophoneDeviceMgrEvent_director_connect(this, swigCPtr, true, true);
  }

}
