/*
 * Splits a meeting's video, share and placeholder cards into pages of fixed capacity, kept in
 * comparator order, and sends a copy of the page on screen to a single registered handler whenever
 * it changes. Adding, removing, initial loading and voice-activity updates run as AsyncTasks on
 * one serial executor. Each task changes viewPageList, currentPage and viewCount in
 * doInBackground, then usually calls notifyMediaListChanged from onPostExecute. While a share
 * exists and page 0 is current, a separate firstPage is shown instead: the share card plus one
 * companion card. Cards added before the initial load finishes are held in tempList and added
 * again once it has posted.
 */
package com.cydelix.meeting.pool;

import android.os.AsyncTask;

import com.sellelor.common.utils.LogUtil;
import com.cydelix.meeting.pool.comparator.ViewInstanceComparator;
import com.cydelix.meeting.pool.overall.SpeakingInfo;
import com.cydelix.service.bean.GNetUser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 缺省模式的view pool
 * ClassName: DefaultPoolMode
 */
public class DefaultPoolMode implements IPoolMode {

    /**
     * Tag for every log line, including those written by the static inner task classes.
     */
    private static final String TAG = "DefaultExecutor";
    /**
     * Receives the copied page from notifyMediaListChanged; while it is null, changes are still
     * computed but go nowhere.
     */
    private MediaListUpdateHandler handler;

    /**
     * Static, so tasks from every DefaultPoolMode instance share one worker thread and one class
     * lock. Only doInBackground runs inside that lock. AsyncTask delivers onPostExecute on the
     * main thread, so notifyMediaListChanged takes the lock again on its own.
     */
    private volatile static Executor defaultExecutor;
    /**
     * Cap on viewCount, checked by AddMediaSyncTask and before tempList is added back after init.
     */
    private static int VIDEO_MAX;
    private static int VIEW_SIZE;

    static {
        // 视频窗数量最大是25
        VIDEO_MAX = 25;
        // All tasks share one worker thread, so init, add, remove and inspire tasks mutate the
        // page lists one at a time, in the order they were submitted. changeMediaPosition relies
        // on this to run its remove before its matching add. Each task holds the class lock while
        // it runs, as changeLayoutType does on the UI thread, so the two never interleave.
        Executor worker = Executors.newSingleThreadExecutor();
        defaultExecutor = command -> worker.execute(() -> {
            synchronized (DefaultPoolMode.class) {
                command.run();
            }
        });
        VIEW_SIZE = 6;
    }

    /**
     * Count of cards in the pages. The init task sets it to the initial list size, and
     * reConstructListPage recomputes it. Otherwise it goes up by one per counted add and down by
     * one per posted removal of a card that is not an overall card.
     */
    private int viewCount = 0;
    /**
     * Index into viewPageList of the page on screen. Tasks read it into a local at the start and
     * write it back after pages have been removed or inserted.
     */
    private int currentPage = 0;
    /**
     * Layout value last computed in notifyMediaListChanged; switchView and the page-fetch methods
     * branch on its value.
     */
    private int currentLayout = 1;
    /**
     * Set by hideVideo and cleared when a share card is removed. While it is set,
     * notifyMediaListChanged adds no companion card next to the share, and the init task passes it
     * to the page builder.
     */
    private boolean userHideVideo = false;
    /**
     * Cards passed to addMedia before initComplete; the init task drops any that are already in
     * its list and replays the rest.
     */
    private CopyOnWriteArrayList<ViewInstance> tempList = new CopyOnWriteArrayList<>();
    /**
     * Share page: the share card at index 0 and, at index 1, either the voice-active card or the
     * main speaker. Capacity 2 fits exactly those two.
     */
    private ViewPage firstPage = ViewPage.createEmptyPage();
    /**
     * Last task submitted. initList and release cancel it only when it is an
     * InitMediaListSyncTask; queued add and remove tasks are left to run.
     */
    private AsyncTask currentAsyncTask;
    /**
     * Companion card chosen by voice activity. It is a video card when the speaker has a stream in
     * userStreamMap, otherwise an overall card for that user.
     */
    private ViewInstance inspireInstance;
    /**
     * The current share card. Set by the add and init tasks, cleared when the share is removed.
     */
    private ViewInstance shareInstance;
    /**
     * Which user is the current voice-active speaker, whether they are still speaking, and since
     * when; read and replaced only by VoiceInspireSyncTask.
     */
    private SpeakingInfo speakingInfo;
    /**
     * Copy of the card taken out of the current page when it switches to AVERAGE mode.
     * notifyMediaListChanged puts it at the front of the copy it sends, and it goes back into the
     * page list on LARGE, on a page change or on a full rebuild.
     */
    private ViewInstance largeInstance;
    /**
     * Supplies the initial card list, per-user sequence numbers and VIP ordering, and is released
     * with the pool.
     */
    private ViewInstanceInitializer viewInstanceInitializer;
    /**
     * Copy of the last page sent, compared in notifyMediaListChanged to skip redrawing an
     * unchanged page.
     */
    private ViewPage currentViewPage = ViewPage.createEmptyPage();
    /**
     * userId to groupId of that user's video stream. It is used to build a video inspire card, and
     * when it is empty with no share, notifyMediaListChanged resets all pages.
     */
    private Map<Long, Long> userStreamMap = Collections.synchronizedMap(new HashMap<Long, Long>());

    // 用于viewPage排序的基准list
    private CopyOnWriteArrayList<ViewPage> viewPageList = new CopyOnWriteArrayList<>();
    /**
     * The same list object is handed to the initializer through setVips; notifyConferenceVips
     * replaces its contents in place.
     */
    private volatile List<Long> conferenceVips;
    /**
     * Set only in InitMediaListSyncTask.onPostExecute. Until then addMedia buffers cards and
     * notifyMediaListChanged returns early.
     */
    private boolean initComplete = false;
    /**
     * One-shot flag that makes notifyMediaListChanged send even an unchanged page; it is cleared
     * as soon as a send goes ahead.
     */
    private boolean forceRefresh = false;
    /**
     * Set by release; later notifyMediaListChanged calls return without sending.
     */
    private boolean isReleased = false;

    private ViewInstanceComparator viewInstanceComparator;

    /**
     * Starts with one empty page so index 0 is valid before init finishes. firstPage gets capacity
     * 2 for the share card plus one companion.
     */
    public DefaultPoolMode() {
        ViewPage viewPage = new ViewPage();
        viewPage.setMediaList(new ArrayList<ViewInstance>());
        viewPageList.add(viewPage);
        conferenceVips = new ArrayList<>();
        viewInstanceComparator = new ViewInstanceComparator();
        firstPage.setCapacity(2);
    }

    @Override
    public void initList(ViewInstanceInitializer pageInitializer) {
        LogUtil.i(TAG, "init list()");
        if (currentAsyncTask != null && currentAsyncTask instanceof InitMediaListSyncTask) {
            LogUtil.i(TAG, "init, cancel current asyncTask, " + currentAsyncTask);
            currentAsyncTask.cancel(true);
        }
        this.viewInstanceInitializer = pageInitializer;
        pageInitializer.setVips(conferenceVips);
        currentAsyncTask = new InitMediaListSyncTask(this).executeOnExecutor(defaultExecutor, pageInitializer.initPage());
    }

    @Override
    public void refresh(ViewInstanceInitializer pageInitializer) {
        this.viewInstanceInitializer = pageInitializer;
        pageInitializer.setVips(conferenceVips);
        currentAsyncTask = new InitMediaListSyncTask(this).executeOnExecutor(defaultExecutor, pageInitializer.initPage());
    }

