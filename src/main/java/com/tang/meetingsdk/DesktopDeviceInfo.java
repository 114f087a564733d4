/*
 * Wraps a native desktop device record held by address. Get/set pairs expose its index, type, id,
 * name, extra id and string, image and icon paths, and a Rect, each forwarding the address to
 * meetingsdkJNI. The type field crosses as an int: setUType sends swigValue(), and getUType
 * converts back through DeviceType.swigToEnum.
 */
package com.tang.meetingsdk;

public class DesktopDeviceInfo {
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native record. Both public constructors set it true, while
   * DesktopParam.getInfo builds wrappers with it false.
   */
  protected transient boolean swigCMemOwn;

  protected DesktopDeviceInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DesktopDeviceInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the record only when this wrapper owns it, then zeroes the address either way, so
   * repeated calls and the later finalizer do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_DesktopDeviceInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUIndex(long value) {
    meetingsdkJNI.DesktopDeviceInfo_uIndex_set(swigCPtr, this, value);
  }

  public long getUIndex() {
    return meetingsdkJNI.DesktopDeviceInfo_uIndex_get(swigCPtr, this);
  }

  /**
   * A null value throws NullPointerException here, before any native call is made.
   */
  public void setUType(DeviceType value) {
    meetingsdkJNI.DesktopDeviceInfo_uType_set(swigCPtr, this, value.swigValue());
  }

  public DeviceType getUType() {
    return DeviceType.swigToEnum(meetingsdkJNI.DesktopDeviceInfo_uType_get(swigCPtr, this));
  }

  public void setUId(long value) {
    meetingsdkJNI.DesktopDeviceInfo_uId_set(swigCPtr, this, value);
  }

  public long getUId() {
    return meetingsdkJNI.DesktopDeviceInfo_uId_get(swigCPtr, this);
  }

  public void setStrName(String value) {
    meetingsdkJNI.DesktopDeviceInfo_strName_set(swigCPtr, this, value);
  }

  public String getStrName() {
    return meetingsdkJNI.DesktopDeviceInfo_strName_get(swigCPtr, this);
  }

  public void setUExtraId(long value) {
    meetingsdkJNI.DesktopDeviceInfo_uExtraId_set(swigCPtr, this, value);
  }

  public long getUExtraId() {
    return meetingsdkJNI.DesktopDeviceInfo_uExtraId_get(swigCPtr, this);
  }

  public void setUExtraStr(String value) {
    meetingsdkJNI.DesktopDeviceInfo_uExtraStr_set(swigCPtr, this, value);
  }

  public String getUExtraStr() {
    return meetingsdkJNI.DesktopDeviceInfo_uExtraStr_get(swigCPtr, this);
  }

  public void setStrImagePath(String value) {
    meetingsdkJNI.DesktopDeviceInfo_strImagePath_set(swigCPtr, this, value);
  }

  public String getStrImagePath() {
    return meetingsdkJNI.DesktopDeviceInfo_strImagePath_get(swigCPtr, this);
  }

  public void setStrIconPath(String value) {
    meetingsdkJNI.DesktopDeviceInfo_strIconPath_set(swigCPtr, this, value);
  }

  public String getStrIconPath() {
    return meetingsdkJNI.DesktopDeviceInfo_strIconPath_get(swigCPtr, this);
  }

  public void setRc(Rect value) {
    meetingsdkJNI.DesktopDeviceInfo_rc_set(swigCPtr, this, Rect.getCPtr(value), value);
  }

  public Rect getRc() {
    long cPtr = meetingsdkJNI.DesktopDeviceInfo_rc_get(swigCPtr, this);
    // The returned Rect does not own its memory, so deleting it frees nothing. A zero address from
    // native code gives null instead of a wrapper.
    return (cPtr == 0) ? null : new Rect(cPtr, false);
  }

  public DesktopDeviceInfo() {
    this(meetingsdkJNI.new_DesktopDeviceInfo__SWIG_0(), true);
  }

  public DesktopDeviceInfo(DesktopDeviceInfo desktop) {
    // Builds a new native record from desktop's address, and the new wrapper owns it. A null
    // desktop is passed as address 0.
    this(meetingsdkJNI.new_DesktopDeviceInfo__SWIG_1(DesktopDeviceInfo.getCPtr(desktop), desktop), true);
  }

}
