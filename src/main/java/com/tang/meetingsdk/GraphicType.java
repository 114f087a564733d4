/*
 * Enumerates the kinds of drawing operation or property as 19 singleton constants. They range from
 * pen settings and page handling to adding, removing and clearing graphics, the laser pointer,
 * watermarks, cursor info, undo/redo and shapes. Each constant's int comes from meetingsdkJNI when
 * the class loads, and swigValues keeps the constants in declaration order for lookups.
 * swigValue() and swigToEnum() convert between a constant and its int, and toString() returns the
 * constant's name as written.
 */
package com.tang.meetingsdk;

public final class GraphicType {
  public final static GraphicType userID = new GraphicType("userID", meetingsdkJNI.GraphicType_userID_get());
  public final static GraphicType toolType = new GraphicType("toolType", meetingsdkJNI.GraphicType_toolType_get());
  public final static GraphicType penColor = new GraphicType("penColor", meetingsdkJNI.GraphicType_penColor_get());
  public final static GraphicType penWidth = new GraphicType("penWidth", meetingsdkJNI.GraphicType_penWidth_get());
  public final static GraphicType savePage = new GraphicType("savePage", meetingsdkJNI.GraphicType_savePage_get());
  public final static GraphicType addPage = new GraphicType("addPage", meetingsdkJNI.GraphicType_addPage_get());
  public final static GraphicType addGraphic = new GraphicType("addGraphic", meetingsdkJNI.GraphicType_addGraphic_get());
  public final static GraphicType addGraphics = new GraphicType("addGraphics", meetingsdkJNI.GraphicType_addGraphics_get());
  public final static GraphicType removeGraphic = new GraphicType("removeGraphic", meetingsdkJNI.GraphicType_removeGraphic_get());
  public final static GraphicType removeGraphics = new GraphicType("removeGraphics", meetingsdkJNI.GraphicType_removeGraphics_get());
  public final static GraphicType clearGraphic = new GraphicType("clearGraphic", meetingsdkJNI.GraphicType_clearGraphic_get());
  public final static GraphicType updateLaserPointer = new GraphicType("updateLaserPointer", meetingsdkJNI.GraphicType_updateLaserPointer_get());
  public final static GraphicType enableWatermark = new GraphicType("enableWatermark", meetingsdkJNI.GraphicType_enableWatermark_get());
  public final static GraphicType watermarkParams = new GraphicType("watermarkParams", meetingsdkJNI.GraphicType_watermarkParams_get());
  public final static GraphicType watermarkContent = new GraphicType("watermarkContent", meetingsdkJNI.GraphicType_watermarkContent_get());
  public final static GraphicType mouseCursorsInfo = new GraphicType("mouseCursorsInfo", meetingsdkJNI.GraphicType_mouseCursorsInfo_get());
  public final static GraphicType undo = new GraphicType("undo", meetingsdkJNI.GraphicType_undo_get());
  public final static GraphicType redo = new GraphicType("redo", meetingsdkJNI.GraphicType_redo_get());
  public final static GraphicType addShapeGraphic = new GraphicType("addShapeGraphic", meetingsdkJNI.GraphicType_addShapeGraphic_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The fast path reads slot swigValue and returns it only when the stored value matches, which
   * holds for every constant if the native values run 0 to 18 in declaration order. Otherwise each
   * of the 19 entries is compared in turn. For example, if undo held 40, then 40 fails the bounds
   * check and the scan stops at undo. An int with no match throws IllegalArgumentException.
   */
  public static GraphicType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + GraphicType.class + " with value " + swigValue);
  }

  private GraphicType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private GraphicType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // swigNext is moved past each value here, but its own = 0 initializer comes after all the
    // constants and resets it. So swigNext does not carry these values forward.
    swigNext = swigValue+1;
  }

  private GraphicType(String swigName, GraphicType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Order matters: a constant's position in this array is where the fast path in swigToEnum()
   * looks for it.
   */
  private static GraphicType[] swigValues = { userID, toolType, penColor, penWidth, savePage, addPage, addGraphic, addGraphics, removeGraphic, removeGraphics, clearGraphic, updateLaserPointer, enableWatermark, watermarkParams, watermarkContent, mouseCursorsInfo, undo, redo, addShapeGraphic };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
