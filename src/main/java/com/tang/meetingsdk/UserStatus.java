/*
 * Holds the connection and removal states a user can have in the native meeting library as named
 * constants, each given an int from meetingsdkJNI at class initialization. Native ints become
 * constants through swigToEnum(), constants become ints through swigValue(), and toString()
 * reports the name.
 */
package com.tang.meetingsdk;

public final class UserStatus {
  public final static UserStatus off_line = new UserStatus("off_line", meetingsdkJNI.UserStatus_off_line_get());
  public final static UserStatus on_line = new UserStatus("on_line", meetingsdkJNI.UserStatus_on_line_get());
  public final static UserStatus on_line_in_blacklist = new UserStatus("on_line_in_blacklist", meetingsdkJNI.UserStatus_on_line_in_blacklist_get());
  public final static UserStatus off_line_in_blacklist = new UserStatus("off_line_in_blacklist", meetingsdkJNI.UserStatus_off_line_in_blacklist_get());
  public final static UserStatus kick_out = new UserStatus("kick_out", meetingsdkJNI.UserStatus_kick_out_get());
  public final static UserStatus user_exit = new UserStatus("user_exit", meetingsdkJNI.UserStatus_user_exit_get());
  public final static UserStatus kick_out_by_server = new UserStatus("kick_out_by_server", meetingsdkJNI.UserStatus_kick_out_by_server_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static UserStatus swigToEnum(int swigValue) {
    // Returns in constant time when the value doubles as its own index in swigValues; for example,
    // an int of 4 is first checked against swigValues[4].
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + UserStatus.class + " with value " + swigValue);
  }

  private UserStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Each constant above is built here; swigNext is set one past the given value for any later
   * name-only constant.
   */
  private UserStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private UserStatus(String swigName, UserStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static UserStatus[] swigValues = { off_line, on_line, on_line_in_blacklist, off_line_in_blacklist, kick_out, user_exit, kick_out_by_server };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
