package com.tang.meetingsdk;

/**
 * Static entry points the native side calls to forward a virtual call to the Java override on
 * pThis. Native pointers arrive as long addresses and native enums as int values. Each method
 * rewraps its arguments and passes the override's result back in the same raw form.
 */
public class meetingsdkJNI {

  public static boolean SwigDirector_IQSVideoStream_StopView(IQSVideoStream pThis) {
    return pThis.StopView();
  }

  public static boolean SwigDirector_IQSVideoStream_ChangeViewResolution(IQSVideoStream pThis, long jarg0, long jarg1) {
    // Both addresses are wrapped without a zero check, so a 0 address reaches the override as a
    // wrapper around address 0 rather than as null. Ownership false means the wrapper never frees
    // the native integers.
    return pThis.ChangeViewResolution(new SWIGTYPE_p_unsigned_int(jarg0, false), new SWIGTYPE_p_unsigned_int(jarg1, false));
  }

  public static boolean SwigDirector_IQSVideoStream_SetVideoQualityLevelSupport(IQSVideoStream pThis, long jarg0) {
    return pThis.SetVideoQualityLevelSupport(jarg0);
  }

  public static boolean SwigDirector_IQSVideoStream_ChangeShareDevice(IQSVideoStream pThis, String jarg0) {
    return pThis.ChangeShareDevice(jarg0);
  }

  public static boolean SwigDirector_IQSVideoStream_UpdateRecordingVideo(IQSVideoStream pThis, long jarg0, long jarg1) {
    // The first pointer may be 0, and the override then sees null instead of a wrapper. The second
    // argument is a plain value, not an address.
    return pThis.UpdateRecordingVideo(jarg0 == 0L ? null : new SWIGTYPE_p_unsigned_int(jarg0, false), jarg1);
  }

  public static void SwigDirector_IQSWhiteboardStreamEvent_OnStreamAdded(IQSWhiteboardStreamEvent pThis, int jarg0, long jarg1) {
    // The stream type crosses as its int value and is mapped back to the QSStreamType constant
    // before the override sees it.
    pThis.OnStreamAdded(QSStreamType.swigToEnum(jarg0), jarg1);
  }

  public static void SwigDirector_IQSWhiteboardStreamEvent_OnStreamRemoved(IQSWhiteboardStreamEvent pThis, int jarg0, long jarg1) {
    pThis.OnStreamRemoved(QSStreamType.swigToEnum(jarg0), jarg1);
  }

  public static void SwigDirector_IQSWhiteboardStreamEvent_OnAddFigure(IQSWhiteboardStreamEvent pThis, long jarg0, long jarg1) {
    // A zero figure-data address becomes null. Otherwise the wrapper borrows the native object
    // (ownership false) and frees nothing when collected.
    pThis.OnAddFigure(jarg0, jarg1 == 0L ? null : new IAddGraphicsData(jarg1, false));
  }

  public static void SwigDirector_IQSWhiteboardStreamEvent_OnClear(IQSWhiteboardStreamEvent pThis, long jarg0, long jarg1) {
    pThis.OnClear(jarg0, jarg1);
  }

  public static void SwigDirector_IQSWhiteboardStreamEvent_OnDelFigure(IQSWhiteboardStreamEvent pThis, long jarg0, long jarg1) {
    pThis.OnDelFigure(jarg0, jarg1 == 0L ? null : new IRemoveGraphicsData(jarg1, false));
  }

  public static void SwigDirector_IQSWhiteboardStreamEvent_OnDeleteLaserPointer(IQSWhiteboardStreamEvent pThis, long jarg0, long jarg1) {
    pThis.OnDeleteLaserPointer(jarg0, jarg1);
  }

  public static void SwigDirector_IQSWhiteboardStreamEvent_OnUpdateLaserPointer(IQSWhiteboardStreamEvent pThis, long jarg0, long jarg1, int jarg2, int jarg3) {
    pThis.OnUpdateLaserPointer(jarg0, jarg1, jarg2, jarg3);
  }

