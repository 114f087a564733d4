/*
 * Wraps a native save-page object as a Java subclass of IGraphicData and reads its page id and
 * file name through meetingsdkJNI. The wrapper holds the native pointer and an ownership flag, and
 * delete, finalize and the ownership methods decide whether Java frees the native object.
 */
package com.tang.meetingsdk;

public class ISavePageData extends IGraphicData {
  private transient long swigCPtr;

  protected ISavePageData(long cPtr, boolean cMemoryOwn) {
    // The base class receives the pointer converted by ISavePageData_SWIGUpcast, while this class
    // keeps the unconverted cPtr for its own native calls.
    super(meetingsdkJNI.ISavePageData_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ISavePageData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_ISavePageData(swigCPtr);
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
    meetingsdkJNI.ISavePageData_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.ISavePageData_change_ownership(this, swigCPtr, true);
  }

  public ISavePageData() {
    this(meetingsdkJNI.new_ISavePageData(), true);
    meetingsdkJNI.ISavePageData_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public int PageID() {
    return meetingsdkJNI.ISavePageData_PageID(swigCPtr, this);
  }

  public String FileName() {
    return meetingsdkJNI.ISavePageData_FileName(swigCPtr, this);
  }

}
