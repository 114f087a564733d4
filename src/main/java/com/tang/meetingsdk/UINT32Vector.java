/*
 * Gives Java access to a native integer vector. The static methods create a vector handle, append
 * a value, count the elements and read one by index. A constructed instance owns a separate native
 * object, which delete frees.
 */
package com.tang.meetingsdk;

public class UINT32Vector {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected UINT32Vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UINT32Vector obj) {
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
        meetingsdkJNI.delete_UINT32Vector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The handle does not own its native vector, so neither delete here nor garbage collection frees
   * it.
   */
  public static SWIGTYPE_p_std__vectorT_unsigned_int_t CreateVector() {
    return new SWIGTYPE_p_std__vectorT_unsigned_int_t(meetingsdkJNI.UINT32Vector_CreateVector(), false);
  }

  /**
   * Element values cross as Java long in both VectorAdd and Get.
   */
  public static void VectorAdd(SWIGTYPE_p_std__vectorT_unsigned_int_t v, long item) {
    meetingsdkJNI.UINT32Vector_VectorAdd(SWIGTYPE_p_std__vectorT_unsigned_int_t.getCPtr(v), item);
  }

  public static long Size(SWIGTYPE_p_std__vectorT_unsigned_int_t v) {
    return meetingsdkJNI.UINT32Vector_Size(SWIGTYPE_p_std__vectorT_unsigned_int_t.getCPtr(v));
  }

  public static long Get(SWIGTYPE_p_std__vectorT_unsigned_int_t v, int index) {
    return meetingsdkJNI.UINT32Vector_Get(SWIGTYPE_p_std__vectorT_unsigned_int_t.getCPtr(v), index);
  }

  public UINT32Vector() {
    this(meetingsdkJNI.new_UINT32Vector(), true);
  }

}
