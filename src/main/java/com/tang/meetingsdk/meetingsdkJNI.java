package com.tang.meetingsdk;

/**
 * Each static method here is entered from native code with a Java object as self and forwards to
 * the matching method on it. Raw native addresses travel as long. Enum values travel as their int
 * form.
 */
public class meetingsdkJNI {

  static {
      // This runs once, during class initialization, so it completes before any method below can
      // run.
      swig_module_init();
  }

  public static int SwigDirector_IImageBuffer_Format(IImageBuffer self) {
    // Format() must not return null. Calling swigValue on null throws NullPointerException before
    // anything returns to native code.
    return self.Format().swigValue();
  }

  public static long SwigDirector_IImageBuffer_Width(IImageBuffer self) {
    return self.Width();
  }

  public static long SwigDirector_IImageBuffer_Height(IImageBuffer self) {
    return self.Height();
  }

  /**
   * Both native overloads of Data route to the same Java Data method. This one and Data__SWIG_1
   * therefore always return the same address.
   */
  public static long SwigDirector_IImageBuffer_Data__SWIG_0(IImageBuffer self) {
    return SWIGTYPE_p_unsigned_char.getCPtr(self.Data());
  }

  /**
   * Same call as Data__SWIG_0. Any change to one should be mirrored in the other.
   */
  public static long SwigDirector_IImageBuffer_Data__SWIG_1(IImageBuffer self) {
    return SWIGTYPE_p_unsigned_char.getCPtr(self.Data());
  }

  public static long SwigDirector_IImageBuffer_Size(IImageBuffer self) {
    return self.Size();
  }

  public static void SwigDirector_IImageBuffer_AddRef(IImageBuffer self) {
    self.AddRef();
  }

  public static void SwigDirector_IImageBuffer_Release(IImageBuffer self) {
    self.Release();
  }

  public static void SwigDirector_IQSDeviceEvent_OnDeviceAdded(IQSDeviceEvent self, int type, String deviceID) {
    // The int type is mapped back to a QSDeviceType before the call. deviceID is passed as the
    // Java string received.
    self.OnDeviceAdded(QSDeviceType.swigToEnum(type), deviceID);
  }

  public static void SwigDirector_IQSDeviceEvent_OnDeviceRemoved(IQSDeviceEvent self, int type, String deviceID) {
    self.OnDeviceRemoved(QSDeviceType.swigToEnum(type), deviceID);
  }

  public static void SwigDirector_IQSDeviceEvent_OnDeviceStatusChanged(IQSDeviceEvent self, int type, String id, long noderId, int status) {
    self.OnDeviceStatusChanged(QSDeviceType.swigToEnum(type), id, noderId, status);
  }

  public static int SwigDirector_IQSDevice_GetDeviceType(IQSDevice self) {
    return self.GetDeviceType().swigValue();
  }

  public static String SwigDirector_IQSDevice_GetDeviceId(IQSDevice self) {
    return self.GetDeviceId();
  }

  public static String SwigDirector_IQSDevice_GetName(IQSDevice self) {
    return self.GetName();
  }

  public static boolean SwigDirector_IQSDevice_IsDefault(IQSDevice self) {
    return self.IsDefault();
  }

  public static boolean SwigDirector_IQSDevice_IsAvailable(IQSDevice self) {
    return self.IsAvailable();
  }

  public static boolean SwigDirector_IQSDevice_SetDefault(IQSDevice self) {
    return self.SetDefault();
  }

  public static void SwigDirector_IQSDevice_Destroy(IQSDevice self) {
    self.Destroy();
  }

  public static void SwigDirector_IQSStreamEvent_OnStreamAdded(IQSStreamEvent self, int type, long nNodeID) {
    self.OnStreamAdded(QSStreamType.swigToEnum(type), nNodeID);
  }

  public static void SwigDirector_IQSStreamEvent_OnStreamRemoved(IQSStreamEvent self, int type, long nNodeID) {
    self.OnStreamRemoved(QSStreamType.swigToEnum(type), nNodeID);
  }

  public static int SwigDirector_IQSStream_GetStreamType(IQSStream self) {
    return self.GetStreamType().swigValue();
  }

  public static long SwigDirector_IQSStream_GetStreamId(IQSStream self) {
    return self.GetStreamId();
  }

  public static long SwigDirector_IQSStream_GetSourceId(IQSStream self) {
    return self.GetSourceId();
  }

