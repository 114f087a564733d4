/*
 * Carries a native pointer between JNI calls unchanged. It never releases memory, and the
 * no-argument constructor holds 0.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_ISmartDeviceMgr {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_ISmartDeviceMgr(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_ISmartDeviceMgr() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_ISmartDeviceMgr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
