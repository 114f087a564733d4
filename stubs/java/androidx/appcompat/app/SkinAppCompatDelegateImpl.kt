// Stand-in for skin-support-appcompat's delegate (ximsfei Android-skin-support), not served by any registry: only the members this project calls.
package androidx.appcompat.app

import android.app.Activity
import java.util.WeakHashMap

/**
 * Gives each activity one AppCompat delegate for its whole life, as AppCompatActivity.getDelegate
 * must. Skinnable widgets are named in the layouts, so the standard delegate inflates them.
 */
object SkinAppCompatDelegateImpl {
    private val delegates = WeakHashMap<Activity, AppCompatDelegate>()

    @JvmStatic
    fun get(activity: AppCompatActivity, callback: AppCompatCallback): AppCompatDelegate =
        synchronized(delegates) {
            delegates.getOrPut(activity) { AppCompatDelegate.create(activity, callback) }
        }
}
