/*
 * Wraps a native listener for the outcome of joining a meeting: the success notification carries
 * the meeting wrapper, and the failure notification carries an id, a code and a message. Each call
 * forwards to meetingsdkJNI together with the native pointer. The no-argument constructor creates
 * an owned native instance and connects it to this object.
 */
package com.tang.meetingsdk;

public class IMeetingGroupEvent {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IMeetingGroupEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IMeetingGroupEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IMeetingGroupEvent(swigCPtr);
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
    meetingsdkJNI.IMeetingGroupEvent_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IMeetingGroupEvent_change_ownership(this, swigCPtr, true);
  }

  public void OnJoinMeetingSucceed(IMeeting pMeeting) {
    meetingsdkJNI.IMeetingGroupEvent_OnJoinMeetingSucceed(swigCPtr, this, IMeeting.getCPtr(pMeeting), pMeeting);
  }

  public void OnJoinMeetingFailed(long nMeetingID, long nErrorCode, String strErrorMessage) {
    meetingsdkJNI.IMeetingGroupEvent_OnJoinMeetingFailed(swigCPtr, this, nMeetingID, nErrorCode, strErrorMessage);
  }

  public IMeetingGroupEvent() {
    // The native instance must exist and be stored before director_connect links it to this
    // object.
    this(meetingsdkJNI.new_IMeetingGroupEvent(), true);
    meetingsdkJNI.IMeetingGroupEvent_director_connect(this, swigCPtr, true, true);
  }

}
