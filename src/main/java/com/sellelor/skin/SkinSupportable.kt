/*
 * Opts a context into SkinManager's skinned lookups; it stays false unless overridden.
 */
package com.sellelor.skin

import skin.support.widget.SkinCompatSupportable

interface SkinSupportable : SkinCompatSupportable {
    fun isSkinSupportable(): Boolean = false
}
