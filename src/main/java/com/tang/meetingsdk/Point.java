/*
 * Wraps a native point with integer x and y coordinates. Reads and writes go through meetingsdkJNI
 * on each call, and delete frees the native point only while this wrapper owns it.
 */
package com.tang.meetingsdk;

public class Point {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * swigCMemOwn decides whether delete hands the pointer to delete_Point. The public constructors
   * always pass true.
   */
  protected Point(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Point obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_Point(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Point() {
    this(meetingsdkJNI.new_Point__SWIG_0(), true);
  }

  /**
   * Builds a new native point that starts at the given x and y.
   */
  public Point(int x, int y) {
    this(meetingsdkJNI.new_Point__SWIG_1(x, y), true);
  }

  public void setM_x(int value) {
    meetingsdkJNI.Point_m_x_set(swigCPtr, this, value);
  }

  public int getM_x() {
    return meetingsdkJNI.Point_m_x_get(swigCPtr, this);
  }

  public void setM_y(int value) {
    meetingsdkJNI.Point_m_y_set(swigCPtr, this, value);
  }

  public int getM_y() {
    return meetingsdkJNI.Point_m_y_get(swigCPtr, this);
  }

}
