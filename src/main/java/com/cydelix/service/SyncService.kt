/*
 * Keeps a meeting's shared view in step between the local user who started the live and the other
 * participants, using MeetingService config data items as the channel. On construction it
 * registers itself and two inner callback objects with MeetingService, UserService and
 * UserExtService, each fetched lazily from ServiceManager, and release() unregisters them. On the
 * live side it writes item 72 as an on/off flag and publishes user ordering to item 132. Receivers
 * parse items 71 and 131 into models, resolve user references, update ConfigService flags and fan
 * the results out to registered SyncServiceCallBack listeners. isSyncBreak and
 * ConfigService.isSyncOn together decide whether incoming sync data is applied.
 */
package com.cydelix.service

import com.sellelor.common.utils.LogUtil
import com.google.gson.Gson
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.base.BaseService
import com.cydelix.service.base.IUserExtService
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.bean.MeetingUserGroupBean
import com.cydelix.service.bean.OldSyncModel
import com.cydelix.service.bean.Sender
import com.cydelix.service.bean.SyncMode
import com.cydelix.service.bean.SyncModel
import com.cydelix.service.bean.UserId
import com.cydelix.service.bean.UserSyncModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

class SyncService : BaseService, MeetingService.MeetingServiceCallBack {

    /**
     * Looks up the shared MeetingService in ServiceManager and creates one by reflection when none
     * is registered, so that class needs a public no-argument constructor; the init block below
     * forces this lookup during construction.
     */
    private val meetingService by lazy {
        // 服务未注册时先创建并注册
        if (ServiceManager.serviceMap[MeetingService::class.java] == null) {
            ServiceManager.serviceMap[MeetingService::class.java] = MeetingService::class.java.newInstance()
        }
        ServiceManager.serviceMap[MeetingService::class.java] as MeetingService
    }

    /**
     * Same lookup-or-create pattern as meetingService, applied to UserService.
     */
    private val userService by lazy {
        if (ServiceManager.serviceMap[UserService::class.java] == null) {
            ServiceManager.serviceMap[UserService::class.java] = UserService::class.java.newInstance()
        }
        ServiceManager.serviceMap[UserService::class.java] as UserService
    }

    /**
     * Same lookup-or-create pattern, applied to UserExtService.
     */
    private val userExtService by lazy {
        if (ServiceManager.serviceMap[UserExtService::class.java] == null) {
            ServiceManager.serviceMap[UserExtService::class.java] = UserExtService::class.java.newInstance()
        }
        ServiceManager.serviceMap[UserExtService::class.java] as UserExtService
    }

    /**
     * Same lookup-or-create pattern, applied to StreamService; first used when sync starts or
     * stream data is read.
     */
    private val streamService by lazy {
        if (ServiceManager.serviceMap[StreamService::class.java] == null) {
            ServiceManager.serviceMap[StreamService::class.java] = StreamService::class.java.newInstance()
        }
        ServiceManager.serviceMap[StreamService::class.java] as StreamService
    }

    /**
     * Holds only the most recently launched send job, so release() can cancel only that one.
     */
    private var sendSyncInfoJob: Job? = null

