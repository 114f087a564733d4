package com.tang.meetingsdk;

/**
 * Native JNI bindings for meeting, render, microphone, audio stream, camera, comment,
 * config and desktop stream interfaces.
 */
public class meetingsdkJNI {
  /**
   * Every method here is a static native entry point, so the native library must be loaded before
   * the first call, or the JVM throws UnsatisfiedLinkError. JNI finds each implementation by
   * package, class and exact method name, so renaming or moving any method, spelling included,
   * breaks the link unless the native exports change to match.
   */
  public final static native void IMeeting_director_connect(IMeeting obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * take_or_release set to true hands responsibility for the native object to the Java proxy, and
   * the native side then holds only a weak reference to it. Set to false, native code owns the
   * object and keeps the Java object reachable until the native side releases it.
   */
  public final static native void IMeeting_change_ownership(IMeeting obj, long cptr, boolean take_or_release);
  public final static native void IMemeoryRender_director_connect(IMemeoryRender obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IMemeoryRender_change_ownership(IMemeoryRender obj, long cptr, boolean take_or_release);
  /**
   * In methods shaped (long jargN, Type jargN_), the long is the native address and the proxy is
   * passed with it. The proxy stays reachable for the length of the call, so its cleanup cannot
   * free the native object in the middle of it.
   */
  public final static native boolean IMemeoryRender_FrameCoordinate2PicCoordinate(long jarg1, IMemeoryRender jarg1_, int jarg2, int jarg3, long jarg4, long jarg5);
  public final static native boolean IMemeoryRender_GetRectSize(long jarg1, IMemeoryRender jarg1_, long jarg2, long jarg3);
  public final static native void IMemeoryRender_OnRenderBackgroud(long jarg1, IMemeoryRender jarg1_, long jarg2, IImageBuffer jarg2_);
  /**
   * The __SWIG_0 and __SWIG_1 suffixes give each C++ overload its own native entry. The variant
   * with the extra jarg3 argument is the __SWIG_1 one.
   */
  public final static native void IMemeoryRender_OnRenderGraphic__SWIG_0(long jarg1, IMemeoryRender jarg1_, long jarg2, IGraphicData jarg2_);
  public final static native void IMemeoryRender_OnRenderGraphic__SWIG_1(long jarg1, IMemeoryRender jarg1_, long jarg2, IGraphicData jarg2_, long jarg3);
  public final static native void IMemeoryRender_OnSave(long jarg1, IMemeoryRender jarg1_, String jarg2);
  /**
   * jarg2_ is pinned only while this call runs. If native code keeps calling the event after it
   * returns, the caller must hold its own reference to the Java object for as long as it stays
   * registered.
   */
  public final static native void IMemeoryRender_AddRenderEvent(long jarg1, IMemeoryRender jarg1_, long jarg2, IMemoryRenderEvent jarg2_);
  public final static native void IMemeoryRender_RemoveRenderEvent(long jarg1, IMemeoryRender jarg1_, long jarg2, IMemoryRenderEvent jarg2_);
  public final static native long IMemoryRenderEvent_FrameCoordinate2PicCoordinate(long jarg1, IMemoryRenderEvent jarg1_, int jarg2, int jarg3);
  public final static native void IMemoryRenderEvent_GetRectSize(long jarg1, IMemoryRenderEvent jarg1_, long jarg2, long jarg3);
  public final static native void IMemoryRenderEvent_OnEnableWatermark(long jarg1, IMemoryRenderEvent jarg1_, long jarg2, IEnableWatermark jarg2_);
  public final static native void IMemoryRenderEvent_OnRenderMgrDestory(long jarg1, IMemoryRenderEvent jarg1_);
  public final static native void IMemoryRenderEvent_OnUpdateVideoData(long jarg1, IMemoryRenderEvent jarg1_, long jarg2, IImageBuffer jarg2_);
  public final static native void IMemoryRenderEvent_OnUpdateWatermarkContent(long jarg1, IMemoryRenderEvent jarg1_, long jarg2, IWatermarkContent jarg2_);
  public final static native void IMemoryRenderEvent_OnUpdateWatermarkParams(long jarg1, IMemoryRenderEvent jarg1_, long jarg2, IWatermarkParam jarg2_);
  /**
   * director_connect binds the Java object to the native director at cptr, so native virtual calls
   * on that object run the Java overrides. mem_own says whether Java frees the native object.
   * weak_global makes the native side keep only a weak global reference, leaving the Java object
   * collectable.
   */
  public final static native void IMicrophoneDeviceMgrEvent_director_connect(IMicrophoneDeviceMgrEvent obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IMicrophoneDeviceMgrEvent_change_ownership(IMicrophoneDeviceMgrEvent obj, long cptr, boolean take_or_release);
  public final static native void IMicrophoneDeviceMgrEvent_OnDeviceAdded(long jarg1, IMicrophoneDeviceMgrEvent jarg1_, String jarg2);
  public final static native void IMicrophoneDeviceMgrEvent_OnDeviceRemoved(long jarg1, IMicrophoneDeviceMgrEvent jarg1_, String jarg2);
  public final static native void IMicrophoneDeviceMgrEvent_OnErrorCodeReport(long jarg1, IMicrophoneDeviceMgrEvent jarg1_, long jarg2);
  public final static native void IMicrophoneDeviceMgrEvent_OnRealtimeVolumeReport(long jarg1, IMicrophoneDeviceMgrEvent jarg1_, long jarg2);
  public final static native void IMicrophoneDeviceMgrEvent_OnVolumeReport(long jarg1, IMicrophoneDeviceMgrEvent jarg1_, long jarg2);
  public final static native void IMicrophoneDeviceMgr_director_connect(IMicrophoneDeviceMgr obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IMicrophoneDeviceMgr_change_ownership(IMicrophoneDeviceMgr obj, long cptr, boolean take_or_release);
  public final static native long IMicrophoneDeviceMgr_Count(long jarg1, IMicrophoneDeviceMgr jarg1_);
  public final static native void IMicrophoneDeviceMgr_Destory(long jarg1, IMicrophoneDeviceMgr jarg1_);
  public final static native boolean IMicrophoneDeviceMgr_FindDevice(long jarg1, IMicrophoneDeviceMgr jarg1_, String jarg2);
  public final static native String IMicrophoneDeviceMgr_GetCurrentDevice(long jarg1, IMicrophoneDeviceMgr jarg1_);
  public final static native String IMicrophoneDeviceMgr_GetDeviceID(long jarg1, IMicrophoneDeviceMgr jarg1_, long jarg2);
  public final static native String IMicrophoneDeviceMgr_GetDeviceName(long jarg1, IMicrophoneDeviceMgr jarg1_, String jarg2);
  public final static native String IMicrophoneDeviceMgr_GetTopologyId(long jarg1, IMicrophoneDeviceMgr jarg1_, String jarg2);
  public final static native int IMicrophoneDeviceMgr_GetVolume(long jarg1, IMicrophoneDeviceMgr jarg1_, String jarg2);
  public final static native boolean IMicrophoneDeviceMgr_IsOccupied(long jarg1, IMicrophoneDeviceMgr jarg1_, String jarg2);
  public final static native boolean IMicrophoneDeviceMgr_IsStereoMix(long jarg1, IMicrophoneDeviceMgr jarg1_, String jarg2);
  public final static native boolean IMicrophoneDeviceMgr_ResetDefaultDevice(long jarg1, IMicrophoneDeviceMgr jarg1_);
  public final static native boolean IMicrophoneDeviceMgr_SetDefaultDevice(long jarg1, IMicrophoneDeviceMgr jarg1_, String jarg2);
  /**
   * As with AddRenderEvent, the event proxy is reachable only during this call. The caller keeps
   * the Java listener referenced while native code may still call into it.
   */
  public final static native void IMicrophoneDeviceMgr_SetEvent(long jarg1, IMicrophoneDeviceMgr jarg1_, long jarg2, IMicrophoneDeviceMgrEvent jarg2_);
  public final static native void IMicrophoneDeviceMgr_SetVoeBase(long jarg1, IMicrophoneDeviceMgr jarg1_, long jarg2);
  public final static native boolean IMicrophoneDeviceMgr_SetVolume(long jarg1, IMicrophoneDeviceMgr jarg1_, String jarg2, long jarg3);
  public final static native void IMouseCursorsInfo_director_connect(IMouseCursorsInfo obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IMouseCursorsInfo_change_ownership(IMouseCursorsInfo obj, long cptr, boolean take_or_release);
  /**
   * Converts the address of a derived native object to the address of its base-class part. With
   * multiple inheritance the two addresses can differ, so the raw long must go through this call
   * and never be reused as a base pointer directly.
   */
  public final static native long IMouseCursorsInfo_SWIGUpcast(long jarg1);
  public final static native String IMouseCursorsInfo_CusorName(long jarg1, IMouseCursorsInfo jarg1_);
  public final static native String IMouseCursorsInfo_Hotspots(long jarg1, IMouseCursorsInfo jarg1_);
  public final static native String IMouseCursorsInfo_ResFolder(long jarg1, IMouseCursorsInfo jarg1_);
  /**
   * The value is read from the native side at run time, so Java sees the platform's own
   * INVALID_SOCKET instead of a copied constant.
   */
  public final static native int INVALID_SOCKET_get();
  public final static native void IPenColorData_director_connect(IPenColorData obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IPenColorData_change_ownership(IPenColorData obj, long cptr, boolean take_or_release);
  /**
   * Like the other SWIGUpcast entries, this shifts the address to the base-class part, and the
   * result is the one to use wherever a base pointer is expected.
   */
  public final static native long IPenColorData_SWIGUpcast(long jarg1);
  public final static native long IPenColorData_Color(long jarg1, IPenColorData jarg1_);
  public final static native void IPenWidthData_director_connect(IPenWidthData obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IPenWidthData_change_ownership(IPenWidthData obj, long cptr, boolean take_or_release);
  public final static native long IPenWidthData_SWIGUpcast(long jarg1);
  public final static native short IPenWidthData_Width(long jarg1, IPenWidthData jarg1_);
  public final static native void IPhoneInfoList_director_connect(IPhoneInfoList obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IPhoneInfoList_change_ownership(IPhoneInfoList obj, long cptr, boolean take_or_release);
  public final static native long IPhoneInfoList_Count(long jarg1, IPhoneInfoList jarg1_);
  public final static native long IPhoneInfoList_ID(long jarg1, IPhoneInfoList jarg1_, long jarg2);
  public final static native String IPhoneInfoList_PhoneNumber(long jarg1, IPhoneInfoList jarg1_, long jarg2);
  public final static native String IPhoneInfoList_UserName(long jarg1, IPhoneInfoList jarg1_, long jarg2);
  public final static native void IQSAudioStreamEvent_director_connect(IQSAudioStreamEvent obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IQSAudioStreamEvent_change_ownership(IQSAudioStreamEvent obj, long cptr, boolean take_or_release);
  public final static native void IQSAudioStreamEvent_OnCallFailed(long jarg1, IQSAudioStreamEvent jarg1_, String jarg2, long jarg3);
  public final static native void IQSAudioStreamEvent_OnCallSuccess(long jarg1, IQSAudioStreamEvent jarg1_, String jarg2);
  public final static native void IQSAudioStreamEvent_OnEnableBroadcastToneResult(long jarg1, IQSAudioStreamEvent jarg1_, long jarg2, boolean jarg3);
  public final static native void IQSAudioStreamEvent_OnEnableHearInMuteResult(long jarg1, IQSAudioStreamEvent jarg1_, long jarg2, boolean jarg3);
  public final static native void IQSAudioStreamEvent_OnMicrophoneAccess(long jarg1, IQSAudioStreamEvent jarg1_, int jarg2);
  public final static native void IQSAudioStreamEvent_OnMuteResError(long jarg1, IQSAudioStreamEvent jarg1_, int jarg2);
  public final static native void IQSAudioStreamEvent_OnSetPhoneUserHandUpStatus(long jarg1, IQSAudioStreamEvent jarg1_, long jarg2);
  public final static native void IQSAudioStreamEvent_OnShareSystemSound(long jarg1, IQSAudioStreamEvent jarg1_, int jarg2);
  public final static native void IQSAudioStreamEvent_OnSpeakingStatus(long jarg1, IQSAudioStreamEvent jarg1_, long jarg2);
  public final static native long IQSAudioStreamEvent_SWIGUpcast(long jarg1);
  public final static native void IQSAudioStream_director_connect(IQSAudioStream obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IQSAudioStream_change_ownership(IQSAudioStream obj, long cptr, boolean take_or_release);
  public final static native boolean IQSAudioStream_BindPhoneToDataUser(long jarg1, IQSAudioStream jarg1_, long jarg2, long jarg3);
  public final static native boolean IQSAudioStream_Call(long jarg1, IQSAudioStream jarg1_, long jarg2, IPhoneInfoList jarg2_);
  public final static native boolean IQSAudioStream_EnableBroadcastTone(long jarg1, IQSAudioStream jarg1_, boolean jarg2);
  public final static native boolean IQSAudioStream_EnableHearInMute(long jarg1, IQSAudioStream jarg1_, boolean jarg2);
  public final static native boolean IQSAudioStream_EnablePhoneUserHandUpSupport(long jarg1, IQSAudioStream jarg1_, boolean jarg2);
  public final static native boolean IQSAudioStream_GetVoiceInfo(long jarg1, IQSAudioStream jarg1_, String jarg2, long jarg3, VariantValue jarg4);
  public final static native boolean IQSAudioStream_Hangup(long jarg1, IQSAudioStream jarg1_, long jarg2, IPhoneInfoList jarg2_, boolean jarg3);
  public final static native boolean IQSAudioStream_IncomingPhoneCallStatusChanged(long jarg1, IQSAudioStream jarg1_, long jarg2);
  public final static native boolean IQSAudioStream_KeepAlive(long jarg1, IQSAudioStream jarg1_, boolean jarg2);
  public final static native boolean IQSAudioStream_MuteAll(long jarg1, IQSAudioStream jarg1_);
  public final static native boolean IQSAudioStream_MuteUser(long jarg1, IQSAudioStream jarg1_, long jarg2, long jarg3);
  public final static native long IQSAudioStream_SWIGUpcast(long jarg1);
  public final static native boolean IQSAudioStream_StartShareSystemSound(long jarg1, IQSAudioStream jarg1_);
  public final static native boolean IQSAudioStream_StartVoip(long jarg1, IQSAudioStream jarg1_);
  public final static native boolean IQSAudioStream_StopShareSystemSound(long jarg1, IQSAudioStream jarg1_);
  /**
   * This StopVoip overload takes no argument beyond the object. The __SWIG_1 entry below adds one
   * long argument, and the two must not be swapped, because each binds to a different native
   * overload.
   */
  public final static native boolean IQSAudioStream_StopVoip__SWIG_0(long jarg1, IQSAudioStream jarg1_);
  public final static native boolean IQSAudioStream_StopVoip__SWIG_1(long jarg1, IQSAudioStream jarg1_, long jarg2);
  public final static native boolean IQSAudioStream_TransferPstnToMeeting(long jarg1, IQSAudioStream jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native boolean IQSAudioStream_UnmuteAll(long jarg1, IQSAudioStream jarg1_);
  public final static native boolean IQSAudioStream_UnmuteUser(long jarg1, IQSAudioStream jarg1_, long jarg2, long jarg3);
  public final static native boolean IQSAudioStream_UpdateAudioDeviceInfo(long jarg1, IQSAudioStream jarg1_);
  public final static native boolean IQSAudioStream_UpdatePhoneUserName(long jarg1, IQSAudioStream jarg1_, long jarg2, String jarg3);
  public final static native void IQSCameraEvent_director_connect(IQSCameraEvent obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IQSCameraEvent_change_ownership(IQSCameraEvent obj, long cptr, boolean take_or_release);
  public final static native void IQSCameraEvent_OnCameraPreviewStarted(long jarg1, IQSCameraEvent jarg1_, String jarg2);
  public final static native long IQSCameraEvent_SWIGUpcast(long jarg1);
  public final static native void IQSCamera_director_connect(IQSCamera obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IQSCamera_change_ownership(IQSCamera obj, long cptr, boolean take_or_release);
  public final static native boolean IQSCamera_ChangePreview(long jarg1, IQSCamera jarg1_, String jarg2);
  public final static native int IQSCamera_DeleteCustomVirtualBg(long jarg1, IQSCamera jarg1_, String jarg2);
  public final static native int IQSCamera_EnableBeauty(long jarg1, IQSCamera jarg1_, String jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7);
  public final static native int IQSCamera_EnableBlur(long jarg1, IQSCamera jarg1_, String jarg2);
  public final static native int IQSCamera_EnableFaceMask(long jarg1, IQSCamera jarg1_, String jarg2);
  public final static native int IQSCamera_EnableGesture(long jarg1, IQSCamera jarg1_, String jarg2);
  public final static native int IQSCamera_EnableGreenBackground(long jarg1, IQSCamera jarg1_, int jarg2, int jarg3, int jarg4, String jarg5);
  public final static native int IQSCamera_EnableOneKeyBeauty(long jarg1, IQSCamera jarg1_, String jarg2);
  public final static native int IQSCamera_EnablePropSticker(long jarg1, IQSCamera jarg1_, String jarg2);
  public final static native int IQSCamera_EnableVideoDecorate(long jarg1, IQSCamera jarg1_, String jarg2);
  public final static native int IQSCamera_EnableVirtualBg(long jarg1, IQSCamera jarg1_, String jarg2);
  public final static native String IQSCamera_GetAiResource(long jarg1, IQSCamera jarg1_);
  public final static native boolean IQSCamera_GetRotation(long jarg1, IQSCamera jarg1_, long jarg2);
  public final static native boolean IQSCamera_IsMirrorLeftRight(long jarg1, IQSCamera jarg1_);
  public final static native boolean IQSCamera_IsMirrorUpDown(long jarg1, IQSCamera jarg1_);
  /**
   * The two-boolean form is __SWIG_0 and the one-boolean form is __SWIG_1. Which native overload
   * runs depends on the suffix, not on the argument count seen from Java.
   */
  public final static native boolean IQSCamera_MirrorPreviewLeftRight__SWIG_0(long jarg1, IQSCamera jarg1_, boolean jarg2, boolean jarg3);
  public final static native boolean IQSCamera_MirrorPreviewLeftRight__SWIG_1(long jarg1, IQSCamera jarg1_, boolean jarg2);
  /**
   * The suffixes follow the same pairing as MirrorPreviewLeftRight: __SWIG_0 takes two booleans
   * and __SWIG_1 takes one.
   */
  public final static native boolean IQSCamera_MirrorPreviewUpDown__SWIG_0(long jarg1, IQSCamera jarg1_, boolean jarg2, boolean jarg3);
  public final static native boolean IQSCamera_MirrorPreviewUpDown__SWIG_1(long jarg1, IQSCamera jarg1_, boolean jarg2);
  public final static native boolean IQSCamera_Rotation(long jarg1, IQSCamera jarg1_, int jarg2);
  public final static native long IQSCamera_SWIGUpcast(long jarg1);
  public final static native int IQSCamera_SetConfigPath(long jarg1, IQSCamera jarg1_, String jarg2);
  public final static native int IQSCamera_SetCustomVirtualBg(long jarg1, IQSCamera jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
  public final static native boolean IQSCamera_SetPreviewResolution(long jarg1, IQSCamera jarg1_, long jarg2, long jarg3);
  public final static native int IQSCamera_SetResSearchPath(long jarg1, IQSCamera jarg1_, String jarg2);
  public final static native void IQSCamera_SetRotationForTransform(long jarg1, IQSCamera jarg1_, int jarg2);
  /**
   * The render and engine-config proxies are kept alive only for the duration of the call.
   * Whatever native code keeps after StartPreview returns must stay referenced on the Java side by
   * the caller.
   */
  public final static native int IQSCamera_StartPreview(long jarg1, IQSCamera jarg1_, long jarg2, IMemeoryRender jarg2_, long jarg3, VideoEngineConf jarg3_, int jarg4);
  public final static native boolean IQSCamera_StopPreview(long jarg1, IQSCamera jarg1_);
  public final static native void IQSCommentController_director_connect(IQSCommentController obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IQSCommentController_change_ownership(IQSCommentController obj, long cptr, boolean take_or_release);
  public final static native boolean IQSCommentController_CloseComment(long jarg1, IQSCommentController jarg1_);
  public final static native long IQSCommentController_GetHostStreamId(long jarg1, IQSCommentController jarg1_);
  public final static native int IQSCommentController_GetHostStreamType(long jarg1, IQSCommentController jarg1_);
  /**
   * The render proxy is pinned only while OpenComment runs. The caller must keep it referenced for
   * as long as the comment stays open on it.
   */
  public final static native boolean IQSCommentController_OpenComment(long jarg1, IQSCommentController jarg1_, long jarg2, IMemeoryRender jarg2_);
  public final static native boolean IQSCommentController_SetCommentPenColor(long jarg1, IQSCommentController jarg1_, long jarg2);
  public final static native boolean IQSCommentController_SetCommentPenWidth(long jarg1, IQSCommentController jarg1_, long jarg2);
  public final static native boolean IQSCommentController_SetCommentToolType(long jarg1, IQSCommentController jarg1_, int jarg2);
  public final static native boolean IQSCommentController_ShowComment(long jarg1, IQSCommentController jarg1_);
  public final static native boolean IQSCommentController_UpdateCommentBackground(long jarg1, IQSCommentController jarg1_);
  public final static native void IQSCommentEvent_OnAddFigure(long jarg1, IQSCommentEvent jarg1_, long jarg2, long jarg3, IAddGraphicsData jarg4);
  public final static native void IQSCommentEvent_OnCanRedoChanged(long jarg1, IQSCommentEvent jarg1_, long jarg2, boolean jarg3);
  public final static native void IQSCommentEvent_OnCanUndoChanged(long jarg1, IQSCommentEvent jarg1_, long jarg2, boolean jarg3);
  public final static native void IQSCommentEvent_OnClear(long jarg1, IQSCommentEvent jarg1_, long jarg2, long jarg3);
  public final static native void IQSCommentEvent_OnDelFigure(long jarg1, IQSCommentEvent jarg1_, long jarg2, long jarg3, IRemoveGraphicsData jarg4);
  public final static native void IQSCommentEvent_OnDeleteLaserPointer(long jarg1, IQSCommentEvent jarg1_, long jarg2, long jarg3);
  public final static native void IQSCommentEvent_OnPageAdd(long jarg1, IQSCommentEvent jarg1_, long jarg2, long jarg3, long jarg4, int jarg5, int jarg6, int jarg7);
  public final static native void IQSCommentEvent_OnPageRemove(long jarg1, IQSCommentEvent jarg1_, long jarg2, long jarg3, long jarg4, int jarg5);
  public final static native void IQSCommentEvent_OnResize(long jarg1, IQSCommentEvent jarg1_, long jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void IQSCommentEvent_OnTurnToPage(long jarg1, IQSCommentEvent jarg1_, long jarg2, long jarg3, long jarg4, int jarg5);
  public final static native void IQSCommentEvent_OnUpdateLaserPointer(long jarg1, IQSCommentEvent jarg1_, long jarg2, long jarg3, int jarg4, int jarg5);
  public final static native long IQSCommentEvent_SWIGUpcast(long jarg1);
  public final static native void IQSConfig_director_connect(IQSConfig obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IQSConfig_change_ownership(IQSConfig obj, long cptr, boolean take_or_release);
  public final static native String IQSConfig_GetAppDataPath(long jarg1, IQSConfig jarg1_);
  public final static native int IQSConfig_GetAppPlatformType(long jarg1, IQSConfig jarg1_);
  public final static native String IQSConfig_GetConfigFilePath(long jarg1, IQSConfig jarg1_);
  public final static native String IQSConfig_GetLogPath(long jarg1, IQSConfig jarg1_);
  public final static native void IQSDesktopStreamEvent_director_connect(IQSDesktopStreamEvent obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * The ownership rules are the same as for IMeeting_change_ownership: true gives the native
   * object to the Java proxy, and false leaves it with native code.
   */
  public final static native void IQSDesktopStreamEvent_change_ownership(IQSDesktopStreamEvent obj, long cptr, boolean take_or_release);
  public final static native void IQSDesktopStreamEvent_OnDesktopCommentClosed(long jarg1, IQSDesktopStreamEvent jarg1_, long jarg2);
  /**
   * The argument order is fixed by the native signature. All five longs travel positionally with
   * no names, so a change on either side that shifts the order goes undetected at compile time.
   */
  public final static native void IQSDesktopStreamEvent_OnDesktopCommentOpened(long jarg1, IQSDesktopStreamEvent jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);
  public final static native void IQSDesktopStreamEvent_OnDesktopDeviceStatus(long jarg1, IQSDesktopStreamEvent jarg1_, long jarg2, int jarg3);
  public final static native void IQSDesktopStreamEvent_OnDesktopShareRect(long jarg1, IQSDesktopStreamEvent jarg1_, long jarg2, long jarg3, Rect jarg4);
  public final static native void IQSDesktopStreamEvent_OnDesktopShareStarted(long jarg1, IQSDesktopStreamEvent jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);
  public final static native void IQSDesktopStreamEvent_OnDesktopShareStopFailed(long jarg1, IQSDesktopStreamEvent jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native void IQSDesktopStreamEvent_OnDesktopShareStopped(long jarg1, IQSDesktopStreamEvent jarg1_, long jarg2);
  public final static native void IQSDesktopStreamEvent_OnDesktopViewSize(long jarg1, IQSDesktopStreamEvent jarg1_, long jarg2, long jarg3, Size jarg4);
  public final static native long IQSDesktopStreamEvent_SWIGUpcast(long jarg1);
  public final static native boolean IQSDesktopStream_CloseComment(long jarg1, IQSDesktopStream jarg1_);
  /**
   * This entry uses normal virtual dispatch, so a Java director override of CloseViewThumbnail is
   * reached through it. Only the Explicit entry below bypasses that override.
   */
  public final static native void IQSDesktopStream_CloseViewThumbnail(long jarg1, IQSDesktopStream jarg1_);
  /**
   * This variant calls the base implementation directly, with no virtual dispatch. A Java subclass
   * that overrides CloseViewThumbnail and wants the default behaviour must reach the base through
   * this entry, because the plain entry dispatches back into the Java override and would recurse.
   */
  public final static native void IQSDesktopStream_CloseViewThumbnailSwigExplicitIQSDesktopStream(long jarg1, IQSDesktopStream jarg1_);
  public final static native boolean IQSDesktopStream_EnableWatermark(long jarg1, IQSDesktopStream jarg1_, boolean jarg2);
  public final static native long IQSDesktopStream_GetComment(long jarg1, IQSDesktopStream jarg1_);
  public final static native long IQSDesktopStream_GetHeight(long jarg1, IQSDesktopStream jarg1_);
  public final static native boolean IQSDesktopStream_GetRelationWindowInfo(long jarg1, IQSDesktopStream jarg1_, long jarg2, long jarg3, DesktopDeviceInfo jarg4);
  public final static native long IQSDesktopStream_GetScreenCount(long jarg1, IQSDesktopStream jarg1_);
  public final static native boolean IQSDesktopStream_GetScreenInfo(long jarg1, IQSDesktopStream jarg1_, long jarg2, long jarg3, DesktopDeviceInfo jarg4);
  public final static native boolean IQSDesktopStream_GetScreenThumbnailFile(long jarg1, IQSDesktopStream jarg1_, long jarg2, long jarg3);
  public final static native void IQSDesktopStream_GetShareInstanceInfo(long jarg1, IQSDesktopStream jarg1_, long jarg2, long jarg3);
  public final static native boolean IQSDesktopStream_GetShareRect(long jarg1, IQSDesktopStream jarg1_, long jarg2, Rect jarg3);
}
