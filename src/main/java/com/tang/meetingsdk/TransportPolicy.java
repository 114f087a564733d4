/*
 * Lists the native transport policy choices for video and audio as Java constants. Each constant
 * takes its integer value from native code when the class loads, and swigToEnum maps an integer
 * back to its constant.
 */
package com.tang.meetingsdk;

public final class TransportPolicy {
  /**
   * Each constant calls the two-argument constructor, which also sets swigNext to one past the
   * value; no constant here relies on that counter.
   */
  public static final TransportPolicy video_quality = new TransportPolicy("video_quality",meetingsdkJNI.TransportPolicy_video_quality_get());
  public static final TransportPolicy video_framerate = new TransportPolicy("video_framerate",meetingsdkJNI.TransportPolicy_video_framerate_get());
  public static final TransportPolicy video_default = new TransportPolicy("video_default",meetingsdkJNI.TransportPolicy_video_default_get());
  public static final TransportPolicy audio_quality = new TransportPolicy("audio_quality",meetingsdkJNI.TransportPolicy_audio_quality_get());
  public static final TransportPolicy audio_default = new TransportPolicy("audio_default",meetingsdkJNI.TransportPolicy_audio_default_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * When native values equal array positions, such as 0 to 4, swigToEnum(3) returns audio_quality
   * by index. Values that are out of order or sparse still resolve through the loop, and a missing
   * value throws IllegalArgumentException.
   */
  public static TransportPolicy swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + TransportPolicy.class + " with value " + swigValue);
  }

  private TransportPolicy(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private TransportPolicy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private TransportPolicy(String swigName, TransportPolicy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static TransportPolicy[] swigValues = { video_quality, video_framerate, video_default, audio_quality, audio_default };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
