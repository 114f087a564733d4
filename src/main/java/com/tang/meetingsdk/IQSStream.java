/*
 * Java handle to a native stream that reports its type and two ids. As a root class it keeps the
 * ownership flag itself. GetStreamType maps the native integer back through
 * QSStreamType.swigToEnum. Streams handed out by the service, vector and helper wrappers are built
 * with ownership false, so deleting them only clears the handle.
 */
package com.tang.meetingsdk;

public class IQSStream {
  private transient long swigCPtr;
  /**
   * Protected so subclass delete methods can clear it before freeing their own level.
   */
  protected transient boolean swigCMemOwn;

  protected IQSStream(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSStream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroes the address even when not owned, so a second call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSStream(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops ownership first so delete clears the handle without freeing the native stream.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    meetingsdkJNI.IQSStream_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IQSStream_change_ownership(this, swigCPtr, true);
  }

  public QSStreamType GetStreamType() {
    return QSStreamType.swigToEnum(meetingsdkJNI.IQSStream_GetStreamType(swigCPtr, this));
  }

  public long GetStreamId() {
    return meetingsdkJNI.IQSStream_GetStreamId(swigCPtr, this);
  }

  public long GetSourceId() {
    return meetingsdkJNI.IQSStream_GetSourceId(swigCPtr, this);
  }

  public IQSStream() {
    this(meetingsdkJNI.new_IQSStream(), true);
    meetingsdkJNI.IQSStream_director_connect(this, swigCPtr, true, true);
  }

}
