package com.sellelor.common.popup.enums

/**
 * How a popup's content appears.
 */
enum class PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateFromBottom,
    TranslateFromTop,
    NoAnimation
}
