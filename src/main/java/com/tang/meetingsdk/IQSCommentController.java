/*
 * Holds a native comment controller by handle and has no base class, so its own swigCMemOwn flag
 * decides whether delete frees the native object. Calls that query the host stream, open, show and
 * close the comment layer, or set pen color, width and tool go straight to meetingsdkJNI.
 */
package com.tang.meetingsdk;

public class IQSCommentController {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IQSCommentController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSCommentController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * There is no base class delete to chain to, so when this wrapper does not own the object,
   * clearing the handle is the whole teardown.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSCommentController(swigCPtr);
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
    meetingsdkJNI.IQSCommentController_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSCommentController_change_ownership(this, swigCPtr, true);
  }

  public QSStreamType GetHostStreamType() {
    // The native call returns an integer code, which QSStreamType.swigToEnum maps to an enum
    // constant.
    return QSStreamType.swigToEnum(meetingsdkJNI.IQSCommentController_GetHostStreamType(swigCPtr, this));
  }

  public long GetHostStreamId() {
    return meetingsdkJNI.IQSCommentController_GetHostStreamId(swigCPtr, this);
  }

  public boolean OpenComment(IMemeoryRender pRender) {
    return meetingsdkJNI.IQSCommentController_OpenComment(swigCPtr, this, IMemeoryRender.getCPtr(pRender), pRender);
  }

  public boolean CloseComment() {
    return meetingsdkJNI.IQSCommentController_CloseComment(swigCPtr, this);
  }

  public boolean ShowComment() {
    return meetingsdkJNI.IQSCommentController_ShowComment(swigCPtr, this);
  }

  public boolean SetCommentPenColor(long nColor) {
    return meetingsdkJNI.IQSCommentController_SetCommentPenColor(swigCPtr, this, nColor);
  }

  public boolean SetCommentPenWidth(long nWidth) {
    return meetingsdkJNI.IQSCommentController_SetCommentPenWidth(swigCPtr, this, nWidth);
  }

  public boolean SetCommentToolType(GraphicToolType toolType) {
    // The enum is sent as its integer value, so a null toolType fails with NullPointerException
    // before reaching native code.
    return meetingsdkJNI.IQSCommentController_SetCommentToolType(swigCPtr, this, toolType.swigValue());
  }

  public boolean UpdateCommentBackground() {
    return meetingsdkJNI.IQSCommentController_UpdateCommentBackground(swigCPtr, this);
  }

  public IQSCommentController() {
    this(meetingsdkJNI.new_IQSCommentController(), true);
    meetingsdkJNI.IQSCommentController_director_connect(this, swigCPtr, true, true);
  }

}
