/*
 * Represents one captured screen frame held in native memory: its codec format, dimensions,
 * capture rectangle, raw pixel bytes and size, plus the cursor shape and position. Accessors read
 * straight from the native buffer on each call and cache nothing. DrawCursor and Release are plain
 * native calls that leave swigCPtr and swigCMemOwn unchanged.
 */
package com.tang.meetingsdk;

public class IGrabberBuffer {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IGrabberBuffer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IGrabberBuffer obj) {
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
        meetingsdkJNI.delete_IGrabberBuffer(swigCPtr);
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
    meetingsdkJNI.IGrabberBuffer_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    meetingsdkJNI.IGrabberBuffer_change_ownership(this, swigCPtr, true);
  }

  public DesKtopCodecFormat Format() {
    // The native integer is mapped to a DesKtopCodecFormat constant by swigToEnum.
    return DesKtopCodecFormat.swigToEnum(meetingsdkJNI.IGrabberBuffer_Format(swigCPtr, this));
  }

  public int Width() {
    return meetingsdkJNI.IGrabberBuffer_Width(swigCPtr, this);
  }

  public int Height() {
    return meetingsdkJNI.IGrabberBuffer_Height(swigCPtr, this);
  }

  public Rect GetRect() {
    // The returned Rect owns its native copy (true), so that Rect frees the copy on its own delete
    // or finalize.
    return new Rect(meetingsdkJNI.IGrabberBuffer_GetRect(swigCPtr, this), true);
  }

  public SWIGTYPE_p_unsigned_char Data() {
    // A zero pointer becomes null. Otherwise the wrapper is created without ownership (false), so
    // the pixel memory stays with the native buffer and is only valid while the buffer lives.
    long cPtr = meetingsdkJNI.IGrabberBuffer_Data(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public int Size() {
    return meetingsdkJNI.IGrabberBuffer_Size(swigCPtr, this);
  }

  public void DrawCursor() {
    meetingsdkJNI.IGrabberBuffer_DrawCursor(swigCPtr, this);
  }

  public SWIGTYPE_p_void CursorShape() {
    // The cursor shape follows the same rule as Data: null for a zero pointer, and otherwise a
    // non-owning view into native memory.
    long cPtr = meetingsdkJNI.IGrabberBuffer_CursorShape(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public int CursorPosX() {
    return meetingsdkJNI.IGrabberBuffer_CursorPosX(swigCPtr, this);
  }

  public int CursorPosY() {
    return meetingsdkJNI.IGrabberBuffer_CursorPosY(swigCPtr, this);
  }

  /**
   * A native call separate from delete: the wrapper keeps its pointer and ownership flag
   * afterwards.
   */
  public void Release() {
    meetingsdkJNI.IGrabberBuffer_Release(swigCPtr, this);
  }

  public IGrabberBuffer() {
    this(meetingsdkJNI.new_IGrabberBuffer(), true);
    meetingsdkJNI.IGrabberBuffer_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
