/*
 * Java handle on a native record holding m_eServiceType, m_eChannelType, m_uChannelID and
 * m_uGroupID. Each accessor calls into native code with the stored pointer and also passes this,
 * which keeps the wrapper reachable so the finalizer cannot free the record during the call.
 */
package com.tang.meetingsdk;

public class ChannelInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ChannelInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ChannelInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_ChannelInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The enum crosses to native code as its integer code, and passing null throws
   * NullPointerException before any native call is made.
   */
  public void setM_eServiceType(ServiceType value) {
    meetingsdkJNI.ChannelInfo_m_eServiceType_set(swigCPtr, this, value.swigValue());
  }

  public ServiceType getM_eServiceType() {
    return ServiceType.swigToEnum(meetingsdkJNI.ChannelInfo_m_eServiceType_get(swigCPtr, this));
  }

  public void setM_eChannelType(ChannelType value) {
    meetingsdkJNI.ChannelInfo_m_eChannelType_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Converts the native integer back through ChannelType.swigToEnum, which throws
   * IllegalArgumentException if the stored code matches neither constant.
   */
  public ChannelType getM_eChannelType() {
    return ChannelType.swigToEnum(meetingsdkJNI.ChannelInfo_m_eChannelType_get(swigCPtr, this));
  }

  public void setM_uChannelID(long value) {
    meetingsdkJNI.ChannelInfo_m_uChannelID_set(swigCPtr, this, value);
  }

  public long getM_uChannelID() {
    return meetingsdkJNI.ChannelInfo_m_uChannelID_get(swigCPtr, this);
  }

  public void setM_uGroupID(long value) {
    meetingsdkJNI.ChannelInfo_m_uGroupID_set(swigCPtr, this, value);
  }

  public long getM_uGroupID() {
    return meetingsdkJNI.ChannelInfo_m_uGroupID_get(swigCPtr, this);
  }

  public ChannelInfo() {
    this(meetingsdkJNI.new_ChannelInfo(), true);
  }

}
