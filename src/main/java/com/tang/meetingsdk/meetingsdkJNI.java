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


  /**
   * JNI director bridge methods that forward native calls to the Java interface
   * implementations and convert their results back to native handles.
   */

  public static long SwigDirector_IAddGraphicData_MakeRemoveServerMsg(IAddGraphicData _self, long graphic_id, long pageid) {
    // The result is the address of the std::shared_ptr wrapper object itself, not of the
    // IMessagePacket it points to.
    return SWIGTYPE_p_std__shared_ptrT_IMessagePacket_t.getCPtr(_self.MakeRemoveServerMsg(graphic_id, pageid));
  }

  public static long SwigDirector_IAddGraphicData_MakeAddJsMsg(IAddGraphicData _self) {
    // Also returns the address of a shared_ptr wrapper, here typed for IAddGraphicData.
    return SWIGTYPE_p_std__shared_ptrT_IAddGraphicData_t.getCPtr(_self.MakeAddJsMsg());
  }

  public static int SwigDirector_IAddGraphicsData_Type(IAddGraphicsData _self) {
    // The enum crosses to native code as its swigValue(), so each Java constant's value must match
    // the native enumerator.
    return _self.Type().swigValue();
  }

  public static long SwigDirector_IAddGraphicsData_Count(IAddGraphicsData _self) {
    return _self.Count();
  }

  public static long SwigDirector_IAddGraphicsData_GetAt(IAddGraphicsData _self, long index) {
    // index comes straight from native code with no range check here; bounds handling is left to
    // GetAt. The element goes back as its native address.
    return IAddGraphicData.getCPtr(_self.GetAt(index));
  }

  public static int SwigDirector_IRemoveGraphicData_Type(IRemoveGraphicData _self) {
    return _self.Type().swigValue();
  }

  public static int SwigDirector_IRemoveGraphicData_PageID(IRemoveGraphicData _self) {
    return _self.PageID();
  }

  public static long SwigDirector_IRemoveGraphicData_GraphicID(IRemoveGraphicData _self) {
    return _self.GraphicID();
  }

  public static int SwigDirector_IRemoveGraphicsData_Type(IRemoveGraphicsData _self) {
    return _self.Type().swigValue();
  }

  public static long SwigDirector_IRemoveGraphicsData_Count(IRemoveGraphicsData _self) {
    return _self.Count();
  }

  public static long SwigDirector_IRemoveGraphicsData_GetAt(IRemoveGraphicsData _self, long index) {
    // Same as IAddGraphicsData.GetAt: the index is unchecked here, and the result returns as a
    // native address.
    return IRemoveGraphicData.getCPtr(_self.GetAt(index));
  }

  public static int SwigDirector_IClearData_Type(IClearData _self) {
    return _self.Type().swigValue();
  }

  public static int SwigDirector_IClearData_PageID(IClearData _self) {
    return _self.PageID();
  }

  public static int SwigDirector_IEnableWatermark_Type(IEnableWatermark _self) {
    return _self.Type().swigValue();
  }

  public static boolean SwigDirector_IEnableWatermark_Enable(IEnableWatermark _self) {
    return _self.Enable();
  }

  public static int SwigDirector_IWatermarkParam_Type(IWatermarkParam _self) {
    return _self.Type().swigValue();
  }

  public static String SwigDirector_IWatermarkParam_FontName(IWatermarkParam _self) {
    return _self.FontName();
  }

  public static long SwigDirector_IWatermarkParam_FontSize(IWatermarkParam _self) {
    return _self.FontSize();
  }

  public static long SwigDirector_IWatermarkParam_Color(IWatermarkParam _self) {
    return _self.Color();
  }

  public static float SwigDirector_IWatermarkParam_Angle(IWatermarkParam _self) {
    return _self.Angle();
  }

  public static long SwigDirector_IWatermarkParam_ColumnSpace(IWatermarkParam _self) {
    return _self.ColumnSpace();
  }

  public static long SwigDirector_IWatermarkParam_LineSpace(IWatermarkParam _self) {
    return _self.LineSpace();
  }

  public static int SwigDirector_IWatermarkContent_Type(IWatermarkContent _self) {
    return _self.Type().swigValue();
  }

  public static String SwigDirector_IWatermarkContent_Content(IWatermarkContent _self) {
    return _self.Content();
  }

  public static int SwigDirector_IMouseCursorsInfo_Type(IMouseCursorsInfo _self) {
    return _self.Type().swigValue();
  }

  public static String SwigDirector_IMouseCursorsInfo_ResFolder(IMouseCursorsInfo _self) {
    return _self.ResFolder();
  }

  public static String SwigDirector_IMouseCursorsInfo_CusorName(IMouseCursorsInfo _self) {
    return _self.CusorName();
  }

  public static String SwigDirector_IMouseCursorsInfo_Hotspots(IMouseCursorsInfo _self) {
    return _self.Hotspots();
  }

  public static int SwigDirector_IUndoInfo_Type(IUndoInfo _self) {
    return _self.Type().swigValue();
  }

  public static int SwigDirector_IUndoInfo_PageId(IUndoInfo _self) {
    return _self.PageId();
  }

  public static void SwigDirector_IMeeting_SetEventListener(IMeeting _self, long lis) {
    // A 0 handle arrives as null. Otherwise the listener is wrapped with ownership false, so
    // dropping the Java reference never deletes the native listener.
    _self.SetEventListener(lis == 0L ? null : new IMeetingEvent(lis, false));
  }

  public static long SwigDirector_IMeeting_GetEventListener(IMeeting _self) {
    // Hands back the raw native address held by the returned wrapper.
    return IMeetingEvent.getCPtr(_self.GetEventListener());
  }

  public static long SwigDirector_IMeeting_ID(IMeeting _self) {
    return _self.ID();
  }

  public static boolean SwigDirector_IMeeting_Lock(IMeeting _self) {
    return _self.Lock();
  }

  public static boolean SwigDirector_IMeeting_Unlock(IMeeting _self) {
    return _self.Unlock();
  }

  public static boolean SwigDirector_IMeeting_SendCustomMessage(IMeeting _self, long receivers, long size, String buffer) {
    // A 0 address becomes null; otherwise receivers is wrapped without ownership. The wrapper
    // carries no length, so size is the only count the implementation receives.
    return _self.SendCustomMessage(receivers == 0L ? null : new SWIGTYPE_p_unsigned_int(receivers, false), size, buffer);
  }

  public static boolean SwigDirector_IMeeting_SetConfigDataItem(IMeeting _self, long key, String value) {
    return _self.SetConfigDataItem(key, value);
  }

  public static String SwigDirector_IMeeting_GetConfigDataItem(IMeeting _self, long key) {
    return _self.GetConfigDataItem(key);
  }

  public static boolean SwigDirector_IMeeting_StartRecord(IMeeting _self) {
    return _self.StartRecord();
  }

  public static boolean SwigDirector_IMeeting_StopRecord(IMeeting _self) {
    return _self.StopRecord();
  }

  public static boolean SwigDirector_IMeeting_QueryRecordTime(IMeeting _self) {
    return _self.QueryRecordTime();
  }

  public static boolean SwigDirector_IMeeting_SetRecordPassword(IMeeting _self, String password) {
    return _self.SetRecordPassword(password);
  }

  public static boolean SwigDirector_IMeeting_StartLive(IMeeting _self, String title, String message) {
    return _self.StartLive(title, message);
  }

  public static boolean SwigDirector_IMeeting_StopLive(IMeeting _self) {
    return _self.StopLive();
  }

  public static boolean SwigDirector_IMeeting_GetLiveStatus(IMeeting _self) {
    return _self.GetLiveStatus();
  }

  public static boolean SwigDirector_IMeeting_ChangeLiveLayout(IMeeting _self, String layout) {
    return _self.ChangeLiveLayout(layout);
  }

  public static boolean SwigDirector_IMeeting_PauseLive(IMeeting _self) {
    return _self.PauseLive();
  }

  public static boolean SwigDirector_IMeeting_ResumeLive(IMeeting _self) {
    return _self.ResumeLive();
  }

  public static boolean SwigDirector_IMeeting_ChangeLiveUser(IMeeting _self) {
    return _self.ChangeLiveUser();
  }

  public static boolean SwigDirector_IMeeting_CallMCU(IMeeting _self, String mcu_address) {
    return _self.CallMCU(mcu_address);
  }

  public static boolean SwigDirector_IMeeting_HungupMCU(IMeeting _self, String mcu_address) {
    return _self.HungupMCU(mcu_address);
  }

  public static boolean SwigDirector_IMeeting_UpdateMCULayout(IMeeting _self, String mcu_address, String layout) {
    return _self.UpdateMCULayout(mcu_address, layout);
  }

  public static boolean SwigDirector_IMeeting_SetConferenceContinued(IMeeting _self, boolean b_continue) {
    return _self.SetConferenceContinued(b_continue);
  }

  public static void SwigDirector_IMeeting_SetIsCommentConfigOpen(IMeeting _self, boolean is_comment_config_open) {
    _self.SetIsCommentConfigOpen(is_comment_config_open);
  }

  public static boolean SwigDirector_IMeeting_GetIsCommentConfigOpen(IMeeting _self) {
    return _self.GetIsCommentConfigOpen();
  }

  public static boolean SwigDirector_IMeeting_GetPropertyValue(IMeeting _self, String name, long value) {
    // The native VariantValue is wrapped with ownership false, so Java never frees it and the
    // native caller keeps its lifetime. There is no null check, so the address must point to a
    // real value.
    return _self.GetPropertyValue(name, new VariantValue(value, false));
  }

  public static long SwigDirector_IMeeting_GetStreamService(IMeeting _self) {
    // Each service accessor returns the native address held by the Java wrapper; no new native
    // object is created here.
    return IQSStreamService.getCPtr(_self.GetStreamService());
  }

  public static long SwigDirector_IMeeting_GetUserService(IMeeting _self) {
    return IQSUserService.getCPtr(_self.GetUserService());
  }

  public static long SwigDirector_IMeeting_GetChatMgr(IMeeting _self) {
    return IChatMgr.getCPtr(_self.GetChatMgr());
  }

  public static boolean SwigDirector_IMeeting_Reconnect(IMeeting _self) {
    return _self.Reconnect();
  }

  public static boolean SwigDirector_IMeeting_Quit(IMeeting _self) {
    return _self.Quit();
  }

  public static boolean SwigDirector_IMeeting_Terminate(IMeeting _self) {
    return _self.Terminate();
  }

  public static void SwigDirector_IMeeting_LockResource(IMeeting _self, String str_resource, long timeout) {
    _self.LockResource(str_resource, timeout);
  }

  public static boolean SwigDirector_IMeeting_Release(IMeeting _self) {
    return _self.Release();
  }

  public static String SwigDirector_IMeeting_GetSetting(IMeeting _self) {
    return _self.GetSetting();
  }

  public static boolean SwigDirector_IMeeting_UpdateSetting(IMeeting _self, String str_path, String str_value) {
    return _self.UpdateSetting(str_path, str_value);
  }

  public static boolean SwigDirector_IMeeting_SetWaitingRoomStatus(IMeeting _self, boolean enabel) {
    return _self.SetWaitingRoomStatus(enabel);
  }

  public static boolean SwigDirector_IMeeting_QueryWaitingRoomUserList(IMeeting _self) {
    return _self.QueryWaitingRoomUserList();
  }

  public static boolean SwigDirector_IMeeting_UpdateWaitingUsersStatus(IMeeting _self, long user_ids, long user_ids_count, boolean action) {
    // Same pattern as the receiver list: null for 0L, otherwise a non-owning wrapper.
    // user_ids_count is the only length information passed along.
    return _self.UpdateWaitingUsersStatus(user_ids == 0L ? null : new SWIGTYPE_p_unsigned_int(user_ids, false), user_ids_count, action);
  }

  public static void SwigDirector_IMeetingEvent_OnPropertyChanged(IMeetingEvent _self, String property_name, long old_value, long new_value) {
    // Both values are wrapped without a null check and without ownership; they remain owned by the
    // native caller.
    _self.OnPropertyChanged(property_name, new VariantValue(old_value, false), new VariantValue(new_value, false));
  }

  public static void SwigDirector_IMeetingEvent_OnReciveCustomMessage(IMeetingEvent _self, long user_id, String message) {
    _self.OnReciveCustomMessage(user_id, message);
  }

  public static void SwigDirector_IMeetingEvent_OnConfigDataItemChanged(IMeetingEvent _self, long key, String old_value, String new_value) {
    _self.OnConfigDataItemChanged(key, old_value, new_value);
  }

  public static void SwigDirector_IMeetingEvent_OnStartRecordResult(IMeetingEvent _self, long result) {
    _self.OnStartRecordResult(result);
  }

  public static void SwigDirector_IMeetingEvent_OnStopRecordResult(IMeetingEvent _self, long result) {
    _self.OnStopRecordResult(result);
  }

  public static void SwigDirector_IMeetingEvent_OnCallMCUResult(IMeetingEvent _self, long result, String mcu_address, String mcu_session_id) {
    _self.OnCallMCUResult(result, mcu_address, mcu_session_id);
  }

  public static void SwigDirector_IMeetingEvent_OnHungupMCUResult(IMeetingEvent _self, long result, String mcu_address, String mcu_session_id) {
    _self.OnHungupMCUResult(result, mcu_address, mcu_session_id);
  }

  public static void SwigDirector_IMeetingEvent_OnUpdateLayoutMCUResult(IMeetingEvent _self, long result) {
    _self.OnUpdateLayoutMCUResult(result);
  }

  public static void SwigDirector_IMeetingEvent_OnQueryConferenceContinued(IMeetingEvent _self) {
    _self.OnQueryConferenceContinued();
  }

  public static void SwigDirector_IMeetingEvent_OnNetWorkWarning(IMeetingEvent _self) {
    _self.OnNetWorkWarning();
  }

  public static void SwigDirector_IMeetingEvent_OnBeforeQuit(IMeetingEvent _self) {
    _self.OnBeforeQuit();
  }

  public static void SwigDirector_IMeetingEvent_OnQuit(IMeetingEvent _self, int reason) {
    // The native int is mapped through QuitReason.swigToEnum, so the Java and native reason values
    // must stay in step.
    _self.OnQuit(QuitReason.swigToEnum(reason));
  }

  public static void SwigDirector_IMeetingEvent_OnLockResource(IMeetingEvent _self, long user_id, String str_resource, long result) {
    _self.OnLockResource(user_id, str_resource, result);
  }

  public static void SwigDirector_IMeetingEvent_OnUnLockResource(IMeetingEvent _self, long user_id, String str_resource, long result) {
    _self.OnUnLockResource(user_id, str_resource, result);
  }

  public static void SwigDirector_IMeetingEvent_OnSettingChanged(IMeetingEvent _self, long key, String value) {
    _self.OnSettingChanged(key, value);
  }

  public static void SwigDirector_IMeetingEvent_OnLiveOperationFailed(IMeetingEvent _self, int live_type, long error_num) {
    // live_type is mapped through LiveMsgType.swigToEnum and must be a value that enum defines.
    _self.OnLiveOperationFailed(LiveMsgType.swigToEnum(live_type), error_num);
  }

  public static void SwigDirector_IMeetingEvent_OnSetWaitingRoomStatusChanged(IMeetingEvent _self, boolean enable, long reason) {
    _self.OnSetWaitingRoomStatusChanged(enable, reason);
  }

  public static void SwigDirector_IMeetingEvent_OnQueryWaitingStatus(IMeetingEvent _self, boolean waitting) {
    _self.OnQueryWaitingStatus(waitting);
  }

  public static long SwigDirector_IMeetingGroup_GetDeviceService(IMeetingGroup _self) {
    // The group-level services, engines and logger are likewise passed back as the addresses their
    // wrappers hold.
    return IQSDeviceService.getCPtr(_self.GetDeviceService());
  }

  public static long SwigDirector_IMeetingGroup_GetTeamService(IMeetingGroup _self) {
    return IQSTeamService.getCPtr(_self.GetTeamService());
  }

  public static long SwigDirector_IMeetingGroup_GetAudioEngine(IMeetingGroup _self) {
    return IAudioEngine.getCPtr(_self.GetAudioEngine());
  }

  public static long SwigDirector_IMeetingGroup_GetVideoEngine(IMeetingGroup _self) {
    return IVideoEngine.getCPtr(_self.GetVideoEngine());
  }

  public static long SwigDirector_IMeetingGroup_GetLogger(IMeetingGroup _self) {
    return ILogger.getCPtr(_self.GetLogger());
  }

  public static String SwigDirector_IMeetingGroup_GetVersion(IMeetingGroup _self) {
    return _self.GetVersion();
  }

  public static long SwigDirector_IMeetingGroup_JoinMeeting(IMeetingGroup _self, String meeting_info) {
    return _self.JoinMeeting(meeting_info);
  }

  public static long SwigDirector_IMeetingGroup_GetMeetingModuleConfigFileVersion(IMeetingGroup _self) {
    return _self.GetMeetingModuleConfigFileVersion();
  }

  public static void SwigDirector_IMeetingGroup_UpdateMeetingModuleConfigFile(IMeetingGroup _self, String filename) {
    _self.UpdateMeetingModuleConfigFile(filename);
  }

  public static boolean SwigDirector_IMeetingGroup_LoadMeetingModuleConfigFile(IMeetingGroup _self) {
    return _self.LoadMeetingModuleConfigFile();
  }

  public static long SwigDirector_IMeetingGroup_FindMeeting(IMeetingGroup _self, long meeting_id) {
    // The meeting found is returned as its native address, taken from the wrapper through getCPtr.
    return IMeeting.getCPtr(_self.FindMeeting(meeting_id));
  }

  public static long SwigDirector_IMeetingGroup_GetMainMeeting(IMeetingGroup _self) {
    // The main meeting goes back the same way, as the native address held by its wrapper.
    return IMeeting.getCPtr(_self.GetMainMeeting());
  }

  public static long SwigDirector_IMeetingGroup_GetMeetingCount(IMeetingGroup _self) {
    return _self.GetMeetingCount();
  }

  public static boolean SwigDirector_IMeetingGroup_CancelMeeting(IMeetingGroup _self, long meeting_id) {
    return _self.CancelMeeting(meeting_id);
  }

  public static void SwigDirector_IMeetingGroup_Destory(IMeetingGroup _self) {
    _self.Destory();
  }

  public static void SwigDirector_IMeetingGroup_EnableLogEncryption(IMeetingGroup _self, boolean enable) {
    _self.EnableLogEncryption(enable);
  }

  public static boolean SwigDirector_IMeetingGroup_TransferSelfAudioAcrossMeeting(IMeetingGroup _self, long target_meeting_id, long reserve) {
    return _self.TransferSelfAudioAcrossMeeting(target_meeting_id, reserve);
  }

  public static boolean SwigDirector_IMeetingGroup_TransferPurePhoneAcrossMeeting(IMeetingGroup _self, long target_meeting_id, long reserve, long user_ids, long user_ids_count) {
    // The user id list is null for a 0 address, otherwise non-owning. Its length travels only in
    // user_ids_count.
    return _self.TransferPurePhoneAcrossMeeting(target_meeting_id, reserve, user_ids == 0L ? null : new SWIGTYPE_p_unsigned_int(user_ids, false), user_ids_count);
  }

  public static boolean SwigDirector_IMeetingGroup_TransferSelfVideoAcrossMeeting(IMeetingGroup _self, long target_meeting_id, long reserve) {
    return _self.TransferSelfVideoAcrossMeeting(target_meeting_id, reserve);
  }

  public static void SwigDirector_IMeetingGroup_OnJoinMeetingSucceed(IMeetingGroup _self, long meeting) {
    // A new non-owning IMeeting wrapper is built on every call. Two callbacks for the same meeting
    // therefore give different Java objects, and == compares wrappers, not meetings.
    _self.OnJoinMeetingSucceed(meeting == 0L ? null : new IMeeting(meeting, false));
  }

  public static void SwigDirector_IMeetingGroupEvent_OnJoinMeetingSucceed(IMeetingGroupEvent _self, long meeting) {
    // Same as above: each callback gets a fresh non-owning wrapper, or null when the native
    // pointer is 0.
    _self.OnJoinMeetingSucceed(meeting == 0L ? null : new IMeeting(meeting, false));
  }

  public static void SwigDirector_IMeetingGroupEvent_OnJoinMeetingFailed(IMeetingGroupEvent _self, long meeting_id, long result, String ext_info) {
    _self.OnJoinMeetingFailed(meeting_id, result, ext_info);
  }

  public static void SwigDirector_IMemeoryRender_OnRenderBackgroud(IMemeoryRender _self, long backgroud) {
    // A 0 buffer becomes null; otherwise the image buffer is wrapped without ownership and stays
    // owned by the native caller.
    _self.OnRenderBackgroud(backgroud == 0L ? null : new IImageBuffer(backgroud, false));
  }

  public static void SwigDirector_IMemeoryRender_OnRenderGraphic__SWIG_0(IMemeoryRender _self, long graphic) {
    // Native overloads are told apart by the __SWIG_n suffix; this one carries no page id.
    _self.OnRenderGraphic(graphic == 0L ? null : new IGraphicData(graphic, false));
  }

  public static void SwigDirector_IMemeoryRender_OnRenderGraphic__SWIG_1(IMemeoryRender _self, long graphic, long page_id) {
    // Overload with a page id; the graphic is wrapped the same way, null for 0 and non-owning
    // otherwise.
    _self.OnRenderGraphic(graphic == 0L ? null : new IGraphicData(graphic, false), page_id);
  }

  public static void SwigDirector_IMemeoryRender_OnSave(IMemeoryRender _self, String filename) {
    _self.OnSave(filename);
  }

  public static void SwigDirector_IMemeoryRender_AddRenderEvent(IMemeoryRender _self, long e) {
    // A 0 handle becomes null. Otherwise the listener is wrapped with ownership false, so
    // releasing the Java wrapper never deletes the native listener.
    _self.AddRenderEvent(e == 0L ? null : new IMemoryRenderEvent(e, false));
  }

  public static void SwigDirector_IMemeoryRender_RemoveRenderEvent(IMemeoryRender _self, long e) {
    // Add and Remove each build a fresh non-owning wrapper for the same native listener. An
    // implementation that stores listeners must therefore match them by native address (getCPtr),
    // not by Java object identity or equals.
    _self.RemoveRenderEvent(e == 0L ? null : new IMemoryRenderEvent(e, false));
  }

  public static boolean SwigDirector_IMemeoryRender_GetRectSize(IMemeoryRender _self, long width, long height) {
    // No 0L check here, unlike the other pointer parameters in this class. Both addresses are
    // wrapped as given and not owned, so the native caller must pass real out-parameters for width
    // and height.
    return _self.GetRectSize(new SWIGTYPE_p_unsigned_int(width, false), new SWIGTYPE_p_unsigned_int(height, false));
  }

  public static boolean SwigDirector_IMemeoryRender_FrameCoordinate2PicCoordinate(IMemeoryRender _self, int x_in_frame, int y_in_frame, long x_in_picture, long y_in_picture) {
    // The two picture-coordinate out-parameters follow the same rule: wrapped without a null check
    // and without ownership. The frame coordinates arrive by value.
    return _self.FrameCoordinate2PicCoordinate(x_in_frame, y_in_frame, new SWIGTYPE_p_int(x_in_picture, false), new SWIGTYPE_p_int(y_in_picture, false));
  }

  public static long SwigDirector_IPhoneInfoList_Count(IPhoneInfoList _self) {
    return _self.Count();
  }

  public static long SwigDirector_IPhoneInfoList_ID(IPhoneInfoList _self, long index) {
    return _self.ID(index);
  }

  public static String SwigDirector_IPhoneInfoList_PhoneNumber(IPhoneInfoList _self, long index) {
    return _self.PhoneNumber(index);
  }

  public static String SwigDirector_IPhoneInfoList_UserName(IPhoneInfoList _self, long index) {
    return _self.UserName(index);
  }

  public static void SwigDirector_IQSAudioStreamEvent_OnStreamAdded(IQSAudioStreamEvent _self, int stream_type, long add_user_id) {
    // stream_type is mapped through QSStreamType.swigToEnum, the reverse of the swigValue() used
    // by GetStreamType.
    _self.OnStreamAdded(QSStreamType.swigToEnum(stream_type), add_user_id);
  }

  public static void SwigDirector_IQSAudioStreamEvent_OnStreamRemoved(IQSAudioStreamEvent _self, int stream_type, long move_user_id) {
    _self.OnStreamRemoved(QSStreamType.swigToEnum(stream_type), move_user_id);
  }

  public static void SwigDirector_IQSAudioStreamEvent_OnCallSuccess(IQSAudioStreamEvent _self, String str_session_id) {
    _self.OnCallSuccess(str_session_id);
  }

  public static void SwigDirector_IQSAudioStreamEvent_OnCallFailed(IQSAudioStreamEvent _self, String str_session_id, long reason) {
    _self.OnCallFailed(str_session_id, reason);
  }

  public static void SwigDirector_IQSAudioStreamEvent_OnEnableHearInMuteResult(IQSAudioStreamEvent _self, long reason, boolean is_enable) {
    _self.OnEnableHearInMuteResult(reason, is_enable);
  }

  public static void SwigDirector_IQSAudioStreamEvent_OnEnableBroadcastToneResult(IQSAudioStreamEvent _self, long reason, boolean result) {
    _self.OnEnableBroadcastToneResult(reason, result);
  }

  public static void SwigDirector_IQSAudioStreamEvent_OnSetPhoneUserHandUpStatus(IQSAudioStreamEvent _self, long action) {
    _self.OnSetPhoneUserHandUpStatus(action);
  }

  public static void SwigDirector_IQSAudioStreamEvent_OnSpeakingStatus(IQSAudioStreamEvent _self, long attendee_id) {
    _self.OnSpeakingStatus(attendee_id);
  }

  public static void SwigDirector_IQSAudioStreamEvent_OnShareSystemSound(IQSAudioStreamEvent _self, int status) {
    _self.OnShareSystemSound(status);
  }

  public static void SwigDirector_IQSAudioStreamEvent_OnMicrophoneAccess(IQSAudioStreamEvent _self, int mic_access) {
    _self.OnMicrophoneAccess(mic_access);
  }

  public static void SwigDirector_IQSAudioStreamEvent_OnMuteResError(IQSAudioStreamEvent _self, int servrity) {
    _self.OnMuteResError(servrity);
  }

  public static int SwigDirector_IQSAudioStream_GetStreamType(IQSAudioStream _self) {
    // The stream type goes back as its integer value, the same mapping that OnStreamAdded
    // reverses.
    return _self.GetStreamType().swigValue();
  }

  public static long SwigDirector_IQSAudioStream_GetStreamId(IQSAudioStream _self) {
    return _self.GetStreamId();
  }

  public static long SwigDirector_IQSAudioStream_GetSourceId(IQSAudioStream _self) {
    return _self.GetSourceId();
  }

  public static boolean SwigDirector_IQSAudioStream_StartVoip(IQSAudioStream _self) {
    return _self.StartVoip();
  }

  public static boolean SwigDirector_IQSAudioStream_StopVoip__SWIG_0(IQSAudioStream _self) {
    // The plain StopVoip overload; the __SWIG_0 suffix marks which native overload reaches it.
    return _self.StopVoip();
  }

  /**
   * JNI director dispatch methods that forward native callbacks for the audio
   * stream, comment controller, desktop stream, desktop stream event, camera,
   * camera event and device service interfaces to their Java implementations.
   */
    /**
     * The __SWIG_1 suffix marks which native overload of StopVoip this dispatch serves. The
     * callback object is wrapped with ownership set to true, so the Java wrapper becomes
     * responsible for freeing the native function object when it is deleted or collected.
     */
    public static boolean SwigDirector_IQSAudioStream_StopVoip__SWIG_1(IQSAudioStream jself, long jarg2) {
      return jself.StopVoip(new SWIGTYPE_p_std__functionT_void_fF_t(jarg2, true));
    }

    public static boolean SwigDirector_IQSAudioStream_StartShareSystemSound(IQSAudioStream jself) {
      return jself.StartShareSystemSound();
    }

    public static boolean SwigDirector_IQSAudioStream_StopShareSystemSound(IQSAudioStream jself) {
      return jself.StopShareSystemSound();
    }

    public static boolean SwigDirector_IQSAudioStream_KeepAlive(IQSAudioStream jself, boolean jarg2) {
      return jself.KeepAlive(jarg2);
    }

    /**
     * A native pointer of 0 reaches the implementation as null, so Call must accept a null list.
     * Any other value gets a non-owning wrapper, which does not keep the native list alive once
     * this call returns.
     */
    public static boolean SwigDirector_IQSAudioStream_Call(IQSAudioStream jself, long jarg2) {
      return jself.Call(jarg2 == 0 ? null : new IPhoneInfoList(jarg2, false));
    }

    public static boolean SwigDirector_IQSAudioStream_Hangup(IQSAudioStream jself, long jarg2, boolean jarg3) {
      return jself.Hangup(jarg2 == 0 ? null : new IPhoneInfoList(jarg2, false), jarg3);
    }

    public static boolean SwigDirector_IQSAudioStream_EnableBroadcastTone(IQSAudioStream jself, boolean jarg2) {
      return jself.EnableBroadcastTone(jarg2);
    }

    public static boolean SwigDirector_IQSAudioStream_EnableHearInMute(IQSAudioStream jself, boolean jarg2) {
      return jself.EnableHearInMute(jarg2);
    }

    public static boolean SwigDirector_IQSAudioStream_BindPhoneToDataUser(IQSAudioStream jself, long jarg2, long jarg3) {
      return jself.BindPhoneToDataUser(jarg2, jarg3);
    }

    public static boolean SwigDirector_IQSAudioStream_UpdatePhoneUserName(IQSAudioStream jself, long jarg2, String jarg3) {
      return jself.UpdatePhoneUserName(jarg2, jarg3);
    }

    /**
     * This wrapper has no zero check, so the implementation always receives a VariantValue object,
     * even when the native address is 0. It does not own the native value it points at.
     */
    public static boolean SwigDirector_IQSAudioStream_GetVoiceInfo(IQSAudioStream jself, String jarg2, long jarg3) {
      return jself.GetVoiceInfo(jarg2, new VariantValue(jarg3, false));
    }

    public static boolean SwigDirector_IQSAudioStream_MuteAll(IQSAudioStream jself) {
      return jself.MuteAll();
    }

    public static boolean SwigDirector_IQSAudioStream_UnmuteAll(IQSAudioStream jself) {
      return jself.UnmuteAll();
    }

    /**
     * The first argument may arrive as null when the native pointer is 0. The wrapper never takes
     * ownership of the unsigned int it refers to.
     */
    public static boolean SwigDirector_IQSAudioStream_MuteUser(IQSAudioStream jself, long jarg2, long jarg3) {
      return jself.MuteUser(jarg2 == 0 ? null : new SWIGTYPE_p_unsigned_int(jarg2, false), jarg3);
    }

    public static boolean SwigDirector_IQSAudioStream_UnmuteUser(IQSAudioStream jself, long jarg2, long jarg3) {
      return jself.UnmuteUser(jarg2 == 0 ? null : new SWIGTYPE_p_unsigned_int(jarg2, false), jarg3);
    }

    public static boolean SwigDirector_IQSAudioStream_EnablePhoneUserHandUpSupport(IQSAudioStream jself, boolean jarg2) {
      return jself.EnablePhoneUserHandUpSupport(jarg2);
    }

    public static boolean SwigDirector_IQSAudioStream_UpdateAudioDeviceInfo(IQSAudioStream jself) {
      return jself.UpdateAudioDeviceInfo();
    }

    public static boolean SwigDirector_IQSAudioStream_IncomingPhoneCallStatusChanged(IQSAudioStream jself, long jarg2) {
      return jself.IncomingPhoneCallStatusChanged(jarg2);
    }

    public static boolean SwigDirector_IQSAudioStream_TransferPstnToMeeting(IQSAudioStream jself, long jarg2, long jarg3, long jarg4) {
      return jself.TransferPstnToMeeting(jarg2, jarg3 == 0 ? null : new SWIGTYPE_p_unsigned_int(jarg3, false), jarg4);
    }

    /**
     * A null return from GetHostStreamType throws NullPointerException here, before anything
     * reaches native code. The enum's swigValue() is the integer the native side reads back.
     */
    public static int SwigDirector_IQSCommentController_GetHostStreamType(IQSCommentController jself) {
      return jself.GetHostStreamType().swigValue();
    }

    public static long SwigDirector_IQSCommentController_GetHostStreamId(IQSCommentController jself) {
      return jself.GetHostStreamId();
    }

    /**
     * The render target is borrowed rather than owned. A 0 address becomes null, so OpenComment
     * must treat null as "no renderer".
     */
    public static boolean SwigDirector_IQSCommentController_OpenComment(IQSCommentController jself, long jarg2) {
      return jself.OpenComment(jarg2 == 0 ? null : new IMemeoryRender(jarg2, false));
    }

    public static boolean SwigDirector_IQSCommentController_CloseComment(IQSCommentController jself) {
      return jself.CloseComment();
    }

    public static boolean SwigDirector_IQSCommentController_ShowComment(IQSCommentController jself) {
      return jself.ShowComment();
    }

    public static boolean SwigDirector_IQSCommentController_SetCommentPenColor(IQSCommentController jself, long jarg2) {
      return jself.SetCommentPenColor(jarg2);
    }

    public static boolean SwigDirector_IQSCommentController_SetCommentPenWidth(IQSCommentController jself, long jarg2) {
      return jself.SetCommentPenWidth(jarg2);
    }

    /**
     * swigToEnum rejects an integer with no matching GraphicToolType constant by throwing
     * IllegalArgumentException. In that case SetCommentToolType is never called.
     */
    public static boolean SwigDirector_IQSCommentController_SetCommentToolType(IQSCommentController jself, int jarg2) {
      return jself.SetCommentToolType(GraphicToolType.swigToEnum(jarg2));
    }

    public static boolean SwigDirector_IQSCommentController_UpdateCommentBackground(IQSCommentController jself) {
      return jself.UpdateCommentBackground();
    }

    /**
     * The stream type integer is converted to QSStreamType before dispatch, so an unknown value
     * throws instead of reaching OnStreamAdded.
     */
    public static void SwigDirector_IQSDesktopStreamEvent_OnStreamAdded(IQSDesktopStreamEvent jself, int jarg2, long jarg3) {
      jself.OnStreamAdded(QSStreamType.swigToEnum(jarg2), jarg3);
    }

    public static void SwigDirector_IQSDesktopStreamEvent_OnStreamRemoved(IQSDesktopStreamEvent jself, int jarg2, long jarg3) {
      jself.OnStreamRemoved(QSStreamType.swigToEnum(jarg2), jarg3);
    }

    /**
     * Figure data can arrive as null when the native pointer is 0. A non-null value is only a view
     * onto native memory that this wrapper does not own.
     */
    public static void SwigDirector_IQSDesktopStreamEvent_OnAddFigure(IQSDesktopStreamEvent jself, long jarg2, long jarg3) {
      jself.OnAddFigure(jarg2, jarg3 == 0 ? null : new IAddGraphicsData(jarg3, false));
    }

    public static void SwigDirector_IQSDesktopStreamEvent_OnClear(IQSDesktopStreamEvent jself, long jarg2, long jarg3) {
      jself.OnClear(jarg2, jarg3);
    }

    public static void SwigDirector_IQSDesktopStreamEvent_OnDelFigure(IQSDesktopStreamEvent jself, long jarg2, long jarg3) {
      jself.OnDelFigure(jarg2, jarg3 == 0 ? null : new IRemoveGraphicsData(jarg3, false));
    }

    public static void SwigDirector_IQSDesktopStreamEvent_OnDeleteLaserPointer(IQSDesktopStreamEvent jself, long jarg2, long jarg3) {
      jself.OnDeleteLaserPointer(jarg2, jarg3);
    }

    public static void SwigDirector_IQSDesktopStreamEvent_OnUpdateLaserPointer(IQSDesktopStreamEvent jself, long jarg2, long jarg3, int jarg4, int jarg5) {
      jself.OnUpdateLaserPointer(jarg2, jarg3, jarg4, jarg5);
    }

    public static void SwigDirector_IQSDesktopStreamEvent_OnResize(IQSDesktopStreamEvent jself, long jarg2, int jarg3, int jarg4, int jarg5) {
      jself.OnResize(jarg2, jarg3, jarg4, jarg5);
    }

    public static void SwigDirector_IQSDesktopStreamEvent_OnCanUndoChanged(IQSDesktopStreamEvent jself, long jarg2, boolean jarg3) {
      jself.OnCanUndoChanged(jarg2, jarg3);
    }

    public static void SwigDirector_IQSDesktopStreamEvent_OnCanRedoChanged(IQSDesktopStreamEvent jself, long jarg2, boolean jarg3) {
      jself.OnCanRedoChanged(jarg2, jarg3);
    }

    public static void SwigDirector_IQSDesktopStreamEvent_OnPageAdd(IQSDesktopStreamEvent jself, long jarg2, long jarg3, long jarg4, int jarg5, int jarg6, int jarg7) {
      jself.OnPageAdd(jarg2, jarg3, jarg4, jarg5, jarg6, jarg7);
    }

    public static void SwigDirector_IQSDesktopStreamEvent_OnPageRemove(IQSDesktopStreamEvent jself, long jarg2, long jarg3, long jarg4, int jarg5) {
      jself.OnPageRemove(jarg2, jarg3, jarg4, jarg5);
    }

    public static void SwigDirector_IQSDesktopStreamEvent_OnTurnToPage(IQSDesktopStreamEvent jself, long jarg2, long jarg3, long jarg4, int jarg5) {
      jself.OnTurnToPage(jarg2, jarg3, jarg4, jarg5);
    }

    public static void SwigDirector_IQSDesktopStreamEvent_OnDesktopShareStarted(IQSDesktopStreamEvent jself, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6) {
      jself.OnDesktopShareStarted(jarg2, jarg3, jarg4, jarg5, jarg6);
    }

    public static void SwigDirector_IQSDesktopStreamEvent_OnDesktopShareStopped(IQSDesktopStreamEvent jself, long jarg2) {
      jself.OnDesktopShareStopped(jarg2);
    }

    public static void SwigDirector_IQSDesktopStreamEvent_OnDesktopShareStopFailed(IQSDesktopStreamEvent jself, long jarg2, long jarg3, long jarg4) {
      jself.OnDesktopShareStopFailed(jarg2, jarg3, jarg4);
    }

    public static void SwigDirector_IQSDesktopStreamEvent_OnDesktopCommentOpened(IQSDesktopStreamEvent jself, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6) {
      jself.OnDesktopCommentOpened(jarg2, jarg3, jarg4, jarg5, jarg6);
    }

    public static void SwigDirector_IQSDesktopStreamEvent_OnDesktopCommentClosed(IQSDesktopStreamEvent jself, long jarg2) {
      jself.OnDesktopCommentClosed(jarg2);
    }

    public static void SwigDirector_IQSDesktopStreamEvent_OnDesktopDeviceStatus(IQSDesktopStreamEvent jself, long jarg2, int jarg3) {
      jself.OnDesktopDeviceStatus(jarg2, jarg3);
    }

    /**
     * Unlike the borrowed wrappers elsewhere, this Rect owns its native object. Freeing it is left
     * to the Java wrapper's delete or collection.
     */
    public static void SwigDirector_IQSDesktopStreamEvent_OnDesktopShareRect(IQSDesktopStreamEvent jself, long jarg2, long jarg3) {
      jself.OnDesktopShareRect(jarg2, new Rect(jarg3, true));
    }

    /**
     * The Size wrapper owns its native object in the same way as the Rect passed to
     * OnDesktopShareRect.
     */
    public static void SwigDirector_IQSDesktopStreamEvent_OnDesktopViewSize(IQSDesktopStreamEvent jself, long jarg2, long jarg3) {
      jself.OnDesktopViewSize(jarg2, new Size(jarg3, true));
    }

    public static int SwigDirector_IQSDesktopStream_GetStreamType(IQSDesktopStream jself) {
      return jself.GetStreamType().swigValue();
    }

    public static long SwigDirector_IQSDesktopStream_GetStreamId(IQSDesktopStream jself) {
      return jself.GetStreamId();
    }

    public static long SwigDirector_IQSDesktopStream_GetSourceId(IQSDesktopStream jself) {
      return jself.GetSourceId();
    }

    public static long SwigDirector_IQSDesktopStream_GetWidth(IQSDesktopStream jself) {
      return jself.GetWidth();
    }

    public static long SwigDirector_IQSDesktopStream_GetHeight(IQSDesktopStream jself) {
      return jself.GetHeight();
    }

    public static boolean SwigDirector_IQSDesktopStream_IsCommentOn(IQSDesktopStream jself) {
      return jself.IsCommentOn();
    }

    public static boolean SwigDirector_IQSDesktopStream_IsWatermarkOn(IQSDesktopStream jself) {
      return jself.IsWatermarkOn();
    }

    /**
     * The Rect is borrowed and created without a zero check, so GetShareRect always receives an
     * object. Its fields refer to native memory owned by the caller.
     */
    public static boolean SwigDirector_IQSDesktopStream_GetShareRect(IQSDesktopStream jself, long jarg2) {
      return jself.GetShareRect(new Rect(jarg2, false));
    }

    /**
     * The int target is wrapped without ownership and without a zero check, so GetShareStatus
     * never receives null.
     */
    public static boolean SwigDirector_IQSDesktopStream_GetShareStatus(IQSDesktopStream jself, long jarg2) {
      return jself.GetShareStatus(new SWIGTYPE_p_int(jarg2, false));
    }

    /**
     * Both unsigned int targets are borrowed wrappers that are never null.
     */
    public static boolean SwigDirector_IQSDesktopStream_GetShareTypeID(IQSDesktopStream jself, long jarg2, long jarg3) {
      return jself.GetShareTypeID(new SWIGTYPE_p_unsigned_int(jarg2, false), new SWIGTYPE_p_unsigned_int(jarg3, false));
    }

    public static boolean SwigDirector_IQSDesktopStream_StartShare(IQSDesktopStream jself, long jarg2, long jarg3, long jarg4, String jarg5) {
      return jself.StartShare(jarg2, jarg3, jarg4, jarg5);
    }

    public static boolean SwigDirector_IQSDesktopStream_StopShare(IQSDesktopStream jself) {
      return jself.StopShare();
    }

    public static boolean SwigDirector_IQSDesktopStream_StartView(IQSDesktopStream jself, long jarg2) {
      return jself.StartView(jarg2 == 0 ? null : new IMemeoryRender(jarg2, false));
    }

    public static boolean SwigDirector_IQSDesktopStream_StopView(IQSDesktopStream jself) {
      return jself.StopView();
    }

    public static boolean SwigDirector_IQSDesktopStream_OpenComment(IQSDesktopStream jself, long jarg2) {
      return jself.OpenComment(jarg2 == 0 ? null : new IMemeoryRender(jarg2, false));
    }

    public static boolean SwigDirector_IQSDesktopStream_CloseComment(IQSDesktopStream jself) {
      return jself.CloseComment();
    }

    /**
     * The native caller receives only the raw address held by the returned IComment, and a null
     * return becomes 0. That address stays usable only while the native object behind it has not
     * been freed.
     */
    public static long SwigDirector_IQSDesktopStream_GetComment(IQSDesktopStream jself) {
      return IComment.getCPtr(jself.GetComment());
    }

    public static boolean SwigDirector_IQSDesktopStream_UpdateBackground(IQSDesktopStream jself) {
      return jself.UpdateBackground();
    }

    public static boolean SwigDirector_IQSDesktopStream_EnableWatermark(IQSDesktopStream jself, boolean jarg2) {
      return jself.EnableWatermark(jarg2);
    }

    public static boolean SwigDirector_IQSDesktopStream_SetWatermarkParams(IQSDesktopStream jself, String jarg2, long jarg3, long jarg4, double jarg5, long jarg6, long jarg7) {
      return jself.SetWatermarkParams(jarg2, jarg3, jarg4, jarg5, jarg6, jarg7);
    }

    public static boolean SwigDirector_IQSDesktopStream_SetWatermarkContent(IQSDesktopStream jself, String jarg2) {
      return jself.SetWatermarkContent(jarg2);
    }

    public static long SwigDirector_IQSDesktopStream_GetScreenCount(IQSDesktopStream jself) {
      return jself.GetScreenCount();
    }

    public static boolean SwigDirector_IQSDesktopStream_GetScreenInfo(IQSDesktopStream jself, long jarg2, long jarg3) {
      return jself.GetScreenInfo(jarg2, new DesktopDeviceInfo(jarg3, false));
    }

    /**
     * The data pointer becomes null when it is 0, and a non-null value is a non-owning wrapper.
     * The eight int arguments are forwarded unchanged and in the same order.
     */
    public static void SwigDirector_IQSDesktopStream_ShowUpdateThumbnail(IQSDesktopStream jself, long jarg2, long jarg3, int jarg4, int jarg5, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10, int jarg11) {
      jself.ShowUpdateThumbnail(jarg2, jarg3 == 0 ? null : new SWIGTYPE_p_void(jarg3, false), jarg4, jarg5, jarg6, jarg7, jarg8, jarg9, jarg10, jarg11);
    }

    /**
     * The std::string is wrapped without ownership and without a zero check.
     */
    public static boolean SwigDirector_IQSDesktopStream_GetScreenThumbnailFile(IQSDesktopStream jself, long jarg2, long jarg3) {
      return jself.GetScreenThumbnailFile(jarg2, new SWIGTYPE_p_std__string(jarg3, false));
    }

    public static void SwigDirector_IQSDesktopStream_CloseViewThumbnail(IQSDesktopStream jself) {
      jself.CloseViewThumbnail();
    }

    /**
     * This method returns nothing, so the two borrowed unsigned int wrappers are the only values
     * passed in. Neither of them is ever null.
     */
    public static void SwigDirector_IQSDesktopStream_GetShareInstanceInfo(IQSDesktopStream jself, long jarg2, long jarg3) {
      jself.GetShareInstanceInfo(new SWIGTYPE_p_unsigned_int(jarg2, false), new SWIGTYPE_p_unsigned_int(jarg3, false));
    }

    public static boolean SwigDirector_IQSDesktopStream_GetRelationWindowInfo(IQSDesktopStream jself, long jarg2, long jarg3) {
      return jself.GetRelationWindowInfo(jarg2, new DesktopDeviceInfo(jarg3, false));
    }

    public static boolean SwigDirector_IQSDesktopStream_SaveComment(IQSDesktopStream jself, String jarg2, long jarg3, long jarg4, long jarg5, String jarg6) {
      return jself.SaveComment(jarg2, jarg3, jarg4, jarg5, jarg6);
    }

    /**
     * The device type integer is converted through QSDeviceType.swigToEnum, so a value with no
     * matching constant throws IllegalArgumentException before OnDeviceAdded runs.
     */
    public static void SwigDirector_IQSCameraEvent_OnDeviceAdded(IQSCameraEvent jself, int jarg2, String jarg3) {
      jself.OnDeviceAdded(QSDeviceType.swigToEnum(jarg2), jarg3);
    }

    public static void SwigDirector_IQSCameraEvent_OnDeviceRemoved(IQSCameraEvent jself, int jarg2, String jarg3) {
      jself.OnDeviceRemoved(QSDeviceType.swigToEnum(jarg2), jarg3);
    }

    public static void SwigDirector_IQSCameraEvent_OnDeviceStatusChanged(IQSCameraEvent jself, int jarg2, String jarg3, long jarg4, int jarg5) {
      jself.OnDeviceStatusChanged(QSDeviceType.swigToEnum(jarg2), jarg3, jarg4, jarg5);
    }

    public static void SwigDirector_IQSCameraEvent_OnCameraPreviewStarted(IQSCameraEvent jself, String jarg2) {
      jself.OnCameraPreviewStarted(jarg2);
    }

    /**
     * Returning null from GetDeviceType throws NullPointerException on the swigValue() call.
     */
    public static int SwigDirector_IQSCamera_GetDeviceType(IQSCamera jself) {
      return jself.GetDeviceType().swigValue();
    }

    public static String SwigDirector_IQSCamera_GetDeviceId(IQSCamera jself) {
      return jself.GetDeviceId();
    }

    public static String SwigDirector_IQSCamera_GetName(IQSCamera jself) {
      return jself.GetName();
    }

    public static boolean SwigDirector_IQSCamera_IsDefault(IQSCamera jself) {
      return jself.IsDefault();
    }

    public static boolean SwigDirector_IQSCamera_IsAvailable(IQSCamera jself) {
      return jself.IsAvailable();
    }

    public static boolean SwigDirector_IQSCamera_SetDefault(IQSCamera jself) {
      return jself.SetDefault();
    }

    public static void SwigDirector_IQSCamera_Destroy(IQSCamera jself) {
      jself.Destroy();
    }

    public static boolean SwigDirector_IQSCamera_IsMirrorUpDown(IQSCamera jself) {
      return jself.IsMirrorUpDown();
    }

    public static boolean SwigDirector_IQSCamera_IsMirrorLeftRight(IQSCamera jself) {
      return jself.IsMirrorLeftRight();
    }

    public static boolean SwigDirector_IQSCamera_GetRotation(IQSCamera jself, long jarg2) {
      return jself.GetRotation(new SWIGTYPE_p_int(jarg2, false));
    }

    /**
     * The renderer may be null when its pointer is 0. The VideoEngineConf is always wrapped,
     * without a zero check and without ownership.
     */
    public static int SwigDirector_IQSCamera_StartPreview(IQSCamera jself, long jarg2, long jarg3, int jarg4) {
      return jself.StartPreview(jarg2 == 0 ? null : new IMemeoryRender(jarg2, false), new VideoEngineConf(jarg3, false), jarg4);
    }

    public static boolean SwigDirector_IQSCamera_StopPreview(IQSCamera jself) {
      return jself.StopPreview();
    }

    public static boolean SwigDirector_IQSCamera_ChangePreview(IQSCamera jself, String jarg2) {
      return jself.ChangePreview(jarg2);
    }

    public static boolean SwigDirector_IQSCamera_SetPreviewResolution(IQSCamera jself, long jarg2, long jarg3) {
      return jself.SetPreviewResolution(jarg2, jarg3);
    }

    /**
     * This overload forwards two booleans. The single-boolean form dispatched below is a separate
     * native overload and calls the one-argument MirrorPreviewUpDown.
     */
    public static boolean SwigDirector_IQSCamera_MirrorPreviewUpDown__SWIG_0(IQSCamera jself, boolean jarg2, boolean jarg3) {
      return jself.MirrorPreviewUpDown(jarg2, jarg3);
    }

    public static boolean SwigDirector_IQSCamera_MirrorPreviewUpDown__SWIG_1(IQSCamera jself, boolean jarg2) {
      return jself.MirrorPreviewUpDown(jarg2);
    }

    /**
     * As with MirrorPreviewUpDown, the suffix picks between the two-boolean and the one-boolean
     * native overload.
     */
    public static boolean SwigDirector_IQSCamera_MirrorPreviewLeftRight__SWIG_0(IQSCamera jself, boolean jarg2, boolean jarg3) {
      return jself.MirrorPreviewLeftRight(jarg2, jarg3);
    }

    public static boolean SwigDirector_IQSCamera_MirrorPreviewLeftRight__SWIG_1(IQSCamera jself, boolean jarg2) {
      return jself.MirrorPreviewLeftRight(jarg2);
    }

    public static boolean SwigDirector_IQSCamera_Rotation(IQSCamera jself, int jarg2) {
      return jself.Rotation(jarg2);
    }

    public static int SwigDirector_IQSCamera_SetResSearchPath(IQSCamera jself, String jarg2) {
      return jself.SetResSearchPath(jarg2);
    }

    public static int SwigDirector_IQSCamera_SetConfigPath(IQSCamera jself, String jarg2) {
      return jself.SetConfigPath(jarg2);
    }

    public static String SwigDirector_IQSCamera_GetAiResource(IQSCamera jself) {
      return jself.GetAiResource();
    }

    public static int SwigDirector_IQSCamera_EnableVirtualBg(IQSCamera jself, String jarg2) {
      return jself.EnableVirtualBg(jarg2);
    }

    public static int SwigDirector_IQSCamera_EnableGreenBackground(IQSCamera jself, int jarg2, int jarg3, int jarg4, String jarg5) {
      return jself.EnableGreenBackground(jarg2, jarg3, jarg4, jarg5);
    }

    public static int SwigDirector_IQSCamera_EnableGesture(IQSCamera jself, String jarg2) {
      return jself.EnableGesture(jarg2);
    }

    public static int SwigDirector_IQSCamera_EnableFaceMask(IQSCamera jself, String jarg2) {
      return jself.EnableFaceMask(jarg2);
    }

    public static int SwigDirector_IQSCamera_EnableVideoDecorate(IQSCamera jself, String jarg2) {
      return jself.EnableVideoDecorate(jarg2);
    }

    public static int SwigDirector_IQSCamera_EnableBeauty(IQSCamera jself, String jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7) {
      return jself.EnableBeauty(jarg2, jarg3, jarg4, jarg5, jarg6, jarg7);
    }

    public static int SwigDirector_IQSCamera_EnableOneKeyBeauty(IQSCamera jself, String jarg2) {
      return jself.EnableOneKeyBeauty(jarg2);
    }

    public static int SwigDirector_IQSCamera_EnableBlur(IQSCamera jself, String jarg2) {
      return jself.EnableBlur(jarg2);
    }

    public static int SwigDirector_IQSCamera_EnablePropSticker(IQSCamera jself, String jarg2) {
      return jself.EnablePropSticker(jarg2);
    }

    public static int SwigDirector_IQSCamera_SetCustomVirtualBg(IQSCamera jself, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6) {
      return jself.SetCustomVirtualBg(jarg2, jarg3, jarg4, jarg5, jarg6);
    }

    public static int SwigDirector_IQSCamera_DeleteCustomVirtualBg(IQSCamera jself, String jarg2) {
      return jself.DeleteCustomVirtualBg(jarg2);
    }

    public static void SwigDirector_IQSCamera_SetRotationForTransform(IQSCamera jself, int jarg2) {
      jself.SetRotationForTransform(jarg2);
    }

    /**
     * Each dispatch builds a new IQSDeviceEvent wrapper, even for the same native pointer. An
     * implementation that matches listeners by Java reference will not find, in RemoveDeviceEvent,
     * the object it stored here. A 0 pointer arrives as null.
     */
    public static void SwigDirector_IQSDeviceService_AddDeviceEvent(IQSDeviceService jself, int jarg2, long jarg3) {
      jself.AddDeviceEvent(QSDeviceType.swigToEnum(jarg2), jarg3 == 0 ? null : new IQSDeviceEvent(jarg3, false));
    }

    /**
     * The listener wrapper here is a different Java object from the one passed to AddDeviceEvent,
     * even when both wrap the same native address.
     */
    public static void SwigDirector_IQSDeviceService_RemoveDeviceEvent(IQSDeviceService jself, int jarg2, long jarg3) {
      jself.RemoveDeviceEvent(QSDeviceType.swigToEnum(jarg2), jarg3 == 0 ? null : new IQSDeviceEvent(jarg3, false));
    }

    /**
     * A null list from GetDeviceList is returned to native code as address 0.
     */
    public static long SwigDirector_IQSDeviceService_GetDeviceList(IQSDeviceService jself, int jarg2) {
      return IQSDeviceVector.getCPtr(jself.GetDeviceList(QSDeviceType.swigToEnum(jarg2)));
    }

    /**
     * A null device from GetDevice is returned to native code as address 0. Otherwise the native
     * caller receives the address held by the returned wrapper.
     */
    public static long SwigDirector_IQSDeviceService_GetDevice(IQSDeviceService jself, int jarg2, String jarg3) {
      return IQSDevice.getCPtr(jself.GetDevice(QSDeviceType.swigToEnum(jarg2), jarg3));
    }

  /**
   * Static entry points that native code calls to forward a C++ virtual call to the Java object
   * overriding it. Each method converts native arguments into Java types, calls the matching Java
   * method and converts the result back. Pointer arguments arrive as long addresses, and a second
   * argument of false on a wrapper means Java does not own or free that native memory.
   */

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

  /**
   * Static entry points the native side calls to forward a virtual call to the Java override on
   * pThis. Native pointers arrive as long addresses and native enums as int values. Each method
   * rewraps its arguments and passes the override's result back in the same raw form.
   */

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


  // This file is an excerpt of the meetingsdkJNI class. It holds the SWIG director
  // dispatch methods that forward native callbacks to Java interface implementations.
  // The other members of the class are declared elsewhere.

  /**
   * These static methods are the entry points that native director code calls when a native
   * virtual method has a Java override. Native code looks each one up by name and JNI signature,
   * so renaming a method or changing a parameter type breaks the lookup at run time, not at
   * compile time. Each method only forwards to the Java object in the first argument and returns
   * its result unchanged to native code.
   */
  public static boolean SwigDirector_IVideoEngine_PauseVideo(IVideoEngine jself, String videoId) {
    return jself.PauseVideo(videoId);
  }

  public static boolean SwigDirector_IVideoEngine_ResumeVideo(IVideoEngine jself, String videoId) {
    return jself.ResumeVideo(videoId);
  }

  public static int SwigDirector_IVideoEngine_SetResSearchPath(IVideoEngine jself, String strPath) {
    return jself.SetResSearchPath(strPath);
  }

  public static int SwigDirector_IVideoEngine_SetConfigPath(IVideoEngine jself, String configPath) {
    return jself.SetConfigPath(configPath);
  }

  public static int SwigDirector_IVideoEngine_EnableVirtualBg(IVideoEngine jself, String contentEnabled) {
    return jself.EnableVirtualBg(contentEnabled);
  }

  public static int SwigDirector_IVideoEngine_EnableGreenBackground(IVideoEngine jself, int red, int green, int blue, String contentEnabled) {
    return jself.EnableGreenBackground(red, green, blue, contentEnabled);
  }

  public static String SwigDirector_IVideoEngine_GetAiResource(IVideoEngine jself) {
    return jself.GetAiResource();
  }

  public static int SwigDirector_IVideoEngine_EnableGesture(IVideoEngine jself, String contentOption) {
    return jself.EnableGesture(contentOption);
  }

  public static int SwigDirector_IVideoEngine_EnableFaceMask(IVideoEngine jself, String contentEnabled) {
    return jself.EnableFaceMask(contentEnabled);
  }

  public static int SwigDirector_IVideoEngine_EnableVideoDecorate(IVideoEngine jself, String contentEnabled) {
    return jself.EnableVideoDecorate(contentEnabled);
  }

  public static int SwigDirector_IVideoEngine_EnableBeauty(IVideoEngine jself, String contentenabled, double smoothlevel, double whiteningLevel, double ruddyLevel, double reshapingLevel, double bigEyeLevel) {
    return jself.EnableBeauty(contentenabled, smoothlevel, whiteningLevel, ruddyLevel, reshapingLevel, bigEyeLevel);
  }

  public static int SwigDirector_IVideoEngine_EnableOneKeyBeauty(IVideoEngine jself, String contentEnabled) {
    return jself.EnableOneKeyBeauty(contentEnabled);
  }

  public static int SwigDirector_IVideoEngine_EnableBlur(IVideoEngine jself, String contentEnabled) {
    return jself.EnableBlur(contentEnabled);
  }

  public static int SwigDirector_IVideoEngine_EnablePropSticker(IVideoEngine jself, String contentEnabled) {
    return jself.EnablePropSticker(contentEnabled);
  }

  public static int SwigDirector_IVideoEngine_SetCustomVirtualBg(IVideoEngine jself, String id, String path, String downloadUrl, String requestId, String appName) {
    return jself.SetCustomVirtualBg(id, path, downloadUrl, requestId, appName);
  }

  public static int SwigDirector_IVideoEngine_DeleteCustomVirtualBg(IVideoEngine jself, String id) {
    return jself.DeleteCustomVirtualBg(id);
  }

  public static void SwigDirector_IVideoEngine_SetRotationForTransform(IVideoEngine jself, int degree) {
    jself.SetRotationForTransform(degree);
  }

  /**
   * A render address of 0 arrives as a Java null, so implementations must accept a missing
   * renderer. The configuration address is always wrapped, even when it is 0. Configuration and
   * renderer wrappers are created with ownership false: Java never frees them, and they stay valid
   * only while native code keeps those objects alive. The callback wrapper is created with
   * ownership true, so this Java proxy takes over the native function object and releases it when
   * the proxy is deleted.
   */
  public static boolean SwigDirector_IVideoEngine_StartView(IVideoEngine self, long viewid, long enconfig, long render, int zorder, long cb, boolean simulcast) {
    return self.StartView(viewid, new VideoEngineConf(enconfig, false), (render == 0) ? null : new IMemeoryRender(render, false), zorder, new SWIGTYPE_p_std__functionT_void_funsigned_int_std__string_const_RF_t(cb, true), simulcast);
  }

  public static boolean SwigDirector_IVideoEngine_StopView(IVideoEngine self, long viewid) {
    return self.StopView(viewid);
  }

  public static boolean SwigDirector_IVideoEngine_SetViewCodec(IVideoEngine self, long viewid, long enconfig) {
    // The configuration is borrowed here as in StartView, with no zero-address check, so it is not
    // retained beyond the native object's lifetime.
    return self.SetViewCodec(viewid, new VideoEngineConf(enconfig, false));
  }

  public static boolean SwigDirector_IVideoEngine_PlayVideo(IVideoEngine self, long videoId, long videoBuffMark, long buffLen) {
    // A zero buffer address arrives as null, but buffLen is passed through as given. An
    // implementation can therefore see a null buffer together with a non-zero length. The buffer
    // wrapper does not own the bytes.
    return self.PlayVideo(videoId, (videoBuffMark == 0) ? null : new SWIGTYPE_p_unsigned_char(videoBuffMark, false), buffLen);
  }

  public static boolean SwigDirector_IVideoEngine_ResetRenderWindow__SWIG_1(IVideoEngine self, long viewid, long render, int zorder) {
    // Same renderer rule as StartView: 0 becomes null, and a non-null wrapper is borrowed, not
    // owned.
    return self.ResetRenderWindow(viewid, (render == 0) ? null : new IMemeoryRender(render, false), zorder);
  }

  public static boolean SwigDirector_IVideoEngine_InsertKeyFrameProc(IVideoEngine self, long callbackProc, long callbackFrameProc, long requestKeyFrameProc) {
    // The three procedure values are raw native addresses passed as plain longs with no wrapper,
    // so Java can only hold them and hand them back to native code.
    return self.InsertKeyFrameProc(callbackProc, callbackFrameProc, requestKeyFrameProc);
  }

  public static void SwigDirector_IVideoEngine_Destroy(IVideoEngine self) {
    self.Destroy();
  }

  public static int SwigDirector_IVideoEngine_GetVideoCatonTime(IVideoEngine self, long viewid, long catonTime) {
    // The int pointer is an out-parameter in memory the native caller owns; the wrapper does not
    // own it. The result is delivered by writing through it before returning.
    return self.GetVideoCatonTime(viewid, new SWIGTYPE_p_int(catonTime, false));
  }

  public static int SwigDirector_IVideoEngine_GetCodecFrameNum(IVideoEngine self, long viewId, long codeNum) {
    // Out-parameter in native-owned memory, as in GetVideoCatonTime.
    return self.GetCodecFrameNum(viewId, new SWIGTYPE_p_int(codeNum, false));
  }

  public static int SwigDirector_IVideoEngine_GetRenderFrameNum(IVideoEngine self, long viewId, long renderNum) {
    // Out-parameter in native-owned memory, as in GetVideoCatonTime.
    return self.GetRenderFrameNum(viewId, new SWIGTYPE_p_int(renderNum, false));
  }

  public static void SwigDirector_IVideoEngine_SetVideoQualityLevelSupport(IVideoEngine self, int level) {
    self.SetVideoQualityLevelSupport(level);
  }

  public static void SwigDirector_IVideoEngine_EnablePreviewResolution(IVideoEngine self, boolean enabled) {
    self.EnablePreviewResolution(enabled);
  }

  public static void SwigDirector_IMicrophoneDeviceMgr_SetEvent(IMicrophoneDeviceMgr jself, long event) {
    // A zero event address is mapped to null so a native null pointer arrives as a Java null. A
    // non-null wrapper is borrowed: Java never frees the event object, and it stays usable only
    // while native code keeps it alive.
    jself.SetEvent((event == 0) ? null : new IMicrophoneDeviceMgrEvent(event, false));
  }

  public static long SwigDirector_IMicrophoneDeviceMgr_Count(IMicrophoneDeviceMgr jself) {
    return jself.Count();
  }

  public static String SwigDirector_IMicrophoneDeviceMgr_GetDeviceID(IMicrophoneDeviceMgr jself, long mic) {
    return jself.GetDeviceID(mic);
  }

  public static String SwigDirector_IMicrophoneDeviceMgr_GetTopologyId(IMicrophoneDeviceMgr jself, String deviceId) {
    return jself.GetTopologyId(deviceId);
  }

  public static boolean SwigDirector_IMicrophoneDeviceMgr_FindDevice(IMicrophoneDeviceMgr jself, String pszId) {
    return jself.FindDevice(pszId);
  }

  public static String SwigDirector_IMicrophoneDeviceMgr_GetDeviceName(IMicrophoneDeviceMgr jself, String pszId) {
    return jself.GetDeviceName(pszId);
  }

  public static boolean SwigDirector_IMicrophoneDeviceMgr_IsOccupied(IMicrophoneDeviceMgr jself, String pszId) {
    return jself.IsOccupied(pszId);
  }

  public static int SwigDirector_IMicrophoneDeviceMgr_GetVolume(IMicrophoneDeviceMgr jself, String pszId) {
    return jself.GetVolume(pszId);
  }

  public static boolean SwigDirector_IMicrophoneDeviceMgr_SetVolume(IMicrophoneDeviceMgr jself, String pszId, long volume) {
    return jself.SetVolume(pszId, volume);
  }

  public static boolean SwigDirector_IMicrophoneDeviceMgr_ResetDefaultDevice(IMicrophoneDeviceMgr jself) {
    return jself.ResetDefaultDevice();
  }

  public static boolean SwigDirector_IMicrophoneDeviceMgr_SetDefaultDevice(IMicrophoneDeviceMgr jself, String pszId) {
    return jself.SetDefaultDevice(pszId);
  }

  public static String SwigDirector_IMicrophoneDeviceMgr_GetCurrentDevice(IMicrophoneDeviceMgr jself) {
    return jself.GetCurrentDevice();
  }

  public static void SwigDirector_IMicrophoneDeviceMgr_Destory(IMicrophoneDeviceMgr jself) {
    jself.Destory();
  }

  public static void SwigDirector_IMicrophoneDeviceMgr_SetVoeBase(IMicrophoneDeviceMgr self, long defaultVoe) {
    // Same zero-to-null mapping as SetEvent. The wrapper is borrowed and is never freed from Java.
    self.SetVoeBase((defaultVoe == 0) ? null : new SWIGTYPE_p_VoEBase(defaultVoe, false));
  }

  public static boolean SwigDirector_IMicrophoneDeviceMgr_IsStereoMix(IMicrophoneDeviceMgr jself, String pszId) {
    return jself.IsStereoMix(pszId);
  }

  public static void SwigDirector_IMicrophoneDeviceMgrEvent_OnRealtimeVolumeReport(IMicrophoneDeviceMgrEvent jself, long volume) {
    jself.OnRealtimeVolumeReport(volume);
  }

  public static void SwigDirector_IMicrophoneDeviceMgrEvent_OnDeviceAdded(IMicrophoneDeviceMgrEvent jself, String pszId) {
    jself.OnDeviceAdded(pszId);
  }

  public static void SwigDirector_IMicrophoneDeviceMgrEvent_OnDeviceRemoved(IMicrophoneDeviceMgrEvent jself, String pszId) {
    jself.OnDeviceRemoved(pszId);
  }

  public static void SwigDirector_IMicrophoneDeviceMgrEvent_OnVolumeReport(IMicrophoneDeviceMgrEvent jself, long volume) {
    jself.OnVolumeReport(volume);
  }

  public static void SwigDirector_IMicrophoneDeviceMgrEvent_OnErrorCodeReport(IMicrophoneDeviceMgrEvent jself, long errorCode) {
    jself.OnErrorCodeReport(errorCode);
  }

  /**
   * The speaker manager dispatch mirrors the microphone manager one for one, including the
   * zero-to-null mapping and borrowed wrappers.
   */
  public static void SwigDirector_ISpeakerDeviceMgr_SetEvent(ISpeakerDeviceMgr jself, long event) {
    // Zero maps to null; a non-null wrapper is borrowed, as for the microphone event.
    jself.SetEvent((event == 0) ? null : new ISpeakerDeviceMgrEvent(event, false));
  }

  public static long SwigDirector_ISpeakerDeviceMgr_Count(ISpeakerDeviceMgr jself) {
    return jself.Count();
  }

  public static String SwigDirector_ISpeakerDeviceMgr_GetDeviceID(ISpeakerDeviceMgr jself, long speaker) {
    return jself.GetDeviceID(speaker);
  }

  public static String SwigDirector_ISpeakerDeviceMgr_GetTopologyId(ISpeakerDeviceMgr jself, String deviceId) {
    return jself.GetTopologyId(deviceId);
  }

  public static boolean SwigDirector_ISpeakerDeviceMgr_FindDevice(ISpeakerDeviceMgr jself, String pszId) {
    return jself.FindDevice(pszId);
  }

  public static String SwigDirector_ISpeakerDeviceMgr_GetDeviceName(ISpeakerDeviceMgr jself, String pszId) {
    return jself.GetDeviceName(pszId);
  }

  public static boolean SwigDirector_ISpeakerDeviceMgr_IsOccupied(ISpeakerDeviceMgr jself, String pszId) {
    return jself.IsOccupied(pszId);
  }

  public static int SwigDirector_ISpeakerDeviceMgr_GetVolume(ISpeakerDeviceMgr jself, String pszId) {
    return jself.GetVolume(pszId);
  }

  public static boolean SwigDirector_ISpeakerDeviceMgr_SetVolume(ISpeakerDeviceMgr jself, String pszId, long volume) {
    return jself.SetVolume(pszId, volume);
  }

  public static boolean SwigDirector_ISpeakerDeviceMgr_ResetDefaultDevice(ISpeakerDeviceMgr jself) {
    return jself.ResetDefaultDevice();
  }

  public static boolean SwigDirector_ISpeakerDeviceMgr_SetDefaultDevice(ISpeakerDeviceMgr jself, String pszId) {
    return jself.SetDefaultDevice(pszId);
  }

  public static String SwigDirector_ISpeakerDeviceMgr_GetCurrentDevice(ISpeakerDeviceMgr jself) {
    return jself.GetCurrentDevice();
  }

  public static void SwigDirector_ISpeakerDeviceMgr_Destory(ISpeakerDeviceMgr jself) {
    jself.Destory();
  }

  public static void SwigDirector_ISpeakerDeviceMgr_SetVoeBase(ISpeakerDeviceMgr self, long defaultVoe) {
    // Zero maps to null; a non-null wrapper is borrowed.
    self.SetVoeBase((defaultVoe == 0) ? null : new SWIGTYPE_p_VoEBase(defaultVoe, false));
  }

  public static void SwigDirector_ISpeakerDeviceMgrEvent_OnRealtimeVolumeReport(ISpeakerDeviceMgrEvent jself, long volume) {
    jself.OnRealtimeVolumeReport(volume);
  }

  public static void SwigDirector_ISpeakerDeviceMgrEvent_OnDeviceAdded(ISpeakerDeviceMgrEvent jself, String pszId) {
    jself.OnDeviceAdded(pszId);
  }

  public static void SwigDirector_ISpeakerDeviceMgrEvent_OnDeviceRemoved(ISpeakerDeviceMgrEvent jself, String pszId) {
    jself.OnDeviceRemoved(pszId);
  }

  public static void SwigDirector_ISpeakerDeviceMgrEvent_OnVolumeReport(ISpeakerDeviceMgrEvent jself, long volume) {
    jself.OnVolumeReport(volume);
  }

  public static void SwigDirector_ISpeakerDeviceMgrEvent_OnErrorCodeReport(ISpeakerDeviceMgrEvent jself, long errorCode) {
    jself.OnErrorCodeReport(errorCode);
  }

  public static long SwigDirector_IUserPropertiesEvent_Count(IUserPropertiesEvent jself) {
    return jself.Count();
  }

  public static long SwigDirector_IUserPropertiesEvent_GetAt(IUserPropertiesEvent self, long index) {
    // The Java implementation returns a proxy, and getCPtr turns it back into the native address
    // that native code receives. The proxy's owner still owns the native object, so that address
    // is valid only while the object lives.
    return IUserPropertiesEvent.UpdateInfo.getCPtr(self.GetAt(index));
  }

  public static void SwigDirector_IVideoDeviceMgr_SetEvent(IVideoDeviceMgr jself, long pVideoDeviceMgrEvent) {
    // Zero maps to null; a non-null event wrapper is borrowed and never freed from Java.
    jself.SetEvent((pVideoDeviceMgrEvent == 0) ? null : new IVideoDeviceMgrEvent(pVideoDeviceMgrEvent, false));
  }

  public static long SwigDirector_IVideoDeviceMgr_Count(IVideoDeviceMgr jself) {
    return jself.Count();
  }

  public static long SwigDirector_IVideoDeviceMgr_GetDevice(IVideoDeviceMgr self, long uIndex) {
    // The device proxy returned by Java is converted back to its native address. Ownership stays
    // wherever the proxy's native object is owned.
    return IVideoDevice.getCPtr(self.GetDevice(uIndex));
  }

  public static long SwigDirector_IVideoDeviceMgr_FindDevice(IVideoDeviceMgr self, String pszId) {
    // Same proxy-to-address conversion as GetDevice.
    return IVideoDevice.getCPtr(self.FindDevice(pszId));
  }

  public static boolean SwigDirector_IVideoDeviceMgr_SetDefaultDevice(IVideoDeviceMgr jself, String pszId) {
    return jself.SetDefaultDevice(pszId);
  }

  public static String SwigDirector_IVideoDeviceMgr_GetCurrentDevice(IVideoDeviceMgr jself) {
    return jself.GetCurrentDevice();
  }

  public static boolean SwigDirector_IVideoDeviceMgr_GetCameraPermission(IVideoDeviceMgr jself) {
    return jself.GetCameraPermission();
  }

  public static boolean SwigDirector_IVideoDeviceMgr_IsSupportMultiVideoShare(IVideoDeviceMgr jself) {
    return jself.IsSupportMultiVideoShare();
  }

  public static void SwigDirector_IVideoDeviceMgr_Destory(IVideoDeviceMgr jself) {
    jself.Destory();
  }

  public static String SwigDirector_IVideoDevice_DeviceID(IVideoDevice jself) {
    return jself.DeviceID();
  }

  public static String SwigDirector_IVideoDevice_DisplayName(IVideoDevice jself) {
    return jself.DisplayName();
  }

  public static boolean SwigDirector_IVideoDevice_IsOccupied(IVideoDevice jself) {
    return jself.IsOccupied();
  }

  public static long SwigDirector_IVideoDevice_ResolutionCount(IVideoDevice jself) {
    return jself.ResolutionCount();
  }

  public static boolean SwigDirector_IVideoDevice_GetResolution(IVideoDevice self, long cx, long cy, long uIndex) {
    // cx and cy are out-parameters in native-owned memory. The implementation reports the
    // resolution at uIndex by writing through them.
    return self.GetResolution(new SWIGTYPE_p_unsigned_int(cx, false), new SWIGTYPE_p_unsigned_int(cy, false), uIndex);
  }

  public static boolean SwigDirector_IVideoDevice_GetOptimumCapability(IVideoDevice self, long optimumCx, long optimumCy, long optimumFPS, long optimumType) {
    // All four values are out-parameters in native-owned memory, written by the implementation;
    // the wrappers do not own them.
    return self.GetOptimumCapability(new SWIGTYPE_p_unsigned_int(optimumCx, false), new SWIGTYPE_p_unsigned_int(optimumCy, false), new SWIGTYPE_p_unsigned_int(optimumFPS, false), new SWIGTYPE_p_unsigned_int(optimumType, false));
  }

  public static void SwigDirector_IVideoDeviceMgrEvent_OnDeviceAdded(IVideoDeviceMgrEvent jself, String pszId) {
    jself.OnDeviceAdded(pszId);
  }

  public static void SwigDirector_IVideoDeviceMgrEvent_OnDeviceRemoved(IVideoDeviceMgrEvent jself, String pszId) {
    jself.OnDeviceRemoved(pszId);
  }

  public static void SwigDirector_IVideoDeviceMgrEvent_OnDeviceStatusChanged(IVideoDeviceMgrEvent jself, String pszId, long remoteSize, int value) {
    jself.OnDeviceStatusChanged(pszId, remoteSize, value);
  }

  public static void SwigDirector_IComment_SetEvent(IComment jself, long event) {
    // Zero maps to null; a non-null event wrapper is borrowed.
    jself.SetEvent((event == 0) ? null : new ICommentEvent(event, false));
  }

  public static void SwigDirector_IComment_SetRender(IComment jself, long render) {
    // Zero maps to null; a non-null renderer wrapper is borrowed, not owned.
    jself.SetRender((render == 0) ? null : new IMemeoryRender(render, false));
  }

  public static long SwigDirector_IComment_GroupID(IComment jself) {
    return jself.GroupID();
  }

  public static long SwigDirector_IComment_ProviderID(IComment jself) {
    return jself.ProviderID();
  }

  public static long SwigDirector_IComment_AssociateID(IComment jself) {
    return jself.AssociateID();
  }

  public static void SwigDirector_IComment_PullGraphics(IComment jself, int pageId) {
    jself.PullGraphics(pageId);
  }

  public static boolean SwigDirector_IComment_AddPage(IComment jself, int pageId, int pageIndex) {
    return jself.AddPage(pageId, pageIndex);
  }

  public static boolean SwigDirector_IComment_DeletePage(IComment jself, int pageId) {
    return jself.DeletePage(pageId);
  }

  public static boolean SwigDirector_IComment_SwitchPage(IComment jself, int pageId) {
    return jself.SwitchPage(pageId);
  }

  public static boolean SwigDirector_IComment_ClearPage(IComment jself, int pageId, int serial) {
    return jself.ClearPage(pageId, serial);
  }

  public static int SwigDirector_IComment_PageCount(IComment jself) {
    return jself.PageCount();
  }

  public static int SwigDirector_IComment_CurrentPage(IComment jself) {
    return jself.CurrentPage();
  }

  public static boolean SwigDirector_IComment_UpdateLaserPointer(IComment jself, double x, double y) {
    return jself.UpdateLaserPointer(x, y);
  }

  public static boolean SwigDirector_IComment_DeleteLaserPoint(IComment jself) {
    return jself.DeleteLaserPoint();
  }

  public static boolean SwigDirector_IComment_UpdateShapeInfo(IComment jself, long serial, String data) {
    return jself.UpdateShapeInfo(serial, data);
  }

  public static boolean SwigDirector_IComment_AddGraffiti(IComment jself, long serial, long fillStyle, long penWidth, long pageId, long points) {
    // The points wrapper refers to the native vector in place and does not own it, so the points
    // are valid only for the duration of this call.
    return jself.AddGraffiti(serial, fillStyle, penWidth, pageId, new SWIGTYPE_p_std__vectorT_Point_t(points, false));
  }

  public static boolean SwigDirector_IComment_UpdateArrowLaserInfo(IComment self, long serial, String data) {
    return self.UpdateArrowLaserInfo(serial, data);
  }

  public static boolean SwigDirector_IComment_CleanUndoData(IComment jself) {
    return jself.CleanUndoData();
  }

  public static boolean SwigDirector_IComment_CanUndo(IComment jself) {
    return jself.CanUndo();
  }

  public static boolean SwigDirector_IComment_Undo(IComment jself) {
    return jself.Undo();
  }

  public static boolean SwigDirector_IComment_CanRedo(IComment jself) {
    return jself.CanRedo();
  }

  public static boolean SwigDirector_IComment_Redo(IComment jself) {
    return jself.Redo();
  }

  public static boolean SwigDirector_IComment_RemoveGraphic(IComment jself, long serial) {
    return jself.RemoveGraphic(serial);
  }

  public static boolean SwigDirector_IComment_RemoveArrowLaserInfo(IComment jself, long serial) {
    return jself.RemoveArrowLaserInfo(serial);
  }

  public static long SwigDirector_IComment_GetNextSerial(IComment jself) {
    return jself.GetNextSerial();
  }

  public static boolean SwigDirector_IComment_GetPageInfoByID(IComment self, int pageId, long pGroupId, long pProviderId, long pAssociateId) {
    // The three unsigned short pointers are out-parameters in native-owned memory, written by the
    // implementation for the page with pageId.
    return self.GetPageInfoByID(pageId, new SWIGTYPE_p_unsigned_short(pGroupId, false), new SWIGTYPE_p_unsigned_short(pProviderId, false), new SWIGTYPE_p_unsigned_short(pAssociateId, false));
  }

  public static boolean SwigDirector_IComment_GetPageInfoByIndex(IComment self, long index, long pPageId, long pGroupId, long pProviderId, long pAssociateId) {
    // All four unsigned short pointers are out-parameters in native-owned memory, filled for the
    // page at index.
    return self.GetPageInfoByIndex(index, new SWIGTYPE_p_unsigned_short(pPageId, false), new SWIGTYPE_p_unsigned_short(pGroupId, false), new SWIGTYPE_p_unsigned_short(pProviderId, false), new SWIGTYPE_p_unsigned_short(pAssociateId, false));
  }

  public static boolean SwigDirector_IComment_ResizePage(IComment jself, int pageID, int width, int height) {
    return jself.ResizePage(pageID, width, height);
  }

  public static void SwigDirector_ICommentEvent_OnAddPageResult(ICommentEvent jself, long groupId, long providerId, long associateId, int pageId, int index, int result) {
    jself.OnAddPageResult(groupId, providerId, associateId, pageId, index, result);
  }

  public static void SwigDirector_ICommentEvent_OnDeletePageResult(ICommentEvent jself, long groupId, long providerId, long associateId, int result) {
    jself.OnDeletePageResult(groupId, providerId, associateId, result);
  }

  public static void SwigDirector_ICommentEvent_OnSwitchPageResult(ICommentEvent jself, long groupId, long providerId, long associateId, int result) {
    jself.OnSwitchPageResult(groupId, providerId, associateId, result);
  }

  public static void SwigDirector_ICommentEvent_OnAddFigure(ICommentEvent self, long serial, long data) {
    // A zero data address arrives as null, so listeners must handle a figure event that carries no
    // data. Non-null data is borrowed and is not freed from Java.
    self.OnAddFigure(serial, (data == 0) ? null : new IAddGraphicsData(data, false));
  }

  public static void SwigDirector_ICommentEvent_OnClear(ICommentEvent jself, long serial, long sender) {
    jself.OnClear(serial, sender);
  }

  public static void SwigDirector_ICommentEvent_OnDelFigure(ICommentEvent self, long serial, long data) {
    // Same as OnAddFigure: zero becomes null, and non-null removal data is borrowed.
    self.OnDelFigure(serial, (data == 0) ? null : new IRemoveGraphicsData(data, false));
  }

  public static void SwigDirector_ICommentEvent_OnDeleteLaserPointer(ICommentEvent jself, long uid, long pageid) {
    jself.OnDeleteLaserPointer(uid, pageid);
  }

  public static void SwigDirector_ICommentEvent_OnUpdateLaserPointer(ICommentEvent jself, long uid, long pageid, int pointx, int y) {
    jself.OnUpdateLaserPointer(uid, pageid, pointx, y);
  }

  /**
   * Native bridge of the meeting SDK: director callbacks that forward native events to
   * their Java listeners, and the native declarations that read and write fields of, and
   * create, the SDK's audio, channel, color, desktop, diamond, graphic and audio-engine types.
   */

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


  /**
   * Native bridge class for the meeting SDK. Declares, among others, the JNI
   * entry points for audio engine, chat, comment, grabber, graphic data,
   * meeting and meeting group types.
   */

	/**
	 * Every method here is static and native, so the library that provides these symbols must be
	 * loaded before the first call, or the call throws UnsatisfiedLinkError. Instance calls pass
	 * the native address first and the Java wrapper second. The wrapper argument keeps that object
	 * reachable until the call returns, so it cannot be collected and freed while native code
	 * still uses the address.
	 */
	public final static native void IGrabberBuffer_Release(long jarg1, IGrabberBuffer jarg1_);

	public final static native long IGrabberBuffer_GetRect(long jarg1, IGrabberBuffer jarg1_);

	public final static native int IGrabberBuffer_Width(long jarg1, IGrabberBuffer jarg1_);

	public final static native int IGrabberBuffer_Height(long jarg1, IGrabberBuffer jarg1_);

	public final static native int IGrabberBuffer_Size(long jarg1, IGrabberBuffer jarg1_);

	public final static native int IGrabberBuffer_Format(long jarg1, IGrabberBuffer jarg1_);

	public final static native void IGrabberBuffer_DrawCursor(long jarg1, IGrabberBuffer jarg1_);

	public final static native long IGrabberBuffer_Data(long jarg1, IGrabberBuffer jarg1_);

	public final static native long IGrabberBuffer_CursorShape(long jarg1, IGrabberBuffer jarg1_);

	public final static native int IGrabberBuffer_CursorPosX(long jarg1, IGrabberBuffer jarg1_);

	public final static native int IGrabberBuffer_CursorPosY(long jarg1, IGrabberBuffer jarg1_);

	/**
	 * Moves ownership of the native object between the Java wrapper and the native side, and the
	 * boolean picks the direction. Call it before handing the object to native code that keeps it,
	 * so that exactly one side frees it.
	 */
	public final static native void IGrabberBuffer_change_ownership(IGrabberBuffer jarg1, long jarg2, boolean jarg3);

	/**
	 * Binds a Java subclass to its native counterpart so that virtual calls made on the native
	 * side reach the Java overrides. The first flag says whether the wrapper owns the native
	 * object. The second says whether the native side holds the Java object through a weak global
	 * reference, which lets it be collected while native code still points at it.
	 */
	public final static native void IGrabberBuffer_director_connect(IGrabberBuffer jarg1, long jarg2, boolean jarg3, boolean jarg4);

	public final static native void IAudioEngine_change_ownership(IAudioEngine jarg1, long jarg2, boolean jarg3);

	public final static native void IAudioEngine_director_connect(IAudioEngine jarg1, long jarg2, boolean jarg3, boolean jarg4);

	public final static native boolean IAudioEngine_StopShareSysAudio(long jarg1, IAudioEngine jarg1_);

	public final static native void IAudioEngine_StopSpeakerRealtimeVolumeReport(long jarg1, IAudioEngine jarg1_);

	public final static native String IChatMessage_SenderName(long jarg1, IChatMessage jarg1_);

	public final static native String IChatMessage_Stamp(long jarg1, IChatMessage jarg1_);

	public final static native long IChatMessage_SenderID(long jarg1, IChatMessage jarg1_);

	public final static native long IChatMessage_ReciverID(long jarg1, IChatMessage jarg1_);

	public final static native String IChatMessage_ReciverName(long jarg1, IChatMessage jarg1_);

	public final static native String IChatMessage_Content(long jarg1, IChatMessage jarg1_);

	/**
	 * Event sinks use the same ownership and binding pair. Keep the Java listener strongly
	 * referenced for as long as native code may call back into it.
	 */
	public final static native void IChatMgrEvent_change_ownership(IChatMgrEvent jarg1, long jarg2, boolean jarg3);

	public final static native void IChatMgrEvent_director_connect(IChatMgrEvent jarg1, long jarg2, boolean jarg3, boolean jarg4);

	/**
	 * The message arrives as an address with its wrapper. Read what is needed during the callback
	 * rather than keeping the address for later use.
	 */
	public final static native void IChatMgrEvent_OnRecvChatMessage(long jarg1, IChatMgrEvent jarg1_, long jarg2, IChatMessage jarg2_);

	public final static native void IChatMgrEvent_OnRecvWaitingRoomChatMessage(long jarg1, IChatMgrEvent jarg1_, long jarg2, IChatMessage jarg2_);

	public final static native void IChatMgrEvent_OnRecvChatCustomMsg(long jarg1, IChatMgrEvent jarg1_, long jarg2, IChatMessage jarg2_);

	public final static native void IChatMgr_change_ownership(IChatMgr jarg1, long jarg2, boolean jarg3);

	public final static native void IChatMgr_director_connect(IChatMgr jarg1, long jarg2, boolean jarg3, boolean jarg4);

	/**
	 * Only the address of the sink reaches native code. The Java side must keep the listener alive
	 * for as long as it stays registered.
	 */
	public final static native void IChatMgr_SetEvent(long jarg1, IChatMgr jarg1_, long jarg2, IChatMgrEvent jarg2_);

	public final static native boolean IChatMgr_SendMessage(long jarg1, IChatMgr jarg1_, String jarg2, long jarg3);

	public final static native boolean IChatMgr_SendWaitingRoomMessage(long jarg1, IChatMgr jarg1_, String jarg2, String jarg3);

	public final static native boolean IChatMgr_SaveMessages(long jarg1, IChatMgr jarg1_, String jarg2, long jarg3);

	public final static native boolean IChatMgr_SendCustomMessage(long jarg1, IChatMgr jarg1_, String jarg2, String jarg3);

	public final static native int IClearData_PageID(long jarg1, IClearData jarg1_);

	/**
	 * Converts a derived-class address to its base-class address. With multiple inheritance the
	 * two can differ, so use the returned value, not the input, wherever the base type is
	 * expected.
	 */
	public final static native long IClearData_SWIGUpcast(long jarg1);

	public final static native void IClearData_change_ownership(IClearData jarg1, long jarg2, boolean jarg3);

	public final static native void IClearData_director_connect(IClearData jarg1, long jarg2, boolean jarg3, boolean jarg4);

	public final static native void ICommentEvent_change_ownership(ICommentEvent jarg1, long jarg2, boolean jarg3);

	public final static native void ICommentEvent_director_connect(ICommentEvent jarg1, long jarg2, boolean jarg3, boolean jarg4);

	public final static native void ICommentEvent_OnAddFigure(long jarg1, ICommentEvent jarg1_, long jarg2, long jarg3, IAddGraphicsData jarg3_);

	public final static native void ICommentEvent_OnDelFigure(long jarg1, ICommentEvent jarg1_, long jarg2, long jarg3, IRemoveGraphicsData jarg3_);

	public final static native void ICommentEvent_OnClear(long jarg1, ICommentEvent jarg1_, long jarg2, long jarg3);

	/**
	 * The page result carries three longs and three ints in a fixed order. Keep the argument order
	 * matched to the native side, because nothing checks it.
	 */
	public final static native void ICommentEvent_OnAddPageResult(long jarg1, ICommentEvent jarg1_, long jarg2, long jarg3, long jarg4, int jarg5, int jarg6, int jarg7);

	public final static native void ICommentEvent_OnDeletePageResult(long jarg1, ICommentEvent jarg1_, long jarg2, long jarg3, long jarg4, int jarg5);

	public final static native void ICommentEvent_OnCanUndoChanged(long jarg1, ICommentEvent jarg1_, long jarg2, boolean jarg3);

	public final static native void ICommentEvent_OnCanRedoChanged(long jarg1, ICommentEvent jarg1_, long jarg2, boolean jarg3);

	public final static native void ICommentEvent_OnResize(long jarg1, ICommentEvent jarg1_, long jarg2, int jarg3, int jarg4, int jarg5);

	public final static native void ICommentEvent_OnSwitchPageResult(long jarg1, ICommentEvent jarg1_, long jarg2, long jarg3, long jarg4, int jarg5);

	public final static native void ICommentEvent_OnUpdateLaserPointer(long jarg1, ICommentEvent jarg1_, long jarg2, long jarg3, int jarg4, int jarg5);

	public final static native void ICommentEvent_OnDeleteLaserPointer(long jarg1, ICommentEvent jarg1_, long jarg2, long jarg3);

	public final static native void IComment_change_ownership(IComment jarg1, long jarg2, boolean jarg3);

	public final static native void IComment_director_connect(IComment jarg1, long jarg2, boolean jarg3, boolean jarg4);

	/**
	 * Replaces the comment event sink. The same keep-alive rule as the chat sink applies.
	 */
	public final static native void IComment_SetEvent(long jarg1, IComment jarg1_, long jarg2, ICommentEvent jarg2_);

	/**
	 * The render object crosses as an address with its wrapper. Keep the render alive while the
	 * comment may draw to it.
	 */
	public final static native void IComment_SetRender(long jarg1, IComment jarg1_, long jarg2, IMemeoryRender jarg2_);

	public final static native boolean IComment_AddPage(long jarg1, IComment jarg1_, int jarg2, int jarg3);

	public final static native boolean IComment_SwitchPage(long jarg1, IComment jarg1_, int jarg2);

	public final static native boolean IComment_DeletePage(long jarg1, IComment jarg1_, int jarg2);

	public final static native boolean IComment_ResizePage(long jarg1, IComment jarg1_, int jarg2, int jarg3, int jarg4);

	public final static native int IComment_PageCount(long jarg1, IComment jarg1_);

	public final static native int IComment_CurrentPage(long jarg1, IComment jarg1_);

	/**
	 * The trailing longs carry no wrapper object, so they are bare native addresses. Nothing on
	 * the Java side keeps their targets alive, and the caller must keep them valid for the whole
	 * call.
	 */
	public final static native boolean IComment_GetPageInfoByIndex(long jarg1, IComment jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);

	public final static native boolean IComment_GetPageInfoByID(long jarg1, IComment jarg1_, int jarg2, long jarg3, long jarg4, long jarg5);

	/**
	 * As with the page info calls, every long after the wrapper is a bare address with nothing
	 * keeping it alive.
	 */
	public final static native boolean IComment_AddGraffiti(long jarg1, IComment jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);

	public final static native boolean IComment_RemoveGraphic(long jarg1, IComment jarg1_, long jarg2);

	public final static native boolean IComment_ClearPage(long jarg1, IComment jarg1_, int jarg2, int jarg3);

	public final static native boolean IComment_CleanUndoData(long jarg1, IComment jarg1_);

	public final static native void IComment_PullGraphics(long jarg1, IComment jarg1_, int jarg2);

	public final static native boolean IComment_UpdateShapeInfo(long jarg1, IComment jarg1_, long jarg2, String jarg3);

	/**
	 * Takes the laser position as two doubles, while the event side reports it as two ints.
	 * Convert explicitly when passing values between them.
	 */
	public final static native boolean IComment_UpdateLaserPointer(long jarg1, IComment jarg1_, double jarg2, double jarg3);

	public final static native boolean IComment_DeleteLaserPoint(long jarg1, IComment jarg1_);

	public final static native boolean IComment_UpdateArrowLaserInfo(long jarg1, IComment jarg1_, long jarg2, String jarg3);

	public final static native boolean IComment_RemoveArrowLaserInfo(long jarg1, IComment jarg1_, long jarg2);

	public final static native boolean IComment_Redo(long jarg1, IComment jarg1_);

	public final static native boolean IComment_Undo(long jarg1, IComment jarg1_);

	public final static native boolean IComment_CanUndo(long jarg1, IComment jarg1_);

	public final static native boolean IComment_CanRedo(long jarg1, IComment jarg1_);

	public final static native long IComment_GetNextSerial(long jarg1, IComment jarg1_);

	public final static native long IComment_ProviderID(long jarg1, IComment jarg1_);

	public final static native long IComment_GroupID(long jarg1, IComment jarg1_);

	public final static native long IComment_AssociateID(long jarg1, IComment jarg1_);

	public final static native boolean IEnableWatermark_Enable(long jarg1, IEnableWatermark jarg1_);

	public final static native long IEnableWatermark_SWIGUpcast(long jarg1);

	public final static native void IEnableWatermark_change_ownership(IEnableWatermark jarg1, long jarg2, boolean jarg3);

	public final static native void IEnableWatermark_director_connect(IEnableWatermark jarg1, long jarg2, boolean jarg3, boolean jarg4);

	/**
	 * Both longs are bare addresses, and the caller owns and sizes their targets.
	 */
	public final static native void IGrabberScreen_GetDeviceInfo(long jarg1, IGrabberScreen jarg1_, long jarg2, long jarg3);

	public final static native int IGrabberScreen_Grabber(long jarg1, IGrabberScreen jarg1_, long jarg2);

	/**
	 * The frame info passes as an address with its wrapper, which keeps it reachable for the call.
	 */
	public final static native void IGrabberScreen_UpdateIPhoneFrame(long jarg1, IGrabberScreen jarg1_, long jarg2, DesktopDeviceInfo jarg2_);

	public final static native void IGrabberScreen_Release(long jarg1, IGrabberScreen jarg1_);

	public final static native void IGrabberScreen_change_ownership(IGrabberScreen jarg1, long jarg2, boolean jarg3);

	public final static native void IGrabberScreen_director_connect(IGrabberScreen jarg1, long jarg2, boolean jarg3, boolean jarg4);

	/**
	 * Converts a general graphic-data address to the named concrete kind. Use the returned
	 * address, because the input address is not a valid pointer of the target type.
	 */
	public final static native long IGraphicDataHelper_convert2IGraphicToolTypeData(long jarg1, IGraphicData jarg1_);

	public final static native long IGraphicDataHelper_convert2IMouseCursorsInfo(long jarg1, IGraphicData jarg1_);

	public final static native long IGraphicDataHelper_convert2IPenWidthData(long jarg1, IGraphicData jarg1_);

	public final static native long IGraphicDataHelper_convert2IPenColorData(long jarg1, IGraphicData jarg1_);

	public final static native long IGraphicDataHelper_convert2IUndoInfo(long jarg1, IGraphicData jarg1_);

	public final static native long IGraphicDataHelper_convert2IUserData(long jarg1, IGraphicData jarg1_);

	public final static native long IGraphicDataHelper_convert2IAddPageData(long jarg1, IGraphicData jarg1_);

	public final static native long IGraphicDataHelper_convert2ISavePageData(long jarg1, IGraphicData jarg1_);

	public final static native long IGraphicDataHelper_convert2IClearData(long jarg1, IGraphicData jarg1_);

	public final static native long IGraphicDataHelper_convert2IAddGraphicsData(long jarg1, IGraphicData jarg1_);

	/**
	 * Graphic and shape data are reached in two steps: first convert to IAddGraphicData here, then
	 * pass that result to one of the two converters below. Those converters take IAddGraphicData,
	 * not IGraphicData.
	 */
	public final static native long IGraphicDataHelper_convert2IAddGraphicData(long jarg1, IGraphicData jarg1_);

	public final static native long IGraphicDataHelper_convert2IAddGraphicGraphicData(long jarg1, IAddGraphicData jarg1_);

	public final static native long IGraphicDataHelper_convert2IAddShapeGraphicData(long jarg1, IAddGraphicData jarg1_);

	public final static native long IGraphicDataHelper_convert2ILaserPointerData(long jarg1, IGraphicData jarg1_);

	public final static native long IGraphicDataHelper_convert2IRemoveGraphicData(long jarg1, IGraphicData jarg1_);

	public final static native long IGraphicDataHelper_convert2IRemoveGraphicsData(long jarg1, IGraphicData jarg1_);

	public final static native long IGraphicDataHelper_convert2IEnableWatermark(long jarg1, IGraphicData jarg1_);

	public final static native long IGraphicDataHelper_convert2IWatermarkParam(long jarg1, IGraphicData jarg1_);

	public final static native long IGraphicDataHelper_convert2IWatermarkContent(long jarg1, IGraphicData jarg1_);

	public final static native int IGraphicData_Type(long jarg1, IGraphicData jarg1_);

	public final static native void IGraphicData_change_ownership(IGraphicData jarg1, long jarg2, boolean jarg3);

	public final static native void IGraphicData_director_connect(IGraphicData jarg1, long jarg2, boolean jarg3, boolean jarg4);

	public final static native int IGraphicToolTypeData_ToolType(long jarg1, IGraphicToolTypeData jarg1_);

	/**
	 * Same upcast rule: always use the returned base address.
	 */
	public final static native long IGraphicToolTypeData_SWIGUpcast(long jarg1);

	public final static native void IGraphicToolTypeData_change_ownership(IGraphicToolTypeData jarg1, long jarg2, boolean jarg3);

	public final static native void IGraphicToolTypeData_director_connect(IGraphicToolTypeData jarg1, long jarg2, boolean jarg3, boolean jarg4);

	/**
	 * Data is overloaded on the native side, and this entry binds one overload of it.
	 */
	public final static native long IImageBuffer_Data__SWIG_0(long jarg1, IImageBuffer jarg1_);

	/**
	 * Width, Height and Size return long here, unlike the int getters of the grabber buffer. Keep
	 * them as long, or check the range before narrowing to int.
	 */
	public final static native long IImageBuffer_Width(long jarg1, IImageBuffer jarg1_);

	public final static native long IImageBuffer_Height(long jarg1, IImageBuffer jarg1_);

	public final static native long IImageBuffer_Size(long jarg1, IImageBuffer jarg1_);

	public final static native int IImageBuffer_Format(long jarg1, IImageBuffer jarg1_);

	public final static native void IImageBuffer_Release(long jarg1, IImageBuffer jarg1_);

	/**
	 * Pair every AddRef with exactly one Release, and do not use the address after the last
	 * Release.
	 */
	public final static native void IImageBuffer_AddRef(long jarg1, IImageBuffer jarg1_);

	public final static native void IImageBuffer_change_ownership(IImageBuffer jarg1, long jarg2, boolean jarg3);

	public final static native void IImageBuffer_director_connect(IImageBuffer jarg1, long jarg2, boolean jarg3, boolean jarg4);

	public final static native int ILaserPointerData_PageID(long jarg1, ILaserPointerData jarg1_);

	public final static native long ILaserPointerData_GraphicID(long jarg1, ILaserPointerData jarg1_);

	public final static native long ILaserPointerData_SWIGUpcast(long jarg1);

	/**
	 * The two point outputs are bare addresses that the caller must keep valid for the call.
	 */
	public final static native void ILaserPointerData_Point(long jarg1, ILaserPointerData jarg1_, long jarg2, long jarg3);

	public final static native void ILaserPointerData_change_ownership(ILaserPointerData jarg1, long jarg2, boolean jarg3);

	public final static native void ILaserPointerData_director_connect(ILaserPointerData jarg1, long jarg2, boolean jarg3, boolean jarg4);

	public final static native void ILogger_Debug(long jarg1, ILogger jarg1_, String jarg2);

	public final static native void ILogger_Error(long jarg1, ILogger jarg1_, String jarg2);

	public final static native void ILogger_Info(long jarg1, ILogger jarg1_, String jarg2);

	public final static native void ILogger_Warning(long jarg1, ILogger jarg1_, String jarg2);

	public final static native void IMeetingEvent_change_ownership(IMeetingEvent jarg1, long jarg2, boolean jarg3);

	public final static native void IMeetingEvent_director_connect(IMeetingEvent jarg1, long jarg2, boolean jarg3, boolean jarg4);

	public final static native void IMeetingEvent_OnSettingChanged(long jarg1, IMeetingEvent jarg1_, long jarg2, String jarg3);

	public final static native void IMeetingEvent_OnCallMCUResult(long jarg1, IMeetingEvent jarg1_, long jarg2, String jarg3, String jarg4);

	public final static native void IMeetingEvent_OnUpdateLayoutMCUResult(long jarg1, IMeetingEvent jarg1_, long jarg2);

	public final static native void IMeetingEvent_OnHungupMCUResult(long jarg1, IMeetingEvent jarg1_, long jarg2, String jarg3, String jarg4);

	public final static native void IMeetingEvent_OnNetWorkWarning(long jarg1, IMeetingEvent jarg1_);

	public final static native void IMeetingEvent_OnReciveCustomMessage(long jarg1, IMeetingEvent jarg1_, long jarg2, String jarg3);

	public final static native void IMeetingEvent_OnQuit(long jarg1, IMeetingEvent jarg1_, int jarg2);

	public final static native void IMeetingEvent_OnBeforeQuit(long jarg1, IMeetingEvent jarg1_);

	/**
	 * Each VariantValue crosses as an address plus its wrapper. Both are needed so the value stays
	 * alive during the callback, and they should not be kept after it returns.
	 */
	public final static native void IMeetingEvent_OnPropertyChanged(long jarg1, IMeetingEvent jarg1_, String jarg2, long jarg3, VariantValue jarg3_, long jarg4, VariantValue jarg4_);

	public final static native void IMeetingEvent_OnStartRecordResult(long jarg1, IMeetingEvent jarg1_, long jarg2);

	public final static native void IMeetingEvent_OnQueryConferenceContinued(long jarg1, IMeetingEvent jarg1_);

	public final static native void IMeetingEvent_OnQueryWaitingStatus(long jarg1, IMeetingEvent jarg1_, boolean jarg2);

	public final static native void IMeetingEvent_OnStopRecordResult(long jarg1, IMeetingEvent jarg1_, long jarg2);

	public final static native void IMeetingEvent_OnSetWaitingRoomStatusChanged(long jarg1, IMeetingEvent jarg1_, boolean jarg2, long jarg3);

	public final static native void IMeetingEvent_OnLockResource(long jarg1, IMeetingEvent jarg1_, long jarg2, String jarg3, long jarg4);

	public final static native void IMeetingEvent_OnUnLockResource(long jarg1, IMeetingEvent jarg1_, long jarg2, String jarg3, long jarg4);

	public final static native void IMeetingEvent_OnConfigDataItemChanged(long jarg1, IMeetingEvent jarg1_, long jarg2, String jarg3, String jarg4);

	public final static native void IMeetingEvent_OnLiveOperationFailed(long jarg1, IMeetingEvent jarg1_, int jarg2, long jarg3);

	public final static native void IMeetingGroupEvent_change_ownership(IMeetingGroupEvent jarg1, long jarg2, boolean jarg3);

	public final static native void IMeetingGroupEvent_director_connect(IMeetingGroupEvent jarg1, long jarg2, boolean jarg3, boolean jarg4);

	/**
	 * The joined meeting arrives as an address with its wrapper. Wrap it without taking ownership
	 * unless the ownership pair is switched first.
	 */
	public final static native void IMeetingGroupEvent_OnJoinMeetingSucceed(long jarg1, IMeetingGroupEvent jarg1_, long jarg2, IMeeting jarg2_);

	public final static native void IMeetingGroupEvent_OnJoinMeetingFailed(long jarg1, IMeetingGroupEvent jarg1_, long jarg2, long jarg3, String jarg4);

	public final static native void IMeetingGroup_change_ownership(IMeetingGroup jarg1, long jarg2, boolean jarg3);

	public final static native void IMeetingGroup_director_connect(IMeetingGroup jarg1, long jarg2, boolean jarg3, boolean jarg4);

	public final static native long IMeetingGroup_GetVideoEngine(long jarg1, IMeetingGroup jarg1_);

	public final static native long IMeetingGroup_GetAudioEngine(long jarg1, IMeetingGroup jarg1_);

	public final static native long IMeetingGroup_GetDeviceService(long jarg1, IMeetingGroup jarg1_);

	public final static native long IMeetingGroup_GetTeamService(long jarg1, IMeetingGroup jarg1_);

	/**
	 * The returned long is a native address, not a Java object. It must be wrapped before use and
	 * never freed from Java unless ownership has been taken.
	 */
	public final static native long IMeetingGroup_JoinMeeting(long jarg1, IMeetingGroup jarg1_, String jarg2);

	public final static native String IMeetingGroup_GetVersion(long jarg1, IMeetingGroup jarg1_);

	public final static native void IMeetingGroup_Destory(long jarg1, IMeetingGroup jarg1_);

	public final static native void IMeetingGroup_EnableLogEncryption(long jarg1, IMeetingGroup jarg1_, boolean jarg2);

	public final static native long IMeetingGroup_GetLogger(long jarg1, IMeetingGroup jarg1_);

	public final static native long IMeetingGroup_FindMeeting(long jarg1, IMeetingGroup jarg1_, long jarg2);

	public final static native long IMeetingGroup_GetMainMeeting(long jarg1, IMeetingGroup jarg1_);

	public final static native long IMeetingGroup_GetMeetingCount(long jarg1, IMeetingGroup jarg1_);

	public final static native boolean IMeetingGroup_CancelMeeting(long jarg1, IMeetingGroup jarg1_, long jarg2);

	/**
	 * All four longs after the wrapper are passed by value, in the order the native side expects.
	 */
	public final static native boolean IMeetingGroup_TransferPurePhoneAcrossMeeting(long jarg1, IMeetingGroup jarg1_, long jarg2, long jarg3, long jarg4, long jarg5);

	public final static native boolean IMeetingGroup_TransferSelfVideoAcrossMeeting(long jarg1, IMeetingGroup jarg1_, long jarg2, long jarg3);

	public final static native boolean IMeetingGroup_TransferSelfAudioAcrossMeeting(long jarg1, IMeetingGroup jarg1_, long jarg2, long jarg3);

	public final static native boolean IMeetingGroup_LoadMeetingModuleConfigFile(long jarg1, IMeetingGroup jarg1_);

	public final static native long IMeetingGroup_GetMeetingModuleConfigFileVersion(long jarg1, IMeetingGroup jarg1_);

	public final static native void IMeetingGroup_UpdateMeetingModuleConfigFile(long jarg1, IMeetingGroup jarg1_, String jarg2);

	public final static native void IMeetingGroup_OnJoinMeetingSucceed(long jarg1, IMeetingGroup jarg1_, long jarg2, IMeeting jarg2_);

	public final static native long IMeeting_GetEventListener(long jarg1, IMeeting jarg1_);

	/**
	 * Only the listener address is handed over, so the Java listener must stay strongly referenced
	 * while set. GetEventListener returns a bare address, not this wrapper.
	 */
	public final static native void IMeeting_SetEventListener(long jarg1, IMeeting jarg1_, long jarg2, IMeetingEvent jarg2_);

	public final static native long IMeeting_GetStreamService(long jarg1, IMeeting jarg1_);

	public final static native long IMeeting_GetUserService(long jarg1, IMeeting jarg1_);

	public final static native long IMeeting_GetChatMgr(long jarg1, IMeeting jarg1_);

	public final static native boolean IMeeting_UpdateSetting(long jarg1, IMeeting jarg1_, String jarg2, String jarg3);

	public final static native String IMeeting_GetSetting(long jarg1, IMeeting jarg1_);

	public final static native boolean IMeeting_CallMCU(long jarg1, IMeeting jarg1_, String jarg2);

	public final static native boolean IMeeting_UpdateMCULayout(long jarg1, IMeeting jarg1_, String jarg2, String jarg3);

	public final static native boolean IMeeting_HungupMCU(long jarg1, IMeeting jarg1_, String jarg2);

	public final static native long IMeeting_ID(long jarg1, IMeeting jarg1_);

	/**
	 * The result is written into the VariantValue that the caller supplies. The boolean tells
	 * whether the lookup filled it, so check it before reading the value.
	 */
	public final static native boolean IMeeting_GetPropertyValue(long jarg1, IMeeting jarg1_, String jarg2, long jarg3, VariantValue jarg3_);

	public final static native boolean IMeeting_PauseLive(long jarg1, IMeeting jarg1_);

	public final static native boolean IMeeting_ResumeLive(long jarg1, IMeeting jarg1_);

	public final static native boolean IMeeting_QueryRecordTime(long jarg1, IMeeting jarg1_);

	public final static native boolean IMeeting_SetConferenceContinued(long jarg1, IMeeting jarg1_, boolean jarg2);

	public final static native boolean IMeeting_QueryWaitingRoomUserList(long jarg1, IMeeting jarg1_);

	public final static native boolean IMeeting_UpdateWaitingUsersStatus(long jarg1, IMeeting jarg1_, long jarg2, long jarg3, boolean jarg4);

	public final static native void IMeeting_LockResource(long jarg1, IMeeting jarg1_, String jarg2, long jarg3);

	public final static native boolean IMeeting_Lock(long jarg1, IMeeting jarg1_);

	public final static native boolean IMeeting_Unlock(long jarg1, IMeeting jarg1_);

	public final static native boolean IMeeting_SetWaitingRoomStatus(long jarg1, IMeeting jarg1_, boolean jarg2);

	public final static native boolean IMeeting_Terminate(long jarg1, IMeeting jarg1_);

	public final static native boolean IMeeting_ChangeLiveLayout(long jarg1, IMeeting jarg1_, String jarg2);

	public final static native boolean IMeeting_ChangeLiveUser(long jarg1, IMeeting jarg1_);

	public final static native boolean IMeeting_GetLiveStatus(long jarg1, IMeeting jarg1_);

	public final static native boolean IMeeting_StartLive(long jarg1, IMeeting jarg1_, String jarg2, String jarg3);

	public final static native boolean IMeeting_StopLive(long jarg1, IMeeting jarg1_);

	public final static native boolean IMeeting_Quit(long jarg1, IMeeting jarg1_);

	public final static native boolean IMeeting_Reconnect(long jarg1, IMeeting jarg1_);

	/**
	 * After Release returns, the meeting address must not be passed to any other call here.
	 */
	public final static native boolean IMeeting_Release(long jarg1, IMeeting jarg1_);

	public final static native boolean IMeeting_SendCustomMessage(long jarg1, IMeeting jarg1_, long jarg2, long jarg3, String jarg4);

	public final static native boolean IMeeting_GetIsCommentConfigOpen(long jarg1, IMeeting jarg1_);

	public final static native void IMeeting_SetIsCommentConfigOpen(long jarg1, IMeeting jarg1_, boolean jarg2);

	public final static native String IMeeting_GetConfigDataItem(long jarg1, IMeeting jarg1_, long jarg2);

	public final static native boolean IMeeting_SetConfigDataItem(long jarg1, IMeeting jarg1_, long jarg2, String jarg3);

	public final static native boolean IMeeting_StartRecord(long jarg1, IMeeting jarg1_);

	public final static native boolean IMeeting_StopRecord(long jarg1, IMeeting jarg1_);

	public final static native boolean IMeeting_SetRecordPassword(long jarg1, IMeeting jarg1_, String jarg2);

  /**
   * Native JNI bindings for meeting, render, microphone, audio stream, camera, comment,
   * config and desktop stream interfaces.
   */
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

  /**
   * Native method declarations for the desktop stream, device, microphone, speaker, stream, team and
   * user service bindings.
   */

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

  /**
   * Each native method needs a matching symbol exported by the native library; renaming a method,
   * this class or its package, or changing a parameter type, makes the first call throw
   * UnsatisfiedLinkError. In each call the first long is the address of the native object, and the
   * proxy argument after it is passed so the Java object stays reachable while the call runs.
   */
