/*
 * Wraps a native pen-width record derived from IGraphicData and exposes its width as a short read
 * through meetingsdkJNI. The subtype address is kept here and the upcast address in the
 * superclass, and delete clears this level before calling the base.
 */
package com.tang.meetingsdk;

public class IPenWidthData extends IGraphicData {
  private transient long swigCPtr;

  protected IPenWidthData(long cPtr, boolean cMemoryOwn) {
    super(meetingsdkJNI.IPenWidthData_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IPenWidthData obj) {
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
        meetingsdkJNI.delete_IPenWidthData(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The base delete runs last; by then the shared swigCMemOwn is false if this level already
    // freed the native object.
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IPenWidthData_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IPenWidthData_change_ownership(this, swigCPtr, true);
  }

  /**
   * The width comes back as a 16-bit short, so the Java side sees the value in the range of that
   * type.
   */
  public short Width() {
    return meetingsdkJNI.IPenWidthData_Width(swigCPtr, this);
  }

  public IPenWidthData() {
    this(meetingsdkJNI.new_IPenWidthData(), true);
    meetingsdkJNI.IPenWidthData_director_connect(this, swigCPtr, true, true);
  }

}
