/*
 * Lists audio connection kinds as constants with integer codes for the native library. Only
 * ConnTypeUnknown takes its code from native code; the five after it number themselves in
 * declaration order from that code, so inserting or reordering constants changes their codes.
 */
package com.tang.meetingsdk;

public final class Audio_ConnectionType {
  public final static Audio_ConnectionType ConnTypeUnknown = new Audio_ConnectionType("ConnTypeUnknown", meetingsdkJNI.Audio_ConnectionType_ConnTypeUnknown_get());
  public final static Audio_ConnectionType ConnTypeIntegrated = new Audio_ConnectionType("ConnTypeIntegrated");
  public final static Audio_ConnectionType ConnTypeJack = new Audio_ConnectionType("ConnTypeJack");
  public final static Audio_ConnectionType ConnType3Point5mm = new Audio_ConnectionType("ConnType3Point5mm");
  public final static Audio_ConnectionType ConnTypeBluetooth = new Audio_ConnectionType("ConnTypeBluetooth");
  public final static Audio_ConnectionType ConnTypeUSB = new Audio_ConnectionType("ConnTypeUSB");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * With codes 0 to 5 in declaration order, each lookup is answered by the direct index, and any
   * code outside that set reaches the throw.
   */
  public static Audio_ConnectionType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + Audio_ConnectionType.class + " with value " + swigValue);
  }

  /**
   * Takes swigNext and then advances it. For example, if ConnTypeUnknown's native code is 0,
   * ConnTypeIntegrated gets 1 and ConnTypeUSB gets 5.
   */
  private Audio_ConnectionType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private Audio_ConnectionType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private Audio_ConnectionType(String swigName, Audio_ConnectionType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static Audio_ConnectionType[] swigValues = { ConnTypeUnknown, ConnTypeIntegrated, ConnTypeJack, ConnType3Point5mm, ConnTypeBluetooth, ConnTypeUSB };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
