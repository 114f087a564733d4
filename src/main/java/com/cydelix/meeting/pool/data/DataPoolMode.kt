/*
 * Builds the media list for a data-window pool. When any share, whiteboard or desktop stream
 * exists, that list is the streams in streamMap. Otherwise it shows up to maxCount user windows
 * chosen by most recent voice activity. addMedias records speakers in speakingInstances and
 * timeMap, and refreshPoolInstances then rebuilds poolInstances from them. Every change ends in
 * notifyMediaListChanged, which builds the list, pads it with self and placeholder windows, skips
 * unchanged lists unless forced, and sends a fresh ViewPage to the handler registered by
 * addUpdateHandler. initList and changeMediaPosition start main-thread coroutines, and release
 * cancels the latest one.
 */
package com.cydelix.meeting.pool.data

import com.sellelor.common.utils.LogUtil
import com.cydelix.meeting.pool.IPoolMode
import com.cydelix.meeting.pool.MediaListUpdateHandler
import com.cydelix.meeting.pool.ViewInstance
import com.cydelix.meeting.pool.ViewInstanceInitializer
import com.cydelix.meeting.pool.ViewPage
import com.cydelix.meeting.pool.ViewPageHelper
import com.cydelix.service.ConfigService
import com.cydelix.service.bean.GNetUser
import com.tang.meetingsdk.QSStreamType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.math.max

class DataPoolMode : IPoolMode {

    private var instanceInitializer: ViewInstanceInitializer? = null
    private var handler: MediaListUpdateHandler? = null
    private val poolInstances = mutableListOf<ViewInstance>() // 缓存语音激励的窗口
    private val speakingInstances = mutableListOf<ViewInstance>() // 有语音的窗口
    /**
     * mutableMapOf keeps insertion order, and addMedias removes and reinserts a user on each
     * event, so the last keys are the most recent speakers; the nanoTime values are compared by
     * findOldestPoolInstanceIndex.
     */
    private val timeMap = mutableMapOf<Long, Long>()// 生成语音的时间戳
    /**
     * When this map is non-empty, its values alone make up the list and the voice pool is not
     * shown.
     */
    private val streamMap = mutableMapOf<Long, ViewInstance>()// groupId: ViewInstance
    /**
     * Each launch in initList or changeMediaPosition overwrites this, so release cancels only the
     * latest job.
     */
    private var currentJob: Job? = null
    private val maxCount = 3// 保留窗口数量
    /**
     * Holds the last unfiltered list; notifyMediaListChanged compares against it to skip unchanged
     * updates.
     */
    private var currentPage: ViewPage = ViewPage.createEmptyPage()
    /**
     * Placeholders are cached by position so that rebuilds hand back the same objects and the
     * unchanged-list check can match them.
     */
    private val emptyInstances = mutableListOf<ViewInstance>()

    override fun initList(instanceInitializer: ViewInstanceInitializer) {
        this.instanceInitializer = instanceInitializer
        // initSelf runs later on the main dispatcher, so it may finish after initList returns;
        // onInitComplete marks when it is done.
        currentJob = GlobalScope.launch(Dispatchers.Main) {
            initSelf(instanceInitializer)
        }
    }

    private fun initSelf(instanceInitializer: ViewInstanceInitializer?) {
        // Only whiteboard and desktop streams become windows; other stream types, null streams and
        // streams whose user lookup returns null are skipped.
        instanceInitializer?.streams?.forEach stream@{ stream ->
            stream ?: return@stream
            val sourceId = stream.sourceId
            val user = instanceInitializer.getUser(sourceId) ?: return@stream
            when (stream.streamType) {
                QSStreamType.whiteboard -> {
                    val whiteboard =
                        ViewInstanceInitializer.newWhiteBoardViewInstance(user, stream.streamId)
                    if (whiteboard != null) {
                        streamMap[whiteboard.groupId] = whiteboard
                    }
                }
                QSStreamType.desktop -> {
                    // The local user's own desktop share is not shown.
                    if (user.isMySelf) {
                        return@stream
                    }
                    val desktop = ViewInstance.newDesktopViewInstance(user, stream.streamId)
                    streamMap[desktop.groupId] = desktop
                }
            }
        }
        LogUtil.i(TAG, "notifyMediaListChanged() initSelf")
        notifyMediaListChanged()
        // The listener is called after the first list has already been sent to the handler.
        instanceInitializer?.initListener?.onInitComplete()
    }

