/*
 * Draws a two-state switch whose track colour and thumb position both follow one fraction,
 * position, from 0 to 1. setSelect jumps straight to the new state and cancels any running slide,
 * while switchButtonAnimator animates from wherever the thumb is to the state in select over 200
 * ms. Clicks are enabled, but the view has no click handling of its own, so callers flip the
 * state.
 */
package com.talvoria.nova.ui.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a track with a round thumb. The screens own the state:
 * setSelect sets it without animation, setSwitchButtonAnimator toggles it with the thumb
 * sliding, switchButtonAnimator slides the thumb to the current state.
 */
public class CommonSwitchView extends View {

    private static final int COLOR_ON = Color.parseColor("#4183FF");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean select;
    /** 0 = thumb on the left (off), 1 = on the right (on). */
    private float position;
    private ValueAnimator animator;

    public CommonSwitchView(Context context) {
        this(context, null);
    }

    public CommonSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
        // Cancelling first keeps a running slide from later overwriting the position set here.
        if (animator != null) {
            animator.cancel();
        }
        position = select ? 1f : 0f;
        invalidate();
    }

    public void setSwitchButtonAnimator() {
        select = !select;
        switchButtonAnimator();
    }

    public void switchButtonAnimator() {
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current position lets a reversal mid-slide continue smoothly instead
        // of jumping to an end.
        animator = ValueAnimator.ofFloat(position, select ? 1f : 0f);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        // At position 0.5 the red channel is 221 + (65 - 221) * 0.5 = 143, halfway between the off
        // and on colours.
        paint.setColor(blend(COLOR_OFF, COLOR_ON, position));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float inset = h * 0.1f;
        float thumbRadius = radius - inset;
        // The thumb centre moves from radius to width minus radius: at 100 by 40 pixels, radius 20
        // and inset 4 give a 16-pixel thumb moving from x 20 to x 80.
        float cx = radius + (w - 2 * radius) * position;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, thumbRadius, paint);
    }

    private static int blend(int from, int to, float ratio) {
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * ratio);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * ratio);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio);
        return Color.rgb(r, g, b);
    }
}
