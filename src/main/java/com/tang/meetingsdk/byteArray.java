/*
 * Java handle to a native buffer of nelements unsigned chars, read and written one element at a
 * time through meetingsdkJNI. Elements travel as short, which holds the whole unsigned byte range.
 */
package com.tang.meetingsdk;

public class byteArray {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected byteArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(byteArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_byteArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public byteArray(int nelements) {
    this(meetingsdkJNI.new_byteArray(nelements), true);
  }

  public short getitem(int index) {
    return meetingsdkJNI.byteArray_getitem(swigCPtr, this, index);
  }

  public void setitem(int index, short value) {
    meetingsdkJNI.byteArray_setitem(swigCPtr, this, index, value);
  }

  /**
   * Returns null for a zero pointer; otherwise the pointer wrapper is built with ownership false,
   * leaving the buffer owned by this array.
   */
  public SWIGTYPE_p_unsigned_char cast() {
    long cPtr = meetingsdkJNI.byteArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  /**
   * Wraps an existing buffer without taking ownership, so delete() on the result does not free it.
   * A zero pointer yields null.
   */
  public static byteArray frompointer(SWIGTYPE_p_unsigned_char t) {
    long cPtr = meetingsdkJNI.byteArray_frompointer(SWIGTYPE_p_unsigned_char.getCPtr(t));
    return (cPtr == 0) ? null : new byteArray(cPtr, false);
  }

}
