package com.sellelor.common.popup.core;

import android.view.View;

import com.sellelor.common.popup.enums.PopupAnimation;
import com.sellelor.common.popup.enums.PopupPosition;

/**
 * Display options of a popup, set through GNetPopup.Builder.
 */
public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean hasStatusBar = true;
    public boolean hasBlurBg = false;
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    /** Confirm buttons close the popup; when false the caller dismisses it. */
    public boolean autoDismiss = true;
    /** The content is dropped on dismiss and rebuilt on the next show. */
    public boolean isDestroyOnDismiss = false;
    /** Null means the popup type's own animation. */
    public PopupAnimation popupAnimation = null;
    public PopupPosition popupPosition = null;
    /** Anchor of an attach popup. */
    public View atView = null;
    public int offsetX = 0;
    public int offsetY = 0;
    /** Touches outside the content reach the views below. */
    public boolean isClickThrough = false;
    /** A bottom popup can be dragged down to close it. */
    public boolean enableDrag = true;
    public boolean autoFocusEditText = true;
    public boolean autoOpenSoftInput = false;
    public boolean isMoveUpToKeyboard = true;
}
