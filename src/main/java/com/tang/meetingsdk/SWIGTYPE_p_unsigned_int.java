/*
 * Typed holder for a native address, with no ownership or cleanup; getCPtr maps a null handle to
 * 0.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_unsigned_int {
  private transient long swigCPtr;

  protected SWIGTYPE_p_unsigned_int(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_unsigned_int() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_unsigned_int obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
