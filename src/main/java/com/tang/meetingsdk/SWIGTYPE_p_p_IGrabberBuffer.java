/*
 * Holds the address of a native pointer slot so native code can write through it. The wrapper
 * never frees that memory.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_p_IGrabberBuffer {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_p_IGrabberBuffer(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_p_IGrabberBuffer() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_p_IGrabberBuffer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
