/*
 * Extends the added-graphic wrapper with pen color, width and style and with the stroke's points.
 * Each value is read through meetingsdkJNI using this class's own pointer, while the base wrapper
 * holds the upcast pointer. delete() releases this level before handing off to the base.
 */
package com.tang.meetingsdk;

public class IAddGraphicGraphicData extends IAddGraphicData {
  private transient long swigCPtr;

  protected IAddGraphicGraphicData(long cPtr, boolean cMemoryOwn) {
    super(meetingsdkJNI.IAddGraphicGraphicData_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IAddGraphicGraphicData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Same order as the base: clear ownership, free this level's native object, zero the pointer,
   * then run IAddGraphicData.delete().
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IAddGraphicGraphicData(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public long PenColor() {
    return meetingsdkJNI.IAddGraphicGraphicData_PenColor(swigCPtr, this);
  }

  public short PenWidth() {
    return meetingsdkJNI.IAddGraphicGraphicData_PenWidth(swigCPtr, this);
  }

  public short PenStyle() {
    return meetingsdkJNI.IAddGraphicGraphicData_PenStyle(swigCPtr, this);
  }

  public long PointCount() {
    return meetingsdkJNI.IAddGraphicGraphicData_PointCount(swigCPtr, this);
  }

  /**
   * Passes the native pointers held by x and y rather than Java values, so the native call works
   * on that storage. nPointIndex is passed through unchanged.
   */
  public boolean GetPoint(long nPointIndex, SWIGTYPE_p_unsigned_short x, SWIGTYPE_p_unsigned_short y) {
    return meetingsdkJNI.IAddGraphicGraphicData_GetPoint(swigCPtr, this, nPointIndex, SWIGTYPE_p_unsigned_short.getCPtr(x), SWIGTYPE_p_unsigned_short.getCPtr(y));
  }

}
