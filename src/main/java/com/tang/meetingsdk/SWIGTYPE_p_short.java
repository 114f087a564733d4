/*
 * Address of a native 16-bit slot from ReferenceHelper.CreateINT16. Free it with DeleteINT16,
 * since this class frees nothing.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_short {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_short(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_short() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_short obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
