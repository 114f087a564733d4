package com.tang.meetingsdk;

/**
 * Static entry points that native code calls to forward a C++ virtual call to the Java object
 * overriding it. Each method converts native arguments into Java types, calls the matching Java
 * method and converts the result back. Pointer arguments arrive as long addresses, and a second
 * argument of false on a wrapper means Java does not own or free that native memory.
 */
public class meetingsdkJNI {

  public static boolean SwigDirector_IQSDeviceService_ResetDefaultDevice(IQSDeviceService service, int deviceType) {
    // The device type crosses the boundary as its int value. It has to match a constant known to
    // QSDeviceType, because swigToEnum maps it back and nothing here substitutes a default.
    return service.ResetDefaultDevice(QSDeviceType.swigToEnum(deviceType));
  }

  public static void SwigDirector_IQSMicrophoneEvent_OnDeviceAdded(IQSMicrophoneEvent event, int deviceType, String deviceId) {
    event.OnDeviceAdded(QSDeviceType.swigToEnum(deviceType), deviceId);
  }

  public static void SwigDirector_IQSMicrophoneEvent_OnDeviceRemoved(IQSMicrophoneEvent event, int deviceType, String deviceId) {
    event.OnDeviceRemoved(QSDeviceType.swigToEnum(deviceType), deviceId);
  }

  public static void SwigDirector_IQSMicrophoneEvent_OnDeviceStatusChanged(IQSMicrophoneEvent event, int deviceType, String deviceId, long status, int code) {
    event.OnDeviceStatusChanged(QSDeviceType.swigToEnum(deviceType), deviceId, status, code);
  }

  public static void SwigDirector_IQSMicrophoneEvent_OnMicrophoneVolumeReport(IQSMicrophoneEvent event, long volume) {
    event.OnMicrophoneVolumeReport(volume);
  }

  public static void SwigDirector_IQSMicrophoneEvent_OnMicrophoneRealtimeVolumeReport(IQSMicrophoneEvent event, long volume) {
    event.OnMicrophoneRealtimeVolumeReport(volume);
  }

  public static void SwigDirector_IQSMicrophoneEvent_OnMicrophoneErrorCodeReport(IQSMicrophoneEvent event, long errorCode) {
    event.OnMicrophoneErrorCodeReport(errorCode);
  }

  public static int SwigDirector_IQSMicrophone_GetDeviceType(IQSMicrophone microphone) {
    // This is the reverse conversion: the enum goes back to native code as its int value, so the
    // two sides must agree on the numbering.
    return microphone.GetDeviceType().swigValue();
  }

  public static String SwigDirector_IQSMicrophone_GetDeviceId(IQSMicrophone microphone) {
    return microphone.GetDeviceId();
  }

  public static String SwigDirector_IQSMicrophone_GetName(IQSMicrophone microphone) {
    return microphone.GetName();
  }

  public static boolean SwigDirector_IQSMicrophone_IsDefault(IQSMicrophone microphone) {
    return microphone.IsDefault();
  }

  public static boolean SwigDirector_IQSMicrophone_IsAvailable(IQSMicrophone microphone) {
    return microphone.IsAvailable();
  }

  public static boolean SwigDirector_IQSMicrophone_SetDefault(IQSMicrophone microphone) {
    return microphone.SetDefault();
  }

  public static void SwigDirector_IQSMicrophone_Destroy(IQSMicrophone microphone) {
    microphone.Destroy();
  }

  public static long SwigDirector_IQSMicrophone_GetVolume(IQSMicrophone microphone) {
    return microphone.GetVolume();
  }

  public static boolean SwigDirector_IQSMicrophone_SetVolume(IQSMicrophone microphone, long volume) {
    return microphone.SetVolume(volume);
  }

  public static String SwigDirector_IQSMicrophone_GetTopologyId(IQSMicrophone microphone) {
    return microphone.GetTopologyId();
  }

