/*
 * Wraps a native watermark-parameter object and reads its font name, size, color, angle, and
 * column and line spacing through meetingsdkJNI on each call, without caching anything in Java.
 * Construction, the ownership flag and cleanup work the same way as in the other IGraphicData
 * wrappers: delete releases the native object only while this wrapper owns it, clears the pointer,
 * then runs the parent's delete.
 */
package com.tang.meetingsdk;

public class IWatermarkParam extends IGraphicData {
  private transient long swigCPtr;

  protected IWatermarkParam(long cPtr, boolean cMemoryOwn) {
    // IGraphicData receives the upcast pointer, while swigCPtr keeps the pointer typed for this
    // class.
    super(meetingsdkJNI.IWatermarkParam_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IWatermarkParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is cleared before the native delete, so a second delete or a later finalize
      // cannot free the object again.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IWatermarkParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // The Java flag is set before the native side is told about the change, so both sides agree on
    // who owns the object.
    swigCMemOwn = false;
    meetingsdkJNI.IWatermarkParam_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IWatermarkParam_change_ownership(this, swigCPtr, true);
  }

  public String FontName() {
    return meetingsdkJNI.IWatermarkParam_FontName(swigCPtr, this);
  }

  public long FontSize() {
    return meetingsdkJNI.IWatermarkParam_FontSize(swigCPtr, this);
  }

  public long Color() {
    return meetingsdkJNI.IWatermarkParam_Color(swigCPtr, this);
  }

  public float Angle() {
    return meetingsdkJNI.IWatermarkParam_Angle(swigCPtr, this);
  }

  public long ColumnSpace() {
    return meetingsdkJNI.IWatermarkParam_ColumnSpace(swigCPtr, this);
  }

  public long LineSpace() {
    return meetingsdkJNI.IWatermarkParam_LineSpace(swigCPtr, this);
  }

  public IWatermarkParam() {
    this(meetingsdkJNI.new_IWatermarkParam(), true);
    meetingsdkJNI.IWatermarkParam_director_connect(this, swigCPtr, true, true);
  }

}
