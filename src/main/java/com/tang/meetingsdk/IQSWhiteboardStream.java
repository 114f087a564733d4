/*
 * Drives a native whiteboard stream from Java. It covers page navigation and editing, adding and
 * deleting figures, sharing, cursor updates, and recording the board with pushed frames, per-user
 * regions and head data. Every method forwards the stored native address and its arguments to
 * meetingsdkJNI and returns what the native call returns. Comment objects come back as non-owning
 * IComment wrappers. Like the other stream types, the class keeps its own address while the
 * IQSStream base holds the upcast one.
 */
package com.tang.meetingsdk;

public class IQSWhiteboardStream extends IQSStream {
    private transient long swigCPtr;

    protected IQSWhiteboardStream(long cPtr, boolean cMemoryOwn) {
        super(meetingsdkJNI.IQSWhiteboardStream_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IQSWhiteboardStream obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                meetingsdkJNI.delete_IQSWhiteboardStream(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        super.delete();
    }

    public long GetPageCount() {
        return meetingsdkJNI.IQSWhiteboardStream_GetPageCount(this.swigCPtr, this);
    }

    public long GetCurrentPageIndex() {
        return meetingsdkJNI.IQSWhiteboardStream_GetCurrentPageIndex(this.swigCPtr, this);
    }

    public boolean StartShare(long w, long h, long pixelFormat) {
        return meetingsdkJNI.IQSWhiteboardStream_StartShare(this.swigCPtr, this, w, h, pixelFormat);
    }

    public boolean StopShare() {
        return meetingsdkJNI.IQSWhiteboardStream_StopShare(this.swigCPtr, this);
    }

    /**
     * Figure data is handed over as a string together with its numeric type.
     */
    public boolean AddFigure(long type, String data) {
        return meetingsdkJNI.IQSWhiteboardStream_AddFigure(this.swigCPtr, this, type, data);
    }

    public IComment GetComment() {
        long cPtr = meetingsdkJNI.IQSWhiteboardStream_GetComment__SWIG_0(this.swigCPtr, this);
        // A zero address becomes null; otherwise the wrapper is created without ownership, so
        // deleting it leaves the native comment in place.
        return cPtr == 0L ? null : new IComment(cPtr, false);
    }

    public IComment GetComment(long id) {
        // This is the same lookup done by an id, and a zero result likewise maps to null.
        long cPtr = meetingsdkJNI.IQSWhiteboardStream_GetComment__SWIG_1(this.swigCPtr, this, id);
        return cPtr == 0L ? null : new IComment(cPtr, false);
    }

    public boolean TurnToPage(int i) {
        return meetingsdkJNI.IQSWhiteboardStream_TurnToPage(this.swigCPtr, this, i);
    }

    public boolean AddPage(int position, int direction) {
        return meetingsdkJNI.IQSWhiteboardStream_AddPage(this.swigCPtr, this, position, direction);
    }

    public boolean RemovePage(int p) {
        return meetingsdkJNI.IQSWhiteboardStream_RemovePage(this.swigCPtr, this, p);
    }

    /**
     * Takes both a paper ID and a page index, unlike RemovePage and TurnToPage, which each take a
     * single int.
     */
    public boolean ClearPage(int paperID, int pageIndex) {
        return meetingsdkJNI.IQSWhiteboardStream_ClearPage(this.swigCPtr, this, paperID, pageIndex);
    }

    public boolean DelFigure(long figureId) {
        return meetingsdkJNI.IQSWhiteboardStream_DelFigure(this.swigCPtr, this, figureId);
    }

    public long GetNextSerial() {
        return meetingsdkJNI.IQSWhiteboardStream_GetNextSerial(this.swigCPtr, this);
    }

    public boolean ResizePage(int id, int w, int h) {
        return meetingsdkJNI.IQSWhiteboardStream_ResizePage(this.swigCPtr, this, id, w, h);
    }

    public boolean SetMouseCursors(String id, String action, int count) {
        return meetingsdkJNI.IQSWhiteboardStream_SetMouseCursors(this.swigCPtr, this, id, action, count);
    }

    public boolean StartRecord(long width, long height) {
        return meetingsdkJNI.IQSWhiteboardStream_StartRecord(this.swigCPtr, this, width, height);
    }

    public void StopRecord() {
        // Returns nothing, so the caller cannot tell from here whether recording stopped.
        meetingsdkJNI.IQSWhiteboardStream_StopRecord(this.swigCPtr, this);
    }

    /**
     * The pixel format enum is sent as its integer value, so a null pf throws NullPointerException
     * before the native call. The frame buffer travels as an opaque pointer with its length.
     */
    public void PushRecordData(long renderId, SWIGTYPE_p_unsigned_char buffer, long len, long w, long h, PixelFormat pf) {
        meetingsdkJNI.IQSWhiteboardStream_PushRecordData(this.swigCPtr, this, renderId, SWIGTYPE_p_unsigned_char.getCPtr(buffer), len, w, h, pf.swigValue());
    }

    public void SetRecordRect(long userId, Rect area) {
        // The Rect is passed alongside its native address so the Java object stays reachable while
        // the native call uses it.
        meetingsdkJNI.IQSWhiteboardStream_SetRecordRect(this.swigCPtr, this, userId, Rect.getCPtr(area), area);
    }

    public void RecordUserHead(long userId, int frame, long fps, long isText, String data) {
        meetingsdkJNI.IQSWhiteboardStream_RecordUserHead(this.swigCPtr, this, userId, frame, fps, isText, data);
    }

    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        meetingsdkJNI.IQSWhiteboardStream_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        meetingsdkJNI.IQSWhiteboardStream_change_ownership(this, this.swigCPtr, true);
    }

    public IQSWhiteboardStream() {
        this(meetingsdkJNI.new_IQSWhiteboardStream(), true);
        meetingsdkJNI.IQSWhiteboardStream_director_connect(this, this.swigCPtr, true, true);
    }
}
