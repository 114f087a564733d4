/*
 * Wraps the native video engine that runs capture preview, sharing, remote views and image
 * effects. Each method passes the engine's native address to a meetingsdkJNI entry point and
 * returns the native result unchanged. Object arguments go as both their native address and the
 * Java object. Preview and share calls name a camera by device ID string, while view calls name a
 * remote stream by a long user ID. Sub-managers returned here are non-owning wrappers. Shutdown,
 * Destroy and delete are independent, and only delete touches this wrapper's address or ownership
 * flag.
 */
package com.tang.meetingsdk;

public class IVideoEngine {
  /**
   * Native engine address, passed as the first argument of every call; zero after delete.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native engine. The public constructor sets it, while the protected
   * one takes it as given.
   */
  protected transient boolean swigCMemOwn;

  protected IVideoEngine(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IVideoEngine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete, so repeated delete calls and finalize
        // free the engine at most once.
        swigCMemOwn = false;
        meetingsdkJNI.delete_IVideoEngine(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // With ownership dropped first, delete only zeroes the address and leaves the native engine in
    // place.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IVideoEngine_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IVideoEngine_change_ownership(this, swigCPtr, true);
  }

  public void SetEvent(IVideoDeviceMgrEvent pVideoEvent) {
    // The event goes as native address plus Java object, and a null event gives the native side
    // zero.
    meetingsdkJNI.IVideoEngine_SetEvent(swigCPtr, this, IVideoDeviceMgrEvent.getCPtr(pVideoEvent), pVideoEvent);
  }

  public boolean SetConfigFile(String strDirPath) {
    return meetingsdkJNI.IVideoEngine_SetConfigFile(swigCPtr, this, strDirPath);
  }

  public boolean Startup(String strVmwareDetectFileDir, long mask) {
    return meetingsdkJNI.IVideoEngine_Startup(swigCPtr, this, strVmwareDetectFileDir, mask);
  }

  public void Shutdown() {
    // Shutdown only calls into native code and leaves the wrapper's address set, so IsShartup and
    // the other methods still reach the same engine afterwards.
    meetingsdkJNI.IVideoEngine_Shutdown(swigCPtr, this);
  }

  public boolean IsShartup() {
    return meetingsdkJNI.IVideoEngine_IsShartup(swigCPtr, this);
  }

  public IVideoDeviceMgr DeviceMgr() {
    long cPtr = meetingsdkJNI.IVideoEngine_DeviceMgr(swigCPtr, this);
    // A zero address becomes null. Otherwise a new non-owning wrapper is built on each call, so
    // deleting it never frees the manager and two calls give distinct Java objects.
    return (cPtr == 0) ? null : new IVideoDeviceMgr(cPtr, false);
  }

  public SWIGTYPE_p_ISmartDeviceMgr SmartDeviceMgr() {
    long cPtr = meetingsdkJNI.IVideoEngine_SmartDeviceMgr(swigCPtr, this);
    // This follows the same non-owning pattern as DeviceMgr, using the opaque pointer wrapper
    // type.
    return (cPtr == 0) ? null : new SWIGTYPE_p_ISmartDeviceMgr(cPtr, false);
  }

  public int StartPreview(String strDeviceID, IMemeoryRender icall, SWIGTYPE_p_std__functionT_void_funsigned_int_std__string_const_RF_t callback, VideoEngineConf config, int flags) {
    // The renderer and the config each go as address plus object, but the callback goes only as a
    // raw address. flags is forwarded as is, and the native int status is returned.
    return meetingsdkJNI.IVideoEngine_StartPreview(swigCPtr, this, strDeviceID, IMemeoryRender.getCPtr(icall), icall, SWIGTYPE_p_std__functionT_void_funsigned_int_std__string_const_RF_t.getCPtr(callback), VideoEngineConf.getCPtr(config), config, flags);
  }

  public boolean StopPreview(String strDeviceID) {
    return meetingsdkJNI.IVideoEngine_StopPreview(swigCPtr, this, strDeviceID);
  }

  public boolean ChangePreview(String strOldDeviceID, String strNewDeviceID) {
    return meetingsdkJNI.IVideoEngine_ChangePreview(swigCPtr, this, strOldDeviceID, strNewDeviceID);
  }

  public boolean SetPreviewResolution(long width, long height) {
    return meetingsdkJNI.IVideoEngine_SetPreviewResolution(swigCPtr, this, width, height);
  }

  public boolean TransformPreview(String strDeviceID, int clockwiseRotation, int flipMode, int renderMode) {
    return meetingsdkJNI.IVideoEngine_TransformPreview(swigCPtr, this, strDeviceID, clockwiseRotation, flipMode, renderMode);
  }

  public boolean MirrorPreviewRender(String strDeviceID, boolean local, boolean originalImage) {
    return meetingsdkJNI.IVideoEngine_MirrorPreviewRender(swigCPtr, this, strDeviceID, local, originalImage);
  }

  public boolean ChangeShareDevice(String strOldDeviceID, String strDeviceID) {
    return meetingsdkJNI.IVideoEngine_ChangeShareDevice(swigCPtr, this, strOldDeviceID, strDeviceID);
  }

  public boolean ResetDevice(String strDeviceID, long width, long height) {
    return meetingsdkJNI.IVideoEngine_ResetDevice(swigCPtr, this, strDeviceID, width, height);
  }

  public boolean ResetRenderWindow(String strDeviceID, IMemeoryRender icall, int flags) {
    // This overload is keyed by device ID string and maps to the first native entry point, while
    // the user ID overload below maps to the second. Java picks by the first argument's type, so
    // passing a long selects the view version.
    return meetingsdkJNI.IVideoEngine_ResetRenderWindow__SWIG_0(swigCPtr, this, strDeviceID, IMemeoryRender.getCPtr(icall), icall, flags);
  }

  public boolean CaptureDevice(String strDeviceID) {
    return meetingsdkJNI.IVideoEngine_CaptureDevice(swigCPtr, this, strDeviceID);
  }

  public boolean CameraOrientationChangeNotify(String strDeviceID, int orientation) {
    return meetingsdkJNI.IVideoEngine_CameraOrientationChangeNotify(swigCPtr, this, strDeviceID, orientation);
  }

  /**
   * The config wrapper is the same type used by StartPreview and SetShareCodec, and it is passed
   * as address plus object.
   */
  public boolean StartShare(String strShareID, VideoEngineConf config) {
    return meetingsdkJNI.IVideoEngine_StartShare(swigCPtr, this, strShareID, VideoEngineConf.getCPtr(config), config);
  }

  public boolean StopShare(String strShareID) {
    return meetingsdkJNI.IVideoEngine_StopShare(swigCPtr, this, strShareID);
  }

  public boolean SetShareCodec(String strShareID, VideoEngineConf config) {
    return meetingsdkJNI.IVideoEngine_SetShareCodec(swigCPtr, this, strShareID, VideoEngineConf.getCPtr(config), config);
  }

  public boolean PauseVideo(String strShareID) {
    return meetingsdkJNI.IVideoEngine_PauseVideo(swigCPtr, this, strShareID);
  }

  public boolean ResumeVideo(String strShareID) {
    return meetingsdkJNI.IVideoEngine_ResumeVideo(swigCPtr, this, strShareID);
  }

  public int SetResSearchPath(String strPath) {
    return meetingsdkJNI.IVideoEngine_SetResSearchPath(swigCPtr, this, strPath);
  }

  public int SetConfigPath(String strPath) {
    return meetingsdkJNI.IVideoEngine_SetConfigPath(swigCPtr, this, strPath);
  }

  public int EnableVirtualBg(String strParams) {
    return meetingsdkJNI.IVideoEngine_EnableVirtualBg(swigCPtr, this, strParams);
  }

  public int EnableGreenBackground(int inputRed, int inputGreen, int inputBlue, String bgImgPath) {
    // The three colour components and the image path are forwarded unchanged, with no range checks
    // here.
    return meetingsdkJNI.IVideoEngine_EnableGreenBackground(swigCPtr, this, inputRed, inputGreen, inputBlue, bgImgPath);
  }

  public String GetAiResource() {
    return meetingsdkJNI.IVideoEngine_GetAiResource(swigCPtr, this);
  }

  public int EnableGesture(String strParams) {
    return meetingsdkJNI.IVideoEngine_EnableGesture(swigCPtr, this, strParams);
  }

  public int EnableFaceMask(String strParams) {
    return meetingsdkJNI.IVideoEngine_EnableFaceMask(swigCPtr, this, strParams);
  }

  public int EnableVideoDecorate(String strParams) {
    return meetingsdkJNI.IVideoEngine_EnableVideoDecorate(swigCPtr, this, strParams);
  }

  public int EnableBeauty(String strParams, double smooth, double trueness, double ruddy, double sharpen, double contrast) {
    // The five effect strengths travel as doubles next to the parameter string, and no clamping
    // happens on this side.
    return meetingsdkJNI.IVideoEngine_EnableBeauty(swigCPtr, this, strParams, smooth, trueness, ruddy, sharpen, contrast);
  }

  public int EnableOneKeyBeauty(String strParams) {
    return meetingsdkJNI.IVideoEngine_EnableOneKeyBeauty(swigCPtr, this, strParams);
  }

  public int EnableBlur(String strParams) {
    return meetingsdkJNI.IVideoEngine_EnableBlur(swigCPtr, this, strParams);
  }

  public int EnablePropSticker(String strParams) {
    return meetingsdkJNI.IVideoEngine_EnablePropSticker(swigCPtr, this, strParams);
  }

  public int SetCustomVirtualBg(String bgId, String strBgPath, String strBgCaptionImgPath, String strBgName, String strParams) {
    // All five strings are forwarded as given. bgId is the same key that DeleteCustomVirtualBg
    // later takes.
    return meetingsdkJNI.IVideoEngine_SetCustomVirtualBg(swigCPtr, this, bgId, strBgPath, strBgCaptionImgPath, strBgName, strParams);
  }

  public int DeleteCustomVirtualBg(String bgId) {
    return meetingsdkJNI.IVideoEngine_DeleteCustomVirtualBg(swigCPtr, this, bgId);
  }

  public void SetRotationForTransform(int clockwiseRotation) {
    meetingsdkJNI.IVideoEngine_SetRotationForTransform(swigCPtr, this, clockwiseRotation);
  }

  public boolean StartView(long userID, VideoEngineConf config, IMemeoryRender icall, int flags, SWIGTYPE_p_std__functionT_void_funsigned_int_std__string_const_RF_t callback, boolean resume) {
    // This uses the same argument packing as StartPreview, but it is keyed by user ID and adds the
    // resume flag.
    return meetingsdkJNI.IVideoEngine_StartView(swigCPtr, this, userID, VideoEngineConf.getCPtr(config), config, IMemeoryRender.getCPtr(icall), icall, flags, SWIGTYPE_p_std__functionT_void_funsigned_int_std__string_const_RF_t.getCPtr(callback), resume);
  }

  public boolean StopView(long userID) {
    return meetingsdkJNI.IVideoEngine_StopView(swigCPtr, this, userID);
  }

  public boolean SetViewCodec(long userID, VideoEngineConf config) {
    return meetingsdkJNI.IVideoEngine_SetViewCodec(swigCPtr, this, userID, VideoEngineConf.getCPtr(config), config);
  }

  public boolean PlayVideo(long userID, SWIGTYPE_p_unsigned_char szVideo, long len) {
    // len must describe the bytes behind szVideo, since only the buffer's raw address and len
    // cross JNI.
    return meetingsdkJNI.IVideoEngine_PlayVideo(swigCPtr, this, userID, SWIGTYPE_p_unsigned_char.getCPtr(szVideo), len);
  }

  public boolean ResetRenderWindow(long userID, IMemeoryRender icall, int flags) {
    return meetingsdkJNI.IVideoEngine_ResetRenderWindow__SWIG_1(swigCPtr, this, userID, IMemeoryRender.getCPtr(icall), icall, flags);
  }

  public boolean InsertKeyFrameProc(long userID, long start, long duration) {
    return meetingsdkJNI.IVideoEngine_InsertKeyFrameProc(swigCPtr, this, userID, start, duration);
  }

  public void Destroy() {
    // Destroy, like Shutdown, is only a native call and leaves swigCPtr and swigCMemOwn unchanged.
    meetingsdkJNI.IVideoEngine_Destroy(swigCPtr, this);
  }

  public int GetVideoCatonTime(long userID, SWIGTYPE_p_int nCatonTime) {
    // The int pointer wrapper crosses JNI as its raw address, and the returned int comes straight
    // from native code.
    return meetingsdkJNI.IVideoEngine_GetVideoCatonTime(swigCPtr, this, userID, SWIGTYPE_p_int.getCPtr(nCatonTime));
  }

  public int GetCodecFrameNum(long userID, SWIGTYPE_p_int nNum) {
    // This uses the same packing as GetVideoCatonTime; GetRenderFrameNum below does too.
    return meetingsdkJNI.IVideoEngine_GetCodecFrameNum(swigCPtr, this, userID, SWIGTYPE_p_int.getCPtr(nNum));
  }

  public int GetRenderFrameNum(long userID, SWIGTYPE_p_int nNum) {
    return meetingsdkJNI.IVideoEngine_GetRenderFrameNum(swigCPtr, this, userID, SWIGTYPE_p_int.getCPtr(nNum));
  }

  public void SetVideoQualityLevelSupport(int videoQualityLevel) {
    meetingsdkJNI.IVideoEngine_SetVideoQualityLevelSupport(swigCPtr, this, videoQualityLevel);
  }

  public void EnablePreviewResolution(boolean bEnable) {
    meetingsdkJNI.IVideoEngine_EnablePreviewResolution(swigCPtr, this, bEnable);
  }

  public IVideoEngine() {
    this(meetingsdkJNI.new_IVideoEngine(), true);
    // The director link runs only after this(...) has stored the new native address, so the native
    // engine is tied to this Java object.
    meetingsdkJNI.IVideoEngine_director_connect(this, swigCPtr, true, true);
  }

}
