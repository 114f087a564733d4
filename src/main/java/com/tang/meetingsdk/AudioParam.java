/*
 * Java handle on a native record whose m_uCodec, m_uBPS, m_uFrame, m_uSampling and m_uPacSize
 * fields are read and written through native calls rather than held in Java. The public
 * constructor allocates the record and owns it, delete frees it once, and the finalizer calls
 * delete as a fallback.
 */
package com.tang.meetingsdk;

public class AudioParam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AudioParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AudioParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Only an owning handle frees the native record. Clearing the flag and zeroing the pointer first
   * makes a second delete, including the later finalize, do nothing. The method is synchronized so
   * two threads cannot both free the record.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_AudioParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_uCodec(int value) {
    meetingsdkJNI.AudioParam_m_uCodec_set(swigCPtr, this, value);
  }

  public int getM_uCodec() {
    return meetingsdkJNI.AudioParam_m_uCodec_get(swigCPtr, this);
  }

  public void setM_uBPS(long value) {
    meetingsdkJNI.AudioParam_m_uBPS_set(swigCPtr, this, value);
  }

  public long getM_uBPS() {
    return meetingsdkJNI.AudioParam_m_uBPS_get(swigCPtr, this);
  }

  public void setM_uFrame(long value) {
    meetingsdkJNI.AudioParam_m_uFrame_set(swigCPtr, this, value);
  }

  public long getM_uFrame() {
    return meetingsdkJNI.AudioParam_m_uFrame_get(swigCPtr, this);
  }

  public void setM_uSampling(long value) {
    meetingsdkJNI.AudioParam_m_uSampling_set(swigCPtr, this, value);
  }

  public long getM_uSampling() {
    return meetingsdkJNI.AudioParam_m_uSampling_get(swigCPtr, this);
  }

  public void setM_uPacSize(long value) {
    meetingsdkJNI.AudioParam_m_uPacSize_set(swigCPtr, this, value);
  }

  public long getM_uPacSize() {
    return meetingsdkJNI.AudioParam_m_uPacSize_get(swigCPtr, this);
  }

  public AudioParam() {
    this(meetingsdkJNI.new_AudioParam(), true);
  }

}
