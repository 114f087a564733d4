/*
 * Wraps a native per-user graphic data object as an IGraphicData subclass and reads its user id
 * through meetingsdkJNI.
 */
package com.tang.meetingsdk;

public class IUserData extends IGraphicData {
  private transient long swigCPtr;

  protected IUserData(long cPtr, boolean cMemoryOwn) {
    // The upcast pointer goes to IGraphicData and the original cPtr stays here, so each class
    // passes the pointer form it stores to its own native calls.
    super(meetingsdkJNI.IUserData_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IUserData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IUserData(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Ownership is cleared first, so the delete that follows zeroes the pointer without this class
   * freeing native memory.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IUserData_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IUserData_change_ownership(this, swigCPtr, true);
  }

  public IUserData() {
    this(meetingsdkJNI.new_IUserData(), true);
    meetingsdkJNI.IUserData_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public long UserID() {
    return meetingsdkJNI.IUserData_UserID(swigCPtr, this);
  }

}
