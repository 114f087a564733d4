/*
 * Carries a native address inside a typed object; the handle has no delete or finalize, and
 * getCPtr maps a null handle to address 0.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_std__vectorT_unsigned_char_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_unsigned_char_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_unsigned_char_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_unsigned_char_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
