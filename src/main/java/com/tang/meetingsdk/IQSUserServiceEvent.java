/*
 * Wraps a native user-service event object for Java through meetingsdkJNI. The Java instance holds
 * the native address and an ownership flag, and each callback method forwards that address plus
 * its arguments to a matching native entry. The public constructor creates and owns a fresh native
 * object, then connects it back to this instance so native code can dispatch the callbacks to
 * overrides in a Java subclass. delete releases the native object at most once, and the ownership
 * methods move responsibility for freeing it between Java and native code.
 */
package com.tang.meetingsdk;

public class IQSUserServiceEvent {
    /**
     * Native address of the wrapped object; it is zero once delete has run, after which every
     * forwarding call passes a zero address.
     */
    private transient long swigCPtr;
    /**
     * When true, delete frees the native object; when false, native code keeps responsibility for
     * it.
     */
    protected transient boolean swigCMemOwn;

    protected IQSUserServiceEvent(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(IQSUserServiceEvent obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        this.delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                // The flag is cleared before the native delete, so a repeated or concurrent call
                // cannot free the same object twice.
                this.swigCMemOwn = false;
                meetingsdkJNI.delete_IQSUserServiceEvent(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        meetingsdkJNI.IQSUserServiceEvent_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        meetingsdkJNI.IQSUserServiceEvent_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * User IDs arrive as an opaque pointer with a separate count rather than as a Java array.
     */
    public void OnUsersAdded(SWIGTYPE_p_unsigned_int userIds, long count) {
        meetingsdkJNI.IQSUserServiceEvent_OnUsersAdded(this.swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(userIds), count);
    }

    public void OnUsersRemoved(SWIGTYPE_p_unsigned_int userIds, long count) {
        meetingsdkJNI.IQSUserServiceEvent_OnUsersRemoved(this.swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(userIds), count);
    }

    public void OnWaitingRoomUsersAdded(SWIGTYPE_p_unsigned_int userIds, long count) {
        meetingsdkJNI.IQSUserServiceEvent_OnWaitingRoomUsersAdded(this.swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(userIds), count);
    }

    public void OnWaitingRoomUsersRemoved(SWIGTYPE_p_unsigned_int userIds, long count) {
        meetingsdkJNI.IQSUserServiceEvent_OnWaitingRoomUsersRemoved(this.swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(userIds), count);
    }

    public void OnUserPropertiesChanged(long userId, IUserPropertiesEvent userChangePropertiesEvent) {
        meetingsdkJNI.IQSUserServiceEvent_OnUserPropertiesChanged(this.swigCPtr, this, userId, IUserPropertiesEvent.getCPtr(userChangePropertiesEvent), userChangePropertiesEvent);
    }

    public void OnRoleLost(long userId, SWIGTYPE_p_unsigned_int role, long size) {
        meetingsdkJNI.IQSUserServiceEvent_OnRoleLost(this.swigCPtr, this, userId, SWIGTYPE_p_unsigned_int.getCPtr(role), size);
    }

    public void OnSwitchRoleFailed(long userId, long oldRole, long lostRole, SWIGTYPE_p_unsigned_int role, long size) {
        meetingsdkJNI.IQSUserServiceEvent_OnSwitchRoleFailed(this.swigCPtr, this, userId, oldRole, lostRole, SWIGTYPE_p_unsigned_int.getCPtr(role), size);
    }

    public void OnRecoverRoleFailed(long userId, long failedRole, SWIGTYPE_p_unsigned_int role, long size) {
        meetingsdkJNI.IQSUserServiceEvent_OnRecoverRoleFailed(this.swigCPtr, this, userId, failedRole, SWIGTYPE_p_unsigned_int.getCPtr(role), size);
    }

    public IQSUserServiceEvent() {
        this(meetingsdkJNI.new_IQSUserServiceEvent(), true);
        meetingsdkJNI.IQSUserServiceEvent_director_connect(this, this.swigCPtr, true, true);
    }
}
