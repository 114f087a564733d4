/*
 * Static converters ask native code to view a generic IQSStream as a concrete video, desktop,
 * audio or whiteboard stream. Each returns null when native code answers zero, otherwise a new
 * wrapper built with ownership false, so deleting the result frees nothing native. Unlike the
 * other wrappers here, the helper makes no director connection and has no ownership-transfer
 * methods.
 */
package com.tang.meetingsdk;

public class IQSStreamHelper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IQSStreamHelper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IQSStreamHelper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IQSStreamHelper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static IQSVideoStream convert2IQSVideoStream(IQSStream istream) {
    // A null istream is sent as address zero, and only the native answer decides between null and
    // a wrapper.
    long cPtr = meetingsdkJNI.IQSStreamHelper_convert2IQSVideoStream(IQSStream.getCPtr(istream), istream);
    return (cPtr == 0) ? null : new IQSVideoStream(cPtr, false);
  }

  public static IQSDesktopStream convert2IQSDesktopStream(IQSStream istream) {
    long cPtr = meetingsdkJNI.IQSStreamHelper_convert2IQSDesktopStream(IQSStream.getCPtr(istream), istream);
    return (cPtr == 0) ? null : new IQSDesktopStream(cPtr, false);
  }

  public static IQSAudioStream convert2IQSAudioStream(IQSStream istream) {
    long cPtr = meetingsdkJNI.IQSStreamHelper_convert2IQSAudioStream(IQSStream.getCPtr(istream), istream);
    return (cPtr == 0) ? null : new IQSAudioStream(cPtr, false);
  }

  public static IQSWhiteboardStream convert2IQSWhiteboardStream(IQSStream istream) {
    long cPtr = meetingsdkJNI.IQSStreamHelper_convert2IQSWhiteboardStream(IQSStream.getCPtr(istream), istream);
    return (cPtr == 0) ? null : new IQSWhiteboardStream(cPtr, false);
  }

  /**
   * Creates an owned native helper that delete will free; the static converters do not need an
   * instance.
   */
  public IQSStreamHelper() {
    this(meetingsdkJNI.new_IQSStreamHelper(), true);
  }

}