    @Override
    public ViewPage addMedia(ViewInstance instance) {
        LogUtil.i(TAG, "addMedia(), " + instance);
        if (!initComplete) {
            LogUtil.i(TAG, "init not ok, add into temp list");
            tempList.add(instance);
            return null;
        }

        long user = instance.getUserId();
        // Copies the initializer's sequence for real users into the card's priority before it is
        // queued; a null or negative sequence leaves the priority as it is.
        if (user > 0) {
            Integer sequence = viewInstanceInitializer.sequence(user);
            if (sequence != null && sequence >= 0) {
                instance.getPriority().setSequence(sequence);
            }
        }

        // Recorded on the calling thread, so a voice-activity task submitted after this call can
        // already find the user's stream.
        if (instance.isVideo()) {
            userStreamMap.put(instance.getUserId(), instance.getGroupId());
        }

        currentAsyncTask = new AddMediaSyncTask(this).executeOnExecutor(defaultExecutor, instance);

        return null;
    }

    @Override
    public ViewPage addViewInstanceManual(ViewInstance instance) {
        return null;
    }

    @Override
    public ViewPage removeMedia(ViewInstance instance) {
        LogUtil.i(TAG, "removeMedia(), " + instance);
        // Removing a share clears userHideVideo so the next share shows its companion again. Any
        // other removal drops the user's stream mapping and takes the card off the share page on
        // the calling thread, before the queued task runs.
        if (instance.isShare()) {
            userHideVideo = false;
        } else {
            userStreamMap.remove(instance.getUserId());
            firstPage.getMediaList().remove(instance);
        }
        currentAsyncTask = new RemoveMediaSyncTask(this).executeOnExecutor(defaultExecutor, instance);
        return null;
    }

    @Override
    public void hideVideo(ViewInstance instance) {
        LogUtil.i(TAG, "hideVideo(), " + instance);
        userHideVideo = true;
        if (currentPage == 0) {
            if (firstPage.getMediaList().size() == 2) {
                firstPage.getMediaList().remove(1);
            }
        }
        notifyMediaListChanged();
    }

    @Override
    public void addMedias(List<ViewInstance> instances) {
        currentAsyncTask = new VoiceInspireSyncTask(this).executeOnExecutor(defaultExecutor, instances);
    }

    @Override
    public void changeMediaPosition(ViewInstance droppedInstance, ViewInstance selectedInstance) {
        LogUtil.i(TAG, "changeMediaPosition");
        if (viewInstanceInitializer != null) {
            viewInstanceInitializer.updateVipIndex(Arrays.asList(droppedInstance, selectedInstance));
        }

        if (null != droppedInstance && null != selectedInstance) {
            LogUtil.i(TAG, "changeMediaPosition, " + droppedInstance + ", " + selectedInstance);
            // With both cards valid (group and user ids above zero), the queue is: remove dropped,
            // add dropped (no redraw), remove selected, add selected (redraw). Only the last add
            // redraws, so the handler sees one update.
            if (droppedInstance.getGroupId() > 0 && droppedInstance.getUserId() > 0) {
                RemoveMediaSyncTask.unPostResultTask(this).executeOnExecutor(defaultExecutor, droppedInstance);
                if (selectedInstance.getGroupId() > 0 && selectedInstance.getUserId() > 0) {
                    AddMediaSyncTask.unPostResultTask(this).executeOnExecutor(defaultExecutor, droppedInstance);
                } else {
                    AddMediaSyncTask.postResultWithoutCountTask(this).executeOnExecutor(defaultExecutor, droppedInstance);
                }
            }
            if (selectedInstance.getGroupId() > 0 && selectedInstance.getUserId() > 0) {
                RemoveMediaSyncTask.unPostResultTask(this).executeOnExecutor(defaultExecutor, selectedInstance);
                AddMediaSyncTask.postResultWithoutCountTask(this).executeOnExecutor(defaultExecutor, selectedInstance);
            }
        } else if (droppedInstance != null) {
            LogUtil.i(TAG, "changeMediaPosition, " + droppedInstance);
            if (droppedInstance.getGroupId() > 0) {
                RemoveMediaSyncTask.unPostResultTask(this).executeOnExecutor(defaultExecutor, droppedInstance);
                AddMediaSyncTask.postResultWithoutCountTask(this).executeOnExecutor(defaultExecutor, droppedInstance);
            }
        } else if (selectedInstance != null) {
            LogUtil.i(TAG, "changeMediaPosition, " + selectedInstance);
            if (selectedInstance.getGroupId() > 0) {
                RemoveMediaSyncTask.unPostResultTask(this).executeOnExecutor(defaultExecutor, selectedInstance);
                AddMediaSyncTask.postResultWithoutCountTask(this).executeOnExecutor(defaultExecutor, selectedInstance);
            }
        }
        // Ensures the redraw sent by the posting add goes out even if the page compares equal to
        // the one last sent.
        forceRefresh = true;
    }

    @Override
    public int getMediaCount() {
        if (shareInstance != null && currentPage == 0) {
            return firstPage.getMediaList().size();
        } else {
            return getPage(currentPage).getMediaList().size();
        }
    }

    @Override
    public int getRealMediaCount() {
        int count = getMediaCount();
        if (count == 0) {
            count = viewCount;
        }
        return count;
    }

