/*
 * Base wrapper for native graphic records; IClearData and IEnableWatermark extend it with their
 * own upcast pointers. Type returns the record's kind as a GraphicType. The protected swigCMemOwn
 * is shared with subclasses, so whichever delete runs first with ownership frees the native
 * object.
 */
package com.tang.meetingsdk;

public class IGraphicData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IGraphicData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IGraphicData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Subclass delete methods call this last, after clearing swigCMemOwn, so in that path it only
   * zeroes the base pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IGraphicData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IGraphicData_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IGraphicData_change_ownership(this, swigCPtr, true);
  }

  public GraphicType Type() {
    // The native integer kind is mapped to a GraphicType constant by swigToEnum.
    return GraphicType.swigToEnum(meetingsdkJNI.IGraphicData_Type(swigCPtr, this));
  }

  public IGraphicData() {
    this(meetingsdkJNI.new_IGraphicData(), true);
    meetingsdkJNI.IGraphicData_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
