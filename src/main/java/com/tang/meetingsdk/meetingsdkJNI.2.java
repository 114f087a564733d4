package com.tang.meetingsdk;

/**
 * JNI director bridge methods that forward native calls to the Java interface
 * implementations and convert their results back to native handles.
 */
public class meetingsdkJNI {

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
}
