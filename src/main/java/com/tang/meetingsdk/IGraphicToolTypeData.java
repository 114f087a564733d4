/*
 * Java handle for native tool-type graphic data, exposing the selected tool as a GraphicToolType
 * and sharing native ownership handling with its IGraphicData base.
 */
package com.tang.meetingsdk;

public class IGraphicToolTypeData extends IGraphicData {
  private transient long swigCPtr;

  protected IGraphicToolTypeData(long cPtr, boolean cMemoryOwn) {
    // The base keeps the upcast pointer while this class keeps the derived one; for an owned
    // object, delete() here frees it once, then super.delete() sees the cleared flag and only
    // zeroes the base pointer.
    super(meetingsdkJNI.IGraphicToolTypeData_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IGraphicToolTypeData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IGraphicToolTypeData(swigCPtr);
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
    meetingsdkJNI.IGraphicToolTypeData_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IGraphicToolTypeData_change_ownership(this, swigCPtr, true);
  }

  public GraphicToolType ToolType() {
    return GraphicToolType.swigToEnum(meetingsdkJNI.IGraphicToolTypeData_ToolType(swigCPtr, this));
  }

  public IGraphicToolTypeData() {
    this(meetingsdkJNI.new_IGraphicToolTypeData(), true);
    meetingsdkJNI.IGraphicToolTypeData_director_connect(this, swigCPtr, true, true);
  }

}
