/*
 * Java proxy for a native desktop-share event object, built on the comment event proxy. A subclass
 * overrides the On methods to receive notices about desktop share start, stop and stop failure,
 * comment open and close, device status, share rectangle and view size. Each default body forwards
 * the call to the native implementation through meetingsdkJNI, passing the stored native pointer
 * and this object. The native lifetime is handled by delete, which frees the native object only
 * while this proxy owns it.
 */
package com.tang.meetingsdk;

public class IQSDesktopStreamEvent extends IQSCommentEvent {
  /**
   * Address of the native object as this derived type. The base proxy keeps its own upcast copy,
   * and 0 means the pointer has been released.
   */
  private transient long swigCPtr;

  protected IQSDesktopStreamEvent(long cPtr, boolean cMemoryOwn) {
    super(meetingsdkJNI.IQSDesktopStreamEvent_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSDesktopStreamEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The native free happens only while owned. The flag is cleared before the free, so a repeated
   * call cannot free twice, and zeroing the pointer makes a later call, such as one from finalize,
   * skip the native step. The rest is then handed to super.delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSDesktopStreamEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Ownership is dropped before delete, so the proxy forgets the pointer without freeing the
   * native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IQSDesktopStreamEvent_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSDesktopStreamEvent_change_ownership(this, swigCPtr, true);
  }

  public void OnDesktopShareStarted(long strDesktopToken, long strWidth, long strHeight, long strVencType, long bHasAudio) {
    meetingsdkJNI.IQSDesktopStreamEvent_OnDesktopShareStarted(swigCPtr, this, strDesktopToken, strWidth, strHeight, strVencType, bHasAudio);
  }

  public void OnDesktopShareStopped(long strDesktopToken) {meetingsdkJNI.IQSDesktopStreamEvent_OnDesktopShareStopped(swigCPtr, this, strDesktopToken);}

  public void OnDesktopShareStopFailed(long strDesktopToken, long error, long reason) {meetingsdkJNI.IQSDesktopStreamEvent_OnDesktopShareStopFailed(swigCPtr, this, strDesktopToken, error, reason);}

  public void OnDesktopCommentOpened(long strDesktopToken, long stdCommentToken, long stdDeviceId, long stdSkipMemberId, long enCursorStatus) {
    meetingsdkJNI.IQSDesktopStreamEvent_OnDesktopCommentOpened(swigCPtr, this, strDesktopToken, stdCommentToken, stdDeviceId, stdSkipMemberId, enCursorStatus);
  }

  public void OnDesktopCommentClosed(long strCommentToken) {meetingsdkJNI.IQSDesktopStreamEvent_OnDesktopCommentClosed(swigCPtr, this, strCommentToken);}

  public void OnDesktopDeviceStatus(long pChannelNum, int deviceStatus) {meetingsdkJNI.IQSDesktopStreamEvent_OnDesktopDeviceStatus(swigCPtr, this, pChannelNum, deviceStatus);}

  public void OnDesktopShareRect(long strDesktopToken, Rect rtDesktopShare) {meetingsdkJNI.IQSDesktopStreamEvent_OnDesktopShareRect(swigCPtr, this, strDesktopToken, Rect.getCPtr(rtDesktopShare), rtDesktopShare);}

  public void OnDesktopViewSize(long strDesktopToken, Size rtViewSize) {meetingsdkJNI.IQSDesktopStreamEvent_OnDesktopViewSize(swigCPtr, this, strDesktopToken, Size.getCPtr(rtViewSize), rtViewSize);}

  /**
   * Creates an owned native object first, because connecting it back to this Java object for
   * callback dispatch uses the swigCPtr that the constructor chain just set.
   */
  public IQSDesktopStreamEvent() {
    this(meetingsdkJNI.new_IQSDesktopStreamEvent(), true);
    meetingsdkJNI.IQSDesktopStreamEvent_director_connect(this, swigCPtr, true, true);
  }

}
