/*
 * Wraps a native camera device behind a handle and forwards preview, mirroring, rotation and
 * video-effect calls to matching meetingsdkJNI methods, passing the handle and this object each
 * time. The constructor keeps the camera's own handle while the base class receives an upcast one,
 * so each layer holds a pointer of its own type. The inherited swigCMemOwn flag decides whether
 * delete frees the native object. After delete the handle is zero, and later calls pass that zero
 * to native code.
 */
package com.tang.meetingsdk;

public class IQSCamera extends IQSDevice {
  private transient long swigCPtr;

  protected IQSCamera(long cPtr, boolean cMemoryOwn) {
    super(meetingsdkJNI.IQSCamera_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSCamera obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer cannot both free the native object.
   * Clearing the flag before the native delete, and zeroing the handle after it, make a second
   * call find a zero handle and reach only the base class delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSCamera(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    // Dropping ownership first means delete only clears the handle and leaves the native object
    // alive.
    swigCMemOwn = false;
    delete();
  }

  /**
   * Updates both the Java flag and the native side, so neither delete nor finalize frees the
   * object afterwards; swigTakeOwnership reverses both.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IQSCamera_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSCamera_change_ownership(this, swigCPtr, true);
  }

  public boolean IsMirrorUpDown() {
    return meetingsdkJNI.IQSCamera_IsMirrorUpDown(swigCPtr, this);
  }

  public boolean IsMirrorLeftRight() {
    return meetingsdkJNI.IQSCamera_IsMirrorLeftRight(swigCPtr, this);
  }

  /**
   * The angle is written through the native int pointer wrapped by nDegree; the boolean reports
   * whether it could be read.
   */
  public boolean GetRotation(SWIGTYPE_p_int nDegree) {
    return meetingsdkJNI.IQSCamera_GetRotation(swigCPtr, this, SWIGTYPE_p_int.getCPtr(nDegree));
  }

  /**
   * Passing the render and config objects alongside their handles keeps them reachable for the
   * duration of the native call.
   */
  public int StartPreview(IMemeoryRender memoryRender, VideoEngineConf config, int nScaleFactor) {
    return meetingsdkJNI.IQSCamera_StartPreview(swigCPtr, this, IMemeoryRender.getCPtr(memoryRender), memoryRender, VideoEngineConf.getCPtr(config), config, nScaleFactor);
  }

  public boolean StopPreview() {
    return meetingsdkJNI.IQSCamera_StopPreview(swigCPtr, this);
  }

  public boolean ChangePreview(String pszDeviceId) {
    return meetingsdkJNI.IQSCamera_ChangePreview(swigCPtr, this, pszDeviceId);
  }

  public boolean SetPreviewResolution(long width, long height) {
    return meetingsdkJNI.IQSCamera_SetPreviewResolution(swigCPtr, this, width, height);
  }

  public boolean MirrorPreviewUpDown(boolean bMirror, boolean bInternal) {
    return meetingsdkJNI.IQSCamera_MirrorPreviewUpDown__SWIG_0(swigCPtr, this, bMirror, bInternal);
  }

  /**
   * Uses a separate native entry without bInternal, so that argument's value is chosen on the
   * native side; the one-argument MirrorPreviewLeftRight works the same way.
   */
  public boolean MirrorPreviewUpDown(boolean bMirror) {
    return meetingsdkJNI.IQSCamera_MirrorPreviewUpDown__SWIG_1(swigCPtr, this, bMirror);
  }

  public boolean MirrorPreviewLeftRight(boolean bMirror, boolean bInternal) {
    return meetingsdkJNI.IQSCamera_MirrorPreviewLeftRight__SWIG_0(swigCPtr, this, bMirror, bInternal);
  }

  public boolean MirrorPreviewLeftRight(boolean bMirror) {
    return meetingsdkJNI.IQSCamera_MirrorPreviewLeftRight__SWIG_1(swigCPtr, this, bMirror);
  }

  public boolean Rotation(int nAngle) {
    return meetingsdkJNI.IQSCamera_Rotation(swigCPtr, this, nAngle);
  }

  public int SetResSearchPath(String path) {
    return meetingsdkJNI.IQSCamera_SetResSearchPath(swigCPtr, this, path);
  }

  public int SetConfigPath(String path) {
    return meetingsdkJNI.IQSCamera_SetConfigPath(swigCPtr, this, path);
  }

  public String GetAiResource() {
    return meetingsdkJNI.IQSCamera_GetAiResource(swigCPtr, this);
  }

  public int EnableVirtualBg(String virtualBgParams) {
    return meetingsdkJNI.IQSCamera_EnableVirtualBg(swigCPtr, this, virtualBgParams);
  }

  public int EnableGreenBackground(int hValue, int sValue, int vValue, String greenBgParams) {
    return meetingsdkJNI.IQSCamera_EnableGreenBackground(swigCPtr, this, hValue, sValue, vValue, greenBgParams);
  }

  public int EnableGesture(String params) {
    return meetingsdkJNI.IQSCamera_EnableGesture(swigCPtr, this, params);
  }

  public int EnableFaceMask(String params) {
    return meetingsdkJNI.IQSCamera_EnableFaceMask(swigCPtr, this, params);
  }

  public int EnableVideoDecorate(String params) {
    return meetingsdkJNI.IQSCamera_EnableVideoDecorate(swigCPtr, this, params);
  }

  public int EnableBeauty(String params, double smoothParam, double whiteParam, double sharpenParam, double brightParam, double ruddyParam) {
    return meetingsdkJNI.IQSCamera_EnableBeauty(swigCPtr, this, params, smoothParam, whiteParam, sharpenParam, brightParam, ruddyParam);
  }

  public int EnableOneKeyBeauty(String params) {
    return meetingsdkJNI.IQSCamera_EnableOneKeyBeauty(swigCPtr, this, params);
  }

  public int EnableBlur(String params) {
    return meetingsdkJNI.IQSCamera_EnableBlur(swigCPtr, this, params);
  }

  public int EnablePropSticker(String params) {
    return meetingsdkJNI.IQSCamera_EnablePropSticker(swigCPtr, this, params);
  }

  public int SetCustomVirtualBg(String path, String fileName, String parentDirName, String format, String filePath) {
    return meetingsdkJNI.IQSCamera_SetCustomVirtualBg(swigCPtr, this, path, fileName, parentDirName, format, filePath);
  }

  public int DeleteCustomVirtualBg(String path) {
    return meetingsdkJNI.IQSCamera_DeleteCustomVirtualBg(swigCPtr, this, path);
  }

  public void SetRotationForTransform(int rotation) {
    meetingsdkJNI.IQSCamera_SetRotationForTransform(swigCPtr, this, rotation);
  }

  public IQSCamera() {
    // Creates a native camera that this wrapper owns, then links it to this Java instance so
    // native virtual calls can reach methods overridden in a Java subclass.
    this(meetingsdkJNI.new_IQSCamera(), true);
    meetingsdkJNI.IQSCamera_director_connect(this, swigCPtr, true, true);
  }

}