/******************************************************************************
 *
 * Event notify to user
 *
 *****************************************************************************/
/**
 *  
 * \brief User event interface.
 *
 */
public static final native void IQSUserService_SetEvent(long jarg1, IQSUserService jarg1_, long jarg2, IQSUserServiceEvent jarg2_);
/**
 * The result is a native address, not the Java object passed to SetEvent; a value of 0 means no
 * object and must not be wrapped as if it were one.
 */
public static final native long IQSUserService_GetEvent(long jarg1, IQSUserService jarg1_);
/**
 *  
 * \brief Get count of current all users.
 *
 */
public static final native long IQSUserService_OnlineUserCount(long jarg1, IQSUserService jarg1_);
/**
 *  
 * \brief Return users details.
 *
 */
public static final native long IQSUserService_GetAt(long jarg1, IQSUserService jarg1_, long jarg2);
/**
 *  
 * \brief Return current logined user details.
 *
 */
public static final native long IQSUserService_Self(long jarg1, IQSUserService jarg1_);
/**
 *  
 * \brief Return host details.
 *
 */
public static final native long IQSUserService_Host(long jarg1, IQSUserService jarg1_);




/**
 *  
 * \brief Set user power.
 *
 */
public static final native boolean IQSUserService_SetPowers(long jarg1, IQSUserService jarg1_, long jarg2, long jarg3, long jarg4);
/**
 *  
 * \brief Remove user power.
 *
 */
