// Stand-in for skin-support (ximsfei Android-skin-support, constraint-layout module), not served by any registry: only the members this project calls.
package skin.support.constraint.app

import skin.support.app.SkinLayoutInflater

/** ConstraintLayout widgets. */
class SkinConstraintViewInflater : SkinLayoutInflater
