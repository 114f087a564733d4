/*
 * Java handle over a native voice monitor object. The constructor creates and owns one, and Reset,
 * ClearRef and IsActiveVoiceOverFlow forward to meetingsdkJNI with the stored pointer. delete()
 * frees the native object at most once, after which the pointer is zero.
 */
package com.tang.meetingsdk;

public class VoiceMonitor {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected VoiceMonitor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VoiceMonitor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_VoiceMonitor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VoiceMonitor() {
    this(meetingsdkJNI.new_VoiceMonitor(), true);
  }

  public void Reset() {
    meetingsdkJNI.VoiceMonitor_Reset(swigCPtr, this);
  }

  public void ClearRef() {
    meetingsdkJNI.VoiceMonitor_ClearRef(swigCPtr, this);
  }

  /**
   * The boolean result comes from the native side; in_is_speek is passed through unchanged.
   */
  public boolean IsActiveVoiceOverFlow(boolean in_is_speek) {
    return meetingsdkJNI.VoiceMonitor_IsActiveVoiceOverFlow(swigCPtr, this, in_is_speek);
  }

}
