/*
 * Java proxy for a native device that exposes its type, id, name, default and availability state,
 * each through a meetingsdkJNI call on the stored pointer. The proxies handed out by
 * IQSDeviceService.GetDevice and IQSDeviceVector.GetAt do not own the native object, so delete on
 * them only forgets the pointer.
 */
package com.tang.meetingsdk;

public class IQSDevice {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IQSDevice(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSDevice obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * With ownership set, a first call frees the native device and zeroes the pointer, and a second
   * call sees 0 and does nothing. Without ownership, the call only clears the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSDevice(swigCPtr);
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
    meetingsdkJNI.IQSDevice_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSDevice_change_ownership(this, swigCPtr, true);
  }

  /**
   * The native side returns an int, which swigToEnum maps back to the matching QSDeviceType
   * constant.
   */
  public QSDeviceType GetDeviceType() {
    return QSDeviceType.swigToEnum(meetingsdkJNI.IQSDevice_GetDeviceType(swigCPtr, this));
  }

  public String GetDeviceId() {return meetingsdkJNI.IQSDevice_GetDeviceId(swigCPtr, this);}

  public String GetName() {return meetingsdkJNI.IQSDevice_GetName(swigCPtr, this);}

  public boolean IsDefault() {return meetingsdkJNI.IQSDevice_IsDefault(swigCPtr, this);}

  public boolean IsAvailable() {return meetingsdkJNI.IQSDevice_IsAvailable(swigCPtr, this);}

  public boolean SetDefault() {return meetingsdkJNI.IQSDevice_SetDefault(swigCPtr, this);}

  /**
   * Destroy is a separate native call. It leaves swigCPtr unchanged, so delete still runs its own
   * check afterwards.
   */
  public void Destroy() {meetingsdkJNI.IQSDevice_Destroy(swigCPtr, this);}

  public IQSDevice() {
    this(meetingsdkJNI.new_IQSDevice(), true);
    meetingsdkJNI.IQSDevice_director_connect(this, swigCPtr, true, true);
  }

}
