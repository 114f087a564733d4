/*
 * Names the pixel layouts a frame can use, including an unknown default, as singleton objects
 * whose numeric codes come from meetingsdkJNI. Native code and Java exchange these codes through
 * swigValue and swigToEnum, and toString gives the constant name.
 */
package com.tang.meetingsdk;

public final class PixelFormat {
  public final static PixelFormat pixel_unknow = new PixelFormat("pixel_unknow", meetingsdkJNI.PixelFormat_pixel_unknow_get());
  public final static PixelFormat pixel_rgba_8888 = new PixelFormat("pixel_rgba_8888", meetingsdkJNI.PixelFormat_pixel_rgba_8888_get());
  public final static PixelFormat pixel_rgb_565 = new PixelFormat("pixel_rgb_565", meetingsdkJNI.PixelFormat_pixel_rgb_565_get());
  public final static PixelFormat pixel_yuv420 = new PixelFormat("pixel_yuv420", meetingsdkJNI.PixelFormat_pixel_yuv420_get());
  public final static PixelFormat pixel_bgra_8888 = new PixelFormat("pixel_bgra_8888", meetingsdkJNI.PixelFormat_pixel_bgra_8888_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Example: with native codes 0..4, swigToEnum(3) returns pixel_yuv420 from the array. With code
   * -1 the bounds check fails, the scan finds no match, and IllegalArgumentException is thrown.
   */
  public static PixelFormat swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PixelFormat.class + " with value " + swigValue);
  }

  private PixelFormat(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private PixelFormat(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * This constructor gives a constant the same code as an existing one and moves swigNext past it.
   */
  private PixelFormat(String swigName, PixelFormat swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * Both lookup paths in swigToEnum use this array, in declaration order.
   */
  private static PixelFormat[] swigValues = { pixel_unknow, pixel_rgba_8888, pixel_rgb_565, pixel_yuv420, pixel_bgra_8888 };
  private static int swigNext = 0;
}
