// Stand-in for skin-support (ximsfei Android-skin-support, design module), not served by any registry: only the members this project calls.
package skin.support.design.app

import skin.support.app.SkinLayoutInflater

/** Material design widgets. */
class SkinMaterialViewInflater : SkinLayoutInflater
