package com.tang.meetingsdk;

/**
 * Native bridge class for the meeting SDK. Declares, among others, the JNI
 * entry points for audio engine, chat, comment, grabber, graphic data,
 * meeting and meeting group types.
 */
public class meetingsdkJNI {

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
}
