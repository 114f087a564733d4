/*
 * Wraps a native indexed list of phone entries. Count gives the size, and ID, PhoneNumber and
 * UserName each read one field of the entry at a given index. IQSAudioStream passes such a list by
 * native address to Call and Hangup. Ownership and deletion use the same flag and zero-address
 * checks as the other wrappers.
 */
package com.tang.meetingsdk;

public class IPhoneInfoList {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IPhoneInfoList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IPhoneInfoList obj) {
    // Call and Hangup rely on this, so passing a null list sends native address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({ "deprecation", "removal" })
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IPhoneInfoList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IPhoneInfoList_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IPhoneInfoList_change_ownership(this, swigCPtr, true);
  }

  public long Count() {
    return meetingsdkJNI.IPhoneInfoList_Count(swigCPtr, this);
  }

  /**
   * The index goes straight to native code, and no check against Count is made here; the same
   * holds for PhoneNumber and UserName.
   */
  public long ID(long index) {
    return meetingsdkJNI.IPhoneInfoList_ID(swigCPtr, this, index);
  }

  public String PhoneNumber(long index) {
    return meetingsdkJNI.IPhoneInfoList_PhoneNumber(swigCPtr, this, index);
  }

  public String UserName(long index) {
    return meetingsdkJNI.IPhoneInfoList_UserName(swigCPtr, this, index);
  }

  public IPhoneInfoList() {
    this(meetingsdkJNI.new_IPhoneInfoList(), true);
    meetingsdkJNI.IPhoneInfoList_director_connect(this, swigCPtr, true, true);
  }

}
