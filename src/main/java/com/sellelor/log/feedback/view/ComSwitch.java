/*
 * A Switch that lets a listener veto a toggle. A tap goes through performClick and a drag ends in
 * ACTION_UP, and both ask the listener before the state can change.
 */
package com.sellelor.log.feedback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

public class ComSwitch extends Switch {

    /**
     * When this is null, every tap and drag behaves as in a plain Switch.
     */
    private OnInterceptListener interceptListener;

    public ComSwitch(Context context) {
        super(context);
    }

    public ComSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInterceptListener(OnInterceptListener listener) {
        this.interceptListener = listener;
    }

    @Override
    public boolean performClick() {

        // A true result consumes the click before super.performClick can flip the checked state.
        if (interceptListener != null && interceptListener.intercept(this)) {
            return true;
        }

        return super.performClick();
    }

    /**
     * A drag sets the checked state without performClick, so a release that the listener
     * blocks is passed on as a cancel, which keeps the previous state.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && interceptListener != null
                && interceptListener.intercept(this)) {
            // The event is copied so the caller's event stays unchanged. The copy is recycled once
            // the cancel has been delivered.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnInterceptListener {
        boolean intercept(View view);
    }
}