  public static long SwigDirector_IQSStreamVector_Count(IQSStreamVector self) {
    return self.Count();
  }

  public static long SwigDirector_IQSStreamVector_GetAt(IQSStreamVector self, long index) {
    // The index is forwarded unchecked, so range handling is left to the GetAt implementation.
    return IQSStream.getCPtr(self.GetAt(index));
  }

  public static void SwigDirector_IQSStreamVector_Destroy(IQSStreamVector self) {
    self.Destroy();
  }

  public static boolean SwigDirector_IAudioEngine_SetConfigFile(IAudioEngine self, String path) {
    return self.SetConfigFile(path);
  }

  public static boolean SwigDirector_IAudioEngine_Startup(IAudioEngine self, String path) {
    return self.Startup(path);
  }

  public static void SwigDirector_IAudioEngine_Shutdown(IAudioEngine self) {
    self.Shutdown();
  }

  public static boolean SwigDirector_IAudioEngine_IsShartup(IAudioEngine self) {
    return self.IsShartup();
  }

  public static long SwigDirector_IAudioEngine_MicrophoneDeviceMgr(IAudioEngine self) {
    return IMicrophoneDeviceMgr.getCPtr(self.MicrophoneDeviceMgr());
  }

  public static long SwigDirector_IAudioEngine_SpeakerDeviceMgr(IAudioEngine self) {
    return ISpeakerDeviceMgr.getCPtr(self.SpeakerDeviceMgr());
  }

  public static String SwigDirector_IAudioEngine_GetAudioInputDevice(IAudioEngine self) {
    return self.GetAudioInputDevice();
  }

  public static boolean SwigDirector_IAudioEngine_SetAudioInputDevice(IAudioEngine self, String id) {
    return self.SetAudioInputDevice(id);
  }

  public static int SwigDirector_IAudioEngine_StartShare(IAudioEngine self, long CPtr_param, long param) {
    // Neither address is checked for zero here. A zero CPtr_param becomes an AudioParam wrapping
    // address zero rather than null. Both wrappers are built with false, so the Java side does not
    // take ownership of the native objects.
    return self.StartShare(new AudioParam(CPtr_param, false), new SWIGTYPE_p_std__functionT_void_funsigned_char_const_p_unsigned_intF_t(param, false));
  }

  public static boolean SwigDirector_IAudioEngine_StopShare(IAudioEngine self) {
    return self.StopShare();
  }

  public static void SwigDirector_IAudioEngine_SetMicrophoneMute(IAudioEngine self, boolean sta) {
    self.SetMicrophoneMute(sta);
  }

  public static boolean SwigDirector_IAudioEngine_IsMicrophoneMute(IAudioEngine self) {
    return self.IsMicrophoneMute();
  }

  public static boolean SwigDirector_IAudioEngine_OpenNS(IAudioEngine self, boolean enable) {
    return self.OpenNS(enable);
  }

  public static boolean SwigDirector_IAudioEngine_OpenAGC(IAudioEngine self, boolean enable) {
    return self.OpenAGC(enable);
  }

  public static boolean SwigDirector_IAudioEngine_OpenAEC(IAudioEngine self, boolean enable) {
    return self.OpenAEC(enable);
  }

  public static boolean SwigDirector_IAudioEngine_OpenVADandDTX(IAudioEngine self, boolean enable) {
    return self.OpenVADandDTX(enable);
  }

  public static boolean SwigDirector_IAudioEngine_SetAec3Level(IAudioEngine self, int level) {
    return self.SetAec3Level(level);
  }

  public static String SwigDirector_IAudioEngine_GetAudioOutputDevice(IAudioEngine self) {
    return self.GetAudioOutputDevice();
  }

  public static boolean SwigDirector_IAudioEngine_SetAudioOutputDevice(IAudioEngine self, String id) {
    return self.SetAudioOutputDevice(id);
  }

  public static void SwigDirector_IAudioEngine_SetSpeakerMute(IAudioEngine self, boolean sta) {
    self.SetSpeakerMute(sta);
  }

  public static boolean SwigDirector_IAudioEngine_IsSpeakerMute(IAudioEngine self) {
    return self.IsSpeakerMute();
  }

  public static boolean SwigDirector_IAudioEngine_StartAudioPlay(IAudioEngine self) {
    return self.StartAudioPlay();
  }

  public static boolean SwigDirector_IAudioEngine_StopAudioPlay(IAudioEngine self) {
    return self.StopAudioPlay();
  }

