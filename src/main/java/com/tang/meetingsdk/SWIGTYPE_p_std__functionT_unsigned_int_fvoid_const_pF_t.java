/*
 * Opaque holder for a native pointer of the type named by the class. It does not own its target,
 * never frees it, and ignores the futureUse flag. Null unwraps to 0 in getCPtr.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_std__functionT_unsigned_int_fvoid_const_pF_t {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_std__functionT_unsigned_int_fvoid_const_pF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_std__functionT_unsigned_int_fvoid_const_pF_t() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_std__functionT_unsigned_int_fvoid_const_pF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
