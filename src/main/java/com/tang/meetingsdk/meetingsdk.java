/*
 * Static entry points that forward each call to a native function in meetingsdkJNI, passing every
 * wrapper argument as its raw pointer from getCPtr together with the object itself. Factory
 * methods wrap the returned native address in a new object built with the flag false. When the
 * native side returns 0 they return null, so callers must check for null. The VariantValue helpers
 * act directly on a value's native memory: Init prepares it, Clear releases its contents, and the
 * Set functions treat it as a collection.
 */
package com.tang.meetingsdk;

public class meetingsdk implements meetingsdkConstants {
  /**
   * The buffer pointer and data_size travel to native code separately, so data_size must match the
   * bytes actually held at data.
   */
  public static IImageBuffer CreateImageBuffer(PixelFormat pixFormat, long pixelWidth, long pixelHeight, SWIGTYPE_p_unsigned_char data, long data_size) {
    long cPtr = meetingsdkJNI.CreateImageBuffer(pixFormat.swigValue(), pixelWidth, pixelHeight, SWIGTYPE_p_unsigned_char.getCPtr(data), data_size);
    return (cPtr == 0) ? null : new IImageBuffer(cPtr, false);
  }

  public static IAudioEngine CreateAudioEngine() {
    long cPtr = meetingsdkJNI.CreateAudioEngine();
    return (cPtr == 0) ? null : new IAudioEngine(cPtr, false);
  }

  public static IGrabberScreen CreateGrabber(DesktopDeviceInfo info) {
    long cPtr = meetingsdkJNI.CreateGrabber(DesktopDeviceInfo.getCPtr(info), info);
    return (cPtr == 0) ? null : new IGrabberScreen(cPtr, false);
  }

  public static IVideoEngine CreateVideoEngine(AppPlatformType appType) {
    long cPtr = meetingsdkJNI.CreateVideoEngine(appType.swigValue());
    return (cPtr == 0) ? null : new IVideoEngine(cPtr, false);
  }

  public static IMeetingGroup CreateMeetingGroup(IQSConfig config, IMeetingGroupEvent QSEvent) {
    long cPtr = meetingsdkJNI.CreateMeetingGroup(IQSConfig.getCPtr(config), config, IMeetingGroupEvent.getCPtr(QSEvent), QSEvent);
    return (cPtr == 0) ? null : new IMeetingGroup(cPtr, false);
  }

  public static void VariantValueInit(VariantValue value) {
    meetingsdkJNI.VariantValueInit(VariantValue.getCPtr(value), value);
  }

  public static void VariantValueClear(VariantValue value) {
    meetingsdkJNI.VariantValueClear(VariantValue.getCPtr(value), value);
  }

  /**
   * The destination comes first and the source second; swapping them overwrites the value that was
   * meant to be copied.
   */
  public static void VariantValueCopy(VariantValue dst, VariantValue src) {
    meetingsdkJNI.VariantValueCopy(VariantValue.getCPtr(dst), dst, VariantValue.getCPtr(src), src);
  }

  public static long VariantValueSetSize(VariantValue value) {
    return meetingsdkJNI.VariantValueSetSize(VariantValue.getCPtr(value), value);
  }

  /**
   * The boolean comes straight from the native call and should be checked before out is read.
   */
  public static boolean VariantValueSetAt(VariantValue v, long index, VariantValue out) {
    return meetingsdkJNI.VariantValueSetAt(VariantValue.getCPtr(v), v, index, VariantValue.getCPtr(out), out);
  }

  public static boolean VariantValueSetAdd(VariantValue v, VariantValue ele) {
    return meetingsdkJNI.VariantValueSetAdd(VariantValue.getCPtr(v), v, VariantValue.getCPtr(ele), ele);
  }

  public static boolean VariantValueSetRemove(VariantValue v, VariantValue ele) {
    return meetingsdkJNI.VariantValueSetRemove(VariantValue.getCPtr(v), v, VariantValue.getCPtr(ele), ele);
  }

  public static boolean VariantValueIsEqual(VariantValue value, VariantValue other) {
    return meetingsdkJNI.VariantValueIsEqual(VariantValue.getCPtr(value), value, VariantValue.getCPtr(other), other);
  }

  public static String VariantValueToString(VariantValue value) {
    return meetingsdkJNI.VariantValueToString(VariantValue.getCPtr(value), value);
  }

  /**
   * The callback is an opaque native function handle; only its pointer crosses into native code.
   */
  public static IMicrophoneDeviceMgr CreateMicrophoneDeviceMgr(SWIGTYPE_p_std__functionT_void_fvoidF_t callback) {
    long cPtr = meetingsdkJNI.CreateMicrophoneDeviceMgr(SWIGTYPE_p_std__functionT_void_fvoidF_t.getCPtr(callback));
    return (cPtr == 0) ? null : new IMicrophoneDeviceMgr(cPtr, false);
  }

  public static ISpeakerDeviceMgr CreateSpeakerDeviceMgr(SWIGTYPE_p_std__functionT_void_fvoidF_t callback) {
    long cPtr = meetingsdkJNI.CreateSpeakerDeviceMgr(SWIGTYPE_p_std__functionT_void_fvoidF_t.getCPtr(callback));
    return (cPtr == 0) ? null : new ISpeakerDeviceMgr(cPtr, false);
  }

  /**
   * vieCapturePtr is an opaque native handle that is passed through as a pointer.
   */
  public static IVideoDeviceMgr CreateVideoDeviceMgr(SWIGTYPE_p_ViECapture vieCapturePtr) {
    long cPtr = meetingsdkJNI.CreateVideoDeviceMgr(SWIGTYPE_p_ViECapture.getCPtr(vieCapturePtr));
    return (cPtr == 0) ? null : new IVideoDeviceMgr(cPtr, false);
  }

}
