/*
 * Wraps a native user-service object: each public method passes the handle in swigCPtr, the
 * wrapper and its converted arguments to a meetingsdkJNI call and returns the native result.
 * Lookup methods turn a returned handle into an IUser wrapper that does not own the user, or into
 * null when the handle is 0. A single listener is set with SetEvent and read back with GetEvent.
 * delete(), finalize() and the ownership methods follow the same rules as in the team-service
 * wrapper.
 */
package com.tang.meetingsdk;

public class IQSUserService {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IQSUserService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSUserService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Only the first call with a non-zero handle acts. The native object is freed only if owned, and
   * ownership is cleared before the native delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSUserService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is dropped first, so delete() sets the handle to 0 without freeing the native
   * object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IQSUserService_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSUserService_change_ownership(this, swigCPtr, true);
  }

  public void SetEvent(IQSUserServiceEvent callback) {
    meetingsdkJNI.IQSUserService_SetEvent(swigCPtr, this, IQSUserServiceEvent.getCPtr(callback), callback);
  }

  public IQSUserServiceEvent GetEvent() {
    // Returns a fresh non-owning wrapper on each call, never the Java object handed to SetEvent,
    // so comparing the two with == gives false; a 0 handle yields null.
    long cPtr = meetingsdkJNI.IQSUserService_GetEvent(swigCPtr, this);
    return (cPtr == 0) ? null : new IQSUserServiceEvent(cPtr, false);
  }

  public long Count() {
    return meetingsdkJNI.IQSUserService_Count(swigCPtr, this);
  }

  public long WaitingRoomUserCount() {
    return meetingsdkJNI.IQSUserService_WaitingRoomUserCount(swigCPtr, this);
  }

  public long OnlineUserCount() {
    return meetingsdkJNI.IQSUserService_OnlineUserCount(swigCPtr, this);
  }

  /**
   * The result container is passed only as a handle; no Java list is filled or returned.
   */
  public void GetOnlineUsers(SWIGTYPE_p_std__vectorT_IUser_p_t users) {
    meetingsdkJNI.IQSUserService_GetOnlineUsers(swigCPtr, this, SWIGTYPE_p_std__vectorT_IUser_p_t.getCPtr(users));
  }

  public long PhoneUserCount() {
    return meetingsdkJNI.IQSUserService_PhoneUserCount(swigCPtr, this);
  }

  public IUser GetAt(long pos) {
    long cPtr = meetingsdkJNI.IQSUserService_GetAt(swigCPtr, this, pos);
    // pos is passed unchanged. A 0 result becomes null, and a non-zero one becomes an IUser that
    // this wrapper does not own; GetWaitingUserAt, Self, Find and FindWaitingRoomUser handle
    // results the same way.
    return (cPtr == 0) ? null : new IUser(cPtr, false);
  }

  public IUser GetWaitingUserAt(long pos) {
    long cPtr = meetingsdkJNI.IQSUserService_GetWaitingUserAt(swigCPtr, this, pos);
    return (cPtr == 0) ? null : new IUser(cPtr, false);
  }

  public long Host() {
    return meetingsdkJNI.IQSUserService_Host(swigCPtr, this);
  }

  public IUser Self() {
    long cPtr = meetingsdkJNI.IQSUserService_Self(swigCPtr, this);
    return (cPtr == 0) ? null : new IUser(cPtr, false);
  }

  public IUser Find(long userId) {
    long cPtr = meetingsdkJNI.IQSUserService_Find(swigCPtr, this, userId);
    return (cPtr == 0) ? null : new IUser(cPtr, false);
  }

  public IUser FindWaitingRoomUser(long userId) {
    long cPtr = meetingsdkJNI.IQSUserService_FindWaitingRoomUser(swigCPtr, this, userId);
    return (cPtr == 0) ? null : new IUser(cPtr, false);
  }

  public boolean SetPowers(long userId, SWIGTYPE_p_unsigned_int powerRoles, long length) {
    // powerRoles is passed only as a handle, so length must give its number of entries; a null
    // handle object becomes 0.
    return meetingsdkJNI.IQSUserService_SetPowers(swigCPtr, this, userId, SWIGTYPE_p_unsigned_int.getCPtr(powerRoles), length);
  }

  public boolean AddPowers(SWIGTYPE_p_std__vectorT_unsigned_int_t vecUserIdList, SWIGTYPE_p_unsigned_int enumPowerRole, long powerRoleSize) {
    // The same pattern applies here: the role handle carries no size, so powerRoleSize supplies
    // it, and RemovePowers takes the same three arguments.
    return meetingsdkJNI.IQSUserService_AddPowers(swigCPtr, this, SWIGTYPE_p_std__vectorT_unsigned_int_t.getCPtr(vecUserIdList), SWIGTYPE_p_unsigned_int.getCPtr(enumPowerRole), powerRoleSize);
  }

  public boolean RemovePowers(SWIGTYPE_p_std__vectorT_unsigned_int_t vecUserIdList, SWIGTYPE_p_unsigned_int enumPowerRole, long powerRoleSize) {
    return meetingsdkJNI.IQSUserService_RemovePowers(swigCPtr, this, SWIGTYPE_p_std__vectorT_unsigned_int_t.getCPtr(vecUserIdList), SWIGTYPE_p_unsigned_int.getCPtr(enumPowerRole), powerRoleSize);
  }

  public boolean SwitchUserPower(long fromUserId, long toUserId, long powerRole) {
    return meetingsdkJNI.IQSUserService_SwitchUserPower(swigCPtr, this, fromUserId, toUserId, powerRole);
  }

  public boolean RecoverUserPower(long userId, long oldPowerRole) {
    return meetingsdkJNI.IQSUserService_RecoverUserPower(swigCPtr, this, userId, oldPowerRole);
  }

  public boolean Kickout(long userId) {
    return meetingsdkJNI.IQSUserService_Kickout(swigCPtr, this, userId);
  }

  public boolean UpdateUserRawData(long userId, String value) {
    return meetingsdkJNI.IQSUserService_UpdateUserRawData(swigCPtr, this, userId, value);
  }

  public boolean UpdateUserCustomStr(String customStr, long userID) {
    // The argument order differs from UpdateUserRawData: the string comes first and the user ID
    // second.
    return meetingsdkJNI.IQSUserService_UpdateUserCustomStr(swigCPtr, this, customStr, userID);
  }

  public boolean UpdateUserStoreAttribute(long userID, String key, String value) {
    return meetingsdkJNI.IQSUserService_UpdateUserStoreAttribute(swigCPtr, this, userID, key, value);
  }

  public IQSUserService() {
    // Creates and owns the native object, then connects it once this(...) has set swigCPtr.
    this(meetingsdkJNI.new_IQSUserService(), true);
    meetingsdkJNI.IQSUserService_director_connect(this, swigCPtr, true, true);
  }

}
