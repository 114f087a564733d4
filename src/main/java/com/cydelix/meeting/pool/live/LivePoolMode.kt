/*
 * Keeps the ordered list of ViewInstances for a live meeting and publishes a page of at most six
 * of them to a MediaListUpdateHandler. When sync is off, InitMediaListSyncTask first builds the
 * list in the background from users and streams, and addMedia, removeMedia, addViewInstanceManual
 * and changeMediaPosition then change it. When sync is on, SyncService callbacks rebuild the list
 * from SyncModel or OldSyncModel instead. notifyMediaListChanged picks a slice from currentPage
 * and shareInstance, copies it into a ViewPage, and sets a layout code. It passes the page to the
 * handler only if the page changed, then may broadcast it through sendSyncMessage. Changes that
 * arrive before initComplete are queued and replayed in onPostExecute, and release must be called
 * to unregister the sync callback and cancel the pending job.
 */
package com.cydelix.meeting.pool.live

import android.os.AsyncTask

import com.sellelor.common.utils.LogUtil
import com.cydelix.meeting.pool.IPoolMode
import com.cydelix.meeting.pool.MediaListUpdateHandler
import com.cydelix.meeting.pool.ViewInstance
import com.cydelix.meeting.pool.ViewInstanceInitializer
import com.cydelix.meeting.pool.ViewInstancePriority
import com.cydelix.meeting.pool.ViewPage
import com.cydelix.meeting.pool.comparator.ViewInstanceComparator
import com.cydelix.message.CustomMessageService
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.ConfigService
import com.cydelix.service.DesktopService
import com.cydelix.service.ServiceManager
import com.cydelix.service.SyncService
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.bean.Info
import com.cydelix.service.bean.OldSyncModel
import com.cydelix.service.bean.Sender
import com.cydelix.service.bean.Stream
import com.cydelix.service.bean.SyncModel
import com.tang.meetingsdk.QSStreamType

