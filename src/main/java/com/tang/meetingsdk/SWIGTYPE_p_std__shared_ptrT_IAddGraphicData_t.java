/*
 * Wraps a native address as a long for passing through typed calls; the wrapper has no release
 * path, and getCPtr returns 0 when given null.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_std__shared_ptrT_IAddGraphicData_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__shared_ptrT_IAddGraphicData_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__shared_ptrT_IAddGraphicData_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_IAddGraphicData_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
