/*
 * Type-safe enumeration of video encoding choices whose integer codes are read from meetingsdkJNI
 * when the class initializes, not fixed in Java. Each constant pairs a display name with that
 * code; swigValue() hands the code to native setters and swigToEnum maps a code read back from
 * native code to the matching shared constant.
 */
package com.tang.meetingsdk;

public final class VideoEncodeType {
  public final static VideoEncodeType h263 = new VideoEncodeType("h263", meetingsdkJNI.VideoEncodeType_h263_get());
  public final static VideoEncodeType h263_plus = new VideoEncodeType("h263_plus", meetingsdkJNI.VideoEncodeType_h263_plus_get());
  public final static VideoEncodeType h264 = new VideoEncodeType("h264", meetingsdkJNI.VideoEncodeType_h264_get());
  public final static VideoEncodeType mpeg4 = new VideoEncodeType("mpeg4", meetingsdkJNI.VideoEncodeType_mpeg4_get());
  public final static VideoEncodeType svc = new VideoEncodeType("svc", meetingsdkJNI.VideoEncodeType_svc_get());
  public final static VideoEncodeType svc14 = new VideoEncodeType("svc14", meetingsdkJNI.VideoEncodeType_svc14_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the code as an index into swigValues first, which hits only when codes match declaration
   * positions (e.g. if h264's code were 2, swigValues[2] is returned directly), then falls back to
   * scanning every constant. A code no constant has throws IllegalArgumentException.
   */
  public static VideoEncodeType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + VideoEncodeType.class + " with value " + swigValue);
  }

  private VideoEncodeType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private VideoEncodeType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private VideoEncodeType(String swigName, VideoEncodeType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static VideoEncodeType[] swigValues = { h263, h263_plus, h264, mpeg4, svc, svc14 };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
