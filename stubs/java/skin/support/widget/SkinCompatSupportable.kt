// Stand-in for skin-support (ximsfei Android-skin-support), not served by any registry: only the members this project calls.
package skin.support.widget

/**
 * A view or activity that re-reads its skinned resources when the skin changes.
 */
interface SkinCompatSupportable {
    fun applySkin()
}