    /**
     * 屏幕上是否包含了共享的卡片
     */
    @Override
    public boolean containShareInstance() {
        // Checks only page 0 of the page list, not firstPage, and ignores the local user's own
        // share.
        boolean result = false;
        if (viewPageList.isEmpty())
            return false;
        if (viewPageList.get(0).getMediaList().size() > 0) {
            for (ViewInstance instance : viewPageList.get(0).getMediaList()) {
                if (instance.isShare() && !instance.isMySelf()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void changeLayoutType(ViewInstance instance) {
        LogUtil.i(TAG, "changeLayoutType()");
        if (instance == null) {
            return;
        }
        if (viewInstanceInitializer != null) {
            viewInstanceInitializer.updateVipIndex(Collections.singletonList(instance));
        }

        // The page lists are changed under the class lock that every worker task holds, so no
        // queued add or remove runs while this thread re-pages them.
        synchronized (DefaultPoolMode.class) {
            int pageSize = viewPageList.size();
            //首先将instance取出，放进页面列表，并重新分配列表内容
            if (instance.getViewMode() == ViewInstance.ViewMode.AVERAGE) {
                // Stores a copy; the card itself is removed from the list by equality just below.
                largeInstance = ViewInstance.copy(instance);
                ViewPage viewPage = viewPageList.get(currentPage);
                viewPage.setForceLayout(true);
                viewPage.setLayout(9);
                viewPage.setCapacity(3);
                List<ViewInstance> list = viewPage.getMediaList();
                list.remove(instance);
                CopyOnWriteArrayList<ViewInstance> others = new CopyOnWriteArrayList<>();
                // Example: six cards A to F with B selected leaves A,C,D,E,F. A,C,D stay and E,F
                // go to others, along with every card on later pages, and are paged again from
                // there.
                if (list.size() > 3) {
                    others.addAll(list.subList(3, list.size()));
                    list.removeAll(others);
                }
                CopyOnWriteArrayList<ViewPage> pages = new CopyOnWriteArrayList<>();
                if (currentPage < pageSize - 1) {
                    for (int i = currentPage + 1; i < pageSize; i++) {
                        others.addAll(viewPageList.get(i).getMediaList());
                    }
                    pages.addAll(ViewPageHelper.constructViewPageList(others, false));
                }else {
                    if (!others.isEmpty()) {
                        pages = ViewPageHelper.constructViewPageList(others, false);
                    }
                }
                // The trimmed page goes ahead of the repaged overflow, so after earlier pages are
                // put in front it is still at index currentPage.
                pages.add(0, viewPage);
                //将当前页之前的页面添加进列表
                if (currentPage > 0) {
                    // The subList view is copied into pages before viewPageList is reassigned.
                    List<ViewPage> previous = viewPageList.subList(0, currentPage);
                    pages.addAll(0, previous);
                }
                viewPageList = pages;
            } else if (instance.getViewMode() == ViewInstance.ViewMode.LARGE) {
                ViewPage viewPage = viewPageList.get(currentPage);
                viewPage.setForceLayout(false);
                viewPage.setCapacity(6);

                // Sorting straight after puts the restored card back in comparator order instead
                // of at the head.
                viewPage.getMediaList().add(0, largeInstance);

                Collections.sort(viewPage.getMediaList(), new ViewInstanceComparator());
                List<ViewInstance> list = new ArrayList<>();
                list.addAll(viewPage.getMediaList());
                CopyOnWriteArrayList<ViewPage> pages = new CopyOnWriteArrayList<>();
                if (currentPage < pageSize - 1) {
                    // The current page's cards are merged with every later page and sorted, so the
                    // current page object is rebuilt too, not kept.
                    for (int i = currentPage + 1; i < pageSize; i++) {
                        list.addAll(viewPageList.get(i).getMediaList());
                    }
                    Collections.sort(list, new ViewInstanceComparator());
                    pages.addAll(ViewPageHelper.constructViewPageList(new CopyOnWriteArrayList<>(list), false));
                }else {
                    pages = ViewPageHelper.constructViewPageList(new CopyOnWriteArrayList<>(list), false);
                }
                //将当前页之前的页面添加进列表
                if (currentPage > 0) {
                    List<ViewPage> previous = viewPageList.subList(0, currentPage);
                    pages.addAll(0, previous);
                }
                viewPageList = pages;
                // The card now sits in the page list again, so it must no longer be added to the
                // copy sent to the handler.
                largeInstance = null;
            }
        }
        notifyMediaListChanged();
    }

    @Override
    public void switchView() {
        if (currentPage == 0) {
            if (currentLayout == 7 || currentLayout == 8) {
                firstPage.setReverse(!firstPage.isReverse());
                notifyMediaListChanged();
            }
        }
    }

    /**
     * 寻找主讲人
     */
    private ViewInstance findMainSpeaker() {
        if (viewPageList.size() > 0) {
            for (int i = 0; i < viewPageList.size(); i++) {
                ViewInstance temp = viewPageList.get(i).getMediaList().get(0);
                if (temp.isVideo() && temp.getUser().isRoleMainSpeaker()) {
                    return ViewInstance.copy(temp);
                }

                if (i == 1) {
                    break;
                }
            }
        }
        return null;
    }

    @Override
    public void addUpdateHandler(MediaListUpdateHandler handler) {
        this.handler = handler;
    }

    /**
     * Runs on whichever thread calls it: the main thread from onPostExecute, or the caller's
     * thread from hideVideo, switchView and the page-fetch methods. It chooses the page to show,
     * skips one equal to the last sent, and sends the handler a page whose cards are all copies.
     */
    private void notifyMediaListChanged() {
        if (isReleased) {
            LogUtil.i(TAG, "notifyMediaListChanged() after isReleased");
            return;
        }
        if (!initComplete) {
            LogUtil.i(TAG, "init not complete");
            return;
        }
        if (currentPage >= viewPageList.size()) {
            LogUtil.e(TAG, "turn to page error");
            return;
        }
        ViewPage processedPage;
        ViewPage shadowPage = new ViewPage();
        //## 共享需要和页面无关，强制放到第一屏最前面的位置，如果开启了语音激励就要放到共享第二个位置 ##

        synchronized (DefaultPoolMode.class) {
            // Share page: the share card is put back first if firstPage was emptied, then slot 1
            // is filled with a copy of the inspire card or, failing that, the main speaker from
            // the first two pages.
            if (shareInstance != null && currentPage == 0) {
                if (firstPage.getMediaList().isEmpty()) {
                    firstPage.getMediaList().add(shareInstance);
                }

                if (!userHideVideo) {
                    if (inspireInstance != null) {
                        if (firstPage.getMediaList().size() == 1) {
                            firstPage.getMediaList().add(ViewInstance.copy(inspireInstance));
                        } else {
                            firstPage.getMediaList().set(1, ViewInstance.copy(inspireInstance));
                        }
                    } else {
                        ViewInstance mainSpeaker = findMainSpeaker();
                        if (mainSpeaker != null) {
                            if (firstPage.getMediaList().size() == 1) {
                                firstPage.getMediaList().add(mainSpeaker);
                            } else {
                                firstPage.getMediaList().set(1, mainSpeaker);
                            }
                        }
                    }
                }
                processedPage = firstPage;
            } else {
                // With no video streams and no share, all pages are discarded, including any
                // non-video cards, leaving one empty page and a count of zero.
                if (userStreamMap.isEmpty() && shareInstance == null) {
                    processedPage = ViewPage.createEmptyPage();
                    viewPageList.clear();
                    viewPageList.add(ViewPage.createEmptyPage());
                    viewCount = 0;
                    LogUtil.i(TAG, "all clear");
                } else {
                    processedPage = viewPageList.get(currentPage);
                }
            }
        }
        // An empty page is sent even when it equals the last one, so a cleared screen reaches the
        // handler. Equality is decided by ViewPage.equals against the last copy sent.
        if (!forceRefresh && currentViewPage.equals(processedPage) && processedPage.getMediaList().size() != 0) {
            return;
        } else {
            forceRefresh = false;
        }
        // Each card is copied so the handler cannot change the pool's own cards.
        List<ViewInstance> shadowList = new ArrayList<>(processedPage.getMediaList());
        for (int i = 0; i < shadowList.size(); i++) {
            shadowList.set(i, ViewInstance.copy(shadowList.get(i)));
        }
        shadowPage.setMediaList(shadowList);
        shadowPage.setForceLayout(processedPage.isForceLayout());
        shadowPage.setReverse(processedPage.isReverse());
        for (ViewInstance each : shadowList) {
            LogUtil.i(TAG, "media list changed: " + each);
        }
        // The large card is added only to the copy being sent, at index 0, so the page list does
        // not hold it while force layout is on.
        if (shadowPage.isForceLayout()) {
            if (largeInstance != null) {
                LogUtil.i(TAG, "add large instance: " + largeInstance);
                shadowPage.getMediaList().add(0, largeInstance);
            }
        }
        currentLayout = updateLayoutType(shadowPage);
        shadowPage.setLayout(currentLayout);
        // Stores a copy of the page without the large card, since that is what the next equality
        // check compares against.
        currentViewPage = ViewPage.copy(processedPage);
        LogUtil.i(TAG, "viewCount:" + viewCount + ", current page: " + currentPage + ", pageSize: " + viewPageList.size());

        if (handler != null) {
            handler.onMediaListChanged(shadowPage);
        }
    }

    @Override
    public int updateLayoutType(ViewPage page) {
        boolean containsShare = getFirstPage().containsShare();
        return ViewPageHelper.calculateLayoutType(page, (containsShare && currentPage == 1) || (!containsShare && currentPage == 0));
    }

    @Override
    public boolean acceptSelfDesktop() {
        return false;
    }

    @Override
    public void sendSyncMessage(boolean isFull) {

    }

    @Override
    public boolean canLoadPrevPage() {
        return currentPage > 0;
    }

    @Override
    public boolean canLoadNextPage() {
        if (viewPageList.size() > 1 && currentPage < viewPageList.size() - 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void updateViewConfig(GNetUser user) {
        boolean needNotify = false;
        if (viewPageList.size() > 0) {
            for (int i = 0; i < viewPageList.size(); i++) {
                ViewPage tempPage = viewPageList.get(i);
                if (tempPage.getMediaList().isEmpty())
                    continue;
                for (int j = 0; j < tempPage.getMediaList().size(); j++) {
                    if (tempPage.getMediaList().get(j).getUserId() == user.getUserId()) {
                        tempPage.getMediaList().get(j).setUser(user);
                        if (i == currentPage) {
                            needNotify = true;
                            forceRefresh = true;
                        }
                    }
                }
            }
        }
        if (currentPage == 0 && inspireInstance != null && inspireInstance.getUserId() == user.getUserId()) {
            inspireInstance.setUser(user);
            forceRefresh = true;
            needNotify = true;
        }
        if (needNotify) {
            notifyMediaListChanged();
        }
    }

    @Override
    public void notifyConferenceVips(List<Long> vips) {
        if (vips == null || vips.isEmpty())
            return;
        if (!conferenceVips.containsAll(vips)) {
            conferenceVips.clear();
            conferenceVips.addAll(vips);
            if (viewInstanceInitializer != null) {
                viewInstanceInitializer.setVips(conferenceVips);
            }
        }
    }

    @Override
    public void fetchNextPage() {
        int pageSize = viewPageList.size();
        if (currentPage < viewPageList.size() - 1) {
            if (currentLayout == 9) {
                // #注意防空
                ViewPage lastPage = viewPageList.get(currentPage);
                lastPage.setForceLayout(false);
                lastPage.setCapacity(6);
                lastPage.getMediaList().add(largeInstance);
                Collections.sort(lastPage.getMediaList(), new ViewInstanceComparator());
                largeInstance = null;
            }

            currentPage++;
            ViewPage newCurrentPage = viewPageList.get(currentPage);
            if (currentPage < --pageSize && !newCurrentPage.isFull()) {
                //## 刷新后面的页面，为了让后面的卡片往前顶 ##
                reconstructViewPageList(currentPage);
            }
            // Reads the page again after the rebuild, because reconstructViewPageList replaces the
            // list that newCurrentPage came from.
            List<ViewInstance> pageList = getPage(currentPage).getMediaList();
            if (!pageList.isEmpty()) {
                notifyMediaListChanged();
            }

            LogUtil.i(TAG, "current page: " + currentPage);
        }

    }

    @Override
    public void fetchPrevPage() {
        if (currentPage > 0) {
            if (currentLayout == 9) {
                ViewPage lastPage = viewPageList.get(currentPage);
                lastPage.setForceLayout(false);
                lastPage.setCapacity(6);
                lastPage.getMediaList().add(largeInstance);

                largeInstance = null;
                reconstructViewPageList(currentPage);
                currentPage--;
                notifyMediaListChanged();
                return;
            }

            currentPage--;
            LogUtil.i(TAG, "current page: " + currentPage);
            ViewPage newCurrentPage = viewPageList.get(currentPage);
            List<ViewInstance> list = newCurrentPage.getMediaList();
            // The previous page can hold more cards than its capacity, for example after an add
            // went to an earlier page. With capacity 6 and 8 cards, 2 are cut and carried forward.
            if (list.size() > newCurrentPage.getCapacity()) {
                List<ViewInstance> cutList = new ArrayList<>(list.subList(newCurrentPage.getCapacity(), list.size()));
                list.removeAll(cutList);
                List<ViewInstance> tempList;
                // Each later page takes the carried cards at its front and passes on its own
                // overflow; the loop stops at the first page that takes them without overflowing.
                for (int i = currentPage + 1; i < viewPageList.size(); i++) {
                    ViewPage page = viewPageList.get(i);
                    page.getMediaList().addAll(0, cutList);
                    cutList.clear();
                    if (page.getMediaList().size() > page.getCapacity()) {
                        tempList = new ArrayList<>(page.getMediaList().subList(page.getCapacity(), page.getMediaList().size()));
                        cutList = tempList;
                        page.getMediaList().removeAll(cutList);
                    } else {
                        break;
                    }
                }
                // Cards still carried past the last page become a new last page.
                if (cutList.size() > 0) {
                    ViewPage viewPage = ViewPage.createEmptyPage();
                    viewPage.getMediaList().addAll(cutList);
                    viewPageList.add(viewPage);
                }
            } else if (list.size() < newCurrentPage.getCapacity()) {
                //将后面的page合并到前面，防止出现空的page
                int mergeIndex = currentPage + 1;
                // Merges whole later pages until the page is full or no pages remain. Each merged
                // page is removed, so mergeIndex stays the same. Example: capacity 6 holding 4,
                // with a next page of 5, merges to 9 cards.
                while (mergeIndex < viewPageList.size() && !newCurrentPage.isFull()) {
                    ViewPage tempPage = viewPageList.get(mergeIndex);
                    newCurrentPage.getMediaList().addAll(tempPage.getMediaList());
                    viewPageList.remove(mergeIndex);
                }

                int startCheckIndex = currentPage + 1;
                Collections.sort(list, new ViewInstanceComparator());
                // Overflow from merging, such as the 3 extra cards in that example, is carried
                // forward page by page in the same way after sorting.
                if (list.size() > newCurrentPage.getCapacity()) {
                    List<ViewInstance> cutList = new ArrayList<>(list.subList(newCurrentPage.getCapacity(), list.size()));
                    list.removeAll(cutList);
                    List<ViewInstance> tempList;
                    for (int i = startCheckIndex; i < viewPageList.size(); i++) {
                        ViewPage page = viewPageList.get(i);
                        page.getMediaList().addAll(0, cutList);
                        cutList.clear();
                        if (page.getMediaList().size() > page.getCapacity()) {
                            tempList = new ArrayList<>(page.getMediaList().subList(page.getCapacity(), page.getMediaList().size()));
                            cutList = tempList;
                            page.getMediaList().removeAll(cutList);
                        } else {
                            break;
                        }
                    }
                    if (cutList.size() > 0) {
                        ViewPage viewPage = ViewPage.createEmptyPage();
                        viewPage.getMediaList().addAll(cutList);
                        viewPageList.add(viewPage);
                    }
                }
            }
            notifyMediaListChanged();
        }
    }

    /**
     * 重新构建一个当前page到最后的page，这里要注意重新排序了,当用来修改根据结果顺序直接展示的业务时，要特别注意
     */
    private void reconstructViewPageList(int startIndex) {
        List<ViewInstance> temp = new ArrayList<>();
        int pageSize = viewPageList.size();
        for (int i = startIndex; i < pageSize; i++) {
            temp.addAll(viewPageList.get(i).getMediaList());
        }
        Collections.sort(temp, new ViewInstanceComparator());
        CopyOnWriteArrayList<ViewPage> newList = ViewPageHelper.constructViewPageList(new CopyOnWriteArrayList<>(temp), false);
        List<ViewPage> beforePages = viewPageList.subList(0, startIndex);
        CopyOnWriteArrayList<ViewPage> result = new CopyOnWriteArrayList<ViewPage>();
        result.addAll(beforePages);
        result.addAll(newList);

        viewPageList = result;
    }

    /**
     * True for an ordinary attendee: not main speaker, master, self, joint host or invited
     * speaker. A null card or null user also counts as ordinary. The add task applies the
     * VIDEO_MAX limit to ordinary video cards.
     */
    private boolean isCommon(ViewInstance instance) {
        if (null != instance && null != instance.getUser()) {
            GNetUser user = instance.getUser();
            return ((!user.isRoleMainSpeaker() && !user.isRoleMaster() && !user.isMySelf()
                    && !user.isJointHost() && !user.isInviteSpeaking()));
        }
        return true;
    }

    /**
     * Creates and inserts an empty page only when the slot holds null; an index outside the list
     * is not handled here.
     */
    private synchronized ViewPage getPage(int currentPage) {
        ViewPage page = viewPageList.get(currentPage);
        if (page == null) {
            page = new ViewPage();
            page.setMediaList(new ArrayList<ViewInstance>());
            viewPageList.add(currentPage, page);
        }
        return page;
    }

    /**
     * Appends and returns a new page when the last page is empty or at capacity, or when there are
     * no pages.
     */
    private ViewPage getLastPage() {
        int pageSize = viewPageList.size();
        if (pageSize > 0) {
            ViewPage page = viewPageList.get(pageSize - 1);
            List<ViewInstance> list = page.getMediaList();
            boolean needNew = (list.size() <= 0 || list.size() >= page.getCapacity());
            if (needNew) {
                page = new ViewPage();
                page.setMediaList(new ArrayList<ViewInstance>());
                viewPageList.add(page);
            }
            return page;

        } else {
            ViewPage page = new ViewPage();
            page.setMediaList(new ArrayList<ViewInstance>());
            viewPageList.add(page);
            return page;
        }
    }

    /**
     * Page 0 of the page list, not the firstPage field.
     */
    private ViewPage getFirstPage() {
        return viewPageList.get(0);
    }

    @Override
    public void release() {
        isReleased = true;
        LogUtil.i(TAG, "release()");
        if (currentAsyncTask != null && currentAsyncTask instanceof InitMediaListSyncTask) {
            LogUtil.i(TAG, "release, cancel current asyncTask, " + currentAsyncTask);
            currentAsyncTask.cancel(true);
        }

        if (viewInstanceInitializer != null) {
            viewInstanceInitializer.release();
        }
    }

    /**
     * Builds the whole page list from the initializer's list on the worker, then marks init
     * complete and replays buffered adds on the main thread.
     */
    private static class InitMediaListSyncTask extends AsyncTask<List<ViewInstance>, Void, List<ViewPage>> {

        private WeakReference<DefaultPoolMode> reference;
        /**
         * Size of the initial list, copied to the pool's viewCount once the pages are built.
         */
        private int viewCount = 0;
        private boolean containsMySelf;

        public InitMediaListSyncTask(DefaultPoolMode mode) {
            reference = new WeakReference<>(mode);
        }

        @Override
        protected List<ViewPage> doInBackground(List<ViewInstance>... params) {
            LogUtil.i(TAG, "InitMediaListSyncTask doInBackground()");
            List<ViewInstance> list = params[0];
            viewCount = list.size();
            reference.get().userStreamMap.clear();
            for (ViewInstance instance : list) {
                if (instance.isShare()) {
                    reference.get().shareInstance = ViewInstance.copy(instance);
                } else if (instance.isVideo()) {
                    reference.get().userStreamMap.put(instance.getUserId(), instance.getGroupId());
                }

                if (reference.get().tempList.remove(instance)) {
                    LogUtil.i(TAG, "remove from temp: " + instance);
                    if (reference.get().tempList.isEmpty()) {
                        LogUtil.i(TAG, "temp list cleared");
                    }
                }
            }

            //计算page数量
            CopyOnWriteArrayList<ViewPage> result = ViewPageHelper.constructViewPageList(new CopyOnWriteArrayList<>(list), reference.get().userHideVideo);
            // Unlike the add path, this count includes share and overall cards.
            reference.get().viewCount = viewCount;
            LogUtil.i(TAG, "init view count: " + reference.get().viewCount);
            reference.get().viewPageList = new CopyOnWriteArrayList<>(result);
            // Clamps the page index to the new list; for example, if page 3 was shown and the new
            // list has two pages, it becomes 1.
            if (reference.get().currentPage > result.size() - 1)
                reference.get().currentPage = result.size() - 1;
            return result;
        }

        @Override
        protected void onPostExecute(List<ViewPage> viewPages) {
            LogUtil.i(TAG, "InitMediaListSyncTask onPostExecute()");
            reference.get().initComplete = true;
            LogUtil.i(TAG, "initComplete=true");
            if (!reference.get().tempList.isEmpty() && reference.get().viewCount < VIDEO_MAX) {
                LogUtil.i(TAG, "add temp list");
                for (ViewInstance instance : reference.get().tempList) {
                    reference.get().addMedia(instance);
                }
                reference.get().tempList.clear();
            } else {
                reference.get().notifyMediaListChanged();
            }

            if (reference.get().viewInstanceInitializer != null) {
                ViewInstanceInitializer.ViewInitListener initListener = reference.get().viewInstanceInitializer.getInitListener();
                if (initListener != null) {
                    initListener.onInitComplete();
                }
            }
        }
    }

    /**
     * Removes one card and closes the gap it leaves, on the worker.
     */
    private static class RemoveMediaSyncTask extends AsyncTask<ViewInstance, Void, ViewPage> {
        private WeakReference<DefaultPoolMode> reference;
        /**
         * Working copy of the pool's currentPage, shifted as pages before it are deleted and
         * written back at the end.
         */
        private int currentPage;
        /**
         * When false, as for changeMediaPosition, the inspire and invited-speaker handling, the
         * viewCount decrement and the redraw are all skipped.
         */
        private boolean postResult = true;

        public RemoveMediaSyncTask(DefaultPoolMode mode) {
            reference = new WeakReference<>(mode);
        }

        private RemoveMediaSyncTask(DefaultPoolMode mode, boolean postResult) {
            reference = new WeakReference<>(mode);
            this.postResult = postResult;
        }

        public static RemoveMediaSyncTask unPostResultTask(DefaultPoolMode mode) {
            return new RemoveMediaSyncTask(mode, false);
        }

        @Override
        protected ViewPage doInBackground(ViewInstance... params) {
            LogUtil.i(TAG, this + " doInBackground()");
            if (reference.get() == null) {
                LogUtil.i(TAG, "reference is null");
                return null;
            }

            ViewInstance instance = params[0];
            LogUtil.i(TAG, this + " remove media: " + instance);
            currentPage = reference.get().currentPage;

            List<ViewPage> list = reference.get().viewPageList;
            int pageSize = list.size();
            LogUtil.i(TAG, "page size : " + pageSize + ", view count: " + reference.get().viewCount);

            // 移除的是大卡片的处理
            ViewPage oldPage = list.get(currentPage);
            List<ViewInstance> oldPageList = oldPage.getMediaList();
            // Removing the large card ends force layout at capacity 6 and repages from the current
            // page on. It returns before viewCount is decremented and before currentPage is
            // written back.
            if (oldPage.isForceLayout() && reference.get().largeInstance.equals(instance)) {
                oldPage.setForceLayout(false);
                oldPage.setCapacity(6);
                oldPage.getMediaList().remove(reference.get().largeInstance);
                reference.get().largeInstance = null;
                if (currentPage < pageSize - 1) {
                    CopyOnWriteArrayList<ViewInstance> forceList = new CopyOnWriteArrayList<>();
                    for (int i = currentPage; i < pageSize; i++) {
                        ViewPage other = list.get(i);
                        forceList.addAll(other.getMediaList());
                    }
                    CopyOnWriteArrayList<ViewPage> newList = ViewPageHelper.constructViewPageList(forceList, false);

                    CopyOnWriteArrayList<ViewPage> result = new CopyOnWriteArrayList<>();
                    result.addAll(list.subList(0, currentPage));
                    result.addAll(newList);

                    reference.get().viewPageList = result;

                }

                return null;
            }

            // 是共享就移除
            if (instance.isShare()) {
                // The share state and firstPage are cleared only when page 0's head is this card.
                // The card is then still searched for and removed from the page list below.
                synchronized (DefaultPoolMode.class) {
                    ViewPage viewPage = reference.get().getFirstPage();
                    if (!viewPage.getMediaList().isEmpty()) {
                        if (viewPage.getMediaList().get(0).equals(instance)) {
                            reference.get().shareInstance = null;
                            reference.get().inspireInstance = null;
                            reference.get().firstPage.getMediaList().clear();
                        }
                    }
                }
            } else if (postResult) {
                // 非共享
                // 更新语音激励
                if (reference.get().inspireInstance != null && reference.get().inspireInstance.isVideo() &&
                        reference.get().inspireInstance.getUserId() == instance.getUserId()) {
                    // If the user who is leaving is the video inspire card, it becomes an overall
                    // card for the same user, so the share keeps its companion without a stream.
                    reference.get().inspireInstance = ViewInstance.newOverAllViewInstance(instance.getUser());
                } else {
                    reference.get().firstPage.getMediaList().remove(instance);
                    if (instance.equals(reference.get().inspireInstance)) {
                        reference.get().inspireInstance = null;
                    }
                }

                // 移除的是被邀请发言人的视频卡片，替换为虚拟卡片
                if (instance.getUser().isInviteSpeaking()) {
                    for (int i = 0; i < pageSize; i++) {
                        ViewPage tempPage = list.get(i);
                        for (int j = 0; j < tempPage.getMediaList().size(); j++) {
                            ViewInstance tempInstance = tempPage.getMediaList().get(j);
                            if (tempInstance.isVideo()) {
                                if (instance.getUserId() == tempInstance.getUserId()) {
                                    ViewInstance temp = ViewInstance.copy(instance);
                                    temp.setType(7);
                                    temp.setGroupId(instance.getUserId());
                                    tempPage.getMediaList().remove(tempInstance);
                                    tempPage.getMediaList().add(j, temp);
                                    reference.get().viewCount--;
                                    return null;
                                }
                            }
                        }
                    }
                }
            }

            // 检查当前page上是否有该卡片
            if (!oldPageList.contains(instance)) {
                // 当前页没有该卡片来检查其他页面
                // 记录待删除page 序号
                int position = -1;
                Forpage:
                for (int index = 0; index < pageSize; index++) {
                    if (index == currentPage)
                        // 当前页检查过了
                        continue;
                    ViewPage targetPage = list.get(index);
                    List<ViewInstance> targetPageList = targetPage.getMediaList();
                    // 找到该卡片
                    if (targetPageList.contains(instance)) {
                        LogUtil.i(TAG, "delete page: " + index);
                        targetPage.getMediaList().remove(instance);
                        // Overall cards and unposted removals leave the count as it is.
                        if (!instance.isOverAll() && postResult) {
                            reference.get().viewCount--;
                        }
                        if (instance.isShare()) {
                            // Share pages are created with capacity 1; a page that loses its share
                            // goes back to 6.
                            targetPage.setCapacity(6);
                        }
                        if (targetPage.getMediaList().isEmpty()) {
                            position = index;
                            // 如果删除的是当前页之前的Page需要更新「当前页位置」
                            if (currentPage > position) {
                                --currentPage;
                            }
                            break Forpage;
                        } else {
                            break Forpage;
                        }
                    }
                }

                // The empty page is deleted after the loop ends, not while it is iterating.
                if (position >= 0) {
                    LogUtil.i(TAG, "empty page: " + position);
                    list.remove(position);
                }

            } else {
                // 当前页存在该卡片
                // 删除当前page中该卡片

                oldPageList.remove(instance);
                // If the current page is left empty, a copy of the large card refills it when
                // there is one. Otherwise the page is deleted, and if it was the last of several,
                // currentPage steps back. A single page is kept, empty.
                if (oldPage.getMediaList().isEmpty()) {
                    // 原page内无其他卡片
                    // 有大卡片
                    if (reference.get().largeInstance != null) {
                        ViewInstance copy = ViewInstance.copy(reference.get().largeInstance);
                        oldPage.getMediaList().add(copy);
                        oldPage.setForceLayout(false);
                        reference.get().largeInstance = null;
                    } else {
                        // 后面还有page
                        if (currentPage < pageSize - 1) {
                            list.remove(currentPage);
                        } else if (currentPage > 0) {
                            // 后面无page了
                            list.remove(currentPage);
                            --currentPage;
                        }
                    }
                } else {
                    // 原page列表有卡片剩余

                    // 移除的是共享,后面的Page结构不变，如果为空就要删除并给出空Page并且避免currentPage越界
                    if (instance.isShare()) {
                        // A share removed from a page that still has cards deletes page 0, and an
                        // empty page is put back if no pages remain.
                        list.remove(0);
                        if (list.size() == 0) {
                            list.add(ViewPage.createEmptyPage());
                        }
                    } else {
                        // 不是大图，不是共享,需要补位，前覆盖后
                        int currentIndex = currentPage;

                        // 只有后面还有page才补位
                        if (pageSize > currentIndex + 1) {

                            // Each page from the current one to the second-to-last takes the head
                            // of the next page. Example: [A,B] [D,E,F] [G] after removing C from
                            // page 0 becomes [A,B,D] [E,F,G] [], and the empty last page is then
                            // removed.
                            for (int i = currentIndex; i < pageSize - 1; i++) {
                                list.get(i).getMediaList().add(list.get(i + 1).getMediaList().get(0));
                                list.get(i + 1).getMediaList().remove(0);
                            }
                            // 如果最后一页为空，清除
                            if (list.get(pageSize - 1).getMediaList().isEmpty()) {
                                list.remove(pageSize - 1);
                            }
                        }
                    }
                }

                if (!instance.isOverAll() && postResult) {
                    reference.get().viewCount--;
                }
            }
            reference.get().currentPage = currentPage;
            return null;
        }

        @Override
        protected void onPostExecute(ViewPage viewPage) {
            LogUtil.i(TAG, this + " onPostExecute");
            if (reference.get() != null && postResult) {
                reference.get().notifyMediaListChanged();
            }
        }
    }

    /**
     * Inserts one card at its sorted place, moving overflow forward, or rebuilds every page for
     * self, main-speaker and some share cases.
     */
    private static class AddMediaSyncTask extends AsyncTask<ViewInstance, Void, Boolean> {

        private WeakReference<DefaultPoolMode> reference;
        /**
         * When false, onPostExecute does not redraw.
         */
        private boolean postResult = true;
        /**
         * When false, viewCount is not incremented and the over-cap trim of the last card is
         * skipped.
         */
        private boolean doCount = true;

        public AddMediaSyncTask(DefaultPoolMode mode) {
            reference = new WeakReference<>(mode);
        }

        private AddMediaSyncTask(DefaultPoolMode mode, boolean postResult) {
            reference = new WeakReference<>(mode);
            this.postResult = postResult;
        }

        private AddMediaSyncTask(DefaultPoolMode mode, boolean postResult, boolean doCount) {
            reference = new WeakReference<>(mode);
            this.postResult = postResult;
            this.doCount = doCount;
        }

        /**
         * Neither redraws nor counts; changeMediaPosition uses it for the first of two moves.
         */
        public static AddMediaSyncTask unPostResultTask(DefaultPoolMode mode) {
            return new AddMediaSyncTask(mode, false, false);
        }

        /**
         * Redraws but does not count, so a remove followed by this add leaves viewCount unchanged.
         */
        public static AddMediaSyncTask postResultWithoutCountTask(DefaultPoolMode mode) {
            return new AddMediaSyncTask(mode, true, false);
        }

        @Override
        protected Boolean doInBackground(ViewInstance... params) {
            LogUtil.i(TAG, this + " doInBackground");
            if (reference.get() == null) {
                LogUtil.i(TAG, "reference is null");
                return false;
            }

            ViewInstance instance = params[0];
            if (reference.get().viewInstanceInitializer != null) {
                reference.get().viewInstanceInitializer.updateVipIndex(Collections.singletonList(instance));
            }
            int tempCount = reference.get().viewCount;
            int currentPage = reference.get().currentPage;
            List<ViewPage> viewPageList = reference.get().viewPageList;
            boolean isVideo = reference.get().isCommon(instance) && instance.isVideo();
            boolean isVirtual = !reference.get().isCommon(instance) && instance.isVideo();
            boolean ifFull = false;
            LogUtil.i(TAG, "current view count: " + tempCount);

            // 满了
            if (tempCount >= VIDEO_MAX) {
                ifFull = true;
                if (isVideo) {
                    LogUtil.i(TAG, "video count is full, return");
                    return false;
                }
                // 虚拟卡片不算
                if (!instance.getUser().isInviteSpeaking() && !instance.isShare()) {
                    ifFull = true;
                } else {
                    ifFull = false;
                }
            }

            // 检查是否重复
            for (ViewPage viewPage : viewPageList) {
                List<ViewInstance> listTemp = viewPage.getMediaList();
                // 已经存在就不再添加
                if (listTemp.contains(instance)) {
                    return false;
                }
            }

            int pageSize = viewPageList.size();
            LogUtil.i(TAG, "page size : " + pageSize);

            // 普通卡片
            if (!instance.isShare()) {
                // 虚拟卡片流时处理，将语音激励卡片更新为视频卡片
                if (reference.get().inspireInstance != null && reference.get().inspireInstance.isOverAll() &&
                        reference.get().inspireInstance.getUserId() == instance.getUserId()) {
                    reference.get().inspireInstance = ViewInstance.newVideoInstance(instance.getUser(), instance.getGroupId());
                }

                // 虚拟卡片流，要清理该用户的虚拟卡片。
                if (instance.isVideo() && instance.getUser().isInviteSpeaking()) {
                    Forpage:
                    for (int i = 0; i < pageSize; i++) {
                        ViewPage tempPage = viewPageList.get(i);
                        boolean found = false;
                        For1:
                        for (int j = 0; j < tempPage.getMediaList().size(); j++) {
                            ViewInstance tempIns = tempPage.getMediaList().get(j);
                            if (instance.getUserId() == tempIns.getUserId()) {
                                if (!tempIns.isOverAll()) {
                                    found = true;
                                    break For1;
                                }else {
                                    tempPage.getMediaList().remove(j);
                                    found = true;
                                }
                            }
                        }
                        if (found) {
                            break Forpage;
                        }

                    }
                }

                // 如果主讲人或者自己，到这一步就是视频，就应该插到第一张卡片。
                if (instance.isVideo() && (instance.isMySelf() || instance.isMainSpeaker())) {
                    //重新构建
                    reConstructListPage(instance);
                    return true;
                }

                int index = -1;
                //遍历检测插入位置的index
                For2:
                for (int i = pageSize - 1; i >= 0; i--) {
                    ViewPage viewPage = viewPageList.get(i);
                    if (viewPage.getMediaList().isEmpty()) {
                        // 空page直接作为插入位置
                        index = i;
                        break For2;
                    }

                    if (i == 0 && !viewPage.isFull()) {
                        index = 0;
                        break For2;
                    }

                    //先判断是否落在当前page首尾卡片之间，再判断是否落在当前page最后一张与下一个page第一张之间
                    ViewInstance first = viewPage.getMediaList().get(0);
                    ViewInstance lastInPage = viewPage.getMediaList().get(viewPage.getMediaList().size() - 1);
                    if (ViewInstanceComparator.compareInstance(first, instance) < 0 &&
                            ViewInstanceComparator.compareInstance(instance, lastInPage) < 0) {
                        index = i;
                        break For2;
                    } else if (i < pageSize - 1) {
                        //排除在两个前后page间的情况
                        ViewPage next = viewPageList.get(i + 1);
                        ViewInstance nextFirst = next.getMediaList().get(0);

                        if (ViewInstanceComparator.compareInstance(lastInPage, instance) < 0 &&
                                ViewInstanceComparator.compareInstance(instance, nextFirst) < 0) {
                            index = i + 1;
                            break For2;
                        }
                    }
                }

                // 最终检测是否在临界值
                if (index < 0) {
                    // 是否小于第一个page的第一个Instance
                    ViewInstance absoluteFirst = viewPageList.get(0).getMediaList().get(0);
                    if (ViewInstanceComparator.compareInstance(instance, absoluteFirst) < 0) {

                        index = 0;
                    } else {
                        List<ViewInstance> lastList = viewPageList.get(pageSize - 1).getMediaList();
                        ViewInstance lastInstance = lastList.get(lastList.size() - 1);
                        if (ViewInstanceComparator.compareInstance(instance, lastInstance) > 0) {
                            index = pageSize - 1;
                        }
                    }
                }

                if (index < 0) {
                    return false;
                }

                //正式添加到列表
                if (index >= currentPage) {
                    ViewPage targetPage = viewPageList.get(index);
                    targetPage.getMediaList().add(instance);
                    //重新排序
                    Collections.sort(targetPage.getMediaList(), new ViewInstanceComparator());
                    //调整page的capacity
                    if (targetPage.getMediaList().size() > targetPage.getCapacity()) {
                        // index 开始向后移动Instance
                        for (int i = index; i < pageSize - 1; i++) {
                            ViewPage target = viewPageList.get(i);
                            ViewPage nextPage = viewPageList.get(i + 1);
                            // 将target超出容量的卡片移动到nextPage的第一个
                            nextPage.getMediaList().add(0, target.getMediaList().get(target.getCapacity()));
                            target.getMediaList().remove(target.getCapacity());
                            // 是否还需要下一轮添加
                            if (nextPage.getMediaList().size() > nextPage.getCapacity()) {
                                // nextPage 超出容量，继续向下一个page移动
                                continue;
                            } else {
                                break;
                            }

                        }
                        ///判断最后一个
                        ViewPage last = viewPageList.get(pageSize - 1);
                        if (last.getMediaList().size() > last.getCapacity()) {
                            ViewPage full = viewPageList.get(pageSize - 1);
                            ViewPage newExtra = ViewPage.createEmptyPage();

                            newExtra.getMediaList().add(full.getMediaList().get(full.getCapacity()));
                            full.getMediaList().remove(full.getCapacity());
                            viewPageList.add(newExtra);
                        }
                    }
                } else {
                    //添加到前面已经显示过的页面不展示在屏幕上
                    ViewPage previousPage = viewPageList.get(index);
                    List<ViewInstance> temp = previousPage.getMediaList();
                    temp.add(instance);
                    Collections.sort(temp, new ViewInstanceComparator());
                }

                // Drops the very last card of the last page to keep the total at the cap.
                if (ifFull && doCount) {
                    // 满了就把最后一个丢了
                    ViewPage last = viewPageList.get(viewPageList.size() - 1);
                    if (!last.getMediaList().isEmpty()) {
                        last.getMediaList().remove(last.getMediaList().size() - 1);
                        reference.get().viewCount--;
                    }
                }
            } else {
                // 共享
                reference.get().shareInstance = instance;
                // 强制录入第一屏到最前面
                if (reference.get().firstPage.getMediaList().isEmpty()) {
                    reference.get().firstPage.getMediaList().add(instance);
                } else {
                    reference.get().firstPage.getMediaList().set(0, instance);
                }
                ViewPage currentViewPage = viewPageList.get(currentPage);
                if (currentViewPage.isForceLayout()) {
                    reConstructListPage(instance);
                    return true;
                }

                // 选择第一个page，将共享instance添加进去
                ViewPage firstViewPage = reference.get().getFirstPage();
                if (firstViewPage.getMediaList().isEmpty()) {
                    firstViewPage.getMediaList().add(0, instance);
                    firstViewPage.setCapacity(1);
                } else {
                    if (firstViewPage.containsShare()) {
                        LogUtil.i(TAG, "first page has share instance, replace it ** ");
                        firstViewPage.getMediaList().set(0, instance);
                        return true;
                    }
                    ViewPage newFirstViewPage = ViewPage.createEmptyPage();
                    newFirstViewPage.getMediaList().add(0, instance);
                    viewPageList.add(0, newFirstViewPage);
                    newFirstViewPage.setCapacity(1);
                }
                reference.get().currentPage = 0;
            }

            if (!instance.isOverAll() && doCount) {
                reference.get().viewCount++;
            }
            return true;
        }

        /**
         * Flattens every page plus the new card, and largeInstance if it is not already among
         * them, then sorts and repages. This drops force layout and recounts viewCount from the
         * cards that are not overall cards. Afterwards the view is on page 0.
         */
        private void reConstructListPage(ViewInstance instance) {
            if (reference.get() == null) {
                return;
            }

            List<ViewPage> viewPageList = reference.get().viewPageList;

            int pageSize = viewPageList.size();

            //全部提出来重新排序
            List<ViewInstance> temp = new ArrayList<>();
            temp.add(instance);
            for (int i = 0; i < pageSize; i++) {
                temp.addAll(viewPageList.get(i).getMediaList());
            }
            ViewInstance lastForceCard = reference.get().largeInstance;
            if (lastForceCard != null && !temp.contains(lastForceCard)) {
                temp.add(lastForceCard);
                reference.get().largeInstance = null;
            }
            Collections.sort(temp, new ViewInstanceComparator());
            //重新添加到viewPageList中
            CopyOnWriteArrayList<ViewInstance> list = new CopyOnWriteArrayList<>(temp);
            reference.get().viewPageList = ViewPageHelper.constructViewPageList(list, false);

            // Like the incremental path, viewCount counts only non-overall cards.
            int count = 0;
            for (ViewInstance each : temp) {
                if (!each.isOverAll()) {
                    count++;
                }
            }
            reference.get().viewCount = count;
            reference.get().currentPage = 0;
        }

        @Override
        protected void onPostExecute(Boolean ifSuccess) {
            LogUtil.i(TAG, this + " onPostExecute");
            if (postResult && ifSuccess && reference.get() != null) {
                reference.get().notifyMediaListChanged();
            }
        }

    }

    /**
     * Picks the share companion from the users currently speaking and stores it as
     * inspireInstance; it does nothing while there is no share.
     */
    private static class VoiceInspireSyncTask extends AsyncTask<List<ViewInstance>, Void, Boolean> {

        private WeakReference<DefaultPoolMode> reference;

        public VoiceInspireSyncTask(DefaultPoolMode mode) {
            reference = new WeakReference<>(mode);
        }

        @Override
        protected Boolean doInBackground(List<ViewInstance>... params) {
            List<ViewInstance> instances = params[0];
            ViewInstance shareInstance = reference.get().shareInstance;
            ViewInstance inspireInstance = reference.get().inspireInstance;
            SpeakingInfo speakingInfo = reference.get().speakingInfo;
            Map<Long, Long> userStreamMap = reference.get().userStreamMap;

            if (shareInstance != null) {
                boolean isExist = false;
                int size = instances.size();
                // An empty list marks the current speaker as stopped the first time, but keeps
                // their card. It returns false, so nothing is redrawn.
                if (size == 0) {
                    // 没有正在说话的人了
                    if (inspireInstance != null) {
                        if (speakingInfo.getSpeaking()) {
                            // 最后一个人停止说话了
                            speakingInfo.setSpeaking(false);
                        } else {
                            // 如果已经在激励列表了,处理过了
                            return false;
                        }
                    }
                    return false;
                } else {
                    ViewInstance candidate = null;
                    // With no speaker yet, the first entry becomes the companion. If the current
                    // speaker is in the list, they are kept and their start time is reset if they
                    // had stopped. Any other entry is remembered as a candidate, and the last such
                    // entry wins.
                    for (int i = 0; i < size; i++) {
                        // 正在说话的人
                        ViewInstance speakingInstance = instances.get(i);
                        // 还没有说话的人
                        if (null == speakingInfo || null == inspireInstance) {
                            speakingInfo = new SpeakingInfo(speakingInstance.getUserId(), System.currentTimeMillis(), true);
                            // A user with a stream in userStreamMap gets a video card with that
                            // group id; anyone else gets an overall card.
                            if (userStreamMap.containsKey(speakingInstance.getUserId())) {
                                inspireInstance = ViewInstance.newVideoInstance(speakingInstance.getUser(),
                                        userStreamMap.get(speakingInstance.getUserId()));
                            } else {
                                inspireInstance = ViewInstance.newOverAllViewInstance(speakingInstance.getUser());
                            }
                            isExist = true;
                            break;
                        } else if (speakingInfo.getUserId() == speakingInstance.getUserId()) {
                            // 是正在说话的人
                            if (!speakingInfo.getSpeaking()) {
                                speakingInfo.setSpeaking(true);
                                speakingInfo.setSpeakTime(System.currentTimeMillis());
                            }
                            isExist = true;
                            break;
                        } else {
                            // 这个不是正在说话的人，等待被替换
                            candidate = speakingInstance;
                        }
                    }

                    // If the current speaker is absent, the last other speaker replaces them.
                    // Example: speaker 5 with list [7,9] switches to 9, but list [7,5] keeps 5.
                    if (!isExist && null != candidate) {
                        // 所有正在说话的人都不是存在激励列表和前台的人
                        // 改造存在替代人和激励信息
                        speakingInfo = new SpeakingInfo(candidate.getUserId(), System.currentTimeMillis(), true);
                        if (userStreamMap.containsKey(candidate.getUserId())) {
                            inspireInstance = ViewInstance.newVideoInstance(candidate.getUser(),
                                    userStreamMap.get(candidate.getUserId()));
                        } else {
                            inspireInstance = ViewInstance.newOverAllViewInstance(candidate.getUser());
                        }

                    }
                    // 处理过了更新标志位
                    reference.get().speakingInfo = speakingInfo;
                    reference.get().inspireInstance = inspireInstance;
                }
                return true;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean isComposed) {
            // Redraws only while page 0 is shown, since the companion appears only on the share
            // page.
            if (isComposed && reference.get().currentPage == 0) {
                reference.get().notifyMediaListChanged();
            }
        }
    }

}
