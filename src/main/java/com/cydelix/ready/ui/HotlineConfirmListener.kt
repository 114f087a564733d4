/*
 * Handles the confirm button of a JoinErrorObserver dialog: it asks for CALL_PHONE and, if
 * granted, passes a fixed hotline number to SystemUtils.call with the activity as context. Granted
 * or denied, the join is cancelled afterwards.
 */
package com.cydelix.ready.ui

import android.Manifest
import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.sellelor.common.utils.SystemUtils
import com.sellelor.common.utils.helper.OnPermissionCallback
import com.sellelor.common.utils.helper.runOnPermissions

internal class HotlineConfirmListener(private val observer: JoinErrorObserver) : OnConfirmListener {
    override fun onConfirm() {
        // Unlike CallPermissionConfirmListener, no trailing flag is passed to runOnPermissions
        // here.
        runOnPermissions(observer.activity, arrayOf(Manifest.permission.CALL_PHONE), object: OnPermissionCallback {
            override fun onAllGranted() {
                observer.activity.run {
                    SystemUtils.call(this, "400-000-0000")
                    cancelJoin()
                }
            }

            override fun onAllDenied() {
                observer.activity.cancelJoin()
            }
        })
    }
}
