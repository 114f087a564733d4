/*
 * Wraps a native undo record as an IGraphicData subclass and exposes its page id through
 * meetingsdkJNI. Creation, ownership and release follow the same pattern as the other graphic data
 * wrappers.
 */
package com.tang.meetingsdk;

public class IUndoInfo extends IGraphicData {
  private transient long swigCPtr;

  protected IUndoInfo(long cPtr, boolean cMemoryOwn) {
    // The base class gets the IUndoInfo_SWIGUpcast result rather than cPtr itself.
    super(meetingsdkJNI.IUndoInfo_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IUndoInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases this class's native object first, then calls super.delete() so the IGraphicData part
   * runs its own release.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IUndoInfo(swigCPtr);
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
    swigCMemOwn = false;
    meetingsdkJNI.IUndoInfo_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IUndoInfo_change_ownership(this, swigCPtr, true);
  }

  public IUndoInfo() {
    this(meetingsdkJNI.new_IUndoInfo(), true);
    meetingsdkJNI.IUndoInfo_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public int PageId() {
    return meetingsdkJNI.IUndoInfo_PageId(swigCPtr, this);
  }

}
