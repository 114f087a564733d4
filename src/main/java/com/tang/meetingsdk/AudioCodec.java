/*
 * Wraps the native library's audio codec codes as a fixed set of named Java constants, each
 * reading its integer from its own native getter as the class loads. swigValue hands the code to
 * native calls, and swigToEnum maps a returned code back to the same constant instance, so
 * constants can be compared with ==.
 */
package com.tang.meetingsdk;

public final class AudioCodec {
  public final static AudioCodec audio_codec_G711_Alaw = new AudioCodec("audio_codec_G711_Alaw", meetingsdkJNI.audio_codec_G711_Alaw_get());
  public final static AudioCodec audio_codec_G711_ulaw = new AudioCodec("audio_codec_G711_ulaw", meetingsdkJNI.audio_codec_G711_ulaw_get());
  public final static AudioCodec audio_codec_G711_WB_Alaw = new AudioCodec("audio_codec_G711_WB_Alaw", meetingsdkJNI.audio_codec_G711_WB_Alaw_get());
  public final static AudioCodec audio_codec_G711_WB_ulaw = new AudioCodec("audio_codec_G711_WB_ulaw", meetingsdkJNI.audio_codec_G711_WB_ulaw_get());
  public final static AudioCodec audio_codec_G722_64kbps = new AudioCodec("audio_codec_G722_64kbps", meetingsdkJNI.audio_codec_G722_64kbps_get());
  public final static AudioCodec audio_codec_G722_56kbps = new AudioCodec("audio_codec_G722_56kbps", meetingsdkJNI.audio_codec_G722_56kbps_get());
  public final static AudioCodec audio_codec_G722_48kbps = new AudioCodec("audio_codec_G722_48kbps", meetingsdkJNI.audio_codec_G722_48kbps_get());
  public final static AudioCodec audio_codec_G723_ILBC = new AudioCodec("audio_codec_G723_ILBC", meetingsdkJNI.audio_codec_G723_ILBC_get());
  public final static AudioCodec audio_codec_G726_40kbps = new AudioCodec("audio_codec_G726_40kbps", meetingsdkJNI.audio_codec_G726_40kbps_get());
  public final static AudioCodec audio_codec_G726_32kbps = new AudioCodec("audio_codec_G726_32kbps", meetingsdkJNI.audio_codec_G726_32kbps_get());
  public final static AudioCodec audio_codec_G726_24kbps = new AudioCodec("audio_codec_G726_24kbps", meetingsdkJNI.audio_codec_G726_24kbps_get());
  public final static AudioCodec audio_codec_G726_16kbps = new AudioCodec("audio_codec_G726_16kbps", meetingsdkJNI.audio_codec_G726_16kbps_get());
  public final static AudioCodec audio_codec_G728 = new AudioCodec("audio_codec_G728", meetingsdkJNI.audio_codec_G728_get());
  public final static AudioCodec audio_codec_G729 = new AudioCodec("audio_codec_G729", meetingsdkJNI.audio_codec_G729_get());
  public final static AudioCodec audio_codec_GSM_AMR_WB = new AudioCodec("audio_codec_GSM_AMR_WB", meetingsdkJNI.audio_codec_GSM_AMR_WB_get());
  public final static AudioCodec audio_codec_GSM_AMR_NB = new AudioCodec("audio_codec_GSM_AMR_NB", meetingsdkJNI.audio_codec_GSM_AMR_NB_get());
  public final static AudioCodec audio_codec_OPUS = new AudioCodec("audio_codec_OPUS", meetingsdkJNI.audio_codec_OPUS_get());
  public final static AudioCodec audio_codec_Speex_NB = new AudioCodec("audio_codec_Speex_NB", meetingsdkJNI.audio_codec_Speex_NB_get());
  public final static AudioCodec audio_codec_Speex_WB = new AudioCodec("audio_codec_Speex_WB", meetingsdkJNI.audio_codec_Speex_WB_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The first test is a shortcut that works only when the code equals the constant's position in
   * swigValues, as when the native codes run 0 to 18 in declaration order; otherwise the loop
   * checks all 19 entries in order. For example, a code of 100 fails the bounds test, and if no
   * entry holds it the method throws IllegalArgumentException naming the class and the code.
   */
  public static AudioCodec swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + AudioCodec.class + " with value " + swigValue);
  }

  private AudioCodec(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Besides storing the native code, this sets swigNext one past it, so a constant declared next
   * with only a name would continue the numbering from here.
   */
  private AudioCodec(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private AudioCodec(String swigName, AudioCodec swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * This must stay below the constants because static fields initialize in text order, and an
   * array declared above them would be filled with nulls. The array's order, not the codes,
   * decides which entries the index shortcut in swigToEnum can hit.
   */
  private static AudioCodec[] swigValues = { audio_codec_G711_Alaw, audio_codec_G711_ulaw, audio_codec_G711_WB_Alaw, audio_codec_G711_WB_ulaw, audio_codec_G722_64kbps, audio_codec_G722_56kbps, audio_codec_G722_48kbps, audio_codec_G723_ILBC, audio_codec_G726_40kbps, audio_codec_G726_32kbps, audio_codec_G726_24kbps, audio_codec_G726_16kbps, audio_codec_G728, audio_codec_G729, audio_codec_GSM_AMR_WB, audio_codec_GSM_AMR_NB, audio_codec_OPUS, audio_codec_Speex_NB, audio_codec_Speex_WB };
  /**
   * This reset runs after every constant is built, so it cannot change their codes.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
