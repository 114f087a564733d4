package com.sellelor.log.feedback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

public class ComSwitch extends Switch {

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

    /**
     * A listener returning true consumes the click before super.performClick runs, so the switch
     * does not toggle.
     */
    @Override
    public boolean performClick() {

        if (interceptListener != null && interceptListener.intercept(this)) {
            return true;
        }

        return super.performClick();
    }

    /**
     * Return true to block the toggle.
     */
    public interface OnInterceptListener {
        boolean intercept(View view);
    }
}
