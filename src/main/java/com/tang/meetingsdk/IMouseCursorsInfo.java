/*
 * Wraps a native mouse-cursor record that is a subtype of IGraphicData, and reads its three string
 * fields through meetingsdkJNI. The wrapper keeps the subtype address while the superclass holds
 * the upcast address, so both levels can reach the same native object.
 */
package com.tang.meetingsdk;

public class IMouseCursorsInfo extends IGraphicData {
  private transient long swigCPtr;

  protected IMouseCursorsInfo(long cPtr, boolean cMemoryOwn) {
    // The base class needs the address converted to its own type, which can differ from cPtr;
    // swigCMemOwn here is the field inherited from the base.
    super(meetingsdkJNI.IMouseCursorsInfo_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IMouseCursorsInfo obj) {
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
        meetingsdkJNI.delete_IMouseCursorsInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after this level has cleared its address. swigCMemOwn, which is shared with the base,
    // is already false if this level freed the object.
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IMouseCursorsInfo_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IMouseCursorsInfo_change_ownership(this, swigCPtr, true);
  }

  public String ResFolder() {
    return meetingsdkJNI.IMouseCursorsInfo_ResFolder(swigCPtr, this);
  }

  public String CusorName() {
    return meetingsdkJNI.IMouseCursorsInfo_CusorName(swigCPtr, this);
  }

  public String Hotspots() {
    return meetingsdkJNI.IMouseCursorsInfo_Hotspots(swigCPtr, this);
  }

  public IMouseCursorsInfo() {
    this(meetingsdkJNI.new_IMouseCursorsInfo(), true);
    meetingsdkJNI.IMouseCursorsInfo_director_connect(this, swigCPtr, true, true);
  }

}
