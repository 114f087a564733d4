/*
 * Wraps a native renderer that forwards background, graphic and save calls and registers or
 * unregisters IMemoryRenderEvent listeners. The size and coordinate queries take native int
 * pointers from the caller instead of returning values. As with the other wrappers, the
 * no-argument constructor creates an owned native instance that delete frees at most once.
 */
package com.tang.meetingsdk;

public class IMemeoryRender {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IMemeoryRender(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IMemeoryRender obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IMemeoryRender(swigCPtr);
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
    meetingsdkJNI.IMemeoryRender_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IMemeoryRender_change_ownership(this, swigCPtr, true);
  }

  public void OnRenderBackgroud(IImageBuffer image) {
    meetingsdkJNI.IMemeoryRender_OnRenderBackgroud(swigCPtr, this, IImageBuffer.getCPtr(image), image);
  }

  public void OnRenderGraphic(IGraphicData graphic) {
    // The two OnRenderGraphic overloads map to separate native entries: SWIG_0 without a uid and
    // SWIG_1 with one.
    meetingsdkJNI.IMemeoryRender_OnRenderGraphic__SWIG_0(swigCPtr, this, IGraphicData.getCPtr(graphic), graphic);
  }

  public void OnRenderGraphic(IGraphicData graphic, long uid) {
    meetingsdkJNI.IMemeoryRender_OnRenderGraphic__SWIG_1(swigCPtr, this, IGraphicData.getCPtr(graphic), graphic, uid);
  }

  public void OnSave(String path) {
    meetingsdkJNI.IMemeoryRender_OnSave(swigCPtr, this, path);
  }

  public void AddRenderEvent(IMemoryRenderEvent event) {
    // The listener is passed both as its pointer and as the Java object; null sends a zero
    // pointer, and the listener's ownership flag is left as it was.
    meetingsdkJNI.IMemeoryRender_AddRenderEvent(swigCPtr, this, IMemoryRenderEvent.getCPtr(event), event);
  }

  public void RemoveRenderEvent(IMemoryRenderEvent event) {
    meetingsdkJNI.IMemeoryRender_RemoveRenderEvent(swigCPtr, this, IMemoryRenderEvent.getCPtr(event), event);
  }

  public boolean GetRectSize(SWIGTYPE_p_unsigned_int width, SWIGTYPE_p_unsigned_int height) {
    // width and height are passed as native unsigned-int pointers rather than as values; the
    // boolean is the native return, passed through unchanged.
    return meetingsdkJNI.IMemeoryRender_GetRectSize(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(width), SWIGTYPE_p_unsigned_int.getCPtr(height));
  }

  public boolean FrameCoordinate2PicCoordinate(int x, int y, SWIGTYPE_p_int w, SWIGTYPE_p_int h) {
    // x and y go by value, while w and h go as native int pointers.
    return meetingsdkJNI.IMemeoryRender_FrameCoordinate2PicCoordinate(swigCPtr, this, x, y, SWIGTYPE_p_int.getCPtr(w), SWIGTYPE_p_int.getCPtr(h));
  }

  public IMemeoryRender() {
    this(meetingsdkJNI.new_IMemeoryRender(), true);
    meetingsdkJNI.IMemeoryRender_director_connect(this, swigCPtr, true, true);
  }

}
