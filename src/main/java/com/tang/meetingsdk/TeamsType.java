/*
 * Names the native team assignment types as Java constants whose integer values come from native
 * code at class load, and turns an integer back into its constant.
 */
package com.tang.meetingsdk;

public final class TeamsType {
  public static final TeamsType none = new TeamsType("none",meetingsdkJNI.TeamsType_none_get());
  /**
   * The name radom is also the string that toString returns, so renaming it changes that output.
   */
  public static final TeamsType radom = new TeamsType("radom",meetingsdkJNI.TeamsType_radom_get());
  public static final TeamsType manual = new TeamsType("manual",meetingsdkJNI.TeamsType_manual_get());
  public static final TeamsType custom = new TeamsType("custom",meetingsdkJNI.TeamsType_custom_get());
  public static final TeamsType label = new TeamsType("label",meetingsdkJNI.TeamsType_label_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For a value with no constant, such as 5 when the native values run 0 to 4, the index check
   * fails and the scan finds nothing, so IllegalArgumentException is thrown.
   */
  public static TeamsType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + TeamsType.class + " with value " + swigValue);
  }

  private TeamsType(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private TeamsType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private TeamsType(String swigName, TeamsType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static TeamsType[] swigValues = { none, radom, manual, custom, label };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
