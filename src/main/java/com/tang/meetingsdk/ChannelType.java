/*
 * Two channel type constants whose integer codes are read from native getters when the class
 * loads. swigValue and swigToEnum convert between constant and code for native calls and for
 * ChannelInfo fields.
 */
package com.tang.meetingsdk;

public final class ChannelType {
  public final static ChannelType channel_cts = new ChannelType("channel_cts", meetingsdkJNI.ChannelType_channel_cts_get());
  public final static ChannelType channel_dts = new ChannelType("channel_dts", meetingsdkJNI.ChannelType_channel_dts_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * If the native codes are 0 and 1, a lookup of 1 returns channel_dts by direct index. Codes of 1
   * and 0, in that order, instead fall through to the loop, and any other code throws.
   */
  public static ChannelType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ChannelType.class + " with value " + swigValue);
  }

  private ChannelType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ChannelType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ChannelType(String swigName, ChannelType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ChannelType[] swigValues = { channel_cts, channel_dts };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
