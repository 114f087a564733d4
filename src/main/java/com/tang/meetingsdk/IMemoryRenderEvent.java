/*
 * Wraps a native render-event object that receives video frames, watermark settings and a
 * render-manager shutdown notice, and that answers size and coordinate queries. Unlike the other
 * wrappers here, it has no public constructor and no ownership-transfer methods. Instances
 * therefore come only from the protected constructor, which is given an existing pointer.
 */
package com.tang.meetingsdk;

public class IMemoryRenderEvent {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IMemoryRenderEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IMemoryRenderEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        meetingsdkJNI.delete_IMemoryRenderEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void OnUpdateVideoData(IImageBuffer Buffer) {
    meetingsdkJNI.IMemoryRenderEvent_OnUpdateVideoData(swigCPtr, this, IImageBuffer.getCPtr(Buffer), Buffer);
  }

  public void OnEnableWatermark(IEnableWatermark enableWatermark) {
    meetingsdkJNI.IMemoryRenderEvent_OnEnableWatermark(swigCPtr, this, IEnableWatermark.getCPtr(enableWatermark), enableWatermark);
  }

  public void OnUpdateWatermarkParams(IWatermarkParam param) {
    meetingsdkJNI.IMemoryRenderEvent_OnUpdateWatermarkParams(swigCPtr, this, IWatermarkParam.getCPtr(param), param);
  }

  public void OnUpdateWatermarkContent(IWatermarkContent content) {
    meetingsdkJNI.IMemoryRenderEvent_OnUpdateWatermarkContent(swigCPtr, this, IWatermarkContent.getCPtr(content), content);
  }

  public void OnRenderMgrDestory() {
    meetingsdkJNI.IMemoryRenderEvent_OnRenderMgrDestory(swigCPtr, this);
  }

  public void GetRectSize(SWIGTYPE_p_unsigned_int width, SWIGTYPE_p_unsigned_int height) {
    // Unlike the boolean version in IMemeoryRender, this returns void, so no success flag comes
    // back alongside the pointer arguments.
    meetingsdkJNI.IMemoryRenderEvent_GetRectSize(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(width), SWIGTYPE_p_unsigned_int.getCPtr(height));
  }

  public Point FrameCoordinate2PicCoordinate(int x, int y) {
    // The returned native point is wrapped with ownership true, so that Point frees it on delete
    // or finalization; each call yields a separate object.
    return new Point(meetingsdkJNI.IMemoryRenderEvent_FrameCoordinate2PicCoordinate(swigCPtr, this, x, y), true);
  }

}
