/*
 * Wraps a native pen-colour record derived from IGraphicData and exposes its colour as a long read
 * through meetingsdkJNI. Construction, ownership transfer and deletion follow the two-level
 * pattern: the subtype address is kept here and the upcast address in the superclass.
 */
package com.tang.meetingsdk;

public class IPenColorData extends IGraphicData {
  private transient long swigCPtr;

  protected IPenColorData(long cPtr, boolean cMemoryOwn) {
    super(meetingsdkJNI.IPenColorData_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IPenColorData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({ "deprecation", "removal" })
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IPenColorData(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Clears the base-level address after this level's own cleanup, so both wrappers end up
    // detached.
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IPenColorData_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IPenColorData_change_ownership(this, swigCPtr, true);
  }

  /**
   * Returns the native value unchanged; no masking or range check is applied on the Java side.
   */
  public long Color() {
    return meetingsdkJNI.IPenColorData_Color(swigCPtr, this);
  }

  public IPenColorData() {
    this(meetingsdkJNI.new_IPenColorData(), true);
    meetingsdkJNI.IPenColorData_director_connect(this, swigCPtr, true, true);
  }

}
