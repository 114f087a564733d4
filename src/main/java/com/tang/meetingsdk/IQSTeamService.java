/*
 * Wraps a native team-service object behind a Java class. Each instance holds a native handle in
 * swigCPtr and an ownership flag in swigCMemOwn. Every public operation passes that handle, the
 * wrapper itself and its converted arguments to a matching meetingsdkJNI call, then returns the
 * native result unchanged. Object arguments become handles through their getCPtr helpers, and
 * enums become swigValue() integers. Listeners of type IQSTeamServiceEvent are attached with
 * AddEvent and detached with RemoveEvent, and the native side is released through delete(), either
 * explicitly or from finalize().
 */
package com.tang.meetingsdk;

public class IQSTeamService {
  /**
   * Native handle; 0 means no object is attached, either from the start or after delete() has run,
   * and every forwarding method passes it along as it is.
   */
  private transient long swigCPtr;
  /**
   * When true, delete() frees the native object; a wrapper built with false only drops its handle.
   */
  protected transient boolean swigCMemOwn;

  protected IQSTeamService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this object to native calls; a null wrapper maps to handle 0.
   */
  protected static long getCPtr(IQSTeamService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The first call with a non-zero handle sets swigCPtr to 0, so later calls and the one from
   * finalize() do nothing. Ownership is cleared before the native delete, and the method is
   * synchronized so concurrent callers cannot both see a non-zero handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSTeamService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops the handle without freeing the native object: ownership is cleared first, so delete()
   * only sets swigCPtr to 0.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Clears the Java flag and reports the change to the native side; afterwards delete() and
   * finalize() no longer free the native object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IQSTeamService_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSTeamService_change_ownership(this, swigCPtr, true);
  }

  public void SetServerInfo(String domain, long teamServerId, long teamDbId) {
    meetingsdkJNI.IQSTeamService_SetServerInfo(swigCPtr, this, domain, teamServerId, teamDbId);
  }

  public void AddEvent(IQSTeamServiceEvent pEvent) {
    // The listener is passed both as a handle and as the Java object, and a null listener becomes
    // handle 0; RemoveEvent sends the same pair for the same listener.
    meetingsdkJNI.IQSTeamService_AddEvent(swigCPtr, this, IQSTeamServiceEvent.getCPtr(pEvent), pEvent);
  }

  public void RemoveEvent(IQSTeamServiceEvent pEvent) {
    meetingsdkJNI.IQSTeamService_RemoveEvent(swigCPtr, this, IQSTeamServiceEvent.getCPtr(pEvent), pEvent);
  }

  public boolean StartTeams(TeamsType teamsType, TeamsSettings teamsSetting, SWIGTYPE_p_std__vectorT_TeamInfo_t vecTeamInfos) {
    // teamsType is unwrapped with swigValue() before the call, so a null value throws
    // NullPointerException here. teamsSetting and vecTeamInfos are passed as handles, with null
    // becoming 0.
    return meetingsdkJNI.IQSTeamService_StartTeams(swigCPtr, this, teamsType.swigValue(), TeamsSettings.getCPtr(teamsSetting), teamsSetting, SWIGTYPE_p_std__vectorT_TeamInfo_t.getCPtr(vecTeamInfos));
  }

  public boolean StopTeams() {
    return meetingsdkJNI.IQSTeamService_StopTeams(swigCPtr, this);
  }

  public boolean UpdateTeamsInfo(SWIGTYPE_p_std__vectorT_TeamInfo_t vecTeamInfos) {
    return meetingsdkJNI.IQSTeamService_UpdateTeamsInfo(swigCPtr, this, SWIGTYPE_p_std__vectorT_TeamInfo_t.getCPtr(vecTeamInfos));
  }

  public boolean GetTeamsInfo(SWIGTYPE_p_std__vectorT_TeamInfo_t vecTeamInfos) {
    return meetingsdkJNI.IQSTeamService_GetTeamsInfo(swigCPtr, this, SWIGTYPE_p_std__vectorT_TeamInfo_t.getCPtr(vecTeamInfos));
  }

  /**
   * Unlike StartTeams, teamsType here is a SWIGTYPE_p_TeamsType handle object rather than a
   * TeamsType enum constant, so it goes through getCPtr instead of swigValue().
   */
  public boolean GetTeamsProperty(SWIGTYPE_p_TeamsType teamsType, TeamsSettings teamsSetting) {
    return meetingsdkJNI.IQSTeamService_GetTeamsProperty(swigCPtr, this, SWIGTYPE_p_TeamsType.getCPtr(teamsType), TeamsSettings.getCPtr(teamsSetting), teamsSetting);
  }

  public boolean GetCurrentTeamInfo(TeamInfo currentTeamInfo) {
    return meetingsdkJNI.IQSTeamService_GetCurrentTeamInfo(swigCPtr, this, TeamInfo.getCPtr(currentTeamInfo), currentTeamInfo);
  }

  public boolean IsTeamsStart() {
    return meetingsdkJNI.IQSTeamService_IsTeamsStart(swigCPtr, this);
  }

  public boolean GetTeamsStatus(TeamsStatus teamsStatus) {
    return meetingsdkJNI.IQSTeamService_GetTeamsStatus(swigCPtr, this, TeamsStatus.getCPtr(teamsStatus), teamsStatus);
  }

