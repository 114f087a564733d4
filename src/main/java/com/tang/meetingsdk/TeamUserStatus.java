/*
 * Mirrors native team user status codes as Java constants, each reading its value from native code
 * when the class loads, and maps an integer back to its constant through swigToEnum.
 */
package com.tang.meetingsdk;

public final class TeamUserStatus {
  public static final TeamUserStatus unassigned = new TeamUserStatus("unassigned",meetingsdkJNI.TeamUserStatus_unassigned_get());
  public static final TeamUserStatus assigned_not_join = new TeamUserStatus("assigned_not_join",meetingsdkJNI.TeamUserStatus_assigned_not_join_get());
  public static final TeamUserStatus in_team = new TeamUserStatus("in_team",meetingsdkJNI.TeamUserStatus_in_team_get());
  public static final TeamUserStatus unknown = new TeamUserStatus("unknown",meetingsdkJNI.TeamUserStatus_unknown_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * If the native values are 0 to 3, swigToEnum(2) returns in_team straight from the array; if
   * they are not, the loop finds the match by comparing values, and an unmatched value such as -1
   * throws IllegalArgumentException.
   */
  public static TeamUserStatus swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + TeamUserStatus.class + " with value " + swigValue);
  }

  private TeamUserStatus(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private TeamUserStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private TeamUserStatus(String swigName, TeamUserStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * swigToEnum searches only this array, so a constant left out of it could never be returned.
   */
  private static TeamUserStatus[] swigValues = { unassigned, assigned_not_join, in_team, unknown };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
