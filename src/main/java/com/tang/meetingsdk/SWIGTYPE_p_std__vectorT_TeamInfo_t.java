/*
 * Typed wrapper for a native address with no ownership or release; the no-argument form holds 0,
 * and getCPtr gives 0 for null.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_std__vectorT_TeamInfo_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_TeamInfo_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_TeamInfo_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_TeamInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
