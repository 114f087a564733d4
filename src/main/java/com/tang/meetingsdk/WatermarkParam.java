/*
 * Java handle to a native watermark settings record covering font, size, colour, angle, and column
 * and line spacing. Every accessor reads or writes the native record through meetingsdkJNI using
 * the stored pointer, so nothing is cached in Java. The no-argument constructor allocates an owned
 * record, which delete() or finalization frees once.
 */
package com.tang.meetingsdk;

public class WatermarkParam {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Wraps an existing pointer. When cMemoryOwn is false, delete() only clears the pointer and
   * leaves freeing the record to whoever owns it.
   */
  protected WatermarkParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(WatermarkParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * After the first call swigCPtr is 0, so later calls do nothing, and accessors called after that
   * pass a zero pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_WatermarkParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_strFontName(String value) {
    meetingsdkJNI.WatermarkParam_m_strFontName_set(swigCPtr, this, value);
  }

  public String getM_strFontName() {
    return meetingsdkJNI.WatermarkParam_m_strFontName_get(swigCPtr, this);
  }

  public void setM_uFontSize(long value) {
    meetingsdkJNI.WatermarkParam_m_uFontSize_set(swigCPtr, this, value);
  }

  public long getM_uFontSize() {
    return meetingsdkJNI.WatermarkParam_m_uFontSize_get(swigCPtr, this);
  }

  public void setM_uColor(long value) {
    meetingsdkJNI.WatermarkParam_m_uColor_set(swigCPtr, this, value);
  }

  public long getM_uColor() {
    return meetingsdkJNI.WatermarkParam_m_uColor_get(swigCPtr, this);
  }

  public void setM_fAngle(float value) {
    meetingsdkJNI.WatermarkParam_m_fAngle_set(swigCPtr, this, value);
  }

  public float getM_fAngle() {
    return meetingsdkJNI.WatermarkParam_m_fAngle_get(swigCPtr, this);
  }

  public void setM_uColumnSpace(long value) {
    meetingsdkJNI.WatermarkParam_m_uColumnSpace_set(swigCPtr, this, value);
  }

  public long getM_uColumnSpace() {
    return meetingsdkJNI.WatermarkParam_m_uColumnSpace_get(swigCPtr, this);
  }

  public void setM_uLineSpace(long value) {
    meetingsdkJNI.WatermarkParam_m_uLineSpace_set(swigCPtr, this, value);
  }

  public long getM_uLineSpace() {
    return meetingsdkJNI.WatermarkParam_m_uLineSpace_get(swigCPtr, this);
  }

  public WatermarkParam() {
    this(meetingsdkJNI.new_WatermarkParam(), true);
  }

}
