/*
 * Opaque native pointer holder without ownership or cleanup. getCPtr maps null to 0.
 */
package com.tang.meetingsdk;

public class SWIGTYPE_p_IPropertySet {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_IPropertySet(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_IPropertySet() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_IPropertySet obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
