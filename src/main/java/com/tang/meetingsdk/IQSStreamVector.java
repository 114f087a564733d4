/*
 * Java view of a native list of streams, read through Count and GetAt. Indices go to native code
 * unchanged, and GetAt returns null for a zero address or else a non-owning IQSStream, so deleting
 * an element wrapper frees nothing. Destroy is a native call separate from delete: it leaves
 * swigCPtr as it is.
 */
package com.tang.meetingsdk;

public class IQSStreamVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IQSStreamVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSStreamVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native list only when owned, which lists from LoadStreamList are not.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSStreamVector(swigCPtr);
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
    meetingsdkJNI.IQSStreamVector_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSStreamVector_change_ownership(this, swigCPtr, true);
  }

  public long Count() {
    return meetingsdkJNI.IQSStreamVector_Count(swigCPtr, this);
  }

  /**
   * The index crosses as a native unsigned value held in a long.
   */
  public IQSStream GetAt(long index) {
    long cPtr = meetingsdkJNI.IQSStreamVector_GetAt(swigCPtr, this, index);
    return (cPtr == 0) ? null : new IQSStream(cPtr, false);
  }

  /**
   * Does not zero swigCPtr or change ownership, so the wrapper still holds its address afterwards.
   */
  public void Destroy() {
    meetingsdkJNI.IQSStreamVector_Destroy(swigCPtr, this);
  }

  /**
   * Creates an owned native list and connects it once swigCPtr is set.
   */
  public IQSStreamVector() {
    this(meetingsdkJNI.new_IQSStreamVector(), true);
    meetingsdkJNI.IQSStreamVector_director_connect(this, swigCPtr, true, true);
  }

}
