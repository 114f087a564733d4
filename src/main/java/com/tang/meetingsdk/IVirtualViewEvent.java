/*
 * Wraps a native view event object whose callbacks cover the display area, drawn curves, graphic
 * deletion, cursor and laser-point changes, scale reset and background frame changes. Value
 * arguments such as Rect, Point, Size and Color cross JNI as native address plus Java object,
 * while the cursor byte vector goes only as an address. As with the other wrappers, the public
 * constructor owns a new native object and links it to this Java object, and delete frees it only
 * while owned.
 */
package com.tang.meetingsdk;

public class IVirtualViewEvent {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IVirtualViewEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IVirtualViewEvent obj) {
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
        meetingsdkJNI.delete_IVirtualViewEvent(swigCPtr);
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
    meetingsdkJNI.IVirtualViewEvent_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IVirtualViewEvent_change_ownership(this, swigCPtr, true);
  }

  public void OnNotifyDisplay(Rect area) {
    meetingsdkJNI.IVirtualViewEvent_OnNotifyDisplay(swigCPtr, this, Rect.getCPtr(area), area);
  }

  public void OnCurveGraphicCreated(Color color, long width, Point start, long modeType) {
    // color and start go as address plus object, while width and modeType are forwarded as plain
    // longs.
    meetingsdkJNI.IVirtualViewEvent_OnCurveGraphicCreated(swigCPtr, this, Color.getCPtr(color), color, width, Point.getCPtr(start), start, modeType);
  }

  public void OnGraphicRequestDelete(long index) {
    meetingsdkJNI.IVirtualViewEvent_OnGraphicRequestDelete(swigCPtr, this, index);
  }

  public void OnMouseCursorChanged(SWIGTYPE_p_std__vectorT_unsigned_char_t cursorData, Size cursorSize, Point hotSpot) {
    // cursorData is passed by raw address alone, unlike cursorSize and hotSpot, which also carry
    // their Java objects.
    meetingsdkJNI.IVirtualViewEvent_OnMouseCursorChanged(swigCPtr, this, SWIGTYPE_p_std__vectorT_unsigned_char_t.getCPtr(cursorData), Size.getCPtr(cursorSize), cursorSize, Point.getCPtr(hotSpot), hotSpot);
  }

  public void OnLaserPointChanged(Point pt) {
    meetingsdkJNI.IVirtualViewEvent_OnLaserPointChanged(swigCPtr, this, Point.getCPtr(pt), pt);
  }

  public void OnResetScale() {
    meetingsdkJNI.IVirtualViewEvent_OnResetScale(swigCPtr, this);
  }

  public void OnBackgroundFrameChanged(Rect r) {
    meetingsdkJNI.IVirtualViewEvent_OnBackgroundFrameChanged(swigCPtr, this, Rect.getCPtr(r), r);
  }

  public IVirtualViewEvent() {
    this(meetingsdkJNI.new_IVirtualViewEvent(), true);
    meetingsdkJNI.IVirtualViewEvent_director_connect(this, swigCPtr, true, true);
  }

}
