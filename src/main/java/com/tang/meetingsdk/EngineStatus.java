/*
 * Models the engine's run states, stop, start and pause, as singleton constants. Their ints are
 * fetched from meetingsdkJNI when the class loads, and swigToEnum() maps such an int back to its
 * constant.
 */
package com.tang.meetingsdk;

public final class EngineStatus {
  public final static EngineStatus engine_stop = new EngineStatus("engine_stop", meetingsdkJNI.engine_stop_get());
  public final static EngineStatus engine_start = new EngineStatus("engine_start", meetingsdkJNI.engine_start_get());
  public final static EngineStatus engine_pause = new EngineStatus("engine_pause", meetingsdkJNI.engine_pause_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static EngineStatus swigToEnum(int swigValue) {
    // The direct index path works only when a value equals its own array slot. Otherwise the loop
    // compares all three constants in declaration order.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EngineStatus.class + " with value " + swigValue);
  }

  private EngineStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private EngineStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Moves swigNext past this value, but the swigNext = 0 initializer below runs after all three
    // constants are built, so it ends at 0 regardless.
    swigNext = swigValue+1;
  }

  private EngineStatus(String swigName, EngineStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static EngineStatus[] swigValues = { engine_stop, engine_start, engine_pause };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
