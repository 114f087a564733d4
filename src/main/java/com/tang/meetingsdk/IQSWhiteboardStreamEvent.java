/*
 * Wraps a native whiteboard event object, extending IQSCommentEvent with callbacks for whiteboard
 * instances being added and removed, each forwarded to meetingsdkJNI with the stored native
 * address. The public constructor creates an owned native object and connects it to this instance,
 * so a Java subclass can receive these callbacks.
 */
package com.tang.meetingsdk;

public class IQSWhiteboardStreamEvent extends IQSCommentEvent {
    private transient long swigCPtr;

    protected IQSWhiteboardStreamEvent(long cPtr, boolean cMemoryOwn) {
        super(meetingsdkJNI.IQSWhiteboardStreamEvent_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IQSWhiteboardStreamEvent obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        // Runs once per pointer: after the first call the address is zero, and only the base's
        // delete runs.
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                meetingsdkJNI.delete_IQSWhiteboardStreamEvent(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        super.delete();
    }

    public void OnWhiteboardInstanceAdded(long userId, long width, long signal, long time, IComment rawPtr) {
        // The IComment is passed both as its native address and as the Java object, which keeps it
        // reachable during the call.
        meetingsdkJNI.IQSWhiteboardStreamEvent_OnWhiteboardInstanceAdded(this.swigCPtr, this, userId, width, signal, time, IComment.getCPtr(rawPtr), rawPtr);
    }

    public void OnWhiteboardInstanceRemoved(long userId) {
        meetingsdkJNI.IQSWhiteboardStreamEvent_OnWhiteboardInstanceRemoved(this.swigCPtr, this, userId);
    }

    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        meetingsdkJNI.IQSWhiteboardStreamEvent_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        meetingsdkJNI.IQSWhiteboardStreamEvent_change_ownership(this, this.swigCPtr, true);
    }

    public IQSWhiteboardStreamEvent() {
        this(meetingsdkJNI.new_IQSWhiteboardStreamEvent(), true);
        meetingsdkJNI.IQSWhiteboardStreamEvent_director_connect(this, this.swigCPtr, true, true);
    }
}