  public static void SwigDirector_IQSWhiteboardStreamEvent_OnResize(IQSWhiteboardStreamEvent pThis, long jarg0, int jarg1, int jarg2, int jarg3) {
    pThis.OnResize(jarg0, jarg1, jarg2, jarg3);
  }

  public static void SwigDirector_IQSWhiteboardStreamEvent_OnCanUndoChanged(IQSWhiteboardStreamEvent pThis, long jarg0, boolean jarg1) {
    pThis.OnCanUndoChanged(jarg0, jarg1);
  }

  public static void SwigDirector_IQSWhiteboardStreamEvent_OnCanRedoChanged(IQSWhiteboardStreamEvent pThis, long jarg0, boolean jarg1) {
    pThis.OnCanRedoChanged(jarg0, jarg1);
  }

  public static void SwigDirector_IQSWhiteboardStreamEvent_OnPageAdd(IQSWhiteboardStreamEvent pThis, long jarg0, long jarg1, long jarg2, int jarg3, int jarg4, int jarg5) {
    pThis.OnPageAdd(jarg0, jarg1, jarg2, jarg3, jarg4, jarg5);
  }

  public static void SwigDirector_IQSWhiteboardStreamEvent_OnPageRemove(IQSWhiteboardStreamEvent pThis, long jarg0, long jarg1, long jarg2, int jarg3) {
    pThis.OnPageRemove(jarg0, jarg1, jarg2, jarg3);
  }

  public static void SwigDirector_IQSWhiteboardStreamEvent_OnTurnToPage(IQSWhiteboardStreamEvent pThis, long jarg0, long jarg1, long jarg2, int jarg3) {
    pThis.OnTurnToPage(jarg0, jarg1, jarg2, jarg3);
  }

  public static void SwigDirector_IQSWhiteboardStreamEvent_OnWhiteboardInstanceAdded(IQSWhiteboardStreamEvent pThis, long jarg0, long jarg1, long jarg2, long jarg3, long jarg4) {
    // Only the last argument is an address and may arrive as null. The first four are plain
    // values.
    pThis.OnWhiteboardInstanceAdded(jarg0, jarg1, jarg2, jarg3, jarg4 == 0L ? null : new IComment(jarg4, false));
  }

  public static void SwigDirector_IQSWhiteboardStreamEvent_OnWhiteboardInstanceRemoved(IQSWhiteboardStreamEvent pThis, long jarg0) {
    pThis.OnWhiteboardInstanceRemoved(jarg0);
  }

  public static int SwigDirector_IQSWhiteboardStream_GetStreamType(IQSWhiteboardStream pThis) {
    // This is the reverse of swigToEnum: the override's enum is returned as its int value for the
    // native caller.
    return pThis.GetStreamType().swigValue();
  }

  public static long SwigDirector_IQSWhiteboardStream_GetStreamId(IQSWhiteboardStream pThis) {
    return pThis.GetStreamId();
  }

  public static long SwigDirector_IQSWhiteboardStream_GetSourceId(IQSWhiteboardStream pThis) {
    return pThis.GetSourceId();
  }

  public static long SwigDirector_IQSWhiteboardStream_GetPageCount(IQSWhiteboardStream pThis) {
    return pThis.GetPageCount();
  }

  public static long SwigDirector_IQSWhiteboardStream_GetCurrentPageIndex(IQSWhiteboardStream pThis) {
    return pThis.GetCurrentPageIndex();
  }

  public static boolean SwigDirector_IQSWhiteboardStream_StartShare(IQSWhiteboardStream pThis, long jarg0, long jarg1, long jarg2) {
    return pThis.StartShare(jarg0, jarg1, jarg2);
  }

  public static boolean SwigDirector_IQSWhiteboardStream_StopShare(IQSWhiteboardStream pThis) {
    return pThis.StopShare();
  }

  public static boolean SwigDirector_IQSWhiteboardStream_AddFigure(IQSWhiteboardStream pThis, long jarg0, String jarg1) {
    return pThis.AddFigure(jarg0, jarg1);
  }

