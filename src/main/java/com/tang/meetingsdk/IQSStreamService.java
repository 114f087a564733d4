/*
 * Java handle to a native stream service, where callers register IQSStreamEvent sinks per stream
 * type, list or look up streams, and steer video-to-hardware assignment, carousel and preview.
 * Objects it returns, the stream list and single streams, are wrapped with ownership false, so
 * deleting those wrappers leaves native memory alone. A zero native answer becomes null. Sinks and
 * renderers are passed both as native address and as Java object.
 */
package com.tang.meetingsdk;

public class IQSStreamService {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IQSStreamService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSStreamService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSStreamService(swigCPtr);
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
    meetingsdkJNI.IQSStreamService_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSStreamService_change_ownership(this, swigCPtr, true);
  }

  /**
   * Keep a Java reference to a registered sink: if it is collected, finalize runs delete, which
   * frees the native sink it owns.
   */
  public void AddStreamEvent(QSStreamType type, IQSStreamEvent sink) {
    meetingsdkJNI.IQSStreamService_AddStreamEvent(swigCPtr, this, type.swigValue(), IQSStreamEvent.getCPtr(sink), sink);
  }

  /**
   * A sink already deleted passes address zero, because its delete zeroed swigCPtr.
   */
  public void RemoveStreamEvent(QSStreamType type, IQSStreamEvent sink) {
    meetingsdkJNI.IQSStreamService_RemoveStreamEvent(swigCPtr, this, type.swigValue(), IQSStreamEvent.getCPtr(sink), sink);
  }

  /**
   * Takes no type, unlike add and remove.
   */
  public void ClearStreamEvent() {
    meetingsdkJNI.IQSStreamService_ClearStreamEvent(swigCPtr, this);
  }

  /**
   * Returns null when native code answers zero; otherwise the vector wrapper does not own the
   * list.
   */
  public IQSStreamVector LoadStreamList() {
    long cPtr = meetingsdkJNI.IQSStreamService_LoadStreamList(swigCPtr, this);
    return (cPtr == 0) ? null : new IQSStreamVector(cPtr, false);
  }

  /**
   * Both ids are passed unchanged as native unsigned values held in Java longs.
   */
  public boolean AssignVideoToHardware(long remote_video_id, long local_hard_id) {
    return meetingsdkJNI.IQSStreamService_AssignVideoToHardware(swigCPtr, this, remote_video_id, local_hard_id);
  }

  public boolean QueryVideoAssignedToHardware() {
    return meetingsdkJNI.IQSStreamService_QueryVideoAssignedToHardware(swigCPtr, this);
  }

  public boolean StartCarousel() {
    return meetingsdkJNI.IQSStreamService_StartCarousel(swigCPtr, this);
  }

  public boolean StopCarousel() {
    return meetingsdkJNI.IQSStreamService_StopCarousel(swigCPtr, this);
  }

  public boolean QueryCarouselStatus() {
    return meetingsdkJNI.IQSStreamService_QueryCarouselStatus(swigCPtr, this);
  }

  /**
   * ssrc is passed as the stream id within the given type; the returned wrapper does not own the
   * stream.
   */
  public IQSStream GetStream(QSStreamType type, long ssrc) {
    long cPtr = meetingsdkJNI.IQSStreamService_GetStream(swigCPtr, this, type.swigValue(), ssrc);
    return (cPtr == 0) ? null : new IQSStream(cPtr, false);
  }

  /**
   * Returns a value and also writes through the native unsigned int that porder wraps.
   */
  public long CheckShare(SWIGTYPE_p_unsigned_int porder) {
    return meetingsdkJNI.IQSStreamService_CheckShare(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(porder));
  }

  /**
   * The renderer crosses as address and object, so keep it referenced while preview runs, for the
   * same finalizer reason as sinks.
   */
  public boolean StartIphonePreview(String unique_id, IMemeoryRender p_render) {
    return meetingsdkJNI.IQSStreamService_StartIphonePreview(swigCPtr, this, unique_id, IMemeoryRender.getCPtr(p_render), p_render);
  }

  public boolean StopIphonePreview(String unique_id) {
    return meetingsdkJNI.IQSStreamService_StopIphonePreview(swigCPtr, this, unique_id);
  }

  /**
   * Creates an owned native service and connects it to this Java object once swigCPtr is set.
   */
  public IQSStreamService() {
    this(meetingsdkJNI.new_IQSStreamService(), true);
    meetingsdkJNI.IQSStreamService_director_connect(this, swigCPtr, true, true);
  }

}
