/*
 * Holds a native rectangle by raw pointer and forwards every field access and operation through
 * JNI. swigCMemOwn decides whether delete(), called directly or from finalize(), frees the native
 * object. The pointer drops to 0 once the native object is released.
 */
package com.tang.meetingsdk;

public class Rect {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected Rect(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Unwraps for JNI calls, mapping a null Rect to pointer 0.
   */
  protected static long getCPtr(Rect obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and idempotent: ownership is cleared before the native free, and the pointer is
   * zeroed, so a second call or a later finalize() does nothing. A non-owning wrapper only forgets
   * its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_Rect(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setM_nLeft(int value) {
    // Passing this along with the pointer keeps the wrapper reachable during the native call, so
    // finalization cannot free the memory mid-call.
    meetingsdkJNI.Rect_m_nLeft_set(swigCPtr, this, value);
  }
  
  public int getM_nLeft() {
    return meetingsdkJNI.Rect_m_nLeft_get(swigCPtr, this);
  }
  
  public void setM_nTop(int value) {
    meetingsdkJNI.Rect_m_nTop_set(swigCPtr, this, value);
  }
  
  public int getM_nTop() {
    return meetingsdkJNI.Rect_m_nTop_get(swigCPtr, this);
  }
  
  public void setM_uWidth(int value) {
    meetingsdkJNI.Rect_m_uWidth_set(swigCPtr, this, value);
  }
  
  public int getM_uWidth() {
    return meetingsdkJNI.Rect_m_uWidth_get(swigCPtr, this);
  }
  
  public void setM_uHeight(int value) {
    meetingsdkJNI.Rect_m_uHeight_set(swigCPtr, this, value);
  }
  
  public int getM_uHeight() {
    return meetingsdkJNI.Rect_m_uHeight_get(swigCPtr, this);
  }
  
  public boolean PointInRect(Point pt) {
    return meetingsdkJNI.Rect_PointInRect(swigCPtr, this, Point.getCPtr(pt), pt);
  }
  
  public void FromRectPoint(RectPoint rectPoint) {
    meetingsdkJNI.Rect_FromRectPoint(swigCPtr, this, RectPoint.getCPtr(rectPoint), rectPoint);
  }
  
  /**
   * The returned RectPoint is marked as owner, so its native copy is freed when that wrapper is
   * deleted or finalized.
   */
  public RectPoint ToRect() {
    return new RectPoint(meetingsdkJNI.Rect_ToRect(swigCPtr, this), true);
  }
  
  public void Clear() {
    meetingsdkJNI.Rect_Clear(swigCPtr, this);
  }
  
  public Rect() {
    this(meetingsdkJNI.new_Rect(), true);
  }
}
