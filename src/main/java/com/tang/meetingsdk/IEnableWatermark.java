/*
 * Wraps a native watermark graphic record under IGraphicData; Enable reports its native flag.
 */
package com.tang.meetingsdk;

public class IEnableWatermark extends IGraphicData {
  private transient long swigCPtr;

  protected IEnableWatermark(long cPtr, boolean cMemoryOwn) {
    // Upcasts the pointer for the base, so the base and this subclass each hold a view of one
    // native object and share the single swigCMemOwn flag.
    super(meetingsdkJNI.IEnableWatermark_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IEnableWatermark obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees through this class's native delete, then lets the base zero its own pointer. The base
   * sees ownership already cleared, so it frees nothing again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IEnableWatermark(swigCPtr);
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
    swigCMemOwn = false;
    meetingsdkJNI.IEnableWatermark_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IEnableWatermark_change_ownership(this, swigCPtr, true);
  }

  public boolean Enable() {
    return meetingsdkJNI.IEnableWatermark_Enable(swigCPtr, this);
  }

  /**
   * Creates an owned native record and connects it so native calls reach overrides.
   */
  public IEnableWatermark() {
    this(meetingsdkJNI.new_IEnableWatermark(), true);
    meetingsdkJNI.IEnableWatermark_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
