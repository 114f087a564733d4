package com.tang.meetingsdk;

/**
 * Native bridge of the meeting SDK: director callbacks that forward native events to
 * their Java listeners, and the native declarations that read and write fields of, and
 * create, the SDK's audio, channel, color, desktop, diamond, graphic and audio-engine types.
 */
public class meetingsdkJNI {

  /**
   * Constants like this one are read from the loaded native library on each call instead of being
   * copied into Java, so Java sees the values that native build uses. Calling any of these before
   * the library is loaded throws UnsatisfiedLinkError.
   */
  public final static native int GraphicType_savePage_get();
  public final static native int GraphicType_updateLaserPointer_get();

  public final static native int ConfigDataItem_teamsStatus_get();

  public final static native int Configure_pop_message_time_out_get();

  public final static native int Configure_phone_userid_start_get();

  /**
   * Every instance method here takes the native pointer in jarg1 together with its Java wrapper in
   * jarg1_. Passing the wrapper keeps it reachable until the call returns, so its finalizer cannot
   * free the native object while native code is still using it. Nothing on the Java side checks
   * that jarg1 is nonzero or still alive.
   */
  public final static native boolean IAudioEngine_GetMicroMuteStatus(long jarg1, IAudioEngine jarg1_);
  public final static native void IAudioEngine_SetLoudspeakerStatus(long jarg1, IAudioEngine jarg1_, boolean jarg2);
  /**
   * This returns nothing, so the status can only come back through the native address passed in
   * jarg2.
   */
  public final static native void IAudioEngine_GetLoudspeakerStatus(long jarg1, IAudioEngine jarg1_, long jarg2);
  /**
   * The long here is a raw native address. Java holds no reference to what it points at, so
   * whoever passes it must keep it valid for as long as the engine may use it.
   */
  public final static native void IAudioEngine_SetSelfSpeakingMonitor(long jarg1, IAudioEngine jarg1_, long jarg2);

