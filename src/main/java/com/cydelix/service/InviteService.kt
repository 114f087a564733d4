/*
 * Tracks the invitees of the current meeting and places phone call-outs to them, keeping each
 * invitee's calling and in-meeting state in step with user, audio and call-timeout callbacks.
 * Invitees are held in inviteeList and indexed by three maps (ums user id, country-code-stripped
 * mobile, email) that point at the same objects, so a lookup through findInviteUser returns the
 * instance whose state is then mutated. Outgoing calls pass through addInviteeIfAbsent and
 * shouldTryCall before AudioService is asked to dial. The success, failure, timeout and join/leave
 * callbacks update those invitees, and each change ends in notifyInviteeChanged, which pushes the
 * not-yet-joined list to registered listeners.
 */
package com.cydelix.service

import com.sellelor.common.utils.LogUtil
import com.cydelix.common.utils.PhoneNumberUtils
import com.cydelix.data.MeetingInviteeInfoReq
import com.cydelix.meeting.waiting.WaitingRoomService
import com.cydelix.net.http.resp.bean.ContactsByMoileResp
import com.cydelix.net.http.resp.bean.MeetingInviteeInfoResp
import com.cydelix.sdk.TangInterface
import com.cydelix.service.base.IInviteService
import com.cydelix.service.bean.CallingState
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.util.UserCallHelper
import com.cydelix.service.util.UserInviteStorage
import com.tang.meetingsdk.PhoneInfo
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Constructing an instance registers it with UserService, AudioService and UserCallHelper. release
 * removes the user and audio callbacks, calls UserCallHelper.release and empties the caches, so it
 * must be called when the meeting ends.
 */
