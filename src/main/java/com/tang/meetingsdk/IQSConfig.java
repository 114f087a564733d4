/*
 * Wraps a native configuration object and reads back the app data path, config file path, log path
 * and platform type. Its own swigCMemOwn flag governs ownership. The public constructor makes an
 * owned native object linked to this instance, so native callers reach any Java subclass overrides
 * of these getters.
 */
package com.tang.meetingsdk;

public class IQSConfig {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IQSConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSConfig(swigCPtr);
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
    meetingsdkJNI.IQSConfig_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSConfig_change_ownership(this, swigCPtr, true);
  }

  public String GetAppDataPath() {
    return meetingsdkJNI.IQSConfig_GetAppDataPath(swigCPtr, this);
  }

  public String GetConfigFilePath() {
    return meetingsdkJNI.IQSConfig_GetConfigFilePath(swigCPtr, this);
  }

  public String GetLogPath() {
    return meetingsdkJNI.IQSConfig_GetLogPath(swigCPtr, this);
  }

  public AppPlatformType GetAppPlatformType() {
    // The native integer result is mapped to an AppPlatformType constant by swigToEnum.
    return AppPlatformType.swigToEnum(meetingsdkJNI.IQSConfig_GetAppPlatformType(swigCPtr, this));
  }

  public IQSConfig() {
    this(meetingsdkJNI.new_IQSConfig(), true);
    meetingsdkJNI.IQSConfig_director_connect(this, swigCPtr, true, true);
  }

}
