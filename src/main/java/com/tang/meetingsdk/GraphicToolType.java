/*
 * Lists the drawing tools graffite, pointer, select and eraser as singleton constants, with native
 * ints read through meetingsdkJNI at class load. swigValue() sends a tool's int to native code.
 * swigToEnum() turns a received int back into the tool and reports unknown ints by exception.
 */
package com.tang.meetingsdk;

public final class GraphicToolType {
  public final static GraphicToolType graffite = new GraphicToolType("graffite", meetingsdkJNI.GraphicToolType_graffite_get());
  public final static GraphicToolType pointer = new GraphicToolType("pointer", meetingsdkJNI.GraphicToolType_pointer_get());
  public final static GraphicToolType select = new GraphicToolType("select", meetingsdkJNI.GraphicToolType_select_get());
  public final static GraphicToolType eraser = new GraphicToolType("eraser", meetingsdkJNI.GraphicToolType_eraser_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * If eraser's value were 3, it would sit in slot 3 and return at once. A value of 10 fails the
   * bounds test (10 is not below 4), finds no match in the scan, and throws
   * IllegalArgumentException.
   */
  public static GraphicToolType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + GraphicToolType.class + " with value " + swigValue);
  }

  private GraphicToolType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private GraphicToolType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private GraphicToolType(String swigName, GraphicToolType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static GraphicToolType[] swigValues = { graffite, pointer, select, eraser };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
