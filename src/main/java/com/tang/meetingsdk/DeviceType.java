/*
 * Lists the kinds of device source as singleton constants. Each is numbered by declaration order,
 * because every one is built with the name-only constructor. swigValue() yields that number for
 * native calls, and swigToEnum() turns a number back into its constant.
 */
package com.tang.meetingsdk;

public final class DeviceType {
  public final static DeviceType device_uinit = new DeviceType("device_uinit");
  public final static DeviceType device_screen = new DeviceType("device_screen");
  public final static DeviceType device_window = new DeviceType("device_window");
  public final static DeviceType device_screen_filter = new DeviceType("device_screen_filter");
  public final static DeviceType device_video = new DeviceType("device_video");
  public final static DeviceType device_window_iphone = new DeviceType("device_window_iphone");
  public final static DeviceType device_window_iphone_preview = new DeviceType("device_window_iphone_preview");
  public final static DeviceType k_OwnerWindowRenderData = new DeviceType("k_OwnerWindowRenderData");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The numbers 0 to 7 match their array slots, so any of them is answered by the index check. For
   * example, 4 gives swigValues[4], which is device_video. An input of 8 or -1 fails the index
   * check, finds no match in the scan, and throws.
   */
  public static DeviceType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DeviceType.class + " with value " + swigValue);
  }

  private DeviceType(String swigName) {
    this.swigName = swigName;
    // swigNext still holds its default 0 while the constants are built, because its = 0
    // initializer comes later in the file. So device_uinit gets 0 and k_OwnerWindowRenderData gets
    // 7.
    this.swigValue = swigNext++;
  }

  private DeviceType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private DeviceType(String swigName, DeviceType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static DeviceType[] swigValues = { device_uinit, device_screen, device_window, device_screen_filter, device_video, device_window_iphone, device_window_iphone_preview, k_OwnerWindowRenderData };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
