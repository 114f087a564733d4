/*
 * Holds one page of tiles for the meeting screen. A page has an ordered ViewInstance list, a
 * layout code (default 1), a capacity used when splitting tiles into pages, and reverse and
 * forced-layout flags. ViewPageHelper creates pages, sets their capacity and fills their lists;
 * its calculateLayoutType reads the force flag and the capacity, and may replace or pad the list.
 * equals checks the settings and then each tile with ViewInstance.isSame, so a change in a tile's
 * view mode makes pages unequal.
 */
package com.cydelix.meeting.pool;

import java.util.ArrayList;
import java.util.List;

public class ViewPage {
    public static final int CAPACITY_ONLY_VIDEO = 6;
    public static final int CAPACITY_WITH_SHARE = 2;
    public static final int CAPACITY_ONLY_SHARE = 1;
    public static final int CAPACITY_ONLY_VIDEO_4 = 4;
    public static final int CAPACITY_LIST_4 = 3;

    /**
     * Null after the plain constructor, while createEmptyPage and copy install a list. isFull and
     * the share checks treat null as empty.
     */
    private List<ViewInstance> mediaList;
    private int layout = 1;
    private boolean reverse = false; //viewInstance是否取反来布局
    private boolean forceLayout = false; //是否强制布局
    private boolean isUpdated = false;
    private int capacity = CAPACITY_ONLY_VIDEO;  //每页最大画面数量（用来分页），默认为6

    public ViewPage() {
    }

    public List<ViewInstance> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<ViewInstance> mediaList) {
        this.mediaList = mediaList;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setForceLayout(boolean forceLayout) {
        this.forceLayout = forceLayout;
    }

    public boolean isForceLayout() {
        return forceLayout;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }


    /**
     * A page is full once its size reaches capacity; for example, a first share page with capacity
     * 1 is full after one tile.
     */
    public boolean isFull() {
        return mediaList != null && mediaList.size() >= capacity;
    }

    // 只用前两个列表判断即可
    public boolean containsShare() {
        if (mediaList != null && mediaList.size() != 0) {
            int index = 0;
            for (ViewInstance vi : mediaList) {
                if (vi.isShare()) {
                    return true;
                }

                index++;
                if (index >= 2) {
                    break;
                }
            }
        }

        return false;
    }

    public boolean hasShareFromPhone() {
        if (mediaList != null && mediaList.size() != 0) {
            int index = 0;
            for (ViewInstance vi : mediaList) {
                if (vi.isShare() && vi.getUser() != null && vi.getUser().isPhone()) {
                    return true;
                }

                if ((++index) >= 2) {
                    break;
                }
            }
        }

        return false;
    }

    public boolean hasShareFromPC() {
        if (mediaList != null && mediaList.size() != 0) {
            int index = 0;
            for (ViewInstance vi : mediaList) {
                if (vi.isShare() && vi.getUser() != null && vi.getUser().isPC()) {
                    return true;
                }

                if ((++index) >= 2) {
                    break;
                }
            }
        }

        return false;
    }

    /**** static part ****/

    public static ViewPage createEmptyPage() {
        ViewPage page = new ViewPage();
        page.setMediaList(new ArrayList<ViewInstance>());
        return page;
    }

    /**
     * A shallow copy: the new list holds the same ViewInstance objects, so later view-mode changes
     * show in both pages. isUpdated is not carried over, and src must already have a list.
     */
    public static ViewPage copy(ViewPage src) {
        ViewPage page = new ViewPage();
        page.setCapacity(src.capacity);
        page.setForceLayout(src.forceLayout);
        page.setLayout(src.layout);
        page.setReverse(src.reverse);
        page.setMediaList(new ArrayList<>(src.getMediaList()));

        return page;
    }

    /**** object  part ****/

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ViewPage viewPage = (ViewPage) o;

        if (layout != viewPage.layout) return false;
        if (reverse != viewPage.reverse) return false;
        if (forceLayout != viewPage.forceLayout) return false;
        if (capacity != viewPage.capacity) return false;

        //比较viewInstance内部数据
        if (this.mediaList.size() != viewPage.mediaList.size()) {
            return false;
        }

        int size = this.mediaList.size();
        if (size == 0) {
            return true;
        }

        for (int i = 0; i < size; ++i) {
            if (!mediaList.get(i).isSame(viewPage.mediaList.get(i))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the list through ViewInstance.hashCode (type and group id). Pages equal under
        // isSame always agree on these, so equal pages get equal hashes.
        int result = mediaList != null ? mediaList.hashCode() : 0;
        result = 31 * result + layout;
        result = 31 * result + (reverse ? 1 : 0);
        result = 31 * result + (forceLayout ? 1 : 0);
        result = 31 * result + capacity;

        return result;
    }

    @Override
    public String toString() {
        return "MediaListConfig{" +
                "mediaList=" + mediaList +
                ", layout=" + layout +
                '}';
    }
}
