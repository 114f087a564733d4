/*
 * Java handle for a native meeting object: each meeting operation passes the stored native pointer
 * and this wrapper to meetingsdkJNI and returns the native result unchanged, usually a boolean.
 * Service accessors hand back new non-owning wrappers, so their native objects are not freed from
 * Java. The public constructor creates an owned native meeting and connects it to this instance,
 * and swigReleaseOwnership and swigTakeOwnership move the duty of freeing it.
 */
package com.tang.meetingsdk;

public class IMeeting {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IMeeting(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IMeeting obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native meeting only when owned, and in every case forgets the pointer; repeat calls
   * do nothing once swigCPtr is zero.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IMeeting(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes the following delete() drop the pointer without freeing the
    // native meeting.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IMeeting_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IMeeting_change_ownership(this, swigCPtr, true);
  }

  public void SetEventListener(IMeetingEvent sink) {
    // Passing sink along with its pointer keeps the listener wrapper reachable during the call; a
    // null sink sends pointer 0.
    meetingsdkJNI.IMeeting_SetEventListener(swigCPtr, this, IMeetingEvent.getCPtr(sink), sink);
  }

  public IMeetingEvent GetEventListener() {
    // Each call builds a new non-owning IMeetingEvent, so the result is never the same Java
    // instance given to SetEventListener, and an identity comparison with it fails.
    long cPtr = meetingsdkJNI.IMeeting_GetEventListener(swigCPtr, this);
    return (cPtr == 0) ? null : new IMeetingEvent(cPtr, false);
  }

  public long ID() {
    return meetingsdkJNI.IMeeting_ID(swigCPtr, this);
  }

  public boolean Lock() {
    return meetingsdkJNI.IMeeting_Lock(swigCPtr, this);
  }

  public boolean Unlock() {
    return meetingsdkJNI.IMeeting_Unlock(swigCPtr, this);
  }

  public boolean SendCustomMessage(SWIGTYPE_p_unsigned_int userids, long userNum, String message) {
    // userNum is passed separately as the count for the ids at the userids address.
    return meetingsdkJNI.IMeeting_SendCustomMessage(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(userids), userNum, message);
  }

  public boolean SetConfigDataItem(long type, String param) {
    return meetingsdkJNI.IMeeting_SetConfigDataItem(swigCPtr, this, type, param);
  }

  public String GetConfigDataItem(long type) {
    return meetingsdkJNI.IMeeting_GetConfigDataItem(swigCPtr, this, type);
  }

  public boolean StartRecord() {
    return meetingsdkJNI.IMeeting_StartRecord(swigCPtr, this);
  }

  public boolean StopRecord() {
    return meetingsdkJNI.IMeeting_StopRecord(swigCPtr, this);
  }

  public boolean QueryRecordTime() {
    return meetingsdkJNI.IMeeting_QueryRecordTime(swigCPtr, this);
  }

  public boolean SetRecordPassword(String password) {
    return meetingsdkJNI.IMeeting_SetRecordPassword(swigCPtr, this, password);
  }

  public boolean StartLive(String cdnUrl, String jsonParam) {
    return meetingsdkJNI.IMeeting_StartLive(swigCPtr, this, cdnUrl, jsonParam);
  }

  public boolean StopLive() {
    return meetingsdkJNI.IMeeting_StopLive(swigCPtr, this);
  }

  public boolean GetLiveStatus() {
    return meetingsdkJNI.IMeeting_GetLiveStatus(swigCPtr, this);
  }

  public boolean ChangeLiveLayout(String jsonParam) {
    return meetingsdkJNI.IMeeting_ChangeLiveLayout(swigCPtr, this, jsonParam);
  }

  public boolean PauseLive() {
    return meetingsdkJNI.IMeeting_PauseLive(swigCPtr, this);
  }

  public boolean ResumeLive() {
    return meetingsdkJNI.IMeeting_ResumeLive(swigCPtr, this);
  }

  public boolean ChangeLiveUser() {
    return meetingsdkJNI.IMeeting_ChangeLiveUser(swigCPtr, this);
  }

  public boolean CallMCU(String jsonParam) {
    return meetingsdkJNI.IMeeting_CallMCU(swigCPtr, this, jsonParam);
  }

  public boolean HungupMCU(String jsonParam) {
    return meetingsdkJNI.IMeeting_HungupMCU(swigCPtr, this, jsonParam);
  }

  public boolean UpdateMCULayout(String l2p, String c2p) {
    return meetingsdkJNI.IMeeting_UpdateMCULayout(swigCPtr, this, l2p, c2p);
  }

  public boolean SetConferenceContinued(boolean bEnable) {
    return meetingsdkJNI.IMeeting_SetConferenceContinued(swigCPtr, this, bEnable);
  }

  public void SetIsCommentConfigOpen(boolean bOpenOrNOt) {
    meetingsdkJNI.IMeeting_SetIsCommentConfigOpen(swigCPtr, this, bOpenOrNOt);
  }

  public boolean GetIsCommentConfigOpen() {
    return meetingsdkJNI.IMeeting_GetIsCommentConfigOpen(swigCPtr, this);
  }

  public boolean GetPropertyValue(String key, VariantValue variantValue) {
    // variantValue is handed over by native pointer, so the value travels through that object
    // while the boolean reports the native call's result.
    return meetingsdkJNI.IMeeting_GetPropertyValue(swigCPtr, this, key, VariantValue.getCPtr(variantValue), variantValue);
  }

  public IQSStreamService GetStreamService() {
    // Like GetUserService and GetChatMgr, this returns a fresh non-owning wrapper, or null for a
    // zero pointer; deleting it leaves the native service intact.
    long cPtr = meetingsdkJNI.IMeeting_GetStreamService(swigCPtr, this);
    return (cPtr == 0) ? null : new IQSStreamService(cPtr, false);
  }

  public IQSUserService GetUserService() {
    long cPtr = meetingsdkJNI.IMeeting_GetUserService(swigCPtr, this);
    return (cPtr == 0) ? null : new IQSUserService(cPtr, false);
  }

  public IChatMgr GetChatMgr() {
    long cPtr = meetingsdkJNI.IMeeting_GetChatMgr(swigCPtr, this);
    return (cPtr == 0) ? null : new IChatMgr(cPtr, false);
  }

  public boolean Reconnect() {
    return meetingsdkJNI.IMeeting_Reconnect(swigCPtr, this);
  }

  public boolean Quit() {
    return meetingsdkJNI.IMeeting_Quit(swigCPtr, this);
  }

  public boolean Terminate() {
    return meetingsdkJNI.IMeeting_Terminate(swigCPtr, this);
  }

  public void LockResource(String type, long objId) {
    meetingsdkJNI.IMeeting_LockResource(swigCPtr, this, type, objId);
  }

  public boolean Release() {
    // Forwards to the native Release method; unlike delete(), it leaves swigCPtr and swigCMemOwn
    // unchanged.
    return meetingsdkJNI.IMeeting_Release(swigCPtr, this);
  }

  public String GetSetting() {
    return meetingsdkJNI.IMeeting_GetSetting(swigCPtr, this);
  }

  public boolean UpdateSetting(String type, String param) {
    return meetingsdkJNI.IMeeting_UpdateSetting(swigCPtr, this, type, param);
  }

  public boolean SetWaitingRoomStatus(boolean status) {
    return meetingsdkJNI.IMeeting_SetWaitingRoomStatus(swigCPtr, this, status);
  }

  public boolean QueryWaitingRoomUserList() {
    return meetingsdkJNI.IMeeting_QueryWaitingRoomUserList(swigCPtr, this);
  }

  public boolean UpdateWaitingUsersStatus(SWIGTYPE_p_unsigned_int userIds, long userCount, boolean status) {
    // userCount says how many ids lie at the userIds address, and one status flag is sent for the
    // whole list.
    return meetingsdkJNI.IMeeting_UpdateWaitingUsersStatus(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(userIds), userCount, status);
  }

  public IMeeting() {
    this(meetingsdkJNI.new_IMeeting(), true);
    // Registers this instance with the new native meeting through IMeeting_director_connect, after
    // the delegated constructor has stored the owning pointer.
    meetingsdkJNI.IMeeting_director_connect(this, swigCPtr, true, true);
  }

}
