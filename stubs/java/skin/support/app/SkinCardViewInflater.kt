// Stand-in for skin-support (ximsfei Android-skin-support, cardview module), not served by any registry: only the members this project calls.
package skin.support.app

/** CardView widgets. */
class SkinCardViewInflater : SkinLayoutInflater
