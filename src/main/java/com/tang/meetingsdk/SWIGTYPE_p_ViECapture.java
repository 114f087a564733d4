/*
 * Passes a native pointer through Java untouched. It has no delete, so the native side keeps
 * responsibility for the memory.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_ViECapture {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_ViECapture(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_ViECapture() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_ViECapture obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
