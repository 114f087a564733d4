/*
 * Positions popup content beside an anchor view. beforeShow measures the content within the
 * display size, picks a side, clamps the position on screen and writes it as FrameLayout margins.
 * It also records the chosen side in isShowUp, which isShowUpToTarget reads later.
 */
package com.sellelor.common.popup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.sellelor.common.popup.enums.PopupAnimation;
import com.sellelor.common.popup.enums.PopupPosition;

/**
 * A popup placed next to popupInfo.atView: below it, or above when there is more room there
 * (PopupPosition Top/Bottom force the side); PopupPosition Left/Right put it beside the anchor,
 * vertically centred on it. offsetX/offsetY shift it.
 */
public abstract class AttachPopupView extends BasePopupView {
    /** The content was placed above the anchor (for Left/Right: it grows upward from the anchor). */
    public boolean isShowUp = false;

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.TOP | Gravity.START;
    }

    @Override
    protected PopupAnimation getDefaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    /**
     * Whether the content ends up above its anchor.
     */
    public boolean isShowUpToTarget() {
        if (popupInfo.popupPosition == PopupPosition.Top) {
            return true;
        }
        // With Left or Right this returns isShowUp, which then means the anchor's centre lies in
        // the lower half of the area.
        return isShowUp && popupInfo.popupPosition != PopupPosition.Bottom;
    }

    @Override
    protected void beforeShow() {
        View anchor = popupInfo.atView;
        // Without an anchor or content, the existing layout params are kept as they are.
        if (anchor == null || contentView == null) {
            return;
        }
        int[] anchorLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        Rect anchorRect = new Rect(anchorLocation[0], anchorLocation[1],
                anchorLocation[0] + anchor.getWidth(), anchorLocation[1] + anchor.getHeight());
        int areaWidth = getResources().getDisplayMetrics().widthPixels;
        int areaHeight = getResources().getDisplayMetrics().heightPixels;
        // AT_MOST lets the content wrap its size but caps it at the display size.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(areaWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(areaHeight, View.MeasureSpec.AT_MOST));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int x;
        int y;
        PopupPosition position = popupInfo.popupPosition;
        if (position == PopupPosition.Left || position == PopupPosition.Right) {
            x = position == PopupPosition.Left ? anchorRect.left - width : anchorRect.right;
            y = anchorRect.centerY() - height / 2;
            isShowUp = anchorRect.centerY() > areaHeight / 2;
        } else {
            int spaceBelow = areaHeight - anchorRect.bottom;
            int spaceAbove = anchorRect.top;
            isShowUp = position == PopupPosition.Top
                    || (position != PopupPosition.Bottom && spaceBelow < height && spaceAbove > spaceBelow);
            x = anchorRect.centerX() - width / 2;
            y = isShowUp ? anchorRect.top - height : anchorRect.bottom;
        }
        x = clamp(x + popupInfo.offsetX, areaWidth - width);
        // A positive offsetY pushes the content away from the anchor on either side.
        y = clamp(y + (isShowUp ? -popupInfo.offsetY : popupInfo.offsetY), areaHeight - height);
        // The cast requires contentView's layout params to be FrameLayout params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = width;
        params.height = height;
        // Margins are laid out inside this view's padding, so subtracting it lands the child at x
        // and y.
        params.leftMargin = x - getPaddingLeft();
        params.topMargin = y - getPaddingTop();
        contentView.setLayoutParams(params);
    }

    private static int clamp(int value, int max) {
        // Keeps value within 0..max. When the content is larger than the area, max is negative and
        // the result is 0, which pins the content to the top or left edge.
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }
}