class InviteService : IInviteService, UserService.UserServiceCallBack, AudioService.AudioServiceCallBack,
    UserCallHelper.UserCallTimeoutCallBack {

    /**
     * Copy-on-write, so notify loops can iterate while listeners are added or removed without a
     * ConcurrentModificationException; addInviteeServiceCallBack keeps entries unique.
     */
    private var inviteeServiceCallBackList = CopyOnWriteArrayList<IInviteService.InviteeServiceCallBack>()

    // 从 ServiceManager 的缓存中取服务，不存在则创建并缓存
    internal val userService: UserService by lazy {
        if (ServiceManager.serviceMap[UserService::class.java] == null) {
            // Built through the no-argument constructor, and the new instance is shared through
            // ServiceManager.serviceMap with every other caller.
            ServiceManager.serviceMap[UserService::class.java] = UserService::class.java.newInstance()
        }
        ServiceManager.serviceMap[UserService::class.java] as UserService
    }
    private val audioService: AudioService by lazy {
        if (ServiceManager.serviceMap[AudioService::class.java] == null) {
            ServiceManager.serviceMap[AudioService::class.java] = AudioService::class.java.newInstance()
        }
        ServiceManager.serviceMap[AudioService::class.java] as AudioService
    }
    internal val waitingRoomService: WaitingRoomService by lazy {
        if (ServiceManager.serviceMap[WaitingRoomService::class.java] == null) {
            ServiceManager.serviceMap[WaitingRoomService::class.java] = WaitingRoomService::class.java.newInstance()
        }
        ServiceManager.serviceMap[WaitingRoomService::class.java] as WaitingRoomService
    }


    /**
     * Master list of invitees. The three maps below hold the same instances, so changing a field
     * on a map hit also changes the entry here.
     */
    internal val inviteeList = mutableListOf<MeetingInviteeInfoResp.MeetingInvitee>()//所有被邀请者
    /**
     * Only invitees with userIdPar greater than 0 are put here.
     */
    private val umsUserMap = mutableMapOf<Long, MeetingInviteeInfoResp.MeetingInvitee>()
    /**
     * Keyed by the mobile after PhoneNumberUtils.removeCountryCode, or by the raw mobile when that
     * returns null; findInviteUser strips its input the same way before the lookup.
     */
    private val phoneUserMap = mutableMapOf<String, MeetingInviteeInfoResp.MeetingInvitee>()
    private val emailUserMap = mutableMapOf<String, MeetingInviteeInfoResp.MeetingInvitee>()

    init {
        userService.addUserCallback(this)
        audioService.addAudioServiceCallbackList(this)
        UserCallHelper.addUserCallTimeoutCallBack(this)
        // Resolving userService here forces its lazy creation during construction, and the self id
        // reaches UserInviteStorage before any history is read or written.
        UserInviteStorage.setUmsUserId(userService.getSelf().umsUserId)
    }

    companion object {
        private const val TAG = "InviteService"
    }


    /**
     * 添加被邀请者回调
     */
    override fun addInviteeServiceCallBack(inviteeServiceCallBack: IInviteService.InviteeServiceCallBack) {
        if (!inviteeServiceCallBackList.contains(inviteeServiceCallBack)) {
            inviteeServiceCallBackList.add(inviteeServiceCallBack)
        }
    }

    /**
     * 移除被邀请者回调
     */
    override fun removeInviteeServiceCallBack(inviteeServiceCallBack: IInviteService.InviteeServiceCallBack) {
        inviteeServiceCallBackList.remove(inviteeServiceCallBack)
    }

    override fun getUnJoinList(): List<MeetingInviteeInfoResp.MeetingInvitee> {
        val datas = inviteeList
        LogUtil.i(TAG, "all un join size= ${datas.size}")
        // Returns a new list on each call, holding invitees never called as well as those calling
        // or failed, but none marked inMeeting.
        return datas.filterNot { it.inMeeting }
    }


    override fun outCall(mobile: String) {
        val invitee = MeetingInviteeInfoResp.MeetingInvitee().apply {
            this.mobile = formatPhoneNumber(mobile)
            // The raw mobile stands in as the name until queryContactInfo finds a contact name for
            // it.
            this.name = mobile
        }
        val inviteeInfo = addInviteeIfAbsent(invitee)
        // If the number already belongs to an invitee who is in the meeting or still CALLING,
        // nothing is dialled and no listener is notified.
        if (shouldTryCall(inviteeInfo)) {
            audioService.call(0, formatPhoneNumber(mobile), inviteeInfo.name)
            notifyInviteeChanged()
            queryContactInfo(listOf(mobile))//查询姓名
        }
    }


    override fun outCalls(invitees: List<MeetingInviteeInfoResp.MeetingInvitee>) {
        // Invitees without a mobile are dropped; any already known are replaced by the stored
        // instance, so the incoming object's name and state are ignored.
        val inviteeInfos = invitees.filterNot { it.mobile.isNullOrEmpty() }.map {
            addInviteeIfAbsent(it)
        }
        val phoneList = mutableListOf<PhoneInfo>()
        val mobileList = mutableListOf<String>()
        inviteeInfos.forEach { invitee ->
            if (shouldTryCall(invitee)) {
                PhoneInfo().let {
                    it.id = 0
                    it.phone = formatPhoneNumber(invitee.mobile!!)
                    it.name = invitee.name
                    phoneList.add(it)
                    // The unformatted mobile is kept for the contact lookup, which strips the
                    // country code itself.
                    mobileList.add(invitee.mobile!!)
                }
            }
        }
        // Unlike outCall, the call, the notification and the contact query run even when every
        // invitee was skipped and the lists are empty.
        audioService.call(phoneList)
        notifyInviteeChanged()
        queryContactInfo(mobileList)//查询姓名
    }

    override fun cancelCalls(invitees: List<MeetingInviteeInfoResp.MeetingInvitee>) {
        val phoneList = mutableListOf<PhoneInfo>()
        invitees.forEach { invitee ->
            val mobile = invitee.mobile
            if (mobile != null) {//跳过没有手机号的数据
                // The passed invitees are mutated directly, so they need to be the instances held
                // by this service, for example those from getUnJoinList.
                if (!invitee.inMeeting && invitee.callState == CallingState.CALLING) {//只能取消非会议中且呼叫状态
                    // Uses the same key as UserCallHelper.addCall in shouldTryCall, so the pending
                    // timeout for this number is cancelled.
                    PhoneNumberUtils.removeCountryCode(formatPhoneNumber(mobile))?.let {
                        UserCallHelper.cancelCall(it)
                    }
                    invitee.callState = CallingState.NONE
                    PhoneInfo().let {
                        it.id = invitee.userIdPar
                        it.phone = mobile
                        it.name = invitee.name
                        phoneList.add(it)
                    }
                }
            }
        }
        audioService.hangup(phoneList)
        notifyInviteeChanged()
    }


    override fun isInviteeInMeeting(invitee: MeetingInviteeInfoResp.MeetingInvitee): Boolean {
        return isInviteeInMeeting(invitee, userService.getOnLineUsers())
    }

    override fun isInviteeInMeeting(invitee: MeetingInviteeInfoResp.MeetingInvitee, meetingUsers: List<GNetUser>): Boolean {
        return findInviteeInMeeting(invitee, meetingUsers) != null
    }

    /**
     * Each online user is tested in turn against id, then email, then country-code-stripped
     * mobile, and the first user matching any of them wins. An invitee with userIdPar 0 and no
     * email is matched only by mobile. Iterating a copy keeps the loop unaffected if the source
     * list changes.
     */
    private fun findInviteeInMeeting(invitee: MeetingInviteeInfoResp.MeetingInvitee, meetingUsers: List<GNetUser>): GNetUser? {
        val users = mutableListOf<GNetUser>()
        users.addAll(meetingUsers)
        users.forEach {
            if (invitee.userIdPar > 0 && it.umsUserId == invitee.userIdPar) {
                return it
            }
            if (!invitee.email.isNullOrEmpty() && invitee.email == it.email) {
                return it
            }
            if (!invitee.mobile.isNullOrEmpty() && PhoneNumberUtils.removeCountryCode(invitee.mobile) == PhoneNumberUtils.removeCountryCode(it.mobile)) {
                return it
            }
        }
        return null
    }

    override fun getOutCallHistory(): List<MeetingInviteeInfoResp.MeetingInvitee> {
        return UserInviteStorage.getInviteHistory()
    }


    override fun addInvitee(user: MeetingInviteeInfoResp.MeetingInvitee) {
        //do nothing
    }



    override fun release() {
        inviteeServiceCallBackList.clear()
        userService.removeUserCallback(this)
        audioService.removeAudioServiceCallbackList(this)
        UserCallHelper.release()
        clearCache()
    }


    /**
     * 加入房间或者换成主持人
     */
    override fun onHostChanged(oldUser: GNetUser?, newUser: GNetUser?) {
        // Becoming host fetches the full invitee list from the server. Empty strings are sent for
        // cid and confId when ConfigService.cmdline is null.
        if (newUser != null && newUser.isMySelf) {//我换成了主持人，刷新通知UI
            val cmdline = ConfigService.cmdline
            val cid = cmdline?.cid ?: ""
            val confId = cmdline?.confId ?: ""
            ServiceManager.request(
                requestBlock = {
                    val result = ServiceManager.apiService().getInviteeInfo(
                        MeetingInviteeInfoReq(
                            newUser.umsUserId,
                            cid,
                            confId
                        )
                    )
                    result.result?.inviteeList
                },
                success = {
                    notifyInviteeInitialed(it)
                }
            )
        } else if (oldUser != null && oldUser.isMySelf) {//我不是主持人了，取消通知UI
            // Losing host drops all invitee data, so listeners receive an empty unjoined list.
            clearCache()
            notifyInviteeChanged()
        }
    }

    /**
     * 用户加入房间
     */
    override fun onUsersAdded(userList: MutableList<GNetUser>) {
        val outInviteeList = mutableListOf<MeetingInviteeInfoResp.MeetingInvitee>()
        userList.forEach {
            // The umsUserId is tried first, then mobile, then email, as in findInviteUser.
            val invitee = findInviteUser(it.umsUserId, it.mobile, it.email)
            if (invitee != null && !invitee.inMeeting) {
                // nanoTime is monotonic, so joinTime only orders events and is not a wall-clock
                // time.
                invitee.joinTime = System.nanoTime()
                invitee.callState = CallingState.SUCCESS
                invitee.inMeeting = true
                outInviteeList.add(invitee)
            }
        }
        // A single notification covers the whole batch, and none is sent when no known invitee
        // joined.
        if (outInviteeList.isNotEmpty()) {
            notifyInviteeChanged()
            UserInviteStorage.notifyInviteeJoined(outInviteeList)
        }
    }

    /**
     * 用户离开房间
     */
    override fun onUsersRemoved(userList: MutableList<GNetUser>) {
        MainScope().launch {
            var isChanged = false
            // The online users are snapshotted on the main thread before the lookups. inMeeting is
            // then recomputed against them, because the same invitee may still be present under
            // another user entry.
            val users = mutableListOf<GNetUser>()
            users.addAll(userService.getOnLineUsers())
            withContext(Dispatchers.Main) {
                userList.forEach {
                    // Users leaving the waiting room are skipped, because their departure does not
                    // mean an invitee left the meeting.
                    if (!waitingRoomService.isInWaitingRoom(it.userId)) {//非等候室的有效用户
                        val invitee = findInviteUser(it.umsUserId, it.mobile, it.email)
                        if (invitee != null) {//被邀请者离开房间，刷新邀请数据
                            isChanged = true
                            invitee.callState = CallingState.NONE
                            // callState returns to NONE, so shouldTryCall will allow the invitee
                            // to be called again.
                            invitee.inMeeting = isInviteeInMeeting(invitee, users)
                        }
                    }
                }
            }
            // Listeners are notified on the main thread, after the lookups, and only if some
            // invitee changed.
            if (isChanged) {
                notifyInviteeChanged()
            }
        }
    }

    /**
     * 用户初始化
     */
    override fun onUsersInitialed(users: List<GNetUser>) {
        // Recomputes inMeeting for every invitee against the given users, then notifies once.
        // callState is left unchanged.
        MainScope().launch {
            val tempList = mutableListOf<MeetingInviteeInfoResp.MeetingInvitee>()
            tempList.addAll(inviteeList)
            withContext(Dispatchers.IO) {
                tempList.forEach { invitee ->
                    invitee.inMeeting = isInviteeInMeeting(invitee, users)
                }
            }
            notifyInviteeChanged()
        }
    }

    override fun onCallSuccess(mobile: String?) {
        // The timeout is cancelled before the lookup, so it is stopped even for a number that
        // matches no invitee.
        PhoneNumberUtils.removeCountryCode(mobile)?.let {
            UserCallHelper.cancelCall(it)
        }
        // A umsUserId of 0 skips the id lookup, so the invitee is found by mobile alone.
        val invitee = findInviteUser(0, mobile)
        if (invitee != null && !invitee.inMeeting) {
            invitee.joinTime = System.nanoTime()
            invitee.callState = CallingState.SUCCESS
            invitee.inMeeting = true
            notifyInviteeChanged()
            UserInviteStorage.notifyInviteeJoined(arrayListOf(invitee))
        }
    }

    override fun onCallFailed(mobile: String?, umsUserId: Long) {
        PhoneNumberUtils.removeCountryCode(mobile)?.let {
            UserCallHelper.cancelCall(it)
        }
        val invitee = findInviteUser(umsUserId, mobile)
        if (invitee != null) {
            // Only callState changes; inMeeting is untouched, and shouldTryCall will accept a
            // retry because the state is no longer CALLING.
            invitee.callState = CallingState.NOANSWER
            notifyInviteeChanged()
        }
    }

    override fun onUserNameChanged(user: GNetUser) {
    }


    override fun onCallTimeout(mobile: String) {//主动挂断，然后走失败的回调
        audioService.hangup(mobile)
        // A umsUserId of 0 makes the failure lookup go by mobile alone.
        onCallFailed(mobile, 0)
    }

    /**
     * Rebuilds all caches from a server list. A null or empty list leaves the service with no
     * invitees, and when two invitees share a key, the later one wins in that map.
     */
    private fun notifyInviteeInitialed(invitees: List<MeetingInviteeInfoResp.MeetingInvitee>?) {
        MainScope().launch {
            val inviteeList = mutableListOf<MeetingInviteeInfoResp.MeetingInvitee>()
            if (invitees != null && invitees.isNotEmpty()) {
                inviteeList.addAll(invitees)
            }
            //校验过的map缓存到service
            val umsUserMap = mutableMapOf<Long, MeetingInviteeInfoResp.MeetingInvitee>()
            val mobileMap = mutableMapOf<String, MeetingInviteeInfoResp.MeetingInvitee>()
            val emailMap = mutableMapOf<String, MeetingInviteeInfoResp.MeetingInvitee>()
            // The maps are built off the main thread and swapped into the fields only after
            // returning to main, so the fields are replaced in one pass on main.
            withContext(Dispatchers.IO) {
                inviteeList.forEach {
                    if (it.userIdPar > 0) {
                        umsUserMap[it.userIdPar] = it
                    }
                    if (!it.mobile.isNullOrEmpty()) {
                        mobileMap[PhoneNumberUtils.removeCountryCode(it.mobile) ?: it.mobile.toString()] = it
                    }
                    if (!it.email.isNullOrEmpty()) {
                        emailMap[it.email.toString()] = it
                    }
                }
            }
            initMap(umsUserMap, this@InviteService.umsUserMap)
            initMap(mobileMap, this@InviteService.phoneUserMap)
            initMap(emailMap, this@InviteService.emailUserMap)
            this@InviteService.inviteeList.clear()
            this@InviteService.inviteeList.addAll(inviteeList)
            val onLineUsers = userService.getOnLineUsers()
            // Recomputes inMeeting for the fresh list against the current online users, and that
            // also sends the change notification.
            onUsersInitialed(onLineUsers)
        }
    }


    /**
     * 在全量邀请列表中查询
     */
    internal fun findInviteUser(umsUserId: Long, mobile: String? = null, email: String? = null): MeetingInviteeInfoResp.MeetingInvitee? {
        if (umsUserId > 0) {
            findInviteeByUmsUserId(umsUserId)?.let {//先根据umsUserId查询，其次才是手机号,再者是邮箱
                return it
            }
        }
        if (!mobile.isNullOrEmpty()) {//手机号可能携带国际码，去掉后再查询
            findInviteeByMobile(PhoneNumberUtils.removeCountryCode(mobile) ?: mobile)?.let {
                return it
            }
        }
        if (!email.isNullOrEmpty()) {
            findInviteeByEmail(email)?.let {
                return it
            }
        }
        return null
    }


    private fun findInviteeByUmsUserId(umsUserId: Long): MeetingInviteeInfoResp.MeetingInvitee? {
        return umsUserMap[umsUserId]
    }


    private fun findInviteeByMobile(mobile: String): MeetingInviteeInfoResp.MeetingInvitee? {
        return phoneUserMap[mobile]
    }


    private fun findInviteeByEmail(email: String): MeetingInviteeInfoResp.MeetingInvitee? {
        return emailUserMap[email]
    }

    /**
     * 添加邀请人，已存在返回之前的实例，不存在则新增返回新的实例
     */
    private fun addInviteeIfAbsent(invitee: MeetingInviteeInfoResp.MeetingInvitee): MeetingInviteeInfoResp.MeetingInvitee {
        // The key falls back to the raw mobile when removeCountryCode returns null, matching how
        // notifyInviteeInitialed keys phoneUserMap.
        var mobile = PhoneNumberUtils.removeCountryCode(invitee.mobile)
        if (mobile == null) {
            mobile = invitee.mobile
        }
        val umsUserId = invitee.userIdPar
        val inviteUser = findInviteUser(invitee.userIdPar, invitee.mobile, invitee.email)//已经存在了，不添加了
        // A new invitee is indexed under every non-empty key it has and appended to inviteeList.
        // An existing match is returned as is, and the argument is discarded.
        if (inviteUser == null) {
            if (umsUserId > 0) {
                umsUserMap[umsUserId] = invitee
            }
            if (!mobile.isNullOrEmpty()) {
                phoneUserMap[mobile] = invitee
            }
            if (!invitee.email.isNullOrEmpty()) {
                emailUserMap[invitee.email.toString()] = invitee
            }
            inviteeList.add(invitee)
            return invitee
        }
        return inviteUser
    }

    /**
     * 是否可以被邀请呼叫，在会中或者已呼叫或者无手机号则不能呼叫
     */
    private fun shouldTryCall(invitee: MeetingInviteeInfoResp.MeetingInvitee): Boolean {
        val mobile = invitee.mobile
        if (mobile.isNullOrEmpty()) {//无手机号，不能呼叫
            return false
        }
        if (invitee.inMeeting) {//会中，不能呼叫
            return false
        }
        if (invitee.callState != CallingState.CALLING) {//非呼叫中，可以呼叫
            invitee.inviteTime = System.nanoTime()
            invitee.callState = CallingState.CALLING
            PhoneNumberUtils.removeCountryCode(formatPhoneNumber(mobile))?.let {
                UserCallHelper.addCall(it)
            }
            UserInviteStorage.addToInviteeHistory(invitee)
            return true
        }
        return false
    }



    /**
     * 格式化手机号码
     */
    private fun formatPhoneNumber(number: String): String {
        val removeCountryCode = PhoneNumberUtils.removeCountryCode(number)
        if (removeCountryCode == number) {
            return if (number.startsWith("0")) {
                "+86" + number.replaceFirst("0", "")
            } else {
                "+86$number"
            }
        }
        var mPhone = number
        mPhone = mPhone.replace("#", "-").replace("(", "").replace(")", "").replace(" ", "")
        return if (mPhone.startsWith("0")) {
            mPhone.replaceFirst("0", "")
        } else mPhone
    }

    private fun queryContactInfo(mobiles: List<String>) {
        with(UserService) {
            // The query sends stripped numbers, and each returned mobile is used directly as the
            // phoneUserMap key, so a name is updated only when that mobile equals the stored key.
            queryUserByMobiles(mobiles.map { PhoneNumberUtils.removeCountryCode(it) ?: it })
                    { array: List<ContactsByMoileResp.ContactBean> ->
                        array.forEach {
                            val mobile = it.mobile
                            val contactName = it.contactName
                            if (!mobile.isNullOrEmpty()) {
                                phoneUserMap[mobile]?.let { invitee ->
                                    invitee.name = contactName
                                    UserInviteStorage.notifyInviteeChanged(invitee)
                                }
                            }
                        }
                        // Sent once per response, even when no invitee matched.
                        notifyInviteeNameChanged()
                    }
        }
    }

    internal fun notifyInviteeChanged() {
        val unJoinList = getUnJoinList()
        LogUtil.i(TAG, "notifyInviteeChanged: ${unJoinList.size}")
        inviteeServiceCallBackList.forEach { inviteeServiceCallBack: IInviteService.InviteeServiceCallBack ->
            inviteeServiceCallBack.onInviteeUnJoinChanged(unJoinList)
        }
        // Reports the size of the whole invitee list, joined invitees included, not just the
        // unjoined count sent to listeners.
        TangInterface.invitationCall.onHadAttendCountChanged(inviteeList.size)
    }

    private fun notifyInviteeNameChanged() {
        val unJoinList = getUnJoinList()
        LogUtil.i(TAG, "notifyInviteeNameChanged: ${unJoinList.size}")
        // Only listeners are told about name changes; the count sent through TangInterface is not
        // updated here.
        inviteeServiceCallBackList.forEach { backList: IInviteService.InviteeServiceCallBack ->
            backList.onInviteeNamesChanged(unJoinList)
        }
    }

    /**
     * Replaces the contents but keeps the same destination map instance.
     */
    private fun <K : Any, V> initMap(source: Map<K, V>, dest: MutableMap<K, V>) {
        dest.clear()
        dest.putAll(source)
    }

    /**
     * Registered listeners are kept, so a later notifyInviteeChanged reports an empty list to
     * them.
     */
    private fun clearCache() {
        this.inviteeList.clear()
        this.umsUserMap.clear()
        this.phoneUserMap.clear()
        this.emailUserMap.clear()
    }

}
