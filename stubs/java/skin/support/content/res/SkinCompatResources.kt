// Stand-in for skin-support (ximsfei Android-skin-support), not served by any registry: only the members this project calls.
package skin.support.content.res

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Resolves app resources against the loaded skin: a resource of the same type and name in the
 * skin package wins over the app's own.
 */
class SkinCompatResources private constructor() {
    private var resources: Resources? = null
    private var skinPkgName: String = ""

    /**
     * The loaded skin's resources; the system resources while the default skin is on.
     */
    val skinResources: Resources
        get() = resources ?: Resources.getSystem()

    val isDefaultSkin: Boolean
        get() = resources == null

    /**
     * The id of resId's counterpart in the skin, or 0 when there is none or no skin is loaded.
     */
    fun getTargetResId(context: Context, resId: Int): Int {
        val skin = resources ?: return 0
        return try {
            val name = context.resources.getResourceEntryName(resId)
            val type = context.resources.getResourceTypeName(resId)
            skin.getIdentifier(name, type, skinPkgName)
        } catch (e: Resources.NotFoundException) {
            0
        }
    }

    internal fun setSkin(resources: Resources?, pkgName: String) {
        this.resources = resources
        this.skinPkgName = pkgName
    }

    companion object {
        private val instance = SkinCompatResources()

        @JvmStatic
        fun getInstance(): SkinCompatResources = instance

        @JvmStatic
        fun getColor(context: Context, resId: Int): Int {
            val target = instance.getTargetResId(context, resId)
            return if (target != 0) instance.skinResources.getColor(target, null) else ContextCompat.getColor(context, resId)
        }

        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable {
            val target = instance.getTargetResId(context, resId)
            return if (target != 0) instance.skinResources.getDrawable(target, null)
            else ContextCompat.getDrawable(context, resId)!!
        }

        @JvmStatic
        fun getColorStateList(context: Context, resId: Int): ColorStateList? {
            val target = instance.getTargetResId(context, resId)
            return if (target != 0) instance.skinResources.getColorStateList(target, null)
            else ContextCompat.getColorStateList(context, resId)
        }
    }
}
