/*
 * Maps the audio-state integers of the native meeting library to named Java constants. Each
 * constant pairs a name with an int read from meetingsdkJNI when the class initializes, so the
 * native side must be reachable before first use. swigValue() turns a constant into the int to
 * hand to native code, swigToEnum() turns an int received from native code back into the constant,
 * and toString() gives the name.
 */
package com.tang.meetingsdk;

public final class UserAudioStatus {
  public final static UserAudioStatus none = new UserAudioStatus("none", meetingsdkJNI.UserAudioStatus_none_get());
  public final static UserAudioStatus voip_unmute = new UserAudioStatus("voip_unmute", meetingsdkJNI.UserAudioStatus_voip_unmute_get());
  public final static UserAudioStatus voip_mute_by_self = new UserAudioStatus("voip_mute_by_self", meetingsdkJNI.UserAudioStatus_voip_mute_by_self_get());
  public final static UserAudioStatus voip_mute_by_host = new UserAudioStatus("voip_mute_by_host", meetingsdkJNI.UserAudioStatus_voip_mute_by_host_get());
  public final static UserAudioStatus pstn_unmute = new UserAudioStatus("pstn_unmute", meetingsdkJNI.UserAudioStatus_pstn_unmute_get());
  public final static UserAudioStatus pstn_mute_by_self = new UserAudioStatus("pstn_mute_by_self", meetingsdkJNI.UserAudioStatus_pstn_mute_by_self_get());
  public final static UserAudioStatus pstn_mute_by_host = new UserAudioStatus("pstn_mute_by_host", meetingsdkJNI.UserAudioStatus_pstn_mute_by_host_get());
  public final static UserAudioStatus pstn_calling = new UserAudioStatus("pstn_calling", meetingsdkJNI.UserAudioStatus_pstn_calling_get());
  public final static UserAudioStatus pstn_corridor = new UserAudioStatus("pstn_corridor", meetingsdkJNI.UserAudioStatus_pstn_corridor_get());
  public final static UserAudioStatus voip_listen_only = new UserAudioStatus("voip_listen_only", meetingsdkJNI.UserAudioStatus_voip_listen_only_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static UserAudioStatus swigToEnum(int swigValue) {
    // Fast path: when the constant at index swigValue carries that same value, it is returned
    // without a scan; for example, value 3 held by the fourth element is found at once. Negative
    // or too-large values skip straight to the loop.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Fallback linear scan in declaration order, so if two constants share a value the first one
    // listed wins; an int no constant holds ends in the exception below.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + UserAudioStatus.class + " with value " + swigValue);
  }

  private UserAudioStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private UserAudioStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private UserAudioStatus(String swigName, UserAudioStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static UserAudioStatus[] swigValues = { none, voip_unmute, voip_mute_by_self, voip_mute_by_host, pstn_unmute, pstn_mute_by_self, pstn_mute_by_host, pstn_calling, pstn_corridor, voip_listen_only };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
