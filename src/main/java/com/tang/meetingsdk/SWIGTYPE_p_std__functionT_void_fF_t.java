/*
 * Wraps a raw native address in a handle that owns nothing and frees nothing; getCPtr turns a null
 * handle into 0.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_std__functionT_void_fF_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__functionT_void_fF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__functionT_void_fF_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_fF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
