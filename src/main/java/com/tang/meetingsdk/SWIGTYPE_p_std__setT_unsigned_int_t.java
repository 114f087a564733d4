/*
 * Keeps a native address in a typed handle so native calls can accept it; the handle owns nothing,
 * and a null handle maps to 0.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_std__setT_unsigned_int_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__setT_unsigned_int_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__setT_unsigned_int_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__setT_unsigned_int_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
