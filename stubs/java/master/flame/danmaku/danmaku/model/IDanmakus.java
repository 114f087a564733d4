// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a set of
// danmaku items.
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {
    void addItem(BaseDanmaku item);

    List<BaseDanmaku> getItems();

    int size();

    void clear();
}
