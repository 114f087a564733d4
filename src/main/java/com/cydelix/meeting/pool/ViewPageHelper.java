/*
 * Splits an ordered list of ViewInstance tiles into ViewPage pages and chooses a layout for each
 * page. Both page builders cut the list into consecutive runs, and the first run's size depends on
 * whether the first tile is a share. calculateLayoutType then assigns view modes to a page's tiles
 * and trims an overfull page to its capacity. When f is false it also pads the page with
 * placeholder tiles. The placeholders live in a static map keyed by sequence id, so the same
 * objects are reused across pages and calls.
 */
package com.cydelix.meeting.pool;

import android.util.SparseArray;

import com.sellelor.common.utils.LogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ViewPageHelper {
    /**
     * getHolderViewInstance fills this lazily. Every padded page shares the one object stored per
     * id.
     */
    private static SparseArray<ViewInstance> holderList = new SparseArray<>();

    /**
     * The first tile alone decides: a share first gives capacity 2, anything else gives 6. An
     * empty list leaves the capacity unchanged.
     */
    public void updateViewPageCapacity(ViewPage page, boolean widthFull) {
        List<ViewInstance> mediaList = page.getMediaList();
        int size = mediaList.size();

        if (size > 0) {
            ViewInstance instance = mediaList.get(0);
            if (instance.isShare()) {
                page.setCapacity(ViewPage.CAPACITY_WITH_SHARE);
            } else {
                page.setCapacity(ViewPage.CAPACITY_ONLY_VIDEO);
            }
        }
    }

    /**
     * Only the first tile decides whether the first page holds a lone share. For example, 8 tiles
     * with a share first give pages of 1, 6 and 1, and with a video first they give 6 and 2. Empty
     * input yields a single empty page, so the result is never empty.
     */
    public static CopyOnWriteArrayList<ViewPage> constructViewPageList(CopyOnWriteArrayList<ViewInstance> viewInstances, boolean fullScreen) {
        CopyOnWriteArrayList<ViewPage> pageList = new CopyOnWriteArrayList<>();
        int size = viewInstances.size();
        if (size > 0) {
            boolean hasShare = viewInstances.get(0).isShare();

            int begin = 0;
            int pageIndex = 0;
            int maxSize;    //maxSize: 分页时当前页最大容纳画面数
            while (begin < size) {
                if (pageIndex == 0 && hasShare) {
                    maxSize = ViewPage.CAPACITY_ONLY_SHARE;
                } else {
                    maxSize = ViewPage.CAPACITY_ONLY_VIDEO;
                }

                int temp = 0;
                ViewPage page = ViewPage.createEmptyPage();
                page.setCapacity(maxSize);
                // Stops early at the end of the input, so the last page may hold fewer tiles than
                // its capacity.
                while (temp < maxSize && begin < size) {
                    page.getMediaList().add(viewInstances.get(begin++));
                    temp++;
                }

                pageList.add(page);
                pageIndex++;
            }
        } else {
            pageList.add(ViewPage.createEmptyPage());
        }

        return pageList;
    }

    /**
     * 生成页对象集合 -- 用来分页;
     *
     * @param viewInstances 需要分页的画面集合
     * @param shareMode     为1时首页最多6个画面,否则4个;首个画面为共享时首页最多2个
     * @return 分页集合
     */
    public static CopyOnWriteArrayList<ViewPage> constructSyncViewPageList(CopyOnWriteArrayList<ViewInstance> viewInstances, int shareMode) {
        CopyOnWriteArrayList<ViewPage> pageList = new CopyOnWriteArrayList<>();
        int size = viewInstances.size();

        // For example, with 9 tiles and a video first, shareMode 1 gives pages of 6 and 3 and any
        // other shareMode gives 4 and 5. A share first gives 2, 6 and 1 whatever shareMode is.
        // Empty input again yields one empty page.
        if (size > 0) {
            int layoutType = shareMode == 1 ? ViewPage.CAPACITY_ONLY_VIDEO : ViewPage.CAPACITY_ONLY_VIDEO_4;
            boolean hasSingleSharePage = viewInstances.get(0).isShare();

            int begin = 0;
            int pageIndex = 0;
            int maxSize;    //maxSize: 分页时当前页最大容纳画面数
            while (begin < size) {
                if (pageIndex == 0) {
                    maxSize = hasSingleSharePage ? ViewPage.CAPACITY_WITH_SHARE : layoutType;
                } else {
                    maxSize = ViewPage.CAPACITY_ONLY_VIDEO;
                }

                int temp = 0;
                ViewPage page = ViewPage.createEmptyPage();
                page.setCapacity(maxSize);
                while (temp < maxSize && begin < size) {
                    page.getMediaList().add(viewInstances.get(begin++));
                    temp++;
                }

                pageList.add(page);
                pageIndex++;
            }
        } else {
            pageList.add(ViewPage.createEmptyPage());
        }

        return pageList;
    }

    /**
     * 计算页布局: 强制布局时首个画面为大画面,其余为小画面;否则根据画面数量布局
     *
     * @param page 需要布局计算的页
     * @return 页布局类型
     */
    public static int calculateLayoutType(ViewPage page, boolean f) {
        // Stays 0 for an empty page.
        int layoutType = 0;
        List<ViewInstance> medias = page.getMediaList();
        int size = medias.size();

        if (size > 0) {
            ViewInstance vi;
            // Returns 9 before the capacity check, so an overfull forced page is neither trimmed
            // nor padded. Every tile becomes SMALL, and then the first becomes LARGE.
            if (page.isForceLayout()) {
                for (ViewInstance v : medias) {
                    v.setViewMode(ViewInstance.ViewMode.SMALL);
                }
                vi = medias.get(0);
                vi.setViewMode(ViewInstance.ViewMode.LARGE);

                layoutType = 9;
                return layoutType;
            }

            // The trimmed copy replaces the page's own list, so tiles past capacity are dropped
            // from the page; for example, 8 tiles with capacity 6 keep the first six.
            if (size > page.getCapacity()) {
                LogUtil.i("PoolContainer", "size over capacity !!!");
                size = page.getCapacity();
                medias = new CopyOnWriteArrayList<>(medias.subList(0, page.getCapacity()));
                page.setMediaList(medias);
            }
            vi = medias.get(0);
            // A single share gives FULLSCREEN and 1. Two tiles with a share in either slot give 8,
            // with the first tile FULLSCREEN and the second FLOAT, even when the share is second.
            // Other counts up to 6 give AVERAGE and 10, and more than 6 matches no case and leaves
            // 0.
            if (!f) {
                switch (size) {
                    case 1: {
                        if (vi.isShare()) {
                            medias.get(0).setViewMode(ViewInstance.ViewMode.FULLSCREEN);
                            layoutType = 1;
                        } else {
                            vi.setViewMode(ViewInstance.ViewMode.AVERAGE);
                            layoutType = 10;
                        }

                        break;
                    }
                    case 2: {
                        ViewInstance vi2 = medias.get(1);
                        if (vi.isShare() || vi2.isShare()) {
                            medias.get(0).setViewMode(ViewInstance.ViewMode.FULLSCREEN);
                            medias.get(1).setViewMode(ViewInstance.ViewMode.FLOAT);
                            layoutType = 8;
                        } else {
                            for (ViewInstance v : medias) {
                                v.setViewMode(ViewInstance.ViewMode.AVERAGE);
                            }
                            layoutType = 10;
                        }
                        break;
                    }
                    case 3:
                    case 4: {
                        for (ViewInstance v : medias) {
                            v.setViewMode(ViewInstance.ViewMode.AVERAGE);
                        }
                        layoutType = 10;

                        break;
                    }
                    case 5:
                    case 6: {
                        for (ViewInstance v : medias) {
                            v.setViewMode(ViewInstance.ViewMode.AVERAGE);
                        }
                        layoutType = 10;

                        break;
                    }
                    default: {
                        break;
                    }
                }
                // 等分布局不足6个画面时用占位画面补齐
                if (layoutType == 10 && medias.size() < 6) {
                    for (int i = 0; i < 6 - size; i++) {
                        medias.add(getHolderViewInstance(i));
                    }
                }
            } else {
                // This branch never pads. A single tile is FULLSCREEN with 1 whether or not it is
                // a share. Two tiles with a share give 8, two plain tiles give 2, three or four
                // give 4, and five or six give 10.
                switch (size) {
                    case 1: {
                        medias.get(0).setViewMode(ViewInstance.ViewMode.FULLSCREEN);
                        layoutType = 1;
                        break;
                    }
                    case 2: {
                        ViewInstance vi2 = medias.get(1);
                        if (vi.isShare() || vi2.isShare()) {
                            medias.get(0).setViewMode(ViewInstance.ViewMode.FULLSCREEN);
                            medias.get(1).setViewMode(ViewInstance.ViewMode.FLOAT);
                            layoutType = 8;
                        } else {
                            for (ViewInstance v : medias) {
                                v.setViewMode(ViewInstance.ViewMode.AVERAGE);
                            }
                            layoutType = 2;
                        }
                        break;
                    }
                    case 3:
                    case 4: {
                        for (ViewInstance v : medias) {
                            v.setViewMode(ViewInstance.ViewMode.AVERAGE);
                        }
                        layoutType = 4;

                        break;
                    }
                    case 5:
                    case 6: {
                        for (ViewInstance v : medias) {
                            v.setViewMode(ViewInstance.ViewMode.AVERAGE);
                        }
                        layoutType = 10;

                        break;
                    }
                }
            }
        }

        return layoutType;
    }

    /**
     * Creates the holder for seqId on first use and caches it, so repeated padding hands out the
     * same instances.
     */
    public static ViewInstance getHolderViewInstance(int seqId) {
        ViewInstance holderViewInstance = holderList.get(seqId);
        if (holderViewInstance == null) {
            holderViewInstance = ViewInstance.newHolderInstance(seqId);
            holderList.put(seqId, holderViewInstance);
        }

        return holderViewInstance;
    }
}
