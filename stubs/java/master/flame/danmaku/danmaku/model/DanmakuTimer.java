// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: the clock of
// a DanmakuView, in milliseconds since it started.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;

    public long update(long curr) {
        currMillisecond = curr;
        return currMillisecond;
    }
}
