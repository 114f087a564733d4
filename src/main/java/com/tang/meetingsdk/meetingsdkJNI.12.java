package com.tang.meetingsdk;

/**
 * Native JNI entry points for the meeting SDK's video device, video engine, watermark, team,
 * user and geometry types.
 */
public class meetingsdkJNI {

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

}
