/*
 * Java proxy for the native device service, which takes listener registrations per device type and
 * hands out device lists and single devices. Listeners are passed in as IQSDeviceEvent proxies
 * together with their native pointers. Lists and devices come back as proxies that do not own the
 * native objects. A caller registers a listener with AddDeviceEvent, fetches GetDeviceList, walks
 * it with IQSDeviceVector.Count and GetAt, and later calls RemoveDeviceEvent with the same type
 * and listener.
 */
package com.tang.meetingsdk;

public class IQSDeviceService {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IQSDeviceService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSDeviceService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSDeviceService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IQSDeviceService_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSDeviceService_change_ownership(this, swigCPtr, true);
  }

  /**
   * The call passes both the listener's native address and the Java object. After pEvent.delete,
   * getCPtr returns 0, and 0 is then what this call would pass.
   */
  public void AddDeviceEvent(QSDeviceType deviceType, IQSDeviceEvent pEvent) {meetingsdkJNI.IQSDeviceService_AddDeviceEvent(swigCPtr, this, deviceType.swigValue(), IQSDeviceEvent.getCPtr(pEvent), pEvent);}

  public void RemoveDeviceEvent(QSDeviceType deviceType, IQSDeviceEvent pEvent) {meetingsdkJNI.IQSDeviceService_RemoveDeviceEvent(swigCPtr, this, deviceType.swigValue(), IQSDeviceEvent.getCPtr(pEvent), pEvent);}

  public IQSDeviceVector GetDeviceList(QSDeviceType deviceType) {
    long cPtr = meetingsdkJNI.IQSDeviceService_GetDeviceList(swigCPtr, this, deviceType.swigValue());
    // Returns null when the native call returns 0. Otherwise it returns a vector wrapper with
    // ownership false, so delete on it leaves the native list alone.
    return (cPtr == 0) ? null : new IQSDeviceVector(cPtr, false);
  }

  public IQSDevice GetDevice(QSDeviceType deviceType, String deviceId) {
    long cPtr = meetingsdkJNI.IQSDeviceService_GetDevice(swigCPtr, this, deviceType.swigValue(), deviceId);
    return (cPtr == 0) ? null : new IQSDevice(cPtr, false);
  }

  public boolean ResetDefaultDevice(QSDeviceType deviceType) {return meetingsdkJNI.IQSDeviceService_ResetDefaultDevice(swigCPtr, this, deviceType.swigValue());}

  public IQSDeviceService() {
    this(meetingsdkJNI.new_IQSDeviceService(), true);
    meetingsdkJNI.IQSDeviceService_director_connect(this, swigCPtr, true, true);
  }

}
