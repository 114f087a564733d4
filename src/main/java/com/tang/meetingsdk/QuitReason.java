/*
 * Lists the reasons a meeting session can end as six singleton constants whose integers come from
 * the native library at class load. swigToEnum is the path from a native integer, such as one
 * delivered to a callback, back to a comparable Java object. Identity comparison works because
 * each reason exists exactly once.
 */
package com.tang.meetingsdk;

public final class QuitReason {
  public final static QuitReason selfleft = new QuitReason("selfleft", meetingsdkJNI.QuitReason_selfleft_get());
  public final static QuitReason host_terminate_meeting = new QuitReason("host_terminate_meeting", meetingsdkJNI.QuitReason_host_terminate_meeting_get());
  public final static QuitReason host_kick_out = new QuitReason("host_kick_out", meetingsdkJNI.QuitReason_host_kick_out_get());
  public final static QuitReason servers_stopped = new QuitReason("servers_stopped", meetingsdkJNI.QuitReason_servers_stopped_get());
  public final static QuitReason network_disconnect = new QuitReason("network_disconnect", meetingsdkJNI.QuitReason_network_disconnect_get());
  public final static QuitReason too_many_users = new QuitReason("too_many_users", meetingsdkJNI.QuitReason_too_many_users_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Checks the constant at position swigValue first and accepts it only if its stored value really
   * matches. Otherwise it walks all six entries. If a native value were 4 and network_disconnect
   * sat at index 4, the first branch returns it. Any value with no constant ends in
   * IllegalArgumentException.
   */
  public static QuitReason swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + QuitReason.class + " with value " + swigValue);
  }

  private QuitReason(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Records value+1 in swigNext so that a following one-argument constructor would continue
   * numbering from here.
   */
  private QuitReason(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private QuitReason(String swigName, QuitReason swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Initialized after the six constants because static fields initialize top to bottom. Reordering
   * the declarations would change which index the fast path checks.
   */
  private static QuitReason[] swigValues = { selfleft, host_terminate_meeting, host_kick_out, servers_stopped, network_disconnect, too_many_users };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
