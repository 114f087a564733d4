/*
 * Wraps a native list of phone entries, which can be read by index (ID, PhoneNumber, UserName),
 * added to by fields or by a PhoneInfo, and pruned by id. Count gives the valid index range. The
 * pointer shared with IPhoneInfoList is released by delete at both levels.
 */
package com.tang.meetingsdk;

public class PhoneInfoList extends IPhoneInfoList {
  private transient long swigCPtr;

  protected PhoneInfoList(long cPtr, boolean cMemoryOwn) {
    super(meetingsdkJNI.PhoneInfoList_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PhoneInfoList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_PhoneInfoList(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public PhoneInfoList() {
    this(meetingsdkJNI.new_PhoneInfoList(), true);
  }

  public long Count() {
    return meetingsdkJNI.PhoneInfoList_Count(swigCPtr, this);
  }

  /**
   * index is expected to be between 0 and Count() - 1. Entries are read through meetingsdkJNI on
   * each call.
   */
  public long ID(long index) {
    return meetingsdkJNI.PhoneInfoList_ID(swigCPtr, this, index);
  }

  public String PhoneNumber(long index) {
    return meetingsdkJNI.PhoneInfoList_PhoneNumber(swigCPtr, this, index);
  }

  public String UserName(long index) {
    return meetingsdkJNI.PhoneInfoList_UserName(swigCPtr, this, index);
  }

  public void Add(long id, String phone, String name) {
    meetingsdkJNI.PhoneInfoList_Add__SWIG_0(swigCPtr, this, id, phone, name);
  }

  public void Add(PhoneInfo info) {
    // Both the raw pointer and the PhoneInfo are passed. For a null info, getCPtr gives 0.
    meetingsdkJNI.PhoneInfoList_Add__SWIG_1(swigCPtr, this, PhoneInfo.getCPtr(info), info);
  }

  public void Remove(long id) {
    meetingsdkJNI.PhoneInfoList_Remove(swigCPtr, this, id);
  }

  /**
   * A zero native result becomes null. Otherwise the IPhoneInfoList wrapper is built with
   * ownership false, so its delete does not free the object that this list still holds.
   */
  public IPhoneInfoList Cast() {
    long cPtr = meetingsdkJNI.PhoneInfoList_Cast(swigCPtr, this);
    return (cPtr == 0) ? null : new IPhoneInfoList(cPtr, false);
  }

}
