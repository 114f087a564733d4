/*
 * Wraps a native meeting group that hands out device, team, audio, video and logger objects and
 * forwards join, config-file, cancel and cross-meeting transfer requests. Accessors turn each
 * returned native pointer into a new non-owning wrapper, or into null when the pointer is zero, so
 * deleting those wrappers never frees the underlying objects. The native pointer and the ownership
 * flag are shared by delete, finalize and the ownership methods. The no-argument constructor
 * creates an owned native instance and connects it to this Java object.
 */
package com.tang.meetingsdk;

public class IMeetingGroup {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IMeetingGroup(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IMeetingGroup obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native group only when this wrapper owns it; Destory is a separate native call and
   * does not take part in this check.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IMeetingGroup(swigCPtr);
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
    meetingsdkJNI.IMeetingGroup_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IMeetingGroup_change_ownership(this, swigCPtr, true);
  }

  public IQSDeviceService GetDeviceService() {
    long cPtr = meetingsdkJNI.IMeetingGroup_GetDeviceService(swigCPtr, this);
    // The wrapper is built with ownership false, so deleting it leaves the service alive; each
    // call builds a new wrapper, so two results are never == even when they refer to the same
    // native object.
    return (cPtr == 0) ? null : new IQSDeviceService(cPtr, false);
  }

  public IQSTeamService GetTeamService() {
    long cPtr = meetingsdkJNI.IMeetingGroup_GetTeamService(swigCPtr, this);
    return (cPtr == 0) ? null : new IQSTeamService(cPtr, false);
  }

  public IAudioEngine GetAudioEngine() {
    long cPtr = meetingsdkJNI.IMeetingGroup_GetAudioEngine(swigCPtr, this);
    return (cPtr == 0) ? null : new IAudioEngine(cPtr, false);
  }

  public IVideoEngine GetVideoEngine() {
    long cPtr = meetingsdkJNI.IMeetingGroup_GetVideoEngine(swigCPtr, this);
    return (cPtr == 0) ? null : new IVideoEngine(cPtr, false);
  }

  public ILogger GetLogger() {
    long cPtr = meetingsdkJNI.IMeetingGroup_GetLogger(swigCPtr, this);
    return (cPtr == 0) ? null : new ILogger(cPtr, false);
  }

  public String GetVersion() {
    return meetingsdkJNI.IMeetingGroup_GetVersion(swigCPtr, this);
  }

  public long JoinMeeting(String lpMeetingInfo) {
    return meetingsdkJNI.IMeetingGroup_JoinMeeting(swigCPtr, this, lpMeetingInfo);
  }

  public long GetMeetingModuleConfigFileVersion() {
    return meetingsdkJNI.IMeetingGroup_GetMeetingModuleConfigFileVersion(swigCPtr, this);
  }

  public void UpdateMeetingModuleConfigFile(String strXMLConfInfo) {
    meetingsdkJNI.IMeetingGroup_UpdateMeetingModuleConfigFile(swigCPtr, this, strXMLConfInfo);
  }

  public boolean LoadMeetingModuleConfigFile() {
    return meetingsdkJNI.IMeetingGroup_LoadMeetingModuleConfigFile(swigCPtr, this);
  }

  public IMeeting FindMeeting(long indx) {
    long cPtr = meetingsdkJNI.IMeetingGroup_FindMeeting(swigCPtr, this, indx);
    // A zero pointer from the native lookup yields null rather than an exception, so callers must
    // check the result for each index.
    return (cPtr == 0) ? null : new IMeeting(cPtr, false);
  }

  public IMeeting GetMainMeeting() {
    long cPtr = meetingsdkJNI.IMeetingGroup_GetMainMeeting(swigCPtr, this);
    return (cPtr == 0) ? null : new IMeeting(cPtr, false);
  }

  public long GetMeetingCount() {
    return meetingsdkJNI.IMeetingGroup_GetMeetingCount(swigCPtr, this);
  }

  public boolean CancelMeeting(long lIndex) {
    return meetingsdkJNI.IMeetingGroup_CancelMeeting(swigCPtr, this, lIndex);
  }

  public void Destory() {
    // Only issues the native call; swigCPtr and swigCMemOwn are left unchanged.
    meetingsdkJNI.IMeetingGroup_Destory(swigCPtr, this);
  }

  public void EnableLogEncryption(boolean bEnable) {
    meetingsdkJNI.IMeetingGroup_EnableLogEncryption(swigCPtr, this, bEnable);
  }

  public boolean TransferSelfAudioAcrossMeeting(long from, long to) {
    return meetingsdkJNI.IMeetingGroup_TransferSelfAudioAcrossMeeting(swigCPtr, this, from, to);
  }

  public boolean TransferPurePhoneAcrossMeeting(long from, long to, SWIGTYPE_p_unsigned_int lpSSRC, long nSSRCCount) {
    // lpSSRC is passed as a raw native unsigned-int pointer next to nSSRCCount; a null lpSSRC
    // becomes a zero pointer.
    return meetingsdkJNI.IMeetingGroup_TransferPurePhoneAcrossMeeting(swigCPtr, this, from, to, SWIGTYPE_p_unsigned_int.getCPtr(lpSSRC), nSSRCCount);
  }

  public boolean TransferSelfVideoAcrossMeeting(long from, long to) {
    return meetingsdkJNI.IMeetingGroup_TransferSelfVideoAcrossMeeting(swigCPtr, this, from, to);
  }

  public void OnJoinMeetingSucceed(IMeeting pMeeting) {
    // pMeeting is passed both as its pointer and as the Java object, and its ownership flag is not
    // changed by this call.
    meetingsdkJNI.IMeetingGroup_OnJoinMeetingSucceed(swigCPtr, this, IMeeting.getCPtr(pMeeting), pMeeting);
  }

  public IMeetingGroup() {
    // Delegation stores the pointer of the new owned native group before director_connect reads
    // swigCPtr.
    this(meetingsdkJNI.new_IMeetingGroup(), true);
    meetingsdkJNI.IMeetingGroup_director_connect(this, swigCPtr, true, true);
  }

}
