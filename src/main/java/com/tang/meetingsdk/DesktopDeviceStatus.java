/*
 * Lists eight desktop device states, each tied to an int fetched from meetingsdkJNI when the class
 * initializes. swigValue() sends that int to native code, and swigToEnum returns the constant that
 * carries a given int.
 */
package com.tang.meetingsdk;

@SuppressWarnings("serial")
public final class DesktopDeviceStatus {
  public final static DesktopDeviceStatus device_uinit = new DesktopDeviceStatus("device_uinit", meetingsdkJNI.DesktopDeviceStatus_device_uinit_get());
  public final static DesktopDeviceStatus device_mag_error = new DesktopDeviceStatus("device_mag_error", meetingsdkJNI.DesktopDeviceStatus_device_mag_error_get());
  public final static DesktopDeviceStatus device_moving = new DesktopDeviceStatus("device_moving", meetingsdkJNI.DesktopDeviceStatus_device_moving_get());
  public final static DesktopDeviceStatus device_hide = new DesktopDeviceStatus("device_hide", meetingsdkJNI.DesktopDeviceStatus_device_hide_get());
  public final static DesktopDeviceStatus device_close = new DesktopDeviceStatus("device_close", meetingsdkJNI.DesktopDeviceStatus_device_close_get());
  public final static DesktopDeviceStatus device_error = new DesktopDeviceStatus("device_error", meetingsdkJNI.DesktopDeviceStatus_device_error_get());
  public final static DesktopDeviceStatus device_normal = new DesktopDeviceStatus("device_normal", meetingsdkJNI.DesktopDeviceStatus_device_normal_get());
  public final static DesktopDeviceStatus device_full_screen = new DesktopDeviceStatus("device_full_screen", meetingsdkJNI.DesktopDeviceStatus_device_full_screen_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static DesktopDeviceStatus swigToEnum(int swigValue) {
    // Example: if device_normal's native value is 6, which is its array index, this test succeeds
    // and returns it directly. A value of 8 or more, or below zero, skips to the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // The scan handles native values that differ from array positions. It returns the first
    // constant in swigValues that has the value.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // An int that matches none of the eight native values ends here with IllegalArgumentException
    // naming the class and the value.
    throw new IllegalArgumentException("No enum " + DesktopDeviceStatus.class + " with value " + swigValue);
  }

  private DesktopDeviceStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Every constant here uses this form, so each value comes straight from native code. The
   * swigNext update would only matter to a later name-only constant.
   */
  private DesktopDeviceStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private DesktopDeviceStatus(String swigName, DesktopDeviceStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static DesktopDeviceStatus[] swigValues = { device_uinit, device_mag_error, device_moving, device_hide, device_close, device_error, device_normal, device_full_screen };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
