/*
 * Represents three status constants whose integer codes come from the native library when the
 * class loads. The codes travel to and from native code through swigValue and swigToEnum, and
 * toString gives the constant's name.
 */
package com.tang.meetingsdk;

public final class AudioEngineStatus {
  public final static AudioEngineStatus AUDIO_ENGINE_DISABLE = new AudioEngineStatus("AUDIO_ENGINE_DISABLE", meetingsdkJNI.AUDIO_ENGINE_DISABLE_get());
  public final static AudioEngineStatus AUDIO_ENGINE_START = new AudioEngineStatus("AUDIO_ENGINE_START", meetingsdkJNI.AUDIO_ENGINE_START_get());
  public final static AudioEngineStatus AUDIO_ENGINE_EXIT = new AudioEngineStatus("AUDIO_ENGINE_EXIT", meetingsdkJNI.AUDIO_ENGINE_EXIT_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static AudioEngineStatus swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + AudioEngineStatus.class + " with value " + swigValue);
  }

  private AudioEngineStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private AudioEngineStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Builds an alias that shares another constant's code and moves swigNext one past it. The alias
   * is a separate instance, so comparing it with == against the original gives false.
   */
  private AudioEngineStatus(String swigName, AudioEngineStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static AudioEngineStatus[] swigValues = { AUDIO_ENGINE_DISABLE, AUDIO_ENGINE_START, AUDIO_ENGINE_EXIT };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
