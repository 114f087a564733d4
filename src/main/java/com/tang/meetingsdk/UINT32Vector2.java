/*
 * Reads a native vector of integer vectors: CreateVector returns a handle to the outer vector,
 * Size counts its inner vectors, and Get returns one of them as a handle that UINT32Vector's
 * static methods accept.
 */
package com.tang.meetingsdk;

public class UINT32Vector2 {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected UINT32Vector2(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UINT32Vector2 obj) {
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
        meetingsdkJNI.delete_UINT32Vector2(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static SWIGTYPE_p_std__vectorT_std__vectorT_unsigned_int_t_t CreateVector() {
    return new SWIGTYPE_p_std__vectorT_std__vectorT_unsigned_int_t_t(meetingsdkJNI.UINT32Vector2_CreateVector(), false);
  }

  /**
   * The inner handle is built without ownership, so it views the element held in the outer vector
   * and no Java code here frees it.
   */
  public static SWIGTYPE_p_std__vectorT_unsigned_int_t Get(SWIGTYPE_p_std__vectorT_std__vectorT_unsigned_int_t_t v, int index) {
    return new SWIGTYPE_p_std__vectorT_unsigned_int_t(meetingsdkJNI.UINT32Vector2_Get(SWIGTYPE_p_std__vectorT_std__vectorT_unsigned_int_t_t.getCPtr(v), index), false);
  }

  public static long Size(SWIGTYPE_p_std__vectorT_std__vectorT_unsigned_int_t_t v) {
    return meetingsdkJNI.UINT32Vector2_Size(SWIGTYPE_p_std__vectorT_std__vectorT_unsigned_int_t_t.getCPtr(v));
  }

  /**
   * Allocates a native object owned by this wrapper; it is separate from any vector made by
   * CreateVector.
   */
  public UINT32Vector2() {
    this(meetingsdkJNI.new_UINT32Vector2(), true);
  }

}
