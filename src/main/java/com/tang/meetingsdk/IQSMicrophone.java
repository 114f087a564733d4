/*
 * Java proxy for a native microphone. It extends the generic device with volume get and set,
 * realtime volume reporting, AGC, Aec3 level, stereo mix and mute status queries, each a direct
 * meetingsdkJNI call on the stored pointer. IQSDeviceHelper.convert2IQSMicrophone builds it from a
 * generic device without ownership.
 */
package com.tang.meetingsdk;

public class IQSMicrophone extends IQSDevice {
  private transient long swigCPtr;

  protected IQSMicrophone(long cPtr, boolean cMemoryOwn) {
    // The IQSDevice base receives the upcast pointer, while this class keeps the microphone
    // pointer for its own calls.
    super(meetingsdkJNI.IQSMicrophone_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSMicrophone obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears this class's pointer, freeing natively only if owned, and then lets IQSDevice.delete
   * clear the base pointer. swigCMemOwn is the base field and is already false by then, so the
   * base step makes no second native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSMicrophone(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IQSMicrophone_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSMicrophone_change_ownership(this, swigCPtr, true);
  }

  public long GetVolume() {return meetingsdkJNI.IQSMicrophone_GetVolume(swigCPtr, this);}

  public boolean SetVolume(long value) {return meetingsdkJNI.IQSMicrophone_SetVolume(swigCPtr, this, value);}

  public String GetTopologyId() {return meetingsdkJNI.IQSMicrophone_GetTopologyId(swigCPtr, this);}

  /**
   * StartRealtimeVolumeReport and StopRealtimeVolumeReport each return the native call's boolean
   * result as it stands.
   */
  public boolean StartRealtimeVolumeReport() {return meetingsdkJNI.IQSMicrophone_StartRealtimeVolumeReport(swigCPtr, this);}

  public boolean StopRealtimeVolumeReport() {return meetingsdkJNI.IQSMicrophone_StopRealtimeVolumeReport(swigCPtr, this);}

  public boolean IsAGCEnable() {return meetingsdkJNI.IQSMicrophone_IsAGCEnable(swigCPtr, this);}

  public boolean EnableAGC(boolean enable) {return meetingsdkJNI.IQSMicrophone_EnableAGC(swigCPtr, this, enable);}

  public boolean SetAec3Level(int level) {return meetingsdkJNI.IQSMicrophone_SetAec3Level(swigCPtr, this, level);}

  public boolean IsStereoMix() {return meetingsdkJNI.IQSMicrophone_IsStereoMix(swigCPtr, this);}

  public boolean GetMicrophoneMuteStatus() {return meetingsdkJNI.IQSMicrophone_GetMicrophoneMuteStatus(swigCPtr, this);
  }

  /**
   * Creates an owned native microphone and connects it back to this Java object for callback
   * dispatch.
   */
  public IQSMicrophone() {
    this(meetingsdkJNI.new_IQSMicrophone(), true);
    meetingsdkJNI.IQSMicrophone_director_connect(this, swigCPtr, true, true);
  }

}
