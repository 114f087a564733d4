/*
 * Non-owning native pointer wrapper. The futureUse argument is accepted and ignored, and null
 * unwraps to 0.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_TeamsType {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_TeamsType(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_TeamsType() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_TeamsType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
