/*
 * Wraps a native helper whose static methods convert a native graphic-data object into one of its
 * more specific wrapper types. Each conversion takes the native pointer out of the given wrapper
 * and passes it to a meetingsdkJNI entry point. A non-zero result is wrapped in a new Java object
 * that does not own the native memory, and a zero result becomes null. Instances themselves hold
 * only the pointer and ownership flag that delete() and finalize() use to free the native helper
 * once.
 */
package com.tang.meetingsdk;

public class IGraphicDataHelper {
  /**
   * Native address of the wrapped helper; it is zero once delete() has run or when the wrapper was
   * built around a zero pointer.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; delete() clears it before freeing, so the
   * native delete runs at most once.
   */
  protected transient boolean swigCMemOwn;

  protected IGraphicDataHelper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so the native side receives a null pointer instead of a
   * NullPointerException being raised here.
   */
  protected static long getCPtr(IGraphicDataHelper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Garbage collection of an owning wrapper frees the native helper through the same path as an
    // explicit delete().
    delete();
  }

  /**
   * Synchronized and idempotent: a second call finds swigCPtr already zero and does nothing, and a
   * non-owning wrapper only forgets its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IGraphicDataHelper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static IUserData convert2IUserData(IGraphicData obj) {
    // Passing obj alongside its pointer keeps the Java wrapper reachable for the whole native
    // call; a null obj yields pointer 0.
    long cPtr = meetingsdkJNI.IGraphicDataHelper_convert2IUserData(IGraphicData.getCPtr(obj), obj);
    // The result is marked non-owning (false), so deleting or collecting the returned IUserData
    // never frees native memory.
    return (cPtr == 0) ? null : new IUserData(cPtr, false);
  }

  public static IGraphicToolTypeData convert2IGraphicToolTypeData(IGraphicData obj) {
    long cPtr = meetingsdkJNI.IGraphicDataHelper_convert2IGraphicToolTypeData(IGraphicData.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IGraphicToolTypeData(cPtr, false);
  }

  public static IPenColorData convert2IPenColorData(IGraphicData obj) {
    long cPtr = meetingsdkJNI.IGraphicDataHelper_convert2IPenColorData(IGraphicData.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IPenColorData(cPtr, false);
  }

  public static IPenWidthData convert2IPenWidthData(IGraphicData obj) {
    long cPtr = meetingsdkJNI.IGraphicDataHelper_convert2IPenWidthData(IGraphicData.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IPenWidthData(cPtr, false);
  }

  public static IAddPageData convert2IAddPageData(IGraphicData obj) {
    long cPtr = meetingsdkJNI.IGraphicDataHelper_convert2IAddPageData(IGraphicData.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IAddPageData(cPtr, false);
  }

  public static ISavePageData convert2ISavePageData(IGraphicData obj) {
    long cPtr = meetingsdkJNI.IGraphicDataHelper_convert2ISavePageData(IGraphicData.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new ISavePageData(cPtr, false);
  }

  public static ILaserPointerData convert2ILaserPointerData(IGraphicData obj) {
    long cPtr = meetingsdkJNI.IGraphicDataHelper_convert2ILaserPointerData(IGraphicData.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new ILaserPointerData(cPtr, false);
  }

  /**
   * Only this converter and the next take an IAddGraphicData rather than an IGraphicData, so a
   * plain IGraphicData is narrowed first, for example with convert2IAddGraphicData.
   */
  public static IAddShapeGraphicData convert2IAddShapeGraphicData(IAddGraphicData obj) {
    long cPtr = meetingsdkJNI.IGraphicDataHelper_convert2IAddShapeGraphicData(IAddGraphicData.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IAddShapeGraphicData(cPtr, false);
  }

  public static IAddGraphicGraphicData convert2IAddGraphicGraphicData(IAddGraphicData obj) {
    long cPtr = meetingsdkJNI.IGraphicDataHelper_convert2IAddGraphicGraphicData(IAddGraphicData.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IAddGraphicGraphicData(cPtr, false);
  }

  public static IAddGraphicData convert2IAddGraphicData(IGraphicData obj) {
    long cPtr = meetingsdkJNI.IGraphicDataHelper_convert2IAddGraphicData(IGraphicData.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IAddGraphicData(cPtr, false);
  }

  public static IAddGraphicsData convert2IAddGraphicsData(IGraphicData obj) {
    long cPtr = meetingsdkJNI.IGraphicDataHelper_convert2IAddGraphicsData(IGraphicData.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IAddGraphicsData(cPtr, false);
  }

  public static IRemoveGraphicData convert2IRemoveGraphicData(IGraphicData obj) {
    long cPtr = meetingsdkJNI.IGraphicDataHelper_convert2IRemoveGraphicData(IGraphicData.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IRemoveGraphicData(cPtr, false);
  }

  public static IRemoveGraphicsData convert2IRemoveGraphicsData(IGraphicData obj) {
    long cPtr = meetingsdkJNI.IGraphicDataHelper_convert2IRemoveGraphicsData(IGraphicData.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IRemoveGraphicsData(cPtr, false);
  }

  public static IClearData convert2IClearData(IGraphicData obj) {
    long cPtr = meetingsdkJNI.IGraphicDataHelper_convert2IClearData(IGraphicData.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IClearData(cPtr, false);
  }

  public static IEnableWatermark convert2IEnableWatermark(IGraphicData obj) {
    long cPtr = meetingsdkJNI.IGraphicDataHelper_convert2IEnableWatermark(IGraphicData.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IEnableWatermark(cPtr, false);
  }

  public static IWatermarkParam convert2IWatermarkParam(IGraphicData obj) {
    long cPtr = meetingsdkJNI.IGraphicDataHelper_convert2IWatermarkParam(IGraphicData.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IWatermarkParam(cPtr, false);
  }

  public static IWatermarkContent convert2IWatermarkContent(IGraphicData obj) {
    long cPtr = meetingsdkJNI.IGraphicDataHelper_convert2IWatermarkContent(IGraphicData.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IWatermarkContent(cPtr, false);
  }

  public static IMouseCursorsInfo convert2IMouseCursorsInfo(IGraphicData obj) {
    long cPtr = meetingsdkJNI.IGraphicDataHelper_convert2IMouseCursorsInfo(IGraphicData.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IMouseCursorsInfo(cPtr, false);
  }

  public static IUndoInfo convert2IUndoInfo(IGraphicData obj) {
    long cPtr = meetingsdkJNI.IGraphicDataHelper_convert2IUndoInfo(IGraphicData.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IUndoInfo(cPtr, false);
  }

  public IGraphicDataHelper() {
    // Creates a fresh native helper and owns it (true), so delete() or finalization frees it; the
    // static converters need no instance.
    this(meetingsdkJNI.new_IGraphicDataHelper(), true);
  }

}
