/*
 * Gives the seven outcomes of joining a meeting as singleton Java objects, each holding a name and
 * a native int read from meetingsdkJNI during class initialization. Callers turn a native status
 * code into an object with swigToEnum and can get the code back with swigValue, so the Java side
 * never hard-codes the numbers.
 */
package com.tang.meetingsdk;

public final class JoinMeetingStatus {
  public final static JoinMeetingStatus status_succeeded = new JoinMeetingStatus("status_succeeded", meetingsdkJNI.JoinMeetingStatus_status_succeeded_get());
  public final static JoinMeetingStatus status_networkconnect_failed = new JoinMeetingStatus("status_networkconnect_failed", meetingsdkJNI.JoinMeetingStatus_status_networkconnect_failed_get());
  public final static JoinMeetingStatus status_networkreconnect_failed = new JoinMeetingStatus("status_networkreconnect_failed", meetingsdkJNI.JoinMeetingStatus_status_networkreconnect_failed_get());
  public final static JoinMeetingStatus status_networkauth_failed = new JoinMeetingStatus("status_networkauth_failed", meetingsdkJNI.JoinMeetingStatus_status_networkauth_failed_get());
  public final static JoinMeetingStatus status_getmeetininfo_failed = new JoinMeetingStatus("status_getmeetininfo_failed", meetingsdkJNI.JoinMeetingStatus_status_getmeetininfo_failed_get());
  public final static JoinMeetingStatus status_getuserinfo_failed = new JoinMeetingStatus("status_getuserinfo_failed", meetingsdkJNI.JoinMeetingStatus_status_getuserinfo_failed_get());
  public final static JoinMeetingStatus status_cancelmeeting = new JoinMeetingStatus("status_cancelmeeting", meetingsdkJNI.JoinMeetingStatus_status_cancelmeeting_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Example: if the native codes are 0 through 6, swigToEnum(3) finds swigValues[3] with value 3
   * and returns status_networkauth_failed right away. A code such as 42 fails the bounds check and
   * the scan, and throws IllegalArgumentException.
   */
  public static JoinMeetingStatus swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + JoinMeetingStatus.class + " with value " + swigValue);
  }

  private JoinMeetingStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * swigNext would only matter to the name-only constructor, which none of the constants use.
   */
  private JoinMeetingStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private JoinMeetingStatus(String swigName, JoinMeetingStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * The array is built after all seven constants, so every slot is non-null when swigToEnum reads
   * it.
   */
  private static JoinMeetingStatus[] swigValues = { status_succeeded, status_networkconnect_failed, status_networkreconnect_failed, status_networkauth_failed, status_getmeetininfo_failed, status_getuserinfo_failed, status_cancelmeeting };
  /**
   * This initializer runs after the constants, so it overwrites whatever value the constructors
   * wrote.
   */
  private static int swigNext = 0;
}
