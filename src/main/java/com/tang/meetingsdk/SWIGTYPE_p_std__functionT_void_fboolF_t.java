/*
 * Carries a native address as a long so typed calls can pass it along; nothing here frees it, and
 * getCPtr maps null to 0.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_std__functionT_void_fboolF_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__functionT_void_fboolF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__functionT_void_fboolF_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_fboolF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
