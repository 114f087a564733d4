/*
 * Maps native invite-host result codes to four singleton Java objects whose numbers are read from
 * meetingsdkJNI when the class loads. swigToEnum turns a raw int back into one of these objects,
 * and toString returns the constant's name.
 */
package com.tang.meetingsdk;

public final class InviteHostResult {
  public final static InviteHostResult idle = new InviteHostResult("idle", meetingsdkJNI.InviteHostResult_idle_get());
  public final static InviteHostResult busy = new InviteHostResult("busy", meetingsdkJNI.InviteHostResult_busy_get());
  public final static InviteHostResult ignore = new InviteHostResult("ignore", meetingsdkJNI.InviteHostResult_ignore_get());
  public final static InviteHostResult host_already_in_team = new InviteHostResult("host_already_in_team", meetingsdkJNI.InviteHostResult_host_already_in_team_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * If the value can be used as an index into swigValues, that slot is tried first. Otherwise, or
   * on a mismatch, every entry is scanned. An int that matches no constant throws
   * IllegalArgumentException.
   */
  public static InviteHostResult swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + InviteHostResult.class + " with value " + swigValue);
  }

  private InviteHostResult(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private InviteHostResult(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Only this constructor is used. Any swigNext it sets is later reset by the swigNext = 0
    // initializer, which runs after the constants because it comes later in the source.
    swigNext = swigValue+1;
  }

  private InviteHostResult(String swigName, InviteHostResult swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * The array order has to match the fast index path in swigToEnum. If the native numbers are not
   * 0..3 in this order, lookups fall back to the linear scan.
   */
  private static InviteHostResult[] swigValues = { idle, busy, ignore, host_already_in_team };
  private static int swigNext = 0;
}
