/*
 * Names the two video encoding choices as singleton constants numbered by declaration order: 0 for
 * encoding_h264 and 1 for encoding_h264_h323, since both use the name-only constructor.
 * swigValue() gives the number, toString() gives the name, and swigToEnum() maps a number back to
 * its constant.
 */
package com.tang.meetingsdk;

public final class EncodingScheme {
  public final static EncodingScheme encoding_h264 = new EncodingScheme("encoding_h264");
  public final static EncodingScheme encoding_h264_h323 = new EncodingScheme("encoding_h264_h323");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * 0 and 1 are answered by the direct index path. Any other int misses in the scan as well and
   * throws IllegalArgumentException naming the class and the value.
   */
  public static EncodingScheme swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EncodingScheme.class + " with value " + swigValue);
  }

  private EncodingScheme(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private EncodingScheme(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EncodingScheme(String swigName, EncodingScheme swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static EncodingScheme[] swigValues = { encoding_h264, encoding_h264_h323 };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
