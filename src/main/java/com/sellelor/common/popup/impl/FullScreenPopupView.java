/*
 * Makes the content fill the popup by resetting its layout after the base class has inflated and
 * added it. Its default animation enters from the bottom.
 */
package com.sellelor.common.popup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sellelor.common.popup.core.BasePopupView;
import com.sellelor.common.popup.enums.PopupAnimation;

/**
 * A popup whose content fills the whole popup area.
 */
public abstract class FullScreenPopupView extends BasePopupView {

    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // The cast holds because the base class adds contentView with FrameLayout.LayoutParams;
        // the size and gravity from the XML and getContentGravity are replaced.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.FILL;
        contentView.setLayoutParams(params);
    }

    @Override
    protected PopupAnimation getDefaultAnimation() {
        return PopupAnimation.TranslateFromBottom;
    }
}