import java.lang.ref.WeakReference

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class LivePoolMode : IPoolMode {

    /**
     * Used only to reload the initializer's stream list when sync is switched off.
     */
    private val streamManager =
        TangService.getInstance().streamManager
    /**
     * Set by addUpdateHandler. While it is null, pages are still computed and stored in
     * currentViewPage but are not delivered.
     */
    private var handler: MediaListUpdateHandler? = null

    // 展示在界面上的所有流
    private val viewInstanceList: CopyOnWriteArrayList<ViewInstance> =
        CopyOnWriteArrayList()

    /**
     * Set to the size of the initial list in onPostExecute. Manual additions pre-increment it, so
     * they get numbers after the 0..n-1 given to the initial entries.
     */
    private var sequence: Int = 0 // 以加入会议的顺序标记顺序
    /**
     * Written from the background thread through initUserStreamMap and read on the main thread.
     * When non-null, the paging in notifyMediaListChanged treats index 0 as the share.
     */
    @Volatile
    private var shareInstance: ViewInstance? = null
    /**
     * Only ever 0 or 1: fetchPrevPage sets 0, fetchNextPage sets 1, and notifyMediaListChanged
     * falls back to 0 when there is no share.
     */
    private var currentPage = 0
    /**
     * startIndex and endIndex are the bounds of the visible slice in viewInstanceList, used with
     * subList, so endIndex is exclusive.
     */
    private var startIndex: Int = 0
    private var endIndex: Int = 0
    /**
     * Page capacity. It matches the largest page size that updateLayoutType maps to a layout.
     */
    private val maxCount: Int = 6
    /**
     * Once set by release, the sync callbacks, notifyMediaListChanged and pending sync jobs return
     * without doing anything.
     */
    private var hasReleased: Boolean = false
    /**
     * False while the initial list is being built. Until it is true, addMedia and removeMedia
     * queue entries and changeMediaPosition is ignored.
     */
    private var initComplete: Boolean = false
    private var instanceInitializer: ViewInstanceInitializer? = null
    /**
     * When true, the initial build gives every user an entry, and a lost video turns into a
     * placeholder instead of disappearing.
     */
    private var showPlaceholder: Boolean = false

    // 记录视频流，判断音频流是否对应视频流
    private val userStreamMap: MutableMap<Long, Long> = ConcurrentHashMap()
    /**
     * The last page built. New pages are compared with it to skip repeat notifications, and
     * sendSyncMessage serializes it.
     */
    private var currentViewPage: ViewPage = ViewPage.createEmptyPage()

    /**
     * The last non-zero layout code. It is kept when a page has a size that updateLayoutType does
     * not map.
     */
    private var currentLayout: Int = 1

    // 主持人
    private var conferenceVips: MutableList<Long> = mutableListOf()

    /**
     * Additions received before initComplete. onPostExecute replays them through addMedia and then
     * clears them.
     */
    private var tempInstanceList: CopyOnWriteArrayList<ViewInstance> =
        CopyOnWriteArrayList()
    /**
     * Video removals received before initComplete. onPostExecute applies them to the freshly built
     * list.
     */
    private var tempRemoveInstanceList: CopyOnWriteArrayList<ViewInstance> =
        CopyOnWriteArrayList()

    /**
     * Looks up the shared SyncService in ServiceManager.serviceMap and creates it by reflection if
     * it is missing, so SyncService needs a public no-argument constructor.
     */
    private val syncService: SyncService by lazy {
        if (ServiceManager.serviceMap[SyncService::class.java] == null) {
            ServiceManager.serviceMap[SyncService::class.java] =
                SyncService::class.java.newInstance()
        }
        ServiceManager.serviceMap[SyncService::class.java] as SyncService
    }
    private var changeMediaJob: Job? = null
    private var isSyncOn: Boolean = false
    /**
     * Holds only the most recent launch, so release cancels that one.
     */
    private var sendSyncMessageJob: Job? = null

    private val syncServiceCallBack: SyncService.SyncServiceCallBack =
        object : SyncService.SyncServiceCallBack {
            // Both share-change callbacks ignore updates after release and rebuild the whole list
            // from the received model.
            override fun onSyncShareChanged(syncModel: SyncModel) {
                if (hasReleased) return
                updateSyncList(syncModel)
            }

            override fun onSyncShareChanged(oldSyncModel: OldSyncModel) {
                if (hasReleased) return
                updateSyncList(oldSyncModel)
            }

            override fun onSyncStatusChanged(isOpen: Boolean, isBreak: Boolean) {
                if (hasReleased) return
                // A repeated status is ignored, so only real on/off transitions get past this
                // point.
                if (isSyncOn == isOpen) return
                isSyncOn = isOpen
                // When sync turns off, the stream list is reloaded and the list is rebuilt from
                // scratch. When sync turns on, nothing happens here, and the list waits for the
                // next sync model.
                if (!isSyncOn) {
                    instanceInitializer?.setStreamInfoList(
                        streamManager.streamList)
                    instanceInitializer?.let { refresh(it) }
                }
            }
        }

    /**
     * Reads the starting sync state before registering, so the first onSyncStatusChanged that
     * repeats this state is ignored.
     */
    init {
        isSyncOn = ConfigService.isSyncOn
        syncService.addSyncCallback(syncServiceCallBack)
    }

    override fun containShareInstance(): Boolean {
        return false
    }

    override fun acceptSelfDesktop(): Boolean {
        return true
    }

    /**
     * With sync off, the list is built in the background. With sync on, only the stream map and
     * share are prepared, the list comes later from SyncService callbacks, and initComplete is set
     * at once.
     */
    override fun initList(instanceInitializer: ViewInstanceInitializer) {
        this.instanceInitializer = instanceInitializer
        if (!isSyncOn) {
            InitMediaListSyncTask(this).execute(instanceInitializer.userList)
        } else {
            initUserStreamMap()
            syncService.initSyncData()
            initComplete = true
        }
    }

    /**
     * Holds the mode weakly so a pending task does not keep it alive. Each step re-reads the
     * reference and does nothing if the mode was collected. doInBackground runs on a worker thread
     * and onPostExecute runs on the main thread.
     */
    private class InitMediaListSyncTask(mode: LivePoolMode) :
        AsyncTask<List<GNetUser>, Void?, List<ViewInstance>>() {
        private val reference: WeakReference<LivePoolMode> = WeakReference(mode)
        override fun doInBackground(vararg lists: List<GNetUser>): List<ViewInstance> {
            // execute is called with a single user list.
            val userList = lists[0]
            val initializer = reference.get()?.instanceInitializer
            val result: MutableList<ViewInstance> = ArrayList()
            // Fills userStreamMap and possibly shareInstance from this worker thread, before the
            // map is read below.
            reference.get()?.initUserStreamMap()
            val userStreamMap: Map<Long, Long> =
                reference.get()?.userStreamMap ?: return result
            // Example: users [A with video, B without] become A as a video entry with sequence 0
            // and B as a type 7 voice placeholder with sequence 1, and then both are sorted with
            // ViewInstanceComparator.
            if (reference.get() != null && reference.get()!!.showPlaceholder) {
                userList.forEachIndexed { index, user ->
                    var instance: ViewInstance
                    if (userStreamMap.containsKey(user.userId)) {
                        val priority = ViewInstancePriority()
                        priority.sequence = index
                        val groupId = userStreamMap[user.userId]!!
                        instance = ViewInstance.newVideoInstance(user, groupId, priority)
                        initializer?.updateVipIndex(instance)
                        result.add(instance)
                    } else {
                        instance = ViewInstance.newVoiceViewInstance(user)
                        instance.priority.sequence = index
                        instance.type = 7
                        instance.updateScore()
                        initializer?.updateVipIndex(instance)
                        result.add(instance)
                    }
                }
                result.sortWith(ViewInstanceComparator())
            } else {
                // Without placeholders, the initializer's own first page is used as the list.
                initializer?.initPage()?.let { result.addAll(it) }
            }
            return result
        }

        /**
         * The order matters: the list is replaced first, then queued removals are applied to it.
         * Then queued additions are replayed through addMedia with initComplete already true, so
         * they are not queued again.
         */
        override fun onPostExecute(viewInstances: List<ViewInstance>) {
            LogUtil.i(TAG, "InitMediaListSyncTask onPostExecute()")
            reference.get()?.viewInstanceList?.let {
                it.clear()
                it.addAll(viewInstances)
            }
            reference.get()?.tempRemoveInstanceList?.let {
                if (it.isNotEmpty()) {
                    LogUtil.i(TAG, "has instance to remove.")
                    reference.get()?.viewInstanceList?.removeAll(it)
                    // Removed users also lose their video stream mapping, so later sync updates
                    // will not show their video.
                    for (viewInstance: ViewInstance in it) {
                        reference.get()?.userStreamMap?.remove(viewInstance.userId)
                    }
                    it.clear()
                }
            }
            reference.get()?.tempInstanceList?.let {
                if (it.isNotEmpty()) {
                    reference.get()?.initComplete = true
                    LogUtil.i(TAG, "has instance to add.")
                    it.forEach { viewInstance ->
                        if (viewInstance.isShare() && reference.get()?.viewInstanceList?.contains(viewInstance) == false)
                            reference.get()?.shareInstance = null
                        reference.get()?.addMedia(viewInstance)
                    }
                    it.clear()
                } else {
                    reference.get()?.initComplete = true
                    // With nothing to replay, a forced notify publishes the new list even if it
                    // equals the previous page.
                    reference.get()?.notifyMediaListChanged(true)
                }
            }
            reference.get()?.instanceInitializer?.initListener?.onInitComplete()
            // Manual additions continue numbering after the initial list.
            reference.get()?.sequence = viewInstances.size
        }

    }

    /**
     * For each non-null stream whose source is a known user: a video stream records user to stream
     * id, another user's desktop becomes shareInstance, and a whiteboard becomes shareInstance
     * when the factory returns one. A later stream of the same kind overwrites an earlier one, and
     * the share is not added to viewInstanceList here.
     */
    private fun initUserStreamMap() {
        instanceInitializer?.streams?.forEach { stream ->
            stream?.let { info ->
                val user = instanceInitializer?.getUser(info.sourceId) ?: return@forEach
                if (stream.streamType == QSStreamType.video) {
                    userStreamMap[info.sourceId] = info.streamId
                } else if (stream.streamType == QSStreamType.desktop) {
                    if (!user.isMySelf) {
                        shareInstance =
                            ViewInstance.newDesktopViewInstance(user, stream.streamId)
                    }
                } else if (stream.streamType == QSStreamType.whiteboard) {
                    ViewInstanceInitializer.newWhiteBoardViewInstance(
                        user, stream.streamId)?.let { shareInstance = it }
                }
            }
        }
    }

    override fun canLoadPrevPage(): Boolean {
        return currentPage > 0
    }

    /**
     * Example: a share plus four other entries on page 0 gives an endIndex of 1 or 2, which is
     * below the size of 5, so a next page exists.
     */
    override fun canLoadNextPage(): Boolean {
        return endIndex < getRealMediaCount()
    }

    /**
     * Every path returns null. Video updates an existing non-share entry for the user or inserts
     * the new one in sorted order. Own desktop shares are not listed. Another share goes to index
     * 0 and resets to page 0. An overall entry is added only if the user has no non-share entry
     * yet.
     */
    override fun addMedia(viewInstance: ViewInstance): ViewPage? {

        LogUtil.i(TAG, "add media: $viewInstance")

        // The instance is queued for replay but is also processed now.
        if (!initComplete) {
            LogUtil.i(TAG, "add media before init complete")
            tempInstanceList.add(viewInstance)
        }

        when {
            viewInstance.isVideo() -> {
                // Updated even in sync mode, so later sync models can show this user's video.
                userStreamMap[viewInstance.userId] = viewInstance.groupId
                if (!isSyncOn) {
                    var hasExist = false
                    for (instance in viewInstanceList) {
                        if (instance.userId == viewInstance.userId) {
                            if (!instance.isShare()) {
                                // Upgrades an existing entry for the user, for example a type 7
                                // placeholder, to video in place rather than adding a second
                                // entry.
                                instance.type = 1
                                instance.groupId = viewInstance.groupId
                                instance.user = viewInstance.user
                                hasExist = true
                                break
                            }
                        }
                    }
                    if (!hasExist) {
                        addInstanceAndSort(viewInstance)
                    }
                }
            }

            viewInstance.isShare() -> {
                // Type 2 is a desktop share. The user's own desktop is broadcast by
                // sendSyncMessage instead of being shown.
                if (viewInstance.type == 2) {
                    val userId = viewInstance.userId
                    val selfUser = ConfigService.self
                    if (selfUser != null && userId == selfUser.userId) {
                        // When live locally, the page is broadcast at once, and sendSyncMessage
                        // adds the own desktop share itself.
                        if (syncService.isLiveLocal()) {
                            sendSyncMessage(true)
                            return null
                        }
                        notifyMediaListChanged(false)
                        return null
                    }
                }
                if (shareInstance != null && shareInstance?.groupId == viewInstance.groupId) {
                    LogUtil.i(TAG, "has same share instance, return")
                    return null
                }
                if (shareInstance != null && shareInstance?.groupId != viewInstance.groupId) {
                    LogUtil.i(TAG, "just replace old share instance")
                    // The current share is held at index 0, so a new share replaces it in place.
                    viewInstanceList[0] = viewInstance
                } else {
                    viewInstanceList.add(0, viewInstance)
                }
                currentPage = 0
                resetIndex(true)
                shareInstance = viewInstance
            }
            viewInstance.isOverAll() -> {
                var hasExist = false
                for (instance in viewInstanceList) {
                    if (instance.userId == viewInstance.userId) {
                        if (!instance.isShare()) {
                            hasExist = true
                            break
                        }
                    }
                }
                if (!hasExist) {
                    addInstanceAndSort(viewInstance)
                }
            }
        }
        notifyMediaListChanged()
        return null
    }

    /**
     * With a share, the range is [0,1), or [0,2) when index 1 is the main speaker. Without a
     * share, it is the first min(size, 6) entries. Example: 9 entries and no share give [0,6).
     */
    private fun resetIndex(hasShareStream: Boolean) {
        startIndex = 0
        endIndex = when {
            hasShareStream -> {
                when {
                    viewInstanceList.size > 1 -> {
                        when {
                            viewInstanceList[1].isMainSpeaker() -> 2
                            else -> 1
                        }
                    }
                    else -> 1
                }
            }
            else -> {
                when {
                    viewInstanceList.size > maxCount -> maxCount
                    else -> viewInstanceList.size
                }
            }
        }
    }

    private fun hasSpeakerVideoAfterShare(): Boolean {
        return (viewInstanceList.size > 1 && viewInstanceList[1].isMainSpeaker())
    }

    /**
     * Every path returns null. A share is removed only if it matches the share at the head of the
     * list. A video in placeholder or invite mode becomes a placeholder in place. Any other entry
     * is removed.
     */
    override fun removeMedia(viewInstance: ViewInstance): ViewPage? {

        LogUtil.i(TAG, "remove media: $viewInstance")

        if (!viewInstance.isShare()) userStreamMap.remove(viewInstance.userId)

        if (viewInstance.isShare()) {
            // A removal for a share that is no longer shown is ignored, so the newer share stays.
            if (viewInstanceList.isNotEmpty() && viewInstanceList[0].isShare() &&
                viewInstanceList[0].groupId != viewInstance.groupId) {
                LogUtil.e(TAG, "share instance is not match")
                return null
            }
            shareInstance = null
            currentPage = 0
            resetIndex(false)
            viewInstanceList.remove(viewInstance)
        } else if (viewInstance.isVideo() &&
            (showPlaceholder || viewInstance.isInvite())) {
            val item = viewInstanceList.firstOrNull {
                it.userId == viewInstance.userId && it.isVideo()
            }
            if (item == null) {
                notifyMediaListChanged()
                return null
            }
            // The entry stays in the list as a type 7 placeholder, and it carries the user id
            // where the stream id was.
            item.type = 7
            item.user = viewInstance.user
            item.groupId = item.userId
        } else {
            if (!viewInstance.isVideo()) {
                viewInstance.type = 7
            } else if (!initComplete) {
                LogUtil.i(TAG, "remove media before init complete")
                // Queued so that onPostExecute also removes it from the list that is still being
                // built.
                tempRemoveInstanceList.add(viewInstance)
            }
            viewInstanceList.remove(viewInstance)
        }
        notifyMediaListChanged()
        return null
    }

    override fun getRealMediaCount(): Int {
        return viewInstanceList.size
    }

    /**
     * Ignored while sync is on, and only has an effect when showPlaceholder is true, where the
     * entry joins the list as a type 7 placeholder.
     */
    override fun addViewInstanceManual(viewInstance: ViewInstance): ViewPage? {

        if (isSyncOn) return null

        if (showPlaceholder) {
            instanceInitializer?.updateVipIndex(viewInstance)
            viewInstance.type = 7
            viewInstance.priority.sequence = ++sequence
            viewInstance.updateScore()
            addInstanceAndSort(viewInstance)
            notifyMediaListChanged()
        }
        return null
    }

    /**
     * Sorts a separate copy that includes the new instance, then replaces the list contents with
     * it.
     */
    private fun addInstanceAndSort(instance: ViewInstance) {
        val instanceList: MutableList<ViewInstance> = mutableListOf()
        instanceList.addAll(viewInstanceList)
        instanceList.add(instance)
        instanceList.sortWith(ViewInstanceComparator())
        viewInstanceList.clear()
        viewInstanceList.addAll(instanceList)
    }

    /**
     * Uses the stored initializer rather than the argument. Resetting initComplete queues changes
     * that arrive while the task runs.
     */
    override fun refresh(viewInstanceInitializer: ViewInstanceInitializer) {
        if (!isSyncOn) {
            initComplete = false
            InitMediaListSyncTask(this)
                .execute(instanceInitializer?.userList)
        }
    }

    /**
     * Runs on the main dispatcher, and the forced notify re-sends the page even when the copies
     * compare equal.
     */
    override fun updateViewConfig(user: GNetUser) {
        val scope = MainScope()
        scope.launch {
            updateUserInfo(user)
            notifyMediaListChanged(true)
        }
    }

    /**
     * Page 0 shows only the share, plus the speaker when index 1 is the main speaker. Page 1 shows
     * the entries after them up to index 6. Example: share, speaker and 7 more entries give [0,2)
     * and then [2,6), which is 4 entries. Page 1 without a share falls back to page 0.
     */
    fun notifyMediaListChanged(force: Boolean = false) {
        if (hasReleased) {
            LogUtil.i(TAG, "notifyMediaListChanged released")
            return
        }
        if (currentPage == 0) {
            if (shareInstance != null) {
                startIndex = 0
                endIndex = when {
                    hasSpeakerVideoAfterShare() -> 2
                    // A share with an empty list gives [0,0), which is an empty page.
                    viewInstanceList.isNotEmpty() -> 1
                    else -> 0
                }
            } else {
                startIndex = 0
                endIndex = when {
                    viewInstanceList.size > maxCount -> maxCount
                    else -> viewInstanceList.size
                }
            }
        } else {
            if (shareInstance != null) {
                startIndex = when {
                    hasSpeakerVideoAfterShare() -> 2
                    else -> 1
                }
                endIndex = when {
                    viewInstanceList.size > maxCount -> maxCount
                    else -> viewInstanceList.size
                }
            } else {
                startIndex = 0
                currentPage = 0
                endIndex = when {
                    viewInstanceList.size > maxCount -> maxCount
                    else -> viewInstanceList.size
                }
            }
        }
        LogUtil.i(TAG, "start index: $startIndex, end index: $endIndex")
        val viewPage = ViewPage.createEmptyPage()
        val instanceList: MutableList<ViewInstance> = mutableListOf()
        viewInstanceList.subList(startIndex, endIndex)
            .forEach {
                // Copies are delivered so that later changes to list entries cannot alter a page
                // already handed out or break the equality check below.
                instanceList.add(ViewInstance.copy(it))
            }
        viewPage.mediaList = instanceList
        updateLayoutType(viewPage)
        // Without force, a page equal to the previous one is neither delivered nor broadcast.
        if (!force && currentViewPage == viewPage) return
        currentViewPage = viewPage
        handler?.onMediaListChanged(currentViewPage)
        sendSyncMessage(false)
    }

    override fun switchView() {
    }

    override fun hideVideo(viewInstance: ViewInstance) {
    }

    override fun changeLayoutType(target: ViewInstance) {
    }

    override fun addMedias(viewInstances: MutableList<ViewInstance>) {
    }

    /**
     * Unless forced, the message is sent only when SyncService allows it. Page entries are encoded
     * as type 7 to -1, video to 1, desktop to 2 and type 4 (whiteboard) to 3, the same codes
     * updateSyncList reads back. Other types are skipped.
     */
    override fun sendSyncMessage(force: Boolean) {
        LogUtil.i(TAG, "sendSyncMessage, isSyncOn: $isSyncOn, force: $force")

        if (!(force || syncService.canSendSyncMessage())) return

        val scope = MainScope()
        sendSyncMessageJob = scope.launch {
            // Release may happen between launch and execution.
            if (hasReleased) return@launch

            val audioState = if (ConfigService.isBarrageOn) 1 else 0
            val infos: MutableList<Info> = mutableListOf()
            val streams: MutableList<Stream> = mutableListOf()
            currentViewPage.mediaList.forEach { viewInstance ->
                LogUtil.i(TAG, "--> $viewInstance")
                when (viewInstance.type) {
                    7 -> {
                        infos.add(Info(viewInstance.userId, -1, null))
                    }
                    1 -> {
                        infos.add(Info(viewInstance.groupId, 1, null))
                        streams.add(Stream(viewInstance.groupId, "video",
                                viewInstance.userId, null))
                    }
                    2 -> {
                        infos.add(Info(viewInstance.groupId, 2, null))
                        streams.add(
                            Stream(viewInstance.groupId, "desktop",
                                viewInstance.userId, null))
                    }
                    4 -> {
                        infos.add(Info(viewInstance.groupId, 3, null))
                        streams.add(
                            Stream(viewInstance.groupId, "whiteboard",
                                viewInstance.userId, null))
                    }
                    else -> {
                    }
                }
            }
            // The own desktop share is never put in the list, so it is added here at the front of
            // both infos and streams.
            if (hasMySelfDesktopShare()) {
                LogUtil.i(TAG, "add my desktop share")
                if (ServiceManager.serviceMap[DesktopService::class.java] == null) {
                    ServiceManager.serviceMap[DesktopService::class.java] =
                        DesktopService::class.java.newInstance()
                }
                val streamId = (ServiceManager.serviceMap[DesktopService::class.java]
                        as DesktopService).getDesktopStreamId()
                if (ServiceManager.serviceMap[DesktopService::class.java] == null) {
                    ServiceManager.serviceMap[DesktopService::class.java] =
                        DesktopService::class.java.newInstance()
                }
                val userId = (ServiceManager.serviceMap[DesktopService::class.java]
                        as DesktopService).getDesktopShareUserId()
                infos.add(0, Info(streamId, 2, null))
                streams.add(
                    0, Stream(streamId, "desktop", userId, null))
            }
            // The page is sent in both the new and the old model format. The old model names the
            // first stream as current, or null when there are no streams.
            val syncModel = SyncModel(false, true,
                8, audioState, infos, infos.size,
                Sender(TangService.getInstance().self.ID(), "host"))
            val oldSyncModel = OldSyncModel(6,
                if (streams.size > 0) streams[0] else null, 2, streams,
                streams.size, mutableListOf(),
                Sender(TangService.getInstance().self.ID(), "host"), 0,
                mutableListOf())
            CustomMessageService.sendSyncMessage(audioState, syncModel, oldSyncModel)
        }
    }

    /**
     * Maps page size to a layout code: 1 to 1 fullscreen, 2 to 2 equal, or 18 with first LARGE and
     * second SMALL when either is a share, 3 to 16, 4 to 4, 5 to 17 and 6 to 10. Any other size,
     * such as an empty page, keeps the previous currentLayout.
     */
    override fun updateLayoutType(viewPage: ViewPage): Int {
        val mediaList = viewPage.mediaList
        val pageSize = mediaList.size
        var newLayout = 0
        when (pageSize) {
            1 -> {
                newLayout = 1
                val viewInstance = mediaList[0]
                viewInstance.viewMode = ViewInstance.ViewMode.FULLSCREEN
            }
            2 -> {
                newLayout = 2
                val viewInstance = mediaList[0]
                val viewInstance2 = mediaList[1]
                if (viewInstance.isShare() || viewInstance2.isShare()) {
                    newLayout = 18
                    viewInstance.viewMode = ViewInstance.ViewMode.LARGE
                    viewInstance2.viewMode = ViewInstance.ViewMode.SMALL
                } else {
                    for (item in mediaList) {
                        item.viewMode = ViewInstance.ViewMode.AVERAGE
                    }
                }
            }
            3 -> {
                newLayout = 16
                for (item in mediaList) {
                    item.viewMode = ViewInstance.ViewMode.AVERAGE
                }
            }
            4 -> {
                newLayout = 4
                for (item in mediaList) {
                    item.viewMode = ViewInstance.ViewMode.AVERAGE
                }
            }
            5 -> {
                newLayout = 17
                for (item in mediaList) {
                    item.viewMode = ViewInstance.ViewMode.AVERAGE
                }
            }
            6 -> {
                newLayout = 10
                for (item in mediaList) {
                    item.viewMode = ViewInstance.ViewMode.AVERAGE
                }
            }
            else -> {
                newLayout = 0 // 这里重复运行了
                LogUtil.i(TAG, "size error, $pageSize")
            }
        }
        if (newLayout > 0) currentLayout = newLayout
        viewPage.layout = currentLayout
        return currentLayout
    }

    /**
     * Copies user and priority from the given instances onto the matching entries, re-sorts the
     * whole list and forces a notify. It is ignored before the initial build completes and while
     * sync is on.
     */
    override fun changeMediaPosition(viewInstance1: ViewInstance?, viewInstance2: ViewInstance?) {
        if (!initComplete || isSyncOn) {
            LogUtil.i(TAG, "")
            return
        }
        viewInstance1?.let { updateViewInstance(it) }
        viewInstance2?.let { updateViewInstance(it) }
        val tempList: MutableList<ViewInstance> = mutableListOf()
        tempList.addAll(viewInstanceList)
        tempList.sortWith(ViewInstanceComparator())
        viewInstanceList.clear()
        viewInstanceList.addAll(tempList)
        notifyMediaListChanged(true)
    }

    /**
     * Updates only the first non-share entry of the user and recomputes its role index so later
     * sorts see the new role.
     */
    fun updateUserInfo(user: GNetUser) {
        for (item in viewInstanceList) {
            if (!item.isShare() && item.userId == user.userId) {
                item.user = user
                item.userId = user.userId
                item.updateRoleIndex()
                break
            }
        }
    }

    /**
     * 目的在于不改变原有对象内存地址，修改
     */
    private fun updateViewInstance(newInstance: ViewInstance) {
        // The priority taken from the new instance decides where the entry lands in the re-sort
        // done by changeMediaPosition.
        for (item in viewInstanceList) {
            if (!item.isShare() && item.userId == newInstance.userId) {
                item.user = newInstance.user
                item.userId = newInstance.userId
                item.priority = newInstance.priority
                item.updateRoleIndex()
                break
            }
        }
    }

    /**
     * Only one handler is kept, and a later call replaces it.
     */
    override fun addUpdateHandler(handler: MediaListUpdateHandler) {
        this.handler = handler
    }

    /**
     * Counts the entries on the visible page, while getRealMediaCount counts the whole list.
     */
    override fun getMediaCount(): Int {
        return currentViewPage.mediaList.size
    }

    /**
     * True when the desktop share user recorded in DesktopService is this client's own SDK user
     * id.
     */
    private fun hasMySelfDesktopShare():Boolean {
        if (ServiceManager.serviceMap[DesktopService::class.java] == null) {
            ServiceManager.serviceMap[DesktopService::class.java] =
                DesktopService::class.java.newInstance()
        }
        return (ServiceManager.serviceMap[DesktopService::class.java] as DesktopService)
            .getDesktopShareUserId() == TangService.getInstance().self.ID()
    }

    override fun release() {
        // The flag is set first so that callbacks and launched jobs already in flight return
        // early.
        hasReleased = true
        syncService.removeSyncCallback(syncServiceCallBack)
        changeMediaJob?.cancel()
        sendSyncMessageJob?.cancel()
        instanceInitializer?.release()
    }

    /**
     * An empty info list leaves the current list untouched but still notifies. Otherwise the list
     * is rebuilt in the model's order without sorting: -1 becomes a placeholder, 1 a video only
     * for users in userStreamMap, 2 another user's desktop with an id above 0, and 3 a whiteboard.
     * Any other type is dropped.
     */
    private fun updateSyncList(syncModel: SyncModel) {
        LogUtil.i(TAG, syncModel.toString())
        val infoList = syncModel.list
        if (infoList.isNotEmpty()) {
            viewInstanceList.clear()
            shareInstance = null
            for (info in infoList) {
                val userId = info.user?.userId ?: 0
                val user = info.user
                when (info.type) {
                    -1 -> { // Placeholder
                        user?.let {
                            val instance = ViewInstance.newOverAllViewInstance(it)
                            viewInstanceList.add(instance)
                        }
                    }
                    1 -> { // video
                        if (info.user != null && userStreamMap.containsKey(userId)) {
                            val instance = ViewInstance.newVideoInstance(
                                info.user, info.id)
                            viewInstanceList.add(instance)
                        }
                    }
                    2 -> {
                        if (info.user != null && info.id > 0) {
                            user?.let {
                                // The user's own desktop is skipped here, because sendSyncMessage
                                // adds it separately.
                                if (!it.isMySelf) {
                                    val instance =
                                        ViewInstance.newDesktopViewInstance(
                                            info.user, info.id)
                                    viewInstanceList.add(instance)
                                    shareInstance = ViewInstance
                                        .newDesktopViewInstance(it, info.id)
                                }
                            }
                        }
                    }
                    3 -> {
                        val instance = ViewInstance.newWhiteBoardViewInstance(
                            info.user, info.id)
                        viewInstanceList.add(instance)
                        user?.let {
                            shareInstance = ViewInstance
                                .newWhiteBoardViewInstance(it, info.id)
                        }
                    }
                }
            }
        }
        this@LivePoolMode.notifyMediaListChanged()
    }

    /**
     * Same rebuild as for SyncModel, but the types are stream names, and this format has no
     * placeholder entries.
     */
    private fun updateSyncList(syncModel: OldSyncModel) {
        LogUtil.i(TAG, syncModel.toString())
        val infoList = syncModel.list
        if (infoList.isNotEmpty()) {
            viewInstanceList.clear()
            shareInstance = null
            for (info in infoList) {
                val userId = info.user?.userId ?: 0
                val user = info.user
                when (info.type) {
                    "video" -> { // video
                        if (info.user != null && userStreamMap.containsKey(userId)) {
                            val instance = ViewInstance.newVideoInstance(
                                info.user, info.id)
                            viewInstanceList.add(instance)
                        }
                    }
                    "desktop" -> {
                        if (info.user != null && info.id > 0) {
                            user?.let {
                                if (!it.isMySelf) {
                                    val instance =
                                        ViewInstance.newDesktopViewInstance(
                                            info.user, info.id)
                                    viewInstanceList.add(instance)
                                    shareInstance = ViewInstance
                                        .newDesktopViewInstance(it, info.id)
                                }
                            }
                        }
                    }
                    "whiteboard" -> {
                        val instance = ViewInstance.newWhiteBoardViewInstance(
                            info.user, info.id)
                        viewInstanceList.add(instance)
                        user?.let {
                            shareInstance = ViewInstance
                                .newWhiteBoardViewInstance(it, info.id)
                        }
                    }
                }
            }
        }
        this@LivePoolMode.notifyMediaListChanged()
    }

    /**
     * With only two pages, going back always returns to page 0.
     */
    override fun fetchPrevPage() {
        if (canLoadPrevPage()) {
            currentPage = 0
            notifyMediaListChanged()
        }
    }

    /**
     * The next page is always page 1, and notifyMediaListChanged computes its slice after the
     * share.
     */
    override fun fetchNextPage() {
        if (canLoadNextPage()) {
            currentPage = 1
            notifyMediaListChanged()
        }
    }

    /**
     * An empty list is ignored, and so is a list already contained in the known VIPs. Example:
     * with known [1,2], vips [2] changes nothing, while vips [3] replaces the known list with [3]
     * and passes it to the initializer.
     */
    override fun notifyConferenceVips(vips: MutableList<Long>) {
        if (vips.isEmpty()) return
        if (conferenceVips.containsAll(vips)) return
        conferenceVips.clear()
        conferenceVips.addAll(vips)
        instanceInitializer?.setVips(conferenceVips)
    }

    companion object {
        private const val TAG = "LivePoolMode"
    }

}
