/*
 * Wraps a native team-service event object; each On* method passes its arguments to the matching
 * meetingsdkJNI call for the handle in swigCPtr. Enums are reduced to swigValue() integers and
 * IUser objects to handles before the call. IQSTeamService.AddEvent and RemoveEvent take instances
 * of this class. The public constructor creates and owns a native object, delete() frees it only
 * while swigCMemOwn is true, and finalize() calls delete().
 */
package com.tang.meetingsdk;

public class IQSTeamServiceEvent {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IQSTeamServiceEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSTeamServiceEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Sets the handle to 0 on the first call, so repeated calls, including the one from finalize(),
   * do nothing further; the native object is freed only while this wrapper owns it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSTeamServiceEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership before delete(), so only the handle is dropped and the native object stays
   * alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this call, delete() and finalize() leave the native object alone; the native side is
   * told of the change as well.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IQSTeamServiceEvent_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSTeamServiceEvent_change_ownership(this, swigCPtr, true);
  }

  public void OnStartTeamsSucceed() {
    meetingsdkJNI.IQSTeamServiceEvent_OnStartTeamsSucceed(swigCPtr, this);
  }

  public void OnStartTeamsFailed(TeamMgrError error) {
    // error is unwrapped with swigValue(), so a null error throws NullPointerException before the
    // native call.
    meetingsdkJNI.IQSTeamServiceEvent_OnStartTeamsFailed(swigCPtr, this, error.swigValue());
  }

  public void OnTeamsStatusChanged(boolean isTeamsStart) {
    meetingsdkJNI.IQSTeamServiceEvent_OnTeamsStatusChanged(swigCPtr, this, isTeamsStart);
  }

  public void OnStopTeamsSucceed() {
    meetingsdkJNI.IQSTeamServiceEvent_OnStopTeamsSucceed(swigCPtr, this);
  }

  public void OnStopTeamsFailed() {
    meetingsdkJNI.IQSTeamServiceEvent_OnStopTeamsFailed(swigCPtr, this);
  }

  public void OnAssignUserToTeamReceived(long userID, String szTeamName) {
    meetingsdkJNI.IQSTeamServiceEvent_OnAssignUserToTeamReceived(swigCPtr, this, userID, szTeamName);
  }

  public void OnRemoveUserFromTeamReceived(long userID, String szTeamName) {
    meetingsdkJNI.IQSTeamServiceEvent_OnRemoveUserFromTeamReceived(swigCPtr, this, userID, szTeamName);
  }

  public void OnSwitchAssignedUserToTeamReceived(long sourceUserId, String sourceTeamName, String targetTeamName) {
    meetingsdkJNI.IQSTeamServiceEvent_OnSwitchAssignedUserToTeamReceived(swigCPtr, this, sourceUserId, sourceTeamName, targetTeamName);
  }

  public void OnJoinTeamSucceed() {
    meetingsdkJNI.IQSTeamServiceEvent_OnJoinTeamSucceed(swigCPtr, this);
  }

  public void OnJoinTeamFailed(long lErrorCode) {
    meetingsdkJNI.IQSTeamServiceEvent_OnJoinTeamFailed(swigCPtr, this, lErrorCode);
  }

  public void OnLeaveTeamSucceed() {
    meetingsdkJNI.IQSTeamServiceEvent_OnLeaveTeamSucceed(swigCPtr, this);
  }

  public void OnLeaveTeamFailed(long lErrorCode) {
    meetingsdkJNI.IQSTeamServiceEvent_OnLeaveTeamFailed(swigCPtr, this, lErrorCode);
  }

  public void OnInviteUserToTeamReceived(long userID, String szTeamID) {
    meetingsdkJNI.IQSTeamServiceEvent_OnInviteUserToTeamReceived(swigCPtr, this, userID, szTeamID);
  }

  public void OnIgnoreUserInviteReceived(long iUserID) {
    meetingsdkJNI.IQSTeamServiceEvent_OnIgnoreUserInviteReceived(swigCPtr, this, iUserID);
  }

  public void OnAcceptUserInviteReceived(long iUserID) {
    meetingsdkJNI.IQSTeamServiceEvent_OnAcceptUserInviteReceived(swigCPtr, this, iUserID);
  }

  public void OnUserJoinedTeam(IUser user, String szTeamID) {
    // user is passed as a handle plus the Java object; a null user becomes handle 0.
    meetingsdkJNI.IQSTeamServiceEvent_OnUserJoinedTeam(swigCPtr, this, IUser.getCPtr(user), user, szTeamID);
  }

  public void OnUserLeftTeam(long userID, String szTeamID) {
    meetingsdkJNI.IQSTeamServiceEvent_OnUserLeftTeam(swigCPtr, this, userID, szTeamID);
  }

  public void OnUserLeaveMeeting(long userID) {
    meetingsdkJNI.IQSTeamServiceEvent_OnUserLeaveMeeting(swigCPtr, this, userID);
  }

  public void OnTeamChatMessageReceived(long iSenderUserID, String sMsg) {
    meetingsdkJNI.IQSTeamServiceEvent_OnTeamChatMessageReceived(swigCPtr, this, iSenderUserID, sMsg);
  }

  public void OnTeamsInfoChanged() {
    meetingsdkJNI.IQSTeamServiceEvent_OnTeamsInfoChanged(swigCPtr, this);
  }

  public IQSTeamServiceEvent() {
    // This wrapper owns the new native object. director_connect runs second because it needs the
    // handle stored by this(...).
    this(meetingsdkJNI.new_IQSTeamServiceEvent(), true);
    meetingsdkJNI.IQSTeamServiceEvent_director_connect(this, swigCPtr, true, true);
  }

}
