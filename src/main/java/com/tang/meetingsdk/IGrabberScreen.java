/*
 * Wraps a native screen grabber. Grabber fills an IGrabberBuffer slot and reports a
 * DesktopDeviceStatus, GetDeviceInfo exchanges the device type and value through raw pointers, and
 * UpdateIPhoneFrame passes a DesktopDeviceInfo. swigCPtr and swigCMemOwn control freeing through
 * delete and finalize, as in the other wrappers.
 */
package com.tang.meetingsdk;

public class IGrabberScreen {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IGrabberScreen(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IGrabberScreen obj) {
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
        meetingsdkJNI.delete_IGrabberScreen(swigCPtr);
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
    meetingsdkJNI.IGrabberScreen_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IGrabberScreen_change_ownership(this, swigCPtr, true);
  }

  /**
   * buffer is a native pointer-to-pointer slot, passed only as its address; the integer status is
   * mapped to DesktopDeviceStatus through swigToEnum.
   */
  public DesktopDeviceStatus Grabber(SWIGTYPE_p_p_IGrabberBuffer buffer) {
    return DesktopDeviceStatus.swigToEnum(meetingsdkJNI.IGrabberScreen_Grabber(swigCPtr, this, SWIGTYPE_p_p_IGrabberBuffer.getCPtr(buffer)));
  }

  public void Release() {
    meetingsdkJNI.IGrabberScreen_Release(swigCPtr, this);
  }

  /**
   * Both arguments reach native code only as raw pointers, so each wrapper must point to live
   * storage.
   */
  public void GetDeviceInfo(SWIGTYPE_p_DeviceType deviceType, SWIGTYPE_p_unsigned_int deviceValue) {
    meetingsdkJNI.IGrabberScreen_GetDeviceInfo(swigCPtr, this, SWIGTYPE_p_DeviceType.getCPtr(deviceType), SWIGTYPE_p_unsigned_int.getCPtr(deviceValue));
  }

  /**
   * info is passed as its pointer together with the Java wrapper, and null becomes pointer 0.
   */
  public void UpdateIPhoneFrame(DesktopDeviceInfo info) {
    meetingsdkJNI.IGrabberScreen_UpdateIPhoneFrame(swigCPtr, this, DesktopDeviceInfo.getCPtr(info), info);
  }

  /**
   * Creates an owned native grabber and connects it so native calls reach overrides in a subclass.
   */
  public IGrabberScreen() {
    this(meetingsdkJNI.new_IGrabberScreen(), true);
    meetingsdkJNI.IGrabberScreen_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
