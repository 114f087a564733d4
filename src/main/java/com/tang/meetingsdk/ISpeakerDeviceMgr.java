/*
 * Java handle on a native speaker device manager. Each query or setting call forwards swigCPtr and
 * this to the matching meetingsdkJNI function and returns its result unchanged. The public
 * constructor creates and owns a new native object and connects it back to this Java object, while
 * the protected one wraps an existing pointer. After delete has zeroed swigCPtr, later calls still
 * pass 0 to the native side.
 */
package com.tang.meetingsdk;

public class ISpeakerDeviceMgr {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  
  protected ISpeakerDeviceMgr(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  
  /**
   * Returns 0 for a null wrapper, so a null argument reaches native code as a null pointer.
   */
  protected static long getCPtr(ISpeakerDeviceMgr obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  
  protected void finalize() {
    delete();
  }

  
  /**
   * Frees the native object only if this wrapper owns it, and clears the flag first. Zeroing
   * swigCPtr makes a second call do nothing, for example finalize after an explicit delete.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_ISpeakerDeviceMgr(swigCPtr);
      }

      swigCPtr = 0L;
    }
  }

  
  /**
   * Ownership is cleared before delete, so the pointer is dropped without freeing the native
   * object.
   */
  protected void swigDirectorDisconnect()
  {
    swigCMemOwn = false;
    delete();
  }

  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.ISpeakerDeviceMgr_change_ownership(this, swigCPtr, false);
  }

  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.ISpeakerDeviceMgr_change_ownership(this, swigCPtr, true);
  }

  
  public ISpeakerDeviceMgr()
  {
    this(meetingsdkJNI.new_ISpeakerDeviceMgr(), true);
    // Registers this Java object with the native side, passing the pointer and the ownership flag
    // that the constructor call above set.
    meetingsdkJNI.ISpeakerDeviceMgr_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
  }

  
  public void SetEvent(ISpeakerDeviceMgrEvent handler)
  {
    // Both the handler's native pointer and the handler object are passed, and a null handler
    // gives pointer 0.
    meetingsdkJNI.ISpeakerDeviceMgr_SetEvent(this.swigCPtr, this, ISpeakerDeviceMgrEvent.getCPtr(handler), handler);
  }

  
  public long Count()
  {
    return meetingsdkJNI.ISpeakerDeviceMgr_Count(this.swigCPtr, this);
  }

  
  public String GetDeviceID(long index)
  {
    return meetingsdkJNI.ISpeakerDeviceMgr_GetDeviceID(this.swigCPtr, this, index);
  }

  
  public String GetTopologyId(String deviceId)
  {
    return meetingsdkJNI.ISpeakerDeviceMgr_GetTopologyId(this.swigCPtr, this, deviceId);
  }

  
  public boolean FindDevice(String deviceId)
  {
    return meetingsdkJNI.ISpeakerDeviceMgr_FindDevice(this.swigCPtr, this, deviceId);
  }

  
  public String GetDeviceName(String deviceId)
  {
    return meetingsdkJNI.ISpeakerDeviceMgr_GetDeviceName(this.swigCPtr, this, deviceId);
  }

  
  public boolean IsOccupied(String deviceId)
  {
    return meetingsdkJNI.ISpeakerDeviceMgr_IsOccupied(this.swigCPtr, this, deviceId);
  }

  
  public int GetVolume(String deviceId)
  {
    return meetingsdkJNI.ISpeakerDeviceMgr_GetVolume(this.swigCPtr, this, deviceId);
  }

  
  public boolean SetVolume(String deviceId, long volume)
  {
    return meetingsdkJNI.ISpeakerDeviceMgr_SetVolume(this.swigCPtr, this, deviceId, volume);
  }

  
  public boolean ResetDefaultDevice()
  {
    return meetingsdkJNI.ISpeakerDeviceMgr_ResetDefaultDevice(this.swigCPtr, this);
  }

  
  public boolean SetDefaultDevice(String deviceId)
  {
    return meetingsdkJNI.ISpeakerDeviceMgr_SetDefaultDevice(this.swigCPtr, this, deviceId);
  }

  
  public String GetCurrentDevice()
  {
    return meetingsdkJNI.ISpeakerDeviceMgr_GetCurrentDevice(this.swigCPtr, this);
  }

  
  public void Destory()
  {
    meetingsdkJNI.ISpeakerDeviceMgr_Destory(this.swigCPtr, this);
  }



  public void SetVoeBase(SWIGTYPE_p_VoEBase voiceEngine)
  {
    meetingsdkJNI.ISpeakerDeviceMgr_SetVoeBase(this.swigCPtr, this, SWIGTYPE_p_VoEBase.getCPtr(voiceEngine));
  }

}
