/*
 * Wraps a native chat-event callback behind the raw pointer swigCPtr so Java code can receive
 * chat, custom and waiting-room messages. The no-argument constructor creates the native object
 * and links it back to this instance, so a subclass that overrides the On methods gets calls from
 * native code. swigCMemOwn records whether this wrapper must free the native object; delete,
 * finalize and the ownership methods all read or change it.
 */
package com.tang.meetingsdk;

public class IChatMgrEvent {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IChatMgrEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to pointer 0, so native code receives a null pointer rather than Java
   * throwing.
   */
  protected static long getCPtr(IChatMgrEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only while this wrapper owns it, then zeroes the pointer, so a second
   * call, such as the one from finalize, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IChatMgrEvent(swigCPtr);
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
    meetingsdkJNI.IChatMgrEvent_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IChatMgrEvent_change_ownership(this, swigCPtr, true);
  }

  public void OnRecvChatMessage(IChatMessage message) {
    meetingsdkJNI.IChatMgrEvent_OnRecvChatMessage(swigCPtr, this, IChatMessage.getCPtr(message), message);
  }

  public void OnRecvChatCustomMsg(IChatMessage message) {
    meetingsdkJNI.IChatMgrEvent_OnRecvChatCustomMsg(swigCPtr, this, IChatMessage.getCPtr(message), message);
  }

  public void OnRecvWaitingRoomChatMessage(IChatMessage message) {
    meetingsdkJNI.IChatMgrEvent_OnRecvWaitingRoomChatMessage(swigCPtr, this, IChatMessage.getCPtr(message), message);
  }

  public IChatMgrEvent() {
    this(meetingsdkJNI.new_IChatMgrEvent(), true);
    meetingsdkJNI.IChatMgrEvent_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
