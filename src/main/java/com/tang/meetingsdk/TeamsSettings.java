/*
 * Holds team session settings in a native struct reached through meetingsdkJNI. Each getter and
 * setter passes the native pointer together with this wrapper. The public constructor allocates a
 * struct that the wrapper owns and frees once, through delete or finalization.
 */
package com.tang.meetingsdk;

public class TeamsSettings {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected TeamsSettings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TeamsSettings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the pointer is zeroed after it, so later calls
   * to delete, including the one from finalize, skip the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_TeamsSettings(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passing this along with the pointer keeps the wrapper reachable, so finalization cannot free
   * the struct during the native call.
   */
  public void setMustJoin(int value) {
    meetingsdkJNI.TeamsSettings_mustJoin_set(swigCPtr, this, value);
  }

  public int getMustJoin() {
    return meetingsdkJNI.TeamsSettings_mustJoin_get(swigCPtr, this);
  }

  public void setAllowReturn(int value) {
    meetingsdkJNI.TeamsSettings_allowReturn_set(swigCPtr, this, value);
  }

  public int getAllowReturn() {
    return meetingsdkJNI.TeamsSettings_allowReturn_get(swigCPtr, this);
  }

  /**
   * duration, notifyEnd and countdown travel as Java long, while the other three fields are int.
   */
  public void setDuration(long value) {
    meetingsdkJNI.TeamsSettings_duration_set(swigCPtr, this, value);
  }

  public long getDuration() {
    return meetingsdkJNI.TeamsSettings_duration_get(swigCPtr, this);
  }

  public void setNotifyEnd(long value) {
    meetingsdkJNI.TeamsSettings_notifyEnd_set(swigCPtr, this, value);
  }

  public long getNotifyEnd() {
    return meetingsdkJNI.TeamsSettings_notifyEnd_get(swigCPtr, this);
  }

  public void setCountdown(long value) {
    meetingsdkJNI.TeamsSettings_countdown_set(swigCPtr, this, value);
  }

  public long getCountdown() {
    return meetingsdkJNI.TeamsSettings_countdown_get(swigCPtr, this);
  }

  public void setEnableCountdown(int value) {
    meetingsdkJNI.TeamsSettings_enableCountdown_set(swigCPtr, this, value);
  }

  public int getEnableCountdown() {
    return meetingsdkJNI.TeamsSettings_enableCountdown_get(swigCPtr, this);
  }

  public TeamsSettings() {
    this(meetingsdkJNI.new_TeamsSettings(), true);
  }

}
