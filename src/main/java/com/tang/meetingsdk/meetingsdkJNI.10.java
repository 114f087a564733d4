package com.tang.meetingsdk;

/**
 * Native method declarations for the desktop stream, device, microphone, speaker, stream, team and
 * user service bindings.
 */
public class meetingsdkJNI {

  /**
   * Converts a desktop-stream address into the address of its base class. The two can differ under
   * C++ multiple inheritance, so this address must not be passed where the base type is expected
   * without the upcast.
   */
  public final static native long IQSDesktopStream_SWIGUpcast(long jarg1);
  /**
   * The leading long is the native object address, and the proxy travelling beside it keeps that
   * object reachable for the length of the call. Every method below taking a (long, proxy) pair
   * follows the same rule. An address of 0 stands for a C++ null pointer.
   */
  public final static native boolean IQSDesktopStream_GetShareStatus(long jarg1, IQSDesktopStream jarg1_, long jarg2);
  public final static native boolean IQSDesktopStream_GetShareTypeID(long jarg1, IQSDesktopStream jarg1_, long jarg2, long jarg3);
  /**
   * Unsigned 32-bit native values are carried in a Java long, so results up to 4294967295 fit
   * without turning negative. A long can hold either such a value or a native address, and the
   * signature alone does not say which.
   */
  public final static native long IQSDesktopStream_GetWidth(long jarg1, IQSDesktopStream jarg1_);
  /**
   * The double is the only floating-point argument here. The other numeric arguments are longs and
   * keep the same width rules as the rest of this class.
   */
  public final static native boolean IQSDesktopStream_SetWatermarkParams(long jarg1, IQSDesktopStream jarg1_, String jarg2, long jarg3, long jarg4, double jarg5, long jarg6, long jarg7);
  public final static native boolean IQSDesktopStream_SetWatermarkContent(long jarg1, IQSDesktopStream jarg1_, String jarg2);
  public final static native boolean IQSDesktopStream_IsWatermarkOn(long jarg1, IQSDesktopStream jarg1_);
  public final static native boolean IQSDesktopStream_UpdateBackground(long jarg1, IQSDesktopStream jarg1_);
  public final static native boolean IQSDesktopStream_StartShare(long jarg1, IQSDesktopStream jarg1_, long jarg2, long jarg3, long jarg4, String jarg5);
  public final static native boolean IQSDesktopStream_StopShare(long jarg1, IQSDesktopStream jarg1_);
  /**
   * The render target is passed both as an address and as its proxy, so the native call never sees
   * a render object the collector has already reclaimed.
   */
  public final static native boolean IQSDesktopStream_StartView(long jarg1, IQSDesktopStream jarg1_, long jarg2, IMemeoryRender jarg3);
  public final static native boolean IQSDesktopStream_StopView(long jarg1, IQSDesktopStream jarg1_);
  public final static native boolean IQSDesktopStream_IsCommentOn(long jarg1, IQSDesktopStream jarg1_);
  public final static native boolean IQSDesktopStream_OpenComment(long jarg1, IQSDesktopStream jarg1_, long jarg2, IMemeoryRender jarg3);
  public final static native boolean IQSDesktopStream_SaveComment(long jarg1, IQSDesktopStream jarg1_, String jarg2, long jarg3, long jarg4, long jarg5, String jarg6);
  /**
   * The eight trailing ints are passed in declaration order. Swapping any two still compiles but
   * hands the native side the wrong values.
   */
  public final static native void IQSDesktopStream_ShowUpdateThumbnail(long jarg1, IQSDesktopStream jarg1_, long jarg2, long jarg3, int jarg4, int jarg5, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10, int jarg11);
  /**
   * When take_or_release is true, the Java proxy owns the native object and the native side keeps
   * only a weak reference to it. When false, the native side owns the object and holds a strong
   * reference that keeps the Java proxy alive.
   */
  public final static native void IQSDesktopStream_change_ownership(IQSDesktopStream obj, long cptr, boolean take_or_release);
  /**
   * Links a Java subclass to its native director, so virtual calls made in native code reach the
   * Java overrides. mem_own tells the native side whether it deletes the object. weak_global
   * selects a weak JNI reference, which lets the Java object be collected while native code still
   * holds the director.
   */
  public final static native void IQSDesktopStream_director_connect(IQSDesktopStream obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Calls the native base implementation directly rather than through virtual dispatch. When a
   * Java subclass does not override the method, this stops a call that came from native code from
   * bouncing back into Java without end.
   */
  public final static native void IQSDesktopStream_ShowUpdateThumbnailSwigExplicitIQSDesktopStream(long jarg1, IQSDesktopStream jarg1_, long jarg2, long jarg3, int jarg4, int jarg5, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10, int jarg11);
  /**
   * Calling an event method from Java runs the native handler, not the Java override. The int
   * identifies the device category and the String carries the device identifier.
   */
  public final static native void IQSDeviceEvent_OnDeviceAdded(long jarg1, IQSDeviceEvent jarg1_, int jarg2, String jarg3);
  public final static native void IQSDeviceEvent_OnDeviceRemoved(long jarg1, IQSDeviceEvent jarg1_, int jarg2, String jarg3);
  public final static native void IQSDeviceEvent_OnDeviceStatusChanged(long jarg1, IQSDeviceEvent jarg1_, int jarg2, String jarg3, long jarg4, int jarg5);
  public final static native void IQSDeviceEvent_change_ownership(IQSDeviceEvent obj, long cptr, boolean take_or_release);
  public final static native void IQSDeviceEvent_director_connect(IQSDeviceEvent obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * A returned address of 0 is a C++ null pointer, and wrapping it as a device object would fail
   * on first use. The same holds for the other convert2 helpers below.
   */
  public final static native long IQSDeviceHelper_convert2IQSCamera(long jarg1, IQSDevice jarg1_);
  public final static native long IQSDeviceHelper_convert2IQSMicrophone(long jarg1, IQSDevice jarg1_);
  public final static native long IQSDeviceHelper_convert2IQSSpeaker(long jarg1, IQSDevice jarg1_);
  /**
   * Returns the address of a native device vector. Its elements are read through
   * IQSDeviceVector_Count and IQSDeviceVector_GetAt.
   */
  public final static native long IQSDeviceService_GetDeviceList(long jarg1, IQSDeviceService jarg1_, int jarg2);
  public final static native long IQSDeviceService_GetDevice(long jarg1, IQSDeviceService jarg1_, int jarg2, String jarg3);
  public final static native boolean IQSDeviceService_ResetDefaultDevice(long jarg1, IQSDeviceService jarg1_, int jarg2);
  /**
   * The listener is registered by address, so the object behind jarg3 must outlive its
   * registration. The remove call needs the same address to find it again.
   */
  public final static native void IQSDeviceService_AddDeviceEvent(long jarg1, IQSDeviceService jarg1_, int jarg2, long jarg3, IQSDeviceEvent jarg4);
  public final static native void IQSDeviceService_RemoveDeviceEvent(long jarg1, IQSDeviceService jarg1_, int jarg2, long jarg3, IQSDeviceEvent jarg4);
  public final static native void IQSDeviceService_change_ownership(IQSDeviceService obj, long cptr, boolean take_or_release);
  public final static native void IQSDeviceService_director_connect(IQSDeviceService obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Count is an unsigned native value read into a long. An index passed to GetAt is carried the
   * same way.
   */
  public final static native long IQSDeviceVector_Count(long jarg1, IQSDeviceVector jarg1_);
  public final static native void IQSDeviceVector_Destroy(long jarg1, IQSDeviceVector jarg1_);
  public final static native long IQSDeviceVector_GetAt(long jarg1, IQSDeviceVector jarg1_, long jarg2);
  public final static native String IQSDevice_GetDeviceId(long jarg1, IQSDevice jarg1_);
  public final static native String IQSDevice_GetName(long jarg1, IQSDevice jarg1_);
  public final static native int IQSDevice_GetDeviceType(long jarg1, IQSDevice jarg1_);
  public final static native boolean IQSDevice_IsDefault(long jarg1, IQSDevice jarg1_);
  public final static native boolean IQSDevice_IsAvailable(long jarg1, IQSDevice jarg1_);
  public final static native boolean IQSDevice_SetDefault(long jarg1, IQSDevice jarg1_);
  public final static native void IQSDevice_Destroy(long jarg1, IQSDevice jarg1_);
  public final static native void IQSDevice_change_ownership(IQSDevice obj, long cptr, boolean take_or_release);
  public final static native void IQSDevice_director_connect(IQSDevice obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IQSMicrophoneEvent_OnMicrophoneErrorCodeReport(long jarg1, IQSMicrophoneEvent jarg1_, long jarg2);
  public final static native void IQSMicrophoneEvent_OnMicrophoneRealtimeVolumeReport(long jarg1, IQSMicrophoneEvent jarg1_, long jarg2);
  public final static native void IQSMicrophoneEvent_OnMicrophoneVolumeReport(long jarg1, IQSMicrophoneEvent jarg1_, long jarg2);
  /**
   * The event interfaces that have an upcast derive from a native base type. Their addresses must
   * go through the upcast before being used as that base.
   */
  public final static native long IQSMicrophoneEvent_SWIGUpcast(long jarg1);
  public final static native void IQSMicrophoneEvent_change_ownership(IQSMicrophoneEvent obj, long cptr, boolean take_or_release);
  public final static native void IQSMicrophoneEvent_director_connect(IQSMicrophoneEvent obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native String IQSMicrophone_GetTopologyId(long jarg1, IQSMicrophone jarg1_);
  public final static native long IQSMicrophone_GetVolume(long jarg1, IQSMicrophone jarg1_);
  public final static native boolean IQSMicrophone_SetVolume(long jarg1, IQSMicrophone jarg1_, long jarg2);
  public final static native boolean IQSMicrophone_GetMicrophoneMuteStatus(long jarg1, IQSMicrophone jarg1_);
  public final static native boolean IQSMicrophone_IsStereoMix(long jarg1, IQSMicrophone jarg1_);
  public final static native boolean IQSMicrophone_SetAec3Level(long jarg1, IQSMicrophone jarg1_, int jarg2);
  public final static native boolean IQSMicrophone_EnableAGC(long jarg1, IQSMicrophone jarg1_, boolean jarg2);
  public final static native boolean IQSMicrophone_IsAGCEnable(long jarg1, IQSMicrophone jarg1_);
  public final static native boolean IQSMicrophone_StartRealtimeVolumeReport(long jarg1, IQSMicrophone jarg1_);
  public final static native boolean IQSMicrophone_StopRealtimeVolumeReport(long jarg1, IQSMicrophone jarg1_);
  public final static native long IQSMicrophone_SWIGUpcast(long jarg1);
  public final static native void IQSMicrophone_change_ownership(IQSMicrophone obj, long cptr, boolean take_or_release);
  public final static native void IQSMicrophone_director_connect(IQSMicrophone obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IQSShareEvent_OnRobShareStatus(long jarg1, IQSShareEvent jarg1_, long jarg2);
  public final static native void IQSShareEvent_change_ownership(IQSShareEvent obj, long cptr, boolean take_or_release);
  public final static native void IQSShareEvent_director_connect(IQSShareEvent obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native long IQSShareEvent_SWIGUpcast(long jarg1);
  public final static native void IQSSpeakerEvent_OnSpeakerErrorCodeReport(long jarg1, IQSSpeakerEvent jarg1_, long jarg2);
  public final static native void IQSSpeakerEvent_OnSpeakerRealtimeVolumeReport(long jarg1, IQSSpeakerEvent jarg1_, long jarg2);
  public final static native void IQSSpeakerEvent_OnSpeakerVolumeReport(long jarg1, IQSSpeakerEvent jarg1_, long jarg2);
  public final static native long IQSSpeakerEvent_SWIGUpcast(long jarg1);
  public final static native void IQSSpeakerEvent_change_ownership(IQSSpeakerEvent obj, long cptr, boolean take_or_release);
  public final static native void IQSSpeakerEvent_director_connect(IQSSpeakerEvent obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native String IQSSpeaker_GetTopologyId(long jarg1, IQSSpeaker jarg1_);
  public final static native long IQSSpeaker_GetVolume(long jarg1, IQSSpeaker jarg1_);
  public final static native boolean IQSSpeaker_SetVolume(long jarg1, IQSSpeaker jarg1_, long jarg2);
  public final static native boolean IQSSpeaker_GetSystemOutputMute(long jarg1, IQSSpeaker jarg1_, long jarg2);
  public final static native boolean IQSSpeaker_SetSystemOutputMute(long jarg1, IQSSpeaker jarg1_, boolean jarg2);
  public final static native boolean IQSSpeaker_GetLoudspeakerStatus(long jarg1, IQSSpeaker jarg1_, long jarg2);
  public final static native boolean IQSSpeaker_SetLoudspeakerStatus(long jarg1, IQSSpeaker jarg1_, boolean jarg2);
  public final static native boolean IQSSpeaker_StartPlaySound(long jarg1, IQSSpeaker jarg1_, String jarg2, boolean jarg3);
  public final static native boolean IQSSpeaker_StopPlaySound(long jarg1, IQSSpeaker jarg1_);
  public final static native boolean IQSSpeaker_StartPlaySoundVolumeReport(long jarg1, IQSSpeaker jarg1_);
  public final static native boolean IQSSpeaker_StopPlaySoundVolumeReport(long jarg1, IQSSpeaker jarg1_);
  public final static native boolean IQSSpeaker_StartRealtimeVolumeReport(long jarg1, IQSSpeaker jarg1_);
  public final static native boolean IQSSpeaker_StopRealtimeVolumeReport(long jarg1, IQSSpeaker jarg1_);
  public final static native long IQSSpeaker_SWIGUpcast(long jarg1);
  public final static native void IQSSpeaker_change_ownership(IQSSpeaker obj, long cptr, boolean take_or_release);
  public final static native void IQSSpeaker_director_connect(IQSSpeaker obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IQSStreamEvent_OnStreamAdded(long jarg1, IQSStreamEvent jarg1_, int jarg2, long jarg3);
  public final static native void IQSStreamEvent_OnStreamRemoved(long jarg1, IQSStreamEvent jarg1_, int jarg2, long jarg3);
  public final static native void IQSStreamEvent_change_ownership(IQSStreamEvent obj, long cptr, boolean take_or_release);
  public final static native void IQSStreamEvent_director_connect(IQSStreamEvent obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * The stream must really be of the target kind. A 0 result is a C++ null pointer, and a proxy
   * built on it fails on first use.
   */
  public final static native long IQSStreamHelper_convert2IQSDesktopStream(long jarg1, IQSStream jarg1_);
  public final static native long IQSStreamHelper_convert2IQSAudioStream(long jarg1, IQSStream jarg1_);
  public final static native long IQSStreamHelper_convert2IQSVideoStream(long jarg1, IQSStream jarg1_);
  public final static native long IQSStreamHelper_convert2IQSWhiteboardStream(long jarg1, IQSStream jarg1_);
  /**
   * The int selects the stream category and the long is the stream identifier. The result is a
   * native address, and 0 is a null pointer.
   */
  public final static native long IQSStreamService_GetStream(long jarg1, IQSStreamService jarg1_, int jarg2, long jarg3);
  public final static native long IQSStreamService_LoadStreamList(long jarg1, IQSStreamService jarg1_);
  public final static native long IQSStreamService_CheckShare(long jarg1, IQSStreamService jarg1_, long jarg2);
  public final static native boolean IQSStreamService_StartCarousel(long jarg1, IQSStreamService jarg1_);
  public final static native boolean IQSStreamService_StopCarousel(long jarg1, IQSStreamService jarg1_);
  public final static native boolean IQSStreamService_QueryCarouselStatus(long jarg1, IQSStreamService jarg1_);
  public final static native boolean IQSStreamService_AssignVideoToHardware(long jarg1, IQSStreamService jarg1_, long jarg2, long jarg3);
  public final static native boolean IQSStreamService_StartIphonePreview(long jarg1, IQSStreamService jarg1_, String jarg2, long jarg3, IMemeoryRender jarg4);
  public final static native boolean IQSStreamService_StopIphonePreview(long jarg1, IQSStreamService jarg1_, String jarg2);
  public final static native boolean IQSStreamService_QueryVideoAssignedToHardware(long jarg1, IQSStreamService jarg1_);
  /**
   * Registration is keyed by the int category and the listener address. Removing with a different
   * category or address leaves the original registration in place.
   */
  public final static native void IQSStreamService_AddStreamEvent(long jarg1, IQSStreamService jarg1_, int jarg2, long jarg3, IQSStreamEvent jarg4);
  public final static native void IQSStreamService_RemoveStreamEvent(long jarg1, IQSStreamService jarg1_, int jarg2, long jarg3, IQSStreamEvent jarg4);
  /**
   * Takes no listener arguments, so it acts on every registered stream listener at once.
   */
  public final static native void IQSStreamService_ClearStreamEvent(long jarg1, IQSStreamService jarg1_);
  public final static native void IQSStreamService_change_ownership(IQSStreamService obj, long cptr, boolean take_or_release);
  public final static native void IQSStreamService_director_connect(IQSStreamService obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native long IQSStreamVector_Count(long jarg1, IQSStreamVector jarg1_);
  public final static native void IQSStreamVector_Destroy(long jarg1, IQSStreamVector jarg1_);
  public final static native long IQSStreamVector_GetAt(long jarg1, IQSStreamVector jarg1_, long jarg2);
  public final static native void IQSStreamVector_change_ownership(IQSStreamVector obj, long cptr, boolean take_or_release);
  public final static native void IQSStreamVector_director_connect(IQSStreamVector obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native int IQSStream_GetStreamType(long jarg1, IQSStream jarg1_);
  public final static native long IQSStream_GetStreamId(long jarg1, IQSStream jarg1_);
  public final static native long IQSStream_GetSourceId(long jarg1, IQSStream jarg1_);
  public final static native void IQSStream_change_ownership(IQSStream obj, long cptr, boolean take_or_release);
  public final static native void IQSStream_director_connect(IQSStream obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IQSTeamServiceEvent_OnInviteUserToTeamReceived(long jarg1, IQSTeamServiceEvent jarg1_, long jarg2, String jarg3);
  public final static native void IQSTeamServiceEvent_OnAcceptUserInviteReceived(long jarg1, IQSTeamServiceEvent jarg1_, long jarg2);
  public final static native void IQSTeamServiceEvent_OnIgnoreUserInviteReceived(long jarg1, IQSTeamServiceEvent jarg1_, long jarg2);
  public final static native void IQSTeamServiceEvent_OnRemoveUserFromTeamReceived(long jarg1, IQSTeamServiceEvent jarg1_, long jarg2, String jarg3);
  public final static native void IQSTeamServiceEvent_OnAssignUserToTeamReceived(long jarg1, IQSTeamServiceEvent jarg1_, long jarg2, String jarg3);
  public final static native void IQSTeamServiceEvent_OnSwitchAssignedUserToTeamReceived(long jarg1, IQSTeamServiceEvent jarg1_, long jarg2, String jarg3, String jarg4);
  public final static native void IQSTeamServiceEvent_OnTeamChatMessageReceived(long jarg1, IQSTeamServiceEvent jarg1_, long jarg2, String jarg3);
  public final static native void IQSTeamServiceEvent_OnJoinTeamSucceed(long jarg1, IQSTeamServiceEvent jarg1_);
  public final static native void IQSTeamServiceEvent_OnJoinTeamFailed(long jarg1, IQSTeamServiceEvent jarg1_, long jarg2);
  public final static native void IQSTeamServiceEvent_OnLeaveTeamSucceed(long jarg1, IQSTeamServiceEvent jarg1_);
  public final static native void IQSTeamServiceEvent_OnLeaveTeamFailed(long jarg1, IQSTeamServiceEvent jarg1_, long jarg2);
  public final static native void IQSTeamServiceEvent_OnStopTeamsSucceed(long jarg1, IQSTeamServiceEvent jarg1_);
  public final static native void IQSTeamServiceEvent_OnStopTeamsFailed(long jarg1, IQSTeamServiceEvent jarg1_);
  public final static native void IQSTeamServiceEvent_OnStartTeamsFailed(long jarg1, IQSTeamServiceEvent jarg1_, int jarg2);
  public final static native void IQSTeamServiceEvent_OnStartTeamsSucceed(long jarg1, IQSTeamServiceEvent jarg1_);
  /**
   * The user is passed both as an address and as its IUser proxy, so the user object stays
   * reachable while the event is delivered.
   */
  public final static native void IQSTeamServiceEvent_OnUserJoinedTeam(long jarg1, IQSTeamServiceEvent jarg1_, long jarg2, IUser jarg3, String jarg4);
  public final static native void IQSTeamServiceEvent_OnUserLeftTeam(long jarg1, IQSTeamServiceEvent jarg1_, long jarg2, String jarg3);
  public final static native void IQSTeamServiceEvent_OnTeamsInfoChanged(long jarg1, IQSTeamServiceEvent jarg1_);
  public final static native void IQSTeamServiceEvent_OnUserLeaveMeeting(long jarg1, IQSTeamServiceEvent jarg1_, long jarg2);
  public final static native void IQSTeamServiceEvent_OnTeamsStatusChanged(long jarg1, IQSTeamServiceEvent jarg1_, boolean jarg2);
  public final static native void IQSTeamServiceEvent_change_ownership(IQSTeamServiceEvent obj, long cptr, boolean take_or_release);
  public final static native void IQSTeamServiceEvent_director_connect(IQSTeamServiceEvent obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native long IQSTeamService_GetMainMeetingSelf(long jarg1, IQSTeamService jarg1_);
  /**
   * The two longs after the server string are unsigned native values carried in Java longs.
   */
  public final static native void IQSTeamService_SetServerInfo(long jarg1, IQSTeamService jarg1_, String jarg2, long jarg3, long jarg4);
  public final static native boolean IQSTeamService_InviteUserToTeam(long jarg1, IQSTeamService jarg1_, long jarg2, String jarg3);
  public final static native boolean IQSTeamService_IgnoreUserInvite(long jarg1, IQSTeamService jarg1_, long jarg2);
  public final static native boolean IQSTeamService_AcceptUserInvite(long jarg1, IQSTeamService jarg1_, long jarg2);
  public final static native boolean IQSTeamService_AddTeam(long jarg1, IQSTeamService jarg1_, String jarg2, String jarg3);
  public final static native boolean IQSTeamService_RemoveTeam(long jarg1, IQSTeamService jarg1_, String jarg2);
  public final static native boolean IQSTeamService_JoinTeam(long jarg1, IQSTeamService jarg1_, String jarg2);
  public final static native boolean IQSTeamService_LeaveTeam(long jarg1, IQSTeamService jarg1_);
  public final static native boolean IQSTeamService_UpdateTeamName(long jarg1, IQSTeamService jarg1_, String jarg2, String jarg3);
  public final static native long IQSTeamService_GetHostUserID(long jarg1, IQSTeamService jarg1_);
  public final static native boolean IQSTeamService_GetHostCurrentTeamId(long jarg1, IQSTeamService jarg1_, long jarg2);
  public final static native boolean IQSTeamService_GetSelfPresetTeamId(long jarg1, IQSTeamService jarg1_, long jarg2);
  /**
   * The TeamInfo proxy is passed beside its address for the same reachability reason as the
   * service object itself.
   */
  public final static native boolean IQSTeamService_GetCurrentTeamInfo(long jarg1, IQSTeamService jarg1_, long jarg2, TeamInfo jarg3);
  public final static native boolean IQSTeamService_RandomGenerateTeam(long jarg1, IQSTeamService jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native boolean IQSTeamService_GetTeamsInfo(long jarg1, IQSTeamService jarg1_, long jarg2);
  public final static native boolean IQSTeamService_UpdateTeamsInfo(long jarg1, IQSTeamService jarg1_, long jarg2);
  public final static native boolean IQSTeamService_GetTeamsProperty(long jarg1, IQSTeamService jarg1_, long jarg2, long jarg3, TeamsSettings jarg4);
  /**
   * The TeamsSettings proxy follows its address, and the final long is a separate native argument
   * that comes after it.
   */
  public final static native boolean IQSTeamService_StartTeams(long jarg1, IQSTeamService jarg1_, int jarg2, long jarg3, TeamsSettings jarg4, long jarg5);
  public final static native boolean IQSTeamService_StopTeams(long jarg1, IQSTeamService jarg1_);
  public final static native boolean IQSTeamService_IsTeamsStart(long jarg1, IQSTeamService jarg1_);
  public final static native boolean IQSTeamService_GetTeamName(long jarg1, IQSTeamService jarg1_, String jarg2, long jarg3);
  public final static native boolean IQSTeamService_GetTeamMembers(long jarg1, IQSTeamService jarg1_, long jarg2);
  public final static native boolean IQSTeamService_AssignUserToTeam(long jarg1, IQSTeamService jarg1_, long jarg2, String jarg3);
  public final static native boolean IQSTeamService_RemoveUserFromTeam(long jarg1, IQSTeamService jarg1_, long jarg2, String jarg3);
  public final static native boolean IQSTeamService_SwitchAssignedUserToTeam(long jarg1, IQSTeamService jarg1_, long jarg2, long jarg3, String jarg4, String jarg5);
  public final static native boolean IQSTeamService_TeamChatMessage(long jarg1, IQSTeamService jarg1_, long jarg2, long jarg3, String jarg4);
  public final static native boolean IQSTeamService_GetTeamsStatus(long jarg1, IQSTeamService jarg1_, long jarg2, TeamsStatus jarg3);
  /**
   * Team listeners are keyed by address alone, with no category, unlike device and stream
   * listeners.
   */
  public final static native void IQSTeamService_AddEvent(long jarg1, IQSTeamService jarg1_, long jarg2, IQSTeamServiceEvent jarg3);
  public final static native void IQSTeamService_RemoveEvent(long jarg1, IQSTeamService jarg1_, long jarg2, IQSTeamServiceEvent jarg3);
  public final static native void IQSTeamService_change_ownership(IQSTeamService obj, long cptr, boolean take_or_release);
  public final static native void IQSTeamService_director_connect(IQSTeamService obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IQSUserServiceEvent_OnUserPropertiesChanged(long jarg1, IQSUserServiceEvent jarg1_, long jarg2, long jarg3, IUserPropertiesEvent jarg4);
  public final static native void IQSUserServiceEvent_OnUsersAdded(long jarg1, IQSUserServiceEvent jarg1_, long jarg2, long jarg3);
  public final static native void IQSUserServiceEvent_OnUsersRemoved(long jarg1, IQSUserServiceEvent jarg1_, long jarg2, long jarg3);
  public final static native void IQSUserServiceEvent_OnWaitingRoomUsersAdded(long jarg1, IQSUserServiceEvent jarg1_, long jarg2, long jarg3);
  public final static native void IQSUserServiceEvent_OnWaitingRoomUsersRemoved(long jarg1, IQSUserServiceEvent jarg1_, long jarg2, long jarg3);
  public final static native void IQSUserServiceEvent_OnRoleLost(long jarg1, IQSUserServiceEvent jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native void IQSUserServiceEvent_OnRecoverRoleFailed(long jarg1, IQSUserServiceEvent jarg1_, long jarg2, long jarg3, long jarg4, long jarg5);
  /**
   * The five longs are passed in declaration order. Their meanings can only be told apart by
   * position.
   */
  public final static native void IQSUserServiceEvent_OnSwitchRoleFailed(long jarg1, IQSUserServiceEvent jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);
  public final static native void IQSUserServiceEvent_change_ownership(IQSUserServiceEvent obj, long cptr, boolean take_or_release);
  public final static native void IQSUserServiceEvent_director_connect(IQSUserServiceEvent obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Returns the address of the user found for the given identifier. A returned 0 is a C++ null
   * pointer and must not be wrapped as a user.
   */
  public final static native long IQSUserService_FindWaitingRoomUser(long jarg1, IQSUserService jarg1_, long jarg2);
  public final static native long IQSUserService_Find(long jarg1, IQSUserService jarg1_, long jarg2);
  public final static native boolean IQSUserService_AddPowers(long jarg1, IQSUserService jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native long IQSUserService_Count(long jarg1, IQSUserService jarg1_);
}
