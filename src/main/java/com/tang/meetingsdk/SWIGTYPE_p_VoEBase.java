/*
 * Non-owning holder for a native pointer. A null reference unwraps to 0 in getCPtr.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_VoEBase {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_VoEBase(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_VoEBase() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_VoEBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
