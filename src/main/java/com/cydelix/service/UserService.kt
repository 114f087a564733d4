/*
 * Keeps a local, id-keyed mirror of the meeting's participants, built from the SDK user manager,
 * and fans every change out to registered UserServiceCallBack listeners. Construction reads the
 * own id, registers with the user manager, meeting service and config service, and starts the
 * message service. The first getOnLineUsers call after a connection, or the meeting becoming
 * ready, runs a full rebuild; after that, user-added, user-removed and property events patch the
 * maps in place. Alongside the user map it tracks the host (master), the main speaker, joint hosts
 * and MCU equipment users, and it sends role changes back through the user manager. release
 * unregisters everything, and after it SDK lookups return null.
 */
package com.cydelix.service

import android.text.TextUtils
import com.sellelor.common.mvvm.common.ActivityManager
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.pinyin.PinyinUtils
import com.google.gson.Gson
import com.cydelix.TangSdkApp
import com.cydelix.common.utils.PhoneNumberUtils
import com.cydelix.components.QsToast
import com.cydelix.data.ContactsByMobileReq
import com.cydelix.interact.InteractionHelper
import com.cydelix.meeting.role.RoleHelper
import com.cydelix.meeting.ui.InMeetingActivity
import com.cydelix.message.CustomizedMessageListener
import com.cydelix.messenger.InitParam
import com.cydelix.messenger.MessageService
import com.cydelix.net.http.resp.bean.ContactsByMoileResp
import com.cydelix.sdk.callback.UserCallBack
import com.cydelix.sdk.manager.TangService
import com.cydelix.sdk.utils.CommonUtil
import com.cydelix.service.base.IUserService
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.bean.OldSyncModel
import com.cydelix.service.bean.UserCustomizedRole
import com.cydelix.service.bean.UserListReq
import com.cydelix.service.bean.UserSyncModel
import com.cydelix.service.bean.VideoState
import com.cydelix.tangmeeting.R
import com.tang.meetingsdk.IUser
import com.tang.meetingsdk.IUserPropertiesEvent
import com.tang.meetingsdk.VariantValue
import com.tang.meetingsdk.bean.MeetingStatus
import com.tang.meetingsdk.utils.TangLogUtil
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class UserService : IUserService, UserCallBack, MeetingService.MeetingServiceCallBack,
    ConfigService.ConfigChangeCallback {
    /**
     * Resolved from the TangService singleton on first use; the init block touches it, so it is
     * resolved during construction.
     */
    private val userManager by lazy { TangService.getInstance().userManager }
    private val audioManager by lazy { TangService.getInstance().audioManager }
    /**
     * Resolved on first use; init calls addMeetingCallback on it, so it is also resolved during
     * construction.
     */
    private val meetingService by lazy(MeetingServiceLookup)
    /**
     * Copy-on-write, so a listener may add or remove listeners while a dispatch loop runs; each
     * forEach walks a snapshot and raises no ConcurrentModificationException.
     */
    private val userServiceCallBackList = CopyOnWriteArrayList<UserServiceCallBack>()

    /**
     * Pairs of sender id and message text, stored only while InMeetingActivity is not found;
     * readers call getCustomMessageList and then clearCustomMessageList.
     */
    private val customMessageList = ArrayList<Pair<Long, String?>>()

    /**
     * initUsers records only a host other than self here, while notifyHostChanged,
     * notifyUserRoleChanged and onUsersAdded may store any user, self included.
     */
    var master: GNetUser? = null

    /**
     * Filled under the same rules as master, through notifyMainSpeakerChanged,
     * notifyUserRoleChanged, onUsersAdded and initUsers.
     */
    var mainSpeaker: GNetUser? = null

    /**
     * Set before the rebuild work in initUsers, so a nested getOnLineUsers during that rebuild
     * returns the partial map and does not recurse; cleared on disconnect and on meeting ready.
     */
    private var usersInitialed = false

    /**
     * Set by onSyncShareChanged and cleared by onSyncStatusChanged; while it is true needSync
     * returns false.
     */
    @Volatile
    private var isOldClientSync = false

    /**
     * Insertion-ordered: after a rebuild the order follows each user's index, and users added
     * later are appended. Only non-equipment users are stored here.
     */
    private val localUserMap = LinkedHashMap<Long, GNetUser>()

    /**
     * Joint hosts by user id, filled by initUsers, onUsersAdded and notifyUserPowerChanged;
     * onUsersRemoved and a lost joint-host power take entries out.
     */
    private val jointHostMap = LinkedHashMap<Long, GNetUser>()

    /**
     * Counter for invite order. initUsers raises it once per invite-speaking user and hands out
     * values downward from it; notifyUserPowerChanged hands out its current value and then raises
     * it. Starting at 2 with two such users, the counter becomes 4 and the users get 3 and 2 in
     * index order; a later gain then gets 4.
     */
    private var inviteIndex = 2
    /**
     * Same scheme for joint hosts, read by getSpecificUsers through joinHostIndex in descending
     * order.
     */
    private var joinHostIndex = 2

    /**
     * Users flagged as MCU equipment; they never enter localUserMap, and initUsers needs them
     * first to decide which old MCU room users to keep.
     */
    val mcuEquipmentUsers = mutableListOf<GNetUser>()

    /**
     * Ids reported by the camera error message; an entry is dropped when that user starts sharing
     * video or leaves.
     */
    private val cameraErrorSet: MutableSet<Long> by lazy {
        HashSet<Long>()
    }

    /**
     * Reads a JSON object with a userId field. The id goes into cameraErrorSet, and only a user
     * already in localUserMap is flagged and announced through onUserCameraError.
     */
    val customizedMessageListener = object : CustomizedMessageListener() {
        override fun cameraError(data: String) {
            if (data.isNotEmpty()) {
                val obj = JSONObject(data)
                if (obj.has("userId")) {
                    val userId = obj.getLong("userId")
                    if (!cameraErrorSet.contains(userId)) {
                        cameraErrorSet.add(userId)
                    }
                    localUserMap[userId]?.let {
                        it.hasCameraError = true
                        userServiceCallBackList.forEach { callBack ->
                            LogUtil.i(TAG, "onUserCameraError(), userId=$userId")
                            callBack.onUserCameraError(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Read from userManager.self() at construction; stays 0 when the manager or its self is null.
     * isMySelf on every converted user compares against this value.
     */
    var selfId: Long = 0L
        private set

    /**
     * Once true, findSdkUser and findWaitingRoomUser return null, so findLocalUser yields a blank
     * GNetUser for any id missing from the map.
     */
    private var isReleased = false

    init {
        // With no user manager, selfId stays 0 and no user callbacks are registered; the remaining
        // registrations still run.
        if (userManager == null) {
            LogUtil.d(TAG, "userManager is null")
        } else {
            selfId = userManager.self()?.ID() ?: 0L
            userManager.addUserCallBackList(this)
        }

        LogUtil.i(TAG, "init(), selfId=$selfId")

        // The interaction helper gets this service before the messenger starts; release undoes
        // both in reverse.
        InteractionHelper.setUserService(this)
        initMessageService()
        meetingService.addMeetingCallback(this)
        ConfigService.addConfigChangeCallback(this)
    }

    /**
     * Builds the messenger's start parameters from the current command line and live flag, then
     * initialises RoleHelper after MessageService.
     */
    private fun initMessageService() {
        LogUtil.i(TAG, "init MessageService")
        val gnetInitParam = InitParam()
        gnetInitParam.tempConfId = ConfigService.cmdline?.confId ?: ""
        gnetInitParam.isLive = ConfigService.isLive()
        MessageService.init(gnetInitParam, this)
        RoleHelper.init()
    }

    /**
     * A listener already present is ignored, so each registered listener receives each event once.
     */
    override fun addUserCallback(userCallBack: UserServiceCallBack) {
        if (!userServiceCallBackList.contains(userCallBack)) {
            userServiceCallBackList.add(userCallBack)
        }
    }

    /**
     * A listener that is null or not registered leaves the list unchanged.
     */
    override fun removeUserCallback(userCallBack: UserServiceCallBack?) {
        if (userServiceCallBackList.contains(userCallBack)) {
            userServiceCallBackList.remove(userCallBack)
        }
    }

    /**
     * Returns the live list and not a copy, so a caller that edits it changes who receives later
     * events.
     */
    override fun getUserCallbacks(): MutableList<UserServiceCallBack> {
        return userServiceCallBackList
    }

    /**
     * Only a disconnect is acted on; it marks users as not built, so the next getOnLineUsers
     * rebuilds them.
     */
    override fun onStatusChanged(status: MeetingStatus?) {
        if (status == MeetingStatus.STATUS_DISCONNECTED) {
            onMeetingDisconnected()
        }
    }

    /**
     * A ready meeting forces a rebuild; a false value is ignored.
     */
    override fun onMeetingReadyChanged(meetingReady: Boolean) {
        if (meetingReady) {
            onMeetingConnected()
        }
    }

    /**
     * Messages are buffered only while the in-meeting screen does not exist; once it is found,
     * nothing is stored here.
     */
    override fun onReceivedCustomMessage(from: Long, message: String?) {
        val activity = ActivityManager.findActivity(InMeetingActivity::class.java)
        if (activity == null) {
            customMessageList.add(Pair(from, message))
        }
    }

    fun clearCustomMessageList() {
        customMessageList.clear()
    }

    fun getCustomMessageList(): List<Pair<Long, String?>> = customMessageList

    /**
     * Leaves old-client mode. When sync is on, the stored sync list is pulled and dispatched; when
     * it is off, listeners get the full local list again through notifyUsersInitialed.
     */
    fun onSyncStatusChanged(isOpen: Boolean) {
        isOldClientSync = false
        if (isOpen) {
            checkUserSync()
        } else {
            notifyUsersInitialed()
        }
    }

    /**
     * Only the first call after onSyncStatusChanged reaches listeners; later calls are ignored
     * until that method resets the flag.
     */
    fun onSyncShareChanged(oldSyncModel: OldSyncModel) {
        if (!isOldClientSync) {
            isOldClientSync = true
            notifyUsersInitialed()
        }
    }

    /**
     * Parses the sync JSON with Gson and skips a broadcast whose sender is this user. Positive ids
     * go into insertion-ordered sets, so a toplist of 5, 0, 5, 7 becomes 5, 7. Listeners get a
     * UserListReq holding the current online users and both id sets. Any parse or field error is
     * caught and logged, and no listener is called.
     */
    override fun onSyncListChanged(syncList: String?) {
        if (syncList.isNullOrEmpty()) return
        try {
            LogUtil.i(TAG, "onSyncListChanged= $syncList")
            val syncModel = Gson().fromJson(syncList, UserSyncModel::class.java)
            if (syncModel.sender.id == getMyUid()) return
            val topList = linkedSetOf<Long>()
            syncModel.toplist.forEach {
                if (it.id > 0) {
                    topList.add(it.id)
                }
            }
            val manualSortList = linkedSetOf<Long>()
            // manualsortlist may be absent; the manual set then stays empty.
            syncModel.manualsortlist?.forEach {
                if (it.id > 0) {
                    manualSortList.add(it.id)
                }
            }
            val userListReq = UserListReq(getOnLineUsers(), topList, manualSortList, syncModel.isEnableMeetingTag, true)
            userServiceCallBackList.forEach { callBack ->
                callBack.onUserSyncListChanged(userListReq)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtil.e(TAG, e.message)
        }
    }

    /**
     * Goes through getSelf, so it also refreshes ConfigService.self, and it falls back to an SDK
     * lookup when self is not yet in the map.
     */
    fun hasHostRole(): Boolean {
        val self = getSelf()
        return self.isRoleMaster || self.isJointHost
    }

    /**
     * findLocalUser never returns null; an unknown id gives the defaults of a blank GNetUser.
     */
    override fun getUserStatus(id: Long): Long {
        val tang = findLocalUser(id)
        return tang.status
    }

    override fun getUserAudioStatus(id: Long): Long {
        val tang = findLocalUser(id)
        return tang.audioStatus
    }

    /**
     * isSpeaking is stored as 1 or 0, so only 1 counts as speaking.
     */
    override fun getUserIsSpeaking(id: Long): Boolean {
        val user = findLocalUser(id)
        return user.isSpeaking == 1L
    }

    /**
     * Runs the lazy rebuild when needed and logs its time only when a rebuild actually happened.
     * The result is a copy in map order and excludes MCU equipment.
     */
    override fun getOnLineUsers(): List<GNetUser> {
        val start = System.currentTimeMillis()
        val inited = initUsers()
        if (inited) {
            LogUtil.i(TAG, "init users time: ${System.currentTimeMillis() - start}")
        }
        return localUserMap.values.toList()
    }

    /**
     * Rebuilds every map and role reference from the SDK's online list. It returns true only when
     * it ran. The flag is set first because notifyUsersInitialed below calls getOnLineUsers again.
     */
    private fun initUsers(): Boolean {
        if (!usersInitialed) {
            usersInitialed = true
            localUserMap.clear()
            jointHostMap.clear()
            mcuEquipmentUsers.clear()
            master = null
            mainSpeaker = null
            val phoneUserList = mutableListOf<GNetUser>()
            val users = mutableListOf<GNetUser>()
            val tangManager = TangService.getInstance()
            LogUtil.i(TAG, "TangService count: ${tangManager.onLineUsers.size}, userManager count: ${userManager.onLineUsers.size}")
            val nonEquipmentUsers = mutableListOf<GNetUser>()
            (userManager.onLineUsers ?: mutableListOf()).map {
                sdkUserToGNetUser(it)
            }.forEach {
                if (it.isMcuEquipment) {
                    mcuEquipmentUsers.add(it)
                } else {
                    nonEquipmentUsers.add(it)
                }
            }
            // Old MCU room users are kept only when isActualMcuRoom matches them against the
            // equipment list; they skip the invite and joint-host counting.
            nonEquipmentUsers.forEach {
                if (!it.isOldMcuRoom) {
                    if (it.isInviteSpeaking) inviteIndex++
                    if (it.isJointHost) {
                        joinHostIndex++
                        jointHostMap[it.userId] = it
                    }
                    users.add(it)
                } else {
                    if (it.isActualMcuRoom(mcuEquipmentUsers)) {
                        users.add(it)
                    }
                }
            }
            // sortBy is stable, so users with equal index keep their SDK order.
            users.sortBy { it.index }
            // Local copies count down from the raised counters, so the first invite-speaking user
            // in index order gets the largest inviteIndex, while the fields keep their raised
            // values for later gains.
            var inviteIndex = this.inviteIndex
            var joinHostIndex = this.joinHostIndex
            users.forEach {
                localUserMap[it.userId] = it

                if (it.isInviteSpeaking) {
                    it.inviteIndex = --inviteIndex
                }

                if (it.isJointHost) {
                    it.joinHostIndex = --joinHostIndex
                }

                if (it.isPhoneUser) {
                    phoneUserList.add(it)
                }

                // Self is left out of master and mainSpeaker; makeSelfCommonIfMaster deals with
                // self's own host and speaker roles.
                if (it.isRoleMaster && !it.isMySelf) {
                    master = it
                }

                if (it.isRoleMainSpeaker && !it.isMySelf) {
                    mainSpeaker = it
                }

                // Every rebuilt user is reported once through onUserSpeakingChanged, so speaking
                // indicators start from the fresh state.
                userServiceCallBackList.forEach { callBack ->
                    callBack.onUserSpeakingChanged(it)
                }
            }
            // Order after the rebuild: publish self's custom string, settle self's roles, give a
            // speaker-less host the speaker role, notify listeners, then handle phone users, which
            // needs the finished map to read self's mobile.
            updateUserCustomStr()
            makeSelfCommonIfMaster()
            makeMasterSpeakerIfNoSpeaker()
            notifyUsersInitialed()
            notifyPhoneUsersAdd(phoneUserList)
            checkDataAndPhoneUser(phoneUserList)
            return true
        }
        return false
    }

    /**
     * Strips country codes from self's mobile and each phone user's mobile. On the main scope it
     * binds the first phone user whose number matches to self's data user, and stops there.
     */
    private fun checkDataAndPhoneUser(phoneUserList: List<GNetUser>) {
        if (phoneUserList.isEmpty()) return
        val myUser = getSelf()
        val myPhone = PhoneNumberUtils.removeCountryCode(myUser.mobile)
        MainScope().launch {
            for (user in phoneUserList) {
                val userPhone = PhoneNumberUtils.removeCountryCode(user.mobile)
                if (user.isPhoneUser && myPhone == userPhone) {
                    LogUtil.i(TAG, "bind data user ${myUser.userName} and phone user ${user.userName}")
                    audioManager.bindPhoneToDataUser(myUser.userId, user.userId)
                    break
                }
            }
        }
    }

    /**
     * Runs after a rebuild. If self has the main speaker role and no other speaker is recorded,
     * self is announced as speaker; if another is recorded, the speaker role goes from self to
     * that user and listeners hear of it. The host role is handled the same way through
     * switchMaster, and a joint-host role held by self is cancelled.
     */
    private fun makeSelfCommonIfMaster() {
        val self = getSelf()
        if (self.isRoleMainSpeaker) {
            val mainSpeaker = mainSpeaker
            if (mainSpeaker == null) {
                notifyMainSpeakerChanged(null, self)
            } else {
                if (self.userId != mainSpeaker.userId) {
                    switchSpeaker(self, mainSpeaker)
                    userServiceCallBackList.forEach { callBack ->
                        callBack.onMainSpeakerChanged(self, this.mainSpeaker)
                    }
                }
            }
        }
        if (self.isRoleMaster) {
            val master = master
            if (master == null) {
                notifyHostChanged(null, self)
            } else {
                if (self.userId != master.userId) {
                    switchMaster(self, master)
                    dispatchHostChanged(self, this.master)
                }
            }
        }
        if (self.isJointHost) {
            cancelJointHost(self.userId)
            userServiceCallBackList.forEach { callBack ->
                callBack.onJointHostChanged(self, false)
            }
        }
    }

    /**
     * Publishes JH 0 and H 1 as self's custom string; isSupportToBeJointHost and
     * isSupportToBeMaster read the jh and h fields of a user's parsed custom string.
     */
    private fun updateUserCustomStr() {
        try {
            val customData = JSONObject()
            customData.put("JH", 0)
            customData.put("H", 1)
            val customStr = customData.toString()
            userManager.updateUserCustomStr(customStr, selfId)
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtil.e(TAG, "updateUserCustomStr fail, ${e.message}", e)
        }
    }

    /**
     * Lists users other than self that share self's positive umsUserId, which means the same
     * account joined from another client.
     */
    fun getSelfOtherClientUsers(): List<GNetUser> {
        val users = ArrayList<GNetUser>()
        localUserMap.values.toList().forEach {
            if (isSelfOtherClient(it)) {
                users.add(it)
            }
        }
        return users
    }

    fun isHasOtherClient(): Boolean {
        return getSelfOtherClientUsers().isNotEmpty()
    }

    /**
     * Returns true whenever a master is recorded, even when nothing is switched; the speaker role
     * is added only when that master is self and no speaker is recorded. checkIsMainRoleLeave uses
     * a true result to skip its own speaker-left callback.
     */
    private fun makeMasterSpeakerIfNoSpeaker(): Boolean {
        master?.let {
            if (mainSpeaker == null && it.isMySelf) {
                switchSpeaker(mainSpeaker, it)
            }
            return true
        }
        return false
    }

    /**
     * Counts the SDK's users directly, unlike getOnlineUserCount, which counts the local map
     * without equipment and may trigger a rebuild.
     */
    override fun getUserCount(): Long {
        return userManager.count()
    }

    override fun getOnlineUserCount(): Long {
        return getOnLineUsers().size.toLong()
    }

    override fun getPhoneUserCount(): Long {
        return userManager.phoneUserCount()
    }

    /**
     * Converts the SDK user at that position afresh; the result is not stored in the local map.
     */
    override fun getUserAt(uIndex: Long): GNetUser {
        return sdkUserToGNetUser(userManager.getAt(uIndex))
    }

    /**
     * Every call also writes the result into ConfigService.self, so any read of self keeps the
     * shared config copy current.
     */
    override fun getSelf(): GNetUser {
        val self = findLocalUser(selfId)
        ConfigService.self = self
        return self
    }

    override fun getMyUid(): Long {
        return userManager.myUid()
    }

    override fun getSpeaker(): GNetUser? {
        return mainSpeaker
    }

    override fun getUserType(id: Long): Long {
        val tang = findLocalUser(id)
        return tang.userType
    }

    override fun getClientType(id: Long): Long {
        val tang = findLocalUser(id)
        return tang.clientType
    }

    /**
     * Never null: a user not in the map is converted from the SDK, or is blank when the SDK does
     * not know the id.
     */
    override fun findUser(uUserID: Long): GNetUser {
        return findLocalUser(uUserID)
    }

    override fun setPowers(uUserID: Long, roleList: List<Long>): Boolean {
        return userManager.setPowers(uUserID, roleList)
    }

    /**
     * Makes one user-manager call per role, each applied to every id, so roles A and B for users 1
     * and 2 mean two calls. The result is true whatever the manager returns.
     */
    override fun addPowers(userIds: List<Long>, userRoles: List<Long>): Boolean {
        if (userRoles != null) {
            for (userRole in userRoles.filterNotNull()) {
                userManager.addPowers(userIds, arrayListOf(userRole))
            }
        }
        return true
    }

    /**
     * Same per-role loop as addPowers, and it always returns true.
     */
    override fun removePowers(userIds: List<Long>, userRoles: List<Long>): Boolean {
        if (userRoles != null) {
            for (userRole in userRoles.filterNotNull()) {
                userManager.removePowers(userIds, arrayListOf(userRole))
            }
        }
        return true
    }

    override fun switchUserPower(uSrcUserID: Long, uDestUserID: Long, uSwitchedRole: Long): Boolean {
        return userManager.switchUserPower(uSrcUserID, uDestUserID, uSwitchedRole)
    }

    override fun kickOutUser(uUserID: Long): Boolean {
        return userManager.kickout(uUserID)
    }

    /**
     * Sets the released flag first so that any later lookup returns null, then unregisters from
     * every source and drops the listeners, the user map, the role references and the buffered
     * messages.
     */
    override fun release() {
        isReleased = true
        userManager.removeUserCallBackList(this@UserService)
        meetingService.removeMeetingCallback(this@UserService)
        ConfigService.removeConfigChangeCallback(this@UserService)
        userServiceCallBackList.clear()
        localUserMap.clear()
        master = null
        mainSpeaker = null
        customMessageList.clear()
        // what init started for this meeting: the interaction's listeners and the messenger
        InteractionHelper.release()
        MessageService.release()
    }

    /**
     * Renames through the audio manager; only on success is the new name also sent to the server
     * through updateAttendeeName, whose result is not awaited.
     */
    override fun renamePhoneUser(user: GNetUser, destName: String): Boolean {
        val result = audioManager.updatePhoneUserName(user.userId, destName)
        if (result) {
            updateAttendeeName(user.userId, destName)
        }
        return result
    }

    /**
     * Same as renamePhoneUser, but the name is written as the data user's raw data.
     */
    override fun renameDataUser(user: GNetUser, destName: String): Boolean {
        val result = userManager.updateUserRawData(user.userId, destName)
        if (result) {
            updateAttendeeName(user.userId, destName)
        }
        return result
    }

    /**
     * A joint-host role on the target is cancelled before the host role is moved, so the new host
     * does not hold both.
     */
    override fun switchMaster(fromUser: GNetUser, toUser: GNetUser): Boolean {
        if (toUser.isJointHost) {
            cancelJointHost(toUser.userId)
        }
        return switchUserPower(fromUser.userId, toUser.userId, UserCustomizedRole.ROLE_HOST.toLong())
    }

    /**
     * Takes the speaker role from fromUser, if any, and adds it to toUser; the result is that of
     * addPowers, which is always true.
     */
    override fun switchSpeaker(fromUser: GNetUser?, toUser: GNetUser): Boolean {
        val value = arrayListOf(UserCustomizedRole.ROLE_SPEAKER.toLong())
        fromUser?.let {
            removePowers(arrayListOf(it.userId), value)
        }
        return addPowers(arrayListOf(toUser.userId), value)
    }

    /**
     * Stores the self-unmute choice in ConfigService, then adds or removes the self-unmute role
     * only on local users whose state differs, with one call per user. Equipment users are not in
     * the map and are not touched.
     */
    override fun muteAll(enableSelfUnMute: Boolean): Boolean {
        ConfigService.enableSelfUnMute = enableSelfUnMute
        val userCollection = localUserMap.values
        val value = ArrayList<Long>()
        value.add(UserCustomizedRole.ROLE_ENABLE_SELF_UNMUTE.toLong())
        if (enableSelfUnMute) {
            userCollection.forEach {
                if (!it.hasRole(UserCustomizedRole.ROLE_ENABLE_SELF_UNMUTE)) {
                    addPowers(arrayListOf(it.userId), value)
                }
            }
        } else {
            userCollection.forEach {
                if (it.hasRole(UserCustomizedRole.ROLE_ENABLE_SELF_UNMUTE)) {
                    removePowers(arrayListOf(it.userId), value)
                }
            }
        }
        return true
    }

    override fun addJointHost(userId: Long): Boolean {
        val value = arrayListOf(UserCustomizedRole.ROLE_JOINT_HOST.toLong())
        return addPowers(arrayListOf(userId), value)
    }

    override fun cancelJointHost(userId: Long): Boolean {
        val value = arrayListOf(UserCustomizedRole.ROLE_JOINT_HOST.toLong())
        return removePowers(arrayListOf(userId), value)
    }

    /**
     * Returns a snapshot copy in insertion order.
     */
    override fun getJointHosts(): List<GNetUser> {
        return jointHostMap.values.toList()
    }

    /**
     * Sync counts as on only when the config item read by getSyncMode is exactly "1"; null or any
     * other text means off.
     */
    override fun isSyncOn(): Boolean {
        val syncMode = getSyncMode()
        return isSyncMode(syncMode)
    }

    /**
     * Holds the raw sync JSON that checkUserSync hands to onSyncListChanged.
     */
    private fun getSyncUserList(): String? {
        return meetingService.getConfigDataItem(132L)
    }

    private fun getSyncMode(): String? {
        return meetingService.getConfigDataItem(72L)
    }

    private fun isSyncMode(syncMode: String?): Boolean {
        return syncMode == "1"
    }

    /**
     * Only clears the built flag; the maps keep their old content until the next rebuild.
     */
    private fun onMeetingDisconnected() {
        LogUtil.e(TAG, "meeting disconnected")
        usersInitialed = false
    }

    /**
     * Forces a full rebuild even if users were already built for this connection.
     */
    private fun onMeetingConnected() {
        LogUtil.i(TAG, "meeting connected")
        usersInitialed = false
        initUsers()
    }

    /**
     * Converts each new id from the SDK. Equipment goes to mcuEquipmentUsers; other users enter
     * the map. Phone users never become master, speaker or joint host here, and master and speaker
     * are taken only when none is recorded. Listeners are told if any user or equipment arrived,
     * so the user list may be empty. If users were not yet built, notifyUserCountChanged runs the
     * full rebuild, which replaces these entries.
     */
    override fun onUsersAdded(idList: MutableList<Long>?) {
        val users = ArrayList<GNetUser>()
        val phoneUsers = ArrayList<GNetUser>()
        var notifyMcuEquipment = false
        idList?.forEach {
            val user = sdkUserToGNetUser(findSdkUser(it))

            if (!user.isMcuEquipment) {
                localUserMap[it] = user
                users.add(user)

                if (user.isPhoneUser) {
                    phoneUsers.add(user)
                } else {
                    if (user.isRoleMaster && master == null) {
                        master = user
                    }
                    if (user.isJointHost) {
                        jointHostMap[user.userId] = user
                    }
                    if (mainSpeaker == null && user.isRoleMainSpeaker) {
                        mainSpeaker = user
                    }
                }
            } else {
                mcuEquipmentUsers.add(user)
                notifyMcuEquipment = true
            }
        }

        if (users.isNotEmpty() || notifyMcuEquipment) {
            notifyUserCountChanged()
            userServiceCallBackList.forEach {
                LogUtil.i(TAG, "onUsersAdded callback= $it")
                it.onUsersAdded(users)
            }
        }

        if (phoneUsers.isNotEmpty()) {
            notifyPhoneUsersAdd(phoneUsers)
        }
    }

    /**
     * Reads each user before removing it, so listeners and the role check see its last known
     * state. An id unknown to the map falls back to the SDK and may give a blank user. The count
     * update and onUsersRemoved fire even for a null or empty list.
     */
    override fun onUsersRemoved(idList: MutableList<Long>?) {
        val users = ArrayList<GNetUser>()
        idList?.forEach {
            val user = findLocalUser(it)
            users.add(user)
            localUserMap.remove(it)
            jointHostMap.remove(it)
            mcuEquipmentUsers.removeAll { equipment -> equipment.userId == it }

            // The user is already out of every map here, so a new host or speaker found later
            // cannot be the leaving user.
            checkIsMainRoleLeave(user)

            cameraErrorSet.remove(it)
        }

        notifyUserCountChanged()
        userServiceCallBackList.forEach {
            it.onUsersRemoved(users)
        }
    }

    /**
     * Passes the id list to every listener unchanged.
     */
    override fun onRoleLost(userIds: MutableList<Long>) {
        userServiceCallBackList.forEach { callBack ->
            callBack.onRoleLost(userIds)
        }
    }

    /**
     * Phone users are ignored. When the host leaves, master is cleared, as is mainSpeaker if the
     * host also held it. Self reclaims host, and speaker when the host held it, if self has a
     * positive umsUserId equal to the leaver's or to the command line's huid; for example, a
     * leaver with umsUserId 42 and self with 42 gives the roles to self. Otherwise listeners hear
     * that the host is gone. When only the speaker leaves, listeners hear of it only when no
     * master is recorded.
     */
    private fun checkIsMainRoleLeave(user: GNetUser) {
        if (user.isPhoneUser) {
            return
        }
        if (user.isRoleMaster) {
            master = null
            val myUser = getSelf()
            val isSelfHost = myUser.umsUserId > 0
                    && (user.umsUserId == myUser.umsUserId
                    || myUser.umsUserId.toString() == ConfigService.cmdline?.huid)
            val isMainSpeaker = user.isRoleMainSpeaker
            if (isMainSpeaker) {
                mainSpeaker = null
            }
            if (isSelfHost) {
                addPowers(arrayListOf(myUser.userId), arrayListOf(UserCustomizedRole.ROLE_HOST.toLong()))
                if (isMainSpeaker) {
                    addPowers(arrayListOf(myUser.userId), arrayListOf(UserCustomizedRole.ROLE_SPEAKER.toLong()))
                }
            } else {
                dispatchHostChanged(user, null)
            }
        } else if (user.isRoleMainSpeaker) {
            mainSpeaker = null
            if (!makeMasterSpeakerIfNoSpeaker()) {
                userServiceCallBackList.forEach { callBack ->
                    callBack.onMainSpeakerChanged(user, null)
                }
            }
        }
    }

    /**
     * Handles each changed property in the event on its own. tang is the local copy, or a fresh
     * conversion that is not stored when the id is missing from the map. Cases that need SDK
     * getters do nothing when the SDK user is null. status, muteState and customStr leave the
     * change type at none, so they fire no onUserPropertiesChanged.
     */
    override fun onUserPropertiesChanged(uUserID: Long, pPropertiesEvent: IUserPropertiesEvent) {
        val count = pPropertiesEvent.Count()
        for (i in 0 until count) {
            val propertyData = pPropertiesEvent.GetAt(i)
            val propertyName = propertyData.m_pPropertyName
            val value = propertyData.m_pNewValue
            if (propertyName != null) {
                val tang = findLocalUser(uUserID)
                val user = findSdkUser(uUserID)
                var propertyChangeType = GNetUser.PropertyChangeType.none
                when (propertyName) {
                    "email" -> {
                        if (user != null) {
                            propertyChangeType = GNetUser.PropertyChangeType.chgEmail
                            tang.email = user.Email()
                        }
                    }
                    "mobile" -> {
                        if (user != null) {
                            propertyChangeType = GNetUser.PropertyChangeType.chgMobile
                            tang.mobile = user.Phone()
                        }
                    }
                    "status" -> {
                        // Updated quietly: no change type is set, so listeners are not called for
                        // a status change.
                        tang.status = getVariantValue(value, -1L)
                    }
                    "isSpeaking" -> {
                        propertyChangeType = GNetUser.PropertyChangeType.chgIsSpeaking
                        // Speaking gets its own onUserSpeakingChanged and then the general
                        // property callback below.
                        val isSpeaking = getVariantValue(value, false)
                        tang.isSpeaking = if (isSpeaking) 1 else 0
                        userServiceCallBackList.forEach {
                            it.onUserSpeakingChanged(tang)
                        }
                    }
                    "userName" -> {
                        if (user != null) {
                            propertyChangeType = GNetUser.PropertyChangeType.chgUserName
                            tang.userName = user.Name()
                            notifyUserNameChanged(tang)
                        }
                    }
                    "muteState" -> {
                        val oldValue = getVariantValue(propertyData.m_pOldValue, -1L)
                        val newValue = getVariantValue(value, -1L)
                        LogUtil.i(TAG, "user [$uUserID] mute changed, old status is $oldValue, new status is $newValue")
                    }
                    "audioStatus" -> {
                        propertyChangeType = GNetUser.PropertyChangeType.chgAudioStatus
                        tang.audioStatus = userManager.getUserAudioStatus(user)
                        val oldValue = getVariantValue(propertyData.m_pOldValue, -1L)
                        val newValue = getVariantValue(value, -1L)
                        LogUtil.i(TAG, "user [$uUserID] audio changed, old status is $oldValue, new status is $newValue")
                    }
                    "videos" -> {
                        propertyChangeType = GNetUser.PropertyChangeType.chgVideoShareStatus
                        // The value is a semicolon-separated list of stream ids, and parts that
                        // are not numbers are dropped. For example, "12;abc;34" gives ids 12 and
                        // 34 with share status 1, while "abc" gives no ids but still share status
                        // 1, because the status only checks for non-blank text.
                        val videos = getVariantValue(value, "")
                        val ids = mutableListOf<Long>()
                        videos.split(";").forEach {
                            val streamId = it.toLongOrNull()
                            if (streamId != null) {
                                ids.add(streamId)
                            }
                        }
                        tang.streamIds = ids.toLongArray()
                        tang.videoShareStatus = if (videos.trim().isNotEmpty()) 1 else 0
                        // Starting a video share clears the user's camera error flag and its entry
                        // in cameraErrorSet.
                        if (tang.videoShareStatus == 1) {
                            LogUtil.i(TAG, "remove camera error")
                            localUserMap[tang.userId]?.hasCameraError = false
                            cameraErrorSet.remove(tang.userId)
                        }
                    }
                    "roles" -> {
                        if (user != null) {
                            propertyChangeType = GNetUser.PropertyChangeType.chgUserRoles
                            // The old roles are kept for notifyUserRoleChanged. When the change is
                            // for another user, self's map entry is replaced with a fresh
                            // conversion of the SDK self, so self's data reflects any role moved
                            // along with it.
                            val oldRole = tang.roles
                            tang.roles = user.Roles()
                            if (tang.isMySelf) {
                                ConfigService.self = tang
                            } else {
                                val sdkUser = TangService.getInstance().self
                                localUserMap[selfId] = sdkUserToGNetUser(sdkUser)
                            }
                            notifyUserRoleChanged(tang, oldRole)
                        }
                    }
                    "isCorridor" -> {
                        propertyChangeType = GNetUser.PropertyChangeType.chgCorridor
                        val isCorridor = getVariantValue(value, false)
                        tang.isCorridor = isCorridor
                    }
                    "department" -> {
                        propertyChangeType = GNetUser.PropertyChangeType.chgDepartment
                        tang.department = getVariantValue(value, "")
                    }
                    "jobTitle" -> {
                        propertyChangeType = GNetUser.PropertyChangeType.chgJobTitle
                        tang.jobTitle = getVariantValue(value, "")
                    }
                    "type" -> {
                        if (user != null) {
                            propertyChangeType = GNetUser.PropertyChangeType.chgUserType
                            tang.userType = user.Type().swigValue().toLong()
                        }
                    }
                    "phoneNum" -> {
                        propertyChangeType = GNetUser.PropertyChangeType.chgPhoneNum
                        tang.phoneNumber = getVariantValue(value, "")
                    }
                    "clientType" -> {
                        propertyChangeType = GNetUser.PropertyChangeType.chgClientType
                        tang.clientType = getVariantValue(value, -1L)
                    }
                    "customStr" -> {
                        // Both old and new custom strings are passed on, so notifyCustomStrChanged
                        // can compare their tags.
                        val newCustomStr = getVariantValue(value, "")
                        val propertyOldValue = getVariantValue(propertyData.m_pOldValue, "")
                        notifyCustomStrChanged(tang, newCustomStr, propertyOldValue)
                    }
                    "umsUserID" -> {
                        propertyChangeType = GNetUser.PropertyChangeType.chgCmsUserId
                        tang.umsUserId = getVariantValue(value, 0L)
                    }
                    "power" -> {
                        propertyChangeType = GNetUser.PropertyChangeType.chgUserCustomizedRoles
                        // Refreshes self as the roles case does; notifyUserPowerChanged gets the
                        // raw old value and compares it with the new powers.
                        tang.userCustomizedRoles = getVariantValue(value, "")
                        if (tang.isMySelf) {
                            ConfigService.self = tang
                        } else {
                            val sdkUser = TangService.getInstance().self
                            localUserMap[selfId] = sdkUserToGNetUser(sdkUser)
                        }
                        notifyUserPowerChanged(tang, propertyData.m_pOldValue)
                    }
                    "joinTag" -> {
                        propertyChangeType = GNetUser.PropertyChangeType.chgJoinTag
                        // Only self's tag is stored in ConfigService; any user's tag change sends
                        // the whole list to listeners again.
                        if (tang.isMySelf) {
                            ConfigService.setJoinTag(getVariantValue(value, ""))
                        }
                        notifyUsersInitialed()
                    }
                    "vcardLine" -> {
                        propertyChangeType = GNetUser.PropertyChangeType.chgCardLine
                        // The card line also overwrites department and jobTitle, which have their
                        // own property events.
                        updateUserCardLine(tang, getVariantValue(value, ""))
                    }
                }
                // Self's changes are copied into ConfigService.self before listeners see the
                // tagged user.
                if (propertyChangeType != GNetUser.PropertyChangeType.none) {
                    if (tang.isMySelf) {
                        ConfigService.self = tang
                    }
                    tang.propertyChangeType = propertyChangeType
                    userServiceCallBackList.forEach {
                        it.onUserPropertiesChanged(tang)
                    }
                }
            }
        }
    }

    /**
     * Waiting-room users are converted for listeners but never stored; an id neither lookup finds
     * becomes a blank user.
     */
    override fun onWaitingRoomUsersAdded(idList: MutableList<Long>?) {
        val users = ArrayList<GNetUser>()
        idList?.forEach {
            val user = findWaitingRoomUser(it)
            users.add(sdkUserToGNetUser(user))
        }
        userServiceCallBackList.forEach {
            it.onWaitingRoomUsersAdded(users)
        }
    }

    /**
     * Passes the ids on as given, null included.
     */
    override fun onWaitingRoomUsersRemoved(idList: MutableList<Long>?) {
        userServiceCallBackList.forEach {
            it.onWaitingRoomUsersRemoved(idList)
        }
    }

    /**
     * Returns true only when sync is needed and the stored list is non-empty, after dispatching it
     * through onSyncListChanged.
     */
    fun checkUserSync(): Boolean {
        when {
            !needSync() -> return false
            else -> {
                val userList = getSyncUserList()
                return if (userList.isNullOrEmpty()) {
                    return false
                } else {
                    onSyncListChanged(userList)
                    true
                }
            }
        }
    }

    /**
     * Applies sync only when it is on, old-client mode is off and self is not the host.
     */
    fun needSync(): Boolean {
        return isSyncOn() && !isOldClientSync && !getSelf().isRoleMaster
    }

    /**
     * The count update, and with it checkChangeToMax, runs before listeners receive the snapshot
     * of local users.
     */
    private fun notifyUsersInitialed() {
        LogUtil.i(TAG, "on user initialed: sdk count is ${userManager.onlineUserCount()}, local count is ${localUserMap.size}")
        notifyUserCountChanged()
        val users = localUserMap.values.toList()
        userServiceCallBackList.forEach {
            it?.onUsersInitialed(users)
        }
    }

    /**
     * getOnLineUsers may run the lazy rebuild first; one copied list is shared by all listeners,
     * and a threshold check follows.
     */
    private fun notifyUserCountChanged() {
        val onLineUsers = getOnLineUsers()
        val userList = ArrayList<GNetUser>()
        userList.addAll(onLineUsers)
        userServiceCallBackList.forEach {
            it?.onUserListChanged(userList)
        }
        checkChangeToMax()
    }

    /**
     * Needs a command line. When the meeting is not already in max mode, self is host or main
     * speaker, and the online count is at least scaleThreshold, it writes "1" to a meeting config
     * item, broadcasts the mode change as a custom message and reapplies muteAll. For example,
     * with threshold 100 and 100 local users it fires, whereas 99 does not. Equipment users are
     * not counted.
     */
    private fun checkChangeToMax() {
        val onlineUserCount = getOnlineUserCount()
        ConfigService.cmdline?.let { cmdline ->
            LogUtil.i(TAG, "checkChangeToMax start= [$onlineUserCount, ${cmdline.scaleThreshold}]")
            if (!ConfigService.isMeetingMax()
                && (ConfigService.isSelfMaster() || ConfigService.isSelfMainSpeaker())
                && onlineUserCount >= cmdline.scaleThreshold
            ) {
                meetingService.setConfigDataItem(66L, "1")
                meetingService.sendCustomMessage(arrayOf(0L).toList(), "onConfModeChanged,1")
                muteAll(ConfigService.enableSelfUnMute)
            }
        }
    }

    /**
     * Prefers the stored object, so edits to it persist; a fallback conversion is a detached copy.
     */
    private fun findLocalUser(id: Long): GNetUser {
        val tang = localUserMap[id]
        return tang ?: sdkUserToGNetUser(findSdkUser(id))
    }

    /**
     * After release no SDK call is made; a miss on the live manager is logged and returned as
     * null.
     */
    private fun findSdkUser(id: Long): IUser? {
        if (isReleased) return null

        val user = userManager.find(id)
        if (user == null) {
            LogUtil.e(TAG, "user manager find user is null: $id")
        }
        return user
    }

    /**
     * Checks the waiting room first and then falls back to the main user list.
     */
    fun findWaitingRoomUser(id: Long): IUser? {
        if (isReleased) return null

        return userManager.findWaitingRoomUser(id) ?: findSdkUser(id)
    }

    /**
     * Builds a detached GNetUser from SDK getters and properties; a null SDK user gives a blank
     * one. The mobile falls back to phoneNum when empty. The custom string and user type are set
     * before the name logic, which reads both. Old MCUs get a fixed name from resources, new MCUs
     * use the trimmed SDK name or else the custom string's display or pexip_ep, and others use the
     * trimmed name, with phone users defaulting to their mobile.
     */
    fun sdkUserToGNetUser(iUser: IUser?): GNetUser {
        val gNetUser = GNetUser()
        iUser?.let {
            val userId = it.ID()

            gNetUser.userId = userId
            gNetUser.index = getPropertyValue("index", iUser, userId)

            gNetUser.isMySelf = userId == selfId
            gNetUser.status = userManager.getUserStatus(it)
            gNetUser.audioStatus = userManager.getUserAudioStatus(it)
            gNetUser.email = it.Email()
            gNetUser.mobile = it.Phone()
            gNetUser.phoneNumber = getPropertyValue("phoneNum", it, "")
            if (TextUtils.isEmpty(gNetUser.mobile)) {
                gNetUser.mobile = gNetUser.phoneNumber
            }
            gNetUser.userType = it.Type().swigValue().toLong()
            gNetUser.roles = it.Roles()
            gNetUser.isSpeaking = if (userManager.getUserIsSpeaking(it)) 1 else 0
            gNetUser.clientType = getPropertyValue("clientType", it, -1L)
            val customStrOriginal = getPropertyValue("customStr", it, "")
            gNetUser.customStr = GNetUser.CustomStr.getCustomStr(customStrOriginal)
            gNetUser.umsUserId = getPropertyValue("umsUserID", it, 0L)
            gNetUser.userCustomizedRoles = getPropertyValue("power", it, "")
            val videos = getPropertyValue("videos", it, "")
            val ids = mutableListOf<Long>()
            // Same semicolon parsing as the videos property event: non-numeric parts are skipped,
            // and any non-blank text marks the user as sharing.
            videos.split(";").forEach { str ->
                val streamId = str.toLongOrNull()
                if (streamId != null) {
                    ids.add(streamId)
                }
            }
            gNetUser.streamIds = ids.toLongArray()
            gNetUser.videoShareStatus = if (videos.trim().isNotEmpty()) 1 else 0
            val cardline = getPropertyValue("vcardLine", it, "")
            updateUserCardLine(gNetUser, cardline)

            if (gNetUser.isMcu) {
                if (gNetUser.isOldMcu) {
                    gNetUser.userName = TangSdkApp.appContext.getString(R.string.gnet_h323_hard_name)
                } else if (gNetUser.isNewMcu) {
                    gNetUser.userName = it.Name()?.let {
                        trimControlChars(it)
                    } ?: run {
                        gNetUser.customStr?.let { customStr ->
                            customStr.display?.let { name -> name } ?: customStr.pexip_ep
                        }
                    }
                }
            } else {
                it.Name()?.let {
                    gNetUser.userName = trimControlChars(it)
                } ?: run {// 手机用户没有名字
                    if (gNetUser.userType == GNetUser.UserType.phone) {
                        gNetUser.userName = gNetUser.mobile
                    }
                }
            }

            // The pinyin letters derive from the final name, so they must follow every name
            // assignment above.
            gNetUser.letters = PinyinUtils.name2pinyin(gNetUser.userName)

            // A sharing user starts with its video hidden and any other user with video off.
            if (gNetUser.isVideoShare) {
                gNetUser.videoState = VideoState.HIDE
            } else {
                gNetUser.videoState = VideoState.OFF
            }

            gNetUser.isCorridor = getPropertyValue("isCorridor", it, false)
            LogUtil.i(TAG, "user $gNetUser index is: ${gNetUser.index}")
        }
        return gNetUser
    }

    // strips leading and trailing characters up to and including the space character
    private fun trimControlChars(name: String): String {
        // A single loop with two phases: first it advances beginIndex past low characters, then it
        // walks endIndex back. For "\t Bob \n" it stops at 'B' and at 'b', giving "Bob". A name
        // made only of such characters pushes beginIndex past endIndex and gives an empty result.
        var beginIndex = 0
        var endIndex = name.length - 1
        var start = false

        while (beginIndex <= endIndex) {
            val beginResult = name[if (!start) beginIndex else endIndex].code <= ' '.code
            if (!start) {
                if (!beginResult) {
                    start = true
                } else {
                    beginIndex++
                }
            } else {
                if (!beginResult) {
                    break
                }
                endIndex--
            }
        }

        return name.subSequence(beginIndex, endIndex + 1).toString()
    }

    /**
     * Splits on '^' and uses field 5 as department, 6 as job title and 7 as image path; a missing
     * field becomes empty. For example, "a^b^c^d^e^Sales^Lead" has seven fields, so it sets
     * department Sales and job title Lead and clears the image path.
     */
    private fun updateUserCardLine(tang: GNetUser, cardline: String) {
        TangLogUtil.d("UserService ,cardline= $cardline")
        val split = cardline.split("^")
        split.let {
            tang.imagePath = if (it.size > 7) it[7] else ""
            tang.department = if (it.size > 5) it[5] else ""
            tang.jobTitle = if (it.size > 6) it[6] else ""
        }
    }

    /**
     * After this call mcuEquipmentUsers holds exactly one entry for tang.userId if it was already
     * listed or is MCU equipment. The tag callback fires only when the t field differs between the old and new custom
     * string.
     */
    private fun notifyCustomStrChanged(tang: GNetUser, newCustomStr: String, propertyOldValue: String) {
        // Both strings are parsed, and either may give null. The tag comparison below treats two
        // nulls as equal, so no tag callback fires then.
        val oldCustomStr = GNetUser.CustomStr.getCustomStr(propertyOldValue)
        val newCustom = GNetUser.CustomStr.getCustomStr(newCustomStr)
        tang.customStr = newCustom
        if (isContainMcuEquipment(tang.userId)) {
            val each = mcuEquipmentUsers.iterator()
            while (each.hasNext()) {
                if (each.next().userId == tang.userId) {
                    each.remove()
                }
            }
            mcuEquipmentUsers.add(tang)
        } else if (tang.isMcuEquipment) {
            mcuEquipmentUsers.add(tang)
        }
        if (oldCustomStr?.t != newCustom?.t) {
            userServiceCallBackList.forEach {
                it.onUserTagChanged(oldCustomStr?.t, tang)
            }
        }
    }

    /**
     * Listeners first get the new powers with the old text. The invite and joint-host states are
     * then compared between old and new. A gain takes the next counter value, for example 5 with
     * the counter becoming 6; a loss resets the index to 0. Joint hosts also enter or leave
     * jointHostMap. Each follow-up callback fires only when its state changed.
     */
    private fun notifyUserPowerChanged(tang: GNetUser, propertyOldValue: VariantValue) {
        val oldValue = getVariantValue(propertyOldValue, "")
        LogUtil.i(TAG, "onUserPowerChanged: oldValue:$oldValue, newValue:${tang.userCustomizedRoles}")

        userServiceCallBackList.forEach {
            it.onUserPowerChanged(tang, oldValue)
        }

        val isInviteSpeaking = oldValue.contains(UserCustomizedRole.ROLE_INVITE_SPEAKING)
        if (tang.isInviteSpeaking != isInviteSpeaking) {
            if (isInviteSpeaking) {
                tang.inviteIndex = 0
            } else {
                tang.inviteIndex = inviteIndex++
            }

            userServiceCallBackList.forEach {
                it.onInviteSpeakChanged(tang)
            }
        }

        val isJointHost = oldValue.contains(UserCustomizedRole.ROLE_JOINT_HOST)
        if (tang.isJointHost != isJointHost) {
            if (isJointHost) {
                jointHostMap.remove(tang.userId)
                tang.joinHostIndex = 0
            } else {
                jointHostMap[tang.userId] = tang
                tang.joinHostIndex = joinHostIndex++
            }

            userServiceCallBackList.forEach {
                it.onJointHostChanged(tang, tang.isJointHost)
            }
        }
    }

    /**
     * Builds a bare user carrying only the old roles, so the role checks can be read for the state
     * before the change. Keeping a role refreshes the stored reference. Losing it announces a move
     * from this user to the first other local holder found, if any. Gaining it announces a move
     * from the current holder. The result is always true, and errors are logged.
     */
    private fun notifyUserRoleChanged(tang: GNetUser, oldRole: Long): Boolean {
        try {
            // use old role to create user
            val oldUser = GNetUser()
            oldUser.userId = tang.userId
            oldUser.roles = oldRole

            if (oldUser.isRoleMaster) {
                if (tang.isRoleMaster) {
                    master = tang
                } else {
                    findMaster()?.let {
                        notifyHostChanged(tang, it)
                    }
                }
            } else if (tang.isRoleMaster) {
                notifyHostChanged(master, tang)
            }

            if (oldUser.isRoleMainSpeaker) {
                if (tang.isRoleMainSpeaker) {
                    mainSpeaker = tang
                } else {
                    findSpeaker()?.let {
                        notifyMainSpeakerChanged(tang, it)
                    }
                }
            } else if (tang.isRoleMainSpeaker) {
                notifyMainSpeakerChanged(mainSpeaker, tang)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtil.e(TAG, "notifyUserRoleChanged exception: ${e.message}")
        }

        return true
    }

    /**
     * Returns the first host in map order, or null.
     */
    private fun findMaster(): GNetUser? {
        localUserMap.values.forEach {
            if (it.isRoleMaster) return it
        }
        return null
    }

    /**
     * Returns the first main speaker in map order, or null.
     */
    private fun findSpeaker(): GNetUser? {
        localUserMap.values.forEach {
            if (it.isRoleMainSpeaker) return it
        }
        return null
    }

    /**
     * Does nothing when old and new are the same user or the new user is already the recorded
     * master. Otherwise it records the new host and reads the old host from the SDK again, so
     * listeners see its current state. When self takes over from another user, a toast is shown,
     * self's joint-host role is dropped and the max threshold is rechecked.
     */
    private fun notifyHostChanged(oldUser: GNetUser?, newUser: GNetUser) {
        if (oldUser?.userId == newUser.userId) return
        if (master?.userId == newUser.userId) return
        TangLogUtil.d("UserService, host changed, old host is ${oldUser?.userId}, new host is ${newUser.userId}")
        master = newUser
        val realOldUser = oldUser?.let {
            sdkUserToGNetUser(findSdkUser(it.userId))
        }
        dispatchHostChanged(realOldUser, newUser)
        if (oldUser != null && oldUser.userId != newUser.userId
            && newUser.isMySelf
        ) {
            showToast(R.string.gnet_meeting_mastered)
            if (newUser.isJointHost) {
                cancelJointHost(newUser.userId)
            }

            checkChangeToMax()
        }
    }

    /**
     * Same guards and SDK reread as notifyHostChanged. When self becomes speaker, the toast shows
     * if there was no previous speaker and sharing is not free, or if another user held the role.
     * The threshold check runs in both cases.
     */
    private fun notifyMainSpeakerChanged(oldUser: GNetUser?, newUser: GNetUser) {
        if (oldUser?.userId == newUser.userId) return
        if (mainSpeaker?.userId == newUser.userId) return
        TangLogUtil.d("UserService, speaker changed, old speaker is ${oldUser?.userId}, new speaker is ${newUser.userId}")
        mainSpeaker = newUser
        val realOldUser = oldUser?.let {
            sdkUserToGNetUser(findSdkUser(it.userId))
        }
        userServiceCallBackList.forEach {
            it?.onMainSpeakerChanged(realOldUser, newUser)
        }
        if (newUser.isMySelf) {
            if (oldUser == null && !ConfigService.isFreeShare()) {
                showToast(R.string.gnet_meeting_to_main_speaker)
            } else {
                if (oldUser != null && oldUser.userId != newUser.userId)
                    showToast(R.string.gnet_meeting_to_main_speaker)
            }
            checkChangeToMax()
        }
    }

    /**
     * Listeners come first; then the marketing module, if present, learns whether self is now
     * host, and a null new host counts as not self.
     */
    private fun dispatchHostChanged(oldUser: GNetUser?, newUser: GNetUser?) {
        userServiceCallBackList.forEach {
            it?.onHostChanged(oldUser, newUser)
        }
        TangSdkApp.getModules().marketing()?.onHostChanged(newUser != null && newUser.isMySelf)
    }

    /**
     * Skipped when no activity is on top, so a role change in the background shows no toast.
     */
    private fun showToast(strRes: Int) {
        val activity = ActivityManager.getTopActivity()
        if (activity != null) {
            QsToast.show(ActivityManager.getTopActivity(), activity.getString(strRes))
        }
    }

    /**
     * The letters are recomputed before dispatch, so listeners that sort by them see the new name.
     */
    private fun notifyUserNameChanged(tang: GNetUser) {
        tang.letters = PinyinUtils.name2pinyin(tang.userName)
        userServiceCallBackList.forEach {
            it.onUserNameChanged(tang)
        }
    }

    /**
     * Requires a positive umsUserId, so users without an account id never match self.
     */
    fun isSelfOtherClient(user: GNetUser): Boolean {
        return !user.isMySelf && user.umsUserId > 0 && getSelf().umsUserId == user.umsUserId
    }

    /**
     * Drops nulls and keeps the first entry for each user id, leaving the order as given.
     */
    private fun getSortedUsers(users: List<GNetUser?>): List<GNetUser> {
        return users.filterNotNull().distinctBy { it.userId }
    }

    fun isSelfRealHost(): Boolean {
        return ConfigService.cmdline?.puid != "0" &&
                ConfigService.cmdline?.huid == ConfigService.cmdline?.puid
    }

    /**
     * The order is self, main speaker, host, joint hosts by descending joinHostIndex, then guests.
     * Because the first entry per id wins, self as speaker appears once, at the front.
     */
    fun getSpecificUsers(): List<Any> {
        val users = mutableListOf<GNetUser?>(getSelf(), mainSpeaker, master)
        val jointHosts = getJointHosts().sortedByDescending { it.joinHostIndex }
        users.addAll(jointHosts)

        val guestUsers = getGuests()
        users.addAll(guestUsers)

        return getSortedUsers(users).toMutableList()
    }

    /**
     * Goes through getOnLineUsers, so it may run the lazy rebuild.
     */
    private fun getGuests(): List<GNetUser> {
        val users = getOnLineUsers()
        val userList = mutableListOf<GNetUser>()
        users.forEach {
            if (!it.isMySelf && it.isGuest) {
                userList.add(it)
            }
        }
        return userList
    }

    /**
     * Runs only when self is host. Numbers are stripped of their country code; when two phone
     * users share a number, the later id wins. Each returned contact whose number is known renames
     * that phone user. The GNetUser passed carries only the id, which is all renamePhoneUser
     * reads.
     */
    private fun notifyPhoneUsersAdd(phoneUsers: MutableList<GNetUser>) {
        if (!getSelf().isRoleMaster) return
        if (phoneUsers.isEmpty()) return
        val numbers = ArrayList<String>()
        val ids = HashMap<String?, Long>()
        phoneUsers.forEach {
            val number = PhoneNumberUtils.removeCountryCode(it.mobile)
            if (!number.isNullOrEmpty()) {
                numbers.add(number)
                ids[number] = it.userId
            }
        }
        queryUserByMobiles(numbers) {
            for (contactBean in it) {
                val mobile = contactBean.mobile
                val contactName = contactBean.contactName
                ids[mobile]?.let { uid ->
                    contactName?.let { name ->
                        val user = GNetUser().also { gu -> gu.userId = uid }
                        renamePhoneUser(user, name)
                    }
                }
            }
        }
    }

    /**
     * Only PC and mobile clients are checked, against a client version threshold taken from the
     * custom string; other clients, or a missing custom string, count as not old.
     */
    fun isOldClient(userId: Long): Boolean {
        val user = findUser(userId)
        return if (user.isPC || user.isMobile) {
            user.customStr?.let {
                return it.clientVersion < 50331648
            } ?: false
        } else
            false
    }

    /**
     * True only when the user's parsed custom string has jh equal to 1; a missing custom string
     * gives false.
     */
    fun isSupportToBeJointHost(userId: Long): Boolean {
        val customStr = findUser(userId).customStr
        return customStr?.jh == 1
    }

    /**
     * Same rule as the joint-host check, reading the h field.
     */
    fun isSupportToBeMaster(userId: Long): Boolean {
        val customStr = findUser(userId).customStr
        return customStr?.h == 1
    }

    override fun recoverPower(fromUserId: Long, role: Long): Boolean {
        return userManager.recoverUserPower(fromUserId, role)
    }

    /**
     * The default's type fixes T, so the default given at each call site also sets the result
     * type.
     */
    private fun <T> getPropertyValue(propName: String, m: IUser, defaultValue: T): T {
        return CommonUtil.getPropertyValue(propName, m, defaultValue)
    }

    private fun <T> getVariantValue(vv: VariantValue, defaultValue: T): T {
        return CommonUtil.getVariantValue(vv, defaultValue)
    }

    /**
     * Linear scan of the equipment list by user id.
     */
    fun isContainMcuEquipment(id: Long): Boolean {
        mcuEquipmentUsers.forEach {
            if (it.userId == id) {
                return true
            }
        }
        return false
    }

    companion object {
        private const val PAGE_LIMIT = 100
        private const val TAG = "UserService"

        /**
         * An empty list sends no request. The fetch runs inside ServiceManager.request, and the
         * action is called only with a non-null contact list.
         */
        fun queryUserByMobiles(
            mobileList: List<String>,
            action: ((List<ContactsByMoileResp.ContactBean>) -> Unit)?
        ) {
            if (mobileList.isEmpty()) return
            ServiceManager.request({
                getMobileContacts(mobileList)
            }, { contacts ->
                if (contacts != null) {
                    action?.invoke(contacts)
                }
            })
        }

        /**
         * The request fields are filled only when a command line exists. An exception from the API
         * call is swallowed, and the result is then null.
         */
        suspend fun getMobileContacts(mobileList: List<String>): List<ContactsByMoileResp.ContactBean>? {
            val cmdline = ConfigService.cmdline
            val reqBody = ContactsByMobileReq()
            if (cmdline != null) {
                reqBody.userId = cmdline.huid.toLong()
                reqBody.customerCode = cmdline.customerCode
                reqBody.conferenceId = cmdline.cid
                reqBody.eventSource = ConfigService.meetingInfo?.eventSource
                reqBody.mobileList = mobileList
            }
            try {
                return ServiceManager.apiService().getWhiteListContactsByMobile(reqBody).result?.contactsList
            } catch (_: Exception) {
            }
            return null
        }

        /**
         * The package-level updateAttendeeName is named in full so that this companion function
         * does not call itself.
         */
        fun updateAttendeeName(userId: Long, name: String) {
            ServiceManager.request({
                com.cydelix.service.updateAttendeeName(userId, name)
            }, {})
        }
    }

    /**
     * Every method has an empty default, so a listener overrides only the events it needs.
     */
    interface UserServiceCallBack {
        fun onUserListChanged(users: List<GNetUser>) {}
        fun onUserSpeakingChanged(user: GNetUser) {}
        fun onUserPowerChanged(user: GNetUser, oldValue: String) {}
        fun onHostChanged(oldUser: GNetUser?, newUser: GNetUser?) {}
        fun onMainSpeakerChanged(oldUser: GNetUser?, newUser: GNetUser?) {}
        fun onUserNameChanged(user: GNetUser) {}
        fun onUserTagChanged(oldTag: String?, user: GNetUser) {}
        fun onUsersAdded(userList: MutableList<GNetUser>) {}
        fun onUsersRemoved(userList: MutableList<GNetUser>) {}
        fun onUsersInitialed(users: List<GNetUser>) {}
        fun onInviteSpeakChanged(user: GNetUser) {}
        fun onJointHostChanged(user: GNetUser, isJointHost: Boolean) {}
        fun onWaitingRoomUsersAdded(userList: MutableList<GNetUser>) {}
        fun onWaitingRoomUsersRemoved(userIdList: MutableList<Long>?) {}
        fun onUserSyncListChanged(userListReq: UserListReq) {}
        fun onUserPropertiesChanged(user: GNetUser) {}
        fun onUserCameraError(user: GNetUser) {}
        fun onRoleLost(roleList: MutableList<Long>) {}
    }
}
