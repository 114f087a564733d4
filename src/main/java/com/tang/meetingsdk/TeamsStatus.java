/*
 * Wraps a native status record holding a status string, a timestamp string and an operator id,
 * each read and written field by field through meetingsdkJNI.
 */
package com.tang.meetingsdk;

public class TeamsStatus {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected TeamsStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TeamsStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * A wrapper made with cMemoryOwn false only forgets its pointer here; the native record stays
   * with whoever owns it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_TeamsStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_strStatus(String value) {
    meetingsdkJNI.TeamsStatus_m_strStatus_set(swigCPtr, this, value);
  }

  public String getM_strStatus() {
    return meetingsdkJNI.TeamsStatus_m_strStatus_get(swigCPtr, this);
  }

  public void setM_strTimeStamp(String value) {
    meetingsdkJNI.TeamsStatus_m_strTimeStamp_set(swigCPtr, this, value);
  }

  public String getM_strTimeStamp() {
    return meetingsdkJNI.TeamsStatus_m_strTimeStamp_get(swigCPtr, this);
  }

  public void setM_uOperatorId(long value) {
    meetingsdkJNI.TeamsStatus_m_uOperatorId_set(swigCPtr, this, value);
  }

  public long getM_uOperatorId() {
    return meetingsdkJNI.TeamsStatus_m_uOperatorId_get(swigCPtr, this);
  }

  /**
   * Allocates a new native record owned by this wrapper, so delete or finalize frees it.
   */
  public TeamsStatus() {
    this(meetingsdkJNI.new_TeamsStatus(), true);
  }

}