  public static boolean SwigDirector_IQSMicrophone_StartRealtimeVolumeReport(IQSMicrophone microphone) {
    return microphone.StartRealtimeVolumeReport();
  }

  public static boolean SwigDirector_IQSMicrophone_StopRealtimeVolumeReport(IQSMicrophone microphone) {
    return microphone.StopRealtimeVolumeReport();
  }

  public static boolean SwigDirector_IQSMicrophone_IsAGCEnable(IQSMicrophone microphone) {
    return microphone.IsAGCEnable();
  }

  public static boolean SwigDirector_IQSMicrophone_EnableAGC(IQSMicrophone microphone, boolean enable) {
    return microphone.EnableAGC(enable);
  }

  public static boolean SwigDirector_IQSMicrophone_SetAec3Level(IQSMicrophone microphone, int level) {
    return microphone.SetAec3Level(level);
  }

  public static boolean SwigDirector_IQSMicrophone_IsStereoMix(IQSMicrophone microphone) {
    return microphone.IsStereoMix();
  }

  public static boolean SwigDirector_IQSMicrophone_GetMicrophoneMuteStatus(IQSMicrophone microphone) {
    return microphone.GetMicrophoneMuteStatus();
  }

  public static String SwigDirector_IQSConfig_GetAppDataPath(IQSConfig config) {
    return config.GetAppDataPath();
  }

  public static String SwigDirector_IQSConfig_GetConfigFilePath(IQSConfig config) {
    return config.GetConfigFilePath();
  }

  public static String SwigDirector_IQSConfig_GetLogPath(IQSConfig config) {
    return config.GetLogPath();
  }

  public static int SwigDirector_IQSConfig_GetAppPlatformType(IQSConfig config) {
    return config.GetAppPlatformType().swigValue();
  }

  public static void SwigDirector_IQSSpeakerEvent_OnDeviceAdded(IQSSpeakerEvent event, int deviceType, String deviceId) {
    event.OnDeviceAdded(QSDeviceType.swigToEnum(deviceType), deviceId);
  }

  public static void SwigDirector_IQSSpeakerEvent_OnDeviceRemoved(IQSSpeakerEvent event, int deviceType, String deviceId) {
    event.OnDeviceRemoved(QSDeviceType.swigToEnum(deviceType), deviceId);
  }

  public static void SwigDirector_IQSSpeakerEvent_OnDeviceStatusChanged(IQSSpeakerEvent event, int deviceType, String deviceId, long status, int code) {
    event.OnDeviceStatusChanged(QSDeviceType.swigToEnum(deviceType), deviceId, status, code);
  }

  public static void SwigDirector_IQSSpeakerEvent_OnSpeakerVolumeReport(IQSSpeakerEvent event, long volume) {
    event.OnSpeakerVolumeReport(volume);
  }

  public static void SwigDirector_IQSSpeakerEvent_OnSpeakerRealtimeVolumeReport(IQSSpeakerEvent event, long volume) {
    event.OnSpeakerRealtimeVolumeReport(volume);
  }

  public static void SwigDirector_IQSSpeakerEvent_OnSpeakerErrorCodeReport(IQSSpeakerEvent event, long errorCode) {
    event.OnSpeakerErrorCodeReport(errorCode);
  }

  public static int SwigDirector_IQSSpeaker_GetDeviceType(IQSSpeaker speaker) {
    return speaker.GetDeviceType().swigValue();
  }

  public static String SwigDirector_IQSSpeaker_GetDeviceId(IQSSpeaker speaker) {
    return speaker.GetDeviceId();
  }

  public static String SwigDirector_IQSSpeaker_GetName(IQSSpeaker speaker) {
    return speaker.GetName();
  }

  public static boolean SwigDirector_IQSSpeaker_IsDefault(IQSSpeaker speaker) {
    return speaker.IsDefault();
  }

  public static boolean SwigDirector_IQSSpeaker_IsAvailable(IQSSpeaker speaker) {
    return speaker.IsAvailable();
  }

