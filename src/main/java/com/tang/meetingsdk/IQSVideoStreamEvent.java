/*
 * Wraps a native video-stream event object whose callbacks report share start and stop, comment
 * opening and closing, view start and resolution results, hardware assignment and carousel
 * results. Each On method forwards its arguments with the stored native address to meetingsdkJNI.
 * After the public constructor connects the new native object to this instance, a Java subclass
 * can override these methods to receive the events. It extends IQSStreamEvent, keeping its own
 * address while the base gets the upcast one, and delete tears down the derived part before the
 * base.
 */
package com.tang.meetingsdk;

public class IQSVideoStreamEvent extends IQSStreamEvent {
    private transient long swigCPtr;

    protected IQSVideoStreamEvent(long cPtr, boolean cMemoryOwn) {
        // The upcast address can differ from the derived one, so each level of the hierarchy calls
        // native code with its own pointer.
        super(meetingsdkJNI.IQSVideoStreamEvent_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IQSVideoStreamEvent obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                meetingsdkJNI.delete_IQSVideoStreamEvent(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        super.delete();
    }

    public void OnVideoShareStarted(String deviceId, long userID, boolean success) {
        meetingsdkJNI.IQSVideoStreamEvent_OnVideoShareStarted(this.swigCPtr, this, deviceId, userID, success);
    }

    public void OnVideoShareStopped(long userID, boolean success) {
        meetingsdkJNI.IQSVideoStreamEvent_OnVideoShareStopped(this.swigCPtr, this, userID, success);
    }

    /**
     * All five values go to the native callback unchanged, with no checking on the Java side.
     */
    public void OnVideoCommentOpened(long userState, long userId, long videoId, long status, long videoType) {
        meetingsdkJNI.IQSVideoStreamEvent_OnVideoCommentOpened(this.swigCPtr, this, userState, userId, videoId, status, videoType);
    }

    public void OnVideoCommentClosed(long userId) {
        meetingsdkJNI.IQSVideoStreamEvent_OnVideoCommentClosed(this.swigCPtr, this, userId);
    }

    public void OnViewResolutionChangedResult(long userID, boolean success) {
        meetingsdkJNI.IQSVideoStreamEvent_OnViewResolutionChangedResult(this.swigCPtr, this, userID, success);
    }

    public void OnVideoViewStarted(long userId, boolean paused) {
        meetingsdkJNI.IQSVideoStreamEvent_OnVideoViewStarted(this.swigCPtr, this, userId, paused);
    }

    public void OnAssignVideoToHardwareResult(long hardwareId, long result) {
        meetingsdkJNI.IQSVideoStreamEvent_OnAssignVideoToHardwareResult(this.swigCPtr, this, hardwareId, result);
    }

    public void OnQueryVideoAssignedToHardwareResult(long hardwareId, long videoId) {
        meetingsdkJNI.IQSVideoStreamEvent_OnQueryVideoAssignedToHardwareResult(this.swigCPtr, this, hardwareId, videoId);
    }

    public void OnStartCarouselResult(long result) {
        meetingsdkJNI.IQSVideoStreamEvent_OnStartCarouselResult(this.swigCPtr, this, result);
    }

    public void OnStopCarouselResult(long result) {
        meetingsdkJNI.IQSVideoStreamEvent_OnStopCarouselResult(this.swigCPtr, this, result);
    }

    public void OnQueryCarouselStatusResult(long usersSize, long result) {
        meetingsdkJNI.IQSVideoStreamEvent_OnQueryCarouselStatusResult(this.swigCPtr, this, usersSize, result);
    }

    protected void swigDirectorDisconnect() {
        // Ownership is dropped before delete, so this class's delete skips the native free and
        // only zeroes its pointer.
        this.swigCMemOwn = false;
        this.delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        meetingsdkJNI.IQSVideoStreamEvent_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        meetingsdkJNI.IQSVideoStreamEvent_change_ownership(this, this.swigCPtr, true);
    }

    public IQSVideoStreamEvent() {
        // Creates a native object owned by this wrapper, then links it to this Java instance so
        // native callbacks reach overridden methods.
        this(meetingsdkJNI.new_IQSVideoStreamEvent(), true);
        meetingsdkJNI.IQSVideoStreamEvent_director_connect(this, this.swigCPtr, true, true);
    }
}
