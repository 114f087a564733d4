/*
 * Work meets at two locks. add runs on the caller's thread and touches only pending, under that
 * list's own lock. The loop thread moves items, lets queued ones in and draws, holding the
 * controller's lock for the item and lane lists. Width and height are volatile and read each
 * frame, so setSize must give a positive size before anything moves.
 */
package com.cydelix.barrage.view.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.view.View;

import com.cydelix.barrage.util.LiveBarrageDirection;
import com.cydelix.barrage.util.LiveBarrageUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Moves barrage items across a surface on a thread of its own. Items are drawn as bitmaps of their
 * views and run in horizontal lanes: span pixels per frame, a frame every sleep ms, hSpace pixels
 * between two items of a lane and at least spanTime ms between their starts, vSpace pixels
 * between lanes.
 */
public class Controller {

    /**
     * The frame period used when sleep is 0 or negative.
     */
    private static final int DEFAULT_FRAME_MS = 16;

    private final LiveBarrageDirection direction;
    private final int span;
    private final int sleep;
    private final int spanTime;
    private final int hSpace;
    private final int vSpace;
    private final SurfaceProxy surfaceProxy;

    private final LinkedList<Bitmap> pending = new LinkedList<>();
    private final List<Item> items = new ArrayList<>();
    private final List<Lane> lanes = new ArrayList<>();
    private int laneHeight;

    private volatile int width;
    private volatile int height;
    private volatile boolean running;
    private volatile boolean paused;
    private Thread thread;

    private Controller(Builder builder) {
        this.direction = builder.liveBarrageDirection == null ? LiveBarrageDirection.RIGHT_LEFT : builder.liveBarrageDirection;
        // At least 1, so an unset span still moves items one pixel a frame.
        this.span = Math.max(1, builder.span);
        this.sleep = builder.sleep;
        this.spanTime = builder.spanTime;
        this.hSpace = builder.hSpace;
        this.vSpace = builder.vSpace;
        this.surfaceProxy = builder.surfaceProxy;
    }