    private val userServiceCallBack = object : UserService.UserServiceCallBack {

        // Sets isSyncBreak back to false when the previous host was this user, so incoming sync is
        // applied again. When this user becomes host and item 131 holds a model whose force is
        // false, it breaks sync so the new host is not driven by others.
        override fun onHostChanged(oldUser: GNetUser?, newUser: GNetUser?) {
            if (null != oldUser) {
                // 原主持人变成了自己
                if (oldUser.isMySelf && isSyncBreak) {
                    isSyncBreak = false
                }
            }

            if (null != newUser) {
                // 新主持人变成了自己
                if (newUser.isMySelf) {
                    // 新的同步配置
                    val newConfig = meetingService.getConfigDataItem(131L)
                    if (newConfig.isNotEmpty()) {
                        try {
                            val syncModel = Gson().fromJson(newConfig, SyncModel::class.java)
                            if (!syncModel.force) {
                                breakSync()
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            LogUtil.e(TAG, "parse error ${e.message}")
                        }
                    }
                }
            }
        }

    }

    /**
     * Last user order from onUserOrderChanged, read when the send job runs rather than when it is
     * launched; while null, empty lists are sent.
     */
    private var userList: List<Any>? = null

    private var topUserSet: Set<Long>? = null

    private val userExtServiceCallBack = object : IUserExtService.UserExtCallback {

        // Caches the new order and group flag, then publishes them at once.
        override fun onUserOrderChanged(users: List<Any>, topSet: Set<Long>, isGroupEnabled: Boolean) {
            userList = users
            topUserSet = topSet
            isEnableMeetingTag = isGroupEnabled
            // 直播主持人身份，发送用户排序信息
            sendUserSyncInfo()
        }
    }

    /**
     * Runs on MainScope and publishes only in non-data-meeting live mode while isLiveLocal holds.
     * Group beans are dropped and GNetUser ids keep their order. Example: users [group, A(10),
     * B(20)] with topSet {20} send user list [10, 20] and top list [20].
     */
    private fun sendUserSyncInfo() {
        sendSyncInfoJob = MainScope().launch {
            if (!ConfigService.isDataMeetingMode() && ConfigService.isLive()) {
                if (isLiveLocal()) {
                    // 把List<UserBean>转化为List<UserId>
                    val userIdList = ArrayList<UserId>()
                    userList?.forEach {
                        if (it is MeetingUserGroupBean) {
                            // ignore
                        } else if (it is GNetUser) {
                            userIdList.add(UserId(it.userId))
                        }
                    }

                    // 把Set<Long>转化为List<UserId>
                    val topUserList = ArrayList<UserId>()
                    topUserSet?.forEach {
                        topUserList.add(UserId(it))
                    }

                    // 发送用户排序消息
                    val userSyncModel = UserSyncModel(userIdList, topUserList,
                            ArrayList(), true, Sender(userService.getMyUid(), "host"), isEnableMeetingTag)
                    // Item 132 carries the ordering payload, serialized with the shared gson.
                    meetingService.setConfigDataItem(132L, gson.toJson(userSyncModel))
                }
            }
        }
    }

    private val gson by lazy { Gson() }

    /**
     * Iteration runs over a snapshot, so listeners may add or remove themselves while being
     * notified.
     */
    internal var syncServiceCallBackList = CopyOnWriteArrayList<SyncServiceCallBack>()

    /**
     * Set by breakSync and cleared by onSyncModeChange or onHostChanged. While it is true,
     * shareSyncChangeNew discards all data.
     */
    private var isSyncBreak = false

    // 是否开启组标签
    private var isEnableMeetingTag = false

    /**
     * Kotlin runs property initializers and init blocks in textual order. The two callback objects
     * are declared above this block, so they are non-null when registered here.
     */
    init {
        meetingService.addMeetingCallback(this)
        userService.addUserCallback(userServiceCallBack)
        userExtService.addUserExtCallback(userExtServiceCallBack)
    }

    // 开始直播的消息，组装直播信息下发给客户端
    override fun onStartLiveUserChanged(oldValue: Long, newValue: Long) {
        // Reacts only to the transition onto this user: old id not self, new id self. It also
        // needs the live status to be one counted by isLiveLocal.
        if (oldValue != TangService.getInstance().self.ID()
                && newValue == TangService.getInstance().self.ID()) {
            // 我是直播人本人
            if (isLiveLocal()) {
                LogUtil.i("MeetingService", "start sync")
                startSync()
            }
        }
    }

    // 进会直播状态
    override fun onLiveStatusChanged(oldStatus: Long, newStatus: Long) {
        // Statuses 0, 4 and 5 stop sync only when this user started the live. Statuses 1 and 6 try
        // to start it, and startSync checks ownership itself. Any other status is ignored.
        if (newStatus == 0L || newStatus == 4L || newStatus == 5L) {
            // 直播状态为结束直播、挂起、暂停，此时关闭同步
            if (meetingService.startLiveUserId == userService.getMyUid()) {
                stopSync()
            }
        } else if (newStatus == 1L || newStatus == 6L) {
            // 直播状态为开始直播、继续直播
            startSync()
        }
    }

    /**
     * Data meetings never sync, and only the start-live user may write the flag.
     */
    private fun startSync() {
        if (ConfigService.isDataMeetingMode()) {
            LogUtil.i(TAG, "data meeting dont start sync")
            return
        }
        if (meetingService.startLiveUserId == userService.getMyUid()) {
            // Writing only on a change keeps repeated starts from resending the ordering and pool
            // message. Example: status 6 arriving while item 72 is already "1" does nothing.
            if (meetingService.getConfigDataItem(72L) != "1") {
                meetingService.setConfigDataItem(72L, "1")
                sendUserSyncInfo()
                streamService.sendPoolSyncMessage()
            }
        }
    }

    private fun stopSync() {
        // No ownership check here; onLiveStatusChanged checks before calling. The item is written
        // only when it is not already "0".
        if (meetingService.getConfigDataItem(72L) != "0") {
            meetingService.setConfigDataItem(72L, "0")
        }
    }

    // 本地是否直播状态
    fun isLiveLocal(): Boolean {
        // True only when this user started the live and the status is 1, 2, 3 or 6. Example:
        // status 4 gives false even for the starter.
        return meetingService.startLiveUserId == TangService.getInstance().self.ID() && listOf(1L, 2L, 3L, 6L).contains(meetingService.liveStatus)
    }

    fun canSendSyncMessage(): Boolean {
        // Also needs the master role on top of the local live check.
        return userService.getSelf().isRoleMaster && isLiveLocal()
    }

    /**
     * Every method has an empty default body, so a listener overrides only the events it needs.
     */
    interface SyncServiceCallBack {

        fun onSyncStatusChanged(isOpen: Boolean, isBreak: Boolean) {}

        fun onSyncBreak() {}

        fun onSyncShareChanged(oldSyncModel: OldSyncModel) {}

        fun onSyncShareChanged(syncModel: SyncModel) {}

        fun onBarrageConfigChanged(opened: Boolean) {}
    }

    override fun release() {
        sendSyncInfoJob?.cancel()
        meetingService.removeMeetingCallback(this)
        userService.removeUserCallback(userServiceCallBack)
        userExtService.removeUserExtCallback(userExtServiceCallBack)
    }

    /**
     * A null argument is ignored, and an already registered listener, matched by equals, is not
     * added twice.
     */
    fun addSyncCallback(syncCallBack: SyncServiceCallBack?) {
        syncCallBack?.let {
            if (syncServiceCallBackList.contains(it).not()) {
                syncServiceCallBackList.add(it)
            }
        }
    }

    fun removeSyncCallback(syncCallBack: SyncServiceCallBack?) {
        if (syncServiceCallBackList.contains(syncCallBack)) {
            syncServiceCallBackList.remove(syncCallBack)
        }
    }

    /**
     * 初始化同步数据
     */
    fun initSyncData() {
        // Applies item 71 first, then item 131. The old-protocol parser skips any payload that
        // carries a version field, so new-format data is handled only by the second call.
        val oldSyncStr = meetingService.getConfigDataItem(71L)
        LogUtil.d("MeetingViewModel", "同步数据获取：$oldSyncStr")
        shareSyncChangeOld(oldSyncStr)
        val newSyncStr = meetingService.getConfigDataItem(131L)
        shareSyncChangeNew(newSyncStr)
    }

    /**
     * 关闭所有会议共享
     *
     * @Parameter changeMode 关闭同步时，会议页面布局切换
     */
    fun breakSync(changeMode: Int? = null) {
        LogUtil.i(TAG, "breakSync, changeMode: $changeMode")
        // Runs once per break. Sync must be on, this user must be master, and no break may already
        // be pending. The layout is chosen like this: an explicit changeMode wins; otherwise
        // syncLayoutType 6 gives SyncMode(3), and anything else gives SyncMode(0).
        if (ConfigService.isSyncOn && TangService.getInstance().isMaster && isSyncBreak.not()) {
            isSyncBreak = true
            ConfigService.isSyncOn = false
            // 通知回调关闭同步
            syncServiceCallBackList.forEach {
                it.onSyncBreak()
            }

            // 同步会议布局
            LogUtil.i(TAG, "change mode: $changeMode")
            if (changeMode != null) {
                ConfigService.onSyncModeChanged(SyncMode(changeMode))
            } else if (ConfigService.syncLayoutType == 6) {
                ConfigService.onSyncModeChanged(SyncMode(3))
            } else {
                ConfigService.onSyncModeChanged(SyncMode(0))
            }
        }
    }

    /**
     * 同步旧信令
     */
    private fun shareSyncChangeOld(syncListInfo: String) {
        // An empty string leaves state untouched.
        if (syncListInfo.isNotEmpty()) {
            val syncJson = JSONObject(syncListInfo)
            // A version key marks the new protocol, which shareSyncChangeNew handles.
            if (syncJson.has("version")) return // 符合新协议不解析
            else { // 旧协议解析时没有 version
                // With no streams and no video share, it only switches to SyncMode(4), and
                // listeners get no share callback.
                if (streamService.getStreamList().isEmpty() && !streamService.isVideoShare()) { // 查看共享列表是否为空
                    ConfigService.onSyncModeChanged(SyncMode(4))
                    return
                }
                try {
                    val syncModel = gson.fromJson<OldSyncModel>(syncListInfo, OldSyncModel::class.java)
                    syncModel?.let { oldSyncModel ->
                        oldSyncModel.list.forEach { memberId ->
                            if (memberId.userid > 0L) {
                                // Ids of 0 or below stay unresolved, leaving user unset.
                                memberId.user = userService.findUser(memberId.userid)
                            }
                        }
                        syncServiceCallBackList.forEach {
                            it.onSyncShareChanged(oldSyncModel)
                        }

                        userService.onSyncShareChanged(oldSyncModel)
                            // An old-protocol update always turns the barrage off. The flag
                            // changes at once, while listeners hear about it later on the main
                            // thread.
                            ConfigService.isBarrageOn = false
                            MainScope().launch { // 切换到主线程处理
                                // 同步关闭弹幕广播
                            syncServiceCallBackList.forEach {
                                it.onBarrageConfigChanged(false)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    LogUtil.e("MeetingService", "shareSyncChangeOld error, message: ${e.message}", e)
                }
            }
        }
    }

    /**
     * 同步新信令
     */
    private fun shareSyncChangeNew(syncListInfo: String) {
        // Data arriving during a break is dropped until the break flag is cleared.
        if (isSyncBreak) {
            LogUtil.i(TAG, "sync break, return")
            return
        }
        // A master who is running the live locally is the source of sync and ignores incoming
        // data.
        if (TangService.getInstance().isMaster && isLiveLocal()) {
            LogUtil.i(TAG, "master dont set sync mode")
            return
        }

        if (syncListInfo.isNotEmpty()) {
            // When sync is off, a model is accepted only if it is forced or this user is not
            // master. Accepting it turns sync on, notifies listeners and applies the layout;
            // otherwise the model is dropped.
            gson.fromJson(syncListInfo, SyncModel::class.java)?.let { syncModel ->
                if (!ConfigService.isSyncOn) {
                    // 直播时主持人不接受同步消息
                    if (syncModel.force || !TangService.getInstance().isMaster) {
                        // 开启同步
                        ConfigService.isSyncOn = true
                        onSyncStatusChange(true, false)
                        // 同步界面布局:切换为视图模式，列表界面
                        ConfigService.onSyncModeChanged(SyncMode(5))
                        // 同步模式下，切换视图或列表
                        ConfigService.syncLayoutType = syncModel.layout
                    } else {
                        return
                    }
                }

                // 自己的同步数据不进行处理
                if (syncModel.sender.id == userService.getMyUid()) {
                    // Own messages stop here, after the turn-on step above has already run for
                    // them.
                    return
                }

                // 同步弹幕信息
                MainScope().launch { // 切换到主线程处理
                    // Maps the boolean to 0 or 1 for comparison, and any barrage value other than
                    // 1 means off. Example: barrage 1 while off gives 0 ≠ 1, so the barrage turns
                    // on and listeners get true. This block runs asynchronously, so the code below
                    // does not wait for it.
                    val oldValue = if (ConfigService.isBarrageOn) 1 else 0
                    if (oldValue != syncModel.barrage) {
                        LogUtil.i(TAG, "barrage config changed: $oldValue -> ${syncModel.barrage}")
                        ConfigService.isBarrageOn = syncModel.barrage == 1
                        syncServiceCallBackList.forEach {
                            it.onBarrageConfigChanged(ConfigService.isBarrageOn)
                        }
                    }
                }

                val streamList = streamService.getStreamList()

                LogUtil.d(TAG, "shareSyncChangeNew stream list size: ${streamList.size}")
                // 查看共享列表是否为空
                if (streamList.isEmpty() && !streamService.isVideoShare()) {
                    // With nothing shared, live mode switches streams to data-pool mode, and other
                    // modes show SyncMode(4). Either way listeners get no share callback.
                    if (ConfigService.isLive()) {
                        // 直播状态，开启资源池模式
                        streamService.enableDataPoolMode()
                    } else {
                        ConfigService.onSyncModeChanged(SyncMode(4))
                    }
                    return
                }

                // Stored before the loop check, so the loop flag updates even when the method
                // returns early.
                ConfigService.isLoop = syncModel.isLoop

                // Loop mode skips user resolution and listener notification entirely.
                if (syncModel.isLoop) {
                    // 轮询布局
                    ConfigService.onSyncModeChanged(SyncMode(3))
                    return
                }

                // 切换视图或列表
                ConfigService.onSyncModeChanged(SyncMode(5))
                // 同步成功，设置布局方式
                ConfigService.syncLayoutType = syncModel.layout

                // Type -1 carries a user id directly. Types 1, 2 and 3 carry a group id that is
                // resolved through the matching stream info's sourceId. Other types, ids of 0 or
                // below and missing stream info leave user unset.
                syncModel.list.forEach { item ->
                    when(item.type) {
                        -1 -> {
                            // 成员视图信息
                            if (item.id > 0L) {
                                item.user = userService.findUser(item.id)
                            }
                        }
                        1 -> {
                            // 摄像头共享
                            streamService.getVideoStreamInfoByGroupId(item.id)?.let {
                                if (it.sourceId > 0L) {
                                    item.user = userService.findUser(it.sourceId)
                                }
                            }
                        }
                        2 -> {
                            // 桌面共享
                            streamService.getDesktopStreamInfoByGroupId(item.id)?.let {
                                if (it.sourceId > 0L) {
                                    item.user = userService.findUser(it.sourceId)
                                }
                            }
                        }
                        3 -> {
                            // 白板共享
                            streamService.getWhiteboardStreamInfoByGroupId(item.id)?.let {
                                if (it.sourceId > 0L) {
                                    item.user = userService.findUser(it.sourceId)
                                }
                            }
                        }
                    }
                }

                // Listeners receive the model with users already resolved.
                syncServiceCallBackList.forEach {
                    it.onSyncShareChanged(syncModel)
                }
            }
        }
    }

    /**
     * 同步旧信令
     */
    override fun onSyncShareChanged(syncListInfo: String) {
        shareSyncChangeOld(syncListInfo)
    }

    /**
     * 同步数据更新通知
     *
     * @param syncListInfo 同步数据
     */
    override fun onSyncShareChangedNew(syncListInfo: String) {
        shareSyncChangeNew(syncListInfo)
    }

    /**
     * Any value other than "1" ends sync. If sync was on, it turns off, listeners are told with
     * the current break flag, and the layout resets unless the meeting is cloud. The break flag is
     * always cleared, so later sync data is accepted again.
     */
    override fun onSyncModeChange(syncMode: String) {
        if (syncMode != "1") {
            if (ConfigService.isSyncOn) {
                ConfigService.isSyncOn = false
                onSyncStatusChange(false, isSyncBreak)
                if (!ConfigService.isCloud()) {
                    ConfigService.onSyncModeChanged(SyncMode(0))
                }
            }
            isSyncBreak = false
        }
    }

    /**
     * Listeners are notified first, then UserService.
     */
    private fun onSyncStatusChange(isOpen: Boolean, isBreak: Boolean) {
        syncServiceCallBackList.forEach {
            it.onSyncStatusChanged(isOpen, isBreak)
        }
        userService.onSyncStatusChanged(isOpen)
    }

    override fun onReconnected() {
        // 重连
        // 判断同步是否开启，如果直播中开启了同步，重新进会时，首先获取同步配置和同步数据
        if (meetingService.getConfigDataItem(72L) == "1") {
            initSyncData()
        }
    }

    companion object {
        const val TAG = "SyncService"
    }
}