  public final static native void IAudioEngine_SetSendActiveSpeakerMsgFun(long jarg1, IAudioEngine jarg1_, long jarg2);
  public final static native void IAudioEngine_SetUnMuteNotify(long jarg1, IAudioEngine jarg1_, long jarg2);
  public final static native void IAudioEngine_SetSpeakerMute(long jarg1, IAudioEngine jarg1_, boolean jarg2);
  public final static native boolean IAudioEngine_IsSpeakerMute(long jarg1, IAudioEngine jarg1_);
  public final static native boolean IAudioEngine_CheckAudioDeviceUsable(long jarg1, IAudioEngine jarg1_);
  public final static native boolean IAudioEngine_SetIDspMediaProcess(long jarg1, IAudioEngine jarg1_, long jarg2);
  public final static native int IAudioEngine_StartVoiceStatusCallBack(long jarg1, IAudioEngine jarg1_, boolean jarg2);
  public final static native void IAudioEngine_RemoveIDspMediaProcess(long jarg1, IAudioEngine jarg1_, long jarg2);
  public final static native long IAudioEngine_MicrophoneDeviceMgr(long jarg1, IAudioEngine jarg1_);
  public final static native void IAudioEngine_ClearSendAudioDataFun(long jarg1, IAudioEngine jarg1_);
  public final static native void IAudioEngine_Destroy(long jarg1, IAudioEngine jarg1_);
  public final static native int IAudioEngine_GetAudioCatonTime(long jarg1, IAudioEngine jarg1_, long jarg2);
  public final static native String IAudioEngine_GetAudioInputDevice(long jarg1, IAudioEngine jarg1_);
  public final static native String IAudioEngine_GetAudioOutputDevice(long jarg1, IAudioEngine jarg1_);
  /**
   * This returns nothing, so its results can only come back through the addresses in jarg2 and
   * jarg3.
   */
  public final static native void IAudioEngine_GetAudioVolumeDB(long jarg1, IAudioEngine jarg1_, long jarg2, long jarg3);
  public final static native String IAudioEngine_GetCurrentInputDevice(long jarg1, IAudioEngine jarg1_);
  public final static native String IAudioEngine_GetCurrentOutputDevice(long jarg1, IAudioEngine jarg1_);
  public final static native short IAudioEngine_GetMicVolume(long jarg1, IAudioEngine jarg1_);
  public final static native void IAudioEngine_IncomingPhoneCallStatusChanged(long jarg1, IAudioEngine jarg1_, boolean jarg2);
  public final static native boolean IAudioEngine_IsMicrophoneMute(long jarg1, IAudioEngine jarg1_);
  public final static native boolean IAudioEngine_IsShartup(long jarg1, IAudioEngine jarg1_);
  public final static native boolean IAudioEngine_IsStartPCMAsMicrophone(long jarg1, IAudioEngine jarg1_);
  public final static native boolean IAudioEngine_OpenAEC(long jarg1, IAudioEngine jarg1_, boolean jarg2);
  public final static native boolean IAudioEngine_OpenAGC(long jarg1, IAudioEngine jarg1_, boolean jarg2);
  public final static native boolean IAudioEngine_OpenNS(long jarg1, IAudioEngine jarg1_, boolean jarg2);
  public final static native boolean IAudioEngine_OpenVADandDTX(long jarg1, IAudioEngine jarg1_, boolean jarg2);
  public final static native boolean IAudioEngine_PlayAudio(long jarg1, IAudioEngine jarg1_, long jarg2, long jarg3);
  public final static native boolean IAudioEngine_SetAec3Level(long jarg1, IAudioEngine jarg1_, int jarg2);
  public final static native boolean IAudioEngine_SetAudioInputDevice(long jarg1, IAudioEngine jarg1_, String jarg2);
  public final static native boolean IAudioEngine_SetAudioOutputDevice(long jarg1, IAudioEngine jarg1_, String jarg2);
  public final static native boolean IAudioEngine_SetConfigFile(long jarg1, IAudioEngine jarg1_, String jarg2);
  public final static native void IAudioEngine_SetDeviceChangeNotify(long jarg1, IAudioEngine jarg1_, long jarg2);
  public final static native void IAudioEngine_SetMicrophoneMute(long jarg1, IAudioEngine jarg1_, boolean jarg2);
  public final static native void IAudioEngine_Shutdown(long jarg1, IAudioEngine jarg1_);
  public final static native long IAudioEngine_SpeakerDeviceMgr(long jarg1, IAudioEngine jarg1_);
  public final static native boolean IAudioEngine_StartAudioPlay(long jarg1, IAudioEngine jarg1_);
  /**
   * The listener is passed both as a native address and as the Java object. The object only stays
   * reachable until this call returns, so any later use of the address depends on the caller still
   * holding the listener.
   */
  public final static native boolean IAudioEngine_StartMicroRealtimeVolumeReport(long jarg1, IAudioEngine jarg1_, long jarg2, IMicrophoneDeviceMgrEvent jarg2_);
  public final static native void IAudioEngine_StartMicrophoneErrorReport(long jarg1, IAudioEngine jarg1_, long jarg2, IMicrophoneDeviceMgrEvent jarg2_);
  public final static native int IAudioEngine_StartPCMAsMicrophone(long jarg1, IAudioEngine jarg1_, long jarg2);
  public final static native boolean IAudioEngine_StartPlaySound(long jarg1, IAudioEngine jarg1_, String jarg2, boolean jarg3);
  public final static native boolean IAudioEngine_StartPlaySoundVolumeReport(long jarg1, IAudioEngine jarg1_, long jarg2, ISpeakerDeviceMgrEvent jarg2_);
  public final static native int IAudioEngine_StartShare(long jarg1, IAudioEngine jarg1_, long jarg2, AudioParam jarg2_, long jarg3);
  public final static native int IAudioEngine_StartShareSysAudio(long jarg1, IAudioEngine jarg1_, long jarg2, AudioParam jarg2_, long jarg3, long jarg4, long jarg5);
  public final static native void IAudioEngine_StartSpeakerErrorReport(long jarg1, IAudioEngine jarg1_, long jarg2, ISpeakerDeviceMgrEvent jarg2_);
  public final static native boolean IAudioEngine_StartSpeakerRealtimeVolumeReport(long jarg1, IAudioEngine jarg1_, long jarg2, ISpeakerDeviceMgrEvent jarg2_);
  public final static native boolean IAudioEngine_Startup(long jarg1, IAudioEngine jarg1_, String jarg2);
  public final static native boolean IAudioEngine_StopAudioPlay(long jarg1, IAudioEngine jarg1_);
  public final static native void IAudioEngine_StopMicroRealtimeVolumeReport(long jarg1, IAudioEngine jarg1_);
  public final static native void IAudioEngine_StopPCMAsMicrophone(long jarg1, IAudioEngine jarg1_);
  public final static native void IAudioEngine_StopPlaySound(long jarg1, IAudioEngine jarg1_);
  public final static native void IAudioEngine_StopPlaySoundVolumeReport(long jarg1, IAudioEngine jarg1_);
  public final static native boolean IAudioEngine_StopShare(long jarg1, IAudioEngine jarg1_);

