package com.tang.meetingsdk;

/**
 * JNI director dispatch methods that forward native callbacks for the audio
 * stream, comment controller, desktop stream, desktop stream event, camera,
 * camera event and device service interfaces to their Java implementations.
 */
public class meetingsdkJNI {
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
}
