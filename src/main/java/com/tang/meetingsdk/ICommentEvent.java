/*
 * Receives annotation-board notifications: page add, delete and switch results, figures added or
 * removed, clears, laser pointer moves, resizes and changes in undo/redo availability. A subclass
 * overrides the On methods, and the connection made in the no-argument constructor routes native
 * events to those overrides. The base bodies only forward to the native implementation.
 * swigCMemOwn decides whether delete frees the native callback, and finalize calls delete, so an
 * instance handed to native code must stay reachable.
 */
package com.tang.meetingsdk;

public class ICommentEvent {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native pointer. cMemoryOwn false leaves freeing it to another owner.
   */
  protected ICommentEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ICommentEvent obj) {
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
        meetingsdkJNI.delete_ICommentEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Called to drop the native link without freeing the native object: ownership is cleared first,
   * so delete only zeroes swigCPtr.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Hands freeing of the native object to native code. After this call, delete and finalize only
   * forget the pointer.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.ICommentEvent_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.ICommentEvent_change_ownership(this, swigCPtr, true);
  }

  public void OnAddPageResult(long groupID, long providerID, long associateID, int pageID, int width, int height) {
    meetingsdkJNI.ICommentEvent_OnAddPageResult(swigCPtr, this, groupID, providerID, associateID, pageID, width, height);
  }

  public void OnDeletePageResult(long groupID, long providerID, long associateID, int pageID) {
    meetingsdkJNI.ICommentEvent_OnDeletePageResult(swigCPtr, this, groupID, providerID, associateID, pageID);
  }

  public void OnSwitchPageResult(long groupID, long providerID, long associateID, int pageID) {
    meetingsdkJNI.ICommentEvent_OnSwitchPageResult(swigCPtr, this, groupID, providerID, associateID, pageID);
  }

  /**
   * data is passed both as its raw pointer and as the Java wrapper, and null data becomes pointer
   * 0.
   */
  public void OnAddFigure(long operatorid, IAddGraphicsData data) {
    meetingsdkJNI.ICommentEvent_OnAddFigure(swigCPtr, this, operatorid, IAddGraphicsData.getCPtr(data), data);
  }

  public void OnClear(long operatorid, long serial) {
    meetingsdkJNI.ICommentEvent_OnClear(swigCPtr, this, operatorid, serial);
  }

  public void OnDelFigure(long operatorid, IRemoveGraphicsData data) {
    meetingsdkJNI.ICommentEvent_OnDelFigure(swigCPtr, this, operatorid, IRemoveGraphicsData.getCPtr(data), data);
  }

  public void OnDeleteLaserPointer(long operatorid, long serial) {
    meetingsdkJNI.ICommentEvent_OnDeleteLaserPointer(swigCPtr, this, operatorid, serial);
  }

  /**
   * Laser coordinates arrive as ints here, while IComment.UpdateLaserPointer takes doubles.
   */
  public void OnUpdateLaserPointer(long operatorid, long serial, int x, int y) {
    meetingsdkJNI.ICommentEvent_OnUpdateLaserPointer(swigCPtr, this, operatorid, serial, x, y);
  }

  /**
   * reason is a plain int whose values are defined by native code.
   */
  public void OnResize(long operatorid, int width, int height, int reason) {
    meetingsdkJNI.ICommentEvent_OnResize(swigCPtr, this, operatorid, width, height, reason);
  }

  public void OnCanUndoChanged(long operatorid, boolean can) {
    meetingsdkJNI.ICommentEvent_OnCanUndoChanged(swigCPtr, this, operatorid, can);
  }

  public void OnCanRedoChanged(long operatorid, boolean can) {
    meetingsdkJNI.ICommentEvent_OnCanRedoChanged(swigCPtr, this, operatorid, can);
  }

  /**
   * Allocates the native callback owned by this wrapper and connects it back to this instance, so
   * native events reach a subclass's overrides.
   */
  public ICommentEvent() {
    this(meetingsdkJNI.new_ICommentEvent(), true);
    meetingsdkJNI.ICommentEvent_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
