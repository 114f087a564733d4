/*
 * Wraps a native audio stream, derived from IQSStream, that controls VoIP, system-sound sharing,
 * phone dial-out and hang-up, broadcast tones and muting. Each method forwards to meetingsdkJNI
 * with the native address and returns the native boolean result. The Java side keeps no state
 * beyond that address and the inherited ownership flag. Phone operations take an IPhoneInfoList,
 * and user-id arrays are passed as opaque unsigned-int pointer wrappers with a separate count.
 */
package com.tang.meetingsdk;

public class IQSAudioStream extends IQSStream {
  private transient long swigCPtr;

  protected IQSAudioStream(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the address upcast to the IQSStream type, while this level keeps the
    // original subtype address for its own native calls.
    super(meetingsdkJNI.IQSAudioStream_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSAudioStream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({ "deprecation", "removal" })
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSAudioStream(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The base delete runs after this level's cleanup; the shared swigCMemOwn is already false at
    // that point if this level freed the object.
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IQSAudioStream_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSAudioStream_change_ownership(this, swigCPtr, true);
  }

  public boolean StartVoip() {
    return meetingsdkJNI.IQSAudioStream_StartVoip(swigCPtr, this);
  }

  public boolean StopVoip() {
    // This overload and the next map to two different native entry points; this one passes no
    // function object.
    return meetingsdkJNI.IQSAudioStream_StopVoip__SWIG_0(swigCPtr, this);
  }

  public boolean StopVoip(SWIGTYPE_p_std__functionT_void_fF_t result) {
    // The opaque std::function wrapper travels only as its raw native address.
    return meetingsdkJNI.IQSAudioStream_StopVoip__SWIG_1(swigCPtr, this, SWIGTYPE_p_std__functionT_void_fF_t.getCPtr(result));
  }

  public boolean StartShareSystemSound() {
    return meetingsdkJNI.IQSAudioStream_StartShareSystemSound(swigCPtr, this);
  }

  public boolean StopShareSystemSound() {
    return meetingsdkJNI.IQSAudioStream_StopShareSystemSound(swigCPtr, this);
  }

  public boolean KeepAlive(boolean bkeepalive) {
    return meetingsdkJNI.IQSAudioStream_KeepAlive(swigCPtr, this, bkeepalive);
  }

  public boolean Call(IPhoneInfoList list) {
    // The list's native address and the list object itself are both passed; a null list becomes
    // address 0 through IPhoneInfoList.getCPtr.
    return meetingsdkJNI.IQSAudioStream_Call(swigCPtr, this, IPhoneInfoList.getCPtr(list), list);
  }

  public boolean Hangup(IPhoneInfoList list, boolean bcallMe) {
    // bcallMe travels alongside the same list address and object pair that Call uses.
    return meetingsdkJNI.IQSAudioStream_Hangup(swigCPtr, this, IPhoneInfoList.getCPtr(list), list, bcallMe);
  }

  public boolean EnableBroadcastTone(boolean benableToneHint) {
    return meetingsdkJNI.IQSAudioStream_EnableBroadcastTone(swigCPtr, this, benableToneHint);
  }

  public boolean EnableHearInMute(boolean benableHear) {
    return meetingsdkJNI.IQSAudioStream_EnableHearInMute(swigCPtr, this, benableHear);
  }

  public boolean BindPhoneToDataUser(long phoneId, long userId) {
    return meetingsdkJNI.IQSAudioStream_BindPhoneToDataUser(swigCPtr, this, phoneId, userId);
  }

  public boolean UpdatePhoneUserName(long phoneId, String name) {
    return meetingsdkJNI.IQSAudioStream_UpdatePhoneUserName(swigCPtr, this, phoneId, name);
  }

  public boolean GetVoiceInfo(String key, VariantValue result) {
    // The VariantValue goes by native address together with the key; only the boolean comes back
    // as the return value.
    return meetingsdkJNI.IQSAudioStream_GetVoiceInfo(swigCPtr, this, key, VariantValue.getCPtr(result), result);
  }

  public boolean MuteAll() {
    return meetingsdkJNI.IQSAudioStream_MuteAll(swigCPtr, this);
  }

  public boolean UnmuteAll() {
    return meetingsdkJNI.IQSAudioStream_UnmuteAll(swigCPtr, this);
  }

  public boolean MuteUser(SWIGTYPE_p_unsigned_int uid, long num) {
    // uid is an opaque pointer to native unsigned ints and num is their count; Java does not check
    // num against the actual array, and UnmuteUser takes the same pair.
    return meetingsdkJNI.IQSAudioStream_MuteUser(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(uid), num);
  }

  public boolean UnmuteUser(SWIGTYPE_p_unsigned_int uid, long num) {
    return meetingsdkJNI.IQSAudioStream_UnmuteUser(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(uid), num);
  }

  public boolean EnablePhoneUserHandUpSupport(boolean enable) {
    return meetingsdkJNI.IQSAudioStream_EnablePhoneUserHandUpSupport(swigCPtr, this, enable);
  }

  public boolean UpdateAudioDeviceInfo() {
    return meetingsdkJNI.IQSAudioStream_UpdateAudioDeviceInfo(swigCPtr, this);
  }

  public boolean IncomingPhoneCallStatusChanged(long status) {
    return meetingsdkJNI.IQSAudioStream_IncomingPhoneCallStatusChanged(swigCPtr, this, status);
  }

  public boolean TransferPstnToMeeting(long phone_id, SWIGTYPE_p_unsigned_int user_ids, long user_count) {
    // user_ids and user_count form the same pointer-and-count pair as in MuteUser, and phone_id is
    // passed separately.
    return meetingsdkJNI.IQSAudioStream_TransferPstnToMeeting(swigCPtr, this, phone_id, SWIGTYPE_p_unsigned_int.getCPtr(user_ids), user_count);
  }

  public IQSAudioStream() {
    this(meetingsdkJNI.new_IQSAudioStream(), true);
    // Creates and owns the native stream, then connects it as a director so native code can
    // dispatch to Java overrides.
    meetingsdkJNI.IQSAudioStream_director_connect(this, swigCPtr, true, true);
  }

}
