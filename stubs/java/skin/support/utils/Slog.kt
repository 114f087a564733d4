// Stand-in for skin-support (ximsfei Android-skin-support), not served by any registry: only the members this project calls.
package skin.support.utils

import android.util.Log

object Slog {
    @JvmField
    var DEBUG = false

    private const val TAG = "skin-support"

    fun i(msg: String) {
        if (DEBUG) Log.i(TAG, msg)
    }

    fun e(msg: String, throwable: Throwable? = null) {
        Log.e(TAG, msg, throwable)
    }
}
