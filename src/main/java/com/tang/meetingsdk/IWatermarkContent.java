/*
 * Wraps a native watermark-content object whose text is read through Content(). The public
 * constructor registers the new instance with meetingsdkJNI through director_connect, and
 * ownership of the native object can be moved with swigReleaseOwnership and swigTakeOwnership.
 * Cleanup from delete, finalize or swigDirectorDisconnect ends in delete, which releases the
 * handle once and then calls IGraphicData's delete.
 */
package com.tang.meetingsdk;

public class IWatermarkContent extends IGraphicData {
  private transient long swigCPtr;

  protected IWatermarkContent(long cPtr, boolean cMemoryOwn) {
    // The parent class stores the upcast pointer, and this class keeps the original one, so each
    // level clears its own copy in delete.
    super(meetingsdkJNI.IWatermarkContent_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IWatermarkContent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IWatermarkContent(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IWatermarkContent_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IWatermarkContent_change_ownership(this, swigCPtr, true);
  }

  public String Content() {
    return meetingsdkJNI.IWatermarkContent_Content(swigCPtr, this);
  }

  public IWatermarkContent() {
    this(meetingsdkJNI.new_IWatermarkContent(), true);
    // This call comes after this() has stored swigCPtr, so the registration gets the new native
    // pointer.
    meetingsdkJNI.IWatermarkContent_director_connect(this, swigCPtr, true, true);
  }

}
