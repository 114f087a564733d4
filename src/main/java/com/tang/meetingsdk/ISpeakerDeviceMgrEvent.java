/*
 * Java handle on a native speaker device event object, whose On methods each forward their
 * argument to the same-named native method through meetingsdkJNI. The public constructor creates
 * an owned native object and connects this Java object to it. Objects of this type are what
 * ISpeakerDeviceMgr.SetEvent receives. Subclasses can override the On methods to react to volume,
 * device and error reports.
 */
package com.tang.meetingsdk;

public class ISpeakerDeviceMgrEvent {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  
  protected ISpeakerDeviceMgrEvent(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  
  protected static long getCPtr(ISpeakerDeviceMgrEvent obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }

  
  protected void finalize()
  {
    delete();
  }

  
  /**
   * Native memory is released at most once, because the ownership flag is cleared before the
   * native delete and swigCPtr is set to 0 afterwards.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        meetingsdkJNI.delete_ISpeakerDeviceMgrEvent(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  
  protected void swigDirectorDisconnect()
  {
    this.swigCMemOwn = false;
    delete();
  }

  
  public void swigReleaseOwnership() {
    this.swigCMemOwn = false;
    meetingsdkJNI.ISpeakerDeviceMgrEvent_change_ownership(this, this.swigCPtr, false);
  }

  
  /**
   * Sets the Java flag and tells the native side, so a later delete or finalize frees the native
   * object.
   */
  public void swigTakeOwnership() {
    this.swigCMemOwn = true;
    meetingsdkJNI.ISpeakerDeviceMgrEvent_change_ownership(this, this.swigCPtr, true);
  }

  
  public ISpeakerDeviceMgrEvent()
  {
    this(meetingsdkJNI.new_ISpeakerDeviceMgrEvent(), true);
    meetingsdkJNI.ISpeakerDeviceMgrEvent_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
  }

  
  public void OnRealtimeVolumeReport(long volume)
  {
    meetingsdkJNI.ISpeakerDeviceMgrEvent_OnRealtimeVolumeReport(this.swigCPtr, this, volume);
  }

  
  public void OnDeviceAdded(String deviceId)
  {
    meetingsdkJNI.ISpeakerDeviceMgrEvent_OnDeviceAdded(this.swigCPtr, this, deviceId);
  }

  
  public void OnDeviceRemoved(String deviceId)
  {
    meetingsdkJNI.ISpeakerDeviceMgrEvent_OnDeviceRemoved(this.swigCPtr, this, deviceId);
  }

  
  public void OnVolumeReport(long volume)
  {
    meetingsdkJNI.ISpeakerDeviceMgrEvent_OnVolumeReport(this.swigCPtr, this, volume);
  }

  
  public void OnErrorCodeReport(long errorCode)
  {
    meetingsdkJNI.ISpeakerDeviceMgrEvent_OnErrorCodeReport(this.swigCPtr, this, errorCode);
  }

}
