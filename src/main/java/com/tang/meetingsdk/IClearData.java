/*
 * Wraps a native clear-page graphic record that extends IGraphicData and adds only PageID.
 */
package com.tang.meetingsdk;

public class IClearData extends IGraphicData {
  private transient long swigCPtr;

  protected IClearData(long cPtr, boolean cMemoryOwn) {
    // The pointer is converted to the base-class type before the base stores it, so both wrappers
    // refer to the same native object, each through its own pointer.
    super(meetingsdkJNI.IClearData_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IClearData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IClearData(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after swigCMemOwn was cleared above, so the base only zeroes its pointer and does not
    // free the same native object a second time.
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IClearData_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IClearData_change_ownership(this, swigCPtr, true);
  }

  public int PageID() {
    return meetingsdkJNI.IClearData_PageID(swigCPtr, this);
  }

  public IClearData() {
    this(meetingsdkJNI.new_IClearData(), true);
    meetingsdkJNI.IClearData_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
