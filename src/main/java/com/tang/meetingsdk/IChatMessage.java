/*
 * Gives read-only access to one native chat message (stamp, sender, receiver and content), with
 * each getter calling into native code anew.
 */
package com.tang.meetingsdk;

public class IChatMessage {
  private transient long swigCPtr;
  /**
   * With no ownership-transfer methods in this class, ownership is set once by the constructor
   * flag.
   */
  protected transient boolean swigCMemOwn;

  protected IChatMessage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IChatMessage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native message only if this wrapper owns it; a borrowed message just has its pointer
   * zeroed, and later calls find 0 and skip.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IChatMessage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String Stamp() {
    return meetingsdkJNI.IChatMessage_Stamp(swigCPtr, this);
  }

  public long SenderID() {
    return meetingsdkJNI.IChatMessage_SenderID(swigCPtr, this);
  }

  public String SenderName() {
    return meetingsdkJNI.IChatMessage_SenderName(swigCPtr, this);
  }

  public long ReciverID() {
    return meetingsdkJNI.IChatMessage_ReciverID(swigCPtr, this);
  }

  public String ReciverName() {
    return meetingsdkJNI.IChatMessage_ReciverName(swigCPtr, this);
  }

  public String Content() {
    return meetingsdkJNI.IChatMessage_Content(swigCPtr, this);
  }

}
