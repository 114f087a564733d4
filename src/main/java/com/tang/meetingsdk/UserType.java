/*
 * Two named constants for the kinds of user the native meeting library distinguishes, with ints
 * read from meetingsdkJNI at class initialization and converted both ways by swigValue() and
 * swigToEnum().
 */
package com.tang.meetingsdk;

public final class UserType {
  public final static UserType user_data = new UserType("user_data", meetingsdkJNI.UserType_user_data_get());
  public final static UserType user_phone = new UserType("user_phone", meetingsdkJNI.UserType_user_phone_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static UserType swigToEnum(int swigValue) {
    // With two constants, only indexes 0 and 1 can take this shortcut; any other int goes through
    // the scan and throws if no constant holds it.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + UserType.class + " with value " + swigValue);
  }

  private UserType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private UserType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private UserType(String swigName, UserType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static UserType[] swigValues = { user_data, user_phone };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
