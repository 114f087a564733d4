/*
 * Package-private interface whose single status method DesktopCallBack inherits and redeclares.
 */
package com.cydelix.sdk.callback;

interface IRobShareStatus {
    void OnRobShareStatus(long status);
}
