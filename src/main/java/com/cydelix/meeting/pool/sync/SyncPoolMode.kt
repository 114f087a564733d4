/*
 * Keeps the meeting's media views in step with a layout pushed through SyncService, turning each
 * sync model into an ordered list of view instances, splitting it into pages with ViewPageHelper
 * and sending copies of the current page to a MediaListUpdateHandler. The object registers itself
 * as a sync callback when built and unregisters in release. initList must run first so the
 * initializer is set and the user-to-stream map gets filled, and addMedias does nothing until that
 * map's coroutine has finished. Shares sit at the head of the list, and in layout 6 a small set of
 * speaking slots decides which users replace which tiles on the first page.
 */
package com.cydelix.meeting.pool.sync

import com.sellelor.common.utils.LogUtil
import com.cydelix.meeting.pool.IPoolMode
import com.cydelix.meeting.pool.MediaListUpdateHandler
import com.cydelix.meeting.pool.ViewInstance
import com.cydelix.meeting.pool.ViewInstanceInitializer
import com.cydelix.meeting.pool.ViewPage
import com.cydelix.meeting.pool.ViewPageHelper
import com.cydelix.meeting.pool.overall.SpeakingInfo
import com.cydelix.service.DesktopService
import com.cydelix.service.ServiceManager
import com.cydelix.service.SyncService
import com.cydelix.service.UserService
import com.cydelix.service.WhiteboardService
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.bean.OldSyncModel
import com.cydelix.service.bean.Stream
import com.cydelix.service.bean.SyncModel
import com.tang.meetingsdk.QSStreamType
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SyncPoolMode : IPoolMode, SyncService.SyncServiceCallBack {
    companion object {
        private const val TAG = "SyncPoolMode"
    }

    /**
     * Pages built from viewInstanceList by ViewPageHelper. The list is replaced wholesale on every
     * rebuild, and currentPage indexes into it.
     */
    private var pageList: MutableList<ViewPage> = ArrayList()
    private var instanceInitializer: ViewInstanceInitializer? = null
    private var handler: MediaListUpdateHandler? = null
    private var layoutType: Int = 0
    /**
     * Index of the page shown. It resets to 0 when a new SyncModel arrives or a share is added,
     * and only fetchPrevPage and fetchNextPage move it.
     */
    private var currentPage: Int = 0
    /**
     * Current share, held as its own ViewInstance apart from viewInstanceList;
     * findNotSpeakInstance reads it to keep slot 0 from being handed to a speaker.
     */
    private var shareInstance: ViewInstance? = null
    /**
     * Last page handed to the handler; notifyMediaListChanged compares against it to skip
     * identical updates.
     */
    private var currentViewPage: ViewPage = ViewPage.createEmptyPage()
    /**
     * Becomes true only after the coroutine in initStreamList has filled userStreamMap; addMedias
     * returns early until then.
     */
    private var initComplete: Boolean = false

    /**
     * Speaking slots, used only in layout 6. Each holds a user id, whether that user is speaking
     * and when the slot last started speaking. Slot positions are treated as the tile positions of
     * page 0.
     */
    private val speakingTimeList = mutableListOf<SpeakingInfo>()
    /**
     * Maps a user id to that user's video stream id. It is filled from the initializer's streams
     * and from addMedia, so addMedias can rebuild a video instance for a user who takes over a
     * slot.
     */
    private val userStreamMap = mutableMapOf<Long, Long>()

    // Services are created on first use and registered in the shared service map
    private val syncService: SyncService by lazy {
        if (ServiceManager.serviceMap[SyncService::class.java] == null) {
            ServiceManager.serviceMap[SyncService::class.java] = SyncService::class.java.newInstance()
        }
        ServiceManager.serviceMap[SyncService::class.java] as SyncService
    }

    /**
     * Same lazy get-or-create pattern as syncService. This service and the whiteboard service are
     * read only when an OldSyncModel arrives, to find an active share.
     */
    private val desktopService: DesktopService by lazy {
        if (ServiceManager.serviceMap[DesktopService::class.java] == null) {
            ServiceManager.serviceMap[DesktopService::class.java] = DesktopService::class.java.newInstance()
        }
        ServiceManager.serviceMap[DesktopService::class.java] as DesktopService
    }

    private val whiteboardService: WhiteboardService by lazy {
        if (ServiceManager.serviceMap[WhiteboardService::class.java] == null) {
            ServiceManager.serviceMap[WhiteboardService::class.java] = WhiteboardService::class.java.newInstance()
        }
        ServiceManager.serviceMap[WhiteboardService::class.java] as WhiteboardService
    }

    private val userService: UserService by lazy {
        if (ServiceManager.serviceMap[UserService::class.java] == null) {
            ServiceManager.serviceMap[UserService::class.java] = UserService::class.java.newInstance()
        }
        ServiceManager.serviceMap[UserService::class.java] as UserService
    }

    /**
     * Copy-on-write, so a forEach over the list walks a snapshot even if the list is cleared or
     * edited while it runs.
     */
    private val viewInstanceList: CopyOnWriteArrayList<ViewInstance> = CopyOnWriteArrayList()
    /**
     * Consumed and cleared by notifyMediaListChanged. updateViewConfig and changeMediaPosition set
     * it so the next notification reaches the handler even when the page compares equal to the
     * last one.
     */
    private var forceRefresh = false// 强制更新界面显示

    /**
     * Registration happens at construction, so every instance stays attached to the shared
     * SyncService until release is called.
     */
    init {
        syncService.addSyncCallback(this)
    }

    /**
     * A new sync model resets to the first page and takes its layout even when its list is empty;
     * only a non-empty list replaces the view instances and the share. Type 1 is a video, 2 a
     * desktop share that is skipped when it belongs to the local user, 3 a whiteboard and -1 an
     * overall view; other types are ignored.
     */
    override fun onSyncShareChanged(syncModel: SyncModel) {
        this.layoutType = syncModel.layout
        this.currentPage = 0
        if (syncModel.list.isNotEmpty()) {
            viewInstanceList.clear()
            shareInstance = null
            syncModel.list.forEach {
                when (it.type) {
                    1 -> {
                        if (it.user != null && it.id > 0) {
                            val viewInstance = ViewInstance.newVideoInstance(it.user, it.id)
                            viewInstanceList.add(viewInstance)
                        }
                    }
                    2 -> {
                        if (it.user != null && it.id > 0) {
                            if (it.user?.isMySelf == false) {
                                val viewInstance =
                                    ViewInstance.newDesktopViewInstance(it.user, it.id)
                                viewInstanceList.add(viewInstance)
                                shareInstance =
                                    ViewInstance.newDesktopViewInstance(it.user, it.id)
                            }
                        }
                    }
                    3 -> {
                        // Whiteboard entries are listed even without a user or a positive id, but
                        // only one that has a user becomes shareInstance.
                        val viewInstance = ViewInstance.newWhiteBoardViewInstance(it.user, it.id)
                        viewInstanceList.add(viewInstance)
                        if (it.user != null) {
                            shareInstance =
                                ViewInstance.newWhiteBoardViewInstance(it.user, it.id)
                        }
                    }
                    -1 -> {
                        if (it.user != null) {
                            val viewInstance = ViewInstance.newOverAllViewInstance(it.user)
                            viewInstanceList.add(viewInstance)
                        }
                    }
                }
            }
            // Pages are rebuilt and sent only when at least one entry passed the filters above.
            if (viewInstanceList.isNotEmpty()) {
                initSpeakingInfo()
                pageList = ViewPageHelper.constructSyncViewPageList(viewInstanceList, layoutType)
                if (pageList.isNotEmpty()) {
                    notifyMediaListChanged()
                }
            }
        }
    }

    /**
     * Seeds the speaking slots from the head of viewInstanceList, all marked not speaking with the
     * current time. With six instances, only indices 0 to 3 get slots. Outside layout 6 the slots
     * are left as they were.
     */
    private fun initSpeakingInfo() {
        if (layoutType != 6) {
            return
        }
        speakingTimeList.clear()
        viewInstanceList.forEachIndexed { index, viewInstance ->
            // only the first four instances are tracked
            if (index == 4) {
                // forEachIndexed is inline, so this return leaves initSpeakingInfo entirely
                // instead of skipping one element.
                return
            }
            speakingTimeList.add(
                SpeakingInfo(
                    viewInstance.userId,
                    System.currentTimeMillis(),
                    false
                )
            )
        }
    }

    /**
     * Asks the initializer to set up its page. Then, on the main dispatcher, it records a stream
     * id for every video stream whose source is a known user, and only after that marks init
     * complete. Each call creates a new MainScope, so each refresh starts an independent
     * coroutine.
     */
    private fun initStreamList() {
        instanceInitializer?.initPage()
        MainScope().launch {
            instanceInitializer?.let { initializer ->
                initializer.streams?.forEach {
                    if (it != null) {
                        val sourceId = it.sourceId
                        if (initializer.getUser(sourceId) != null
                            && it.streamType == QSStreamType.video
                        ) {
                            userStreamMap[it.sourceId] = it.streamId
                        }
                    }
                }
            }
            initComplete = true
        }
    }

    override fun addViewInstanceManual(viewInstance: ViewInstance): ViewPage? {
        return null
    }

    /**
     * Video instances only update the stream map. A share also goes to the front of the list,
     * replacing an existing share at slot 0 instead of stacking behind it. The method always
     * returns null.
     */
    override fun addMedia(viewInstance: ViewInstance): ViewPage? {
        if (viewInstance.isVideo) {
            userStreamMap[viewInstance.userId] = viewInstance.groupId
        }
        if (viewInstance.isShare) {
            if (viewInstanceList.isNotEmpty()) {
                val target = viewInstanceList[0]
                if (target.isShare) {
                    viewInstanceList[0] = viewInstance
                } else {
                    viewInstanceList.add(0, viewInstance)
                    // Inserting shifts every user down one place, so the speaking slots are
                    // reseeded to match the new head of the list.
                    initSpeakingInfo()
                }
            } else {
                viewInstanceList.add(0, viewInstance)
            }
            pageList = ViewPageHelper.constructSyncViewPageList(viewInstanceList, layoutType)
            currentPage = 0
            if (pageList.isNotEmpty()) {
                notifyMediaListChanged()
            }
            shareInstance = viewInstance
        }
        return null
    }

    override fun changeLayoutType(target: ViewInstance) {
        // not support
    }

    /**
     * Only forgets the user's stream id; the list and pages stay as they are until the next sync
     * model or share arrives.
     */
    override fun removeMedia(viewInstance: ViewInstance): ViewPage? {
        LogUtil.i(TAG, "remove media: $viewInstance")
        userStreamMap.remove(viewInstance.userId)
        return null
    }

    override fun canLoadPrevPage(): Boolean {
        return currentPage > 0
    }

    override fun canLoadNextPage(): Boolean {
        // Layout 6 never pages forward, whatever the size of pageList.
        if (layoutType == 6) {
            return false
        }
        // Example: three pages give indices 0 to 2, so moving on is allowed only while currentPage
        // is 0 or 1.
        return currentPage < pageList.size - 1
    }

    override fun switchView() {
        // not support
    }

    override fun containShareInstance(): Boolean {
        // not support
        return false
    }

    override fun hideVideo(viewInstance: ViewInstance) {
        // not support
    }

    override fun getRealMediaCount(): Int {
        return viewInstanceList.size
    }

    /**
     * The passed initializer is not read; the one stored by initList is reused. Clearing
     * initComplete first makes addMedias drop updates until the stream map is rebuilt.
     */
    override fun refresh(viewInstanceInitializer: ViewInstanceInitializer) {
        initComplete = false
        initStreamList()
    }

    /**
     * The user argument is not read; any config change forces the current page to be resent.
     */
    override fun updateViewConfig(user: GNetUser) {
        LogUtil.i(TAG, "update view config")
        forceRefresh = true
        if (pageList.isNotEmpty()) {
            notifyMediaListChanged()
        }
    }

    override fun sendSyncMessage(force: Boolean) {
        // not support
    }

    override fun changeMediaPosition(viewInstance1: ViewInstance?, viewInstance2: ViewInstance?) {
        LogUtil.i(TAG, "change media position")
        // not support
        forceRefresh = true
    }

    /**
     * Handles the list of active speakers, in layout 6 only. Tracked users missing from the list
     * are marked silent, and listed users who are already tracked are marked speaking. An
     * untracked user takes the slot chosen by findNotSpeakInstance, and when that index falls
     * inside page 0 the tile there is replaced. The handler is notified at most once per call.
     */
    override fun addMedias(viewInstances: MutableList<ViewInstance>) {
        if (!initComplete) {
            return
        }
        // 去掉不在里面的说话信息人
        if (layoutType == 6) {
            speakingTimeList.forEach { speakingInfo ->
                var contain = false
                viewInstances.forEach { newInstance ->
                    if (speakingInfo.userId == newInstance.userId) {
                        contain = true
                    }
                }
                if (!contain) {
                    speakingInfo.speaking = false
                }
            }
            var update = false
            viewInstances.forEach { newInstance ->
                var opUpdate = newInstance
                var find = false
                speakingTimeList.forEach { devSpeakingInfo ->
                    if (devSpeakingInfo.userId == newInstance.userId) {
                        // Only a change from silent to speaking resets speakTime, so a continuing
                        // speaker keeps the time they began.
                        if (!devSpeakingInfo.speaking) {
                            devSpeakingInfo.speaking = true
                            devSpeakingInfo.speakTime = System.currentTimeMillis()
                        }
                        find = true
                    }
                }
                // 若找不到占位，则向目标插入一个真实数据
                if (!find) {
                    val notSpeakIndex = findNotSpeakInstance()
                    if (notSpeakIndex >= 0) {
                        if (notSpeakIndex >= speakingTimeList.size) {
                            speakingTimeList[0].let {
                                it.speakTime = System.currentTimeMillis()
                                it.speaking = true
                                it.userId = newInstance.userId
                            }
                        } else {
                            speakingTimeList[notSpeakIndex].let {
                                it.speakTime = System.currentTimeMillis()
                                it.speaking = true
                                it.userId = newInstance.userId
                            }
                        }
                        // A user with a known stream is shown as a new video instance. Otherwise
                        // the incoming instance itself is retyped to 7 and used as is.
                        opUpdate = if (userStreamMap.containsKey(newInstance.userId)) {
                            ViewInstance.newVideoInstance(
                                newInstance.user,
                                userStreamMap[newInstance.userId]!!
                            )
                        } else {
                            newInstance.type = 7
                            newInstance
                        }
                        instanceInitializer?.updateVipIndex(opUpdate)
                        // update ui and update internal
                        if (notSpeakIndex < pageList[0].mediaList.size) {
                            update = true
                            pageList[0].mediaList[notSpeakIndex] = opUpdate
                        }
                    }
                }
            }
            if (update) {
                notifyMediaListChanged()
            }
        }
    }

    /**
     * Returns the index of the silent slot with the oldest speakTime, or -1 when every slot is
     * speaking. Example: with a share and slots at times 10, 50, 20 (speaking) and 30, slot 0 is
     * skipped, slot 1 becomes the candidate at 50, slot 2 is passed over, and slot 3 wins at 30.
     */
    private fun findNotSpeakInstance(): Int {
        // find min time user
        var minTime = 0L
        var remove = -1
        val skipShare = shareInstance != null && speakingTimeList.size > 1
        speakingTimeList.forEachIndexed { index, info ->
            if (!(skipShare && index == 0) && !info.speaking && (minTime == 0L || minTime > info.speakTime)) {
                minTime = info.speakTime
                remove = index
            }
        }
        // 防止共享被移动走
        if (shareInstance != null && remove == 0) {
            // Reached only when slot 0 is the only slot; slot 1 then falls back to slot 0.
            remove = 1
        }
        return remove
    }

    override fun notifyConferenceVips(vips: MutableList<Long>) {
        // not support
    }

    /**
     * Stores the initializer, has the sync service initialize its sync data, and starts filling
     * the stream map. Other list operations depend on all three.
     */
    override fun initList(instanceInitializer: ViewInstanceInitializer) {
        this.instanceInitializer = instanceInitializer
        syncService.initSyncData()
        // init stream map
        initStreamList()
    }

    override fun addUpdateHandler(handler: MediaListUpdateHandler) {
        this.handler = handler
    }

    override fun getMediaCount(): Int {
        return currentViewPage.mediaList.size
    }

    override fun release() {
        instanceInitializer?.release()
        syncService.removeSyncCallback(this)
    }

    /**
     * Both paging methods move by one page and resend it; at either end they do nothing.
     */
    override fun fetchPrevPage() {
        if (canLoadPrevPage()) {
            currentPage--
            notifyMediaListChanged()
        }
    }

    override fun fetchNextPage() {
        if (canLoadNextPage()) {
            currentPage++
            notifyMediaListChanged()
        }
    }

    /**
     * Legacy sync format. The list and share are always cleared, and the active share is looked up
     * from the services instead of the model. A desktop stream with a positive id wins, and the
     * whiteboard is checked only when no such desktop stream exists. A local desktop share is left
     * out without falling back to the whiteboard. Unlike the newer overload, currentPage is kept.
     */
    override fun onSyncShareChanged(oldSyncModel: OldSyncModel) {
        this.layoutType = oldSyncModel.layout
        viewInstanceList.clear()
        shareInstance = null
        // if currently use desktop, should add to list
        val currentDesktopInstance = desktopService.getDesktopStream()
        if (currentDesktopInstance != null && currentDesktopInstance.streamId > 0) {
            val user = userService.findUser(currentDesktopInstance.sourceId)
            if (!user.isMySelf) {
                val desktopViewInstance =
                    ViewInstance.newDesktopViewInstance(
                        user,
                        currentDesktopInstance.streamId
                    )
                viewInstanceList.add(desktopViewInstance)
                shareInstance =
                    ViewInstance.newDesktopViewInstance(
                        user,
                        currentDesktopInstance.streamId
                    )
            }
        } else {
            val currentWhiteboardInstance = whiteboardService.getWhiteboardStream()
            if (currentWhiteboardInstance != null && currentWhiteboardInstance.streamId > 0) {
                val user = userService.findUser(currentWhiteboardInstance.sourceId)
                val whiteboardViewInstance =
                    ViewInstance.newWhiteBoardViewInstance(
                        user,
                        currentWhiteboardInstance.streamId
                    )
                viewInstanceList.add(whiteboardViewInstance)
                shareInstance =
                    ViewInstance.newWhiteBoardViewInstance(
                        user,
                        currentWhiteboardInstance.streamId
                    )
            }
        }
        if (oldSyncModel.list.isNotEmpty()) {
            oldSyncModel.list.forEach { stream: Stream ->
                run {
                    // Only entries typed "video" that have a user and a positive id are kept,
                    // appended after any share.
                    if (stream.type == "video" && stream.user != null && stream.id > 0) {
                        val viewInstance = ViewInstance.newVideoInstance(stream.user, stream.id)
                        viewInstanceList.add(viewInstance)
                    }
                }
            }
            if (viewInstanceList.isNotEmpty()) {
                initSpeakingInfo()
                pageList = ViewPageHelper.constructSyncViewPageList(viewInstanceList, layoutType)
                if (pageList.isNotEmpty()) {
                    notifyMediaListChanged()
                }
            }
        }
    }

    /**
     * Builds a new page from ViewInstance.copy of each entry on the current page and applies the
     * layout to it. It sends the page only when forced, when it differs from the last page sent,
     * or when it is empty, so viewMode and layout changes land on the new page, not on the
     * pageList entries.
     */
    private fun notifyMediaListChanged() {
        val viewPage = pageList[currentPage]
        val targetPage = ViewPage()
        targetPage.mediaList = ArrayList()
        viewPage.mediaList.forEach {
            targetPage.mediaList.add(ViewInstance.copy(it))
        }
        updateLayoutType(targetPage)
        if (forceRefresh || currentViewPage != targetPage || targetPage.mediaList.isEmpty()) {// 为了切换布局更新
            forceRefresh = false
            currentViewPage = targetPage
            handler?.onMediaListChanged(currentViewPage)
        }
    }

    /**
     * Maps the synced layout and the page size to a display layout code and sets each entry's
     * viewMode; the code is stored on the page and returned. Sizes with no branch leave the code
     * at 0 and the modes untouched. Example: layout 1 with two videos gives AVERAGE for both and
     * code 2, while a share among them gives FULLSCREEN then FLOAT and code 8.
     */
    override fun updateLayoutType(viewPage: ViewPage): Int {
        var layoutType = 0
        val size = viewPage.mediaList.size
        when (this.layoutType) {
            1 -> when (size) {
                0 -> {
                }
                1 -> {
                    viewPage.mediaList[0].viewMode = ViewInstance.ViewMode.FULLSCREEN
                    layoutType = 1
                }
                2 -> {
                    if (viewPage.mediaList[0].isShare || viewPage.mediaList[1].isShare) {
                        viewPage.mediaList[0].viewMode = ViewInstance.ViewMode.FULLSCREEN
                        viewPage.mediaList[1].viewMode = ViewInstance.ViewMode.FLOAT
                        layoutType = 8
                    } else {
                        viewPage.mediaList.forEach {
                            it.viewMode = ViewInstance.ViewMode.AVERAGE
                        }
                        layoutType = 2
                    }
                }
                3, 4 -> {
                    viewPage.mediaList.forEach {
                        it.viewMode = ViewInstance.ViewMode.AVERAGE
                    }
                    layoutType = 4
                }
                5, 6 -> {
                    viewPage.mediaList.forEach {
                        it.viewMode = ViewInstance.ViewMode.AVERAGE
                    }
                    layoutType = 10
                }
            }
            // In layout 6 an empty page, and any size from four up, fall to the else branch with
            // code 12.
            6 -> when (size) {
                1 -> {
                    viewPage.mediaList[0].viewMode = ViewInstance.ViewMode.FULLSCREEN
                    layoutType = 1
                }
                2 -> {
                    if (viewPage.mediaList[0].isShare || viewPage.mediaList[1].isShare) {
                        viewPage.mediaList[0].viewMode = ViewInstance.ViewMode.LARGE
                        viewPage.mediaList[1].viewMode = ViewInstance.ViewMode.SMALL
                        layoutType = 15
                    } else {
                        viewPage.mediaList.forEach {
                            it.viewMode = ViewInstance.ViewMode.AVERAGE
                        }
                        layoutType = 14
                    }
                }
                3 -> {
                    viewPage.mediaList.forEach {
                        it.viewMode = ViewInstance.ViewMode.AVERAGE
                    }
                    layoutType = 13
                }
                else -> {
                    viewPage.mediaList.forEach {
                        it.viewMode = ViewInstance.ViewMode.AVERAGE
                    }
                    layoutType = 12
                }
            }
            else -> {
                // For other layouts, a share at the head gets full screen with the second entry
                // floating over it; entries from the third on keep their previous viewMode.
                if (viewPage.mediaList[0].isShare) {
                    when {
                        size == 1 -> {
                            viewPage.mediaList[0].viewMode = ViewInstance.ViewMode.FULLSCREEN
                            layoutType = 1
                        }
                        size >= 2 -> {
                            viewPage.mediaList[0].viewMode = ViewInstance.ViewMode.FULLSCREEN
                            viewPage.mediaList[1].viewMode = ViewInstance.ViewMode.FLOAT
                            layoutType = 8
                        }
                    }
                } else {
                    when {
                        // Reads the field currentPage, not anything on the page passed in, so it
                        // assumes viewPage is the current page.
                        currentPage == 0 -> {
                            when {
                                size == 1 -> {
                                    viewPage.mediaList[0].viewMode = ViewInstance.ViewMode.FULLSCREEN
                                    layoutType = 1
                                }
                                else -> {
                                    viewPage.mediaList.forEach {
                                        it.viewMode = ViewInstance.ViewMode.SMALL
                                    }
                                    viewPage.mediaList[0].viewMode = ViewInstance.ViewMode.LARGE
                                    layoutType = 9
                                }
                            }

                        }
                        else -> {
                            viewPage.mediaList.forEach {
                                it.viewMode = ViewInstance.ViewMode.AVERAGE
                            }
                            // fill the page up to six entries with placeholders
                            if (viewPage.mediaList.size < 6) {
                                // Example: a later page with four entries gets two holders,
                                // created with indices 0 and 1, giving six in all.
                                val remain =
                                    6 - viewPage.mediaList.size
                                for (i in 0 until remain) {
                                    viewPage.mediaList.add(ViewPageHelper.getHolderViewInstance(i))
                                }
                            }
                            layoutType = 10
                        }
                    }
                }
            }
        }
        viewPage.layout = layoutType
        return layoutType
    }
}
