/*
 * Java end of a native sink for stream additions and removals. It uses the same address and
 * ownership fields as the stream wrapper, keeping the flag itself as a root class. The default
 * constructor connects it to native code so a subclass overriding OnStreamAdded or OnStreamRemoved
 * receives those events. Enum arguments cross as integers from swigValue.
 */
package com.tang.meetingsdk;

public class IQSStreamEvent {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IQSStreamEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSStreamEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSStreamEvent(swigCPtr);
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
    meetingsdkJNI.IQSStreamEvent_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSStreamEvent_change_ownership(this, swigCPtr, true);
  }

  /**
   * A null type throws NullPointerException at swigValue, before native code is reached.
   */
  public void OnStreamAdded(QSStreamType type, long stream_id) {
    meetingsdkJNI.IQSStreamEvent_OnStreamAdded(swigCPtr, this, type.swigValue(), stream_id);
  }

  public void OnStreamRemoved(QSStreamType type, long stream_id) {
    meetingsdkJNI.IQSStreamEvent_OnStreamRemoved(swigCPtr, this, type.swigValue(), stream_id);
  }

  /**
   * Connection needs swigCPtr, so it follows the delegated constructor.
   */
  public IQSStreamEvent() {
    this(meetingsdkJNI.new_IQSStreamEvent(), true);
    meetingsdkJNI.IQSStreamEvent_director_connect(this, swigCPtr, true, true);
  }

}
