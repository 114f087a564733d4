/*
 * Builds the ordered, size-capped list of view instances for the meeting page from the known users
 * and the current stream list. setDataSource, or setStreamInfoList and the onUser callbacks, fill
 * the user map and streams before initPage runs. initPage then gives each user an arrival index,
 * turns invite-speaking users and desktop, video and whiteboard streams into instances, applies
 * VIP weights, sorts and trims them. userIndexMap and currentIndex are shared by initPage,
 * onUserAdded and onUserRemoved, and the user map's insertion order decides each user's sequence.
 */
package com.cydelix.meeting.pool

import android.util.Log

import com.sellelor.common.utils.LogUtil
import com.cydelix.meeting.pool.comparator.ViewInstanceComparator
import com.cydelix.sdk.manager.TangService
import com.cydelix.sdk.utils.CommonUtil
import com.cydelix.service.bean.GNetUser
import com.tang.meetingsdk.QSStreamType
import com.tang.meetingsdk.bean.StreamInfo

import java.util.concurrent.ConcurrentHashMap

class ViewInstanceInitializer {

    /**
     * mutableMapOf keeps insertion order, and initPage turns that order into each user's sequence,
     * so earlier-added users get smaller sequences.
     */
    private val userMap: MutableMap<Long, GNetUser> = mutableMapOf() //所有用户（包括自己）
    /**
     * Reading this before setDataSource throws UninitializedPropertyAccessException.
     */
    lateinit var userList: List<GNetUser>
    /**
     * Stays null until set; initPage clears everything only when this is non-null and empty.
     */
    private var streamInfoList: List<StreamInfo>? = null //讨论组的成员流
    /**
     * A VIP's position in this list plus one becomes its weight, so order matters.
     */
    private val vips: MutableList<Long> = mutableListOf()
    private var viewInstances: List<ViewInstance>? = null

    /**
     * userId to arrival index; users without an entry get Int.MAX_VALUE from sequence.
     */
    private val userIndexMap = ConcurrentHashMap<Long, Int>()
    /**
     * Last index handed out; onUserAdded pre-increments it, so a new user follows the last index
     * set by initPage.
     */
    private var currentIndex = 0

    companion object {
        val self: GNetUser
            get() {
                val user = GNetUser()
                val iUser = TangService.getInstance().self
                user.userName = iUser.Name()
                user.userId = iUser.ID()
                user.roles = iUser.Roles()
                val cardline = CommonUtil.getPropertyValue("vcardLine", iUser, "")
                // The eighth '^'-separated field is the image path; with fewer than eight fields,
                // e.g. "a^b", imagePath is "".
                val vCardInfo = cardline.split("^")
                user.imagePath = if (vCardInfo.size > 7) vCardInfo[7] else ""
                return user
            }

        fun newWhiteBoardViewInstance(user: GNetUser?, streamId: Long): ViewInstance? {
            var wWhiteBoardViewInstance: ViewInstance? = null
            // A null whiteboard manager or comment falls back to -1, which is treated like any
            // non-zero id.
            val associateId = TangService.getInstance().whiteboardManager?.comment?.AssociateID()
                    ?: -1L
            // An instance is built only when AssociateID is exactly 0; otherwise this logs and
            // returns null.
            if (associateId == 0L) {
                wWhiteBoardViewInstance = ViewInstance.newWhiteBoardViewInstance(user, streamId)
            } else {
                LogUtil.d("newWhiteBoardViewInstance", "wWhiteBoardViewInstance null $associateId")
            }
            return wWhiteBoardViewInstance
        }
    }

    var initListener: ViewInitListener? = null

    interface ViewInitListener {
        /**
         * 初始化页面完成
         */
        fun onInitComplete() {
        }
    }

    val streams: List<StreamInfo>? get() {
        return streamInfoList
    }
    fun setVips(newList: List<Long>) {
        vips.clear()
        vips.addAll(newList)
    }

    fun updateVipIndex(instance: ViewInstance?) {
        // Matches on umsUserId, not userId; with vips [9, 4], a user with umsUserId 4 gets weights
        // 2, and non-VIPs keep their current weights.
        if (instance != null && instance.user != null && vips.contains(instance.user.umsUserId)) {
            instance.priority.weights = vips.indexOf(instance.user.umsUserId) +1
            instance.updateScore()
        }
    }

    fun updateVipIndex(instances: List<ViewInstance>) {
        // With no VIPs, nothing is touched and existing weights stay.
        if (instances.isNotEmpty() && vips.isNotEmpty()) {
            instances.forEach {
                updateVipIndex(it)
            }
        }
    }

