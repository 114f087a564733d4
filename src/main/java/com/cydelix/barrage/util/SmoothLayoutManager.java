/*
 * A LinearLayoutManager whose smoothScrollToPosition runs a LinearSmoothScroller at a fixed
 * physical speed, scaled by screen density.
 */
package com.cydelix.barrage.util;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLayoutManager extends LinearLayoutManager {

    public SmoothLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {

            // The result is milliseconds per pixel. 180/densityDpi means about 180 ms per inch; at
            // 480 dpi that is 0.375 ms per pixel, so 1000 px take about 375 ms.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                //这里可以控制动画的速度
                return 180f / displayMetrics.densityDpi;
            }
        };
        // The target position must be set before startSmoothScroll so the scroller knows where to
        // stop.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