  public static boolean SwigDirector_IQSSpeaker_SetDefault(IQSSpeaker speaker) {
    return speaker.SetDefault();
  }

  public static void SwigDirector_IQSSpeaker_Destroy(IQSSpeaker speaker) {
    speaker.Destroy();
  }

  public static long SwigDirector_IQSSpeaker_GetVolume(IQSSpeaker speaker) {
    return speaker.GetVolume();
  }

  public static boolean SwigDirector_IQSSpeaker_SetVolume(IQSSpeaker speaker, long volume) {
    return speaker.SetVolume(volume);
  }

  public static String SwigDirector_IQSSpeaker_GetTopologyId(IQSSpeaker speaker) {
    return speaker.GetTopologyId();
  }

  public static boolean SwigDirector_IQSSpeaker_StartRealtimeVolumeReport(IQSSpeaker speaker) {
    return speaker.StartRealtimeVolumeReport();
  }

  public static boolean SwigDirector_IQSSpeaker_StopRealtimeVolumeReport(IQSSpeaker speaker) {
    return speaker.StopRealtimeVolumeReport();
  }

  public static boolean SwigDirector_IQSSpeaker_StartPlaySoundVolumeReport(IQSSpeaker speaker) {
    return speaker.StartPlaySoundVolumeReport();
  }

  public static boolean SwigDirector_IQSSpeaker_StopPlaySoundVolumeReport(IQSSpeaker speaker) {
    return speaker.StopPlaySoundVolumeReport();
  }

  public static boolean SwigDirector_IQSSpeaker_StartPlaySound(IQSSpeaker speaker, String filePath, boolean loop) {
    return speaker.StartPlaySound(filePath, loop);
  }

  public static boolean SwigDirector_IQSSpeaker_StopPlaySound(IQSSpeaker speaker) {
    return speaker.StopPlaySound();
  }

  public static boolean SwigDirector_IQSSpeaker_SetSystemOutputMute(IQSSpeaker speaker, boolean mute) {
    return speaker.SetSystemOutputMute(mute);
  }

  public static boolean SwigDirector_IQSSpeaker_GetSystemOutputMute(IQSSpeaker speaker, long mutePtr) {
    // mutePtr is native bool storage that the Java override writes its answer into. It is wrapped
    // without ownership, so the caller keeps and frees it, and the wrapper must not be used after
    // this call returns.
    return speaker.GetSystemOutputMute(new SWIGTYPE_p_bool(mutePtr, false));
  }

  public static boolean SwigDirector_IQSSpeaker_SetLoudspeakerStatus(IQSSpeaker speaker, boolean enabled) {
    return speaker.SetLoudspeakerStatus(enabled);
  }

  public static boolean SwigDirector_IQSSpeaker_GetLoudspeakerStatus(IQSSpeaker speaker, long statusPtr) {
    // This is the same out-parameter pattern as GetSystemOutputMute. The result goes into native
    // bool storage that Java does not own.
    return speaker.GetLoudspeakerStatus(new SWIGTYPE_p_bool(statusPtr, false));
  }

  public static void SwigDirector_IQSStreamService_AddStreamEvent(IQSStreamService service, int streamType, long eventPtr) {
    // A zero address becomes null, so the override must accept a null event. The wrapper does not
    // own the event, so adding or removing it never frees native memory.
    service.AddStreamEvent(QSStreamType.swigToEnum(streamType), eventPtr == 0L ? null : new IQSStreamEvent(eventPtr, false));
  }

  public static void SwigDirector_IQSStreamService_RemoveStreamEvent(IQSStreamService service, int streamType, long eventPtr) {
    service.RemoveStreamEvent(QSStreamType.swigToEnum(streamType), eventPtr == 0L ? null : new IQSStreamEvent(eventPtr, false));
  }

  public static void SwigDirector_IQSStreamService_ClearStreamEvent(IQSStreamService service) {
    service.ClearStreamEvent();
  }

