/*
 * Wraps a native microphone device manager. Count and GetDeviceID enumerate device ids, and those
 * ids are then the lpDeviceId keys that the name, occupancy, volume, topology and default-device
 * methods take. A callback object is registered with SetEvent, and SetVoeBase passes in a raw
 * native voice-engine pointer. The wrapper follows the same owned-pointer pattern as the others:
 * delete frees the native manager only when this wrapper owns it.
 */
package com.tang.meetingsdk;

public class IMicrophoneDeviceMgr {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IMicrophoneDeviceMgr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IMicrophoneDeviceMgr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IMicrophoneDeviceMgr(swigCPtr);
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
    meetingsdkJNI.IMicrophoneDeviceMgr_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IMicrophoneDeviceMgr_change_ownership(this, swigCPtr, true);
  }

  public void SetEvent(IMicrophoneDeviceMgrEvent pCallback) {
    // A null callback is sent as a zero pointer; its ownership flag is not changed here.
    meetingsdkJNI.IMicrophoneDeviceMgr_SetEvent(swigCPtr, this, IMicrophoneDeviceMgrEvent.getCPtr(pCallback), pCallback);
  }

  public long Count() {
    return meetingsdkJNI.IMicrophoneDeviceMgr_Count(swigCPtr, this);
  }

  public String GetDeviceID(long nIndex) {
    // Used together with Count to list ids, and each id returned is the string every per-device
    // method expects.
    return meetingsdkJNI.IMicrophoneDeviceMgr_GetDeviceID(swigCPtr, this, nIndex);
  }

  public String GetTopologyId(String lpDeviceId) {
    return meetingsdkJNI.IMicrophoneDeviceMgr_GetTopologyId(swigCPtr, this, lpDeviceId);
  }

  public boolean FindDevice(String lpDeviceId) {
    return meetingsdkJNI.IMicrophoneDeviceMgr_FindDevice(swigCPtr, this, lpDeviceId);
  }

  public String GetDeviceName(String lpDeviceId) {
    return meetingsdkJNI.IMicrophoneDeviceMgr_GetDeviceName(swigCPtr, this, lpDeviceId);
  }

  public boolean IsOccupied(String lpDeviceId) {
    return meetingsdkJNI.IMicrophoneDeviceMgr_IsOccupied(swigCPtr, this, lpDeviceId);
  }

  public int GetVolume(String lpDeviceId) {
    // The volume comes back as an int while SetVolume takes a long; neither method checks the
    // range on the Java side.
    return meetingsdkJNI.IMicrophoneDeviceMgr_GetVolume(swigCPtr, this, lpDeviceId);
  }

  public boolean SetVolume(String lpDeviceId, long nVolume) {
    return meetingsdkJNI.IMicrophoneDeviceMgr_SetVolume(swigCPtr, this, lpDeviceId, nVolume);
  }

  public boolean ResetDefaultDevice() {
    return meetingsdkJNI.IMicrophoneDeviceMgr_ResetDefaultDevice(swigCPtr, this);
  }

  public boolean SetDefaultDevice(String lpDeviceId) {
    return meetingsdkJNI.IMicrophoneDeviceMgr_SetDefaultDevice(swigCPtr, this, lpDeviceId);
  }

  public String GetCurrentDevice() {
    return meetingsdkJNI.IMicrophoneDeviceMgr_GetCurrentDevice(swigCPtr, this);
  }

  public void Destory() {
    // Only issues the native call and leaves swigCPtr and the ownership flag as they are.
    meetingsdkJNI.IMicrophoneDeviceMgr_Destory(swigCPtr, this);
  }

  public void SetVoeBase(SWIGTYPE_p_VoEBase voice_engine) {
    // voice_engine is passed as a raw native pointer, so a null argument arrives as zero.
    meetingsdkJNI.IMicrophoneDeviceMgr_SetVoeBase(swigCPtr, this, SWIGTYPE_p_VoEBase.getCPtr(voice_engine));
  }

  public boolean IsStereoMix(String lpDeviceId) {
    return meetingsdkJNI.IMicrophoneDeviceMgr_IsStereoMix(swigCPtr, this, lpDeviceId);
  }

  public IMicrophoneDeviceMgr() {
    // The owned native manager is created and stored before director_connect links it to this
    // object.
    this(meetingsdkJNI.new_IMicrophoneDeviceMgr(), true);
    meetingsdkJNI.IMicrophoneDeviceMgr_director_connect(this, swigCPtr, true, true);
  }

}
