/*
 * Defines microphone and speaker error codes as singleton constants. Each constant pairs its name
 * with an int that meetingsdkJNI supplies when the class loads. swigValue() hands that int to
 * native calls, and swigToEnum() maps an int back to its constant.
 */
package com.tang.meetingsdk;

public final class DeviceErrorCode {
  public final static DeviceErrorCode Microphone_occupy = new DeviceErrorCode("Microphone_occupy", meetingsdkJNI.DeviceErrorCode_Microphone_occupy_get());
  public final static DeviceErrorCode Microphone_abnormal = new DeviceErrorCode("Microphone_abnormal", meetingsdkJNI.DeviceErrorCode_Microphone_abnormal_get());
  public final static DeviceErrorCode Microphone_mute = new DeviceErrorCode("Microphone_mute", meetingsdkJNI.DeviceErrorCode_Microphone_mute_get());
  public final static DeviceErrorCode Speaker_occupy = new DeviceErrorCode("Speaker_occupy", meetingsdkJNI.DeviceErrorCode_Speaker_occupy_get());
  public final static DeviceErrorCode Speaker_abnormal = new DeviceErrorCode("Speaker_abnormal", meetingsdkJNI.DeviceErrorCode_Speaker_abnormal_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the int as an array index first and accepts it only if that slot holds the same value.
   * Otherwise it scans all five constants in order, so if two values coincide the earlier constant
   * wins. If Microphone_mute held 9, the index test fails (9 is not below 5) and the scan finds
   * it. An int that no constant holds throws IllegalArgumentException.
   */
  public static DeviceErrorCode swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DeviceErrorCode.class + " with value " + swigValue);
  }

  private DeviceErrorCode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private DeviceErrorCode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private DeviceErrorCode(String swigName, DeviceErrorCode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static DeviceErrorCode[] swigValues = { Microphone_occupy, Microphone_abnormal, Microphone_mute, Speaker_occupy, Speaker_abnormal };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
