/*
 * Opaque, non-owning native pointer wrapper. The default constructor stores 0, and null unwraps to
 * 0.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_int {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_int(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_int() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_int obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
