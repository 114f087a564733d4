/*
 * Java-side set of native stream kinds. Each singleton takes its integer from a JNI getter at
 * class load, swigValue() hands it back to native calls, and swigToEnum maps an incoming integer
 * to the constant.
 */
package com.tang.meetingsdk;

public final class QSStreamType {
  public final static QSStreamType none = new QSStreamType("none", meetingsdkJNI.QSStreamType_none_get());
  public final static QSStreamType video = new QSStreamType("video", meetingsdkJNI.QSStreamType_video_get());
  public final static QSStreamType desktop = new QSStreamType("desktop", meetingsdkJNI.QSStreamType_desktop_get());
  public final static QSStreamType whiteboard = new QSStreamType("whiteboard", meetingsdkJNI.QSStreamType_whiteboard_get());
  public final static QSStreamType audio = new QSStreamType("audio", meetingsdkJNI.QSStreamType_audio_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The direct lookup only succeeds when a constant's value equals its array position, e.g. value
   * 2 at index 2. For sparse values such as 10 it falls through to a linear scan. Unknown values
   * raise IllegalArgumentException instead of returning null.
   */
  public static QSStreamType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + QSStreamType.class + " with value " + swigValue);
  }

  private QSStreamType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private QSStreamType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private QSStreamType(String swigName, QSStreamType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Must stay after the constant fields so static initialization never stores null entries here.
   * The declaration order decides which index each constant occupies.
   */
  private static QSStreamType[] swigValues = { none, video, desktop, whiteboard, audio };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