  public static long SwigDirector_IQSStreamService_LoadStreamList(IQSStreamService service) {
    // Only the raw native address of the returned vector goes back. The object behind it has to
    // stay alive after this call, so a Java wrapper that owns it must not release it while native
    // code still uses it.
    return IQSStreamVector.getCPtr(service.LoadStreamList());
  }

  public static boolean SwigDirector_IQSStreamService_AssignVideoToHardware(IQSStreamService service, long streamId, long hardwareId) {
    return service.AssignVideoToHardware(streamId, hardwareId);
  }

  public static boolean SwigDirector_IQSStreamService_QueryVideoAssignedToHardware(IQSStreamService service) {
    return service.QueryVideoAssignedToHardware();
  }

  public static boolean SwigDirector_IQSStreamService_StartCarousel(IQSStreamService service) {
    return service.StartCarousel();
  }

  public static boolean SwigDirector_IQSStreamService_StopCarousel(IQSStreamService service) {
    return service.StopCarousel();
  }

  public static boolean SwigDirector_IQSStreamService_QueryCarouselStatus(IQSStreamService service) {
    return service.QueryCarouselStatus();
  }

  public static long SwigDirector_IQSStreamService_GetStream(IQSStreamService service, int streamType, long streamId) {
    // This returns a native address just like LoadStreamList. The stream's lifetime is governed by
    // whoever owns the wrapper, not by this call.
    return IQSStream.getCPtr(service.GetStream(QSStreamType.swigToEnum(streamType), streamId));
  }

  public static long SwigDirector_IQSStreamService_CheckShare(IQSStreamService service, long outPtr) {
    // outPtr is native unsigned int storage filled in by the override. The long return value is a
    // separate result and is not the stored value.
    return service.CheckShare(new SWIGTYPE_p_unsigned_int(outPtr, false));
  }

  public static boolean SwigDirector_IQSStreamService_StartIphonePreview(IQSStreamService service, String deviceId, long renderPtr) {
    // A render address of 0 reaches the override as null, for example to start a preview without a
    // render target. The render object stays owned by native code.
    return service.StartIphonePreview(deviceId, renderPtr == 0L ? null : new IMemeoryRender(renderPtr, false));
  }

  public static boolean SwigDirector_IQSStreamService_StopIphonePreview(IQSStreamService service, String deviceId) {
    return service.StopIphonePreview(deviceId);
  }

  public static void SwigDirector_IQSUserServiceEvent_OnUsersAdded(IQSUserServiceEvent event, long userIdsPtr, long count) {
    // This is an array pointer plus an element count. When the pointer is 0 the override receives
    // null, possibly with a nonzero count, so it must check for null before reading count entries.
    event.OnUsersAdded(userIdsPtr == 0L ? null : new SWIGTYPE_p_unsigned_int(userIdsPtr, false), count);
  }

  public static void SwigDirector_IQSUserServiceEvent_OnUsersRemoved(IQSUserServiceEvent event, long userIdsPtr, long count) {
    event.OnUsersRemoved(userIdsPtr == 0L ? null : new SWIGTYPE_p_unsigned_int(userIdsPtr, false), count);
  }

  public static void SwigDirector_IQSUserServiceEvent_OnWaitingRoomUsersAdded(IQSUserServiceEvent event, long userIdsPtr, long count) {
    event.OnWaitingRoomUsersAdded(userIdsPtr == 0L ? null : new SWIGTYPE_p_unsigned_int(userIdsPtr, false), count);
  }

  public static void SwigDirector_IQSUserServiceEvent_OnWaitingRoomUsersRemoved(IQSUserServiceEvent event, long userIdsPtr, long count) {
    event.OnWaitingRoomUsersRemoved(userIdsPtr == 0L ? null : new SWIGTYPE_p_unsigned_int(userIdsPtr, false), count);
  }

