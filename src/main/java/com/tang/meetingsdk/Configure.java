/*
 * Names four native configuration keys, each holding the int meetingsdkJNI reports for it.
 * swigValue() passes that int into native calls, and swigToEnum turns a returned int back into its
 * constant.
 */
package com.tang.meetingsdk;

@SuppressWarnings("serial")
public final class Configure {
  public final static Configure support_h264_desktop_ver = new Configure("support_h264_desktop_ver", meetingsdkJNI.Configure_support_h264_desktop_ver_get());
  public final static Configure support_new_whiteboard_ver = new Configure("support_new_whiteboard_ver", meetingsdkJNI.Configure_support_new_whiteboard_ver_get());
  public final static Configure phone_userid_start = new Configure("phone_userid_start", meetingsdkJNI.Configure_phone_userid_start_get());
  public final static Configure pop_message_time_out = new Configure("pop_message_time_out", meetingsdkJNI.Configure_pop_message_time_out_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static Configure swigToEnum(int swigValue) {
    // Example: if phone_userid_start's native value were 2, swigToEnum(2) returns it straight from
    // index 2. If it were 7, this index test fails and the loop below finds it instead.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Any int that no constant carries ends here, negatives included, so callers get
    // IllegalArgumentException rather than null.
    throw new IllegalArgumentException("No enum " + Configure.class + " with value " + swigValue);
  }

  private Configure(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private Configure(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private Configure(String swigName, Configure swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Holds the constants in declaration order, which is the order the scan in swigToEnum checks
   * them.
   */
  private static Configure[] swigValues = { support_h264_desktop_ver, support_new_whiteboard_ver, phone_userid_start, pop_message_time_out };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
