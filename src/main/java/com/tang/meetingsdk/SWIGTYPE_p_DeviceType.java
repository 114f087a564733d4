/*
 * Opaque holder for a native pointer of the named type. It owns nothing, frees nothing, and
 * ignores futureUse.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_DeviceType {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_DeviceType(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_DeviceType() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_DeviceType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
