/*
 * Models a fixed set of client kinds as singleton objects, each pairing a name with an int that
 * meetingsdkJNI supplies when the class initializes. swigValue() hands that int to native calls,
 * and swigToEnum maps an int coming back from native code to the matching singleton.
 */
package com.tang.meetingsdk;

@SuppressWarnings("serial")
public final class ClientType {
  public final static ClientType client_undefined = new ClientType("client_undefined", meetingsdkJNI.ClientType_client_undefined_get());
  public final static ClientType client_pc_mac = new ClientType("client_pc_mac", meetingsdkJNI.ClientType_client_pc_mac_get());
  public final static ClientType client_ios_android = new ClientType("client_ios_android", meetingsdkJNI.ClientType_client_ios_android_get());
  public final static ClientType client_record = new ClientType("client_record", meetingsdkJNI.ClientType_client_record_get());
  public final static ClientType client_other = new ClientType("client_other", meetingsdkJNI.ClientType_client_other_get());
  public final static ClientType client_box = new ClientType("client_box", meetingsdkJNI.ClientType_client_box_get());
  public final static ClientType client_h323 = new ClientType("client_h323", meetingsdkJNI.ClientType_client_h323_get());
  public final static ClientType client_webrtc = new ClientType("client_webrtc", meetingsdkJNI.ClientType_client_webrtc_get());
  public final static ClientType client_min_program = new ClientType("client_min_program", meetingsdkJNI.ClientType_client_min_program_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static ClientType swigToEnum(int swigValue) {
    // This is a fast path for when the native values equal their array positions, so the value
    // itself is the index. The bounds check also rejects negatives before any indexing.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Otherwise the loop scans all nine constants in declaration order, so if two constants share
    // a value, the first one wins.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ClientType.class + " with value " + swigValue);
  }

  private ClientType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Records the native value and sets swigNext one past it, so a later name-only constant would be
   * numbered on consecutively.
   */
  private ClientType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ClientType(String swigName, ClientType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Java runs static initializers in textual order, so this array is built only after the
   * constants above exist. Its order is the order the scan in swigToEnum follows.
   */
  private static ClientType[] swigValues = { client_undefined, client_pc_mac, client_ios_android, client_record, client_other, client_box, client_h323, client_webrtc, client_min_program };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
