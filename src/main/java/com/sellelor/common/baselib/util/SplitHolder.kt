package com.sellelor.common.baselib.util

/**
 * Characters that separate the digit groups of a NumberSplitEditText.
 */
enum class SplitHolder(val value: Char) {
    MIDDLE_LINE('-'),
    SPACE(' ')
}
