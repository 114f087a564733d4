package com.cydelix.meeting.pool.status;

import com.cydelix.meeting.pool.PoolServiceDelegate;

/**
 * A state of the media pool that picks a pool mode while it is active. Subclasses decide when
 * they are active; active() and inActive() switch a status by hand and tell the delegate, so it
 * can pick the mode again.
 */
public abstract class PoolStatus {

    protected final PoolServiceDelegate poolServiceDelegate;

    protected boolean isActive;

    public PoolStatus(PoolServiceDelegate poolServiceDelegate) {
        this.poolServiceDelegate = poolServiceDelegate;
    }

    public boolean isActive() {
        return isActive;
    }

    public void active() {
        isActive = true;
        notifyChanged();
    }

    public void inActive() {
        isActive = false;
        notifyChanged();
    }

    protected void notifyChanged() {
        if (poolServiceDelegate != null) {
            poolServiceDelegate.onPoolStatusChanged();
        }
    }
}
