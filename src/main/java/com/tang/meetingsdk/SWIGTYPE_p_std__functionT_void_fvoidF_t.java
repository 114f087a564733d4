/*
 * Typed holder for a native address that is never freed from Java; the no-argument constructor
 * gives address 0, as does getCPtr for null.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_std__functionT_void_fvoidF_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__functionT_void_fvoidF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__functionT_void_fvoidF_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_fvoidF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