  /**
   * This getter returns the address of the Point inside the Diamond, not a separate object. A
   * wrapper built on it is only usable while the Diamond's native memory exists.
   */
  public final static native long Diamond_m_leftTop_get(long jarg1, Diamond jarg1_);
  public final static native void Diamond_m_leftTop_set(long jarg1, Diamond jarg1_, long jarg2, Point jarg2_);
  public final static native long Diamond_m_rightTop_get(long jarg1, Diamond jarg1_);
  public final static native void Diamond_m_rightTop_set(long jarg1, Diamond jarg1_, long jarg2, Point jarg2_);
  public final static native long Diamond_m_leftBottom_get(long jarg1, Diamond jarg1_);
  public final static native void Diamond_m_leftBottom_set(long jarg1, Diamond jarg1_, long jarg2, Point jarg2_);
  public final static native long Diamond_m_rightBottom_get(long jarg1, Diamond jarg1_);
  public final static native void Diamond_m_rightBottom_set(long jarg1, Diamond jarg1_, long jarg2, Point jarg2_);

  /**
   * The colour channels come back as short, which holds an unsigned byte without sign loss. For
   * example, 200 reads back as 200, where a Java byte would show -56. Values outside 0 to 255 do
   * not fit a byte-wide field.
   */
  public final static native short Color_m_uAlpha_get(long jarg1, Color jarg1_);
  public final static native void Color_m_uAlpha_set(long jarg1, Color jarg1_, short jarg2);
  public final static native short Color_m_uBlue_get(long jarg1, Color jarg1_);
  public final static native void Color_m_uBlue_set(long jarg1, Color jarg1_, short jarg2);
  public final static native short Color_m_uGreen_get(long jarg1, Color jarg1_);
  public final static native void Color_m_uGreen_set(long jarg1, Color jarg1_, short jarg2);
  public final static native short Color_m_uRed_get(long jarg1, Color jarg1_);
  public final static native void Color_m_uRed_set(long jarg1, Color jarg1_, short jarg2);
  /**
   * All four channels travel packed in one long. The long type leaves room for unsigned 32-bit
   * values, so a packed value above 2147483647 stays positive.
   */
  public final static native void Color_setRGBA(long jarg1, Color jarg1_, long jarg2);
  public final static native long Color_getRGBA(long jarg1, Color jarg1_);

  public final static native int DeviceErrorCode_Microphone_abnormal_get();
  public final static native int DeviceErrorCode_Microphone_mute_get();
  public final static native int DeviceErrorCode_Microphone_occupy_get();
  public final static native int DeviceErrorCode_Speaker_abnormal_get();
  public final static native int DeviceErrorCode_Speaker_occupy_get();

  public final static native int ChannelAuthStatus_auth_success_get();
  public final static native int ChannelAuthStatus_failed_meeting_id_get();
  public final static native int ChannelAuthStatus_failed_user_id_get();
  public final static native int ChannelAuthStatus_failed_channel_id_get();
  public final static native int ChannelAuthStatus_failed_service_type_get();
  public final static native int ChannelAuthStatus_failed_no_answer_get();

  public final static native int Audio_ConnectionType_ConnTypeUnknown_get();

  public final static native int AUDIO_ENGINE_ACTIVE_get();
  public final static native int AUDIO_ENGINE_CHECK_TIME_get();
  public final static native int AUDIO_ENGINE_DISABLE_get();
  public final static native int AUDIO_ENGINE_EXIT_get();
  public final static native int AUDIO_ENGINE_MUTE_CHECK_TIME_get();
  public final static native int AUDIO_ENGINE_PASSIVE_get();
  public final static native int AUDIO_ENGINE_START_get();