    /**
     * Only share instances are taken in; anything else is ignored, and every path returns null.
     */
    override fun addMedia(viewInstance: ViewInstance): ViewPage? {
        // 要添加的是共享
        if (viewInstance.isShare) {
            // 把本地缓存的其他共享移除
            val toRemovedList = streamMap.values.filter { it.isShare }
            if (toRemovedList.isNotEmpty()) {
                poolInstances.removeAll(toRemovedList)
                toRemovedList.forEach {
                    streamMap.remove(it.groupId)
                }
            }
            streamMap[viewInstance.groupId] = viewInstance
            LogUtil.i(TAG, "notifyMediaListChanged() addMedia")
            notifyMediaListChanged()
        }
        return null
    }

    override fun addViewInstanceManual(viewInstance: ViewInstance): ViewPage? {
        return null
    }

    override fun hideVideo(viewInstance: ViewInstance) {
    }

    /**
     * Removes the window from the streams and the speaker lists; if it held a pool slot, that slot
     * is refilled from the speaker copy or dropped.
     */
    override fun removeMedia(viewInstance: ViewInstance): ViewPage? {
        val remove = streamMap.remove(viewInstance.groupId) != null
        if (speakingInstances.remove(viewInstance)) {
            timeMap.remove(viewInstance.userId)
        }
        val copySpeakingInstances = mutableListOf<ViewInstance>().apply { addAll(speakingInstances) }
        val copyIndicesList = ArrayList(timeMap.keys)
        val removeIndex = poolInstances.indexOf(viewInstance)
        // Starts as true only if a stream entry was actually removed.
        var shouldUpdate = remove
        if (removeIndex > -1) {
            // Example: 5 timestamped users and a pool of 3 gives index 2; a negative result drops
            // the slot instead of refilling it.
            val newIndex = copyIndicesList.size - poolInstances.size
            if (newIndex > -1) {
                poolInstances[removeIndex] = copySpeakingInstances[newIndex]
            } else {
                poolInstances.removeAt(removeIndex)
            }
            shouldUpdate = true
        }
        if (shouldUpdate) {
            LogUtil.i(TAG, "notifyMediaListChanged() removeMedia")
            notifyMediaListChanged()
        }
        return null
    }

    override fun changeMediaPosition(
        viewInstance1: ViewInstance?,
        viewInstance2: ViewInstance?,
    ) {
        // Runs later on the main thread in a new MainScope, and replaces currentJob.
        currentJob = MainScope().launch {
            // Copies each given instance's user onto the first entry with the same userId in each
            // list; no entries are added or removed.
            viewInstance1?.let {
                for (instance in speakingInstances) {
                    if (instance.userId == it.userId) {
                        instance.user = it.user
                        break
                    }
                }
                for (instance in poolInstances) {
                    if (instance.userId == it.userId) {
                        instance.user = it.user
                        break
                    }
                }
            }
            viewInstance2?.let {
                for (instance in speakingInstances) {
                    if (instance.userId == it.userId) {
                        instance.user = it.user
                        break
                    }
                }
                for (instance in poolInstances) {
                    if (instance.userId == it.userId) {
                        instance.user = it.user
                        break
                    }
                }
            }
            LogUtil.i(TAG, "notifyMediaListChanged() changePosition")
            // Forced, because only user fields changed and the membership check would otherwise
            // skip the notification.
            notifyMediaListChanged(true)
        }
    }

    /**
     * With streams present, the layout is computed by ViewPageHelper; with only the voice pool,
     * the fixed value 11 is returned.
     */
    override fun updateLayoutType(viewPage: ViewPage): Int {
        return if (streamMap.isNotEmpty()) {
            ViewPageHelper.calculateLayoutType(viewPage, true)
        } else {
            11
        }
    }

    /**
     * Only a user already on the current page is updated; other users are ignored.
     */
    override fun updateViewConfig(user: GNetUser) {
        val viewPage = currentPage
        viewPage ?: return
        val instance =
            findViewInstanceByUserId(user.userId, viewPage.mediaList)
        instance?.let {
            it.user = user
            // The page is rebuilt and filtered before the handler receives it.
            notifyMediaListChanged(true)
        }
    }

    override fun changeLayoutType(target: ViewInstance) {
    }

    /**
     * With no streams, the list is always padded to maxCount slots, so that is the count reported.
     */
    override fun getMediaCount(): Int {
        return if (streamMap.isEmpty()) {
            maxCount
        } else {
            streamMap.size
        }
    }

