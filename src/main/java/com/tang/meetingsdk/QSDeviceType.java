/*
 * Wraps the native device-type constants as Java singletons. Each constant reads its integer from
 * a JNI getter when the class loads. swigToEnum turns a native integer back into the matching
 * constant.
 */
package com.tang.meetingsdk;

public final class QSDeviceType {
  public final static QSDeviceType none = new QSDeviceType("none", meetingsdkJNI.QSDeviceType_none_get());
  public final static QSDeviceType microphone = new QSDeviceType("microphone", meetingsdkJNI.QSDeviceType_microphone_get());
  public final static QSDeviceType speaker = new QSDeviceType("speaker", meetingsdkJNI.QSDeviceType_speaker_get());
  public final static QSDeviceType camera = new QSDeviceType("camera", meetingsdkJNI.QSDeviceType_camera_get());
  public final static QSDeviceType smart = new QSDeviceType("smart", meetingsdkJNI.QSDeviceType_smart_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries index swigValue first, which hits when the native values run 0,1,2,… in declaration
   * order; otherwise it scans every constant. For example, if camera's native value were 3,
   * swigValues[3] is camera and is returned at once. A value that no constant carries throws
   * IllegalArgumentException.
   */
  public static QSDeviceType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + QSDeviceType.class + " with value " + swigValue);
  }

  private QSDeviceType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private QSDeviceType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private QSDeviceType(String swigName, QSDeviceType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Static initializers run in textual order, so this array is filled after all five constants
   * exist. Its order is what the index fast path in swigToEnum depends on.
   */
  private static QSDeviceType[] swigValues = { none, microphone, speaker, camera, smart };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