    /**
     * 初始化分页页面数据
     */
    fun initPage(): List<ViewInstance> = synchronized(this) {

        var viewInstances = mutableListOf<ViewInstance>()
        val overviewList = mutableListOf<ViewInstance>()

        // Each user's position in map order becomes its sequence, so currentIndex ends at size
        // minus one, e.g. 4 for five users.
        for (index in userMap.keys.withIndex()) {
            currentIndex = index.index
            userIndexMap[index.value] = currentIndex
            val user = userMap[index.value]
            // Invite-speaking users without a video share get an overview instance even when they
            // have no stream.
            if (user != null && user.isInviteSpeaking && !user.isVideoShare) {
                val priority = ViewInstancePriority()
                priority.sequence = sequence(user.userId)
                priority.topIndex = user.topIndex
                priority.inviteSpeaking = user.inviteIndex
                priority.joinHost = user.joinHostIndex
                overviewList.add(ViewInstance.newOverAllViewInstance(user, priority))
            }
        }

        // Base cap of 25; each desktop or whiteboard instance raises it by one, e.g. one desktop
        // and two whiteboards give 28.
        var viewCount: Int = 25
        val streams = streamInfoList
        if (streams != null) {
            for (streamInfo in streams) {
                if (streamInfo == null) continue
                Log.i("Initializer", "" + streamInfo.sourceId)
                // Streams are matched to users by sourceId against userId.
                val user: GNetUser? = userMap[streamInfo.sourceId] //根据streamInfo找对应的人员信息

                if (user != null) {
                    when (streamInfo.streamType) {
                        QSStreamType.desktop -> {  //桌面分享
                            if (!user.isMySelf) {
                                val desktopInstance = ViewInstance.newDesktopViewInstance(user, streamInfo.streamId)
                                updateVipIndex(desktopInstance)
                                // Prepending only fixes pre-sort order; sortedWith is stable, so
                                // it matters only among instances the comparator ranks equal.
                                overviewList.add(0, desktopInstance)
                                viewCount++
                            }
                        }
                        QSStreamType.video -> {
                            val priority = ViewInstancePriority()

                            val index = sequence(user.userId)
                            priority.sequence = index
                            priority.topIndex = user.topIndex
                            priority.inviteSpeaking = user.inviteIndex
                            priority.joinHost = user.joinHostIndex
                            val inst: ViewInstance = ViewInstance.newVideoInstance(user, streamInfo.streamId, priority)
                            inst.setDeviceId(streamInfo.deviceId)
                            // Masters, main speakers and self go to overviewList, others to
                            // viewInstances; both are merged before sorting.
                            if (user.isRoleMaster || user.isRoleMainSpeaker) {
                                overviewList.add(0, inst)
                            } else if (user.isMySelf) {
                                overviewList.add(0, inst)
                            } else {
                                viewInstances.add(inst)
                            }
                            updateVipIndex(inst)
                        }
                        QSStreamType.whiteboard -> {
                            val whiteboardInstance = newWhiteBoardViewInstance(user, streamInfo.streamId)
                            whiteboardInstance?.let { ins ->
                                overviewList.add(0, ins)
                                viewCount++
                            }
                            updateVipIndex(whiteboardInstance)
                        }
                        else -> {
                        }
                    }
                } else if (streamInfo.streamType == QSStreamType.whiteboard) {
                    // A whiteboard stream whose source is not a known user still gets an instance
                    // with a null user.
                    val whiteboardInstance = newWhiteBoardViewInstance(null, streamInfo.streamId)
                    whiteboardInstance?.let { ins ->
                        overviewList.add(0, ins)
                        viewCount++
                    }
                    updateVipIndex(whiteboardInstance)
                }
            }
        }
        // 没有流信息，清空
        if (streamInfoList != null && streamInfoList!!.isEmpty()) {
            // A null list skips this, so invite-speaking instances built from users survive.
            LogUtil.i("Initializer", "there is no stream info, clear all")
            viewInstances.clear()
            overviewList.clear()
        }

        //overviewList 加入viewInstances
        viewInstances.addAll(0, overviewList)
        viewInstances = viewInstances.sortedWith(ViewInstanceComparator()).toMutableList()
        // Anything past the cap is dropped after sorting, so the lowest-ordered instances are the
        // ones lost.
        if (viewInstances.size > viewCount) {
            viewInstances = viewInstances.subList(0, viewCount)
        }
        this@ViewInstanceInitializer.viewInstances = viewInstances

        viewInstances

    }

    /**
     * Rebuilds userMap from the new list; userIndexMap and vips are left as they are until the
     * next initPage.
     */
    fun setDataSource(userList: List<GNetUser>, streamInfoList: List<StreamInfo>) {
        userMap.clear()
        this.userList = userList
        userList.forEach {
            userMap[it.userId] = it
        }
        this.streamInfoList = streamInfoList
    }
    fun setStreamInfoList(streamInfoList: List<StreamInfo>) {
        this.streamInfoList = streamInfoList
    }
    fun sequence(userId: Long): Int {
        return if (userIndexMap.containsKey(userId)) userIndexMap[userId]!! else Int.MAX_VALUE
    }

    /**
     * Null is ignored; after initPage with five users, the next added user gets index 5 and goes
     * to the end of the map.
     */
    fun onUserAdded(user: GNetUser?) {
        user?.let {
            userIndexMap[it.userId] = ++currentIndex
            this.userMap[it.userId] = it
        }
    }

    fun onUserRemoved(user: GNetUser?) {
        user?.let {
            userIndexMap.remove(it.userId)
            this.userMap.remove(it.userId)
        }
    }

    /**
     * Only replaces users already known; unknown users are not added.
     */
    fun onUserPropertyChanged(user: GNetUser?) {
        user?.let {
            if (this.userMap.containsKey(it.userId)) {
                this.userMap[it.userId] = it
            }
        }
    }

    fun getUser(userId: Long): GNetUser? {
        return userMap[userId]
    }

    //返回不在userIds中的人员信息，数量不超过count
    fun getFilledUsers(userIds: LongArray, count: Int): List<GNetUser> {
        // Walks the map in insertion order, skips ids of 0 or below and the given ids, and returns
        // an empty list when count is 0 or less.
        val result = mutableListOf<GNetUser>()
        userMap.forEach{
            if (result.size < count && it.key > 0 && !userIds.contains(it.key))
                result.add(it.value)
        }

        return result
    }

    fun release() {

    }


}
