/*
 * Wraps a native speaker device behind a Java handle, and each public method passes the stored
 * native address plus this object to a static meetingsdkJNI entry point and returns its answer
 * unchanged. This level keeps its own address in swigCPtr, while the base class keeps the upcast
 * address and the shared flag swigCMemOwn, which decides whether delete frees native memory. After
 * delete the address is zero, so callers must not use the object again. The no-argument
 * constructor creates a native speaker owned by this wrapper and connects it back to this Java
 * object.
 */
package com.tang.meetingsdk;

public class IQSSpeaker extends IQSDevice {
  /**
   * Native address of the object seen as a speaker, reset to zero by delete; transient keeps it
   * out of Java serialization.
   */
  private transient long swigCPtr;

  protected IQSSpeaker(long cPtr, boolean cMemoryOwn) {
    // The base receives the address converted to its own type, which need not equal cPtr, so each
    // level stores its own pointer.
    super(meetingsdkJNI.IQSSpeaker_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSSpeaker obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the native object at garbage collection if delete was never called; running delete twice
   * is harmless because the address is zeroed.
   */
  protected void finalize() {
    delete();
  }

  /**
   * synchronized so a finalizer and an explicit call cannot both free the native object; the flag
   * is cleared before the native delete, so the base delete that follows sees it already false.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSSpeaker(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Clearing ownership first makes delete only zero the handle at this level, without freeing
   * anything native.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this, delete no longer frees the native object, and the native side is told of the
   * change.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IQSSpeaker_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSSpeaker_change_ownership(this, swigCPtr, true);
  }

  public long GetVolume() {
    return meetingsdkJNI.IQSSpeaker_GetVolume(swigCPtr, this);
  }

  public boolean SetVolume(long volum) {
    return meetingsdkJNI.IQSSpeaker_SetVolume(swigCPtr, this, volum);
  }

  public String GetTopologyId() {
    return meetingsdkJNI.IQSSpeaker_GetTopologyId(swigCPtr, this);
  }

  public boolean StartRealtimeVolumeReport() {
    return meetingsdkJNI.IQSSpeaker_StartRealtimeVolumeReport(swigCPtr, this);
  }

  public boolean StopRealtimeVolumeReport() {
    return meetingsdkJNI.IQSSpeaker_StopRealtimeVolumeReport(swigCPtr, this);
  }

  public boolean StartPlaySoundVolumeReport() {
    return meetingsdkJNI.IQSSpeaker_StartPlaySoundVolumeReport(swigCPtr, this);
  }

  public boolean StopPlaySoundVolumeReport() {
    return meetingsdkJNI.IQSSpeaker_StopPlaySoundVolumeReport(swigCPtr, this);
  }

  public boolean StartPlaySound(String wav_file, boolean is_remote) {
    return meetingsdkJNI.IQSSpeaker_StartPlaySound(swigCPtr, this, wav_file, is_remote);
  }

  public boolean StopPlaySound() {
    return meetingsdkJNI.IQSSpeaker_StopPlaySound(swigCPtr, this);
  }

  public boolean SetSystemOutputMute(boolean is_mute) {
    return meetingsdkJNI.IQSSpeaker_SetSystemOutputMute(swigCPtr, this, is_mute);
  }

  /**
   * The answer is written through the native bool pointer wrapped by is_mute, and the return value
   * reports the call's success.
   */
  public boolean GetSystemOutputMute(SWIGTYPE_p_bool is_mute) {
    return meetingsdkJNI.IQSSpeaker_GetSystemOutputMute(swigCPtr, this, SWIGTYPE_p_bool.getCPtr(is_mute));
  }

  public boolean SetLoudspeakerStatus(boolean active) {
    return meetingsdkJNI.IQSSpeaker_SetLoudspeakerStatus(swigCPtr, this, active);
  }

  public boolean GetLoudspeakerStatus(SWIGTYPE_p_bool active) {
    return meetingsdkJNI.IQSSpeaker_GetLoudspeakerStatus(swigCPtr, this, SWIGTYPE_p_bool.getCPtr(active));
  }

  /**
   * director_connect must come after the delegated constructor, because it needs swigCPtr already
   * set.
   */
  public IQSSpeaker() {
    this(meetingsdkJNI.new_IQSSpeaker(), true);
    meetingsdkJNI.IQSSpeaker_director_connect(this, swigCPtr, true, true);
  }

}
