// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: one danmaku
// item, its text and style, the time it starts at and the size its cache stuffer measured.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** Scrolls from the right edge to the left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stays at the top, centred. */
    public static final int TYPE_FIX_TOP = 5;

    public final int type;
    public CharSequence text;
    public int textColor;
    public float textSize;
    public int padding;
    public float paintWidth = -1;
    public float paintHeight = -1;
    /** Layout the cache stuffer built while measuring. */
    public Object obj;
    /** Line the view put the item on, -1 until placed. */
    public int line = -1;

    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public boolean isMeasured() {
        return paintWidth >= 0 && paintHeight >= 0;
    }
}
