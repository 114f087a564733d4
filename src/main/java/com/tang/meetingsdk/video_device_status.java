/*
 * Enum-like class with four constants whose integer values come from native getters when the class
 * initializes, so their numbers are known only at run time. swigToEnum first tries the value as an
 * index into swigValues, then scans linearly, and throws IllegalArgumentException when nothing
 * matches.
 */
package com.tang.meetingsdk;

public final class video_device_status {
  public final static video_device_status NoPermission = new video_device_status("NoPermission", meetingsdkJNI.video_device_status_NoPermission_get());
  public final static video_device_status Occupied = new video_device_status("Occupied", meetingsdkJNI.video_device_status_Occupied_get());
  public final static video_device_status Error = new video_device_status("Error", meetingsdkJNI.video_device_status_Error_get());
  public final static video_device_status Success = new video_device_status("Success", meetingsdkJNI.video_device_status_Success_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static video_device_status swigToEnum(int swigValue) {
    // Fast path for when a value equals its array position. The equality check rejects an index
    // that is in range but whose slot holds a different value.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + video_device_status.class + " with value " + swigValue);
  }

  private video_device_status(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private video_device_status(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // swigNext records the next value the name-only constructor would assign, so each explicit
    // value moves it to one past that value.
    swigNext = swigValue+1;
  }

  private video_device_status(String swigName, video_device_status swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Static fields initialize in declaration order, so the four constants already exist when this
   * array is built.
   */
  private static video_device_status[] swigValues = { NoPermission, Occupied, Error, Success };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