  public final static native long AudioParam_m_uBPS_get(long jarg1, AudioParam jarg1_);
  public final static native void AudioParam_m_uBPS_set(long jarg1, AudioParam jarg1_, long jarg2);
  public final static native int AudioParam_m_uCodec_get(long jarg1, AudioParam jarg1_);
  public final static native void AudioParam_m_uCodec_set(long jarg1, AudioParam jarg1_, int jarg2);
  public final static native long AudioParam_m_uFrame_get(long jarg1, AudioParam jarg1_);
  public final static native void AudioParam_m_uFrame_set(long jarg1, AudioParam jarg1_, long jarg2);
  public final static native long AudioParam_m_uPacSize_get(long jarg1, AudioParam jarg1_);
  public final static native void AudioParam_m_uPacSize_set(long jarg1, AudioParam jarg1_, long jarg2);
  public final static native long AudioParam_m_uSampling_get(long jarg1, AudioParam jarg1_);
  public final static native void AudioParam_m_uSampling_set(long jarg1, AudioParam jarg1_, long jarg2);

  /**
   * Enum-typed fields cross as plain ints, and turning them back into constants is left to the
   * wrapper.
   */
  public final static native int ChannelInfo_m_eChannelType_get(long jarg1, ChannelInfo jarg1_);
  public final static native void ChannelInfo_m_eChannelType_set(long jarg1, ChannelInfo jarg1_, int jarg2);
  public final static native int ChannelInfo_m_eServiceType_get(long jarg1, ChannelInfo jarg1_);
  public final static native void ChannelInfo_m_eServiceType_set(long jarg1, ChannelInfo jarg1_, int jarg2);
  /**
   * A long leaves room for unsigned 32-bit ids. For example, 4294967295 stays positive here, where
   * an int would read -1.
   */
  public final static native long ChannelInfo_m_uChannelID_get(long jarg1, ChannelInfo jarg1_);
  public final static native void ChannelInfo_m_uChannelID_set(long jarg1, ChannelInfo jarg1_, long jarg2);
  public final static native long ChannelInfo_m_uGroupID_get(long jarg1, ChannelInfo jarg1_);
  public final static native void ChannelInfo_m_uGroupID_set(long jarg1, ChannelInfo jarg1_, long jarg2);

  /**
   * The factories return a raw native address. Java does not own or free it unless a wrapper is
   * built to do so.
   */
  public final static native long CreateAudioEngine();
  public final static native long CreateGrabber(long jarg1, DesktopDeviceInfo jarg1_);
  public final static native long CreateImageBuffer(int jarg1, long jarg2, long jarg3, long jarg4, long jarg5);
  public final static native long CreateMeetingGroup(long jarg1, IQSConfig jarg1_, long jarg2, IMeetingGroupEvent jarg2_);
  public final static native long CreateMicrophoneDeviceMgr(long jarg1);
  public final static native long CreateSpeakerDeviceMgr(long jarg1);
  public final static native long CreateVideoDeviceMgr(long jarg1);
  public final static native long CreateVideoEngine(int jarg1);

  public final static native int DesktopDeviceStatus_device_normal_get();
  public final static native int DesktopDeviceStatus_device_close_get();
  public final static native int DesktopDeviceStatus_device_error_get();
  public final static native int DesktopDeviceStatus_device_mag_error_get();
  public final static native int DesktopDeviceStatus_device_full_screen_get();
  public final static native int DesktopDeviceStatus_device_moving_get();
  public final static native int DesktopDeviceStatus_device_hide_get();
  public final static native int DesktopDeviceStatus_device_uinit_get();

