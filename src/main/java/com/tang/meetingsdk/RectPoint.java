/*
 * Java handle to a native rectangle stored as edges (left, top, right, bottom). Getters, setters
 * and queries go straight to native code through swigCPtr. Ownership follows the same scheme as
 * Rect: owned objects are freed once by delete() or finalize(), after which the pointer is 0.
 */
package com.tang.meetingsdk;

public class RectPoint {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected RectPoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Supplies the raw pointer to JNI calls. A null argument becomes 0.
   */
  protected static long getCPtr(RectPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * The owner flag is cleared before delete_RectPoint runs, and the pointer is zeroed afterwards.
   * Repeat calls from user code and the finalizer therefore release the native object at most
   * once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_RectPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setLeft(int value) {
    meetingsdkJNI.RectPoint_left_set(swigCPtr, this, value);
  }
  
  public int getLeft() {
    return meetingsdkJNI.RectPoint_left_get(swigCPtr, this);
  }
  
  public void setTop(int value) {
    meetingsdkJNI.RectPoint_top_set(swigCPtr, this, value);
  }
  
  public int getTop() {
    return meetingsdkJNI.RectPoint_top_get(swigCPtr, this);
  }
  
  public void setRight(int value) {
    meetingsdkJNI.RectPoint_right_set(swigCPtr, this, value);
  }
  
  public int getRight() {
    return meetingsdkJNI.RectPoint_right_get(swigCPtr, this);
  }
  
  public void setBottom(int value) {
    meetingsdkJNI.RectPoint_bottom_set(swigCPtr, this, value);
  }
  
  public int getBottom() {
    return meetingsdkJNI.RectPoint_bottom_get(swigCPtr, this);
  }
  
  public RectPoint() {
    this(meetingsdkJNI.new_RectPoint__SWIG_0(), true);
  }
  
  /**
   * Builds a native rectangle from its four edges. The wrapper owns it.
   */
  public RectPoint(int left, int top, int right, int bottom) {
    this(meetingsdkJNI.new_RectPoint__SWIG_1(left, top, right, bottom), true);
  }
  
  public boolean IsEmpty() {
    return meetingsdkJNI.RectPoint_IsEmpty(swigCPtr, this);
  }
  
  public boolean IsPointInRect(int x, int y) {
    return meetingsdkJNI.RectPoint_IsPointInRect(swigCPtr, this, x, y);
  }
  
  /**
   * Passes srcRect's pointer plus the object itself so srcRect stays reachable during the call.
   * The result is a new owning wrapper around native memory returned by the call.
   */
  public RectPoint GetFormatedRect(RectPoint srcRect) {
    return new RectPoint(meetingsdkJNI.RectPoint_GetFormatedRect(swigCPtr, this, RectPoint.getCPtr(srcRect), srcRect), true);
  }
  
  /**
   * Computed natively from the stored edges; nothing is cached on the Java side.
   */
  public int width() {
    return meetingsdkJNI.RectPoint_width(swigCPtr, this);
  }
  
  public int height() {
    return meetingsdkJNI.RectPoint_height(swigCPtr, this);
  }
}
