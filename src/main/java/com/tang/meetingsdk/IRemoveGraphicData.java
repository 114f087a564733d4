/*
 * Wraps a native record of one removed graphic, exposing the page it was on and its graphic ID
 * through meetingsdkJNI. It extends IGraphicData with the same pointer and ownership handling as
 * the other wrappers.
 */
package com.tang.meetingsdk;

public class IRemoveGraphicData extends IGraphicData {
    private transient long swigCPtr;

    protected IRemoveGraphicData(long cPtr, boolean cMemoryOwn) {
        // The IGraphicData base receives the upcast address, and this class keeps the original for
        // its own accessors.
        super(meetingsdkJNI.IRemoveGraphicData_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IRemoveGraphicData obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            // The inherited flag is cleared before the native free, so a repeated call sees no
            // ownership and frees nothing.
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                meetingsdkJNI.delete_IRemoveGraphicData(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        super.delete();
    }

    public int PageID() {
        return meetingsdkJNI.IRemoveGraphicData_PageID(this.swigCPtr, this);
    }

    public long GraphicID() {
        return meetingsdkJNI.IRemoveGraphicData_GraphicID(this.swigCPtr, this);
    }

    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        meetingsdkJNI.IRemoveGraphicData_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        meetingsdkJNI.IRemoveGraphicData_change_ownership(this, this.swigCPtr, true);
    }

    public IRemoveGraphicData() {
        this(meetingsdkJNI.new_IRemoveGraphicData(), true);
        meetingsdkJNI.IRemoveGraphicData_director_connect(this, this.swigCPtr, true, true);
    }
}
