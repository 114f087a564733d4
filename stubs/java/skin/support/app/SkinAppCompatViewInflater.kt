// Stand-in for skin-support (ximsfei Android-skin-support), not served by any registry: only the members this project calls.
package skin.support.app

/** Basic AppCompat widgets. */
class SkinAppCompatViewInflater : SkinLayoutInflater
