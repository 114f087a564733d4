/*
 * Wraps one SurfaceHolder for drawing code: a null from lockCanvas means skip this frame, and
 * handing that null to unlockCanvasAndPost does nothing, so callers can pair the two calls without
 * checks.
 */
package com.cydelix.barrage.view.control;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Access to the canvas of one surface. Once the surface is gone, lockCanvas gives null.
 */
public class SurfaceProxy {

    private final SurfaceHolder holder;

    public SurfaceProxy(SurfaceHolder holder) {
        this.holder = holder;
    }

    public Canvas lockCanvas() {
        if (holder.getSurface() == null || !holder.getSurface().isValid()) {
            return null;
        }
        try {
            return holder.lockCanvas();
        } catch (IllegalStateException e) {
            return null;
        }
    }

    public void unlockCanvasAndPost(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        try {
            holder.unlockCanvasAndPost(canvas);
        } catch (IllegalStateException e) {
            // A failed post is only printed, so the caller carries on.
            e.printStackTrace();
        }
    }
}
