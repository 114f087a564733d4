/*
 * Enumerates pixel formats for desktop capture. Only the first format takes its int from native
 * code, and the name-only constructor numbers the rest on from it. Lookup by int works the same as
 * in the other enum wrappers: first an index shortcut, then a scan, then an exception.
 */
package com.tang.meetingsdk;

@SuppressWarnings("serial")
public final class DesKtopCodecFormat {
  public final static DesKtopCodecFormat pixel_unknow = new DesKtopCodecFormat("pixel_unknow", meetingsdkJNI.pixel_unknow_get());
  /**
   * Takes swigNext, which pixel_unknow's constructor left at its own value plus one. For example,
   * if pixel_unknow is 0, this constant is 1 and piexl_nv12 ends at 7.
   */
  public final static DesKtopCodecFormat pixel_RGB555 = new DesKtopCodecFormat("pixel_RGB555");
  public final static DesKtopCodecFormat pixel_RGB565 = new DesKtopCodecFormat("pixel_RGB565");
  public final static DesKtopCodecFormat pixel_RGB24 = new DesKtopCodecFormat("pixel_RGB24");
  public final static DesKtopCodecFormat pixel_ARGB32 = new DesKtopCodecFormat("pixel_ARGB32");
  public final static DesKtopCodecFormat pixel_ABGR32 = new DesKtopCodecFormat("pixel_ABGR32");
  public final static DesKtopCodecFormat piexl_yuv = new DesKtopCodecFormat("piexl_yuv");
  public final static DesKtopCodecFormat piexl_nv12 = new DesKtopCodecFormat("piexl_nv12");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static DesKtopCodecFormat swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DesKtopCodecFormat.class + " with value " + swigValue);
  }

  private DesKtopCodecFormat(String swigName) {
    this.swigName = swigName;
    // The current counter becomes this constant's value, and the post-increment gives the next
    // constant one more.
    this.swigValue = swigNext++;
  }

  private DesKtopCodecFormat(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private DesKtopCodecFormat(String swigName, DesKtopCodecFormat swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static DesKtopCodecFormat[] swigValues = { pixel_unknow, pixel_RGB555, pixel_RGB565, pixel_RGB24, pixel_ARGB32, pixel_ABGR32, piexl_yuv, piexl_nv12 };
  /**
   * This initializer runs after all the constants are built, so resetting the counter to 0 here
   * does not change their values.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