  /**
   * As with the Diamond corners, this returns the address of the Rect inside the
   * DesktopDeviceInfo, so it is only valid while that struct exists.
   */
  public final static native long DesktopDeviceInfo_rc_get(long jarg1, DesktopDeviceInfo jarg1_);
  public final static native void DesktopDeviceInfo_rc_set(long jarg1, DesktopDeviceInfo jarg1_, long jarg2, Rect jarg2_);
  public final static native String DesktopDeviceInfo_strIconPath_get(long jarg1, DesktopDeviceInfo jarg1_);
  public final static native void DesktopDeviceInfo_strIconPath_set(long jarg1, DesktopDeviceInfo jarg1_, String jarg2);
  public final static native String DesktopDeviceInfo_strImagePath_get(long jarg1, DesktopDeviceInfo jarg1_);
  public final static native void DesktopDeviceInfo_strImagePath_set(long jarg1, DesktopDeviceInfo jarg1_, String jarg2);
  public final static native String DesktopDeviceInfo_strName_get(long jarg1, DesktopDeviceInfo jarg1_);
  public final static native void DesktopDeviceInfo_strName_set(long jarg1, DesktopDeviceInfo jarg1_, String jarg2);
  public final static native long DesktopDeviceInfo_uExtraId_get(long jarg1, DesktopDeviceInfo jarg1_);
  public final static native void DesktopDeviceInfo_uExtraId_set(long jarg1, DesktopDeviceInfo jarg1_, long jarg2);
  public final static native String DesktopDeviceInfo_uExtraStr_get(long jarg1, DesktopDeviceInfo jarg1_);
  public final static native void DesktopDeviceInfo_uExtraStr_set(long jarg1, DesktopDeviceInfo jarg1_, String jarg2);
  public final static native long DesktopDeviceInfo_uId_get(long jarg1, DesktopDeviceInfo jarg1_);
  public final static native void DesktopDeviceInfo_uId_set(long jarg1, DesktopDeviceInfo jarg1_, long jarg2);
  public final static native long DesktopDeviceInfo_uIndex_get(long jarg1, DesktopDeviceInfo jarg1_);
  public final static native void DesktopDeviceInfo_uIndex_set(long jarg1, DesktopDeviceInfo jarg1_, long jarg2);
  public final static native int DesktopDeviceInfo_uType_get(long jarg1, DesktopDeviceInfo jarg1_);
  public final static native void DesktopDeviceInfo_uType_set(long jarg1, DesktopDeviceInfo jarg1_, int jarg2);

  public final static native boolean DesktopParam_bEnCoding_get(long jarg1, DesktopParam jarg1_);
  public final static native void DesktopParam_bEnCoding_set(long jarg1, DesktopParam jarg1_, boolean jarg2);
  /**
   * This returns the address of the DesktopDeviceInfo held inside the DesktopParam, with the same
   * lifetime rule.
   */
  public final static native long DesktopParam_info_get(long jarg1, DesktopParam jarg1_);
  public final static native void DesktopParam_info_set(long jarg1, DesktopParam jarg1_, long jarg2, DesktopDeviceInfo jarg2_);
  public final static native long DesktopParam_uFrameRate_get(long jarg1, DesktopParam jarg1_);
  public final static native void DesktopParam_uFrameRate_set(long jarg1, DesktopParam jarg1_, long jarg2);
  public final static native int DesktopParam_uPixelFormat_get(long jarg1, DesktopParam jarg1_);
  public final static native void DesktopParam_uPixelFormat_set(long jarg1, DesktopParam jarg1_, int jarg2);
  public final static native long DesktopParam_uResolution_get(long jarg1, DesktopParam jarg1_);
  public final static native void DesktopParam_uResolution_set(long jarg1, DesktopParam jarg1_, long jarg2);
  public final static native int DesktopParam_uScheme_get(long jarg1, DesktopParam jarg1_);
  public final static native void DesktopParam_uScheme_set(long jarg1, DesktopParam jarg1_, int jarg2);

  /**
   * SWIGUpcast turns a pointer to this derived type into a pointer to its base type. With multiple
   * inheritance the two addresses can differ, so the long must not be reused as a base pointer
   * without this call.
   */
  public final static native long IAddShapeGraphicData_SWIGUpcast(long jarg1);
  public final static native String IAddShapeGraphicData_JSONData(long jarg1, IAddShapeGraphicData jarg1_);

  public final static native long IAddPageData_SWIGUpcast(long jarg1);
  public final static native long IAddPageData_UserID(long jarg1, IAddPageData jarg1_);
  public final static native int IAddPageData_PageID(long jarg1, IAddPageData jarg1_);
  public final static native int IAddPageData_Width(long jarg1, IAddPageData jarg1_);
  public final static native int IAddPageData_Height(long jarg1, IAddPageData jarg1_);
  /**
   * change_ownership switches which side owns the director object. With jarg3 true, Java takes it
   * and the native side keeps only a weak reference. With false, it is released to native code,
   * which then holds a strong reference that keeps the Java object alive. The wrapper's own
   * ownership flag must be changed together with this call.
   */
  public final static native void IAddPageData_change_ownership(IAddPageData jarg1, long jarg2, boolean jarg3);
  /**
   * director_connect binds the Java object to its native director so that native virtual calls
   * reach the Java overrides. With weak_global true, the native side holds only a weak reference,
   * so the Java code must keep the object reachable itself, or callbacks stop reaching it once it
   * is collected.
   */
  public final static native void IAddPageData_director_connect(IAddPageData obj, long cptr, boolean mem_own, boolean weak_global);

