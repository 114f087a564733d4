/*
 * Drives a native annotation board from Java: pages are added, switched, cleared, resized and
 * deleted by page id, and graffiti, shape info, laser pointers and undo/redo history are managed
 * through it. Each method passes swigCPtr and this to meetingsdkJNI and returns the native boolean
 * or number unchanged. The caller registers an ICommentEvent with SetEvent and a render target
 * with SetRender. This wrapper keeps no Java reference to either object. The constructor, delete
 * and the ownership methods share swigCPtr and swigCMemOwn to decide whether Java or native code
 * frees the board.
 */
package com.tang.meetingsdk;

public class IComment {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IComment(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IComment obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clearing swigCMemOwn before the native delete means an exception or a re-entrant call cannot
   * free the board twice, and the pointer is zeroed even when another owner keeps the board alive.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IComment(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is dropped first, so delete only forgets the pointer and leaves the native board to
   * whoever else holds it.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IComment_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IComment_change_ownership(this, swigCPtr, true);
  }

  /**
   * Only the native pointer of e is handed over, and null becomes 0. The caller must keep e
   * reachable, because its finalize frees the native callback it owns while the board may still
   * hold that pointer.
   */
  public void SetEvent(ICommentEvent e) {
    meetingsdkJNI.IComment_SetEvent(swigCPtr, this, ICommentEvent.getCPtr(e), e);
  }

  /**
   * The same lifetime rule as SetEvent applies: the render wrapper must stay reachable while the
   * board uses it.
   */
  public void SetRender(IMemeoryRender e) {
    meetingsdkJNI.IComment_SetRender(swigCPtr, this, IMemeoryRender.getCPtr(e), e);
  }

  public long GroupID() {
    return meetingsdkJNI.IComment_GroupID(swigCPtr, this);
  }

  public long ProviderID() {
    return meetingsdkJNI.IComment_ProviderID(swigCPtr, this);
  }

  public long AssociateID() {
    return meetingsdkJNI.IComment_AssociateID(swigCPtr, this);
  }

  public void PullGraphics(int pageID) {
    meetingsdkJNI.IComment_PullGraphics(swigCPtr, this, pageID);
  }

  public boolean AddPage(int width, int height) {
    return meetingsdkJNI.IComment_AddPage(swigCPtr, this, width, height);
  }

  public boolean DeletePage(int pageID) {
    return meetingsdkJNI.IComment_DeletePage(swigCPtr, this, pageID);
  }

  public boolean SwitchPage(int pageID) {
    return meetingsdkJNI.IComment_SwitchPage(swigCPtr, this, pageID);
  }

  /**
   * clearFlags is passed through unchanged, so its bit meanings are defined on the native side.
   */
  public boolean ClearPage(int pageID, int clearFlags) {
    return meetingsdkJNI.IComment_ClearPage(swigCPtr, this, pageID, clearFlags);
  }

  public int PageCount() {
    return meetingsdkJNI.IComment_PageCount(swigCPtr, this);
  }

  public int CurrentPage() {
    return meetingsdkJNI.IComment_CurrentPage(swigCPtr, this);
  }

  public boolean UpdateLaserPointer(double x, double y) {
    return meetingsdkJNI.IComment_UpdateLaserPointer(swigCPtr, this, x, y);
  }

  public boolean DeleteLaserPoint() {
    return meetingsdkJNI.IComment_DeleteLaserPoint(swigCPtr, this);
  }

  public boolean UpdateShapeInfo(long gId, String json) {
    return meetingsdkJNI.IComment_UpdateShapeInfo(swigCPtr, this, gId, json);
  }

  /**
   * points travels only as a raw native vector pointer, so that vector must stay alive at least
   * until this call returns.
   */
  public boolean AddGraffiti(long gId, long width, long height, long lineWidth, SWIGTYPE_p_std__vectorT_Point_t points) {
    return meetingsdkJNI.IComment_AddGraffiti(swigCPtr, this, gId, width, height, lineWidth, SWIGTYPE_p_std__vectorT_Point_t.getCPtr(points));
  }

  public boolean UpdateArrowLaserInfo(long gId, String json) {
    return meetingsdkJNI.IComment_UpdateArrowLaserInfo(swigCPtr, this, gId, json);
  }

  public boolean CleanUndoData() {
    return meetingsdkJNI.IComment_CleanUndoData(swigCPtr, this);
  }

  public boolean CanUndo() {
    return meetingsdkJNI.IComment_CanUndo(swigCPtr, this);
  }

  public boolean Undo() {
    return meetingsdkJNI.IComment_Undo(swigCPtr, this);
  }

  public boolean CanRedo() {
    return meetingsdkJNI.IComment_CanRedo(swigCPtr, this);
  }

  public boolean Redo() {
    return meetingsdkJNI.IComment_Redo(swigCPtr, this);
  }

  public boolean RemoveGraphic(long gId) {
    return meetingsdkJNI.IComment_RemoveGraphic(swigCPtr, this, gId);
  }

  public boolean RemoveArrowLaserInfo(long gId) {
    return meetingsdkJNI.IComment_RemoveArrowLaserInfo(swigCPtr, this, gId);
  }

  /**
   * Returns whatever serial the native board hands out next; the value is not cached in Java.
   */
  public long GetNextSerial() {
    return meetingsdkJNI.IComment_GetNextSerial(swigCPtr, this);
  }

  /**
   * pageSort, width and height reach native code only as raw unsigned-short pointers, so each
   * wrapper must point to live storage. This method reads none of them back itself.
   */
  public boolean GetPageInfoByID(int pageID, SWIGTYPE_p_unsigned_short pageSort, SWIGTYPE_p_unsigned_short width, SWIGTYPE_p_unsigned_short height) {
    return meetingsdkJNI.IComment_GetPageInfoByID(swigCPtr, this, pageID, SWIGTYPE_p_unsigned_short.getCPtr(pageSort), SWIGTYPE_p_unsigned_short.getCPtr(width), SWIGTYPE_p_unsigned_short.getCPtr(height));
  }

  /**
   * Unlike GetPageInfoByID, the page is picked by its position pageIndex, and the page id joins
   * the raw pointer arguments.
   */
  public boolean GetPageInfoByIndex(long pageIndex, SWIGTYPE_p_unsigned_short pageID, SWIGTYPE_p_unsigned_short pageSort, SWIGTYPE_p_unsigned_short width, SWIGTYPE_p_unsigned_short height) {
    return meetingsdkJNI.IComment_GetPageInfoByIndex(swigCPtr, this, pageIndex, SWIGTYPE_p_unsigned_short.getCPtr(pageID), SWIGTYPE_p_unsigned_short.getCPtr(pageSort), SWIGTYPE_p_unsigned_short.getCPtr(width), SWIGTYPE_p_unsigned_short.getCPtr(height));
  }

  public boolean ResizePage(int width, int height, int mode) {
    return meetingsdkJNI.IComment_ResizePage(swigCPtr, this, width, height, mode);
  }

  /**
   * Creates a board owned by this wrapper, then registers this object with the native side so that
   * a subclass's overrides can be called from native code.
   */
  public IComment() {
    this(meetingsdkJNI.new_IComment(), true);
    meetingsdkJNI.IComment_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
