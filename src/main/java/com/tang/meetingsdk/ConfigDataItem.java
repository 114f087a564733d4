/*
 * Maps the single configuration item kind to an int read from native code at class initialization,
 * and back again through swigToEnum.
 */
package com.tang.meetingsdk;

@SuppressWarnings("serial")
public final class ConfigDataItem {
  public final static ConfigDataItem teamsStatus = new ConfigDataItem("teamsStatus", meetingsdkJNI.ConfigDataItem_teamsStatus_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static ConfigDataItem swigToEnum(int swigValue) {
    // With one constant, only index 0 can take this path, and only if the native value is itself
    // 0. Any other value falls through to the one-step scan and, if unmatched, to the exception.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ConfigDataItem.class + " with value " + swigValue);
  }

  private ConfigDataItem(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ConfigDataItem(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ConfigDataItem(String swigName, ConfigDataItem swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ConfigDataItem[] swigValues = { teamsStatus };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