  public static boolean SwigDirector_IAudioEngine_PlayAudio(IAudioEngine self, long data, long len) {
    // A zero data address reaches the implementation as null. It is not an empty buffer, and len
    // is passed through unchanged.
    return self.PlayAudio((data == 0L) ? null : new SWIGTYPE_p_unsigned_char(data, false), len);
  }

  public static boolean SwigDirector_IAudioEngine_StartMicroRealtimeVolumeReport(IAudioEngine self, long CPtr_callback) {
    // A zero callback address becomes null. Any other address is wrapped with false, so the event
    // object stays owned by the native side.
    return self.StartMicroRealtimeVolumeReport((CPtr_callback == 0L) ? null : new IMicrophoneDeviceMgrEvent(CPtr_callback, false));
  }

  public static void SwigDirector_IAudioEngine_StopMicroRealtimeVolumeReport(IAudioEngine self) {
    self.StopMicroRealtimeVolumeReport();
  }

  public static void SwigDirector_IAudioEngine_StartMicrophoneErrorReport(IAudioEngine self, long CPtr_callback) {
    self.StartMicrophoneErrorReport((CPtr_callback == 0L) ? null : new IMicrophoneDeviceMgrEvent(CPtr_callback, false));
  }

  public static boolean SwigDirector_IAudioEngine_GetMicroMuteStatus(IAudioEngine self) {
    return self.GetMicroMuteStatus();
  }

  public static boolean SwigDirector_IAudioEngine_StartSpeakerRealtimeVolumeReport(IAudioEngine self, long CPtr_callback) {
    return self.StartSpeakerRealtimeVolumeReport((CPtr_callback == 0L) ? null : new ISpeakerDeviceMgrEvent(CPtr_callback, false));
  }

  public static void SwigDirector_IAudioEngine_StopSpeakerRealtimeVolumeReport(IAudioEngine self) {
    self.StopSpeakerRealtimeVolumeReport();
  }

  public static void SwigDirector_IAudioEngine_StartSpeakerErrorReport(IAudioEngine self, long CPtr_callback) {
    self.StartSpeakerErrorReport((CPtr_callback == 0L) ? null : new ISpeakerDeviceMgrEvent(CPtr_callback, false));
  }

  public static boolean SwigDirector_IAudioEngine_StartPlaySoundVolumeReport(IAudioEngine self, long CPtr_callback) {
    return self.StartPlaySoundVolumeReport((CPtr_callback == 0L) ? null : new ISpeakerDeviceMgrEvent(CPtr_callback, false));
  }

  public static void SwigDirector_IAudioEngine_StopPlaySoundVolumeReport(IAudioEngine self) {
    self.StopPlaySoundVolumeReport();
  }

  public static boolean SwigDirector_IAudioEngine_StartPlaySound(IAudioEngine self, String url, boolean bOnce) {
    return self.StartPlaySound(url, bOnce);
  }

  public static void SwigDirector_IAudioEngine_StopPlaySound(IAudioEngine self) {
    self.StopPlaySound();
  }

  public static void SwigDirector_IAudioEngine_SetLoudspeakerStatus(IAudioEngine self, boolean enable) {
    self.SetLoudspeakerStatus(enable);
  }

  public static void SwigDirector_IAudioEngine_GetLoudspeakerStatus(IAudioEngine self, long enable) {
    // The method returns nothing, so any result reaches the native caller only through the
    // pointed-to bool. The address is wrapped without a zero check.
    self.GetLoudspeakerStatus(new SWIGTYPE_p_bool(enable, false));
  }

  public static short SwigDirector_IAudioEngine_GetMicVolume(IAudioEngine self) {
    return self.GetMicVolume();
  }

  public static void SwigDirector_IAudioEngine_Destroy(IAudioEngine self) {
    self.Destroy();
  }

  public static boolean SwigDirector_IAudioEngine_SetIDspMediaProcess(IAudioEngine self, long CPtr_dspMediaProcess) {
    // Zero becomes null here and in RemoveIDspMediaProcess, so a remove call may receive null.
    return self.SetIDspMediaProcess((CPtr_dspMediaProcess == 0L) ? null : new SWIGTYPE_p_void(CPtr_dspMediaProcess, false));
  }

  public static void SwigDirector_IAudioEngine_RemoveIDspMediaProcess(IAudioEngine self, long CPtr_dspMediaProcess) {
    self.RemoveIDspMediaProcess((CPtr_dspMediaProcess == 0L) ? null : new SWIGTYPE_p_void(CPtr_dspMediaProcess, false));
  }