public static final native boolean IQSUserService_RemovePowers(long jarg1, IQSUserService jarg1_, long jarg2, long jarg3, long jarg4);
/**
 *  
 * \brief Update user power.
 *
 */
public static final native boolean IQSUserService_SwitchUserPower(long jarg1, IQSUserService jarg1_, long jarg2, long jarg3, long jarg4);
/**
 *  
 * \brief Recover user his normal power.
 *
 */
public static final native boolean IQSUserService_RecoverUserPower(long jarg1, IQSUserService jarg1_, long jarg2, long jarg3);
/**
 *  
 * \brief Kick user out meeting.
 *
 */
public static final native boolean IQSUserService_Kickout(long jarg1, IQSUserService jarg1_, long jarg2);




/**
 *  
 * \brief Add user custom attribute.
 *
 */
public static final native boolean IQSUserService_UpdateUserCustomStr(long jarg1, IQSUserService jarg1_, String jarg2, long jarg3);


/**
 *  
 * \brief Get count of waiting room users.
 *
 */
public static final native long IQSUserService_WaitingRoomUserCount(long jarg1, IQSUserService jarg1_);
/**
 *  
 * \brief Return waiting users details.
 *
 */
public static final native long IQSUserService_GetWaitingUserAt(long jarg1, IQSUserService jarg1_, long jarg2);
/**
 *  
 * \brief Get count of current phone users.
 *
 */
