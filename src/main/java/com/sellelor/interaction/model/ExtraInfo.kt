/*
 * Carries a single integer type tag, which defaults to 0.
 */
package com.sellelor.interaction.model

data class ExtraInfo(val type: Int = 0)
