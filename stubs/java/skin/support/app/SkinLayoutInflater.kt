// Stand-in for skin-support (ximsfei Android-skin-support), not served by any registry: only the members this project calls.
package skin.support.app

/**
 * A family of skinnable widgets registered with SkinCompatManager.addInflater. In this stand-in
 * the skinnable widgets are named in the layouts themselves, so the inflaters only mark which
 * families the app enabled.
 */
interface SkinLayoutInflater