  public static int SwigDirector_IAudioEngine_StartPCMAsMicrophone(IAudioEngine self, long pPCMAudioCallBack) {
    // A zero callback address becomes null. The int result is returned to native code unchanged.
    return self.StartPCMAsMicrophone((pPCMAudioCallBack == 0L) ? null : new SWIGTYPE_p_void(pPCMAudioCallBack, false));
  }

  public static void SwigDirector_IAudioEngine_StopPCMAsMicrophone(IAudioEngine self) {
    self.StopPCMAsMicrophone();
  }

  public static boolean SwigDirector_IAudioEngine_IsStartPCMAsMicrophone(IAudioEngine self) {
    return self.IsStartPCMAsMicrophone();
  }

  public static int SwigDirector_IAudioEngine_StartShareSysAudio(IAudioEngine self, long CPtr_param, long param, long ontime, long onvolume) {
    // Only CPtr_param maps zero to null. The three function addresses are always wrapped as they
    // arrive, so the implementation sees a non-null wrapper even for address zero.
    return self.StartShareSysAudio((CPtr_param == 0L) ? null : new AudioParam(CPtr_param, false), new SWIGTYPE_p_std__functionT_void_funsigned_char_const_p_unsigned_intF_t(param, false), new SWIGTYPE_p_std__functionT_void_fbool_unsigned_intF_t(ontime, false), new SWIGTYPE_p_std__functionT_unsigned_int_fvoid_const_pF_t(onvolume, false));
  }

  public static boolean SwigDirector_IAudioEngine_StopShareSysAudio(IAudioEngine self) {
    return self.StopShareSysAudio();
  }

  public static void SwigDirector_IAudioEngine_ClearSendAudioDataFun(IAudioEngine self) {
    self.ClearSendAudioDataFun();
  }

  public static void SwigDirector_IAudioEngine_IncomingPhoneCallStatusChanged(IAudioEngine self, boolean incoming) {
    self.IncomingPhoneCallStatusChanged(incoming);
  }

  public static boolean SwigDirector_IAudioEngine_CheckAudioDeviceUsable(IAudioEngine self) {
    return self.CheckAudioDeviceUsable();
  }

  public static void SwigDirector_IAudioEngine_SetDeviceChangeNotify(IAudioEngine self, long pCallBack) {
    // The function address is wrapped without a zero check. A zero pCallBack still arrives as a
    // non-null wrapper.
    self.SetDeviceChangeNotify(new SWIGTYPE_p_std__functionT_void_fF_t(pCallBack, false));
  }

  public static void SwigDirector_IAudioEngine_SetUnMuteNotify(IAudioEngine self, long pCallBack) {
    self.SetUnMuteNotify(new SWIGTYPE_p_std__functionT_void_fF_t(pCallBack, false));
  }

  public static void SwigDirector_IAudioEngine_SetSelfSpeakingMonitor(IAudioEngine self, long pCallBack) {
    self.SetSelfSpeakingMonitor(new SWIGTYPE_p_std__functionT_void_fF_t(pCallBack, false));
  }

  public static String SwigDirector_IAudioEngine_GetCurrentInputDevice(IAudioEngine self) {
    return self.GetCurrentInputDevice();
  }

  public static String SwigDirector_IAudioEngine_GetCurrentOutputDevice(IAudioEngine self) {
    return self.GetCurrentOutputDevice();
  }

  public static void SwigDirector_IAudioEngine_GetAudioVolumeDB(IAudioEngine self, long Vol, long Vol_Max) {
    // Both values can go back to native code only through the two int pointers, since the method
    // is void. Neither address is checked for zero.
    self.GetAudioVolumeDB(new SWIGTYPE_p_int(Vol, false), new SWIGTYPE_p_int(Vol_Max, false));
  }

  public static int SwigDirector_IAudioEngine_GetAudioCatonTime(IAudioEngine self, long sec) {
    // sec is wrapped as an int pointer alongside the int return, without a zero check.
    return self.GetAudioCatonTime(new SWIGTYPE_p_int(sec, false));
  }

  public static int SwigDirector_IAudioEngine_StartVoiceStatusCallBack(IAudioEngine self, boolean speak) {
    return self.StartVoiceStatusCallBack(speak);
  }

  public static void SwigDirector_IAudioEngine_SetSendActiveSpeakerMsgFun(IAudioEngine self, long pFun) {
    self.SetSendActiveSpeakerMsgFun(new SWIGTYPE_p_std__functionT_void_fboolF_t(pFun, false));
  }

