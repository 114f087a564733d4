/*
 * Stores a native address in a typed Java object so it can be handed back to native calls; the
 * handle never frees the memory, and getCPtr yields 0 for null.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_std__functionT_void_funsigned_char_const_p_unsigned_intF_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__functionT_void_funsigned_char_const_p_unsigned_intF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__functionT_void_funsigned_char_const_p_unsigned_intF_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_funsigned_char_const_p_unsigned_intF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
