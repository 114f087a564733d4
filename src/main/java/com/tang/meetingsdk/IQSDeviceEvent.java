/*
 * Java listener base for device notices. A subclass overrides OnDeviceAdded, OnDeviceRemoved and
 * OnDeviceStatusChanged, and an instance is registered for one device type through
 * IQSDeviceService.AddDeviceEvent. The default bodies forward each call to the native
 * implementation, passing the device type as its integer value.
 */
package com.tang.meetingsdk;

public class IQSDeviceEvent {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IQSDeviceEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSDeviceEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSDeviceEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IQSDeviceEvent_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSDeviceEvent_change_ownership(this, swigCPtr, true);
  }

  /**
   * deviceType.swigValue() is evaluated before the native call, so a null type throws
   * NullPointerException here.
   */
  public void OnDeviceAdded(QSDeviceType deviceType, String deviceId) {meetingsdkJNI.IQSDeviceEvent_OnDeviceAdded(swigCPtr, this, deviceType.swigValue(), deviceId);}

  public void OnDeviceRemoved(QSDeviceType deviceType, String deviceId) {meetingsdkJNI.IQSDeviceEvent_OnDeviceRemoved(swigCPtr, this, deviceType.swigValue(), deviceId);}

  public void OnDeviceStatusChanged(QSDeviceType deviceType, String deviceId, long nState, int reason) {meetingsdkJNI.IQSDeviceEvent_OnDeviceStatusChanged(swigCPtr, this, deviceType.swigValue(), deviceId, nState, reason);}

  /**
   * Creates an owned native object and connects it back to this Java object, so that native code
   * can call the overridden methods.
   */
  public IQSDeviceEvent() {
    this(meetingsdkJNI.new_IQSDeviceEvent(), true);
    meetingsdkJNI.IQSDeviceEvent_director_connect(this, swigCPtr, true, true);
  }

}
