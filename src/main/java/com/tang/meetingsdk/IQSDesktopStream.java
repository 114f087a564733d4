/*
 * Drives desktop sharing through a native stream object: starting and stopping a share, viewing it
 * into a render, overlaying comments and watermarks, and listing screens and thumbnails. Each
 * method forwards its arguments with this wrapper's handle to meetingsdkJNI. Several results come
 * back through native out-pointers or through caller-supplied Rect and DesktopDeviceInfo objects
 * rather than return values. The base stream receives an upcast handle, and delete frees the
 * native object only when owned, then calls the base delete.
 */
package com.tang.meetingsdk;

public class IQSDesktopStream extends IQSStream {
  private transient long swigCPtr;

  protected IQSDesktopStream(long cPtr, boolean cMemoryOwn) {
    super(meetingsdkJNI.IQSDesktopStream_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSDesktopStream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroing the handle under the lock means a later finalize or repeated call only reaches the
   * base class delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSDesktopStream(swigCPtr);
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
    meetingsdkJNI.IQSDesktopStream_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSDesktopStream_change_ownership(this, swigCPtr, true);
  }

  public long GetWidth() {
    return meetingsdkJNI.IQSDesktopStream_GetWidth(swigCPtr, this);
  }

  public long GetHeight() {
    return meetingsdkJNI.IQSDesktopStream_GetHeight(swigCPtr, this);
  }

  public boolean IsCommentOn() {
    return meetingsdkJNI.IQSDesktopStream_IsCommentOn(swigCPtr, this);
  }

  public boolean IsWatermarkOn() {
    return meetingsdkJNI.IQSDesktopStream_IsWatermarkOn(swigCPtr, this);
  }

  public boolean GetShareRect(Rect rect) {
    // The share area is written into the caller's Rect; the boolean tells whether it was filled.
    return meetingsdkJNI.IQSDesktopStream_GetShareRect(swigCPtr, this, Rect.getCPtr(rect), rect);
  }

  public boolean GetShareStatus(SWIGTYPE_p_int nShareStatus) {
    return meetingsdkJNI.IQSDesktopStream_GetShareStatus(swigCPtr, this, SWIGTYPE_p_int.getCPtr(nShareStatus));
  }

  /**
   * Both ids are written through the native unsigned int pointers; GetShareInstanceInfo fills the
   * same pair but returns nothing.
   */
  public boolean GetShareTypeID(SWIGTYPE_p_unsigned_int pShareID, SWIGTYPE_p_unsigned_int pWindowID) {
    return meetingsdkJNI.IQSDesktopStream_GetShareTypeID(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(pShareID), SWIGTYPE_p_unsigned_int.getCPtr(pWindowID));
  }

  public boolean StartShare(long type, long mode, long fps, String param) {
    return meetingsdkJNI.IQSDesktopStream_StartShare(swigCPtr, this, type, mode, fps, param);
  }

  public boolean StopShare() {
    return meetingsdkJNI.IQSDesktopStream_StopShare(swigCPtr, this);
  }

  public boolean StartView(IMemeoryRender render) {
    return meetingsdkJNI.IQSDesktopStream_StartView(swigCPtr, this, IMemeoryRender.getCPtr(render), render);
  }

  public boolean StopView() {
    return meetingsdkJNI.IQSDesktopStream_StopView(swigCPtr, this);
  }

  public boolean OpenComment(IMemeoryRender pRender) {
    return meetingsdkJNI.IQSDesktopStream_OpenComment(swigCPtr, this, IMemeoryRender.getCPtr(pRender), pRender);
  }

  public boolean CloseComment() {
    return meetingsdkJNI.IQSDesktopStream_CloseComment(swigCPtr, this);
  }

  public IComment GetComment() {
    // A zero pointer becomes null. The returned wrapper does not own the comment, so deleting or
    // finalizing it leaves the native comment in place.
    long cPtr = meetingsdkJNI.IQSDesktopStream_GetComment(swigCPtr, this);
    return (cPtr == 0) ? null : new IComment(cPtr, false);
  }

  public boolean UpdateBackground() {
    return meetingsdkJNI.IQSDesktopStream_UpdateBackground(swigCPtr, this);
  }

  public boolean EnableWatermark(boolean bEnable) {
    return meetingsdkJNI.IQSDesktopStream_EnableWatermark(swigCPtr, this, bEnable);
  }

  public boolean SetWatermarkParams(String pPath, long offsetX, long offsetY, double scale, long position, long duration) {
    return meetingsdkJNI.IQSDesktopStream_SetWatermarkParams(swigCPtr, this, pPath, offsetX, offsetY, scale, position, duration);
  }

  public boolean SetWatermarkContent(String pContent) {
    return meetingsdkJNI.IQSDesktopStream_SetWatermarkContent(swigCPtr, this, pContent);
  }

  public long GetScreenCount() {
    return meetingsdkJNI.IQSDesktopStream_GetScreenCount(swigCPtr, this);
  }

  public boolean GetScreenInfo(long idx, DesktopDeviceInfo info) {
    // idx selects a screen, with GetScreenCount giving how many exist; the details are written
    // into info.
    return meetingsdkJNI.IQSDesktopStream_GetScreenInfo(swigCPtr, this, idx, DesktopDeviceInfo.getCPtr(info), info);
  }

  public void ShowUpdateThumbnail(long screenIdx, SWIGTYPE_p_void mainHwnd, int mainPosX, int mainPosY, int mainPosW, int mainPosH, int controlPosX, int controlPosY, int controlPosW, int controlPosH) {
    // On a plain IQSDesktopStream the ordinary native entry runs. For a Java subclass, the
    // explicit entry calls the base native implementation directly, so a subclass that overrides
    // this method and calls super does not loop back into its own override. CloseViewThumbnail
    // makes the same choice.
    if (getClass() == IQSDesktopStream.class) meetingsdkJNI.IQSDesktopStream_ShowUpdateThumbnail(swigCPtr, this, screenIdx, SWIGTYPE_p_void.getCPtr(mainHwnd), mainPosX, mainPosY, mainPosW, mainPosH, controlPosX, controlPosY, controlPosW, controlPosH); else meetingsdkJNI.IQSDesktopStream_ShowUpdateThumbnailSwigExplicitIQSDesktopStream(swigCPtr, this, screenIdx, SWIGTYPE_p_void.getCPtr(mainHwnd), mainPosX, mainPosY, mainPosW, mainPosH, controlPosX, controlPosY, controlPosW, controlPosH);
  }

  public boolean GetScreenThumbnailFile(long screenIdx, SWIGTYPE_p_std__string strOutThumbnailfile) {
    // The file path is written into the native string that strOutThumbnailfile wraps.
    return meetingsdkJNI.IQSDesktopStream_GetScreenThumbnailFile(swigCPtr, this, screenIdx, SWIGTYPE_p_std__string.getCPtr(strOutThumbnailfile));
  }

  public void CloseViewThumbnail() {
    if (getClass() == IQSDesktopStream.class) meetingsdkJNI.IQSDesktopStream_CloseViewThumbnail(swigCPtr, this); else meetingsdkJNI.IQSDesktopStream_CloseViewThumbnailSwigExplicitIQSDesktopStream(swigCPtr, this);
  }

  public void GetShareInstanceInfo(SWIGTYPE_p_unsigned_int pShareID, SWIGTYPE_p_unsigned_int pWindowID) {
    meetingsdkJNI.IQSDesktopStream_GetShareInstanceInfo(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(pShareID), SWIGTYPE_p_unsigned_int.getCPtr(pWindowID));
  }

  public boolean GetRelationWindowInfo(long windowId, DesktopDeviceInfo info) {
    return meetingsdkJNI.IQSDesktopStream_GetRelationWindowInfo(swigCPtr, this, windowId, DesktopDeviceInfo.getCPtr(info), info);
  }

  public boolean SaveComment(String strSaveFilePath, long nPageID, long nStartPageIndex, long nPageCount, String strGeneratedFileName) {
    return meetingsdkJNI.IQSDesktopStream_SaveComment(swigCPtr, this, strSaveFilePath, nPageID, nStartPageIndex, nPageCount, strGeneratedFileName);
  }

  public IQSDesktopStream() {
    // Creates an owned native stream and links it to this instance, so native virtual calls such
    // as the thumbnail methods can reach Java overrides.
    this(meetingsdkJNI.new_IQSDesktopStream(), true);
    meetingsdkJNI.IQSDesktopStream_director_connect(this, swigCPtr, true, true);
  }

}