  public static void SwigDirector_IQSUserServiceEvent_OnUserPropertiesChanged(IQSUserServiceEvent event, long userId, long propertiesPtr) {
    // The properties object belongs to native code and is only valid during this callback. A zero
    // address becomes null.
    event.OnUserPropertiesChanged(userId, propertiesPtr == 0L ? null : new IUserPropertiesEvent(propertiesPtr, false));
  }

  public static void SwigDirector_IQSUserServiceEvent_OnRoleLost(IQSUserServiceEvent event, long userId, long rolesPtr, long count) {
    // The roles array follows the same pointer and count rule: a null array may arrive with any
    // count.
    event.OnRoleLost(userId, rolesPtr == 0L ? null : new SWIGTYPE_p_unsigned_int(rolesPtr, false), count);
  }

  public static void SwigDirector_IQSUserServiceEvent_OnSwitchRoleFailed(IQSUserServiceEvent event, long errorCode, long fromUserId, long toUserId, long rolesPtr, long count) {
    event.OnSwitchRoleFailed(errorCode, fromUserId, toUserId, rolesPtr == 0L ? null : new SWIGTYPE_p_unsigned_int(rolesPtr, false), count);
  }

  public static void SwigDirector_IQSUserServiceEvent_OnRecoverRoleFailed(IQSUserServiceEvent event, long errorCode, long userId, long rolesPtr, long count) {
    event.OnRecoverRoleFailed(errorCode, userId, rolesPtr == 0L ? null : new SWIGTYPE_p_unsigned_int(rolesPtr, false), count);
  }

  public static void SwigDirector_IQSUserService_SetEvent(IQSUserService service, long eventPtr) {
    // Storing the event keeps only a non-owning wrapper. The native event must outlive its
    // registration here, because Java will not keep it alive or free it.
    service.SetEvent(eventPtr == 0L ? null : new IQSUserServiceEvent(eventPtr, false));
  }

  public static long SwigDirector_IQSUserService_GetEvent(IQSUserService service) {
    // The registered event goes back as its native address.
    return IQSUserServiceEvent.getCPtr(service.GetEvent());
  }

  public static long SwigDirector_IQSUserService_Count(IQSUserService service) {
    return service.Count();
  }

  public static long SwigDirector_IQSUserService_WaitingRoomUserCount(IQSUserService service) {
    return service.WaitingRoomUserCount();
  }

  public static long SwigDirector_IQSUserService_OnlineUserCount(IQSUserService service) {
    return service.OnlineUserCount();
  }

  public static void SwigDirector_IQSUserService_GetOnlineUsers(IQSUserService service, long usersPtr) {
    // usersPtr is a native vector that the override fills. It is never null-checked here, so
    // native code has to pass a real vector.
    service.GetOnlineUsers(new SWIGTYPE_p_std__vectorT_IUser_p_t(usersPtr, false));
  }

  public static long SwigDirector_IQSUserService_PhoneUserCount(IQSUserService service) {
    return service.PhoneUserCount();
  }

  public static long SwigDirector_IQSUserService_GetAt(IQSUserService service, long index) {
    // index is forwarded unchecked, so range handling is left to the override. The user object is
    // returned by native address.
    return IUser.getCPtr(service.GetAt(index));
  }

  public static long SwigDirector_IQSUserService_GetWaitingUserAt(IQSUserService service, long index) {
    return IUser.getCPtr(service.GetWaitingUserAt(index));
  }

  public static long SwigDirector_IQSUserService_Host(IQSUserService service) {
    // Host returns a plain number, not an object address, unlike Self and Find.
    return service.Host();
  }

  public static long SwigDirector_IQSUserService_Self(IQSUserService service) {
    return IUser.getCPtr(service.Self());
  }

  public static long SwigDirector_IQSUserService_Find(IQSUserService service, long userId) {
    return IUser.getCPtr(service.Find(userId));
  }

  public static long SwigDirector_IQSUserService_FindWaitingRoomUser(IQSUserService service, long userId) {
    return IUser.getCPtr(service.FindWaitingRoomUser(userId));
  }

