package com.tang.meetingsdk.res;

/**
 * A render resource bound to a native object that can be released while idle and rebuilt later.
 */
public interface IResource {
    void rebuildIfNeed();

    void releaseOnIdle();
}
