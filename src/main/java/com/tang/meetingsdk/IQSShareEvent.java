/*
 * Listener base for share events. It extends the stream event proxy with one callback,
 * OnRobShareStatus, whose default forwards the status value to the native implementation.
 */
package com.tang.meetingsdk;

public class IQSShareEvent extends IQSStreamEvent {
  private transient long swigCPtr;

  protected IQSShareEvent(long cPtr, boolean cMemoryOwn) {
    super(meetingsdkJNI.IQSShareEvent_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSShareEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the share-event native object only while owned and zeroes this pointer. The rest is then
   * handed to IQSStreamEvent.delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSShareEvent(swigCPtr);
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
    meetingsdkJNI.IQSShareEvent_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSShareEvent_change_ownership(this, swigCPtr, true);
  }

  public void OnRobShareStatus(long nStatus) {meetingsdkJNI.IQSShareEvent_OnRobShareStatus(swigCPtr, this, nStatus);}

  /**
   * Creates an owned native object, then connects it to this Java object for callback dispatch.
   */
  public IQSShareEvent() {
    this(meetingsdkJNI.new_IQSShareEvent(), true);
    meetingsdkJNI.IQSShareEvent_director_connect(this, swigCPtr, true, true);
  }

}
