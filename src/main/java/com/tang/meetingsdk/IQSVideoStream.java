/*
 * Exposes a native video stream to Java. It covers sharing a device, viewing a stream into an
 * IMemeoryRender, comment overlays, resolution and quality changes, and recording video IDs; each
 * call forwards the stored native address to meetingsdkJNI and returns its boolean result. The
 * class keeps its own derived-class address while its IQSStream base receives the address
 * converted by the upcast call. delete releases the derived object before handing on to the base,
 * with ownership tracked by the flag shared with the base class.
 */
package com.tang.meetingsdk;

public class IQSVideoStream extends IQSStream {
    private transient long swigCPtr;

    protected IQSVideoStream(long cPtr, boolean cMemoryOwn) {
        // The base may need a different address for the same object, so it gets the upcast value
        // while this class keeps the original for its own native calls.
        super(meetingsdkJNI.IQSVideoStream_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IQSVideoStream obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            // This flag is inherited, so clearing it here means super.delete runs with ownership
            // already dropped.
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                meetingsdkJNI.delete_IQSVideoStream(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        super.delete();
    }

    public String GetDeviceId() {
        return meetingsdkJNI.IQSVideoStream_GetDeviceId(this.swigCPtr, this);
    }

    public boolean StartShare(String deviceId) {
        return meetingsdkJNI.IQSVideoStream_StartShare(this.swigCPtr, this, deviceId);
    }

    public boolean StopShare() {
        return meetingsdkJNI.IQSVideoStream_StopShare__SWIG_0(this.swigCPtr, this);
    }

    /**
     * This overload also passes a callback handle to the native stop call; the plain overload uses
     * a separate native entry.
     */
    public boolean StopShare(SWIGTYPE_p_std__functionT_void_fF_t callback) {
        return meetingsdkJNI.IQSVideoStream_StopShare__SWIG_1(this.swigCPtr, this, SWIGTYPE_p_std__functionT_void_fF_t.getCPtr(callback));
    }

    public boolean OpenComment(IMemeoryRender render) {
        return meetingsdkJNI.IQSVideoStream_OpenComment(this.swigCPtr, this, IMemeoryRender.getCPtr(render), render);
    }

    public boolean CloseComment() {
        return meetingsdkJNI.IQSVideoStream_CloseComment(this.swigCPtr, this);
    }

    /**
     * The three StartView overloads reach separate native entries: one with a width and height,
     * one with a user ID, and one with the render alone.
     */
    public boolean StartView(IMemeoryRender render, long w, long h) {
        return meetingsdkJNI.IQSVideoStream_StartView__SWIG_0(this.swigCPtr, this, IMemeoryRender.getCPtr(render), render, w, h);
    }

    public boolean StartView(IMemeoryRender render, long userID) {
        return meetingsdkJNI.IQSVideoStream_StartView__SWIG_1(this.swigCPtr, this, IMemeoryRender.getCPtr(render), render, userID);
    }

    public boolean StartView(IMemeoryRender render) {
        return meetingsdkJNI.IQSVideoStream_StartView__SWIG_2(this.swigCPtr, this, IMemeoryRender.getCPtr(render), render);
    }

    public boolean StopView() {
        return meetingsdkJNI.IQSVideoStream_StopView(this.swigCPtr, this);
    }

    /**
     * Width and height are passed by address rather than by value.
     */
    public boolean ChangeViewResolution(SWIGTYPE_p_unsigned_int w, SWIGTYPE_p_unsigned_int h) {
        return meetingsdkJNI.IQSVideoStream_ChangeViewResolution(this.swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(w), SWIGTYPE_p_unsigned_int.getCPtr(h));
    }

    public boolean SetVideoQualityLevelSupport(long level) {
        return meetingsdkJNI.IQSVideoStream_SetVideoQualityLevelSupport(this.swigCPtr, this, level);
    }

    public boolean ChangeShareDevice(String deviceId) {
        return meetingsdkJNI.IQSVideoStream_ChangeShareDevice(this.swigCPtr, this, deviceId);
    }

    public boolean UpdateRecordingVideo(SWIGTYPE_p_unsigned_int videoIDs, long size) {
        return meetingsdkJNI.IQSVideoStream_UpdateRecordingVideo(this.swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(videoIDs), size);
    }

    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        meetingsdkJNI.IQSVideoStream_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        meetingsdkJNI.IQSVideoStream_change_ownership(this, this.swigCPtr, true);
    }

    public IQSVideoStream() {
        this(meetingsdkJNI.new_IQSVideoStream(), true);
        meetingsdkJNI.IQSVideoStream_director_connect(this, this.swigCPtr, true, true);
    }
}
