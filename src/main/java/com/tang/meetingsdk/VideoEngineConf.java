/*
 * Java handle to a native video engine configuration record. Each getter and setter passes the
 * stored pointer and this object to meetingsdkJNI, so the values live on the native side rather
 * than in Java fields. The public constructor allocates a native record and owns it; delete() or
 * finalization releases it once, after which the pointer is zero. Enum fields cross as integer
 * codes through swigValue() and swigToEnum.
 */
package com.tang.meetingsdk;

public class VideoEngineConf {
  /**
   * True only when this wrapper must free the native record; it is cleared before the free so that
   * a second delete() cannot repeat it.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VideoEngineConf(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null so callers can pass an absent wrapper as a null native pointer.
   */
  protected static long getCPtr(VideoEngineConf obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that concurrent delete() and finalize() calls free the record at most once. A
   * wrapper that does not own the record just forgets the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_VideoEngineConf(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_strDeviceID(String value) {
    meetingsdkJNI.VideoEngineConf_m_strDeviceID_set(swigCPtr, this, value);
  }

  public String getM_strDeviceID() {
    return meetingsdkJNI.VideoEngineConf_m_strDeviceID_get(swigCPtr, this);
  }

  public void setM_uWidth(long value) {
    meetingsdkJNI.VideoEngineConf_m_uWidth_set(swigCPtr, this, value);
  }

  public long getM_uWidth() {
    return meetingsdkJNI.VideoEngineConf_m_uWidth_get(swigCPtr, this);
  }

  public void setM_uHeight(long value) {
    meetingsdkJNI.VideoEngineConf_m_uHeight_set(swigCPtr, this, value);
  }

  public long getM_uHeight() {
    return meetingsdkJNI.VideoEngineConf_m_uHeight_get(swigCPtr, this);
  }

  public void setM_fps(long value) {
    meetingsdkJNI.VideoEngineConf_m_fps_set(swigCPtr, this, value);
  }

  public long getM_fps() {
    return meetingsdkJNI.VideoEngineConf_m_fps_get(swigCPtr, this);
  }

  public void setM_br(long[] value) {
    meetingsdkJNI.VideoEngineConf_m_br_set(swigCPtr, this, value);
  }

  public long[] getM_br() {
    return meetingsdkJNI.VideoEngineConf_m_br_get(swigCPtr, this);
  }

  /**
   * value must not be null, because its code is read with swigValue() before the native call.
   */
  public void setM_eSourceType(VideoSourceType value) {
    meetingsdkJNI.VideoEngineConf_m_eSourceType_set(swigCPtr, this, value.swigValue());
  }

  public VideoSourceType getM_eSourceType() {
    return VideoSourceType.swigToEnum(meetingsdkJNI.VideoEngineConf_m_eSourceType_get(swigCPtr, this));
  }

  public void setM_eEncodeType(VideoEncodeType value) {
    meetingsdkJNI.VideoEngineConf_m_eEncodeType_set(swigCPtr, this, value.swigValue());
  }

  public VideoEncodeType getM_eEncodeType() {
    return VideoEncodeType.swigToEnum(meetingsdkJNI.VideoEngineConf_m_eEncodeType_get(swigCPtr, this));
  }

  public void setM_sendFun(SWIGTYPE_p_std__functionT_void_funsigned_char_const_p_unsigned_intF_t value) {
    meetingsdkJNI.VideoEngineConf_m_sendFun_set(swigCPtr, this, SWIGTYPE_p_std__functionT_void_funsigned_char_const_p_unsigned_intF_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__functionT_void_funsigned_char_const_p_unsigned_intF_t getM_sendFun() {
    long cPtr = meetingsdkJNI.VideoEngineConf_m_sendFun_get(swigCPtr, this);
    return new SWIGTYPE_p_std__functionT_void_funsigned_char_const_p_unsigned_intF_t(cPtr, true);
  }

  public void setM_encLevel(long value) {
    meetingsdkJNI.VideoEngineConf_m_encLevel_set(swigCPtr, this, value);
  }

  public long getM_encLevel() {
    return meetingsdkJNI.VideoEngineConf_m_encLevel_get(swigCPtr, this);
  }

  public VideoEngineConf() {
    this(meetingsdkJNI.new_VideoEngineConf(), true);
  }

}