  public final static native long IAddGraphicGraphicData_SWIGUpcast(long jarg1);
  public final static native long IAddGraphicGraphicData_PointCount(long jarg1, IAddGraphicGraphicData jarg1_);
  public final static native short IAddGraphicGraphicData_PenStyle(long jarg1, IAddGraphicGraphicData jarg1_);
  public final static native short IAddGraphicGraphicData_PenWidth(long jarg1, IAddGraphicGraphicData jarg1_);
  public final static native long IAddGraphicGraphicData_PenColor(long jarg1, IAddGraphicGraphicData jarg1_);
  public final static native boolean IAddGraphicGraphicData_GetPoint(long jarg1, IAddGraphicGraphicData jarg1_, long jarg2, long jarg3, long jarg4);

  public final static native long IAddGraphicData_SWIGUpcast(long jarg1);
  public final static native boolean IAddGraphicData_IsSupportUndo(long jarg1, IAddGraphicData jarg1_);
  public final static native long IAddGraphicData_MakeAddServerMsg(long jarg1, IAddGraphicData jarg1_, long jarg2);
  public final static native long IAddGraphicData_MakeRemoveServerMsg(long jarg1, IAddGraphicData jarg1_, long jarg2, long jarg3);
  public final static native long IAddGraphicData_MakeAddJsMsg(long jarg1, IAddGraphicData jarg1_);
  public final static native int IAddGraphicData_PageID(long jarg1, IAddGraphicData jarg1_);
  public final static native long IAddGraphicData_GraphicID(long jarg1, IAddGraphicData jarg1_);
  public final static native long IAddGraphicData_UserID(long jarg1, IAddGraphicData jarg1_);
  /**
   * The same ownership rule as for IAddPageData applies.
   */
  public final static native void IAddGraphicData_change_ownership(IAddGraphicData jarg1, long jarg2, boolean jarg3);
  /**
   * The same binding and reachability rule as for IAddPageData applies.
   */
  public final static native void IAddGraphicData_director_connect(IAddGraphicData obj, long cptr, boolean mem_own, boolean weak_global);

  /**
   * The same ownership rule as for IAddPageData applies.
   */
  public final static native void IAddGraphicsData_change_ownership(IAddGraphicsData jarg1, long jarg2, boolean jarg3);
  /**
   * The same binding and reachability rule as for IAddPageData applies.
   */
  public final static native void IAddGraphicsData_director_connect(IAddGraphicsData obj, long cptr, boolean mem_own, boolean weak_global);

  public final static native int AppPlatformType_windows_get();

  public final static native int GraphicType_penWidth_get();
  public final static native int GraphicType_penColor_get();
  public final static native int GraphicType_clearGraphic_get();
  public final static native int GraphicType_undo_get();
  public final static native int GraphicType_redo_get();
  public final static native int GraphicType_userID_get();
  public final static native int GraphicType_addPage_get();
  public final static native int GraphicType_addGraphic_get();
  public final static native int GraphicType_addGraphics_get();
  public final static native int GraphicType_removeGraphic_get();
  public final static native int GraphicType_removeGraphics_get();
  public final static native int GraphicType_enableWatermark_get();
  public final static native int GraphicType_watermarkParams_get();
  public final static native int GraphicType_watermarkContent_get();
  public final static native int GraphicType_addShapeGraphic_get();
  public final static native int GraphicType_toolType_get();
  public final static native int GraphicType_mouseCursorsInfo_get();

  public final static native int GraphicToolType_pointer_get();
  public final static native int GraphicToolType_graffite_get();
  public final static native int GraphicToolType_select_get();
  public final static native int GraphicToolType_eraser_get();

  public final static native int ChannelType_channel_dts_get();
  public final static native int ChannelType_channel_cts_get();

  public final static native int ClientType_client_undefined_get();
  public final static native int ClientType_client_min_program_get();
  public final static native int ClientType_client_webrtc_get();
  public final static native int ClientType_client_box_get();
  public final static native int ClientType_client_record_get();
  public final static native int ClientType_client_ios_android_get();
  public final static native int ClientType_client_pc_mac_get();
  public final static native int ClientType_client_h323_get();
  public final static native int ClientType_client_other_get();

