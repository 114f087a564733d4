/*
 * Wraps a native four-corner shape held at swigCPtr and exposes each corner as a Point, read or
 * written through meetingsdkJNI. The public constructor creates and owns a new native object. The
 * protected constructor wraps an existing pointer and owns it only when told to. delete() or
 * finalization frees owned memory at most once.
 */
package com.tang.meetingsdk;

public class Diamond {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Diamond(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Diamond obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before the native free and zeroes the pointer afterwards, so a
   * repeated call, including the one from finalize(), does nothing further. The method is
   * synchronized, so two threads cannot both reach the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_Diamond(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_leftTop(Point value) {
    meetingsdkJNI.Diamond_m_leftTop_set(swigCPtr, this, Point.getCPtr(value), value);
  }

  /**
   * The returned Point is built with ownership false, so discarding or deleting it never frees the
   * native corner.
   */
  public Point getM_leftTop() {
    long cPtr = meetingsdkJNI.Diamond_m_leftTop_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public void setM_rightTop(Point value) {
    meetingsdkJNI.Diamond_m_rightTop_set(swigCPtr, this, Point.getCPtr(value), value);
  }

  public Point getM_rightTop() {
    long cPtr = meetingsdkJNI.Diamond_m_rightTop_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public void setM_leftBottom(Point value) {
    meetingsdkJNI.Diamond_m_leftBottom_set(swigCPtr, this, Point.getCPtr(value), value);
  }

  public Point getM_leftBottom() {
    long cPtr = meetingsdkJNI.Diamond_m_leftBottom_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public void setM_rightBottom(Point value) {
    meetingsdkJNI.Diamond_m_rightBottom_set(swigCPtr, this, Point.getCPtr(value), value);
  }

  public Point getM_rightBottom() {
    long cPtr = meetingsdkJNI.Diamond_m_rightBottom_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public Diamond() {
    this(meetingsdkJNI.new_Diamond(), true);
  }

}
