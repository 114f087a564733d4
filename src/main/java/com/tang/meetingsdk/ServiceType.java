/*
 * Enum-like set of nine service constants whose integer values are read from the native side when
 * the class loads. swigValue gives a constant's number back, toString gives its name, and
 * swigToEnum maps a number to its constant by searching swigValues, which lists the constants in
 * declaration order.
 */
package com.tang.meetingsdk;

public final class ServiceType {
  public final static ServiceType service_meeting = new ServiceType("service_meeting", meetingsdkJNI.ServiceType_service_meeting_get());
  public final static ServiceType service_audio = new ServiceType("service_audio", meetingsdkJNI.ServiceType_service_audio_get());
  public final static ServiceType service_video = new ServiceType("service_video", meetingsdkJNI.ServiceType_service_video_get());
  public final static ServiceType service_whiteboard = new ServiceType("service_whiteboard", meetingsdkJNI.ServiceType_service_whiteboard_get());
  public final static ServiceType service_document = new ServiceType("service_document", meetingsdkJNI.ServiceType_service_document_get());
  public final static ServiceType service_desktop = new ServiceType("service_desktop", meetingsdkJNI.ServiceType_service_desktop_get());
  public final static ServiceType service_live = new ServiceType("service_live", meetingsdkJNI.ServiceType_service_live_get());
  public final static ServiceType service_chat = new ServiceType("service_chat", meetingsdkJNI.ServiceType_service_chat_get());
  public final static ServiceType service_unifed_collection = new ServiceType("service_unifed_collection", meetingsdkJNI.ServiceType_service_unifed_collection_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the value as an array index first, which hits when values match positions, then scans
   * every constant. Example: if the values were 1 through 9, swigToEnum(4) finds that
   * swigValues[4] holds 5, so the scan returns swigValues[3]; a value no constant holds throws
   * IllegalArgumentException.
   */
  public static ServiceType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ServiceType.class + " with value " + swigValue);
  }

  private ServiceType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Every constant above is built with this form, taking its value from the native getter rather
   * than from swigNext.
   */
  private ServiceType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ServiceType(String swigName, ServiceType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Built after all nine constants because static fields initialize in textual order, so each
   * entry is already set; swigToEnum's index shortcut relies on this order.
   */
  private static ServiceType[] swigValues = { service_meeting, service_audio, service_video, service_whiteboard, service_document, service_desktop, service_live, service_chat, service_unifed_collection };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