  public static void SwigDirector_IChatMgr_SetEvent(IChatMgr self, long lpEvent) {
    self.SetEvent((lpEvent == 0L) ? null : new IChatMgrEvent(lpEvent, false));
  }

  public static boolean SwigDirector_IChatMgr_SendMessage(IChatMgr self, String lpMessage, long userID) {
    // userID is an address, not a number. A zero address is passed on as null, and any other is
    // wrapped without taking ownership.
    return self.SendMessage(lpMessage, (userID == 0L) ? null : new SWIGTYPE_p_wchar_t(userID, false));
  }

  public static boolean SwigDirector_IChatMgr_SendCustomMessage(IChatMgr self, String lpMessage, String type) {
    return self.SendCustomMessage(lpMessage, type);
  }

  public static boolean SwigDirector_IChatMgr_SendWaitingRoomMessage(IChatMgr self, String lpMessage, String receiver) {
    return self.SendWaitingRoomMessage(lpMessage, receiver);
  }

  public static boolean SwigDirector_IChatMgr_SaveMessages(IChatMgr self, String savePath, long record) {
    // record goes through as a plain long value, not as an address.
    return self.SaveMessages(savePath, record);
  }

  public static void SwigDirector_IChatMgrEvent_OnRecvChatMessage(IChatMgrEvent self, long message_) {
    // A zero message address becomes null, so implementations of these three handlers must accept
    // a null IChatMessage.
    self.OnRecvChatMessage((message_ == 0L) ? null : new IChatMessage(message_, false));
  }

  public static void SwigDirector_IChatMgrEvent_OnRecvChatCustomMsg(IChatMgrEvent self, long message_) {
    self.OnRecvChatCustomMsg((message_ == 0L) ? null : new IChatMessage(message_, false));
  }

  public static void SwigDirector_IChatMgrEvent_OnRecvWaitingRoomChatMessage(IChatMgrEvent self, long Chatmessage) {
    self.OnRecvWaitingRoomChatMessage((Chatmessage == 0L) ? null : new IChatMessage(Chatmessage, false));
  }

  public static int SwigDirector_IGrabberBuffer_Format(IGrabberBuffer self) {
    return self.Format().swigValue();
  }

  public static int SwigDirector_IGrabberBuffer_Width(IGrabberBuffer self) {
    return self.Width();
  }

  public static int SwigDirector_IGrabberBuffer_Height(IGrabberBuffer self) {
    return self.Height();
  }

  public static long SwigDirector_IGrabberBuffer_GetRect(IGrabberBuffer self) {
    // Only the address of the returned Rect goes back to native code. The Java object itself is
    // not handed over.
    return Rect.getCPtr(self.GetRect());
  }

  public static long SwigDirector_IGrabberBuffer_Data(IGrabberBuffer self) {
    return SWIGTYPE_p_unsigned_char.getCPtr(self.Data());
  }

  public static int SwigDirector_IGrabberBuffer_Size(IGrabberBuffer self) {
    return self.Size();
  }

  public static void SwigDirector_IGrabberBuffer_DrawCursor(IGrabberBuffer self) {
    self.DrawCursor();
  }

  public static long SwigDirector_IGrabberBuffer_CursorShape(IGrabberBuffer self) {
    return SWIGTYPE_p_void.getCPtr(self.CursorShape());
  }

  public static int SwigDirector_IGrabberBuffer_CursorPosX(IGrabberBuffer self) {
    return self.CursorPosX();
  }

  public static int SwigDirector_IGrabberBuffer_CursorPosY(IGrabberBuffer self) {
    return self.CursorPosY();
  }

  public static void SwigDirector_IGrabberBuffer_Release(IGrabberBuffer self) {
    self.Release();
  }

  public static int SwigDirector_IGrabberScreen_Grabber(IGrabberScreen self, long image) {
    // image is the address of a buffer pointer. Zero becomes null, and the implementation's result
    // enum is sent back as its int value.
    return self.Grabber((image == 0L) ? null : new SWIGTYPE_p_p_IGrabberBuffer(image, false)).swigValue();
  }

  public static void SwigDirector_IGrabberScreen_Release(IGrabberScreen self) {
    self.Release();
  }

