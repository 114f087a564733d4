/*
 * Pointer to a native boolean slot, returned by ReferenceHelper.CreateBOOL. It holds the address
 * only.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_bool {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_bool(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_bool() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_bool obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
