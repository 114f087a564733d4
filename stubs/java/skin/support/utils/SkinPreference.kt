// Stand-in for skin-support (ximsfei Android-skin-support), not served by any registry: only the members this project calls.
package skin.support.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Remembers the loaded skin across starts. Before SkinCompatManager is set up it reports the
 * default skin ("").
 */
class SkinPreference private constructor() {
    private var preferences: SharedPreferences? = null

    var skinName: String
        get() = preferences?.getString(KEY_SKIN_NAME, "") ?: ""
        set(value) {
            preferences?.edit()?.putString(KEY_SKIN_NAME, value)?.apply()
        }

    var skinStrategy: Int
        get() = preferences?.getInt(KEY_SKIN_STRATEGY, -1) ?: -1
        set(value) {
            preferences?.edit()?.putInt(KEY_SKIN_STRATEGY, value)?.apply()
        }

    companion object {
        private const val FILE_NAME = "meta-data"
        private const val KEY_SKIN_NAME = "skin-name"
        private const val KEY_SKIN_STRATEGY = "skin-strategy"
        private val instance = SkinPreference()

        @JvmStatic
        fun getInstance(): SkinPreference = instance

        internal fun init(context: Context) {
            instance.preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        }
    }
}
