/*
 * Wraps a native added-graphic record through meetingsdkJNI. It reports the record's page, graphic
 * and user ids and its undo support, and builds message packets from it. It keeps its own pointer
 * alongside the upcast one handed to IGraphicData, and ownership is tracked in the inherited
 * swigCMemOwn flag. Objects made with the public constructor are also registered through
 * IAddGraphicData_director_connect.
 */
package com.tang.meetingsdk;

public class IAddGraphicData extends IGraphicData {
  private transient long swigCPtr;

  protected IAddGraphicData(long cPtr, boolean cMemoryOwn) {
    super(meetingsdkJNI.IAddGraphicData_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IAddGraphicData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees this level's native object only while it is owned, clearing the flag first. It then
   * calls super.delete() so the base wrapper drops its pointer as well.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IAddGraphicData(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Drops ownership before calling delete(), so only the pointers are zeroed and nothing native is
   * freed.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Flips the Java flag and reports the same change to meetingsdkJNI, keeping both sides in
   * agreement about who frees the object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IAddGraphicData_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IAddGraphicData_change_ownership(this, swigCPtr, true);
  }

  public int PageID() {
    return meetingsdkJNI.IAddGraphicData_PageID(swigCPtr, this);
  }

  public long GraphicID() {
    return meetingsdkJNI.IAddGraphicData_GraphicID(swigCPtr, this);
  }

  public long UserID() {
    return meetingsdkJNI.IAddGraphicData_UserID(swigCPtr, this);
  }

  public boolean IsSupportUndo() {
    return meetingsdkJNI.IAddGraphicData_IsSupportUndo(swigCPtr, this);
  }

  /**
   * The returned wrapper is built with ownership true, so that object is responsible for the
   * packet's native storage.
   */
  public SWIGTYPE_p_std__shared_ptrT_IMessagePacket_t MakeAddServerMsg(long senderId) {
    return new SWIGTYPE_p_std__shared_ptrT_IMessagePacket_t(meetingsdkJNI.IAddGraphicData_MakeAddServerMsg(swigCPtr, this, senderId), true);
  }

  public SWIGTYPE_p_std__shared_ptrT_IMessagePacket_t MakeRemoveServerMsg(long senderId, long graphicId) {
    return new SWIGTYPE_p_std__shared_ptrT_IMessagePacket_t(meetingsdkJNI.IAddGraphicData_MakeRemoveServerMsg(swigCPtr, this, senderId, graphicId), true);
  }

  public SWIGTYPE_p_std__shared_ptrT_IAddGraphicData_t MakeAddJsMsg() {
    return new SWIGTYPE_p_std__shared_ptrT_IAddGraphicData_t(meetingsdkJNI.IAddGraphicData_MakeAddJsMsg(swigCPtr, this), true);
  }

  public IAddGraphicData() {
    this(meetingsdkJNI.new_IAddGraphicData(), true);
    meetingsdkJNI.IAddGraphicData_director_connect(this, swigCPtr, true, true);
  }

}