    /**
     * Queues the view; it enters as soon as a lane has room.
     */
    public void add(View view) {
        // The view becomes a bitmap here, on the caller's thread, before the lock is taken.
        Bitmap bitmap = LiveBarrageUtil.INSTANCE.convertViewToBitmap(view);
        synchronized (pending) {
            pending.add(bitmap);
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        paused = false;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        }, "LiveBarrageController");
        thread.start();
    }

    public void pause() {
        // While paused, the loop still wakes each frame but neither moves nor draws. The last
        // frame stays on screen, and queued items wait.
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * Stops the thread and drops every item; the controller can't be started again.
     */
    public void destroy() {
        running = false;
        if (thread != null) {
            // The interrupt cuts the current sleep short, so the loop exits without waiting out a
            // frame.
            thread.interrupt();
            thread = null;
        }
        synchronized (pending) {
            pending.clear();
        }
    }

    private void loop() {
        long frame = sleep > 0 ? sleep : DEFAULT_FRAME_MS;
        while (running) {
            // A zero size skips the frame, and views queued in the meantime stay pending.
            if (!paused && width > 0 && height > 0) {
                // uptimeMillis is monotonic, so spanTime gaps hold even if the wall clock changes.
                step(SystemClock.uptimeMillis());
                draw();
            }
            try {
                Thread.sleep(frame);
            } catch (InterruptedException e) {
                break;
            }
        }
        synchronized (this) {
            items.clear();
            lanes.clear();
        }
    }

    private synchronized void step(long now) {
        // Move, and drop what has left the surface.
        Iterator<Item> iterator = items.iterator();
        while (iterator.hasNext()) {
            Item item = iterator.next();
            item.x += direction == LiveBarrageDirection.RIGHT_LEFT ? -span : span;
            // Drops an item once it is wholly past the left edge or starts past the right one. An
            // item entering at the edge, such as x = width, survives its first move.
            if (item.x + item.bitmap.getWidth() < 0 || item.x > width) {
                iterator.remove();
            }
        }
        // Let waiting items in where a lane has room.
        synchronized (pending) {
            while (!pending.isEmpty()) {
                // The head is only peeked and leaves the queue once a lane takes it. Items
                // therefore enter in order, and a blocked head holds back the rest.
                Bitmap bitmap = pending.peek();
                // Lane height only grows, to the tallest item plus vSpace. Example: 40 px items,
                // vSpace 10 and height 300 give 6 lanes of 50 px.
                laneHeight = Math.max(laneHeight, bitmap.getHeight() + vSpace);
                int laneCount = Math.max(1, height / Math.max(1, laneHeight));
                while (lanes.size() < laneCount) {
                    lanes.add(new Lane());
                }
                Lane free = null;
                // The first free lane from the top wins, so the upper lanes fill first.
                for (int i = 0; i < laneCount; i++) {
                    if (lanes.get(i).hasRoom(now)) {
                        free = lanes.get(i);
                        free.index = i;
                        break;
                    }
                }
                if (free == null) {
                    break;
                }
                pending.poll();
                Item item = new Item();
                item.bitmap = bitmap;
                item.lane = free.index;
                item.x = direction == LiveBarrageDirection.RIGHT_LEFT ? width : -bitmap.getWidth();
                items.add(item);
                // The lane keeps its newest item and start time, which hasRoom checks next.
                free.last = item;
                free.startTime = now;
            }
        }
    }

    private void draw() {
        Canvas canvas = surfaceProxy == null ? null : surfaceProxy.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            // Clears to transparent each frame, so earlier positions leave no trail.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            synchronized (this) {
                for (Item item : items) {
                    // Example: lane 2 with 50 px lanes and vSpace 10 is drawn at y 105.
                    canvas.drawBitmap(item.bitmap, item.x, item.lane * laneHeight + vSpace / 2f, null);
                }
            }
        } finally {
            // Posts the canvas even when drawing throws, so the surface isn't left locked.
            surfaceProxy.unlockCanvasAndPost(canvas);
        }
    }

    private static class Item {
        Bitmap bitmap;
        float x;
        int lane;
    }

    private class Lane {
        int index;
        Item last;
        long startTime;

        /**
         * A lane is free once its last item is fully in, hSpace pixels away from the edge, and
         * spanTime has passed since it started.
         */
        boolean hasRoom(long now) {
            // A lane whose last start was fewer than spanTime ms ago stays busy, whatever the
            // positions.
            if (now - startTime < spanTime) {
                return false;
            }
            // An empty lane, or one whose last item has already left, is free.
            if (last == null || !items.contains(last)) {
                return true;
            }
            if (direction == LiveBarrageDirection.RIGHT_LEFT) {
                // Example: width 1000 and an item at x 700 that is 200 wide, with hSpace 50, gives
                // 950 <= 1000, so the lane is free.
                return last.x + last.bitmap.getWidth() + hSpace <= width;
            }
            return last.x >= hSpace;
        }
    }

    /**
     * Unset fields stay 0 or null, so span becomes 1, sleep falls back to 16 ms, direction to
     * RIGHT_LEFT and the spacings to none.
     */
    public static class Builder {
        private LiveBarrageDirection liveBarrageDirection;
        private int span;
        private int sleep;
        private int spanTime;
        private int hSpace;
        private int vSpace;
        private SurfaceProxy surfaceProxy;

        public Builder setLiveBarrageDirection(LiveBarrageDirection liveBarrageDirection) {
            this.liveBarrageDirection = liveBarrageDirection;
            return this;
        }

        public Builder setSpan(int span) {
            this.span = span;
            return this;
        }

        public Builder setSleep(int sleep) {
            this.sleep = sleep;
            return this;
        }

        public Builder setSpanTime(int spanTime) {
            this.spanTime = spanTime;
            return this;
        }

        public Builder sethSpace(int hSpace) {
            this.hSpace = hSpace;
            return this;
        }

        public Builder setvSpace(int vSpace) {
            this.vSpace = vSpace;
            return this;
        }

        public Builder setSurfaceProxy(SurfaceProxy surfaceProxy) {
            this.surfaceProxy = surfaceProxy;
            return this;
        }

        public Controller build() {
            return new Controller(this);
        }
    }
}
