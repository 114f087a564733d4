/*
 * Java handle for a native image buffer that reports pixel format, dimensions, byte size and a
 * data pointer, with reference counting forwarded to the native object. Ownership of the Java-side
 * handle is tracked separately by swigCMemOwn and delete().
 */
package com.tang.meetingsdk;

public class IImageBuffer {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IImageBuffer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IImageBuffer obj) {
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
        meetingsdkJNI.delete_IImageBuffer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IImageBuffer_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IImageBuffer_change_ownership(this, swigCPtr, true);
  }

  public PixelFormat Format() {
    return PixelFormat.swigToEnum(meetingsdkJNI.IImageBuffer_Format(swigCPtr, this));
  }

  public long Width() {
    return meetingsdkJNI.IImageBuffer_Width(swigCPtr, this);
  }

  public long Height() {
    return meetingsdkJNI.IImageBuffer_Height(swigCPtr, this);
  }

  public SWIGTYPE_p_unsigned_char Data() {
    long cPtr = meetingsdkJNI.IImageBuffer_Data__SWIG_0(swigCPtr, this);
    // Returns a non-owning wrapper around the native byte pointer, or null when that pointer is 0;
    // deleting the wrapper does not free the buffer.
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public long Size() {
    return meetingsdkJNI.IImageBuffer_Size(swigCPtr, this);
  }

  /**
   * AddRef and Release only forward to native reference counting; neither touches swigCMemOwn or
   * swigCPtr, so they work independently of delete().
   */
  public void AddRef() {
    meetingsdkJNI.IImageBuffer_AddRef(swigCPtr, this);
  }

  public void Release() {
    meetingsdkJNI.IImageBuffer_Release(swigCPtr, this);
  }

  public IImageBuffer() {
    this(meetingsdkJNI.new_IImageBuffer(), true);
    meetingsdkJNI.IImageBuffer_director_connect(this, swigCPtr, true, true);
  }

}
