/*
 * Wraps a native desktop parameter block that bundles a DesktopDeviceInfo with an encoding scheme,
 * frame rate, pixel format, resolution and an encoding flag. Each accessor forwards the held
 * address to meetingsdkJNI. The enum fields cross as ints: setUPixelFormat sends a
 * DesKtopCodecFormat's int, and getUPixelFormat maps it back through swigToEnum.
 */
package com.tang.meetingsdk;

public class DesktopParam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DesktopParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DesktopParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Follows the same release rule as the other wrappers: the native block is freed only when
   * owned, and the address is zeroed either way, so a second call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_DesktopParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setInfo(DesktopDeviceInfo value) {
    meetingsdkJNI.DesktopParam_info_set(swigCPtr, this, DesktopDeviceInfo.getCPtr(value), value);
  }

  public DesktopDeviceInfo getInfo() {
    long cPtr = meetingsdkJNI.DesktopParam_info_get(swigCPtr, this);
    // Wraps the nested info without taking ownership, so deleting the returned object frees
    // nothing. A zero address gives null.
    return (cPtr == 0) ? null : new DesktopDeviceInfo(cPtr, false);
  }

  public void setUScheme(EncodingScheme value) {
    meetingsdkJNI.DesktopParam_uScheme_set(swigCPtr, this, value.swigValue());
  }

  public EncodingScheme getUScheme() {
    return EncodingScheme.swigToEnum(meetingsdkJNI.DesktopParam_uScheme_get(swigCPtr, this));
  }

  public void setUFrameRate(long value) {
    meetingsdkJNI.DesktopParam_uFrameRate_set(swigCPtr, this, value);
  }

  public long getUFrameRate() {
    return meetingsdkJNI.DesktopParam_uFrameRate_get(swigCPtr, this);
  }

  public void setUPixelFormat(DesKtopCodecFormat value) {
    meetingsdkJNI.DesktopParam_uPixelFormat_set(swigCPtr, this, value.swigValue());
  }

  public DesKtopCodecFormat getUPixelFormat() {
    // Throws IllegalArgumentException when the stored int matches no DesKtopCodecFormat constant.
    return DesKtopCodecFormat.swigToEnum(meetingsdkJNI.DesktopParam_uPixelFormat_get(swigCPtr, this));
  }

  public void setUResolution(long value) {
    meetingsdkJNI.DesktopParam_uResolution_set(swigCPtr, this, value);
  }

  public long getUResolution() {
    return meetingsdkJNI.DesktopParam_uResolution_get(swigCPtr, this);
  }

  public void setBEnCoding(boolean value) {
    meetingsdkJNI.DesktopParam_bEnCoding_set(swigCPtr, this, value);
  }

  public boolean getBEnCoding() {
    return meetingsdkJNI.DesktopParam_bEnCoding_get(swigCPtr, this);
  }

  public DesktopParam() {
    this(meetingsdkJNI.new_DesktopParam__SWIG_0(), true);
  }

  public DesktopParam(DesktopParam desktop) {
    // Creates a new native block from desktop's address, owned by the new wrapper. Passing null
    // sends address 0.
    this(meetingsdkJNI.new_DesktopParam__SWIG_1(DesktopParam.getCPtr(desktop), desktop), true);
  }

}
