/*
 * Exposes one native page record (user id, page id, width and height) through getters that call
 * into native code on every access, with nothing cached on the Java side.
 */
package com.tang.meetingsdk;

public class IAddPageData extends IGraphicData {
  private transient long swigCPtr;

  protected IAddPageData(long cPtr, boolean cMemoryOwn) {
    super(meetingsdkJNI.IAddPageData_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IAddPageData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Safe to repeat: the first call frees the native object only if it is owned and zeroes the
   * pointer, so a second call or a later finalize skips straight to the base class.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IAddPageData(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Clears the Java flag and tells native code, so both sides agree on who frees the object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IAddPageData_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IAddPageData_change_ownership(this, swigCPtr, true);
  }

  public long UserID() {
    return meetingsdkJNI.IAddPageData_UserID(swigCPtr, this);
  }

  public int PageID() {
    return meetingsdkJNI.IAddPageData_PageID(swigCPtr, this);
  }

  public int Width() {
    return meetingsdkJNI.IAddPageData_Width(swigCPtr, this);
  }

  public int Height() {
    return meetingsdkJNI.IAddPageData_Height(swigCPtr, this);
  }

  /**
   * this(...) stores the new owned pointer first, and director_connect then uses that stored
   * swigCPtr to link the native object back to this Java instance.
   */
  public IAddPageData() {
    this(meetingsdkJNI.new_IAddPageData(), true);
    meetingsdkJNI.IAddPageData_director_connect(this, swigCPtr, true, true);
  }

}
