/*
 * Maps native team manager error codes to Java constants with names and integer values, and
 * converts an integer back to its constant through swigToEnum.
 */
package com.tang.meetingsdk;

public final class TeamMgrError {
  public static final TeamMgrError null_pointer= new TeamMgrError("null_pointer",meetingsdkJNI.TeamMgrError_null_pointer_get());
  /**
   * With no explicit value, this takes swigNext, which is one past null_pointer's native value; if
   * that value were 5, token_not_ready would be 6, no_privilege 7 and no_one_has_been_assigned 8.
   */
  public static final TeamMgrError token_not_ready = new TeamMgrError("token_not_ready");
  public static final TeamMgrError no_privilege = new TeamMgrError("no_privilege");
  public static final TeamMgrError no_one_has_been_assigned = new TeamMgrError("no_one_has_been_assigned");
  public static final TeamMgrError unknown = new TeamMgrError("unknown",meetingsdkJNI.TeamMgrError_unknown_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static TeamMgrError swigToEnum(int swigValue) {
    // Takes the fast path when a value equals its array position and falls back to a linear scan
    // otherwise; a value that matches no constant throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + TeamMgrError.class + " with value " + swigValue);
  }

  private TeamMgrError(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private TeamMgrError(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private TeamMgrError(String swigName, TeamMgrError swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Order here only affects the fast path in swigToEnum, because each hit is checked against the
   * stored value.
   */
  private static TeamMgrError[] swigValues = { null_pointer, token_not_ready, no_privilege, no_one_has_been_assigned, unknown };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