public static final native long IQSUserService_PhoneUserCount(long jarg1, IQSUserService jarg1_);




/**
 *  
 * \brief Update user raw data.
 *
 */
public static final native boolean IQSUserService_UpdateUserRawData(long jarg1, IQSUserService jarg1_, long jarg2, String jarg3);




/**
 *  
 * \brief Update user stored attribute.
 *
 */
public static final native boolean IQSUserService_UpdateUserStoreAttribute(long jarg1, IQSUserService jarg1_, long jarg2, String jarg3, String jarg4);
/**
 *  
 * \brief Get online user vector.
 *
 */

public static final native void IQSUserService_GetOnlineUsers(long jarg1, IQSUserService jarg1_, long jarg2);

/**
 * Binds the Java object to its native director so native virtual calls reach Java overrides;
 * mem_own records whether Java is responsible for deleting the native object, and weak_global
 * makes the native side hold only a weak global reference, so the Java object can be collected
 * while native code still points at it.
 */
public static final native void IQSUserService_director_connect(IQSUserService obj, long cptr, boolean mem_own, boolean weak_global);
/**
 * True hands deletion of the native object to the Java proxy; false gives it back to native code,
 * after which the proxy must not delete it.
 */
public static final native void IQSUserService_change_ownership(IQSUserService obj, long cptr, boolean take_or_release);
/********************************************************************* 
* Event notify to host
*********************************************************************/
public static final native void IQSVideoStreamEvent_OnQueryVideoAssignedToHardwareResult(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2, long jarg3);
/**
 * These event entries call the native implementation of each notification; a Java subclass
 * receives notifications by overriding the proxy methods once its director is connected.
 */
