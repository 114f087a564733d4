/*
 * Index view over a native list of devices. Count gives the size, and GetAt wraps the element at
 * an index as a non-owning IQSDevice.
 */
package com.tang.meetingsdk;

public class IQSDeviceVector {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IQSDeviceVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSDeviceVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSDeviceVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long Count() {return meetingsdkJNI.IQSDeviceVector_Count(swigCPtr, this);}

  public IQSDevice GetAt(long nIndex) {
    long cPtr = meetingsdkJNI.IQSDeviceVector_GetAt(swigCPtr, this, nIndex);
    // Returns null when the native lookup gives 0, rather than a proxy holding a zero pointer.
    return (cPtr == 0) ? null : new IQSDevice(cPtr, false);
  }

  public void Destroy() {meetingsdkJNI.IQSDeviceVector_Destroy(swigCPtr, this);}

}