  public static long SwigDirector_IQSWhiteboardStream_GetComment__SWIG_0(IQSWhiteboardStream pThis) {
    // The native side receives the address held by the returned IComment wrapper. Returning that
    // address does not hand ownership of the object to the caller.
    return IComment.getCPtr(pThis.GetComment());
  }

  public static long SwigDirector_IQSWhiteboardStream_GetComment__SWIG_1(IQSWhiteboardStream pThis, long jarg0) {
    return IComment.getCPtr(pThis.GetComment(jarg0));
  }

  public static boolean SwigDirector_IQSWhiteboardStream_TurnToPage(IQSWhiteboardStream pThis, int jarg0) {
    return pThis.TurnToPage(jarg0);
  }

  public static boolean SwigDirector_IQSWhiteboardStream_AddPage(IQSWhiteboardStream pThis, int jarg0, int jarg1) {
    return pThis.AddPage(jarg0, jarg1);
  }

  public static boolean SwigDirector_IQSWhiteboardStream_RemovePage(IQSWhiteboardStream pThis, int jarg0) {
    return pThis.RemovePage(jarg0);
  }

  public static boolean SwigDirector_IQSWhiteboardStream_ClearPage(IQSWhiteboardStream pThis, int jarg0, int jarg1) {
    return pThis.ClearPage(jarg0, jarg1);
  }

  public static boolean SwigDirector_IQSWhiteboardStream_DelFigure(IQSWhiteboardStream pThis, long jarg0) {
    return pThis.DelFigure(jarg0);
  }

  public static long SwigDirector_IQSWhiteboardStream_GetNextSerial(IQSWhiteboardStream pThis) {
    return pThis.GetNextSerial();
  }

  public static boolean SwigDirector_IQSWhiteboardStream_ResizePage(IQSWhiteboardStream pThis, int jarg0, int jarg1, int jarg2) {
    return pThis.ResizePage(jarg0, jarg1, jarg2);
  }

  public static boolean SwigDirector_IQSWhiteboardStream_SetMouseCursors(IQSWhiteboardStream pThis, String jarg0, String jarg1, int jarg2) {
    return pThis.SetMouseCursors(jarg0, jarg1, jarg2);
  }

  public static boolean SwigDirector_IQSWhiteboardStream_StartRecord(IQSWhiteboardStream pThis, long jarg0, long jarg1) {
    return pThis.StartRecord(jarg0, jarg1);
  }

  public static void SwigDirector_IQSWhiteboardStream_StopRecord(IQSWhiteboardStream pThis) {
    pThis.StopRecord();
  }

  public static void SwigDirector_IQSWhiteboardStream_PushRecordData(IQSWhiteboardStream pThis, long jarg0, long jarg1, long jarg2, long jarg3, long jarg4, int jarg5) {
    // The pixel buffer address may be 0, and the override then sees null. The format crosses as an
    // int and is mapped to a PixelFormat constant.
    pThis.PushRecordData(jarg0, jarg1 == 0L ? null : new SWIGTYPE_p_unsigned_char(jarg1, false), jarg2, jarg3, jarg4, PixelFormat.swigToEnum(jarg5));
  }

  public static void SwigDirector_IQSWhiteboardStream_SetRecordRect(IQSWhiteboardStream pThis, long jarg0, long jarg1) {
    // The Rect is wrapped without a zero check and borrowed (ownership false), so the override
    // must not expect it to outlive the native call.
    pThis.SetRecordRect(jarg0, new Rect(jarg1, false));
  }

