/*
 * Java handle to a native array of unsigned ints sized by nelements, accessed element by element
 * through meetingsdkJNI. Values travel as long so that the full unsigned range fits.
 */
package com.tang.meetingsdk;

public class intArray {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected intArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(intArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_intArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public intArray(int nelements) {
    this(meetingsdkJNI.new_intArray(nelements), true);
  }

  public long getitem(int index) {
    return meetingsdkJNI.intArray_getitem(swigCPtr, this, index);
  }

  public void setitem(int index, long value) {
    meetingsdkJNI.intArray_setitem(swigCPtr, this, index, value);
  }

  /**
   * Returns null for a zero pointer; otherwise the wrapper is created with ownership false, so the
   * memory stays owned by this array.
   */
  public SWIGTYPE_p_unsigned_int cast() {
    long cPtr = meetingsdkJNI.intArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_int(cPtr, false);
  }

  /**
   * Adopts an existing unsigned-int pointer without ownership, so delete() on the result only
   * clears its pointer. A zero pointer yields null.
   */
  public static intArray frompointer(SWIGTYPE_p_unsigned_int t) {
    long cPtr = meetingsdkJNI.intArray_frompointer(SWIGTYPE_p_unsigned_int.getCPtr(t));
    return (cPtr == 0) ? null : new intArray(cPtr, false);
  }

}
