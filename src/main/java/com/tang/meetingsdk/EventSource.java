/*
 * Marks where an event came from, event_from_internal, event_from_cts or event_from_dts, as
 * singleton constants. Their ints are fetched from meetingsdkJNI when the class loads. swigValue()
 * and swigToEnum() convert between a constant and its int.
 */
package com.tang.meetingsdk;

public final class EventSource {
  public final static EventSource event_from_internal = new EventSource("event_from_internal", meetingsdkJNI.EventSource_event_from_internal_get());
  public final static EventSource event_from_cts = new EventSource("event_from_cts", meetingsdkJNI.EventSource_event_from_cts_get());
  public final static EventSource event_from_dts = new EventSource("event_from_dts", meetingsdkJNI.EventSource_event_from_dts_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Checks the slot at swigValue first, then scans all three constants in order. If two native
   * values ever coincided, the constant declared first would be returned. An int that none of them
   * holds throws IllegalArgumentException naming the class and the value.
   */
  public static EventSource swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EventSource.class + " with value " + swigValue);
  }

  private EventSource(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private EventSource(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EventSource(String swigName, EventSource swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The array is built after the constants, so it holds the finished instances, and its order sets
   * the scan order in swigToEnum().
   */
  private static EventSource[] swigValues = { event_from_internal, event_from_cts, event_from_dts };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
