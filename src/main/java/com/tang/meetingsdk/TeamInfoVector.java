/*
 * Wraps a native TeamInfo vector for Java. A constructed instance owns its native object, which
 * delete or finalization frees once. The static methods work on a separate vector handle: they
 * create it, append to it, read from it by index and count it through meetingsdkJNI.
 */
package com.tang.meetingsdk;

public class TeamInfoVector {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected TeamInfoVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TeamInfoVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only when this wrapper owns it, then zeroes the pointer so a second
   * call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_TeamInfoVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The handle is built with ownership false, so no Java code here frees the vector.
   */
  public static SWIGTYPE_p_std__vectorT_TeamInfo_t CreateVector() {
    return new SWIGTYPE_p_std__vectorT_TeamInfo_t(meetingsdkJNI.TeamInfoVector_CreateVector(), false);
  }

  public static void Add(SWIGTYPE_p_std__vectorT_TeamInfo_t v, TeamInfo item) {
    meetingsdkJNI.TeamInfoVector_Add(SWIGTYPE_p_std__vectorT_TeamInfo_t.getCPtr(v), TeamInfo.getCPtr(item), item);
  }

  /**
   * The returned TeamInfo does not own its native data, so deleting it never frees the vector
   * element.
   */
  public static TeamInfo Get(SWIGTYPE_p_std__vectorT_TeamInfo_t v, int index) {
    return new TeamInfo(meetingsdkJNI.TeamInfoVector_Get(SWIGTYPE_p_std__vectorT_TeamInfo_t.getCPtr(v), index), false);
  }

  public static long Size(SWIGTYPE_p_std__vectorT_TeamInfo_t v) {
    return meetingsdkJNI.TeamInfoVector_Size(SWIGTYPE_p_std__vectorT_TeamInfo_t.getCPtr(v));
  }

  public TeamInfoVector() {
    this(meetingsdkJNI.new_TeamInfoVector(), true);
  }

}
