/*
 * Wraps a native color object held by address, with red, green, blue and alpha channels plus a
 * packed RGBA form. Each accessor passes the stored address to meetingsdkJNI.
 */
package com.tang.meetingsdk;

public class Color {
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object. delete clears it before freeing, so
   * the free happens at most once.
   */
  protected transient boolean swigCMemOwn;

  protected Color(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so a null argument goes to native code as address 0.
   */
  protected static long getCPtr(Color obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Calling this a second time, or letting the finalizer run after an explicit call, finds the
   * address already zero and does nothing. A wrapper that does not own the object only forgets the
   * address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_Color(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_uRed(short value) {
    meetingsdkJNI.Color_m_uRed_set(swigCPtr, this, value);
  }

  public short getM_uRed() {
    return meetingsdkJNI.Color_m_uRed_get(swigCPtr, this);
  }

  public void setM_uGreen(short value) {
    meetingsdkJNI.Color_m_uGreen_set(swigCPtr, this, value);
  }

  public short getM_uGreen() {
    return meetingsdkJNI.Color_m_uGreen_get(swigCPtr, this);
  }

  public void setM_uBlue(short value) {
    meetingsdkJNI.Color_m_uBlue_set(swigCPtr, this, value);
  }

  public short getM_uBlue() {
    return meetingsdkJNI.Color_m_uBlue_get(swigCPtr, this);
  }

  public void setM_uAlpha(short value) {
    meetingsdkJNI.Color_m_uAlpha_set(swigCPtr, this, value);
  }

  public short getM_uAlpha() {
    return meetingsdkJNI.Color_m_uAlpha_get(swigCPtr, this);
  }

  public long getRGBA() {
    return meetingsdkJNI.Color_getRGBA(swigCPtr, this);
  }

  public void setRGBA(long color) {
    meetingsdkJNI.Color_setRGBA(swigCPtr, this, color);
  }

  public Color() {
    this(meetingsdkJNI.new_Color(), true);
  }

}