    /**
     * Drops pool windows whose user the initializer no longer returns; speakingInstances and
     * timeMap are left untouched.
     */
    override fun refresh(viewInstanceInitializer: ViewInstanceInitializer) {
        val toRemoveList = mutableListOf<Int>()
        poolInstances.forEachIndexed { index, instance ->
            if (viewInstanceInitializer?.getUser(instance.userId) == null) {
                toRemoveList.add(index)
            }
        }
        // remove from the back so the remaining indices stay valid
        toRemoveList.asReversed().forEach {
            poolInstances.removeAt(it)
        }
        LogUtil.i(TAG, "notifyMediaListChanged() refresh")
        notifyMediaListChanged()
    }

    override fun getRealMediaCount(): Int {
        return getMediaCount()
    }

    override fun notifyConferenceVips(vips: MutableList<Long>) {
        // 数据窗口不需要
    }

    override fun release() {
        LogUtil.i(TAG, "job is running: ${currentJob?.isActive}")
        currentJob?.cancel()
    }

    /**
     * Each voice event moves the user to the most-recent end of both speakingInstances and
     * timeMap, with a fresh nanoTime.
     */
    override fun addMedias(viewInstances: MutableList<ViewInstance>) {
        if (viewInstances.isEmpty()) return
        viewInstances.forEach {
            val userId = it.userId
            // A userId of 0 is never recorded as a speaker.
            if (userId == 0L) {
                return@forEach
            }
            speakingInstances.remove(it) // move to the end
            speakingInstances.add(it)
            timeMap.remove(userId) // move to the end
            timeMap[userId] = System.nanoTime()
        }
        // The pool is rebuilt before notifying; the call is not forced, so nothing is sent if pool
        // membership is unchanged.
        refreshPoolInstances()
        notifyMediaListChanged()
    }

    override fun sendSyncMessage(force: Boolean) {

    }

    override fun fetchNextPage() {
    }

    override fun fetchPrevPage() {
    }

    override fun canLoadPrevPage(): Boolean {
        return false
    }

    override fun canLoadNextPage(): Boolean {
        return false
    }

    override fun switchView() {
    }

    override fun containShareInstance(): Boolean {
        // Always reports true.
        return true
    }

    override fun addUpdateHandler(handler: MediaListUpdateHandler) {
        this.handler = handler
    }

    private fun notifyMediaListChanged() {
        notifyMediaListChanged(false)
    }

    /**
     * Example: with no streams and one pooled speaker, the list is [speaker, empty0, empty1]; with
     * no speakers at all, it is [self, empty0, empty1].
     */
    private fun notifyMediaListChanged(forceUpdate: Boolean) {
        val newMediaList = mutableListOf<ViewInstance>()
        if (streamMap.isEmpty()) {
            newMediaList.addAll(poolInstances)
            if (newMediaList.size == 0) {
                newMediaList.add(makeSelfViewInstance())
            }
            val currentSize = newMediaList.size
            for (i in currentSize until maxCount) {
                // The index counts from 0 at the first padding slot, so the same cached
                // placeholders are reused in the same order on every rebuild.
                newMediaList.add(makeEmptyViewInstance(i - currentSize))
            }
        } else {
            streamMap.values.forEach { newMediaList.add(it) }
        }
        var shouldUpdate = forceUpdate
        // The check uses size and containsAll, so a change in order alone triggers no update; only
        // forced calls get through.
        if (currentPage.mediaList.size != newMediaList.size || !currentPage.mediaList.containsAll(
                newMediaList
            )
        ) {
            shouldUpdate = true
        }
        if (!shouldUpdate) {
            return
        }
        val filterList = mutableListOf<ViewInstance>()
        // In meeting-max mode, a non-master user is sent only share and self windows; if none
        // remain, the list is refilled with self and placeholders.
        if (ConfigService.isMeetingMax() && !ConfigService.isSelfMaster()) {
            newMediaList.forEach {
                if (it.isShare || it.isMySelf) {
                    filterList.add(it)
                }
            }
        } else {
            filterList.addAll(newMediaList)
        }
        // currentPage keeps the unfiltered list, so the next comparison is against what was built,
        // not what was shown.
        currentPage.mediaList = newMediaList
        currentPage.layout = updateLayoutType(currentPage)
        // A new page is sent each time, so later rebuilds do not change the page the handler
        // already holds.
        val viewPage = ViewPage()
        if (filterList.isEmpty()) {
            filterList.add(makeSelfViewInstance())
            val currentSize = filterList.size
            for (i in currentSize until maxCount) {
                filterList.add(makeEmptyViewInstance(i - currentSize))
            }
        }
        viewPage.mediaList = filterList
        viewPage.layout = updateLayoutType(viewPage)
        handler?.onMediaListChanged(viewPage)
        LogUtil.i(TAG, "notify media list, ${viewPage.mediaList.size}")
    }

