/*
 * Opaque handle for a native address, kept as a long; it has no delete or finalize, and getCPtr
 * returns 0 for a null handle.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_std__functionT_void_fbool_unsigned_intF_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__functionT_void_fbool_unsigned_intF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__functionT_void_fbool_unsigned_intF_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_fbool_unsigned_intF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
