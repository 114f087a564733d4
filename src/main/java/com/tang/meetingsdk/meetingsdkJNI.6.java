package com.tang.meetingsdk;

// This file is an excerpt of the meetingsdkJNI class. It holds the SWIG director
// dispatch methods that forward native callbacks to Java interface implementations.
// The other members of the class are declared elsewhere.
public class meetingsdkJNI {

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
}
