/*
 * Wraps one native video device through JNI. Each query forwards the stored native address and
 * this Java object to a meetingsdkJNI entry point and returns its result unchanged. The address
 * and the ownership flag are the only state. delete, called directly or from finalize, frees the
 * native object only while this wrapper owns it, and afterwards the address is zero.
 */
package com.tang.meetingsdk;

public class IVideoDevice {
  /**
   * Native address of the device; zero once delete has run.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IVideoDevice(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IVideoDevice obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native delete, so a second delete, or finalize after an
        // explicit delete, cannot free the same object twice.
        swigCMemOwn = false;
        meetingsdkJNI.delete_IVideoDevice(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Dropping ownership first makes the following delete only zero the address, which leaves the
    // native object alive.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IVideoDevice_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IVideoDevice_change_ownership(this, swigCPtr, true);
  }

  public String DeviceID() {
    return meetingsdkJNI.IVideoDevice_DeviceID(swigCPtr, this);
  }

  public String DisplayName() {
    return meetingsdkJNI.IVideoDevice_DisplayName(swigCPtr, this);
  }

  public boolean IsOccupied() {
    return meetingsdkJNI.IVideoDevice_IsOccupied(swigCPtr, this);
  }

  public long ResolutionCount() {
    return meetingsdkJNI.IVideoDevice_ResolutionCount(swigCPtr, this);
  }

  /**
   * Only the raw addresses held by the two pointer wrappers cross JNI, and maxlen is passed
   * through unchanged.
   */
  public boolean GetResolution(SWIGTYPE_p_unsigned_int width, SWIGTYPE_p_unsigned_int height, long maxlen) {
    return meetingsdkJNI.IVideoDevice_GetResolution(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(width), SWIGTYPE_p_unsigned_int.getCPtr(height), maxlen);
  }

  public boolean GetOptimumCapability(SWIGTYPE_p_unsigned_int width, SWIGTYPE_p_unsigned_int height, SWIGTYPE_p_unsigned_int frameRate, SWIGTYPE_p_unsigned_int format) {
    return meetingsdkJNI.IVideoDevice_GetOptimumCapability(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(width), SWIGTYPE_p_unsigned_int.getCPtr(height), SWIGTYPE_p_unsigned_int.getCPtr(frameRate), SWIGTYPE_p_unsigned_int.getCPtr(format));
  }

  public IVideoDevice() {
    this(meetingsdkJNI.new_IVideoDevice(), true);
    // This runs after this(...) has stored the new address, so the native side is linked to both
    // this Java object and its pointer.
    meetingsdkJNI.IVideoDevice_director_connect(this, swigCPtr, true, true);
  }

}
