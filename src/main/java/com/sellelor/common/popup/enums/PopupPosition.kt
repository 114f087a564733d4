package com.sellelor.common.popup.enums

/**
 * Side of the anchor view an attach popup is placed on.
 */
enum class PopupPosition {
    Left,
    Right,
    Top,
    Bottom
}
