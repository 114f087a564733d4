/*
 * Lists the kinds of live-stream messages, from none through start, layout change, query, stop,
 * pause and resume, as Java singletons backed by native int codes. swigValue hands a code to
 * native calls, and swigToEnum converts a code received from native code, with toString giving the
 * constant's name.
 */
package com.tang.meetingsdk;

public final class LiveMsgType {
  public final static LiveMsgType live_none = new LiveMsgType("live_none", meetingsdkJNI.LiveMsgType_live_none_get());
  public final static LiveMsgType live_start = new LiveMsgType("live_start", meetingsdkJNI.LiveMsgType_live_start_get());
  public final static LiveMsgType live_change_layout = new LiveMsgType("live_change_layout", meetingsdkJNI.LiveMsgType_live_change_layout_get());
  public final static LiveMsgType live_query = new LiveMsgType("live_query", meetingsdkJNI.LiveMsgType_live_query_get());
  public final static LiveMsgType live_stop = new LiveMsgType("live_stop", meetingsdkJNI.LiveMsgType_live_stop_get());
  public final static LiveMsgType live_pause = new LiveMsgType("live_pause", meetingsdkJNI.LiveMsgType_live_pause_get());
  public final static LiveMsgType live_resume = new LiveMsgType("live_resume", meetingsdkJNI.LiveMsgType_live_resume_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The array lookup is O(1) only when the code is also the constant's position. For example, with
   * codes 0..6, live_stop is code 4 at index 4. Any other layout uses the loop, and an unknown
   * code throws.
   */
  public static LiveMsgType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + LiveMsgType.class + " with value " + swigValue);
  }

  private LiveMsgType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * The value comes from meetingsdkJNI, so Java keeps no fixed number for any constant.
   */
  private LiveMsgType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private LiveMsgType(String swigName, LiveMsgType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * Keep this array in the same order as the declarations above. swigToEnum relies on index equal
   * to value for its fast path.
   */
  private static LiveMsgType[] swigValues = { live_none, live_start, live_change_layout, live_query, live_stop, live_pause, live_resume };
  private static int swigNext = 0;
}