  public static void SwigDirector_IQSWhiteboardStream_RecordUserHead(IQSWhiteboardStream pThis, long jarg0, int jarg1, long jarg2, long jarg3, String jarg4) {
    pThis.RecordUserHead(jarg0, jarg1, jarg2, jarg3, jarg4);
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnStartTeamsSucceed(IQSTeamServiceEvent pThis) {
    pThis.OnStartTeamsSucceed();
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnStartTeamsFailed(IQSTeamServiceEvent pThis, int jarg0) {
    pThis.OnStartTeamsFailed(TeamMgrError.swigToEnum(jarg0));
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnTeamsStatusChanged(IQSTeamServiceEvent pThis, boolean jarg0) {
    pThis.OnTeamsStatusChanged(jarg0);
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnStopTeamsSucceed(IQSTeamServiceEvent pThis) {
    pThis.OnStopTeamsSucceed();
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnStopTeamsFailed(IQSTeamServiceEvent pThis) {
    pThis.OnStopTeamsFailed();
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnAssignUserToTeamReceived(IQSTeamServiceEvent pThis, long jarg0, String jarg1) {
    pThis.OnAssignUserToTeamReceived(jarg0, jarg1);
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnRemoveUserFromTeamReceived(IQSTeamServiceEvent pThis, long jarg0, String jarg1) {
    pThis.OnRemoveUserFromTeamReceived(jarg0, jarg1);
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnSwitchAssignedUserToTeamReceived(IQSTeamServiceEvent pThis, long jarg0, String jarg1, String jarg2) {
    pThis.OnSwitchAssignedUserToTeamReceived(jarg0, jarg1, jarg2);
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnJoinTeamSucceed(IQSTeamServiceEvent pThis) {
    pThis.OnJoinTeamSucceed();
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnJoinTeamFailed(IQSTeamServiceEvent pThis, long jarg0) {
    pThis.OnJoinTeamFailed(jarg0);
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnLeaveTeamSucceed(IQSTeamServiceEvent pThis) {
    pThis.OnLeaveTeamSucceed();
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnLeaveTeamFailed(IQSTeamServiceEvent pThis, long jarg0) {
    pThis.OnLeaveTeamFailed(jarg0);
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnInviteUserToTeamReceived(IQSTeamServiceEvent pThis, long jarg0, String jarg1) {
    pThis.OnInviteUserToTeamReceived(jarg0, jarg1);
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnIgnoreUserInviteReceived(IQSTeamServiceEvent pThis, long jarg0) {
    pThis.OnIgnoreUserInviteReceived(jarg0);
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnAcceptUserInviteReceived(IQSTeamServiceEvent pThis, long jarg0) {
    pThis.OnAcceptUserInviteReceived(jarg0);
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnUserJoinedTeam(IQSTeamServiceEvent pThis, long jarg0, String jarg1) {
    pThis.OnUserJoinedTeam(jarg0 == 0L ? null : new IUser(jarg0, false), jarg1);
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnUserLeftTeam(IQSTeamServiceEvent pThis, long jarg0, String jarg1) {
    pThis.OnUserLeftTeam(jarg0, jarg1);
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnUserLeaveMeeting(IQSTeamServiceEvent pThis, long jarg0) {
    pThis.OnUserLeaveMeeting(jarg0);
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnTeamChatMessageReceived(IQSTeamServiceEvent pThis, long jarg0, String jarg1) {
    pThis.OnTeamChatMessageReceived(jarg0, jarg1);
  }

  public static void SwigDirector_IQSTeamServiceEvent_OnTeamsInfoChanged(IQSTeamServiceEvent pThis) {
    pThis.OnTeamsInfoChanged();
  }

  public static void SwigDirector_IQSTeamService_SetServerInfo(IQSTeamService pThis, String jarg0, long jarg1, long jarg2) {
    pThis.SetServerInfo(jarg0, jarg1, jarg2);
  }

  public static void SwigDirector_IQSTeamService_AddEvent(IQSTeamService pThis, long jarg0) {
    // Each call builds a fresh wrapper around the listener address. The object later passed to
    // RemoveEvent is therefore a different Java instance from the one passed here, even for the
    // same native listener. Matching by Java reference would fail; the native address is what
    // stays the same.
    pThis.AddEvent(jarg0 == 0L ? null : new IQSTeamServiceEvent(jarg0, false));
  }

  public static void SwigDirector_IQSTeamService_RemoveEvent(IQSTeamService pThis, long jarg0) {
    // A zero address becomes null, as in AddEvent. See the note there on matching listeners.
    pThis.RemoveEvent(jarg0 == 0L ? null : new IQSTeamServiceEvent(jarg0, false));
  }

  public static boolean SwigDirector_IQSTeamService_StartTeams(IQSTeamService pThis, int jarg0, long jarg1, long jarg2) {
    // The settings and team list are borrowed wrappers over native storage. Anything the override
    // writes through them lands in the caller's memory, not in a Java copy.
    return pThis.StartTeams(TeamsType.swigToEnum(jarg0), new TeamsSettings(jarg1, false), new SWIGTYPE_p_std__vectorT_TeamInfo_t(jarg2, false));
  }

  public static boolean SwigDirector_IQSTeamService_StopTeams(IQSTeamService pThis) {
    return pThis.StopTeams();
  }

  public static boolean SwigDirector_IQSTeamService_UpdateTeamsInfo(IQSTeamService pThis, long jarg0) {
    return pThis.UpdateTeamsInfo(new SWIGTYPE_p_std__vectorT_TeamInfo_t(jarg0, false));
  }

  public static boolean SwigDirector_IQSTeamService_GetTeamsInfo(IQSTeamService pThis, long jarg0) {
    // The vector wrapper points at storage owned by the native caller. Anything the override
    // writes through it is what the caller reads after this returns.
    return pThis.GetTeamsInfo(new SWIGTYPE_p_std__vectorT_TeamInfo_t(jarg0, false));
  }

  public static boolean SwigDirector_IQSTeamService_GetTeamsProperty(IQSTeamService pThis, long jarg0, long jarg1) {
    // Both arguments wrap caller-owned native storage without a zero check.
    return pThis.GetTeamsProperty(new SWIGTYPE_p_TeamsType(jarg0, false), new TeamsSettings(jarg1, false));
  }

  public static boolean SwigDirector_IQSTeamService_GetCurrentTeamInfo(IQSTeamService pThis, long jarg0) {
    return pThis.GetCurrentTeamInfo(new TeamInfo(jarg0, false));
  }

  public static boolean SwigDirector_IQSTeamService_IsTeamsStart(IQSTeamService pThis) {
    return pThis.IsTeamsStart();
  }

  public static boolean SwigDirector_IQSTeamService_GetTeamsStatus(IQSTeamService pThis, long jarg0) {
    return pThis.GetTeamsStatus(new TeamsStatus(jarg0, false));
  }

  public static boolean SwigDirector_IQSTeamService_UpdateTeamName(IQSTeamService pThis, String jarg0, String jarg1) {
    return pThis.UpdateTeamName(jarg0, jarg1);
  }

  public static boolean SwigDirector_IQSTeamService_AddTeam(IQSTeamService pThis, String jarg0, String jarg1) {
    return pThis.AddTeam(jarg0, jarg1);
  }

  public static boolean SwigDirector_IQSTeamService_RemoveTeam(IQSTeamService pThis, String jarg0) {
    return pThis.RemoveTeam(jarg0);
  }

  public static boolean SwigDirector_IQSTeamService_AssignUserToTeam(IQSTeamService pThis, long jarg0, String jarg1) {
    return pThis.AssignUserToTeam(jarg0, jarg1);
  }

  public static boolean SwigDirector_IQSTeamService_RemoveUserFromTeam(IQSTeamService pThis, long jarg0, String jarg1) {
    return pThis.RemoveUserFromTeam(jarg0, jarg1);
  }

  public static boolean SwigDirector_IQSTeamService_SwitchAssignedUserToTeam(IQSTeamService pThis, long jarg0, long jarg1, String jarg2, String jarg3) {
    return pThis.SwitchAssignedUserToTeam(jarg0, jarg1, jarg2, jarg3);
  }

  public static boolean SwigDirector_IQSTeamService_JoinTeam(IQSTeamService pThis, String jarg0) {
    return pThis.JoinTeam(jarg0);
  }

  public static boolean SwigDirector_IQSTeamService_LeaveTeam(IQSTeamService pThis) {
    return pThis.LeaveTeam();
  }

  public static boolean SwigDirector_IQSTeamService_IgnoreUserInvite(IQSTeamService pThis, long jarg0) {
    return pThis.IgnoreUserInvite(jarg0);
  }

  public static boolean SwigDirector_IQSTeamService_AcceptUserInvite(IQSTeamService pThis, long jarg0) {
    return pThis.AcceptUserInvite(jarg0);
  }

  public static boolean SwigDirector_IQSTeamService_TeamChatMessage(IQSTeamService pThis, long jarg0, long jarg1, String jarg2) {
    // The first pointer may be 0, and the override then sees null. The other two arguments are
    // passed through unchanged.
    return pThis.TeamChatMessage(jarg0 == 0L ? null : new SWIGTYPE_p_unsigned_int(jarg0, false), jarg1, jarg2);
  }

  public static boolean SwigDirector_IQSTeamService_GetTeamName(IQSTeamService pThis, String jarg0, long jarg1) {
    // The string argument wraps a caller-owned native string, so anything written through it stays
    // in native memory.
    return pThis.GetTeamName(jarg0, new SWIGTYPE_p_std__string(jarg1, false));
  }

  public static boolean SwigDirector_IQSTeamService_InviteUserToTeam(IQSTeamService pThis, long jarg0, String jarg1) {
    return pThis.InviteUserToTeam(jarg0, jarg1);
  }

  public static boolean SwigDirector_IQSTeamService_RandomGenerateTeam(IQSTeamService pThis, long jarg0, long jarg1, long jarg2) {
    // The input id list and the nested output vector are both borrowed wrappers over native
    // storage. The middle argument is a plain value.
    return pThis.RandomGenerateTeam(new SWIGTYPE_p_std__vectorT_unsigned_int_t(jarg0, false), jarg1, new SWIGTYPE_p_std__vectorT_std__vectorT_unsigned_int_t_t(jarg2, false));
  }

  public static boolean SwigDirector_IQSTeamService_GetTeamMembers(IQSTeamService pThis, long jarg0) {
    return pThis.GetTeamMembers(new SWIGTYPE_p_std__vectorT_IUser_p_t(jarg0, false));
  }

  public static long SwigDirector_IQSTeamService_GetHostUserID(IQSTeamService pThis) {
    return pThis.GetHostUserID();
  }

  public static boolean SwigDirector_IQSTeamService_GetHostCurrentTeamId(IQSTeamService pThis, long jarg0) {
    return pThis.GetHostCurrentTeamId(new SWIGTYPE_p_std__string(jarg0, false));
  }

  public static boolean SwigDirector_IQSTeamService_GetSelfPresetTeamId(IQSTeamService pThis, long jarg0) {
    return pThis.GetSelfPresetTeamId(new SWIGTYPE_p_std__string(jarg0, false));
  }

  public static long SwigDirector_IQSTeamService_GetMainMeetingSelf(IQSTeamService pThis) {
    // The native caller receives the address held by the returned IUser wrapper.
    return IUser.getCPtr(pThis.GetMainMeetingSelf());
  }

  public static void SwigDirector_IVideoEngine_SetEvent(IVideoEngine pThis, long jarg0) {
    // A zero listener address becomes null. The wrapper borrows the native listener and does not
    // own it.
    pThis.SetEvent(jarg0 == 0L ? null : new IVideoDeviceMgrEvent(jarg0, false));
  }

  public static boolean SwigDirector_IVideoEngine_SetConfigFile(IVideoEngine pThis, String jarg0) {
    return pThis.SetConfigFile(jarg0);
  }

  public static boolean SwigDirector_IVideoEngine_Startup(IVideoEngine pThis, String jarg0, long jarg1) {
    return pThis.Startup(jarg0, jarg1);
  }

  public static void SwigDirector_IVideoEngine_Shutdown(IVideoEngine pThis) {
    pThis.Shutdown();
  }

  public static boolean SwigDirector_IVideoEngine_IsShartup(IVideoEngine pThis) {
    return pThis.IsShartup();
  }

  public static long SwigDirector_IVideoEngine_DeviceMgr(IVideoEngine pThis) {
    return IVideoDeviceMgr.getCPtr(pThis.DeviceMgr());
  }

  public static long SwigDirector_IVideoEngine_SmartDeviceMgr(IVideoEngine pThis) {
    // The smart device manager is an opaque pointer type here. Only its address crosses back.
    return SWIGTYPE_p_ISmartDeviceMgr.getCPtr(pThis.SmartDeviceMgr());
  }

  public static int SwigDirector_IVideoEngine_StartPreview(IVideoEngine pThis, String jarg0, long jarg1, long jarg2, long jarg3, int jarg4) {
    // The callback is the only argument in this class wrapped with ownership true. Its Java
    // wrapper owns that native function object and releases it when freed, while the render target
    // and config stay owned by the caller. A zero render address becomes null.
    return pThis.StartPreview(jarg0, jarg1 == 0L ? null : new IMemeoryRender(jarg1, false), new SWIGTYPE_p_std__functionT_void_funsigned_int_std__string_const_RF_t(jarg2, true), new VideoEngineConf(jarg3, false), jarg4);
  }

  public static boolean SwigDirector_IVideoEngine_StopPreview(IVideoEngine pThis, String jarg0) {
    return pThis.StopPreview(jarg0);
  }

  public static boolean SwigDirector_IVideoEngine_ChangePreview(IVideoEngine pThis, String jarg0, String jarg1) {
    return pThis.ChangePreview(jarg0, jarg1);
  }

  public static boolean SwigDirector_IVideoEngine_SetPreviewResolution(IVideoEngine pThis, long jarg0, long jarg1) {
    return pThis.SetPreviewResolution(jarg0, jarg1);
  }

  public static boolean SwigDirector_IVideoEngine_TransformPreview(IVideoEngine pThis, String jarg0, int jarg1, int jarg2, int jarg3) {
    return pThis.TransformPreview(jarg0, jarg1, jarg2, jarg3);
  }

  public static boolean SwigDirector_IVideoEngine_MirrorPreviewRender(IVideoEngine pThis, String jarg0, boolean jarg1, boolean jarg2) {
    return pThis.MirrorPreviewRender(jarg0, jarg1, jarg2);
  }

  public static boolean SwigDirector_IVideoEngine_ChangeShareDevice(IVideoEngine pThis, String jarg0, String jarg1) {
    return pThis.ChangeShareDevice(jarg0, jarg1);
  }

  public static boolean SwigDirector_IVideoEngine_ResetDevice(IVideoEngine pThis, String jarg0, long jarg1, long jarg2) {
    return pThis.ResetDevice(jarg0, jarg1, jarg2);
  }

  public static boolean SwigDirector_IVideoEngine_ResetRenderWindow__SWIG_0(IVideoEngine pThis, String jarg0, long jarg1, int jarg2) {
    // The render target may arrive as null, as in StartPreview. The last argument is a plain int.
    return pThis.ResetRenderWindow(jarg0, jarg1 == 0L ? null : new IMemeoryRender(jarg1, false), jarg2);
  }

  public static boolean SwigDirector_IVideoEngine_CaptureDevice(IVideoEngine pThis, String jarg0) {
    return pThis.CaptureDevice(jarg0);
  }

  public static boolean SwigDirector_IVideoEngine_CameraOrientationChangeNotify(IVideoEngine pThis, String jarg0, int jarg1) {
    return pThis.CameraOrientationChangeNotify(jarg0, jarg1);
  }

  public static boolean SwigDirector_IVideoEngine_StartShare(IVideoEngine pThis, String jarg0, long jarg1) {
    // The config wrapper borrows caller-owned native storage (ownership false).
    return pThis.StartShare(jarg0, new VideoEngineConf(jarg1, false));
  }

  public static boolean SwigDirector_IVideoEngine_StopShare(IVideoEngine pThis, String jarg0) {
    return pThis.StopShare(jarg0);
  }

  public static boolean SwigDirector_IVideoEngine_SetShareCodec(IVideoEngine pThis, String jarg0, long jarg1) {
    // This follows the same borrowing rule as StartShare: the override must not keep the config
    // wrapper past the call.
    return pThis.SetShareCodec(jarg0, new VideoEngineConf(jarg1, false));
  }

}
