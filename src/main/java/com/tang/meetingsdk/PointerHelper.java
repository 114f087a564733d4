/*
 * Converts between Java values and native unsigned-char pointers: a Java byte array becomes a
 * pointer wrapper, and a pointer wrapper becomes a long address.
 */
package com.tang.meetingsdk;

public class PointerHelper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PointerHelper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PointerHelper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_PointerHelper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The long result is the raw pointer value as given by meetingsdkJNI.
   */
  public static long Pointer4UnsignedChar(SWIGTYPE_p_unsigned_char param1) {
    return meetingsdkJNI.PointerHelper_Pointer4UnsignedChar(SWIGTYPE_p_unsigned_char.getCPtr(param1));
  }

  /**
   * When meetingsdkJNI returns 0, this returns null instead of a wrapper. A non-zero result is
   * wrapped with a false flag.
   */
  public static SWIGTYPE_p_unsigned_char UnsignedChar4ByteArray(byte[] bits) {
    long cPtr = meetingsdkJNI.PointerHelper_UnsignedChar4ByteArray(bits);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public PointerHelper() {
    this(meetingsdkJNI.new_PointerHelper(), true);
  }

}
