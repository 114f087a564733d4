/*
 * Maps platform names to integer codes shared with the native library. Only windows reads its code
 * from native code, and each later constant takes the next integer after the one before it, so
 * their declared order fixes their codes. swigToEnum turns a code back into its constant.
 */
package com.tang.meetingsdk;

public final class AppPlatformType {
  public final static AppPlatformType windows = new AppPlatformType("windows", meetingsdkJNI.AppPlatformType_windows_get());
  public final static AppPlatformType iOS = new AppPlatformType("iOS");
  public final static AppPlatformType android = new AppPlatformType("android");
  public final static AppPlatformType box = new AppPlatformType("box");
  public final static AppPlatformType macOS = new AppPlatformType("macOS");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * If windows' native code were 0, iOS would be 1 and macOS 4, so swigToEnum(2) would hit the
   * direct index and return android. A code that matches no constant throws
   * IllegalArgumentException.
   */
  public static AppPlatformType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + AppPlatformType.class + " with value " + swigValue);
  }

  private AppPlatformType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private AppPlatformType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private AppPlatformType(String swigName, AppPlatformType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static AppPlatformType[] swigValues = { windows, iOS, android, box, macOS };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