  public static boolean SwigDirector_IQSUserService_SetPowers(IQSUserService service, long userId, long powersPtr, long count) {
    return service.SetPowers(userId, powersPtr == 0L ? null : new SWIGTYPE_p_unsigned_int(powersPtr, false), count);
  }

  public static boolean SwigDirector_IQSUserService_AddPowers(IQSUserService service, long userIdsPtr, long powersPtr, long count) {
    // userIdsPtr is wrapped as a vector without a null check, while powersPtr may become null.
    // count goes with the powers array.
    return service.AddPowers(new SWIGTYPE_p_std__vectorT_unsigned_int_t(userIdsPtr, false),
        powersPtr == 0L ? null : new SWIGTYPE_p_unsigned_int(powersPtr, false), count);
  }

  public static boolean SwigDirector_IQSUserService_RemovePowers(IQSUserService service, long userIdsPtr, long powersPtr, long count) {
    return service.RemovePowers(new SWIGTYPE_p_std__vectorT_unsigned_int_t(userIdsPtr, false),
        powersPtr == 0L ? null : new SWIGTYPE_p_unsigned_int(powersPtr, false), count);
  }

  public static boolean SwigDirector_IQSUserService_SwitchUserPower(IQSUserService service, long fromUserId, long toUserId, long power) {
    return service.SwitchUserPower(fromUserId, toUserId, power);
  }

  public static boolean SwigDirector_IQSUserService_RecoverUserPower(IQSUserService service, long userId, long power) {
    return service.RecoverUserPower(userId, power);
  }

  public static boolean SwigDirector_IQSUserService_Kickout(IQSUserService service, long userId) {
    return service.Kickout(userId);
  }

  public static boolean SwigDirector_IQSUserService_UpdateUserRawData(IQSUserService service, long userId, String rawData) {
    return service.UpdateUserRawData(userId, rawData);
  }

  public static boolean SwigDirector_IQSUserService_UpdateUserCustomStr(IQSUserService service, String customStr, long userId) {
    return service.UpdateUserCustomStr(customStr, userId);
  }

  public static boolean SwigDirector_IQSUserService_UpdateUserStoreAttribute(IQSUserService service, long userId, String key, String value) {
    return service.UpdateUserStoreAttribute(userId, key, value);
  }

  public static void SwigDirector_IQSVideoStreamEvent_OnStreamAdded(IQSVideoStreamEvent event, int streamType, long streamId) {
    event.OnStreamAdded(QSStreamType.swigToEnum(streamType), streamId);
  }

  public static void SwigDirector_IQSVideoStreamEvent_OnStreamRemoved(IQSVideoStreamEvent event, int streamType, long streamId) {
    event.OnStreamRemoved(QSStreamType.swigToEnum(streamType), streamId);
  }

  public static void SwigDirector_IQSVideoStreamEvent_OnVideoShareStarted(IQSVideoStreamEvent event, String deviceId, long streamId, boolean success) {
    event.OnVideoShareStarted(deviceId, streamId, success);
  }

  public static void SwigDirector_IQSVideoStreamEvent_OnVideoShareStopped(IQSVideoStreamEvent event, long streamId, boolean success) {
    event.OnVideoShareStopped(streamId, success);
  }

  public static void SwigDirector_IQSVideoStreamEvent_OnVideoCommentOpened(IQSVideoStreamEvent event, long streamId, long x, long y, long width, long height) {
    event.OnVideoCommentOpened(streamId, x, y, width, height);
  }

  public static void SwigDirector_IQSVideoStreamEvent_OnVideoCommentClosed(IQSVideoStreamEvent event, long streamId) {
    event.OnVideoCommentClosed(streamId);
  }

  public static void SwigDirector_IQSVideoStreamEvent_OnViewResolutionChangedResult(IQSVideoStreamEvent event, long streamId, boolean success) {
    event.OnViewResolutionChangedResult(streamId, success);
  }

