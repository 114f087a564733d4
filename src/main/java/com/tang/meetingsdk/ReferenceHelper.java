/*
 * Gives Java code native storage for scalar and string values that native APIs fill or read
 * through pointers. A Create method allocates a slot and returns a non-owning pointer wrapper;
 * Value4 and Assign methods read and write it. Where a Delete method exists, it is the only
 * release path, because the returned wrappers free nothing themselves. All helpers are static; the
 * instance constructor only creates an owned native object.
 */
package com.tang.meetingsdk;

public class ReferenceHelper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected ReferenceHelper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ReferenceHelper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_ReferenceHelper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * The false flag marks the wrapper as non-owning, and the pointer class has no delete, so
   * garbage collection never frees this slot.
   */
  public static SWIGTYPE_p_bool CreateBOOL() {
    return new SWIGTYPE_p_bool(meetingsdkJNI.ReferenceHelper_CreateBOOL(), false);
  }
  
  public static boolean Value4BOOL(SWIGTYPE_p_bool p) {
    return meetingsdkJNI.ReferenceHelper_Value4BOOL(SWIGTYPE_p_bool.getCPtr(p));
  }
  
  public static void AssignBOOL(SWIGTYPE_p_bool p, boolean b) {
    meetingsdkJNI.ReferenceHelper_AssignBOOL(SWIGTYPE_p_bool.getCPtr(p), b);
  }
  
  /**
   * Must be paired with DeleteUINT16 on the same wrapper to release the native slot.
   */
  public static SWIGTYPE_p_unsigned_short CreateUINT16() {
    return new SWIGTYPE_p_unsigned_short(meetingsdkJNI.ReferenceHelper_CreateUINT16(), false);
  }
  
  public static void DeleteUINT16(SWIGTYPE_p_unsigned_short p) {
    meetingsdkJNI.ReferenceHelper_DeleteUINT16(SWIGTYPE_p_unsigned_short.getCPtr(p));
  }
  
  /**
   * Returned as int because an unsigned 16-bit value can reach 65535, which does not fit in a Java
   * short.
   */
  public static int Value4UINT16(SWIGTYPE_p_unsigned_short p) {
    return meetingsdkJNI.ReferenceHelper_Value4UINT16(SWIGTYPE_p_unsigned_short.getCPtr(p));
  }
  
  public static void AssignUINT16(SWIGTYPE_p_unsigned_short p, int value) {
    meetingsdkJNI.ReferenceHelper_AssignUINT16(SWIGTYPE_p_unsigned_short.getCPtr(p), value);
  }
  
  /**
   * Signed 16-bit slot. Read and write it with Value4INT16 and AssignINT16, and release it with
   * DeleteINT16.
   */
  public static SWIGTYPE_p_short CreateINT16() {
    return new SWIGTYPE_p_short(meetingsdkJNI.ReferenceHelper_CreateINT16(), false);
  }
  
  public static void DeleteINT16(SWIGTYPE_p_short p) {
    meetingsdkJNI.ReferenceHelper_DeleteINT16(SWIGTYPE_p_short.getCPtr(p));
  }
  
  public static short Value4INT16(SWIGTYPE_p_short p) {
    return meetingsdkJNI.ReferenceHelper_Value4INT16(SWIGTYPE_p_short.getCPtr(p));
  }
  
  public static void AssignINT16(SWIGTYPE_p_short p, short value) {
    meetingsdkJNI.ReferenceHelper_AssignINT16(SWIGTYPE_p_short.getCPtr(p), value);
  }
  
  public static SWIGTYPE_p_unsigned_int CreateUINT32() {
    return new SWIGTYPE_p_unsigned_int(meetingsdkJNI.ReferenceHelper_CreateUINT32(), false);
  }
  
  /**
   * Uses long because unsigned 32-bit values reach 4294967295, beyond int's maximum of 2147483647.
   */
  public static long Value4UINT32(SWIGTYPE_p_unsigned_int p) {
    return meetingsdkJNI.ReferenceHelper_Value4UINT32(SWIGTYPE_p_unsigned_int.getCPtr(p));
  }
  
  public static void AssignUINT32(SWIGTYPE_p_unsigned_int p, long value) {
    meetingsdkJNI.ReferenceHelper_AssignUINT32(SWIGTYPE_p_unsigned_int.getCPtr(p), value);
  }
  
  /**
   * Non-owning wrapper around a native string slot. Read it via Value4String and release it via
   * DeleteString.
   */
  public static SWIGTYPE_p_std__string CreateString() {
    return new SWIGTYPE_p_std__string(meetingsdkJNI.ReferenceHelper_CreateString(), false);
  }
  
  public static void DeleteString(SWIGTYPE_p_std__string p) {
    meetingsdkJNI.ReferenceHelper_DeleteString(SWIGTYPE_p_std__string.getCPtr(p));
  }
  
  public static String Value4String(SWIGTYPE_p_std__string p) {
    return meetingsdkJNI.ReferenceHelper_Value4String(SWIGTYPE_p_std__string.getCPtr(p));
  }
  
  /**
   * Unlike the static helpers, this instance is owned and freed by delete() or finalize().
   */
  public ReferenceHelper() {
    this(meetingsdkJNI.new_ReferenceHelper(), true);
  }
}
