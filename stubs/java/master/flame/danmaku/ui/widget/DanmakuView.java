// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a view that
// scrolls danmaku items across itself on lines, redrawing every frame while started.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final List<BaseDanmaku> showing = new ArrayList<>();
    private final LinkedList<BaseDanmaku> waiting = new LinkedList<>();
    private DanmakuContext danmakuContext;
    private DrawHandler.Callback callback;
    private boolean drawingCache;
    private boolean prepared;
    private boolean started;
    private long startUptime;
    private float lineHeight;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Here the flag only switches the view between a hardware layer and none. In the library it
     * decides whether items are prerendered into bitmap caches before they are drawn.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
        setLayerType(enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Takes the parser's items and reports prepared() on the main thread.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        danmakuContext = context == null ? DanmakuContext.create() : context;
        // Here the parser runs at once on the calling thread. The library's prepare hands parsing
        // to the view's own drawing thread.
        IDanmakus danmakus = parser == null ? null : parser.getDanmakus();
        if (danmakus != null) {
            synchronized (this) {
                waiting.addAll(danmakus.getItems());
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        startUptime = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    /**
     * Milliseconds since start(); 0 before it.
     */
    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startUptime : 0;
    }

    public synchronized void addDanmaku(BaseDanmaku danmaku) {
        if (danmaku == null) {
            return;
        }
        waiting.add(danmaku);
        postInvalidateOnAnimation();
    }

    public synchronized void clear() {
        showing.clear();
        waiting.clear();
        postInvalidate();
    }

    public void release() {
        started = false;
        prepared = false;
        clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || danmakuContext == null) {
            return;
        }
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) {
            callback.updateTimer(timer);
        }
        boolean hadItems;
        synchronized (this) {
            placeWaiting(now);
            hadItems = !showing.isEmpty();
            Iterator<BaseDanmaku> iterator = showing.iterator();
            while (iterator.hasNext()) {
                BaseDanmaku danmaku = iterator.next();
                float left = leftOf(danmaku, now);
                if (left == Float.NEGATIVE_INFINITY) {
                    iterator.remove();
                    continue;
                }
                danmakuContext.cacheStuffer.drawDanmaku(danmaku, canvas, left, topOf(danmaku), paint);
            }
            if (hadItems && showing.isEmpty() && callback != null) {
                callback.drawingFinished();
            }
        }
        if (started) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Where the item is now, or NEGATIVE_INFINITY once it is gone.
     */
    private float leftOf(BaseDanmaku danmaku, long now) {
        long elapsed = now - danmaku.getTime();
        // Here fixed items stay on screen as long as scrolling ones, speed factor included. In the
        // library the scroll speed factor stretches only scrolling items, and fixed items keep
        // their own duration.
        long duration = danmakuContext.getScrollDuration();
        if (elapsed > duration) {
            return Float.NEGATIVE_INFINITY;
        }
        if (danmaku.type == BaseDanmaku.TYPE_SCROLL_RL) {
            float distance = getWidth() + danmaku.paintWidth;
            return getWidth() - distance * elapsed / (float) duration;
        }
        return (getWidth() - danmaku.paintWidth) / 2f;
    }

    private float topOf(BaseDanmaku danmaku) {
        return danmakuContext.danmakuMargin + danmaku.line * (lineHeight + danmakuContext.danmakuMargin);
    }

    /**
     * Puts waiting items on a line: the first line whose last item has fully come in, or, where
     * overlapping is allowed, the line that has been busy longest.
     */
    private void placeWaiting(long now) {
        Iterator<BaseDanmaku> iterator = waiting.iterator();
        while (iterator.hasNext()) {
            BaseDanmaku danmaku = iterator.next();
            if (!danmaku.isMeasured()) {
                danmakuContext.cacheStuffer.measure(danmaku, paint, false);
            }
            lineHeight = Math.max(lineHeight, danmaku.paintHeight);
            int lines = (int) ((getHeight() - danmakuContext.danmakuMargin) / (lineHeight + danmakuContext.danmakuMargin));
            int max = danmakuContext.getMaximumLines(danmaku.type);
            if (max > 0) {
                lines = Math.min(lines, max);
            }
            lines = Math.max(lines, 1);
            int line = freeLine(danmaku.type, lines, now);
            if (line < 0) {
                if (danmakuContext.isPreventOverlapping(danmaku.type)) {
                    continue;
                }
                line = 0;
            }
            iterator.remove();
            danmaku.line = line;
            // It enters from the edge when it gets its line, however long it waited.
            danmaku.setTime(now);
            showing.add(danmaku);
            if (callback != null) {
                callback.danmakuShown(danmaku);
            }
        }
    }

    private int freeLine(int type, int lines, long now) {
        for (int line = 0; line < lines; line++) {
            boolean free = true;
            for (BaseDanmaku shown : showing) {
                if (shown.line != line || shown.type != type) {
                    continue;
                }
                if (type == BaseDanmaku.TYPE_SCROLL_RL) {
                    float left = leftOf(shown, now);
                    if (left != Float.NEGATIVE_INFINITY && left + shown.paintWidth > getWidth()) {
                        free = false;
                        break;
                    }
                } else {
                    free = false;
                    break;
                }
            }
            if (free) {
                return line;
            }
        }
        return -1;
    }
}
