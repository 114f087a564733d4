/*
 * Stores a native address for typed passing between native calls; it never frees it, and getCPtr
 * turns null into 0.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_std__vectorT_Point_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_Point_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_Point_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_Point_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
