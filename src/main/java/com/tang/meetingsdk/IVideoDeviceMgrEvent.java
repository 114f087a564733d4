/*
 * Wraps a native device-manager event object whose three callbacks report a device being added,
 * removed or changing status. The public constructor creates a native object owned by this wrapper
 * and links it back to this Java object, so an instance can be handed to IVideoDeviceMgr.SetEvent
 * or IVideoEngine.SetEvent. The base callbacks themselves only forward to meetingsdkJNI.
 */
package com.tang.meetingsdk;

public class IVideoDeviceMgrEvent {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IVideoDeviceMgrEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IVideoDeviceMgrEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IVideoDeviceMgrEvent(swigCPtr);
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
    meetingsdkJNI.IVideoDeviceMgrEvent_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IVideoDeviceMgrEvent_change_ownership(this, swigCPtr, true);
  }

  public void OnDeviceAdded(String strDeviceID) {
    meetingsdkJNI.IVideoDeviceMgrEvent_OnDeviceAdded(swigCPtr, this, strDeviceID);
  }

  public void OnDeviceRemoved(String strDeviceID) {
    meetingsdkJNI.IVideoDeviceMgrEvent_OnDeviceRemoved(swigCPtr, this, strDeviceID);
  }

  public void OnDeviceStatusChanged(String strDeviceID, long dwFlags, int nOptimumFrameRate) {
    // The device ID, dwFlags and nOptimumFrameRate go to native code unchanged, with no checks on
    // this side.
    meetingsdkJNI.IVideoDeviceMgrEvent_OnDeviceStatusChanged(swigCPtr, this, strDeviceID, dwFlags, nOptimumFrameRate);
  }

  public IVideoDeviceMgrEvent() {
    this(meetingsdkJNI.new_IVideoDeviceMgrEvent(), true);
    meetingsdkJNI.IVideoDeviceMgrEvent_director_connect(this, swigCPtr, true, true);
  }

}
