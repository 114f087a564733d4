// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: the settings a
// DanmakuView draws with.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class DanmakuContext {

    /** How long a scrolling item takes to cross the view at speed factor 1. */
    public static final long BASE_SCROLL_DURATION = 3800;

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public float defaultTextSize = 25f;
    /** Larger factors make scrolling items slower. */
    public float scrollSpeedFactor = 1f;
    public BaseCacheStuffer cacheStuffer = new SpannedCacheStuffer();
    public int danmakuMargin;
    private final Map<Integer, Integer> maximumLines = new HashMap<>();
    private final Map<Integer, Boolean> preventOverlapping = new HashMap<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        if (factor > 0) {
            scrollSpeedFactor = factor;
        }
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer cacheStuffer, BaseCacheStuffer.Proxy proxy) {
        if (cacheStuffer != null) {
            this.cacheStuffer = cacheStuffer;
            this.cacheStuffer.setProxy(proxy);
        }
        return this;
    }

    /** Per item type, the most lines items of that type may use; a missing type is unlimited. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        maximumLines.clear();
        if (maxLinesPair != null) {
            maximumLines.putAll(maxLinesPair);
        }
        return this;
    }

    /** Per item type, whether an item must wait for a free line instead of overlapping another. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> preventPairs) {
        preventOverlapping.clear();
        if (preventPairs != null) {
            preventOverlapping.putAll(preventPairs);
        }
        return this;
    }

    /** Space between lines, in pixels. */
    public DanmakuContext setDanmakuMargin(int margin) {
        danmakuMargin = margin;
        return this;
    }

    public int getMaximumLines(int type) {
        Integer lines = maximumLines.get(type);
        return lines == null ? -1 : lines;
    }

    public boolean isPreventOverlapping(int type) {
        Boolean prevent = preventOverlapping.get(type);
        return prevent != null && prevent;
    }

    public long getScrollDuration() {
        return (long) (BASE_SCROLL_DURATION * scrollSpeedFactor);
    }
}
