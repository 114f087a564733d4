/*
 * Type-safe enumeration of three audio device status results whose integer codes are fetched from
 * meetingsdkJNI during class initialization. swigToEnum maps a native code back to the shared
 * instance, and swigValue goes the other way.
 */
package com.tang.meetingsdk;

public final class audioo_device_status {
  public final static audioo_device_status NoPermission = new audioo_device_status("NoPermission", meetingsdkJNI.audioo_device_status_NoPermission_get());
  public final static audioo_device_status Error = new audioo_device_status("Error", meetingsdkJNI.audioo_device_status_Error_get());
  public final static audioo_device_status Success = new audioo_device_status("Success", meetingsdkJNI.audioo_device_status_Success_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Uses an index lookup first, then a linear scan of the three constants. For example, if
   * Success's code were 2, swigToEnum(2) returns swigValues[2] directly, while a code such as 7
   * matches nothing and throws IllegalArgumentException.
   */
  public static audioo_device_status swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + audioo_device_status.class + " with value " + swigValue);
  }

  private audioo_device_status(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private audioo_device_status(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private audioo_device_status(String swigName, audioo_device_status swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The order here must match declaration order for the index fast path in swigToEnum to hit.
   */
  private static audioo_device_status[] swigValues = { NoPermission, Error, Success };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
