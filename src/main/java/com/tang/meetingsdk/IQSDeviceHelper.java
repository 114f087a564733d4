/*
 * Static casts from a generic IQSDevice proxy to a camera, speaker or microphone proxy, each
 * performed natively on the device's pointer. Each result is a non-owning view over the native
 * object.
 */
package com.tang.meetingsdk;

public class IQSDeviceHelper {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IQSDeviceHelper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSDeviceHelper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSDeviceHelper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  static public IQSCamera convert2IQSCamera(IQSDevice dev) {
    long cPtr = meetingsdkJNI.IQSDeviceHelper_convert2IQSCamera(IQSDevice.getCPtr(dev), dev);
    // A native result of 0 yields null rather than a proxy over address 0. Otherwise the wrapper
    // is built with ownership false, so deleting it does not free the native device.
    return (cPtr == 0) ? null : new IQSCamera(cPtr, false);
  }

  static public IQSSpeaker convert2IQSSpeaker(IQSDevice dev) {
    long cPtr = meetingsdkJNI.IQSDeviceHelper_convert2IQSSpeaker(IQSDevice.getCPtr(dev), dev);
    return (cPtr == 0) ? null : new IQSSpeaker(cPtr, false);
  }

  static public IQSMicrophone convert2IQSMicrophone(IQSDevice dev) {
    long cPtr = meetingsdkJNI.IQSDeviceHelper_convert2IQSMicrophone(IQSDevice.getCPtr(dev), dev);
    return (cPtr == 0) ? null : new IQSMicrophone(cPtr, false);
  }

  public IQSDeviceHelper() {
    this(meetingsdkJNI.new_IQSDeviceHelper(), true);
  }

}
