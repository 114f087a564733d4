/*
 * Holds a native record with an id, a phone number and a name. Each getter and setter goes
 * straight to meetingsdkJNI through swigCPtr, so the Java object keeps no copy of the fields. The
 * public constructor creates and owns a new native record, and delete frees it only while that
 * ownership flag is set.
 */
package com.tang.meetingsdk;

public class PhoneInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * A pointer passed in with cMemoryOwn false is never freed by this wrapper's delete.
   */
  protected PhoneInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PhoneInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * After this runs, swigCPtr is 0, so later getter or setter calls pass a zero pointer to the
   * native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_PhoneInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setId(long value) {
    meetingsdkJNI.PhoneInfo_id_set(swigCPtr, this, value);
  }

  public long getId() {
    return meetingsdkJNI.PhoneInfo_id_get(swigCPtr, this);
  }

  public void setPhone(String value) {
    meetingsdkJNI.PhoneInfo_phone_set(swigCPtr, this, value);
  }

  public String getPhone() {
    return meetingsdkJNI.PhoneInfo_phone_get(swigCPtr, this);
  }

  public void setName(String value) {
    meetingsdkJNI.PhoneInfo_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return meetingsdkJNI.PhoneInfo_name_get(swigCPtr, this);
  }

  public PhoneInfo() {
    this(meetingsdkJNI.new_PhoneInfo(), true);
  }

}