    /**
     * Works on copies, then replaces the contents of poolInstances in one step.
     */
    private fun refreshPoolInstances() {
        val copySpeakingInstances = mutableListOf<ViewInstance>().apply { addAll(speakingInstances) }
        val copyPoolInstances = mutableListOf<ViewInstance>().apply { addAll(poolInstances) }
        val copyIndicesMap = mutableMapOf<Long, Long>().apply { putAll(timeMap) }
        val copyIndicesList = ArrayList(copyIndicesMap.keys)
        // Only the last maxCount keys of timeMap are considered; for example, with 5 keys and
        // maxCount 3, i runs from 2 to 4.
        for (i in max(0, copyIndicesList.size - maxCount) until copyIndicesList.size) {
            val userId = copyIndicesList[i]
            if (findViewInstanceByUserId(userId, copyPoolInstances) != null) { // 已经添加到池子里面，不需要在添加
                continue
            }
            val viewInstance = findViewInstanceByUserId(userId, copySpeakingInstances) // 找到最新的instance
            if (viewInstance != null) { // 最新的instance，有语音变化
                // A free slot gets the speaker appended; a full pool has its entry with the oldest
                // timestamp replaced.
                if (copyPoolInstances.size < maxCount) {
                    copyPoolInstances.add(viewInstance)
                } else {
                    val findOldestPoolInstanceIndex =
                        findOldestPoolInstanceIndex(copyPoolInstances, copyIndicesMap)
                    // A result of -1 means no pooled user has a timestamp, so the speaker is not
                    // added.
                    if (findOldestPoolInstanceIndex > -1) {
                        copyPoolInstances[findOldestPoolInstanceIndex] = viewInstance
                    }
                }
            }
        }
        poolInstances.clear()
        poolInstances.addAll(copyPoolInstances)
    }

    private fun findViewInstanceByUserId(
        userId: Long,
        viewInstances: MutableList<ViewInstance>,
    ): ViewInstance? {
        viewInstances.forEach {
            if (it.userId == userId) {
                return it
            }
        }
        return null
    }

    /**
     * Returns the index of the pooled entry with the smallest nanoTime, skipping entries without a
     * timestamp; for example, times [300, 100, 200] give 1, and none gives -1.
     */
    private fun findOldestPoolInstanceIndex(
        copyPoolInstances: MutableList<ViewInstance>,
        copyIndicesMap: MutableMap<Long, Long>,
    ): Int {
        val sizeOfPool = copyPoolInstances.size
        var index = -1
        var timestamp = 0L
        for (i in 0 until sizeOfPool) {
            val tmpTime = copyIndicesMap[copyPoolInstances[i].userId]
            tmpTime?.let {
                // The index == -1 test lets the first timestamped entry set the baseline, whatever
                // the initial 0L value.
                if (index == -1 || it < timestamp) {
                    timestamp = it
                    index = i
                }
            }
        }
        return index
    }

    private fun makeUserViewInstance(user: GNetUser): ViewInstance {
        // 5: real user, 6: empty placeholder
        val type =
            if (user.userId > 0) 5 else 6
        // Real users are grouped by userId; each placeholder gets its own nanoTime so that no two
        // share a groupId.
        val groupId = if (type == 5) user.userId else System.nanoTime()
        return ViewInstance.ViewInstanceBuilder()
            .setType(type)
            .setUser(user)
            .setGroupId(groupId)
            .setUserId(user.userId)
            .build()
    }

    private fun makeSelfViewInstance(): ViewInstance {
        return makeUserViewInstance(ViewInstanceInitializer.self)
    }

    /**
     * Returns the cached placeholder at this position, or creates one and appends it; callers ask
     * for consecutive positions from 0, so the cache grows one entry at a time.
     */
    private fun makeEmptyViewInstance(index: Int): ViewInstance {
        if (emptyInstances.size > index) {
            return emptyInstances[index]
        }
        val viewInstance = makeUserViewInstance(GNetUser())
        emptyInstances.add(viewInstance)
        return viewInstance
    }

    companion object {
        private const val TAG = "DataPoolMode"
    }

}
