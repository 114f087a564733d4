/*
 * Java handle for native laser-pointer data giving a page ID, a graphic ID and a point, with
 * ownership split between this class and its IGraphicData base.
 */
package com.tang.meetingsdk;

public class ILaserPointerData extends IGraphicData {
  private transient long swigCPtr;

  protected ILaserPointerData(long cPtr, boolean cMemoryOwn) {
    super(meetingsdkJNI.ILaserPointerData_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ILaserPointerData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_ILaserPointerData(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // Clearing the flag first means a later delete() or finalization leaves the native object
    // alive; the native side is told through change_ownership.
    swigCMemOwn = false;
    meetingsdkJNI.ILaserPointerData_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.ILaserPointerData_change_ownership(this, swigCPtr, true);
  }

  public int PageID() {
    return meetingsdkJNI.ILaserPointerData_PageID(swigCPtr, this);
  }

  public long GraphicID() {
    return meetingsdkJNI.ILaserPointerData_GraphicID(swigCPtr, this);
  }

  public void Point(SWIGTYPE_p_unsigned_short x, SWIGTYPE_p_unsigned_short y) {
    // Only the native addresses held by x and y are passed and nothing is returned, so any
    // coordinates the call yields arrive through that storage.
    meetingsdkJNI.ILaserPointerData_Point(swigCPtr, this, SWIGTYPE_p_unsigned_short.getCPtr(x), SWIGTYPE_p_unsigned_short.getCPtr(y));
  }

  public ILaserPointerData() {
    this(meetingsdkJNI.new_ILaserPointerData(), true);
    meetingsdkJNI.ILaserPointerData_director_connect(this, swigCPtr, true, true);
  }

}
