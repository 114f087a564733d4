/*
 * Wraps a native chat manager: SetEvent registers a listener, the Send methods push text or custom
 * payloads toward a target, and SaveMessages writes history to a path, each returning the native
 * boolean result. The public constructor builds an owned native manager and connects its director
 * to this object, while the protected one wraps an existing pointer with the ownership it is
 * given. delete frees the native object only while owned.
 */
package com.tang.meetingsdk;

public class IChatMgr {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IChatMgr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IChatMgr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IChatMgr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clearing ownership first turns the following delete into a pointer reset with no native free.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Flips the Java flag and tells native code, so only one side ever frees the manager.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IChatMgr_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IChatMgr_change_ownership(this, swigCPtr, true);
  }

  /**
   * The listener is passed both as its native pointer and as its Java reference.
   */
  public void SetEvent(IChatMgrEvent event) {
    meetingsdkJNI.IChatMgr_SetEvent(swigCPtr, this, IChatMgrEvent.getCPtr(event), event);
  }

  /**
   * The message is an opaque native wide-character pointer, unlike the plain Java strings taken by
   * the other send methods.
   */
  public boolean SendMessage(String id, SWIGTYPE_p_wchar_t message) {
    return meetingsdkJNI.IChatMgr_SendMessage(swigCPtr, this, id, SWIGTYPE_p_wchar_t.getCPtr(message));
  }

  public boolean SendCustomMessage(String id, String message) {
    return meetingsdkJNI.IChatMgr_SendCustomMessage(swigCPtr, this, id, message);
  }

  public boolean SendWaitingRoomMessage(String content, String to) {
    return meetingsdkJNI.IChatMgr_SendWaitingRoomMessage(swigCPtr, this, content, to);
  }

  public boolean SaveMessages(String path, long id) {
    return meetingsdkJNI.IChatMgr_SaveMessages(swigCPtr, this, path, id);
  }

  /**
   * this(...) stores the owned pointer before director_connect uses it to tie the native manager
   * to this instance.
   */
  public IChatMgr() {
    this(meetingsdkJNI.new_IChatMgr(), true);
    meetingsdkJNI.IChatMgr_director_connect(this, swigCPtr, true, true);
  }

}
