/*
 * Gives static helpers that create a native point vector and append points to it by coordinates.
 * Instances of the class itself hold only an owned pointer that delete releases.
 */
package com.tang.meetingsdk;

public class PointVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PointVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PointVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_PointVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The returned wrapper is built with a false flag and is not tied to any PointVector, so
   * deleting a PointVector leaves the vector alone.
   */
  public static SWIGTYPE_p_std__vectorT_Point_t CreateVector() {
    return new SWIGTYPE_p_std__vectorT_Point_t(meetingsdkJNI.PointVector_CreateVector(), false);
  }

  /**
   * Each call adds one point made from x and y to the vector given.
   */
  public static void Add(SWIGTYPE_p_std__vectorT_Point_t points, int x, int y) {
    meetingsdkJNI.PointVector_Add(SWIGTYPE_p_std__vectorT_Point_t.getCPtr(points), x, y);
  }

  public PointVector() {
    this(meetingsdkJNI.new_PointVector(), true);
  }

}
