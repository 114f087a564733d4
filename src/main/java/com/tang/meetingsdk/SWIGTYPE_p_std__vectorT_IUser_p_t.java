/*
 * Holds a native address in a typed object so it can be passed back to native code; no memory is
 * freed here, and null maps to 0.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_std__vectorT_IUser_p_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_IUser_p_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_IUser_p_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_IUser_p_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
