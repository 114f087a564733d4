/*
 * Gives six named status constants, each reading its integer code from its own native getter
 * during class loading. A code received from native calls is turned back into one of these
 * constants with swigToEnum, which throws IllegalArgumentException for a code that none of them
 * holds.
 */
package com.tang.meetingsdk;

public final class ChannelAuthStatus {
  public final static ChannelAuthStatus failed_no_answer = new ChannelAuthStatus("failed_no_answer", meetingsdkJNI.ChannelAuthStatus_failed_no_answer_get());
  public final static ChannelAuthStatus auth_success = new ChannelAuthStatus("auth_success", meetingsdkJNI.ChannelAuthStatus_auth_success_get());
  public final static ChannelAuthStatus failed_meeting_id = new ChannelAuthStatus("failed_meeting_id", meetingsdkJNI.ChannelAuthStatus_failed_meeting_id_get());
  public final static ChannelAuthStatus failed_user_id = new ChannelAuthStatus("failed_user_id", meetingsdkJNI.ChannelAuthStatus_failed_user_id_get());
  public final static ChannelAuthStatus failed_service_type = new ChannelAuthStatus("failed_service_type", meetingsdkJNI.ChannelAuthStatus_failed_service_type_get());
  public final static ChannelAuthStatus failed_channel_id = new ChannelAuthStatus("failed_channel_id", meetingsdkJNI.ChannelAuthStatus_failed_channel_id_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static ChannelAuthStatus swigToEnum(int swigValue) {
    // The bounds test runs before the array access, so a negative or too large code skips the
    // shortcut instead of throwing ArrayIndexOutOfBoundsException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ChannelAuthStatus.class + " with value " + swigValue);
  }

  private ChannelAuthStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Every constant here uses this constructor, so swigNext only records one past the last code
   * read and plays no part in the values.
   */
  private ChannelAuthStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ChannelAuthStatus(String swigName, ChannelAuthStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ChannelAuthStatus[] swigValues = { failed_no_answer, auth_success, failed_meeting_id, failed_user_id, failed_service_type, failed_channel_id };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
