/*
 * Fronts a native audio engine: each public method forwards the stored pointer and this wrapper to
 * one native call and returns its result unchanged. Device managers come back as borrowed
 * wrappers. Callbacks, buffers and out-values travel as opaque native pointers, so some getters
 * write their answer through an argument instead of returning it. Lifetime follows swigCMemOwn:
 * delete frees the engine only when this wrapper owns it, and the public constructor links the
 * native side back to this Java object.
 */
package com.tang.meetingsdk;

public class IAudioEngine {
  /**
   * Native address of the engine; it becomes zero after delete, and later calls then pass that
   * zero to native code.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native engine; it is cleared before freeing so a repeated
   * delete never frees twice.
   */
  protected transient boolean swigCMemOwn;

  protected IAudioEngine(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static, so a null argument maps to pointer 0 instead of throwing.
   */
  protected static long getCPtr(IAudioEngine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the collector reclaims the wrapper, so an owned engine is freed even if
   * delete was never called.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Example: an owned wrapper's first call frees the engine and sets the pointer to 0, and a
   * second call sees 0 and does nothing. A borrowed wrapper only has its pointer zeroed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IAudioEngine(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops ownership first, so the delete that follows zeroes the pointer without freeing the
   * native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Updates the Java flag and informs native code, keeping both sides in step about who frees the
   * engine.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IAudioEngine_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IAudioEngine_change_ownership(this, swigCPtr, true);
  }

  public boolean SetConfigFile(String strConfigFilePath) {
    return meetingsdkJNI.IAudioEngine_SetConfigFile(swigCPtr, this, strConfigFilePath);
  }

  public boolean Startup(String uniqueid) {
    return meetingsdkJNI.IAudioEngine_Startup(swigCPtr, this, uniqueid);
  }

  public void Shutdown() {
    meetingsdkJNI.IAudioEngine_Shutdown(swigCPtr, this);
  }

  public boolean IsShartup() {
    return meetingsdkJNI.IAudioEngine_IsShartup(swigCPtr, this);
  }

  /**
   * Builds a new non-owning wrapper on each call, or returns null when native code yields 0;
   * deleting that wrapper leaves the manager alive.
   */
  public IMicrophoneDeviceMgr MicrophoneDeviceMgr() {
    long cPtr = meetingsdkJNI.IAudioEngine_MicrophoneDeviceMgr(swigCPtr, this);
    return (cPtr == 0) ? null : new IMicrophoneDeviceMgr(cPtr, false);
  }

  public ISpeakerDeviceMgr SpeakerDeviceMgr() {
    long cPtr = meetingsdkJNI.IAudioEngine_SpeakerDeviceMgr(swigCPtr, this);
    return (cPtr == 0) ? null : new ISpeakerDeviceMgr(cPtr, false);
  }

  public String GetAudioInputDevice() {
    return meetingsdkJNI.IAudioEngine_GetAudioInputDevice(swigCPtr, this);
  }

  public boolean SetAudioInputDevice(String name) {
    return meetingsdkJNI.IAudioEngine_SetAudioInputDevice(swigCPtr, this, name);
  }

  /**
   * The AudioParam object is passed along with its pointer, which keeps it reachable for the whole
   * native call, while the callback goes over only as a raw native function pointer.
   */
  public int StartShare(AudioParam param, SWIGTYPE_p_std__functionT_void_funsigned_char_const_p_unsigned_intF_t cbData) {
    return meetingsdkJNI.IAudioEngine_StartShare(swigCPtr, this, AudioParam.getCPtr(param), param, SWIGTYPE_p_std__functionT_void_funsigned_char_const_p_unsigned_intF_t.getCPtr(cbData));
  }

  public boolean StopShare() {
    return meetingsdkJNI.IAudioEngine_StopShare(swigCPtr, this);
  }

  public void SetMicrophoneMute(boolean bMute) {
    meetingsdkJNI.IAudioEngine_SetMicrophoneMute(swigCPtr, this, bMute);
  }

  public boolean IsMicrophoneMute() {
    return meetingsdkJNI.IAudioEngine_IsMicrophoneMute(swigCPtr, this);
  }

  public boolean OpenNS(boolean bOpen) {
    return meetingsdkJNI.IAudioEngine_OpenNS(swigCPtr, this, bOpen);
  }

  public boolean OpenAGC(boolean bOpen) {
    return meetingsdkJNI.IAudioEngine_OpenAGC(swigCPtr, this, bOpen);
  }

  public boolean OpenAEC(boolean bOpen) {
    return meetingsdkJNI.IAudioEngine_OpenAEC(swigCPtr, this, bOpen);
  }

  public boolean OpenVADandDTX(boolean bOpen) {
    return meetingsdkJNI.IAudioEngine_OpenVADandDTX(swigCPtr, this, bOpen);
  }

  public boolean SetAec3Level(int level) {
    return meetingsdkJNI.IAudioEngine_SetAec3Level(swigCPtr, this, level);
  }

  public String GetAudioOutputDevice() {
    return meetingsdkJNI.IAudioEngine_GetAudioOutputDevice(swigCPtr, this);
  }

  public boolean SetAudioOutputDevice(String name) {
    return meetingsdkJNI.IAudioEngine_SetAudioOutputDevice(swigCPtr, this, name);
  }

  public void SetSpeakerMute(boolean bMute) {
    meetingsdkJNI.IAudioEngine_SetSpeakerMute(swigCPtr, this, bMute);
  }

  public boolean IsSpeakerMute() {
    return meetingsdkJNI.IAudioEngine_IsSpeakerMute(swigCPtr, this);
  }

  public boolean StartAudioPlay() {
    return meetingsdkJNI.IAudioEngine_StartAudioPlay(swigCPtr, this);
  }

  public boolean StopAudioPlay() {
    return meetingsdkJNI.IAudioEngine_StopAudioPlay(swigCPtr, this);
  }

  /**
   * sound_data is an opaque native byte pointer, and sound_len is forwarded as given with no
   * Java-side check.
   */
  public boolean PlayAudio(SWIGTYPE_p_unsigned_char sound_data, long sound_len) {
    return meetingsdkJNI.IAudioEngine_PlayAudio(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(sound_data), sound_len);
  }

  /**
   * The event object is passed both as its native pointer and as its Java reference.
   */
  public boolean StartMicroRealtimeVolumeReport(IMicrophoneDeviceMgrEvent pEvent) {
    return meetingsdkJNI.IAudioEngine_StartMicroRealtimeVolumeReport(swigCPtr, this, IMicrophoneDeviceMgrEvent.getCPtr(pEvent), pEvent);
  }

  public void StopMicroRealtimeVolumeReport() {
    meetingsdkJNI.IAudioEngine_StopMicroRealtimeVolumeReport(swigCPtr, this);
  }

  public void StartMicrophoneErrorReport(IMicrophoneDeviceMgrEvent pEvent) {
    meetingsdkJNI.IAudioEngine_StartMicrophoneErrorReport(swigCPtr, this, IMicrophoneDeviceMgrEvent.getCPtr(pEvent), pEvent);
  }

  public boolean GetMicroMuteStatus() {
    return meetingsdkJNI.IAudioEngine_GetMicroMuteStatus(swigCPtr, this);
  }

  public boolean StartSpeakerRealtimeVolumeReport(ISpeakerDeviceMgrEvent pEvent) {
    return meetingsdkJNI.IAudioEngine_StartSpeakerRealtimeVolumeReport(swigCPtr, this, ISpeakerDeviceMgrEvent.getCPtr(pEvent), pEvent);
  }

  public void StopSpeakerRealtimeVolumeReport() {
    meetingsdkJNI.IAudioEngine_StopSpeakerRealtimeVolumeReport(swigCPtr, this);
  }

  public void StartSpeakerErrorReport(ISpeakerDeviceMgrEvent pEvent) {
    meetingsdkJNI.IAudioEngine_StartSpeakerErrorReport(swigCPtr, this, ISpeakerDeviceMgrEvent.getCPtr(pEvent), pEvent);
  }

  public boolean StartPlaySoundVolumeReport(ISpeakerDeviceMgrEvent pEvent) {
    return meetingsdkJNI.IAudioEngine_StartPlaySoundVolumeReport(swigCPtr, this, ISpeakerDeviceMgrEvent.getCPtr(pEvent), pEvent);
  }

  public void StopPlaySoundVolumeReport() {
    meetingsdkJNI.IAudioEngine_StopPlaySoundVolumeReport(swigCPtr, this);
  }

  public boolean StartPlaySound(String strFile, boolean bOneCircle) {
    return meetingsdkJNI.IAudioEngine_StartPlaySound(swigCPtr, this, strFile, bOneCircle);
  }

  public void StopPlaySound() {
    meetingsdkJNI.IAudioEngine_StopPlaySound(swigCPtr, this);
  }

  public void SetLoudspeakerStatus(boolean enable) {
    meetingsdkJNI.IAudioEngine_SetLoudspeakerStatus(swigCPtr, this, enable);
  }

  /**
   * Returns nothing: the status is written into the native bool that enabled points to, and the
   * caller reads it from that wrapper afterwards.
   */
  public void GetLoudspeakerStatus(SWIGTYPE_p_bool enabled) {
    meetingsdkJNI.IAudioEngine_GetLoudspeakerStatus(swigCPtr, this, SWIGTYPE_p_bool.getCPtr(enabled));
  }

  public short GetMicVolume() {
    return meetingsdkJNI.IAudioEngine_GetMicVolume(swigCPtr, this);
  }

  /**
   * Calls a native teardown, but swigCPtr and ownership stay as they were, so freeing the
   * wrapper's native object still goes through delete.
   */
  public void Destroy() {
    meetingsdkJNI.IAudioEngine_Destroy(swigCPtr, this);
  }

  public boolean SetIDspMediaProcess(SWIGTYPE_p_void dspMediaProcess) {
    return meetingsdkJNI.IAudioEngine_SetIDspMediaProcess(swigCPtr, this, SWIGTYPE_p_void.getCPtr(dspMediaProcess));
  }

  public void RemoveIDspMediaProcess(SWIGTYPE_p_void dspMediaProcess) {
    meetingsdkJNI.IAudioEngine_RemoveIDspMediaProcess(swigCPtr, this, SWIGTYPE_p_void.getCPtr(dspMediaProcess));
  }

  public int StartPCMAsMicrophone(SWIGTYPE_p_void config) {
    return meetingsdkJNI.IAudioEngine_StartPCMAsMicrophone(swigCPtr, this, SWIGTYPE_p_void.getCPtr(config));
  }

  public void StopPCMAsMicrophone() {
    meetingsdkJNI.IAudioEngine_StopPCMAsMicrophone(swigCPtr, this);
  }

  public boolean IsStartPCMAsMicrophone() {
    return meetingsdkJNI.IAudioEngine_IsStartPCMAsMicrophone(swigCPtr, this);
  }

  /**
   * The audio-data, device-state and video-data callbacks all go over as raw native function
   * pointers; only param also carries its Java reference.
   */
  public int StartShareSysAudio(AudioParam param, SWIGTYPE_p_std__functionT_void_funsigned_char_const_p_unsigned_intF_t audioCallback, SWIGTYPE_p_std__functionT_void_fbool_unsigned_intF_t deviceStateCallback, SWIGTYPE_p_std__functionT_unsigned_int_fvoid_const_pF_t getVideoDataCallback) {
    return meetingsdkJNI.IAudioEngine_StartShareSysAudio(swigCPtr, this, AudioParam.getCPtr(param), param, SWIGTYPE_p_std__functionT_void_funsigned_char_const_p_unsigned_intF_t.getCPtr(audioCallback), SWIGTYPE_p_std__functionT_void_fbool_unsigned_intF_t.getCPtr(deviceStateCallback), SWIGTYPE_p_std__functionT_unsigned_int_fvoid_const_pF_t.getCPtr(getVideoDataCallback));
  }

  public boolean StopShareSysAudio() {
    return meetingsdkJNI.IAudioEngine_StopShareSysAudio(swigCPtr, this);
  }

  public void ClearSendAudioDataFun() {
    meetingsdkJNI.IAudioEngine_ClearSendAudioDataFun(swigCPtr, this);
  }

  public void IncomingPhoneCallStatusChanged(boolean bInCall) {
    meetingsdkJNI.IAudioEngine_IncomingPhoneCallStatusChanged(swigCPtr, this, bInCall);
  }

  public boolean CheckAudioDeviceUsable() {
    return meetingsdkJNI.IAudioEngine_CheckAudioDeviceUsable(swigCPtr, this);
  }

  public void SetDeviceChangeNotify(SWIGTYPE_p_std__functionT_void_fF_t fun) {
    meetingsdkJNI.IAudioEngine_SetDeviceChangeNotify(swigCPtr, this, SWIGTYPE_p_std__functionT_void_fF_t.getCPtr(fun));
  }

  public void SetUnMuteNotify(SWIGTYPE_p_std__functionT_void_fF_t fun) {
    meetingsdkJNI.IAudioEngine_SetUnMuteNotify(swigCPtr, this, SWIGTYPE_p_std__functionT_void_fF_t.getCPtr(fun));
  }

  public void SetSelfSpeakingMonitor(SWIGTYPE_p_std__functionT_void_fF_t fun) {
    meetingsdkJNI.IAudioEngine_SetSelfSpeakingMonitor(swigCPtr, this, SWIGTYPE_p_std__functionT_void_fF_t.getCPtr(fun));
  }

  public String GetCurrentInputDevice() {
    return meetingsdkJNI.IAudioEngine_GetCurrentInputDevice(swigCPtr, this);
  }

  public String GetCurrentOutputDevice() {
    return meetingsdkJNI.IAudioEngine_GetCurrentOutputDevice(swigCPtr, this);
  }

  /**
   * Both levels are written through the int pointers, and the method itself returns nothing.
   */
  public void GetAudioVolumeDB(SWIGTYPE_p_int recordLevel, SWIGTYPE_p_int playbackLevel) {
    meetingsdkJNI.IAudioEngine_GetAudioVolumeDB(swigCPtr, this, SWIGTYPE_p_int.getCPtr(recordLevel), SWIGTYPE_p_int.getCPtr(playbackLevel));
  }

  /**
   * Returns an int and also writes through the time pointer, so callers read two results.
   */
  public int GetAudioCatonTime(SWIGTYPE_p_int time) {
    return meetingsdkJNI.IAudioEngine_GetAudioCatonTime(swigCPtr, this, SWIGTYPE_p_int.getCPtr(time));
  }

  public int StartVoiceStatusCallBack(boolean enable) {
    return meetingsdkJNI.IAudioEngine_StartVoiceStatusCallBack(swigCPtr, this, enable);
  }

  public void SetSendActiveSpeakerMsgFun(SWIGTYPE_p_std__functionT_void_fboolF_t fun) {
    meetingsdkJNI.IAudioEngine_SetSendActiveSpeakerMsgFun(swigCPtr, this, SWIGTYPE_p_std__functionT_void_fboolF_t.getCPtr(fun));
  }

  /**
   * this(...) must run first: it stores the owned native pointer that director_connect then uses
   * to link the native engine to this instance.
   */
  public IAudioEngine() {
    this(meetingsdkJNI.new_IAudioEngine(), true);
    meetingsdkJNI.IAudioEngine_director_connect(this, swigCPtr, true, true);
  }

}
