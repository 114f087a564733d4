/*
 * Wraps a native video device manager through JNI. Device lookup, default-device selection and
 * permission queries each forward the native address to meetingsdkJNI. Devices it returns are
 * wrapped without ownership, so deleting those wrappers never frees the native device. delete
 * follows the same ownership rule as the other wrappers: it frees the native object only when
 * owned, then zeroes the address.
 */
package com.tang.meetingsdk;

public class IVideoDeviceMgr {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IVideoDeviceMgr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IVideoDeviceMgr obj) {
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
        meetingsdkJNI.delete_IVideoDeviceMgr(swigCPtr);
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
    meetingsdkJNI.IVideoDeviceMgr_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IVideoDeviceMgr_change_ownership(this, swigCPtr, true);
  }

  public void SetEvent(IVideoDeviceMgrEvent pevent) {
    // Both the event's native address and the Java object are passed, and a null event yields
    // address zero.
    meetingsdkJNI.IVideoDeviceMgr_SetEvent(swigCPtr, this, IVideoDeviceMgrEvent.getCPtr(pevent), pevent);
  }

  public long Count() {
    return meetingsdkJNI.IVideoDeviceMgr_Count(swigCPtr, this);
  }

  public IVideoDevice GetDevice(long nIndex) {
    long cPtr = meetingsdkJNI.IVideoDeviceMgr_GetDevice(swigCPtr, this, nIndex);
    // A zero address becomes null. Otherwise the wrapper does not own the device, and each call
    // builds a new wrapper object even for the same device.
    return (cPtr == 0) ? null : new IVideoDevice(cPtr, false);
  }

  public IVideoDevice FindDevice(String strDeviceID) {
    long cPtr = meetingsdkJNI.IVideoDeviceMgr_FindDevice(swigCPtr, this, strDeviceID);
    return (cPtr == 0) ? null : new IVideoDevice(cPtr, false);
  }

  public boolean SetDefaultDevice(String strDeviceID) {
    return meetingsdkJNI.IVideoDeviceMgr_SetDefaultDevice(swigCPtr, this, strDeviceID);
  }

  public String GetCurrentDevice() {
    return meetingsdkJNI.IVideoDeviceMgr_GetCurrentDevice(swigCPtr, this);
  }

  public boolean GetCameraPermission() {
    return meetingsdkJNI.IVideoDeviceMgr_GetCameraPermission(swigCPtr, this);
  }

  public boolean IsSupportMultiVideoShare() {
    return meetingsdkJNI.IVideoDeviceMgr_IsSupportMultiVideoShare(swigCPtr, this);
  }

  /**
   * Destory only forwards to native code. It does not change swigCPtr or swigCMemOwn, so a later
   * delete still acts on the same address.
   */
  public void Destory() {
    meetingsdkJNI.IVideoDeviceMgr_Destory(swigCPtr, this);
  }

  public IVideoDeviceMgr() {
    this(meetingsdkJNI.new_IVideoDeviceMgr(), true);
    meetingsdkJNI.IVideoDeviceMgr_director_connect(this, swigCPtr, true, true);
  }

}
