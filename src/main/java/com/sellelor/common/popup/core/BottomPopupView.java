/*
 * Adds drag-to-close to the base popup and slides the content in from the bottom by default.
 * onInterceptTouchEvent and onTouchEvent share downY, downInContent and dragging. A gesture that
 * starts in the content and moves down further than touchSlop becomes a drag, and the intercept
 * takes it away from child views. While dragging, the content follows the finger; on up or cancel
 * it is dismissed or animated back. With enableDrag off, both methods defer to the base class.
 */
package com.sellelor.common.popup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.sellelor.common.popup.enums.PopupAnimation;

/**
 * A popup whose content sits at the bottom edge and slides up. With enableDrag it can be dragged
 * down: released lower than a third of its height it closes, otherwise it slides back.
 */
public abstract class BottomPopupView extends BasePopupView {
    private final int touchSlop;
    private float downY;
    private boolean downInContent;
    private boolean dragging;

    public BottomPopupView(Context context) {
        super(context);
        // The scaled distance the system allows before it treats a touch as a move.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected int getContentGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected PopupAnimation getDefaultAnimation() {
        return PopupAnimation.TranslateFromBottom;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!popupInfo.enableDrag) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downInContent = isTouchInContent(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement counts. Example: with a slop of 24 px, a move 30 px down
                // from a touch in the content starts a drag, and the rest of the gesture goes to
                // onTouchEvent.
                if (downInContent && ev.getRawY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!popupInfo.enableDrag || contentView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            // A down that no child takes lands here; super returns true for a touch in the
            // content, so the MOVE events keep coming.
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                downInContent = isTouchInContent(event);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && downInContent && event.getRawY() - downY > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // rawY is measured on the screen, so moving the content does not shift the
                    // reference point; the clamp at 0 keeps the content from rising above its
                    // resting place.
                    contentView.setTranslationY(Math.max(0f, event.getRawY() - downY));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Example: content 600 px tall gives a threshold of 200 px; released at 250 px
                    // it dismisses, at 150 px it slides back over 200 ms.
                    if (contentView.getTranslationY() > contentView.getHeight() / 3f) {
                        dismiss();
                    } else {
                        contentView.animate().translationY(0f).setDuration(200).start();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
