/*
 * Abstract callback with one no-argument hook that subclasses implement.
 */
package com.cydelix.meeting.pool;

public abstract class PoolServiceDelegate {

    public abstract void onPoolStatusChanged();
}
