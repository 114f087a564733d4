/*
 * Holds a native comment event object on top of IQSStreamEvent, and each On method forwards its
 * page id and event data to the matching native method. Only the protected constructor exists, so
 * instances come from subclasses or package code that already hold a handle. This class defines no
 * director link or ownership transfer of its own.
 */
package com.tang.meetingsdk;

public class IQSCommentEvent extends IQSStreamEvent {
  private transient long swigCPtr;

  protected IQSCommentEvent(long cPtr, boolean cMemoryOwn) {
    super(meetingsdkJNI.IQSCommentEvent_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSCommentEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only when this wrapper owns it, and zeroes the handle so a repeated
   * call skips that step. It always runs the base class delete afterwards.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSCommentEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void OnAddFigure(long nPageId, IAddGraphicsData addGraphicsData) {
    // The graphics data object is passed with its handle so it stays reachable while native code
    // reads it; OnDelFigure does the same with its removal data.
    meetingsdkJNI.IQSCommentEvent_OnAddFigure(swigCPtr, this, nPageId, IAddGraphicsData.getCPtr(addGraphicsData), addGraphicsData);
  }

  public void OnClear(long nPageId, long nFinished) {
    meetingsdkJNI.IQSCommentEvent_OnClear(swigCPtr, this, nPageId, nFinished);
  }

  public void OnDelFigure(long nPageId, IRemoveGraphicsData removeGraphicsData) {
    meetingsdkJNI.IQSCommentEvent_OnDelFigure(swigCPtr, this, nPageId, IRemoveGraphicsData.getCPtr(removeGraphicsData), removeGraphicsData);
  }

  public void OnDeleteLaserPointer(long nPageId, long nUserId) {
    meetingsdkJNI.IQSCommentEvent_OnDeleteLaserPointer(swigCPtr, this, nPageId, nUserId);
  }

  public void OnUpdateLaserPointer(long nPageId, long nUserID, int x, int y) {
    meetingsdkJNI.IQSCommentEvent_OnUpdateLaserPointer(swigCPtr, this, nPageId, nUserID, x, y);
  }

  public void OnResize(long nPageId, int nWidth, int nHeight, int nZoomMode) {
    meetingsdkJNI.IQSCommentEvent_OnResize(swigCPtr, this, nPageId, nWidth, nHeight, nZoomMode);
  }

  public void OnCanUndoChanged(long nPageId, boolean canUndo) {
    meetingsdkJNI.IQSCommentEvent_OnCanUndoChanged(swigCPtr, this, nPageId, canUndo);
  }

  public void OnCanRedoChanged(long nPageId, boolean canRedo) {
    meetingsdkJNI.IQSCommentEvent_OnCanRedoChanged(swigCPtr, this, nPageId, canRedo);
  }

  public void OnPageAdd(long nPageId, long nIndex, long nCurPageCount, int nWidth, int nHeight, int nPageDataNum) {
    meetingsdkJNI.IQSCommentEvent_OnPageAdd(swigCPtr, this, nPageId, nIndex, nCurPageCount, nWidth, nHeight, nPageDataNum);
  }

  public void OnPageRemove(long nPageId, long nIndex, long nCurPageCount, int nCurIndex) {
    meetingsdkJNI.IQSCommentEvent_OnPageRemove(swigCPtr, this, nPageId, nIndex, nCurPageCount, nCurIndex);
  }

  public void OnTurnToPage(long nPageId, long nInndex, long nCurPageCount, int nDataNum) {
    meetingsdkJNI.IQSCommentEvent_OnTurnToPage(swigCPtr, this, nPageId, nInndex, nCurPageCount, nDataNum);
  }

}
