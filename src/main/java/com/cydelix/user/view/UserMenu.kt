/*
 * Holds one menu entry's title, optional icon and text color, plus selection, enabled and hint
 * state.
 */
package com.cydelix.user.view

data class UserMenu constructor(
    val title: CharSequence,
    var icon: Int? = null,
    var textColor: Int? = null
) {

    var extra: Any? = null
    var selected: Boolean = false
    var disableHint: String? = null
    var enabled: Boolean = true

}
