/*
 * Centres an inline image on the middle of the text rather than on its baseline. getSize widens
 * the line metrics to fit the drawable around that middle, and draw translates the canvas so the
 * drawable sits there. Both steps read the drawable's bounds, so the bounds must be set before the
 * span is laid out.
 */
package com.sellelor.common.widget.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span drawn vertically centred on the text line instead of on its baseline.
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // For example, ascent -40 and descent 10 give a center of -15. A 30 px image then sets
            // ascent to -30 and descent to 0.
            int center = fontMetrics.ascent + (fontMetrics.descent - fontMetrics.ascent) / 2;
            fm.ascent = center - bounds.height() / 2;
            fm.top = fm.ascent;
            fm.descent = center + bounds.height() / 2;
            fm.bottom = fm.descent;
        }
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // y is the baseline. Adding half of descent plus ascent gives the middle of the text, and
        // half the image height is then subtracted to get its top.
        int transY = y + (fontMetrics.descent + fontMetrics.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