  public final static native int Configure_support_h264_desktop_ver_get();
  public final static native int Configure_support_new_whiteboard_ver_get();

  public final static native int EventSource_event_from_internal_get();
  public final static native int EventSource_event_from_cts_get();
  public final static native int EventSource_event_from_dts_get();

  public final static native long IAddGraphicsData_SWIGUpcast(long jarg1);
  /**
   * Count and GetAt are used together, and the Java side does not range-check the index passed to
   * GetAt.
   */
  public final static native long IAddGraphicsData_Count(long jarg1, IAddGraphicsData jarg1_);
  public final static native long IAddGraphicsData_GetAt(long jarg1, IAddGraphicsData jarg1_, long jarg2);

  /**
   * The director methods below are entered from native code. Each wrapper built with false does
   * not own its native object, so Java never frees it. Keeping such a wrapper after the callback
   * returns depends on the native side keeping the object alive.
   */
  public static void SwigDirector_IVirtualViewEvent_OnBackgroundFrameChanged(IVirtualViewEvent event, long arg0) {
    event.OnBackgroundFrameChanged(new Rect(arg0, false));
  }

  public static void SwigDirector_IVirtualViewEvent_OnResetScale(IVirtualViewEvent event) {
    event.OnResetScale();
  }

  public static void SwigDirector_IVirtualViewEvent_OnNotifyDisplay(IVirtualViewEvent event, long arg0) {
    event.OnNotifyDisplay(new Rect(arg0, false));
  }

  public static void SwigDirector_IVirtualViewEvent_OnLaserPointChanged(IVirtualViewEvent event, long arg0) {
    event.OnLaserPointChanged(new Point(arg0, false));
  }

  public static void SwigDirector_IVirtualViewEvent_OnMouseCursorChanged(IVirtualViewEvent event, long arg0, long arg1, long arg2) {
    // The vector arrives as an opaque pointer type that Java cannot read directly. Like the Size
    // and Point, it is not owned by Java.
    event.OnMouseCursorChanged(new SWIGTYPE_p_std__vectorT_unsigned_char_t(arg0, false), new Size(arg1, false),
        new Point(arg2, false));
  }

  public static void SwigDirector_IVirtualViewEvent_OnGraphicRequestDelete(IVirtualViewEvent event, long arg0) {
    // The graphic id is forwarded as the raw long, with no conversion.
    event.OnGraphicRequestDelete(arg0);
  }

  public static void SwigDirector_IVirtualViewEvent_OnCurveGraphicCreated(IVirtualViewEvent event, long arg0, long arg1, long arg2, long arg3) {
    // A null native point pointer is passed on as null.
    event.OnCurveGraphicCreated(new Color(arg0, false), arg1, arg2 == 0L ? null : new Point(arg2, false), arg3);
  }

  public static void SwigDirector_IQSShareEvent_OnRobShareStatus(IQSShareEvent event, long arg0) {
    event.OnRobShareStatus(arg0);
  }

  public static void SwigDirector_IQSShareEvent_OnStreamRemoved(IQSShareEvent event, int arg0, long arg1) {
    // The native stream type arrives as an int and is mapped to its QSStreamType constant before
    // the listener sees it.
    event.OnStreamRemoved(QSStreamType.swigToEnum(arg0), arg1);
  }

  public static void SwigDirector_IQSShareEvent_OnStreamAdded(IQSShareEvent event, int arg0, long arg1) {
    // This uses the same int-to-QSStreamType mapping as OnStreamRemoved.
    event.OnStreamAdded(QSStreamType.swigToEnum(arg0), arg1);
  }

  public static void SwigDirector_ICommentEvent_OnCanRedoChanged(ICommentEvent event, long arg0, boolean arg1) {
    event.OnCanRedoChanged(arg0, arg1);
  }

  public static void SwigDirector_ICommentEvent_OnCanUndoChanged(ICommentEvent event, long arg0, boolean arg1) {
    event.OnCanUndoChanged(arg0, arg1);
  }

  public static void SwigDirector_ICommentEvent_OnResize(ICommentEvent event, long arg0, int arg1, int arg2, int arg3) {
    event.OnResize(arg0, arg1, arg2, arg3);
  }

}
