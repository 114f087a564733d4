package com.sellelor.common.utils.helper

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Outcome of runOnPermissions. Every method has an empty default.
 */
interface OnPermissionCallback {
    fun onAllGranted() {}

    /**
     * Some permission was refused; asking again may still show the system dialog.
     */
    fun onAllDenied() {}

    /**
     * Some permission was refused before; the caller may explain why and ask again with
     * runOnPermissions(..., showRationale = false).
     */
    fun onShowRationale() {}

    /**
     * Some permission was refused with "don't ask again"; only the settings page can grant it.
     */
    fun onNeverAskAgain() {}
}

fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

/**
 * Asks for the permissions that are not granted yet and reports the result to callback. With
 * showRationale, an earlier refusal leads to onShowRationale instead of a new request.
 */
fun runOnPermissions(
    activity: Activity,
    permissions: Array<String>,
    callback: OnPermissionCallback,
    showRationale: Boolean = true
) {
    val missing = permissions.filter {
        ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
    }
    if (missing.isEmpty()) {
        callback.onAllGranted()
        return
    }
    if (showRationale && missing.any { activity.shouldShowRequestPermissionRationale(it) }) {
        callback.onShowRationale()
        return
    }
    val fragmentManager = (activity as FragmentActivity).supportFragmentManager
    val fragment = PermissionFragment()
    fragment.permissions = missing.toTypedArray()
    fragment.callback = callback
    fragmentManager.beginTransaction().add(fragment, PermissionFragment.TAG).commitNowAllowingStateLoss()
}

/**
 * Headless fragment that carries one permission request and removes itself once answered.
 */
class PermissionFragment : Fragment() {
    internal var permissions: Array<String> = emptyArray()
    internal var callback: OnPermissionCallback? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        if (permissions.isEmpty()) {
            // recreated by the system without its request: nothing to answer
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        @Suppress("DEPRECATION")
        requestPermissions(permissions, REQUEST_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        val cb = callback
        val activity = activity
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        if (cb == null || activity == null) return
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        when {
            permissions.isNotEmpty() && denied.isEmpty() -> cb.onAllGranted()
            denied.any { !activity.shouldShowRequestPermissionRationale(it) } -> cb.onNeverAskAgain()
            else -> cb.onAllDenied()
        }
    }

    companion object {
        const val TAG = "PermissionFragment"
        private const val REQUEST_CODE = 0x5e1
    }
}
