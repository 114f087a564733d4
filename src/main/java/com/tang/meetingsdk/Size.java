/*
 * Reaches a native width and height pair through a stored address, which it either owns or only
 * borrows; each getter and setter passes that address to a native accessor, and delete frees the
 * pair only when it is owned.
 */
package com.tang.meetingsdk;

public class Size {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Size(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Size obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free, so a second call, such as finalize after an
   * explicit delete, frees nothing; afterward the address is 0 either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_Size(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Size() {
    this(meetingsdkJNI.new_Size__SWIG_0(), true);
  }

  public Size(int _w, int _h) {
    this(meetingsdkJNI.new_Size__SWIG_1(_w, _h), true);
  }

  public void setM_width(int value) {
    meetingsdkJNI.Size_m_width_set(swigCPtr, this, value);
  }

  public int getM_width() {
    return meetingsdkJNI.Size_m_width_get(swigCPtr, this);
  }

  public void setM_height(int value) {
    meetingsdkJNI.Size_m_height_set(swigCPtr, this, value);
  }

  public int getM_height() {
    return meetingsdkJNI.Size_m_height_get(swigCPtr, this);
  }

}
