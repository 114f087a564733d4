/*
 * Holds a native address as a long inside a typed handle used only to pass it back to native
 * calls; nothing here releases it, and getCPtr treats null as 0.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_std__functionT_void_funsigned_int_std__string_const_RF_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__functionT_void_funsigned_int_std__string_const_RF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__functionT_void_funsigned_int_std__string_const_RF_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_funsigned_int_std__string_const_RF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
