/*
 * Handles the confirm button of a dialog raised through JoinErrorObserver: it asks for the
 * CALL_PHONE permission and, if granted, passes accessNumber to SystemUtils.call with the
 * application context. Whether the permission is granted or denied, the join is then cancelled on
 * the observer's activity.
 */
package com.cydelix.ready.ui

import android.Manifest
import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.sellelor.common.utils.SystemUtils
import com.sellelor.common.utils.helper.OnPermissionCallback
import com.sellelor.common.utils.helper.runOnPermissions
import com.cydelix.TangSdkApp

internal class CallPermissionConfirmListener(private val accessNumber: String,
                                    private val observer: JoinErrorObserver) : OnConfirmListener {
    override fun onConfirm() {
        runOnPermissions(observer.activity, arrayOf(Manifest.permission.CALL_PHONE), object : OnPermissionCallback {
            override fun onAllGranted() {
                SystemUtils.call(TangSdkApp.appContext, accessNumber)
                observer.activity.cancelJoin()
            }

            override fun onAllDenied() {
                observer.activity.cancelJoin()
            }
        }, true)
    }
}