public static final native void IQSVideoStreamEvent_OnAssignVideoToHardwareResult(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2, long jarg3);
public static final native void IQSVideoStreamEvent_OnVideoShareStarted(long jarg1, IQSVideoStreamEvent jarg1_, String jarg2, long jarg3, boolean jarg4);
public static final native void IQSVideoStreamEvent_OnVideoShareStopped(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2, boolean jarg3);
public static final native void IQSVideoStreamEvent_OnVideoViewStarted(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2, boolean jarg3);
public static final native void IQSVideoStreamEvent_OnStartCarouselResult(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2);
public static final native void IQSVideoStreamEvent_OnStopCarouselResult(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2);
public static final native void IQSVideoStreamEvent_OnQueryCarouselStatusResult(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2, long jarg3);
public static final native void IQSVideoStreamEvent_OnViewResolutionChangedResult(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2, boolean jarg3);




/**
 * The five trailing longs are matched to the native parameters by position only, so their order
 * must not change on either side.
 */
public static final native void IQSVideoStreamEvent_OnVideoCommentOpened(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);


public static final native void IQSVideoStreamEvent_OnVideoCommentClosed(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2);


/**
 * Same director binding and ownership rules as for IQSUserService; weak_global applies to event
 * sinks as well.
 */
public static final native void IQSVideoStreamEvent_director_connect(IQSVideoStreamEvent obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IQSVideoStreamEvent_change_ownership(IQSVideoStreamEvent obj, long cptr, boolean take_or_release);
/**
 *  
 * \brief Play a video
 *
 */
public static final native boolean IQSVideoStream_StartView__SWIG_0(long jarg1, IQSVideoStream jarg1_, long jarg2, IMemeoryRender jarg2_, long jarg3, long jarg4);
/**
 *  
 * \brief Play a video
 *
 */
public static final native boolean IQSVideoStream_StartView__SWIG_1(long jarg1, IQSVideoStream jarg1_, long jarg2, IMemeoryRender jarg2_, long jarg3);
/**
 *  
 * \brief Play a video
 *
 */
public static final native boolean IQSVideoStream_StartView__SWIG_2(long jarg1, IQSVideoStream jarg1_, long jarg2, IMemeoryRender jarg2_);
/**
 *  
 * \brief Stop playing a video
 *
 */
public static final native boolean IQSVideoStream_StopView(long jarg1, IQSVideoStream jarg1_);
/**
 *  
 * \brief Share a video device
 *
 */
public static final native boolean IQSVideoStream_StartShare(long jarg1, IQSVideoStream jarg1_, String jarg2);
/**
 *  
 * \brief Change share device. The share video will be replaced completely.
 *
 */
public static final native boolean IQSVideoStream_ChangeShareDevice(long jarg1, IQSVideoStream jarg1_, String jarg2);
/**
 *  
 * \brief Stop sharing a video
 *
 */
public static final native boolean IQSVideoStream_StopShare__SWIG_0(long jarg1, IQSVideoStream jarg1_);
/**
 *  
 * \brief Stop the video user shared.
 *
 */
public static final native boolean IQSVideoStream_StopShare__SWIG_1(long jarg1, IQSVideoStream jarg1_, long jarg2);
/**
 *  
 * \brief Return share video device id.
 *
 */
public static final native String IQSVideoStream_GetDeviceId(long jarg1, IQSVideoStream jarg1_);
public static final native boolean IQSVideoStream_CloseComment(long jarg1, IQSVideoStream jarg1_);
public static final native boolean IQSVideoStream_ChangeViewResolution(long jarg1, IQSVideoStream jarg1_, long jarg2, long jarg3);
public static final native boolean IQSVideoStream_SetVideoQualityLevelSupport(long jarg1, IQSVideoStream jarg1_, long jarg2);
public static final native boolean IQSVideoStream_UpdateRecordingVideo(long jarg1, IQSVideoStream jarg1_, long jarg2, long jarg3);
/**
 * The render proxy is passed with its address, but this declaration keeps it reachable only until
 * the call returns; a caller that expects frames later must hold its own reference.
 */
public static final native boolean IQSVideoStream_OpenComment(long jarg1, IQSVideoStream jarg1_, long jarg2, IMemeoryRender jarg2_);


/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void IQSVideoStream_director_connect(IQSVideoStream obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IQSVideoStream_change_ownership(IQSVideoStream obj, long cptr, boolean take_or_release);
/**
 * Converts the address of the derived native object to the address of its base type; with multiple
 * inheritance the two values can differ, so the raw address must not be reused as a base address
 * without this call.
 */
public static final native long IQSVideoStreamEvent_SWIGUpcast(long jarg1);
/**
 * Same conversion for IQSVideoStream; base-typed calls must be given the converted value.
 */
public static final native long IQSVideoStream_SWIGUpcast(long jarg1);
/******************************************************************************
 *
 * Event notify to host
 *
 *****************************************************************************/
public static final native void IQSWhiteboardStreamEvent_OnWhiteboardInstanceAdded(long jarg1, IQSWhiteboardStreamEvent jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6, IComment jarg6_);
/**
 * Only the address-sized argument is passed here, with no proxy, so nothing on the Java side is
 * kept reachable by this call.
 */
public static final native void IQSWhiteboardStreamEvent_OnWhiteboardInstanceRemoved(long jarg1, IQSWhiteboardStreamEvent jarg1_, long jarg2);


/**
 * Same director binding and ownership rules as for the other event proxies.
 */
public static final native void IQSWhiteboardStreamEvent_director_connect(IQSWhiteboardStreamEvent obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IQSWhiteboardStreamEvent_change_ownership(IQSWhiteboardStreamEvent obj, long cptr, boolean take_or_release);
//当前白板收到发包数据
public static final native void IQSWhiteboardStream_PushRecordData(long jarg1, IQSWhiteboardStream jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6, int jarg7);
/**
 * The Rect is passed as a Java object, not as an address and proxy pair, unlike the other object
 * arguments in this class.
 */
public static final native void IQSWhiteboardStream_SetRecordRect(long jarg1, IQSWhiteboardStream jarg1_, long jarg2, long jarg3, Rect jarg4);
public static final native void IQSWhiteboardStream_RecordUserHead(long jarg1, IQSWhiteboardStream jarg1_, long jarg2, int jarg3, long jarg4, long jarg5, String jarg6);
public static final native boolean IQSWhiteboardStream_StartRecord(long jarg1, IQSWhiteboardStream jarg1_, long jarg2, long jarg3);
public static final native void IQSWhiteboardStream_StopRecord(long jarg1, IQSWhiteboardStream jarg1_);
public static final native boolean IQSWhiteboardStream_StartShare(long jarg1, IQSWhiteboardStream jarg1_, long jarg2, long jarg3, long jarg4);
public static final native boolean IQSWhiteboardStream_StopShare(long jarg1, IQSWhiteboardStream jarg1_);
/**
 * 
 * \brief Add page data to host screen.
 *
 */
public static final native boolean IQSWhiteboardStream_AddPage(long jarg1, IQSWhiteboardStream jarg1_, int jarg2, int jarg3);
/**
 * 
 * \brief Remove page data from host screen.
 *
 */
public static final native boolean IQSWhiteboardStream_RemovePage(long jarg1, IQSWhiteboardStream jarg1_, int jarg2);
/**
 *  
 * \brief Resize page data.
 *
 */
public static final native boolean IQSWhiteboardStream_ResizePage(long jarg1, IQSWhiteboardStream jarg1_, int jarg2, int jarg3, int jarg4);
/**
 * 
 * \brief Clear all data from host screen.
 *
 */
public static final native boolean IQSWhiteboardStream_ClearPage(long jarg1, IQSWhiteboardStream jarg1_, int jarg2, int jarg3);
/**
 *  
 * \brief Turn to a page of things.
 *
 */
public static final native boolean IQSWhiteboardStream_TurnToPage(long jarg1, IQSWhiteboardStream jarg1_, int jarg2);
/**
 *  
 * \brief Return current active page.
 *
 */
public static final native long IQSWhiteboardStream_GetCurrentPageIndex(long jarg1, IQSWhiteboardStream jarg1_);
/**
 *  
 * \brief Return page count.
 *
 */
public static final native long IQSWhiteboardStream_GetPageCount(long jarg1, IQSWhiteboardStream jarg1_);
/**
 *  
 * \brief Add a graphic.
 *
 */
public static final native boolean IQSWhiteboardStream_AddFigure(long jarg1, IQSWhiteboardStream jarg1_, long jarg2, String jarg3);
/**
 *  
 * \brief Delete a graphic from whiteboard.
 *
 */
public static final native boolean IQSWhiteboardStream_DelFigure(long jarg1, IQSWhiteboardStream jarg1_, long jarg2);
/**
 *  
 * \brief Get Whiteboard comment.
 *
 */
public static final native long IQSWhiteboardStream_GetComment__SWIG_0(long jarg1, IQSWhiteboardStream jarg1_);
/**
 *  
 * \brief Get comment with index in comments array.
 *
 */
public static final native long IQSWhiteboardStream_GetComment__SWIG_1(long jarg1, IQSWhiteboardStream jarg1_, long jarg2);
/**
 *  
 * \brief Set user mouse cursors.
 *
 */
public static final native boolean IQSWhiteboardStream_SetMouseCursors(long jarg1, IQSWhiteboardStream jarg1_, String jarg2, String jarg3, int jarg4);

public static final native long IQSWhiteboardStream_GetNextSerial(long jarg1, IQSWhiteboardStream jarg1_);



/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void IQSWhiteboardStream_director_connect(IQSWhiteboardStream obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IQSWhiteboardStream_change_ownership(IQSWhiteboardStream obj, long cptr, boolean take_or_release);
/**
 * Same base-address conversion as for the video stream types.
 */
public static final native long IQSWhiteboardStreamEvent_SWIGUpcast(long jarg1);
public static final native long IQSWhiteboardStream_SWIGUpcast(long jarg1);
//最近删除的图层ID
public static final native long IRemoveGraphicData_GraphicID(long jarg1, IRemoveGraphicData jarg1_);
//最近删除的图层对应的页面ID
public static final native int IRemoveGraphicData_PageID(long jarg1, IRemoveGraphicData jarg1_);


/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void IRemoveGraphicData_director_connect(IRemoveGraphicData obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IRemoveGraphicData_change_ownership(IRemoveGraphicData obj, long cptr, boolean take_or_release);
/**
 * Base-typed calls on this object need the converted address, not the raw one.
 */
public static final native long IRemoveGraphicData_SWIGUpcast(long jarg1);
public static final native long IRemoveGraphicsData_Count(long jarg1, IRemoveGraphicsData jarg1_);
public static final native long IRemoveGraphicsData_GetAt(long jarg1, IRemoveGraphicsData jarg1_, long jarg2);


/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void IRemoveGraphicsData_director_connect(IRemoveGraphicsData obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IRemoveGraphicsData_change_ownership(IRemoveGraphicsData obj, long cptr, boolean take_or_release);
/**
 * Base-typed calls on this object need the converted address, not the raw one.
 */
public static final native long IRemoveGraphicsData_SWIGUpcast(long jarg1);
//保存页ID
public static final native int ISavePageData_PageID(long jarg1, ISavePageData jarg1_);
//文件路径
public static final native String ISavePageData_FileName(long jarg1, ISavePageData jarg1_);


/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void ISavePageData_director_connect(ISavePageData obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void ISavePageData_change_ownership(ISavePageData obj, long cptr, boolean take_or_release);
/**
 * Base-typed calls on this object need the converted address, not the raw one.
 */
public static final native long ISavePageData_SWIGUpcast(long jarg1);
/******************************************************************************
 *
 * Device notify to user
 *
 *****************************************************************************/
public static final native void IVideoDeviceMgrEvent_OnDeviceAdded(long jarg1, IVideoDeviceMgrEvent jarg1_, String jarg2);
public static final native void IVideoDeviceMgrEvent_OnDeviceRemoved(long jarg1, IVideoDeviceMgrEvent jarg1_, String jarg2);
public static final native void IVideoDeviceMgrEvent_OnDeviceStatusChanged(long jarg1, IVideoDeviceMgrEvent jarg1_, String jarg2, long jarg3, int jarg4);


/**
 * Same director binding and ownership rules; with a weak global reference the device event sink
 * must be kept alive by the caller.
 */
public static final native void IVideoDeviceMgrEvent_director_connect(IVideoDeviceMgrEvent obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IVideoDeviceMgrEvent_change_ownership(IVideoDeviceMgrEvent obj, long cptr, boolean take_or_release);
/**
 *  
 * \brief Get device count.
 *
 */
public static final native long IVideoDeviceMgr_Count(long jarg1, IVideoDeviceMgr jarg1_);
/**
 *  
 * \brief Get current video device id.
 *
 */
public static final native String IVideoDeviceMgr_GetCurrentDevice(long jarg1, IVideoDeviceMgr jarg1_);
/**
 *  
 * \brief Find a device by id.
 *
 */
public static final native long IVideoDeviceMgr_FindDevice(long jarg1, IVideoDeviceMgr jarg1_, String jarg2);
/**
 *  
 * \brief Change default device.
 *
 */
public static final native boolean IVideoDeviceMgr_SetDefaultDevice(long jarg1, IVideoDeviceMgr jarg1_, String jarg2);
public static final native void IVideoDeviceMgr_Destory(long jarg1, IVideoDeviceMgr jarg1_);
public static final native boolean IVideoDeviceMgr_GetCameraPermission(long jarg1, IVideoDeviceMgr jarg1_);


/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void IVideoDeviceMgr_director_connect(IVideoDeviceMgr obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IVideoDeviceMgr_change_ownership(IVideoDeviceMgr obj, long cptr, boolean take_or_release);
/**
 * The event proxy is reachable only for the length of this call through this declaration; with a
 * weak global director reference, native code alone would not keep it alive afterwards.
 */
public static final native void IVideoDeviceMgr_SetEvent(long jarg1, IVideoDeviceMgr jarg1_, long jarg2, IVideoDeviceMgrEvent jarg2_);
/**
 * Returns a native address; a result of 0 means no device and must not be wrapped as one.
 */
public static final native long IVideoDeviceMgr_GetDevice(long jarg1, IVideoDeviceMgr jarg1_, long jarg2);
public static final native boolean IVideoDeviceMgr_IsSupportMultiVideoShare(long jarg1, IVideoDeviceMgr jarg1_);
public static final native String IVideoDevice_DeviceID(long jarg1, IVideoDevice jarg1_);
public static final native String IVideoDevice_DisplayName(long jarg1, IVideoDevice jarg1_);
public static final native boolean IVideoDevice_GetResolution(long jarg1, IVideoDevice jarg1_, long jarg2, long jarg3, long jarg4);
public static final native boolean IVideoDevice_GetOptimumCapability(long jarg1, IVideoDevice jarg1_, long jarg2, long jarg3, long jarg4, long jarg5);
public static final native boolean IVideoDevice_IsOccupied(long jarg1, IVideoDevice jarg1_);
/******************************************************************************
 *
 * Event notify to user
 *
 *****************************************************************************/
public static final native void ISpeakerDeviceMgrEvent_OnDeviceAdded(long jarg1, ISpeakerDeviceMgrEvent jarg1_, String jarg2);
public static final native void ISpeakerDeviceMgrEvent_OnDeviceRemoved(long jarg1, ISpeakerDeviceMgrEvent jarg1_, String jarg2);
public static final native void ISpeakerDeviceMgrEvent_OnVolumeReport(long jarg1, ISpeakerDeviceMgrEvent jarg1_, long jarg2);
public static final native void ISpeakerDeviceMgrEvent_OnRealtimeVolumeReport(long jarg1, ISpeakerDeviceMgrEvent jarg1_, long jarg2);
public static final native void ISpeakerDeviceMgrEvent_OnErrorCodeReport(long jarg1, ISpeakerDeviceMgrEvent jarg1_, long jarg2);


/**
 * Same director binding and ownership rules as for the other event proxies.
 */
public static final native void ISpeakerDeviceMgrEvent_director_connect(ISpeakerDeviceMgrEvent obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void ISpeakerDeviceMgrEvent_change_ownership(ISpeakerDeviceMgrEvent obj, long cptr, boolean take_or_release);
/**
 *  
 * \brief Get device count.
 *
 */
public static final native long ISpeakerDeviceMgr_Count(long jarg1, ISpeakerDeviceMgr jarg1_);
/**
 *  
 * \brief Get current speaker device id.
 *
 */
public static final native String ISpeakerDeviceMgr_GetCurrentDevice(long jarg1, ISpeakerDeviceMgr jarg1_);
/**
 *  
 * \brief Find a device by id.
 *
 */
public static final native boolean ISpeakerDeviceMgr_FindDevice(long jarg1, ISpeakerDeviceMgr jarg1_, String jarg2);
/**
 *  
 * \brief Change default device.
 *
 */
public static final native boolean ISpeakerDeviceMgr_SetDefaultDevice(long jarg1, ISpeakerDeviceMgr jarg1_, String jarg2);
public static final native boolean ISpeakerDeviceMgr_ResetDefaultDevice(long jarg1, ISpeakerDeviceMgr jarg1_);
public static final native void ISpeakerDeviceMgr_Destory(long jarg1, ISpeakerDeviceMgr jarg1_);
public static final native String ISpeakerDeviceMgr_GetDeviceID(long jarg1, ISpeakerDeviceMgr jarg1_, long jarg2);
public static final native String ISpeakerDeviceMgr_GetDeviceName(long jarg1, ISpeakerDeviceMgr jarg1_, String jarg2);
public static final native String ISpeakerDeviceMgr_GetTopologyId(long jarg1, ISpeakerDeviceMgr jarg1_, String jarg2);
public static final native boolean ISpeakerDeviceMgr_IsOccupied(long jarg1, ISpeakerDeviceMgr jarg1_, String jarg2);
public static final native int ISpeakerDeviceMgr_GetVolume(long jarg1, ISpeakerDeviceMgr jarg1_, String jarg2);
public static final native boolean ISpeakerDeviceMgr_SetVolume(long jarg1, ISpeakerDeviceMgr jarg1_, String jarg2, long jarg3);
/**
 * Takes a bare address with no proxy, so no Java object is kept reachable by this call.
 */
public static final native void ISpeakerDeviceMgr_SetVoeBase(long jarg1, ISpeakerDeviceMgr jarg1_, long jarg2);


/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void ISpeakerDeviceMgr_director_connect(ISpeakerDeviceMgr obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void ISpeakerDeviceMgr_change_ownership(ISpeakerDeviceMgr obj, long cptr, boolean take_or_release);
/**
 * As with the video device manager, the caller must hold the event proxy if a weak global director
 * reference is used.
 */
public static final native void ISpeakerDeviceMgr_SetEvent(long jarg1, ISpeakerDeviceMgr jarg1_, long jarg2, ISpeakerDeviceMgrEvent jarg2_);
public static final native void ITeamMgrEvent_OnStartTeamsSucceed(long jarg1, ITeamMgrEvent jarg1_);
public static final native void ITeamMgrEvent_OnStartTeamsFailed(long jarg1, ITeamMgrEvent jarg1_, int jarg2);
public static final native void ITeamMgrEvent_OnStopTeamsSucceed(long jarg1, ITeamMgrEvent jarg1_);
public static final native void ITeamMgrEvent_OnStopTeamsFailed(long jarg1, ITeamMgrEvent jarg1_);
public static final native void ITeamMgrEvent_OnTeamsStatusChanged(long jarg1, ITeamMgrEvent jarg1_, boolean jarg2);
public static final native void ITeamMgrEvent_OnTeamsInfoChanged(long jarg1, ITeamMgrEvent jarg1_);
/**
 * The user is passed as an address and proxy pair, so the IUser proxy stays reachable during the
 * notification.
 */
public static final native void ITeamMgrEvent_OnUserJoinedTeam(long jarg1, ITeamMgrEvent jarg1_, long jarg2, IUser jarg2_, String jarg3);
public static final native void ITeamMgrEvent_OnTeamChatMessageReceived(long jarg1, ITeamMgrEvent jarg1_, long jarg2, String jarg3);
public static final native void ITeamMgrEvent_OnInviteUserToTeamReceived(long jarg1, ITeamMgrEvent jarg1_, long jarg2, String jarg3);
public static final native void ITeamMgrEvent_OnIgnoreUserInviteReceived(long jarg1, ITeamMgrEvent jarg1_, long jarg2);
public static final native void ITeamMgrEvent_OnAcceptUserInviteReceived(long jarg1, ITeamMgrEvent jarg1_, long jarg2);
public static final native void ITeamMgrEvent_OnAssignUserToTeamReceived(long jarg1, ITeamMgrEvent jarg1_, long jarg2, String jarg3);
public static final native void ITeamMgrEvent_OnRemoveUserFromTeamReceived(long jarg1, ITeamMgrEvent jarg1_, long jarg2, String jarg3);
public static final native void ITeamMgrEvent_OnSwitchAssignedUserToTeamReceived(long jarg1, ITeamMgrEvent jarg1_, long jarg2, String jarg3, String jarg4);
public static final native void ITeamMgrEvent_OnUserLeaveMeeting(long jarg1, ITeamMgrEvent jarg1_, long jarg2);
public static final native void ITeamMgrEvent_OnUserLeftTeam(long jarg1, ITeamMgrEvent jarg1_, long jarg2, String jarg3);
public static final native void ITeamMgrEvent_OnJoinTeamSucceed(long jarg1, ITeamMgrEvent jarg1_);
public static final native void ITeamMgrEvent_OnJoinTeamFailed(long jarg1, ITeamMgrEvent jarg1_, long jarg2);
public static final native void ITeamMgrEvent_OnLeaveTeamSucceed(long jarg1, ITeamMgrEvent jarg1_);
public static final native void ITeamMgrEvent_OnLeaveTeamFailed(long jarg1, ITeamMgrEvent jarg1_, long jarg2);
public static final native int IUndoInfo_PageId(long jarg1, IUndoInfo jarg1_);
/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void IUndoInfo_director_connect(IUndoInfo obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IUndoInfo_change_ownership(IUndoInfo obj, long cptr, boolean take_or_release);
/**
 * Base-typed calls on this object need the converted address, not the raw one.
 */
public static final native long IUndoInfo_SWIGUpcast(long jarg1);
/**
 * Base-typed calls on this object need the converted address, not the raw one.
 */
public static final native long IUserData_SWIGUpcast(long jarg1);
public static final native long IUserData_UserID(long jarg1, IUserData jarg1_);
/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void IUserData_director_connect(IUserData obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IUserData_change_ownership(IUserData obj, long cptr, boolean take_or_release);
public static final native long IUserPropertiesEvent_Count(long jarg1, IUserPropertiesEvent jarg1_);
public static final native long IUserPropertiesEvent_GetAt(long jarg1, IUserPropertiesEvent jarg1_, long jarg2);
/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void IUserPropertiesEvent_director_connect(IUserPropertiesEvent obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IUserPropertiesEvent_change_ownership(IUserPropertiesEvent obj, long cptr, boolean take_or_release);
/**
 * Each get and set pair reads or writes one field of the native UpdateInfo structure.
 */
public static final native String IUserPropertiesEvent_UpdateInfo_m_pPropertyName_get(long jarg1, IUserPropertiesEvent.UpdateInfo jarg1_);
public static final native void IUserPropertiesEvent_UpdateInfo_m_pPropertyName_set(long jarg1, IUserPropertiesEvent.UpdateInfo jarg1_, String jarg2);
public static final native long IUserPropertiesEvent_UpdateInfo_m_pOldValue_get(long jarg1, IUserPropertiesEvent.UpdateInfo jarg1_);
/**
 * The VariantValue is passed as an address and proxy pair; the proxy is reachable only for the
 * length of the call.
 */
public static final native void IUserPropertiesEvent_UpdateInfo_m_pOldValue_set(long jarg1, IUserPropertiesEvent.UpdateInfo jarg1_, long jarg2, VariantValue jarg2_);
public static final native long IUserPropertiesEvent_UpdateInfo_m_pNewValue_get(long jarg1, IUserPropertiesEvent.UpdateInfo jarg1_);
public static final native void IUserPropertiesEvent_UpdateInfo_m_pNewValue_set(long jarg1, IUserPropertiesEvent.UpdateInfo jarg1_, long jarg2, VariantValue jarg2_);
/**
 * Returns only an address, with no proxy attached here, so the caller has to wrap or track it.
 */
public static final native long IUserVector_CreateVector();
/**
 * The index is an int while Size returns a long, so entries beyond Integer.MAX_VALUE cannot be
 * reached through this call.
 */
public static final native long IUserVector_Get(long jarg1, int jarg2);
public static final native long IUserVector_Size(long jarg1);
/**
 * The user proxy is passed with its address so it stays reachable while it is added.
 */
public static final native void IUserVector_Add(long jarg1, long jarg2, IUser jarg2_);
public static final native long IUser_ID(long jarg1, IUser jarg1_);
public static final native String IUser_Name(long jarg1, IUser jarg1_);
public static final native String IUser_Phone(long jarg1, IUser jarg1_);
public static final native String IUser_Email(long jarg1, IUser jarg1_);
public static final native int IUser_Type(long jarg1, IUser jarg1_);
public static final native boolean IUser_GetPropertyValue(long jarg1, IUser jarg1_, String jarg2, long jarg3, VariantValue jarg3_);
public static final native long IUser_AllPropertys(long jarg1, IUser jarg1_);
public static final native long IUser_Roles(long jarg1, IUser jarg1_);
public static final native int IUser_GetClientType(long jarg1, IUser jarg1_);
public static final native long IUser_ClientVersion(long jarg1, IUser jarg1_);



  /**
   * Native JNI entry points for the meeting SDK's video device, video engine, watermark, team,
   * user and geometry types.
   */

  /**
   * Each instance method takes the native object's address as a long followed by its Java proxy.
   * The proxy is passed only so it stays reachable for the length of the call, which keeps the
   * native object from being freed mid-call. The long must belong to that same proxy.
   */
  public final static native long IVideoDevice_ResolutionCount(long jarg1, IVideoDevice jarg1_);
  /**
   * Moves ownership of cptr to the Java side (true) or hands it back to native code (false).
   * Whichever side owns the object must be the only one that frees it.
   */
  public final static native void IVideoDevice_change_ownership(IVideoDevice obj, long cptr, boolean take_or_release);
  /**
   * Binds a native object to its Java proxy so that virtual calls made from native code land in
   * the Java overrides. mem_own says whether the Java side owns the native memory. With
   * weak_global set, native code holds only a weak reference, so the caller must keep the Java
   * object reachable or callbacks stop arriving.
   */
  public final static native void IVideoDevice_director_connect(IVideoDevice obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native boolean IVideoEngine_CameraOrientationChangeNotify(long jarg1, IVideoEngine jarg1_, String jarg2, int jarg3);
  public final static native boolean IVideoEngine_CaptureDevice(long jarg1, IVideoEngine jarg1_, String jarg2);
  public final static native boolean IVideoEngine_ChangePreview(long jarg1, IVideoEngine jarg1_, String jarg2, String jarg3);
  public final static native boolean IVideoEngine_ChangeShareDevice(long jarg1, IVideoEngine jarg1_, String jarg2, String jarg3);
  public final static native int IVideoEngine_DeleteCustomVirtualBg(long jarg1, IVideoEngine jarg1_, String jarg2);
  public final static native void IVideoEngine_Destroy(long jarg1, IVideoEngine jarg1_);
  public final static native long IVideoEngine_DeviceMgr(long jarg1, IVideoEngine jarg1_);
  public final static native int IVideoEngine_EnableBeauty(long jarg1, IVideoEngine jarg1_, String jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7);
  public final static native int IVideoEngine_EnableBlur(long jarg1, IVideoEngine jarg1_, String jarg2);
  public final static native int IVideoEngine_EnableFaceMask(long jarg1, IVideoEngine jarg1_, String jarg2);
  public final static native int IVideoEngine_EnableGesture(long jarg1, IVideoEngine jarg1_, String jarg2);
  public final static native int IVideoEngine_EnableGreenBackground(long jarg1, IVideoEngine jarg1_, int jarg2, int jarg3, int jarg4, String jarg5);
  public final static native int IVideoEngine_EnableOneKeyBeauty(long jarg1, IVideoEngine jarg1_, String jarg2);
  public final static native void IVideoEngine_EnablePreviewResolution(long jarg1, IVideoEngine jarg1_, boolean jarg2);
  public final static native int IVideoEngine_EnablePropSticker(long jarg1, IVideoEngine jarg1_, String jarg2);
  public final static native int IVideoEngine_EnableVideoDecorate(long jarg1, IVideoEngine jarg1_, String jarg2);
  public final static native int IVideoEngine_EnableVirtualBg(long jarg1, IVideoEngine jarg1_, String jarg2);
  public final static native String IVideoEngine_GetAiResource(long jarg1, IVideoEngine jarg1_);
  public final static native int IVideoEngine_GetCodecFrameNum(long jarg1, IVideoEngine jarg1_, long jarg2, long jarg3);
  public final static native int IVideoEngine_GetRenderFrameNum(long jarg1, IVideoEngine jarg1_, long jarg2, long jarg3);
  public final static native int IVideoEngine_GetVideoCatonTime(long jarg1, IVideoEngine jarg1_, long jarg2, long jarg3);
  public final static native boolean IVideoEngine_InsertKeyFrameProc(long jarg1, IVideoEngine jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native boolean IVideoEngine_IsShartup(long jarg1, IVideoEngine jarg1_);
  public final static native boolean IVideoEngine_MirrorPreviewRender(long jarg1, IVideoEngine jarg1_, String jarg2, boolean jarg3, boolean jarg4);
  public final static native boolean IVideoEngine_PauseVideo(long jarg1, IVideoEngine jarg1_, String jarg2);
  public final static native boolean IVideoEngine_PlayVideo(long jarg1, IVideoEngine jarg1_, long jarg2, long jarg3, long jarg4);
  public final static native boolean IVideoEngine_ResetDevice(long jarg1, IVideoEngine jarg1_, String jarg2, long jarg3, long jarg4);
  /**
   * Two native overloads of the same method, told apart by the suffix. This one names the target
   * by a String, while the __SWIG_1 form takes a long in that position. Both take the renderer's
   * address and proxy, then an int.
   */
  public final static native boolean IVideoEngine_ResetRenderWindow__SWIG_0(long jarg1, IVideoEngine jarg1_, String jarg2, long jarg3, IMemeoryRender jarg3_, int jarg4);
  public final static native boolean IVideoEngine_ResetRenderWindow__SWIG_1(long jarg1, IVideoEngine jarg1_, long jarg2, long jarg3, IMemeoryRender jarg3_, int jarg4);
  public final static native boolean IVideoEngine_ResumeVideo(long jarg1, IVideoEngine jarg1_, String jarg2);
  public final static native boolean IVideoEngine_SetConfigFile(long jarg1, IVideoEngine jarg1_, String jarg2);
  public final static native int IVideoEngine_SetConfigPath(long jarg1, IVideoEngine jarg1_, String jarg2);
  public final static native int IVideoEngine_SetCustomVirtualBg(long jarg1, IVideoEngine jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
  /**
   * The event argument is passed as an address plus its proxy. Registering it does not by itself
   * keep the Java object alive after the call returns.
   */
  public final static native void IVideoEngine_SetEvent(long jarg1, IVideoEngine jarg1_, long jarg2, IVideoDeviceMgrEvent jarg2_);
  public final static native boolean IVideoEngine_SetPreviewResolution(long jarg1, IVideoEngine jarg1_, long jarg2, long jarg3);
  public final static native int IVideoEngine_SetResSearchPath(long jarg1, IVideoEngine jarg1_, String jarg2);
  public final static native void IVideoEngine_SetRotationForTransform(long jarg1, IVideoEngine jarg1_, int jarg2);
  public final static native boolean IVideoEngine_SetShareCodec(long jarg1, IVideoEngine jarg1_, String jarg2, long jarg3, VideoEngineConf jarg3_);
  public final static native void IVideoEngine_SetVideoQualityLevelSupport(long jarg1, IVideoEngine jarg1_, int jarg2);
  public final static native boolean IVideoEngine_SetViewCodec(long jarg1, IVideoEngine jarg1_, long jarg2, long jarg3, VideoEngineConf jarg3_);
  public final static native void IVideoEngine_Shutdown(long jarg1, IVideoEngine jarg1_);
  public final static native long IVideoEngine_SmartDeviceMgr(long jarg1, IVideoEngine jarg1_);
  /**
   * Each long argument that carries a native address is followed by the matching proxy, which is
   * kept reachable for the call the same way as the target object.
   */
  public final static native int IVideoEngine_StartPreview(long jarg1, IVideoEngine jarg1_, String jarg2, long jarg3, IMemeoryRender jarg3_, long jarg4, long jarg5, VideoEngineConf jarg5_, int jarg6);
  public final static native boolean IVideoEngine_StartShare(long jarg1, IVideoEngine jarg1_, String jarg2, long jarg3, VideoEngineConf jarg3_);
  public final static native boolean IVideoEngine_StartView(long jarg1, IVideoEngine jarg1_, long jarg2, long jarg3, VideoEngineConf jarg3_, long jarg4, IMemeoryRender jarg4_, int jarg5, long jarg6, boolean jarg7);
  public final static native boolean IVideoEngine_Startup(long jarg1, IVideoEngine jarg1_, String jarg2, long jarg3);
  public final static native boolean IVideoEngine_StopPreview(long jarg1, IVideoEngine jarg1_, String jarg2);
  public final static native boolean IVideoEngine_StopShare(long jarg1, IVideoEngine jarg1_, String jarg2);
  public final static native boolean IVideoEngine_StopView(long jarg1, IVideoEngine jarg1_, long jarg2);
  public final static native boolean IVideoEngine_TransformPreview(long jarg1, IVideoEngine jarg1_, String jarg2, int jarg3, int jarg4, int jarg5);
  /**
   * Same ownership and binding rules as the IVideoDevice entry points above.
   */
  public final static native void IVideoEngine_change_ownership(IVideoEngine obj, long cptr, boolean take_or_release);
  public final static native void IVideoEngine_director_connect(IVideoEngine obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IVirtualViewEvent_OnBackgroundFrameChanged(long jarg1, IVirtualViewEvent jarg1_, long jarg2, Rect jarg2_);
  public final static native void IVirtualViewEvent_OnCurveGraphicCreated(long jarg1, IVirtualViewEvent jarg1_, long jarg2, Color jarg2_, long jarg3, long jarg4, Point jarg4_, long jarg5);
  public final static native void IVirtualViewEvent_OnGraphicRequestDelete(long jarg1, IVirtualViewEvent jarg1_, long jarg2);
  public final static native void IVirtualViewEvent_OnLaserPointChanged(long jarg1, IVirtualViewEvent jarg1_, long jarg2, Point jarg2_);
  public final static native void IVirtualViewEvent_OnMouseCursorChanged(long jarg1, IVirtualViewEvent jarg1_, long jarg2, long jarg3, Size jarg3_, long jarg4, Point jarg4_);
  public final static native void IVirtualViewEvent_OnNotifyDisplay(long jarg1, IVirtualViewEvent jarg1_, long jarg2, Rect jarg2_);
  public final static native void IVirtualViewEvent_OnResetScale(long jarg1, IVirtualViewEvent jarg1_);
  /**
   * Same ownership and binding rules, for the virtual-view event type.
   */
  public final static native void IVirtualViewEvent_change_ownership(IVirtualViewEvent obj, long cptr, boolean take_or_release);
  public final static native void IVirtualViewEvent_director_connect(IVirtualViewEvent obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native String IWatermarkContent_Content(long jarg1, IWatermarkContent jarg1_);
  /**
   * Converts a derived-class address to the address of its base-class part. With multiple
   * inheritance the two can differ, so a derived address must never be used where a base address
   * is expected without this call.
   */
  public final static native long IWatermarkContent_SWIGUpcast(long jarg1);
  public final static native void IWatermarkContent_change_ownership(IWatermarkContent obj, long cptr, boolean take_or_release);
  public final static native void IWatermarkContent_director_connect(IWatermarkContent obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native float IWatermarkParam_Angle(long jarg1, IWatermarkParam jarg1_);
  public final static native long IWatermarkParam_Color(long jarg1, IWatermarkParam jarg1_);
  public final static native long IWatermarkParam_ColumnSpace(long jarg1, IWatermarkParam jarg1_);
  public final static native String IWatermarkParam_FontName(long jarg1, IWatermarkParam jarg1_);
  public final static native long IWatermarkParam_FontSize(long jarg1, IWatermarkParam jarg1_);
  public final static native long IWatermarkParam_LineSpace(long jarg1, IWatermarkParam jarg1_);
  public final static native long IWatermarkParam_SWIGUpcast(long jarg1);
  public final static native void IWatermarkParam_change_ownership(IWatermarkParam obj, long cptr, boolean take_or_release);
  public final static native void IWatermarkParam_director_connect(IWatermarkParam obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Enum and constant values are read from the native library at run time, not fixed in Java. Java
   * code should compare against these getters rather than hard-code numbers. The library must be
   * loaded before the first call, or it fails with UnsatisfiedLinkError.
   */
  public final static native int InviteHostResult_busy_get();
  public final static native int InviteHostResult_host_already_in_team_get();
  public final static native int InviteHostResult_idle_get();
  public final static native int InviteHostResult_ignore_get();
  public final static native int JoinMeetingStatus_status_cancelmeeting_get();
  public final static native int JoinMeetingStatus_status_getmeetininfo_failed_get();
  public final static native int JoinMeetingStatus_status_getuserinfo_failed_get();
  public final static native int JoinMeetingStatus_status_networkauth_failed_get();
  public final static native int JoinMeetingStatus_status_networkconnect_failed_get();
  public final static native int JoinMeetingStatus_status_networkreconnect_failed_get();
  public final static native int JoinMeetingStatus_status_succeeded_get();
  public final static native int LiveMsgType_live_change_layout_get();
  public final static native int LiveMsgType_live_none_get();
  public final static native int LiveMsgType_live_pause_get();
  public final static native int LiveMsgType_live_query_get();
  public final static native int LiveMsgType_live_resume_get();
  public final static native int LiveMsgType_live_start_get();
  public final static native int LiveMsgType_live_stop_get();
  public final static native void PhoneInfoList_Add__SWIG_0(long jarg1, PhoneInfoList jarg1_, long jarg2, String jarg3, String jarg4);
  public final static native void PhoneInfoList_Add__SWIG_1(long jarg1, PhoneInfoList jarg1_, long jarg2, PhoneInfo jarg3);
  public final static native long PhoneInfoList_Cast(long jarg1, PhoneInfoList jarg1_);
  public final static native long PhoneInfoList_Count(long jarg1, PhoneInfoList jarg1_);
  public final static native long PhoneInfoList_ID(long jarg1, PhoneInfoList jarg1_, long jarg2);
  public final static native String PhoneInfoList_PhoneNumber(long jarg1, PhoneInfoList jarg1_, long jarg2);
  public final static native void PhoneInfoList_Remove(long jarg1, PhoneInfoList jarg1_, long jarg2);
  public final static native long PhoneInfoList_SWIGUpcast(long jarg1);
  public final static native String PhoneInfoList_UserName(long jarg1, PhoneInfoList jarg1_, long jarg2);
  public final static native long PhoneInfo_id_get(long jarg1, PhoneInfo jarg1_);
  public final static native void PhoneInfo_id_set(long jarg1, PhoneInfo jarg1_, long jarg2);
  public final static native String PhoneInfo_name_get(long jarg1, PhoneInfo jarg1_);
  public final static native void PhoneInfo_name_set(long jarg1, PhoneInfo jarg1_, String jarg2);
  public final static native String PhoneInfo_phone_get(long jarg1, PhoneInfo jarg1_);
  public final static native void PhoneInfo_phone_set(long jarg1, PhoneInfo jarg1_, String jarg2);
  public final static native int PixelFormat_pixel_bgra_8888_get();
  public final static native int PixelFormat_pixel_rgb_565_get();
  public final static native int PixelFormat_pixel_rgba_8888_get();
  public final static native int PixelFormat_pixel_unknow_get();
  public final static native int PixelFormat_pixel_yuv420_get();
  /**
   * Takes x and y as plain ints instead of a Point proxy, so no native Point object is created per
   * call.
   */
  public final static native void PointVector_Add(long jarg1, int jarg2, int jarg3);
  public final static native long PointVector_CreateVector();
  /**
   * Field getters and setters read and write the native struct on every call. No copy is cached in
   * Java, so values always reflect the current native state.
   */
  public final static native int Point_m_x_get(long jarg1, Point jarg1_);
  public final static native void Point_m_x_set(long jarg1, Point jarg1_, int jarg2);
  public final static native int Point_m_y_get(long jarg1, Point jarg1_);
  public final static native void Point_m_y_set(long jarg1, Point jarg1_, int jarg2);
  /**
   * Both helpers return raw native addresses as longs. The long is an address to hand back to
   * native calls, not a length or a count.
   */
  public final static native long PointerHelper_Pointer4UnsignedChar(long jarg1);
  /**
   * Turns a Java byte array into a native unsigned-char address. The Java array is not referenced
   * through the returned long.
   */
  public final static native long PointerHelper_UnsignedChar4ByteArray(byte[] jarg1);
  public final static native int QSDeviceType_camera_get();
  public final static native int QSDeviceType_microphone_get();
  public final static native int QSDeviceType_none_get();
  public final static native int QSDeviceType_smart_get();
  public final static native int QSDeviceType_speaker_get();
  public final static native int QSStreamType_audio_get();
  public final static native int QSStreamType_desktop_get();
  public final static native int QSStreamType_none_get();
  public final static native int QSStreamType_video_get();
  public final static native int QSStreamType_whiteboard_get();
  public final static native int QuitReason_host_kick_out_get();
  public final static native int QuitReason_host_terminate_meeting_get();
  public final static native int QuitReason_network_disconnect_get();
  public final static native int QuitReason_selfleft_get();
  public final static native int QuitReason_servers_stopped_get();
  public final static native int QuitReason_too_many_users_get();
  /**
   * Returns a native address rather than a proxy. The caller wraps it, and ownership of that
   * object is not decided here.
   */
  public final static native long RectPoint_GetFormatedRect(long jarg1, RectPoint jarg1_, long jarg2, RectPoint jarg2_);
  public final static native boolean RectPoint_IsEmpty(long jarg1, RectPoint jarg1_);
  public final static native boolean RectPoint_IsPointInRect(long jarg1, RectPoint jarg1_, int jarg2, int jarg3);
  public final static native int RectPoint_bottom_get(long jarg1, RectPoint jarg1_);
  public final static native void RectPoint_bottom_set(long jarg1, RectPoint jarg1_, int jarg2);
  /**
   * Width and height are computed natively from the edge fields and have no setters. Change the
   * left, top, right and bottom fields instead.
   */
  public final static native int RectPoint_height(long jarg1, RectPoint jarg1_);
  public final static native int RectPoint_left_get(long jarg1, RectPoint jarg1_);
  public final static native void RectPoint_left_set(long jarg1, RectPoint jarg1_, int jarg2);
  public final static native int RectPoint_right_get(long jarg1, RectPoint jarg1_);
  public final static native void RectPoint_right_set(long jarg1, RectPoint jarg1_, int jarg2);
  public final static native int RectPoint_top_get(long jarg1, RectPoint jarg1_);
  public final static native void RectPoint_top_set(long jarg1, RectPoint jarg1_, int jarg2);
  public final static native int RectPoint_width(long jarg1, RectPoint jarg1_);
  public final static native void Rect_Clear(long jarg1, Rect jarg1_);
  public final static native void Rect_FromRectPoint(long jarg1, Rect jarg1_, long jarg2, RectPoint jarg2_);
  public final static native boolean Rect_PointInRect(long jarg1, Rect jarg1_, long jarg2, Point jarg2_);
  /**
   * Returns the address of a native object, not a Java Rect. Wrap it before use.
   */
  public final static native long Rect_ToRect(long jarg1, Rect jarg1_);
  public final static native int Rect_m_nLeft_get(long jarg1, Rect jarg1_);
  public final static native void Rect_m_nLeft_set(long jarg1, Rect jarg1_, int jarg2);
  public final static native int Rect_m_nTop_get(long jarg1, Rect jarg1_);
  public final static native void Rect_m_nTop_set(long jarg1, Rect jarg1_, int jarg2);
  public final static native int Rect_m_uHeight_get(long jarg1, Rect jarg1_);
  public final static native void Rect_m_uHeight_set(long jarg1, Rect jarg1_, int jarg2);
  public final static native int Rect_m_uWidth_get(long jarg1, Rect jarg1_);
  public final static native void Rect_m_uWidth_set(long jarg1, Rect jarg1_, int jarg2);
  public final static native void ReferenceHelper_AssignBOOL(long jarg1, boolean jarg2);
  public final static native void ReferenceHelper_AssignINT16(long jarg1, short jarg2);
  /**
   * An unsigned 16-bit native value travels in a Java int so the full range fits. For example,
   * 65535 would read back as -1 in a short.
   */
  public final static native void ReferenceHelper_AssignUINT16(long jarg1, int jarg2);
  /**
   * An unsigned 32-bit native value travels in a Java long. For example, 4294967295 would read
   * back as -1 in an int.
   */
  public final static native void ReferenceHelper_AssignUINT32(long jarg1, long jarg2);
  /**
   * Each Create call returns the address of a fresh native cell of the named type, used as an
   * output argument for native calls. Read it back with the Value4 call of the same type, because
   * reading at a different width misreads the memory.
   */
  public final static native long ReferenceHelper_CreateBOOL();
  public final static native long ReferenceHelper_CreateINT16();
  public final static native long ReferenceHelper_CreateString();
  public final static native long ReferenceHelper_CreateUINT16();
  public final static native long ReferenceHelper_CreateUINT32();
  /**
   * Frees a cell made by the matching Create call. The address must not be read or freed again
   * afterwards.
   */
  public final static native void ReferenceHelper_DeleteINT16(long jarg1);
  public final static native void ReferenceHelper_DeleteString(long jarg1);
  public final static native void ReferenceHelper_DeleteUINT16(long jarg1);
  public final static native boolean ReferenceHelper_Value4BOOL(long jarg1);
  public final static native short ReferenceHelper_Value4INT16(long jarg1);
  public final static native String ReferenceHelper_Value4String(long jarg1);
  public final static native int ReferenceHelper_Value4UINT16(long jarg1);
  public final static native long ReferenceHelper_Value4UINT32(long jarg1);
  /**
   * The SDK's true and false return codes come from native code and need not equal 1 and 0.
   * Compare int results against these getters.
   */
  public final static native int SDK_RET_FALSE_get();
  public final static native int SDK_RET_TRUE_get();
  public final static native int SOCKET_ERROR_get();
  public final static native int ServiceType_service_audio_get();
  public final static native int ServiceType_service_chat_get();
  public final static native int ServiceType_service_desktop_get();
  public final static native int ServiceType_service_document_get();
  public final static native int ServiceType_service_live_get();
  public final static native int ServiceType_service_meeting_get();
  public final static native int ServiceType_service_unifed_collection_get();
  public final static native int ServiceType_service_video_get();
  public final static native int ServiceType_service_whiteboard_get();
  public final static native int Size_m_height_get(long jarg1, Size jarg1_);
  public final static native void Size_m_height_set(long jarg1, Size jarg1_, int jarg2);
  public final static native int Size_m_width_get(long jarg1, Size jarg1_);
  public final static native void Size_m_width_set(long jarg1, Size jarg1_, int jarg2);
  /**
   * Returns the address of a native wide-character copy of the Java string. Release it with
   * StringHelper_DeleteWChar exactly once.
   */
  public final static native long StringHelper_CreateWChar(String jarg1);
  public final static native void StringHelper_DeleteWChar(long jarg1);
  public final static native long StringHelper_JNIString2WChar(String jarg1);
  /**
   * Builds a new Java string from the native wide string at the given address. The native buffer
   * is left untouched and still needs its own release.
   */
  public final static native String StringHelper_WChar2JNIString(long jarg1);
  public final static native void TeamInfoVector_Add(long jarg1, long jarg2, TeamInfo jarg2_);
  public final static native long TeamInfoVector_CreateVector();
  /**
   * Reads the element at a zero-based int index and returns its native address. Size returns a
   * long, so counts past Integer.MAX_VALUE cannot be reached through this index.
   */
  public final static native long TeamInfoVector_Get(long jarg1, int jarg2);
  public final static native long TeamInfoVector_Size(long jarg1);
  public final static native String TeamInfo_m_strTeamID_get(long jarg1, TeamInfo jarg1_);
  public final static native void TeamInfo_m_strTeamID_set(long jarg1, TeamInfo jarg1_, String jarg2);
  public final static native String TeamInfo_m_strTeamName_get(long jarg1, TeamInfo jarg1_);
  public final static native void TeamInfo_m_strTeamName_set(long jarg1, TeamInfo jarg1_, String jarg2);
  /**
   * Returns the address of the native field's value rather than a Java collection. The setter
   * takes an address of the same kind.
   */
  public final static native long TeamInfo_tempUserIds_get(long jarg1, TeamInfo jarg1_);
  public final static native void TeamInfo_tempUserIds_set(long jarg1, TeamInfo jarg1_, long jarg2);
  public final static native long TeamInfo_userIds_get(long jarg1, TeamInfo jarg1_);
  public final static native void TeamInfo_userIds_set(long jarg1, TeamInfo jarg1_, long jarg2);
  public final static native int TeamMgrError_null_pointer_get();
  public final static native int TeamMgrError_unknown_get();
  public final static native int TeamUserStatus_assigned_not_join_get();
  public final static native int TeamUserStatus_in_team_get();
  public final static native int TeamUserStatus_unassigned_get();
  public final static native int TeamUserStatus_unknown_get();
  /**
   * Several switches in TeamsSettings are stored as ints, not booleans. Set them with the native
   * values they expect.
   */
  public final static native int TeamsSettings_allowReturn_get(long jarg1, TeamsSettings jarg1_);
  public final static native void TeamsSettings_allowReturn_set(long jarg1, TeamsSettings jarg1_, int jarg2);
  public final static native long TeamsSettings_countdown_get(long jarg1, TeamsSettings jarg1_);
  public final static native void TeamsSettings_countdown_set(long jarg1, TeamsSettings jarg1_, long jarg2);
  public final static native long TeamsSettings_duration_get(long jarg1, TeamsSettings jarg1_);
  public final static native void TeamsSettings_duration_set(long jarg1, TeamsSettings jarg1_, long jarg2);
  public final static native int TeamsSettings_enableCountdown_get(long jarg1, TeamsSettings jarg1_);
  public final static native void TeamsSettings_enableCountdown_set(long jarg1, TeamsSettings jarg1_, int jarg2);
  public final static native int TeamsSettings_mustJoin_get(long jarg1, TeamsSettings jarg1_);
  public final static native void TeamsSettings_mustJoin_set(long jarg1, TeamsSettings jarg1_, int jarg2);
  public final static native long TeamsSettings_notifyEnd_get(long jarg1, TeamsSettings jarg1_);
  public final static native void TeamsSettings_notifyEnd_set(long jarg1, TeamsSettings jarg1_, long jarg2);
  public final static native String TeamsStatus_m_strStatus_get(long jarg1, TeamsStatus jarg1_);
  public final static native void TeamsStatus_m_strStatus_set(long jarg1, TeamsStatus jarg1_, String jarg2);
  public final static native String TeamsStatus_m_strTimeStamp_get(long jarg1, TeamsStatus jarg1_);
  public final static native void TeamsStatus_m_strTimeStamp_set(long jarg1, TeamsStatus jarg1_, String jarg2);
  public final static native long TeamsStatus_m_uOperatorId_get(long jarg1, TeamsStatus jarg1_);
  public final static native void TeamsStatus_m_uOperatorId_set(long jarg1, TeamsStatus jarg1_, long jarg2);
  /**
   * Takes a TeamsType value as an int and returns a native value as a long.
   */
  public final static native long TeamsTypeHelper_Convert(int jarg1);
  public final static native int TeamsType_custom_get();
  public final static native int TeamsType_label_get();
  public final static native int TeamsType_manual_get();
  public final static native int TeamsType_none_get();
  public final static native int TeamsType_radom_get();
  public final static native int TransportPolicy_audio_default_get();
  public final static native int TransportPolicy_audio_quality_get();
  public final static native int TransportPolicy_video_default_get();
  public final static native int TransportPolicy_video_framerate_get();
  public final static native int TransportPolicy_video_quality_get();
  public final static native long UINT32Vector2_CreateVector();
  /**
   * Same pattern as TeamInfoVector: a zero-based int index, a long size, and elements returned as
   * raw values or addresses.
   */
  public final static native long UINT32Vector2_Get(long jarg1, int jarg2);
  public final static native long UINT32Vector2_Size(long jarg1);
  public final static native long UINT32Vector_CreateVector();
  public final static native long UINT32Vector_Get(long jarg1, int jarg2);
  public final static native long UINT32Vector_Size(long jarg1);
  /**
   * Appends one unsigned 32-bit value, carried in a long so values up to 4294967295 survive.
   */
  public final static native void UINT32Vector_VectorAdd(long jarg1, long jarg2);
  public final static native int UPDATE_USER_NAME_LIMIT_get();
  public final static native int UserAudioStatus_none_get();
  public final static native int UserAudioStatus_pstn_calling_get();
  public final static native int UserAudioStatus_pstn_corridor_get();
  public final static native int UserAudioStatus_pstn_mute_by_host_get();
  public final static native int UserAudioStatus_pstn_mute_by_self_get();
  public final static native int UserAudioStatus_pstn_unmute_get();
  public final static native int UserAudioStatus_voip_listen_only_get();
  public final static native int UserAudioStatus_voip_mute_by_host_get();
  public final static native int UserAudioStatus_voip_mute_by_self_get();
  public final static native int UserAudioStatus_voip_unmute_get();
  public final static native int UserPowers_attendee_get();
  public final static native int UserPowers_conf_tips_get();
  public final static native int UserPowers_enable_chat_get();
  public final static native int UserPowers_enable_comment_get();
  public final static native int UserPowers_enable_doc_operation_get();
  public final static native int UserPowers_enable_download_get();
  public final static native int UserPowers_enable_monitor_get();
  public final static native int UserPowers_enable_name_fun_get();
  public final static native int UserPowers_enable_print_get();
  public final static native int UserPowers_enable_rasigng_hand_get();
  public final static native int UserPowers_enable_relieve_mute_get();
  public final static native int UserPowers_enable_share_video_get();


  private final static native void swig_module_init();
  public final static native int UserPowers_enable_turn_page_get();
  public final static native int UserPowers_enable_view_user_list_get();
  public final static native int UserPowers_guest_get();
  public final static native int UserPowers_host_get();
  public final static native int UserPowers_invisible_get();
  public final static native int UserPowers_invite_speaking_get();
  public final static native int UserPowers_joint_host_get();
  public final static native int UserPowers_meeting_control_get();
  public final static native int UserPowers_monitor_mode_get();
  public final static native int UserPowers_open_lock_get();
  public final static native int UserPowers_raise_hand_permited_get();
  public final static native int UserPowers_raising_hand_get();
  public final static native int UserPowers_speaker_get();
  public final static native int UserPowers_video_add_get();
  public final static native int UserPowers_video_high_get();
  public final static native int UserPowers_video_normal_get();
  public final static native int UserPowers_video_open_get();
  public final static native int UserRoles_guest_get();
  public final static native int UserRoles_host_get();
  public final static native int UserRoles_joint_host_get();
  public final static native int UserRoles_presenter_get();
  public final static native int UserStatus_kick_out_by_server_get();
  public final static native int UserStatus_kick_out_get();
  public final static native int UserStatus_off_line_get();
  public final static native int UserStatus_off_line_in_blacklist_get();
  public final static native int UserStatus_on_line_get();
  public final static native int UserStatus_on_line_in_blacklist_get();
  public final static native int UserStatus_user_exit_get();
  public final static native int UserType_user_data_get();
  public final static native int UserType_user_phone_get();
  public final static native int VariantType_vt_bool_get();
  public final static native int VariantType_vt_bstr_get();
  public final static native int VariantType_vt_empty_get();
  public final static native int VariantType_vt_i4_get();
  public final static native int VariantType_vt_i8_get();
  public final static native int VariantType_vt_r4_get();
  public final static native int VariantType_vt_r8_get();
  public final static native int VariantType_vt_set_get();
  public final static native int VariantType_vt_ui4_get();
  public final static native int VariantType_vt_ui8_get();
  public final static native void VariantValueClear(long jarg1, VariantValue jarg2);
  public final static native void VariantValueCopy(long jarg1, VariantValue jarg2, long jarg3, VariantValue jarg4);
  public final static native void VariantValueInit(long jarg1, VariantValue jarg2);
  public final static native boolean VariantValueIsEqual(long jarg1, VariantValue jarg2, long jarg3, VariantValue jarg4);
  public final static native boolean VariantValueSetAdd(long jarg1, VariantValue jarg2, long jarg3, VariantValue jarg4);
  public final static native boolean VariantValueSetAt(long jarg1, VariantValue jarg2, long jarg3, long jarg4, VariantValue jarg5);
  public final static native boolean VariantValueSetRemove(long jarg1, VariantValue jarg2, long jarg3, VariantValue jarg4);
  public final static native long VariantValueSetSize(long jarg1, VariantValue jarg2);
  public final static native String VariantValueToString(long jarg1, VariantValue jarg2);
  public final static native boolean VariantValue_m_bVal_get(long jarg1, VariantValue jarg2);
  public final static native void VariantValue_m_bVal_set(long jarg1, VariantValue jarg2, boolean jarg3);
  public final static native int VariantValue_m_i4Val_get(long jarg1, VariantValue jarg2);
  public final static native void VariantValue_m_i4Val_set(long jarg1, VariantValue jarg2, int jarg3);
  public final static native long VariantValue_m_i8Val_get(long jarg1, VariantValue jarg2);
  public final static native void VariantValue_m_i8Val_set(long jarg1, VariantValue jarg2, long jarg3);
  public final static native long VariantValue_m_pSetVal_get(long jarg1, VariantValue jarg2);
  public final static native void VariantValue_m_pSetVal_set(long jarg1, VariantValue jarg2, long jarg3);
  public final static native float VariantValue_m_r4Val_get(long jarg1, VariantValue jarg2);
  public final static native void VariantValue_m_r4Val_set(long jarg1, VariantValue jarg2, float jarg3);
  public final static native double VariantValue_m_r8Val_get(long jarg1, VariantValue jarg2);
  public final static native void VariantValue_m_r8Val_set(long jarg1, VariantValue jarg2, double jarg3);
  public final static native String VariantValue_m_strVal_get(long jarg1, VariantValue jarg2);
  public final static native void VariantValue_m_strVal_set(long jarg1, VariantValue jarg2, String jarg3);
  public final static native long VariantValue_m_ui4Val_get(long jarg1, VariantValue jarg2);
  public final static native void VariantValue_m_ui4Val_set(long jarg1, VariantValue jarg2, long jarg3);
  public final static native java.math.BigInteger VariantValue_m_ui8Val_get(long jarg1, VariantValue jarg2);
  public final static native void VariantValue_m_ui8Val_set(long jarg1, VariantValue jarg2, java.math.BigInteger jarg3);
  public final static native int VariantValue_m_vt_get(long jarg1, VariantValue jarg2);
  public final static native void VariantValue_m_vt_set(long jarg1, VariantValue jarg2, int jarg3);
  public final static native int VideoEncodeType_h263_get();
  public final static native int VideoEncodeType_h263_plus_get();
  public final static native int VideoEncodeType_h264_get();
  public final static native int VideoEncodeType_mpeg4_get();
  public final static native int VideoEncodeType_svc14_get();
  public final static native int VideoEncodeType_svc_get();
  public final static native long[] VideoEngineConf_m_br_get(long jarg1, VideoEngineConf jarg2);
  public final static native void VideoEngineConf_m_br_set(long jarg1, VideoEngineConf jarg2, long[] jarg3);
  public final static native int VideoEngineConf_m_eEncodeType_get(long jarg1, VideoEngineConf jarg2);
  public final static native void VideoEngineConf_m_eEncodeType_set(long jarg1, VideoEngineConf jarg2, int jarg3);
  public final static native int VideoEngineConf_m_eSourceType_get(long jarg1, VideoEngineConf jarg2);
  public final static native void VideoEngineConf_m_eSourceType_set(long jarg1, VideoEngineConf jarg2, int jarg3);
  public final static native long VideoEngineConf_m_encLevel_get(long jarg1, VideoEngineConf jarg2);
  public final static native void VideoEngineConf_m_encLevel_set(long jarg1, VideoEngineConf jarg2, long jarg3);
  public final static native long VideoEngineConf_m_fps_get(long jarg1, VideoEngineConf jarg2);
  public final static native void VideoEngineConf_m_fps_set(long jarg1, VideoEngineConf jarg2, long jarg3);
  public final static native long VideoEngineConf_m_sendFun_get(long jarg1, VideoEngineConf jarg2);
  public final static native void VideoEngineConf_m_sendFun_set(long jarg1, VideoEngineConf jarg2, long jarg3);
  public final static native String VideoEngineConf_m_strDeviceID_get(long jarg1, VideoEngineConf jarg2);
  public final static native void VideoEngineConf_m_strDeviceID_set(long jarg1, VideoEngineConf jarg2, String jarg3);
  public final static native long VideoEngineConf_m_uHeight_get(long jarg1, VideoEngineConf jarg2);
  public final static native void VideoEngineConf_m_uHeight_set(long jarg1, VideoEngineConf jarg2, long jarg3);
  public final static native long VideoEngineConf_m_uWidth_get(long jarg1, VideoEngineConf jarg2);
  public final static native void VideoEngineConf_m_uWidth_set(long jarg1, VideoEngineConf jarg2, long jarg3);
  public final static native int VideoSourceType_ARGB1555_get();
  public final static native int VideoSourceType_ARGB4444_get();
  public final static native int VideoSourceType_ARGB_get();
  public final static native int VideoSourceType_BGRA_get();
  public final static native int VideoSourceType_I420_get();
  public final static native int VideoSourceType_IYUV_get();
  public final static native int VideoSourceType_MJPEG_get();
  public final static native int VideoSourceType_NV12_get();
  public final static native int VideoSourceType_NV21_get();
  public final static native int VideoSourceType_RGB24_get();
  public final static native int VideoSourceType_RGB565_get();
  public final static native int VideoSourceType_UYVY_get();
  public final static native int VideoSourceType_Unknown_get();
  public final static native int VideoSourceType_YUY2_get();
  public final static native int VideoSourceType_YV12_get();
  public final static native void VoiceMonitor_ClearRef(long jarg1, VoiceMonitor jarg2);
  public final static native boolean VoiceMonitor_IsActiveVoiceOverFlow(long jarg1, VoiceMonitor jarg2, boolean jarg3);
  public final static native void VoiceMonitor_Reset(long jarg1, VoiceMonitor jarg2);
  public final static native float WatermarkParam_m_fAngle_get(long jarg1, WatermarkParam jarg2);
  public final static native void WatermarkParam_m_fAngle_set(long jarg1, WatermarkParam jarg2, float jarg3);
  public final static native String WatermarkParam_m_strFontName_get(long jarg1, WatermarkParam jarg2);
  public final static native void WatermarkParam_m_strFontName_set(long jarg1, WatermarkParam jarg2, String jarg3);
  public final static native long WatermarkParam_m_uColor_get(long jarg1, WatermarkParam jarg2);
  public final static native void WatermarkParam_m_uColor_set(long jarg1, WatermarkParam jarg2, long jarg3);
  public final static native long WatermarkParam_m_uColumnSpace_get(long jarg1, WatermarkParam jarg2);
  public final static native void WatermarkParam_m_uColumnSpace_set(long jarg1, WatermarkParam jarg2, long jarg3);
  public final static native long WatermarkParam_m_uFontSize_get(long jarg1, WatermarkParam jarg2);
  public final static native void WatermarkParam_m_uFontSize_set(long jarg1, WatermarkParam jarg2, long jarg3);
  public final static native long WatermarkParam_m_uLineSpace_get(long jarg1, WatermarkParam jarg2);
  public final static native void WatermarkParam_m_uLineSpace_set(long jarg1, WatermarkParam jarg2, long jarg3);
  public final static native int audio_codec_G711_Alaw_get();
  public final static native int audio_codec_G711_WB_Alaw_get();
  public final static native int audio_codec_G711_WB_ulaw_get();
  public final static native int audio_codec_G711_ulaw_get();
  public final static native int audio_codec_G722_48kbps_get();
  public final static native int audio_codec_G722_56kbps_get();
  public final static native int audio_codec_G722_64kbps_get();
  public final static native int audio_codec_G723_ILBC_get();
  public final static native int audio_codec_G726_16kbps_get();
  public final static native int audio_codec_G726_24kbps_get();
  public final static native int audio_codec_G726_32kbps_get();
  public final static native int audio_codec_G726_40kbps_get();
  public final static native int audio_codec_G728_get();
  public final static native int audio_codec_G729_get();
  public final static native int audio_codec_GSM_AMR_NB_get();
  public final static native int audio_codec_GSM_AMR_WB_get();
  public final static native int audio_codec_OPUS_get();
  public final static native int audio_codec_Speex_NB_get();
  public final static native int audio_codec_Speex_WB_get();
  public final static native int audioo_device_status_Error_get();
  public final static native int audioo_device_status_NoPermission_get();
  public final static native int audioo_device_status_Success_get();
  public final static native long byteArray_cast(long jarg1, byteArray jarg2);
  public final static native long byteArray_frompointer(long jarg1);
  public final static native short byteArray_getitem(long jarg1, byteArray jarg2, int jarg3);
  public final static native void byteArray_setitem(long jarg1, byteArray jarg2, int jarg3, short jarg4);
  public final static native void delete_AudioParam(long jarg1);
  public final static native void delete_ChannelInfo(long jarg1);
  public final static native void delete_Color(long jarg1);
  public final static native void delete_DesktopDeviceInfo(long jarg1);
  public final static native void delete_DesktopParam(long jarg1);
  public final static native void delete_Diamond(long jarg1);
  public final static native void delete_IAddGraphicData(long jarg1);
  public final static native void delete_IAddGraphicGraphicData(long jarg1);
  public final static native void delete_IAddGraphicsData(long jarg1);
  public final static native void delete_IAddPageData(long jarg1);
  public final static native void delete_IAddShapeGraphicData(long jarg1);
  public final static native void delete_IAudioEngine(long jarg1);
  public final static native void delete_IChatMessage(long jarg1);
  public final static native void delete_IChatMgr(long jarg1);
  public final static native void delete_IChatMgrEvent(long jarg1);
  public final static native void delete_IClearData(long jarg1);
  public final static native void delete_IComment(long jarg1);
  public final static native void delete_ICommentEvent(long jarg1);
  public final static native void delete_IEnableWatermark(long jarg1);
  public final static native void delete_IGrabberBuffer(long jarg1);
  public final static native void delete_IGrabberScreen(long jarg1);
  public final static native void delete_IGraphicData(long jarg1);
  public final static native void delete_IGraphicDataHelper(long jarg1);
  public final static native void delete_IGraphicToolTypeData(long jarg1);
  public final static native void delete_IImageBuffer(long jarg1);
  public final static native void delete_ILaserPointerData(long jarg1);
  public final static native void delete_ILogger(long jarg1);
  public final static native void delete_IMeeting(long jarg1);
  public final static native void delete_IMeetingEvent(long jarg1);
  public final static native void delete_IMeetingGroup(long jarg1);
  public final static native void delete_IMeetingGroupEvent(long jarg1);
  public final static native void delete_IMemeoryRender(long jarg1);
  public final static native void delete_IMemoryRenderEvent(long jarg1);
  public final static native void delete_IMicrophoneDeviceMgr(long jarg1);
  public final static native void delete_IMicrophoneDeviceMgrEvent(long jarg1);
  public final static native void delete_IMouseCursorsInfo(long jarg1);
  public final static native void delete_IPenColorData(long jarg1);
  public final static native void delete_IPenWidthData(long jarg1);
  public final static native void delete_IPhoneInfoList(long jarg1);
  public final static native void delete_IQSAudioStream(long jarg1);
  public final static native void delete_IQSAudioStreamEvent(long jarg1);
  public final static native void delete_IQSCamera(long jarg1);
  public final static native void delete_IQSCameraEvent(long jarg1);
  public final static native void delete_IQSCommentController(long jarg1);
  public final static native void delete_IQSCommentEvent(long jarg1);
  public final static native void delete_IQSConfig(long jarg1);
  public final static native void delete_IQSDesktopStream(long jarg1);
  public final static native void delete_IQSDesktopStreamEvent(long jarg1);
  public final static native void delete_IQSDevice(long jarg1);
  public final static native void delete_IQSDeviceEvent(long jarg1);
  public final static native void delete_IQSDeviceHelper(long jarg1);
  public final static native void delete_IQSDeviceService(long jarg1);
  public final static native void delete_IQSDeviceVector(long jarg1);
  public final static native void delete_IQSMicrophone(long jarg1);
  public final static native void delete_IQSMicrophoneEvent(long jarg1);
  public final static native void delete_IQSShareEvent(long jarg1);
  public final static native void delete_IQSSpeaker(long jarg1);
  public final static native void delete_IQSSpeakerEvent(long jarg1);
  public final static native void delete_IQSStream(long jarg1);
  public final static native void delete_IQSStreamEvent(long jarg1);
  public final static native void delete_IQSStreamHelper(long jarg1);
  public final static native void delete_IQSStreamService(long jarg1);
  public final static native void delete_IQSStreamVector(long jarg1);
  public final static native void delete_IQSTeamService(long jarg1);
  public final static native void delete_IQSTeamServiceEvent(long jarg1);
  public final static native void delete_IQSUserService(long jarg1);
  public final static native void delete_IQSUserServiceEvent(long jarg1);
  public final static native void delete_IQSVideoStream(long jarg1);
  public final static native void delete_IQSVideoStreamEvent(long jarg1);
  public final static native void delete_IQSWhiteboardStream(long jarg1);
  public final static native void delete_IQSWhiteboardStreamEvent(long jarg1);
  public final static native void delete_IRemoveGraphicData(long jarg1);
  public final static native void delete_IRemoveGraphicsData(long jarg1);
  public final static native void delete_ISavePageData(long jarg1);
  public final static native void delete_ISpeakerDeviceMgr(long jarg1);
  public final static native void delete_ISpeakerDeviceMgrEvent(long jarg1);
  public final static native void delete_ITeamMgrEvent(long jarg1);
  public final static native void delete_IUndoInfo(long jarg1);
  public final static native void delete_IUser(long jarg1);
  public final static native void delete_IUserData(long jarg1);
  public final static native void delete_IUserPropertiesEvent(long jarg1);
  public final static native void delete_IUserPropertiesEvent_UpdateInfo(long jarg1);
  public final static native void delete_IUserVector(long jarg1);
  public final static native void delete_IVideoDevice(long jarg1);
  public final static native void delete_IVideoDeviceMgr(long jarg1);
  public final static native void delete_IVideoDeviceMgrEvent(long jarg1);
  public final static native void delete_IVideoEngine(long jarg1);
  public final static native void delete_IVirtualViewEvent(long jarg1);
  public final static native void delete_IWatermarkContent(long jarg1);
  public final static native void delete_IWatermarkParam(long jarg1);
  public final static native void delete_PhoneInfo(long jarg1);
  public final static native void delete_PhoneInfoList(long jarg1);
  public final static native void delete_Point(long jarg1);
  public final static native void delete_PointVector(long jarg1);
  public final static native void delete_PointerHelper(long jarg1);
  public final static native void delete_Rect(long jarg1);
  public final static native void delete_RectPoint(long jarg1);
  public final static native void delete_ReferenceHelper(long jarg1);
  public final static native void delete_Size(long jarg1);
  public final static native void delete_StringHelper(long jarg1);
  public final static native void delete_TeamInfo(long jarg1);
  public final static native void delete_TeamInfoVector(long jarg1);
  public final static native void delete_TeamsSettings(long jarg1);
  public final static native void delete_TeamsStatus(long jarg1);
  public final static native void delete_TeamsTypeHelper(long jarg1);
  public final static native void delete_UINT32Vector(long jarg1);
  public final static native void delete_UINT32Vector2(long jarg1);
  public final static native void delete_VariantValue(long jarg1);
  public final static native void delete_VideoEngineConf(long jarg1);
  public final static native void delete_VoiceMonitor(long jarg1);
  public final static native void delete_WatermarkParam(long jarg1);
  public final static native void delete_byteArray(long jarg1);
  public final static native void delete_intArray(long jarg1);
  public final static native int engine_pause_get();
  public final static native int engine_start_get();
  public final static native int engine_stop_get();
  public final static native long intArray_cast(long jarg1, intArray jarg2);
  public final static native long intArray_frompointer(long jarg1);
  public final static native long intArray_getitem(long jarg1, intArray jarg2, int jarg3);
  public final static native void intArray_setitem(long jarg1, intArray jarg2, int jarg3, long jarg4);
  public final static native long new_AudioParam();
  public final static native long new_ChannelInfo();
  public final static native long new_Color();
  public final static native long new_DesktopDeviceInfo__SWIG_0();
  public final static native long new_DesktopDeviceInfo__SWIG_1(long jarg1, DesktopDeviceInfo jarg2);
  public final static native long new_DesktopParam__SWIG_0();
  public final static native long new_DesktopParam__SWIG_1(long jarg1, DesktopParam jarg2);
  public final static native long new_Diamond();
  public final static native long new_IAddGraphicData();
  public final static native long new_IAddGraphicsData();
  public final static native long new_IAddPageData();
  public final static native long new_IAudioEngine();
  public final static native long new_IChatMgr();
  public final static native long new_IChatMgrEvent();
  public final static native long new_IClearData();
  public final static native long new_IComment();
  public final static native long new_ICommentEvent();
  public final static native long new_IEnableWatermark();
  public final static native long new_IGrabberBuffer();
  public final static native long new_IGrabberScreen();
  public final static native long new_IGraphicData();
  public final static native long new_IGraphicDataHelper();
  public final static native long new_IGraphicToolTypeData();
  public final static native long new_IImageBuffer();
  public final static native long new_ILaserPointerData();
  public final static native long new_IMeeting();
  public final static native long new_IMeetingEvent();
  public final static native long new_IMeetingGroup();
  public final static native long new_IMeetingGroupEvent();
  public final static native long new_IMemeoryRender();
  public final static native long new_IMicrophoneDeviceMgr();
  public final static native long new_IMicrophoneDeviceMgrEvent();
  public final static native long new_IMouseCursorsInfo();
  public final static native long new_IPenColorData();
  public final static native long new_IPenWidthData();
  public final static native long new_IPhoneInfoList();
  public final static native long new_IQSAudioStream();
  public final static native long new_IQSAudioStreamEvent();
  public final static native long new_IQSCamera();
  public final static native long new_IQSCameraEvent();
  public final static native long new_IQSCommentController();
  public final static native long new_IQSConfig();
  public final static native long new_IQSDesktopStream();
  public final static native long new_IQSDesktopStreamEvent();
  public final static native long new_IQSDevice();
  public final static native long new_IQSDeviceEvent();
  public final static native long new_IQSDeviceHelper();
  public final static native long new_IQSDeviceService();
  public final static native long new_IQSMicrophone();
  public final static native long new_IQSMicrophoneEvent();
  public final static native long new_IQSShareEvent();
  public final static native long new_IQSSpeaker();
  public final static native long new_IQSSpeakerEvent();
  public final static native long new_IQSStream();
  public final static native long new_IQSStreamEvent();
  public final static native long new_IQSStreamHelper();
  public final static native long new_IQSStreamService();
  public final static native long new_IQSStreamVector();
  public final static native long new_IQSTeamService();
  public final static native long new_IQSTeamServiceEvent();
  public final static native long new_IQSUserService();
  public final static native long new_IQSUserServiceEvent();
  public final static native long new_IQSVideoStream();
  public final static native long new_IQSVideoStreamEvent();
  public final static native long new_IQSWhiteboardStream();
  public final static native long new_IQSWhiteboardStreamEvent();
  public final static native long new_IRemoveGraphicData();
  public final static native long new_IRemoveGraphicsData();
  public final static native long new_ISavePageData();
  public final static native long new_ISpeakerDeviceMgr();
  public final static native long new_ISpeakerDeviceMgrEvent();
  public final static native long new_IUndoInfo();
  public final static native long new_IUserData();
  public final static native long new_IUserPropertiesEvent();
  public final static native long new_IUserPropertiesEvent_UpdateInfo();
  public final static native long new_IUserVector();
  public final static native long new_IVideoDevice();
  public final static native long new_IVideoDeviceMgr();
  public final static native long new_IVideoDeviceMgrEvent();
  public final static native long new_IVideoEngine();
  public final static native long new_IVirtualViewEvent();
  public final static native long new_IWatermarkContent();
  public final static native long new_IWatermarkParam();
  public final static native long new_PhoneInfo();
  public final static native long new_PhoneInfoList();
  public final static native long new_PointVector();
  public final static native long new_Point__SWIG_0();
  public final static native long new_Point__SWIG_1(int jarg1, int jarg2);
  public final static native long new_PointerHelper();
  public final static native long new_Rect();
  public final static native long new_RectPoint__SWIG_0();
  public final static native long new_RectPoint__SWIG_1(int jarg1, int jarg2, int jarg3, int jarg4);
  public final static native long new_ReferenceHelper();
  public final static native long new_Size__SWIG_0();
  public final static native long new_Size__SWIG_1(int jarg1, int jarg2);
  public final static native long new_StringHelper();
  public final static native long new_TeamInfo();
  public final static native long new_TeamInfoVector();
  public final static native long new_TeamsSettings();
  public final static native long new_TeamsStatus();
  public final static native long new_TeamsTypeHelper();
  public final static native long new_UINT32Vector();
  public final static native long new_UINT32Vector2();
  public final static native long new_VariantValue();
  public final static native long new_VideoEngineConf();
  public final static native long new_VoiceMonitor();
  public final static native long new_WatermarkParam();
  public final static native long new_byteArray(int jarg1);
  public final static native long new_intArray(int jarg1);
  public final static native int pixel_unknow_get();
  public final static native int video_device_status_Error_get();
  public final static native int video_device_status_NoPermission_get();
  public final static native int video_device_status_Occupied_get();
  public final static native int video_device_status_Success_get();
}
