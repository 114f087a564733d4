/*
 * Adds a JSON string getter to IAddGraphicData for one native shape entry; delete frees this level
 * only when owned, then passes on to the parent.
 */
package com.tang.meetingsdk;

public class IAddShapeGraphicData extends IAddGraphicData {
  private transient long swigCPtr;

  protected IAddShapeGraphicData(long cPtr, boolean cMemoryOwn) {
    // The upcast pointer goes to the parent, while the original is kept here for this class's own
    // calls.
    super(meetingsdkJNI.IAddShapeGraphicData_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IAddShapeGraphicData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IAddShapeGraphicData(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public String JSONData() {
    return meetingsdkJNI.IAddShapeGraphicData_JSONData(swigCPtr, this);
  }

}
