/*
 * Wraps a native meeting event object, held as a long pointer, so that meeting notifications can
 * be forwarded between Java and native code. The no-argument constructor creates a native instance
 * owned by this wrapper and connects it back to this Java object. Every On* method passes the
 * pointer, this object and its arguments to the matching meetingsdkJNI entry. The pointer and the
 * ownership flag are the only state, and delete, finalize and the ownership methods all act on
 * them.
 */
package com.tang.meetingsdk;

public class IMeetingEvent {
  /**
   * True when delete must free the native object; it is cleared before the free so that a repeated
   * call cannot free twice.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IMeetingEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IMeetingEvent obj) {
    // A null wrapper maps to a zero pointer, which is what gets passed to native code for an
    // absent argument.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that finalize and an explicit call cannot both reach the native delete;
   * zeroing the pointer afterwards turns any later call into a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IMeetingEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is cleared first, so the delete that follows only forgets the pointer and leaves the
   * native object alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Tells the native side that this wrapper no longer owns the object, which matches the flag
    // set just above.
    meetingsdkJNI.IMeetingEvent_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IMeetingEvent_change_ownership(this, swigCPtr, true);
  }

  public void OnPropertyChanged(String sPropName, VariantValue oldValue, VariantValue newValue) {
    // Each value goes over both as its native pointer and as the Java object; a null value becomes
    // a zero pointer through getCPtr.
    meetingsdkJNI.IMeetingEvent_OnPropertyChanged(swigCPtr, this, sPropName, VariantValue.getCPtr(oldValue), oldValue, VariantValue.getCPtr(newValue), newValue);
  }

  public void OnReciveCustomMessage(long uid, String strMsg) {
    meetingsdkJNI.IMeetingEvent_OnReciveCustomMessage(swigCPtr, this, uid, strMsg);
  }

  public void OnConfigDataItemChanged(long uid, String name, String value) {
    meetingsdkJNI.IMeetingEvent_OnConfigDataItemChanged(swigCPtr, this, uid, name, value);
  }

  public void OnStartRecordResult(long nResult) {
    meetingsdkJNI.IMeetingEvent_OnStartRecordResult(swigCPtr, this, nResult);
  }

  public void OnStopRecordResult(long nResult) {
    meetingsdkJNI.IMeetingEvent_OnStopRecordResult(swigCPtr, this, nResult);
  }

  public void OnCallMCUResult(long nResult, String strMCUNo, String strNumber) {
    meetingsdkJNI.IMeetingEvent_OnCallMCUResult(swigCPtr, this, nResult, strMCUNo, strNumber);
  }

  public void OnHungupMCUResult(long nResult, String strMCUNo, String strNumber) {
    meetingsdkJNI.IMeetingEvent_OnHungupMCUResult(swigCPtr, this, nResult, strMCUNo, strNumber);
  }

  public void OnUpdateLayoutMCUResult(long nResult) {
    meetingsdkJNI.IMeetingEvent_OnUpdateLayoutMCUResult(swigCPtr, this, nResult);
  }

  public void OnQueryConferenceContinued() {
    meetingsdkJNI.IMeetingEvent_OnQueryConferenceContinued(swigCPtr, this);
  }

  public void OnNetWorkWarning() {
    meetingsdkJNI.IMeetingEvent_OnNetWorkWarning(swigCPtr, this);
  }

  public void OnBeforeQuit() {
    meetingsdkJNI.IMeetingEvent_OnBeforeQuit(swigCPtr, this);
  }

  public void OnQuit(QuitReason nQuitType) {
    // The enum is turned into its integer code with swigValue, so a null nQuitType throws
    // NullPointerException before any native call.
    meetingsdkJNI.IMeetingEvent_OnQuit(swigCPtr, this, nQuitType.swigValue());
  }

  public void OnLockResource(long lResult, String lpResourceUri, long lpLockTokens) {
    meetingsdkJNI.IMeetingEvent_OnLockResource(swigCPtr, this, lResult, lpResourceUri, lpLockTokens);
  }

  public void OnUnLockResource(long lResult, String lpResourceUri, long lpLockTokens) {
    meetingsdkJNI.IMeetingEvent_OnUnLockResource(swigCPtr, this, lResult, lpResourceUri, lpLockTokens);
  }

  public void OnSettingChanged(long nUserId, String lpSettingName) {
    meetingsdkJNI.IMeetingEvent_OnSettingChanged(swigCPtr, this, nUserId, lpSettingName);
  }

  public void OnLiveOperationFailed(LiveMsgType emType, long nErrorCode) {
    meetingsdkJNI.IMeetingEvent_OnLiveOperationFailed(swigCPtr, this, emType.swigValue(), nErrorCode);
  }

  public void OnSetWaitingRoomStatusChanged(boolean isEnabled, long nErrorCode) {
    meetingsdkJNI.IMeetingEvent_OnSetWaitingRoomStatusChanged(swigCPtr, this, isEnabled, nErrorCode);
  }

  public void OnQueryWaitingStatus(boolean isEnabled) {
    meetingsdkJNI.IMeetingEvent_OnQueryWaitingStatus(swigCPtr, this, isEnabled);
  }

  public IMeetingEvent() {
    // The delegated constructor must run first, because director_connect uses the swigCPtr it
    // stores for the new, owned native instance.
    this(meetingsdkJNI.new_IMeetingEvent(), true);
    meetingsdkJNI.IMeetingEvent_director_connect(this, swigCPtr, true, true);
  }

}
