/*
 * Converts between Java strings and native wide-character pointers through static native calls; an
 * instance only manages the lifetime of a native helper object, which delete or finalize frees
 * when owned.
 */
package com.tang.meetingsdk;

public class StringHelper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringHelper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringHelper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_StringHelper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A native result of 0 gives null; any other address is wrapped without ownership, and the
   * wrapper frees nothing, so this class never releases the returned memory.
   */
  public static SWIGTYPE_p_wchar_t JNIString2WChar(String strInput) {
    long cPtr = meetingsdkJNI.StringHelper_JNIString2WChar(strInput);
    return (cPtr == 0) ? null : new SWIGTYPE_p_wchar_t(cPtr, false);
  }

  public static String WChar2JNIString(SWIGTYPE_p_wchar_t input) {
    return meetingsdkJNI.StringHelper_WChar2JNIString(SWIGTYPE_p_wchar_t.getCPtr(input));
  }

  public static SWIGTYPE_p_wchar_t CreateWChar(String strInput) {
    long cPtr = meetingsdkJNI.StringHelper_CreateWChar(strInput);
    return (cPtr == 0) ? null : new SWIGTYPE_p_wchar_t(cPtr, false);
  }

  /**
   * A null argument is passed to the native call as address 0.
   */
  public static void DeleteWChar(SWIGTYPE_p_wchar_t p) {
    meetingsdkJNI.StringHelper_DeleteWChar(SWIGTYPE_p_wchar_t.getCPtr(p));
  }

  public StringHelper() {
    this(meetingsdkJNI.new_StringHelper(), true);
  }

}
