/*
 * Each constant is read from the native library through its JNI getter when the interface is first
 * initialized, not written as a Java literal. Touching any of them therefore needs the JNI class
 * to be loadable.
 */
package com.tang.meetingsdk;

public interface meetingsdkConstants {
  public final static int AUDIO_ENGINE_ACTIVE = meetingsdkJNI.AUDIO_ENGINE_ACTIVE_get();
  public final static int AUDIO_ENGINE_PASSIVE = meetingsdkJNI.AUDIO_ENGINE_PASSIVE_get();
  public final static int AUDIO_ENGINE_CHECK_TIME = meetingsdkJNI.AUDIO_ENGINE_CHECK_TIME_get();
  public final static int AUDIO_ENGINE_MUTE_CHECK_TIME = meetingsdkJNI.AUDIO_ENGINE_MUTE_CHECK_TIME_get();
  public final static int INVALID_SOCKET = meetingsdkJNI.INVALID_SOCKET_get();
  public final static int SOCKET_ERROR = meetingsdkJNI.SOCKET_ERROR_get();
  public final static int SDK_RET_TRUE = meetingsdkJNI.SDK_RET_TRUE_get();
  public final static int SDK_RET_FALSE = meetingsdkJNI.SDK_RET_FALSE_get();
  public final static int UPDATE_USER_NAME_LIMIT = meetingsdkJNI.UPDATE_USER_NAME_LIMIT_get();
}
