/*
 * Represents the user roles of the native meeting library as four named constants whose ints are
 * read from meetingsdkJNI during class initialization. swigValue() and swigToEnum() convert
 * between constant and native int, and toString() returns the name.
 */
package com.tang.meetingsdk;

public final class UserRoles {
  public final static UserRoles guest = new UserRoles("guest", meetingsdkJNI.UserRoles_guest_get());
  public final static UserRoles presenter = new UserRoles("presenter", meetingsdkJNI.UserRoles_presenter_get());
  public final static UserRoles host = new UserRoles("host", meetingsdkJNI.UserRoles_host_get());
  public final static UserRoles joint_host = new UserRoles("joint_host", meetingsdkJNI.UserRoles_joint_host_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static UserRoles swigToEnum(int swigValue) {
    // Direct index lookup is tried first; values out of range or stored at another index fall to
    // the scan below, which throws IllegalArgumentException if nothing matches.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + UserRoles.class + " with value " + swigValue);
  }

  private UserRoles(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private UserRoles(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private UserRoles(String swigName, UserRoles swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static UserRoles[] swigValues = { guest, presenter, host, joint_host };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
