/*
 * Java handle for a native logger with four severity methods, each forwarding the message string
 * and the native pointer to meetingsdkJNI.
 */
package com.tang.meetingsdk;

/**
 * Has no public constructor or director hooks, so instances come from this package or subclasses
 * through the protected pointer constructor.
 */
public class ILogger {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ILogger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ILogger obj) {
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
        meetingsdkJNI.delete_ILogger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void Debug(String message) {
    meetingsdkJNI.ILogger_Debug(swigCPtr, this, message);
  }

  public void Info(String message) {
    meetingsdkJNI.ILogger_Info(swigCPtr, this, message);
  }

  public void Warning(String message) {
    meetingsdkJNI.ILogger_Warning(swigCPtr, this, message);
  }

  public void Error(String message) {
    meetingsdkJNI.ILogger_Error(swigCPtr, this, message);
  }

}
