/*
 * Wraps a native collection of graphic entries behind a Java handle: Count gives its size and
 * GetAt hands back each entry as a borrowed IAddGraphicData view. The wrapper keeps its own
 * pointer, while the IGraphicData base gets the upcast one, and delete frees native memory only
 * when this wrapper owns it, then clears both levels.
 */
package com.tang.meetingsdk;

public class IAddGraphicsData extends IGraphicData {
  private transient long swigCPtr;

  protected IAddGraphicsData(long cPtr, boolean cMemoryOwn) {
    super(meetingsdkJNI.IAddGraphicsData_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IAddGraphicsData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IAddGraphicsData(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IAddGraphicsData_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IAddGraphicsData_change_ownership(this, swigCPtr, true);
  }

  public long Count() {
    return meetingsdkJNI.IAddGraphicsData_Count(swigCPtr, this);
  }

  public IAddGraphicData GetAt(long index) {
    long cPtr = meetingsdkJNI.IAddGraphicsData_GetAt(swigCPtr, this, index);
    // Entries are wrapped with ownership false, so deleting or finalizing them never frees native
    // memory; a zero pointer from native code becomes null.
    return (cPtr == 0) ? null : new IAddGraphicData(cPtr, false);
  }

  public IAddGraphicsData() {
    this(meetingsdkJNI.new_IAddGraphicsData(), true);
    meetingsdkJNI.IAddGraphicsData_director_connect(this, swigCPtr, true, true);
  }

}