  public static void SwigDirector_IQSVideoStreamEvent_OnVideoViewStarted(IQSVideoStreamEvent event, long streamId, boolean success) {
    event.OnVideoViewStarted(streamId, success);
  }

  public static void SwigDirector_IQSVideoStreamEvent_OnAssignVideoToHardwareResult(IQSVideoStreamEvent event, long streamId, long result) {
    event.OnAssignVideoToHardwareResult(streamId, result);
  }

  public static void SwigDirector_IQSVideoStreamEvent_OnQueryVideoAssignedToHardwareResult(IQSVideoStreamEvent event, long streamId, long result) {
    event.OnQueryVideoAssignedToHardwareResult(streamId, result);
  }

  public static void SwigDirector_IQSVideoStreamEvent_OnStartCarouselResult(IQSVideoStreamEvent event, long result) {
    event.OnStartCarouselResult(result);
  }

  public static void SwigDirector_IQSVideoStreamEvent_OnStopCarouselResult(IQSVideoStreamEvent event, long result) {
    event.OnStopCarouselResult(result);
  }

  public static void SwigDirector_IQSVideoStreamEvent_OnQueryCarouselStatusResult(IQSVideoStreamEvent event, long result, long status) {
    event.OnQueryCarouselStatusResult(result, status);
  }

  public static int SwigDirector_IQSVideoStream_GetStreamType(IQSVideoStream stream) {
    return stream.GetStreamType().swigValue();
  }

  public static long SwigDirector_IQSVideoStream_GetStreamId(IQSVideoStream stream) {
    return stream.GetStreamId();
  }

  public static long SwigDirector_IQSVideoStream_GetSourceId(IQSVideoStream stream) {
    return stream.GetSourceId();
  }

  public static String SwigDirector_IQSVideoStream_GetDeviceId(IQSVideoStream stream) {
    return stream.GetDeviceId();
  }

  public static boolean SwigDirector_IQSVideoStream_StartShare(IQSVideoStream stream, String deviceId) {
    return stream.StartShare(deviceId);
  }

  public static boolean SwigDirector_IQSVideoStream_StopShare__SWIG_0(IQSVideoStream stream) {
    return stream.StopShare();
  }

  public static boolean SwigDirector_IQSVideoStream_StopShare__SWIG_1(IQSVideoStream stream, long callbackPtr) {
    // This is the only wrapper in the class created with ownership true. The Java side takes over
    // the native callback object and is responsible for freeing it, so native code must not free
    // it again.
    return stream.StopShare(new SWIGTYPE_p_std__functionT_void_fF_t(callbackPtr, true));
  }

  public static boolean SwigDirector_IQSVideoStream_OpenComment(IQSVideoStream stream, long renderPtr) {
    // The comment render target is not owned by Java, and a zero address reaches the override as
    // null.
    return stream.OpenComment(renderPtr == 0L ? null : new IMemeoryRender(renderPtr, false));
  }

  public static boolean SwigDirector_IQSVideoStream_CloseComment(IQSVideoStream stream) {
    return stream.CloseComment();
  }

  public static boolean SwigDirector_IQSVideoStream_StartView__SWIG_0(IQSVideoStream stream, long renderPtr, long width, long height) {
    // The three StartView entry points are the native overloads with one, two and three arguments.
    // Each is kept separate so every native signature has its own upcall. A zero render address
    // becomes null in all of them.
    return stream.StartView(renderPtr == 0L ? null : new IMemeoryRender(renderPtr, false), width, height);
  }

  public static boolean SwigDirector_IQSVideoStream_StartView__SWIG_1(IQSVideoStream stream, long renderPtr, long width) {
    return stream.StartView(renderPtr == 0L ? null : new IMemeoryRender(renderPtr, false), width);
  }

  public static boolean SwigDirector_IQSVideoStream_StartView__SWIG_2(IQSVideoStream stream, long renderPtr) {
    return stream.StartView(renderPtr == 0L ? null : new IMemeoryRender(renderPtr, false));
  }
}
