// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: makes items of
// a type for a context.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class DanmakuFactory {
    public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
        BaseDanmaku danmaku = new BaseDanmaku(type);
        danmaku.textSize = context.defaultTextSize;
        return danmaku;
    }
}
