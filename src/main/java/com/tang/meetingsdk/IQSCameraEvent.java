/*
 * Holds a native camera event object by handle, with the same upcast, ownership and teardown
 * handling as the camera wrapper; OnCameraPreviewStarted forwards the device id to its native
 * method.
 */
package com.tang.meetingsdk;

public class IQSCameraEvent extends IQSDeviceEvent {
  private transient long swigCPtr;

  protected IQSCameraEvent(long cPtr, boolean cMemoryOwn) {
    super(meetingsdkJNI.IQSCameraEvent_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSCameraEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSCameraEvent(swigCPtr);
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
    meetingsdkJNI.IQSCameraEvent_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSCameraEvent_change_ownership(this, swigCPtr, true);
  }

  public void OnCameraPreviewStarted(String pszDeviceId) {
    meetingsdkJNI.IQSCameraEvent_OnCameraPreviewStarted(swigCPtr, this, pszDeviceId);
  }

  public IQSCameraEvent() {
    // A subclass built with this constructor owns a new native object and is linked to it, so
    // native code can call Java overrides such as OnCameraPreviewStarted.
    this(meetingsdkJNI.new_IQSCameraEvent(), true);
    meetingsdkJNI.IQSCameraEvent_director_connect(this, swigCPtr, true, true);
  }

}
