/*
 * Gives access to a native team record holding an ID, a name and two sets of unsigned user IDs.
 * Each accessor forwards this object's stored address to a native call, and delete frees the
 * record only when this object owns it.
 */
package com.tang.meetingsdk;

public class TeamInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected TeamInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TeamInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the free, so repeat calls and a later finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_TeamInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setM_strTeamID(String value) {
    meetingsdkJNI.TeamInfo_m_strTeamID_set(swigCPtr, this, value);
  }

  public String getM_strTeamID() {
    return meetingsdkJNI.TeamInfo_m_strTeamID_get(swigCPtr, this);
  }

  public void setM_strTeamName(String value) {
    meetingsdkJNI.TeamInfo_m_strTeamName_set(swigCPtr, this, value);
  }

  public String getM_strTeamName() {
    return meetingsdkJNI.TeamInfo_m_strTeamName_get(swigCPtr, this);
  }

  /**
   * The set is passed as its raw address, so a null argument sends 0 to the native setter.
   */
  public void setUserIds(SWIGTYPE_p_std__setT_unsigned_int_t value) {
    meetingsdkJNI.TeamInfo_userIds_set(swigCPtr, this, SWIGTYPE_p_std__setT_unsigned_int_t.getCPtr(value));
  }

  /**
   * Returns null when the native side gives 0; otherwise returns a non-owning wrapper of the
   * address, which this class never frees.
   */
  public SWIGTYPE_p_std__setT_unsigned_int_t getUserIds() {
    long cPtr = meetingsdkJNI.TeamInfo_userIds_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__setT_unsigned_int_t(cPtr, false);
  }

  public void setTempUserIds(SWIGTYPE_p_std__setT_unsigned_int_t value) {
    meetingsdkJNI.TeamInfo_tempUserIds_set(swigCPtr, this, SWIGTYPE_p_std__setT_unsigned_int_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__setT_unsigned_int_t getTempUserIds() {
    long cPtr = meetingsdkJNI.TeamInfo_tempUserIds_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__setT_unsigned_int_t(cPtr, false);
  }

  public TeamInfo() {
    this(meetingsdkJNI.new_TeamInfo(), true);
  }

}
