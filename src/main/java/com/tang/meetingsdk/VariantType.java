/*
 * Lists the kinds of value a native variant can hold as named Java constants, each with an int
 * obtained from meetingsdkJNI while the class initializes. swigValue() gives the int for native
 * calls, and swigToEnum() maps a native int back, throwing IllegalArgumentException for an int no
 * constant holds. toString() returns the name.
 */
package com.tang.meetingsdk;

public final class VariantType {
  public final static VariantType vt_empty = new VariantType("vt_empty", meetingsdkJNI.VariantType_vt_empty_get());
  public final static VariantType vt_bool = new VariantType("vt_bool", meetingsdkJNI.VariantType_vt_bool_get());
  public final static VariantType vt_i4 = new VariantType("vt_i4", meetingsdkJNI.VariantType_vt_i4_get());
  public final static VariantType vt_ui4 = new VariantType("vt_ui4", meetingsdkJNI.VariantType_vt_ui4_get());
  public final static VariantType vt_i8 = new VariantType("vt_i8", meetingsdkJNI.VariantType_vt_i8_get());
  public final static VariantType vt_ui8 = new VariantType("vt_ui8", meetingsdkJNI.VariantType_vt_ui8_get());
  public final static VariantType vt_r4 = new VariantType("vt_r4", meetingsdkJNI.VariantType_vt_r4_get());
  public final static VariantType vt_r8 = new VariantType("vt_r8", meetingsdkJNI.VariantType_vt_r8_get());
  public final static VariantType vt_bstr = new VariantType("vt_bstr", meetingsdkJNI.VariantType_vt_bstr_get());
  public final static VariantType vt_set = new VariantType("vt_set", meetingsdkJNI.VariantType_vt_set_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static VariantType swigToEnum(int swigValue) {
    // This shortcut works only while a constant's value matches its position in swigValues; for
    // example, if vt_bool held 1 it would be found at index 1 directly, and otherwise the loop
    // below locates it.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + VariantType.class + " with value " + swigValue);
  }

  private VariantType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private VariantType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private VariantType(String swigName, VariantType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Declared after the constants so each slot holds an initialized object; the order here decides
   * which index the shortcut checks.
   */
  private static VariantType[] swigValues = { vt_empty, vt_bool, vt_i4, vt_ui4, vt_i8, vt_ui8, vt_r4, vt_r8, vt_bstr, vt_set };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
