/*
 * Converts a TeamsType constant to a native TeamsType handle by passing its integer value to
 * meetingsdkJNI; instances own a native helper object that delete frees.
 */
package com.tang.meetingsdk;

public class TeamsTypeHelper {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected TeamsTypeHelper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TeamsTypeHelper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_TeamsTypeHelper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null type throws NullPointerException at the swigValue call, and the returned handle does
   * not own its native memory.
   */
  public static SWIGTYPE_p_TeamsType Convert(TeamsType type) {
    return new SWIGTYPE_p_TeamsType(meetingsdkJNI.TeamsTypeHelper_Convert(type.swigValue()), false);
  }

  public TeamsTypeHelper() {
    this(meetingsdkJNI.new_TeamsTypeHelper(), true);
  }

}
