/*
 * Java view of a native team manager event object, where each On method forwards its arguments,
 * with swigCPtr and this, to the matching meetingsdkJNI function. Unlike the other event wrappers
 * here it has no public constructor or ownership methods. Instances are therefore made through the
 * protected constructor, from an existing pointer and a flag that says whether Java frees it. Most
 * callbacks take team ids as String, but OnJoinTeamFailed and OnLeaveTeamFailed take them as long.
 */
package com.tang.meetingsdk;

public class ITeamMgrEvent {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ITeamMgrEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ITeamMgrEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * When swigCMemOwn is false, only the pointer is zeroed and the native object stays alive.
   * Repeated calls are harmless because swigCPtr is 0 after the first.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_ITeamMgrEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void OnStartTeamsSucceed() {
    meetingsdkJNI.ITeamMgrEvent_OnStartTeamsSucceed(swigCPtr, this);
  }

  public void OnStartTeamsFailed(TeamMgrError reason) {
    // The enum is converted with swigValue() before the call, so a null reason throws
    // NullPointerException in Java and never reaches native code.
    meetingsdkJNI.ITeamMgrEvent_OnStartTeamsFailed(swigCPtr, this, reason.swigValue());
  }

  public void OnTeamsStatusChanged(boolean isKickToTalkback) {
    meetingsdkJNI.ITeamMgrEvent_OnTeamsStatusChanged(swigCPtr, this, isKickToTalkback);
  }

  public void OnStopTeamsSucceed() {
    meetingsdkJNI.ITeamMgrEvent_OnStopTeamsSucceed(swigCPtr, this);
  }

  public void OnStopTeamsFailed() {
    meetingsdkJNI.ITeamMgrEvent_OnStopTeamsFailed(swigCPtr, this);
  }

  public void OnAssignUserToTeamReceived(long userID, String teamID) {
    meetingsdkJNI.ITeamMgrEvent_OnAssignUserToTeamReceived(swigCPtr, this, userID, teamID);
  }

  public void OnRemoveUserFromTeamReceived(long userID, String teamID) {
    meetingsdkJNI.ITeamMgrEvent_OnRemoveUserFromTeamReceived(swigCPtr, this, userID, teamID);
  }

  /**
   * Both the previous and the new team id are passed for the user being moved.
   */
  public void OnSwitchAssignedUserToTeamReceived(long userID, String oldTeamID, String newTeamID) {
    meetingsdkJNI.ITeamMgrEvent_OnSwitchAssignedUserToTeamReceived(swigCPtr, this, userID, oldTeamID, newTeamID);
  }

  public void OnJoinTeamSucceed() {
    meetingsdkJNI.ITeamMgrEvent_OnJoinTeamSucceed(swigCPtr, this);
  }

  public void OnJoinTeamFailed(long teamID) {
    meetingsdkJNI.ITeamMgrEvent_OnJoinTeamFailed(swigCPtr, this, teamID);
  }

  public void OnLeaveTeamSucceed() {
    meetingsdkJNI.ITeamMgrEvent_OnLeaveTeamSucceed(swigCPtr, this);
  }

  public void OnLeaveTeamFailed(long teamID) {
    meetingsdkJNI.ITeamMgrEvent_OnLeaveTeamFailed(swigCPtr, this, teamID);
  }

  public void OnInviteUserToTeamReceived(long inviterID, String teamID) {
    meetingsdkJNI.ITeamMgrEvent_OnInviteUserToTeamReceived(swigCPtr, this, inviterID, teamID);
  }

  public void OnIgnoreUserInviteReceived(long userID) {
    meetingsdkJNI.ITeamMgrEvent_OnIgnoreUserInviteReceived(swigCPtr, this, userID);
  }

  public void OnAcceptUserInviteReceived(long userID) {
    meetingsdkJNI.ITeamMgrEvent_OnAcceptUserInviteReceived(swigCPtr, this, userID);
  }

  public void OnUserJoinedTeam(IUser user, String teamID) {
    // The user's native pointer is passed along with the IUser object, and a null user becomes
    // pointer 0.
    meetingsdkJNI.ITeamMgrEvent_OnUserJoinedTeam(swigCPtr, this, IUser.getCPtr(user), user, teamID);
  }

  public void OnUserLeftTeam(long userID, String teamID) {
    meetingsdkJNI.ITeamMgrEvent_OnUserLeftTeam(swigCPtr, this, userID, teamID);
  }

  public void OnUserLeaveMeeting(long userID) {
    meetingsdkJNI.ITeamMgrEvent_OnUserLeaveMeeting(swigCPtr, this, userID);
  }

  public void OnTeamChatMessageReceived(long senderID, String message) {
    meetingsdkJNI.ITeamMgrEvent_OnTeamChatMessageReceived(swigCPtr, this, senderID, message);
  }

  public void OnTeamsInfoChanged() {
    meetingsdkJNI.ITeamMgrEvent_OnTeamsInfoChanged(swigCPtr, this);
  }

}