  public boolean UpdateTeamName(String currentTeamName, String newTeamName) {
    return meetingsdkJNI.IQSTeamService_UpdateTeamName(swigCPtr, this, currentTeamName, newTeamName);
  }

  public boolean AddTeam(String teamId, String teamName) {
    return meetingsdkJNI.IQSTeamService_AddTeam(swigCPtr, this, teamId, teamName);
  }

  public boolean RemoveTeam(String teamName) {
    return meetingsdkJNI.IQSTeamService_RemoveTeam(swigCPtr, this, teamName);
  }

  public boolean AssignUserToTeam(long userId, String teamName) {
    return meetingsdkJNI.IQSTeamService_AssignUserToTeam(swigCPtr, this, userId, teamName);
  }

  public boolean RemoveUserFromTeam(long userId, String teamName) {
    return meetingsdkJNI.IQSTeamService_RemoveUserFromTeam(swigCPtr, this, userId, teamName);
  }

  public boolean SwitchAssignedUserToTeam(long sourceUserId, long targetUserId, String teamName, String otherTeamName) {
    return meetingsdkJNI.IQSTeamService_SwitchAssignedUserToTeam(swigCPtr, this, sourceUserId, targetUserId, teamName, otherTeamName);
  }

  public boolean JoinTeam(String teamName) {
    return meetingsdkJNI.IQSTeamService_JoinTeam(swigCPtr, this, teamName);
  }

  public boolean LeaveTeam() {
    return meetingsdkJNI.IQSTeamService_LeaveTeam(swigCPtr, this);
  }

  public boolean IgnoreUserInvite(long iUserID) {
    return meetingsdkJNI.IQSTeamService_IgnoreUserInvite(swigCPtr, this, iUserID);
  }

  public boolean AcceptUserInvite(long iUserID) {
    return meetingsdkJNI.IQSTeamService_AcceptUserInvite(swigCPtr, this, iUserID);
  }

  /**
   * The user-ID list is passed only as a handle, which carries no length, so unUserIDListNum must
   * state how many entries it holds.
   */
  public boolean TeamChatMessage(SWIGTYPE_p_unsigned_int vecUserIDList, long unUserIDListNum, String sMsg) {
    return meetingsdkJNI.IQSTeamService_TeamChatMessage(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(vecUserIDList), unUserIDListNum, sMsg);
  }

  public boolean GetTeamName(String teamId, SWIGTYPE_p_std__string teamName) {
    return meetingsdkJNI.IQSTeamService_GetTeamName(swigCPtr, this, teamId, SWIGTYPE_p_std__string.getCPtr(teamName));
  }

  public boolean InviteUserToTeam(long userId, String teamId) {
    return meetingsdkJNI.IQSTeamService_InviteUserToTeam(swigCPtr, this, userId, teamId);
  }

  /**
   * vecUserList and retTeamList are passed only as handles, and nGroupSize is passed on unchanged.
   */
  public boolean RandomGenerateTeam(SWIGTYPE_p_std__vectorT_unsigned_int_t vecUserList, long nGroupSize, SWIGTYPE_p_std__vectorT_std__vectorT_unsigned_int_t_t retTeamList) {
    return meetingsdkJNI.IQSTeamService_RandomGenerateTeam(swigCPtr, this, SWIGTYPE_p_std__vectorT_unsigned_int_t.getCPtr(vecUserList), nGroupSize, SWIGTYPE_p_std__vectorT_std__vectorT_unsigned_int_t_t.getCPtr(retTeamList));
  }

  public boolean GetTeamMembers(SWIGTYPE_p_std__vectorT_IUser_p_t vecUsers) {
    return meetingsdkJNI.IQSTeamService_GetTeamMembers(swigCPtr, this, SWIGTYPE_p_std__vectorT_IUser_p_t.getCPtr(vecUsers));
  }

  public long GetHostUserID() {
    return meetingsdkJNI.IQSTeamService_GetHostUserID(swigCPtr, this);
  }

  public boolean GetHostCurrentTeamId(SWIGTYPE_p_std__string szTeamId) {
    return meetingsdkJNI.IQSTeamService_GetHostCurrentTeamId(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(szTeamId));
  }

  public boolean GetSelfPresetTeamId(SWIGTYPE_p_std__string szTeamId) {
    return meetingsdkJNI.IQSTeamService_GetSelfPresetTeamId(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(szTeamId));
  }

  public IUser GetMainMeetingSelf() {
    long cPtr = meetingsdkJNI.IQSTeamService_GetMainMeetingSelf(swigCPtr, this);
    // A 0 result becomes null. Otherwise the IUser wrapper is built without ownership, so deleting
    // or collecting it never frees the native user.
    return (cPtr == 0) ? null : new IUser(cPtr, false);
  }

  public IQSTeamService() {
    // The wrapper owns the native object created here, so delete() or finalize() will free it.
    this(meetingsdkJNI.new_IQSTeamService(), true);
    // Runs after this(...) so that swigCPtr already holds the new handle when the wrapper is
    // registered with it.
    meetingsdkJNI.IQSTeamService_director_connect(this, swigCPtr, true, true);
  }

}
