/*
 * Wraps a native collection of removed graphics: Count gives the number of entries, and GetAt
 * returns each one as an IRemoveGraphicData, both through meetingsdkJNI on the stored address.
 */
package com.tang.meetingsdk;

public class IRemoveGraphicsData extends IGraphicData {
    private transient long swigCPtr;

    protected IRemoveGraphicsData(long cPtr, boolean cMemoryOwn) {
        super(meetingsdkJNI.IRemoveGraphicsData_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IRemoveGraphicsData obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                meetingsdkJNI.delete_IRemoveGraphicsData(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        super.delete();
    }

    public long Count() {
        return meetingsdkJNI.IRemoveGraphicsData_Count(this.swigCPtr, this);
    }

    public IRemoveGraphicData GetAt(long index) {
        long cPtr = meetingsdkJNI.IRemoveGraphicsData_GetAt(this.swigCPtr, this, index);
        // Each item is a non-owning wrapper, so deleting it does not free the native entry. A zero
        // address becomes null, and the index is passed on without any Java-side range check.
        return cPtr == 0L ? null : new IRemoveGraphicData(cPtr, false);
    }

    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        meetingsdkJNI.IRemoveGraphicsData_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        meetingsdkJNI.IRemoveGraphicsData_change_ownership(this, this.swigCPtr, true);
    }

    public IRemoveGraphicsData() {
        // Builds a new owned native collection and connects it to this Java instance before any
        // call can use it.
        this(meetingsdkJNI.new_IRemoveGraphicsData(), true);
        meetingsdkJNI.IRemoveGraphicsData_director_connect(this, this.swigCPtr, true, true);
    }
}