  public static void SwigDirector_IGrabberScreen_GetDeviceInfo(IGrabberScreen self, long DeviceType_, long ContainCursor) {
    // Both arguments are addresses wrapped without a zero check. Since the method is void, results
    // can leave only through them.
    self.GetDeviceInfo(new SWIGTYPE_p_DeviceType(DeviceType_, false), new SWIGTYPE_p_unsigned_int(ContainCursor, false));
  }

  public static void SwigDirector_IGrabberScreen_UpdateIPhoneFrame(IGrabberScreen self, long deviceInfo) {
    // The DesktopDeviceInfo wrapper is built with false, so the Java side does not own the native
    // structure.
    self.UpdateIPhoneFrame(new DesktopDeviceInfo(deviceInfo, false));
  }

  public static int SwigDirector_IGraphicData_Type(IGraphicData self) {
    return self.Type().swigValue();
  }

  public static int SwigDirector_IUserData_Type(IUserData self) {
    return self.Type().swigValue();
  }

  public static long SwigDirector_IUserData_UserID(IUserData self) {
    return self.UserID();
  }

  public static int SwigDirector_IGraphicToolTypeData_Type(IGraphicToolTypeData self) {
    return self.Type().swigValue();
  }

  public static int SwigDirector_IGraphicToolTypeData_ToolType(IGraphicToolTypeData self) {
    return self.ToolType().swigValue();
  }

  public static int SwigDirector_IPenColorData_Type(IPenColorData self) {
    return self.Type().swigValue();
  }

  /**
   * The colour comes back as a long and is handed to native code as that number.
   */
  public static long SwigDirector_IPenColorData_Color(IPenColorData self) {
    return self.Color();
  }

  public static int SwigDirector_IPenWidthData_Type(IPenWidthData self) {
    return self.Type().swigValue();
  }

  public static short SwigDirector_IPenWidthData_Width(IPenWidthData self) {
    return self.Width();
  }

  public static int SwigDirector_IAddPageData_Type(IAddPageData self) {
    return self.Type().swigValue();
  }

  public static long SwigDirector_IAddPageData_UserID(IAddPageData self) {
    return self.UserID();
  }

  public static int SwigDirector_IAddPageData_PageID(IAddPageData self) {
    return self.PageID();
  }

  public static int SwigDirector_IAddPageData_Width(IAddPageData self) {
    return self.Width();
  }

  public static int SwigDirector_IAddPageData_Height(IAddPageData self) {
    return self.Height();
  }

  public static int SwigDirector_ISavePageData_Type(ISavePageData self) {
    return self.Type().swigValue();
  }

  public static int SwigDirector_ISavePageData_PageID(ISavePageData self) {
    return self.PageID();
  }

  public static String SwigDirector_ISavePageData_FileName(ISavePageData self) {
    return self.FileName();
  }

  public static int SwigDirector_ILaserPointerData_Type(ILaserPointerData self) {
    return self.Type().swigValue();
  }

  public static int SwigDirector_ILaserPointerData_PageID(ILaserPointerData self) {
    return self.PageID();
  }

  public static long SwigDirector_ILaserPointerData_GraphicID(ILaserPointerData self) {
    return self.GraphicID();
  }

  public static void SwigDirector_ILaserPointerData_Point(ILaserPointerData self, long x, long y) {
    // x and y are addresses of unsigned shorts, not coordinate values. Neither is checked for
    // zero.
    self.Point(new SWIGTYPE_p_unsigned_short(x, false), new SWIGTYPE_p_unsigned_short(y, false));
  }

  public static int SwigDirector_IAddGraphicData_Type(IAddGraphicData self) {
    return self.Type().swigValue();
  }

  public static int SwigDirector_IAddGraphicData_PageID(IAddGraphicData self) {
    return self.PageID();
  }

  public static long SwigDirector_IAddGraphicData_GraphicID(IAddGraphicData self) {
    return self.GraphicID();
  }

  public static long SwigDirector_IAddGraphicData_UserID(IAddGraphicData self) {
    return self.UserID();
  }

  public static boolean SwigDirector_IAddGraphicData_IsSupportUndo(IAddGraphicData self) {
    return self.IsSupportUndo();
  }

  public static long SwigDirector_IAddGraphicData_MakeAddServerMsg(IAddGraphicData self, long userData_) {
    // userData_ is forwarded as a raw long. Only the address held by the returned wrapper goes
    // back to native code.
    return SWIGTYPE_p_std__shared_ptrT_IMessagePacket_t.getCPtr(self.MakeAddServerMsg(userData_));
  }

}
