// Stands in for the meeting module's web servers: the meeting web API at API.uniformHostUrl (the
// calls of com.cydelix ApiService, plus the auth and booking calls of the login SDK at the auth and
// uniform server addresses the CAS lookup hands out) and the meeting service at API.meetServiceUrl
// (MeetingApiService). Both run on loopback with the JDK's HttpServer, one port each; the
// interaction server (server.interaction) adds its /interact/ calls to the meeting service port.
// The web API's port also serves the upgrade server's voice-module config (API.usServerUrl).
//
// It keeps the accounts, conferences and invitees it is given (or that the booking calls create),
// the running sessions a join starts (a temporary conference id per session), who joined each
// session under which temporary user id, roll calls and live-chat users, and answers every call
// from that state in the JSON forms the client's beans read: {status, msg, result, timestamp} for
// the web API (status 0 is success, times in seconds), {code, msg, data} for the login SDK. A join
// key is the JSON text CmdlineBean.parse and the engine read.
package server.meeting

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors

/**
 * @param apiPort port of the meeting web API, 0 for any free one (assets/env.json "url" names 18080)
 * @param servicePort port of the meeting service, 0 for any free one (env.json "meetServiceURL": 18081)
 * @param clock epoch milliseconds
 */
class MeetingServer(
    apiPort: Int = 0,
    servicePort: Int = 0,
    private val clock: () -> Long = System::currentTimeMillis,
) : AutoCloseable {

    class Account(
        val userId: Int,
        val name: String,
        val email: String,
        val mobile: String,
        val customerCode: String,
        val customerName: String,
        /** The token the account logs in with (the "tang:///user_id:<id>/token:<token>" token). */
        val token: String,
        val department: String,
        val siteId: Int,
    )

    class Invitee(
        val userId: Long = 0,
        val name: String = "",
        val email: String = "",
        val mobile: String = "",
        val department: String = "",
    ) {
        internal var inviteTime = 0L
    }

    /** A meeting room taking part in a conference, as conference/info lists it. */
    class Room(val name: String, val city: String = "")

    class Conference internal constructor(
        val conferenceId: String,
        /** The host's number: who joins with it is the host. */
        val hostCode: String,
        /** The meeting number attendees join with. */
        val number: String,
        hostId: Int,
        title: String,
        /** Epoch seconds. */
        startTime: Long,
        /** Epoch seconds. */
        endTime: Long,
        val createdAt: Long,
    ) {
        var hostId = hostId
            internal set
        var title = title
        var startTime = startTime
        var endTime = endTime

        /** The join word attendees must type (asked by the client when set). */
        var password: String? = null
        val invitees: MutableList<Invitee> = ArrayList()
        val vips: MutableList<Long> = ArrayList()
        val rooms: MutableList<Room> = ArrayList()
        var summary = ""
        var location = ""

        /** Attendees must be signed in. */
        var joinLogin = false
        var allowRename = true
        var allowChat = true
        var showUserList = true
        var waterMark = false

        /** 0 audio only, 1 video, 2 video with the host's layout. */
        var videoConferenceMode = 1
        var useWaitingRoom = false

        /** Capacity of the conference. */
        var capacity = 100

        /** How long before its start time attendees may join, in hours. */
        var advanceHours = 1

        /** Bit flags of the audio connections attendees may pick: 1 VoIP, 2 phone. */
        var voiceTypes = 3

        /** Attendees connect VoIP on entry without being asked for a connection. */
        var autoConnectVoip = true

        /** Attendees may unmute themselves when the host muted them. */
        var allowUserUnmute = true

        /** 2 when attendees switch their own video, else only the host does. */
        var videoControl = 2

        /** 0 when attendees may share their screen, else only the main speaker. */
        var share = 0

        var signIn = true
        var interactiveCard = true
        var lottery = true
        var redEnvelope = true
        var reward = true
        var commentConfig = false

        /** A live meeting: its host may stream it and its attendees chat in a live chat room (createliveuser). */
        var live = false

        /** The bought video conference room it is held in: 0 none, 1 a public room, 2 the customer's own. */
        var roomType = 0

        /** Whether that room is paid for; like any billing stand-in it is unpaid until a caller sets it. */
        var roomPaid = false
        var cancelled = false
            internal set

        /** The running or last session. */
        var session: Session? = null
            internal set
        internal val guestIds = HashSet<String>()
        internal var eventId = 0L
        internal var customerCode = ""
    }

    class Attendee internal constructor(
        val tempUserId: String,
        /** The account's user id, 0 for a guest. */
        val userId: Long,
        name: String,
        val email: String,
        val mobile: String,
        val host: Boolean,
        val joinedAt: Long,
        /** The phone PIN that binds a call-in to this attendee. */
        val pinCode: String,
    ) {
        var name = name
            internal set
        var accId: String? = null
            internal set
        internal var liveToken = ""
    }

    /** An open (or closed) roll call; times in seconds. */
    class RollCall internal constructor(val startTime: Long, val duration: Long) {
        var closed = false
            internal set

        /** temporary user id to the second the attendee signed */
        val signed = LinkedHashMap<String, Long>()
    }

    class Session internal constructor(val tempConferenceId: Long, val conference: Conference, val startedAt: Long, val liveRoomId: Long) {
        val attendees = LinkedHashMap<String, Attendee>()
        val rollCalls = LinkedHashMap<Long, RollCall>()
        var stoppedAt = 0L
            internal set
    }

    val lock = Any()
    private val api = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), apiPort), 0)
    private val service = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), servicePort), 0)
    private val random = SecureRandom()
    private val accounts = LinkedHashMap<Int, Account>()
    private val conferences = LinkedHashMap<String, Conference>()
    private val sessions = LinkedHashMap<Long, Session>()

    /** session id to the account's user id */
    private val logins = HashMap<String, Int>()
    private var nextConferenceId = 6000000L
    private var nextTempConferenceId = 88000000L
    private var nextGuestId = 900000000L
    private var nextEventId = 0L

    /** The app key the live chat users are issued under. */
    var liveAppKey: String = UUID.randomUUID().toString().replace("-", "")

    val apiBaseUrl: String get() = "http://127.0.0.1:${api.address.port}/"
    val serviceBaseUrl: String get() = "http://127.0.0.1:${service.address.port}/"

    /** The meeting service's server, on which the interaction server adds its calls. */
    val serviceServer: HttpServer get() = service

    fun start(): MeetingServer {
        mount(api) {
            when {
                it.method == "GET" && it.path.startsWith("j/") -> joinPage(it)
                it.method == "GET" && it.path == "upgradeserver/v2/config" -> voiceModuleConfig(it)
                else -> route(it, apiRoutes)
            }
        }
        mount(service) { route(it, serviceRoutes) }
        api.start()
        service.start()
        return this
    }

    override fun close() {
        api.stop(0)
        service.stop(0)
    }

    internal fun mount(server: HttpServer, prefix: String = "/", handle: (Call) -> Unit) {
        server.createContext(prefix) { exchange ->
            exchange.use {
                val call = Call(it)
                try {
                    synchronized(lock) { handle(call) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    call.text(500, "")
                }
            }
        }
        if (server.executor == null) {
            server.executor = Executors.newCachedThreadPool { r -> Thread(r, "meeting-server").apply { isDaemon = true } }
        }
    }

    fun now(): Long = clock()

    private fun seconds(): Long = clock() / 1000

    // ---- seeding and reading back ------------------------------------------------------------

    fun addUser(
        userId: Int,
        name: String,
        email: String = "",
        mobile: String = "",
        customerCode: String = "",
        token: String = UUID.randomUUID().toString().replace("-", ""),
        customerName: String = "",
        department: String = "",
        siteId: Int = 1,
    ): Account = synchronized(lock) {
        Account(userId, name, email, mobile, customerCode, customerName, token, department, siteId).also { accounts[userId] = it }
    }

    fun account(userId: Int): Account? = synchronized(lock) { accounts[userId] }

    /**
     * Books a conference. [host] must be an account; [number] is what attendees join with,
     * [hostCode] what makes the one who joins with it the host (both made up when null).
     * [startTime] in epoch seconds (now when null), [length] in minutes.
     */
    fun addConference(
        number: String?,
        title: String,
        host: Int,
        password: String? = null,
        attendees: List<Invitee> = emptyList(),
        hostCode: String? = null,
        startTime: Long? = null,
        length: Int = 60,
    ): Conference = synchronized(lock) {
        val account = requireNotNull(accounts[host]) { "no account $host" }
        require(number == null || byNumber(number) == null) { "number $number is taken" }
        require(hostCode == null || byNumber(hostCode) == null) { "number $hostCode is taken" }
        val start = startTime ?: seconds()
        val conference = Conference(
            (++nextConferenceId).toString(), hostCode ?: newNumber(), number ?: newNumber(), host, title,
            start, start + length * 60L, seconds(),
        )
        conference.password = password?.takeIf { it.isNotEmpty() }
        conference.customerCode = account.customerCode
        conference.eventId = ++nextEventId
        attendees.forEach { invite(conference, it) }
        conferences[conference.conferenceId] = conference
        conference
    }

    fun invite(conference: Conference, invitee: Invitee) = synchronized(lock) {
        invitee.inviteTime = clock()
        conference.invitees.add(invitee)
    }

    fun conference(number: String): Conference? = synchronized(lock) { byNumber(number) }

    /** The running session of the conference with this number, if one runs. */
    fun runningSession(number: String): Session? = synchronized(lock) { byNumber(number)?.let { running(it) } }

    /**
     * Opens a roll call in the running session [tempConferenceId] for [duration] seconds. Returns
     * the roll-call state text the meeting carries ("startTime|duration|1").
     */
    fun openRollCall(tempConferenceId: Long, duration: Long): String = synchronized(lock) {
        val session = requireNotNull(sessions[tempConferenceId]?.takeIf { isRunning(it) }) { "no running session $tempConferenceId" }
        var start = seconds()
        while (session.rollCalls.containsKey(start)) start++
        session.rollCalls[start] = RollCall(start, duration)
        "$start|$duration|1"
    }

    /** Closes a roll call; returns the roll-call state text ("startTime|duration|2"). */
    fun closeRollCall(tempConferenceId: Long, startTime: Long): String = synchronized(lock) {
        val call = requireNotNull(sessions[tempConferenceId]?.rollCalls?.get(startTime)) { "no roll call $startTime" }
        call.closed = true
        "$startTime|${call.duration}|2"
    }

    /**
     * Seeds from JSON: {"users":[{"userId","name","email","mobile","customerCode","customerName",
     * "token","department"}], "conferences":[{"number","hostCode","title","host","password",
     * "startTime" (epoch seconds),"length" (minutes),"joinLogin","vips":[userId],"summary",
     * "signIn","interactiveCard","lottery","redEnvelope" (1 on, 0 off; on when left out),
     * "attendees":[{"userId","name","email","mobile","department"}]}]}
     */
    fun seed(json: String) {
        val root = JsonParser.parseString(json).asJsonObject
        root.getAsJsonArray("users")?.forEach {
            val u = it.asJsonObject
            addUser(
                u.int("userId"), u.str("name"), u.str("email"), u.str("mobile"), u.str("customerCode"),
                u.str("token").ifEmpty { UUID.randomUUID().toString().replace("-", "") }, u.str("customerName"), u.str("department"),
            )
        }
        root.getAsJsonArray("conferences")?.forEach {
            val c = it.asJsonObject
            val conference = addConference(
                c.str("number").ifEmpty { null }, c.str("title"), c.int("host"), c.str("password"),
                c.getAsJsonArray("attendees")?.map { a -> invitee(a.asJsonObject) } ?: emptyList(),
                c.str("hostCode").ifEmpty { null }, c.long("startTime").takeIf { s -> s > 0 }, c.int("length", 60),
            )
            synchronized(lock) {
                conference.joinLogin = c.int("joinLogin") == 1 || c.str("joinLogin") == "true"
                conference.summary = c.str("summary")
                conference.signIn = c.int("signIn", 1) == 1
                conference.interactiveCard = c.int("interactiveCard", 1) == 1
                conference.lottery = c.int("lottery", 1) == 1
                conference.redEnvelope = c.int("redEnvelope", 1) == 1
                c.getAsJsonArray("vips")?.forEach { v -> conference.vips.add(v.asLong) }
            }
        }
    }

    private fun invitee(a: JsonObject) = Invitee(a.long("userId"), a.str("name"), a.str("email"), a.str("mobile").ifEmpty { a.str("phone") }, a.str("department"))

    // ---- state rules --------------------------------------------------------------------------

    private fun byNumber(number: String): Conference? {
        val n = number.replace("-", "").trim()
        return conferences.values.firstOrNull { it.number == n || it.hostCode == n }
    }

    private fun newNumber(): String {
        while (true) {
            val n = (100000000 + random.nextInt(900000000)).toString()
            if (byNumber(n) == null) return n
        }
    }

    private fun isEnded(c: Conference) = c.cancelled || seconds() >= c.endTime

    private fun isRunning(s: Session) = s.stoppedAt == 0L && !isEnded(s.conference)

    internal fun running(c: Conference): Session? = c.session?.takeIf { isRunning(it) }

    /** The session with this temporary conference id, running or not. */
    internal fun session(tempConferenceId: String): Session? = tempConferenceId.trim().toLongOrNull()?.let { sessions[it] }

    internal fun isRunningSession(s: Session) = isRunning(s)

    private fun stop(session: Session) {
        if (session.stoppedAt == 0L) session.stoppedAt = clock()
    }

    /** 1 not started, 2 running, 3 finished. */
    private fun status(c: Conference) = when {
        isEnded(c) -> 3
        running(c) != null -> 2
        else -> 1
    }

    private fun user(id: String): Long = id.trim().toLongOrNull()?.takeIf { it > 0 } ?: 0

    private fun pin(): String = (100000 + random.nextInt(900000)).toString()

    private fun timeText(seconds: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getDefault() }.format(Date(seconds * 1000))

    // ---- routing ------------------------------------------------------------------------------

    private val apiRoutes: Map<String, (Call) -> Unit> = mapOf(
        "rest/conference/extrainfo/get" to ::extraInfo,
        "rest/conference/conference/joinConference" to ::joinConference,
        "rest/conference/conference/joinCheck" to ::joinCheck,
        "rest/conference/conference/stopConference" to ::stopConference,
        "rest/conference/business/getClientData2" to ::clientData,
        "rest/conference/conference/info" to ::conferenceInfo,
        "rest/conference/conference/vips" to ::vips,
        "rest/conference/business/getInviteeInfoMeeting3" to ::inviteeInfo,
        "rest/contacts/whitelist/getContactsByMobile" to { call -> contactsByMobile(call, whitelist = true) },
        "rest/contacts/organization/getContactsByMobile" to { call -> contactsByMobile(call, whitelist = false) },
        "rest/conference/business/createliveuser" to ::createLiveUser,
        "rest/confnew/conference/updateattendeename" to ::rename,
        "rest/conference/rollcall/qsGetAttendeeSign" to ::rollCallState,
        "rest/conference/rollcall/qsSign" to ::rollCallSign,
        "confservice/conference/getConfPcode" to ::confPcode,
        "auth/login" to ::login,
        "auth/logout" to ::logout,
        "rest/conference/conference/create" to { call -> book(call, update = false) },
        "rest/conference/conference/update" to { call -> book(call, update = true) },
        "rest/conference/conference/cancel" to ::cancel,
        "rest/conference/conference/list" to ::list,
        "rest/conference/conference/detail" to ::detail,
    )

    private val serviceRoutes: Map<String, (Call) -> Unit> = mapOf(
        "confservice/conference/getConfPcode" to ::confPcode,
        "confservice/account/getUserAntiFraudInfo" to ::antiFraud,
    )

    private fun route(call: Call, routes: Map<String, (Call) -> Unit>) {
        val handler = routes[call.path]
        if (handler == null || call.method != "POST") return call.notFound()
        handler(call)
    }

    /** The web API's envelope: result holds the payload. */
    private fun answer(call: Call, status: Int, msg: String, result: Any?) =
        call.json(mapOf("status" to status, "msg" to msg, "result" to result, "timestamp" to seconds()))

    private fun ok(call: Call, result: Any?) = answer(call, 0, "", result)

    private fun refuse(call: Call, status: Int, msg: String, result: Any? = null) = answer(call, status, msg, result)

    /**
     * The voice module's config file the upgrade server hands out (a JSON object with its
     * "version"); null while none is published.
     */
    @Volatile
    var voiceModuleConfig: String? = null

    /** The upgrade server: the published voice-module config when it is newer than the client's, else 204. */
    private fun voiceModuleConfig(call: Call) {
        val config = voiceModuleConfig
        val version = config?.let { JsonParser.parseString(it).asJsonObject.long("version") } ?: 0
        if (config == null || version <= (call.query["version"]?.toLongOrNull() ?: 0)) return call.reply(204, ByteArray(0), "text/plain")
        call.reply(200, config.toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")
    }

    /** The page an invitation link opens: the conference's title, number and time. */
    private fun joinPage(call: Call) {
        val c = byNumber(call.path.removePrefix("j/")) ?: return call.notFound()
        call.text(200, "${c.title}\n${c.number}\n${timeText(c.startTime)} - ${timeText(c.endTime)}\n")
    }

    // ---- before joining -----------------------------------------------------------------------

    private fun extraInfo(call: Call) {
        val pcode = call.json.str("pcode").replace("-", "")
        val c = byNumber(pcode) ?: return refuse(call, 50710, "conference does not exist")
        if (isEnded(c)) return refuse(call, 50746, "conference has ended")
        val other = conferences.values.firstOrNull { it !== c && it.hostId == c.hostId && running(it) != null }
        ok(call, mapOf(
            "confProps" to mapOf(
                "estimateSize" to c.capacity, "confNodeType" to 1, "passwordFlag" to if (c.password != null) 1 else 0,
                "watchMcuVideoMode" to 0, "joinLogin" to if (c.joinLogin) 1 else 0, "confMode" to 0,
            ),
            "role" to if (pcode == c.hostCode) 1 else 0,
            "parJoinConfLogined" to if (c.joinLogin) 1 else 0,
            "joinConfSelTag" to 0,
            "videoConferenceMode" to c.videoConferenceMode,
            "useWaitingRoom" to if (c.useWaitingRoom) 1 else 0,
            "waitingRoomWhoStay" to 0,
            "openWatchword" to if (c.password != null) 1 else 0,
            "eventWatchword" to c.password,
            "hostUserId" to c.hostId.toString(),
            "hostOtherTempConferenceId" to other?.session?.tempConferenceId?.toString(),
            "confStartTime" to c.startTime,
            "confEndTime" to c.endTime,
            "effectiveEndTime" to c.endTime,
            "remoteVideoConferenceRoomType" to c.roomType,
            // 6 a public room, 5 the customer's own room that is not paid for
            "remoteVideoConferenceRoomErrorCode" to if (c.roomType == 0 || c.roomPaid) 0 else if (c.roomType == 1) 6 else 5,
        ))
    }

    private class Joiner(val conference: Conference, val userId: Long, val host: Boolean, val name: String, val pcode: String)

    /**
     * The checks a join and a join check share. Returns the joiner, or null once a refusal is
     * answered.
     */
    private fun admit(call: Call, decodeName: Boolean): Joiner? {
        val req = call.json
        val pcode = req.str("pcode").replace("-", "")
        val c = byNumber(pcode)
        if (c == null) {
            refuse(call, 50710, "conference does not exist")
            return null
        }
        if (isEnded(c)) {
            refuse(call, 50746, "conference has ended")
            return null
        }
        val userId = user(req.str("userId"))
        val host = pcode == c.hostCode || userId != 0L && userId == c.hostId.toLong()
        if (!host && seconds() < c.startTime - c.advanceHours * 3600L) {
            refuse(call, 50711, "conference has not started", mapOf("advanceHours" to c.advanceHours.toString(), "confId" to c.conferenceId))
            return null
        }
        if (c.joinLogin && !host && userId == 0L) {
            refuse(call, 50311, "this conference is for signed-in users")
            return null
        }
        if (host) {
            val hostId = c.hostId.toLong()
            val other = conferences.values.firstOrNull { it !== c && it.hostId.toLong() == hostId && running(it) != null }
            if (other != null) {
                refuse(call, 50762, "the host's other conference is running", mapOf(
                    "conferenceTitle" to other.title, "tempConferenceId" to running(other)!!.tempConferenceId.toString(),
                    "userId" to hostId,
                ))
                return null
            }
        }
        val sent = req.str("name")
        val name = (if (decodeName) try { URLDecoder.decode(sent, "UTF-8") } catch (e: Exception) { sent } else sent).trim()
        val known = if (userId != 0L) accounts[userId.toInt()]?.name else null
        return Joiner(c, if (host) c.hostId.toLong() else userId, host, name.ifEmpty { known ?: "" }, pcode)
    }

    /** Issues a join key: starts the conference's session when none runs and seats the joiner in it. */
    private fun joinConference(call: Call) {
        val joiner = admit(call, decodeName = true) ?: return
        val c = joiner.conference
        val session = running(c) ?: Session(++nextTempConferenceId, c, clock(), nextTempConferenceId).also {
            sessions[it.tempConferenceId] = it
            c.session = it
        }
        val tempUserId = if (joiner.userId != 0L) {
            joiner.userId.toString()
        } else {
            call.json.str("tempUserId").takeIf { it in c.guestIds } ?: (++nextGuestId).toString().also { c.guestIds.add(it) }
        }
        val account = accounts[joiner.userId.toInt()]
        val email = call.json.str("email").ifEmpty { account?.email ?: "" }
        val seated = session.attendees[tempUserId]
        val name = joiner.name.ifEmpty { seated?.name ?: "Guest ${tempUserId.takeLast(4)}" }
        val attendee = Attendee(tempUserId, joiner.userId, name, email, account?.mobile ?: "", joiner.host, clock(), seated?.pinCode ?: pin())
        attendee.accId = seated?.accId
        attendee.liveToken = seated?.liveToken ?: ""
        session.attendees[tempUserId] = attendee
        val roles = listOfNotNull("7".takeIf { c.allowChat }, "8".takeIf { c.showUserList }).joinToString("|")
        val key = linkedMapOf(
            "cid" to c.conferenceId,
            "confId" to session.tempConferenceId.toString(),
            "huid" to c.hostId.toString(),
            "puid" to joiner.userId.toString(),
            "userId" to tempUserId,
            "umsUserId" to joiner.userId.toString(),
            "customerCode" to c.customerCode,
            "pcode" to joiner.pcode,
            "pinCode" to attendee.pinCode,
            "roleList" to roles,
            "allowUserUnmute" to if (c.allowUserUnmute) "1" else "0",
            "isAutoConnectVoipVoice" to c.autoConnectVoip,
            "videoControl" to c.videoControl,
            "share" to c.share,
            "videoConferenceMode" to c.videoConferenceMode,
            "useWaitingRoom" to if (c.useWaitingRoom && !joiner.host) 1 else 0,
            "attendeeSeq" to session.attendees.keys.indexOf(tempUserId) + 1,
            "scaleThreshold" to c.capacity,
            "live" to if (c.live) 1 else 0,
            "isMyConf" to joiner.host,
            "isHidePCode" to false,
            "isWaterMark" to c.waterMark,
            "isChat" to c.allowChat,
            "allowUserChooseVoiceType" to c.voiceTypes,
            "title" to c.title,
            "userName" to name,
            "email" to email,
            "mobile" to attendee.mobile,
            // the conference's settings, which the engine hands the client on joining
            "setting" to mapOf("conferenceset" to mapOf("signIn" to c.signIn, "interactiveCard" to c.interactiveCard, "lottery" to c.lottery,
                "redEnvelope" to c.redEnvelope).mapValues { mapOf("v" to if (it.value) "1" else "0") }),
        )
        ok(call, Call.gson.toJson(key))
    }

    /** Whether a join would be let in, without seating anyone. */
    private fun joinCheck(call: Call) {
        val joiner = admit(call, decodeName = false) ?: return
        ok(call, mapOf(
            "conferenceTitle" to joiner.conference.title,
            "tempConferenceId" to running(joiner.conference)?.tempConferenceId?.toString(),
        ))
    }

    /** The host ends a running session (their other conference, before joining a new one). */
    private fun stopConference(call: Call) {
        val req = call.json
        val session = session(req.str("tempConferenceId")) ?: return refuse(call, 50710, "conference does not exist")
        if (req.long("userId") != session.conference.hostId.toLong()) return refuse(call, 50311, "only the host may end the conference")
        stop(session)
        ok(call, null)
    }

    // ---- in the meeting -----------------------------------------------------------------------

    /** The session and attendee a request names; null once a refusal is answered. */
    private fun seated(call: Call, tempConferenceId: String, tempUserId: String): Pair<Session, Attendee>? {
        val session = session(tempConferenceId)
        if (session == null || !isRunning(session)) {
            refuse(call, 50710, "conference is not running")
            return null
        }
        val attendee = session.attendees[tempUserId.trim()]
        if (attendee == null) {
            refuse(call, 50311, "not in this conference")
            return null
        }
        return session to attendee
    }

    private fun clientData(call: Call) {
        val req = call.json
        val (session, attendee) = seated(call, req.str("tempConferenceId"), req.str("tempUserId")) ?: return
        val c = session.conference
        if (req.str("conferenceId").isNotEmpty() && req.str("conferenceId") != c.conferenceId) return refuse(call, 50710, "conference does not exist")
        val host = accounts[c.hostId]
        val member = attendee.host || c.invitees.any { it.userId != 0L && it.userId == attendee.userId }
        ok(call, mapOf(
            "conferenceTitle" to c.title,
            "accessNumList" to emptyList<Any>(),
            "pcode2" to c.number,
            "conferenceId" to c.conferenceId,
            "confHostName" to (host?.name ?: ""),
            "rename" to if (c.allowRename) 1 else 0,
            "businessModel" to 0,
            "isCommentConfigOpen" to if (c.commentConfig) 1 else 0,
            "isMember" to if (member) "1" else "0",
            "conferenceJoinUrl" to "${apiBaseUrl}j/${c.number}",
            "guestJoinUrl" to "${apiBaseUrl}j/${c.number}",
            "billingCode" to "0",
            "startTime" to timeText(c.startTime),
            "startTimeUnix" to c.startTime,
            "endTime" to timeText(c.endTime),
            "endTimeUnix" to c.endTime,
            "eventLive" to 0,
            "eventSource" to 1,
            "roleList" to mapOf("isEnableChat" to c.allowChat, "isEnableComment" to c.commentConfig, "isEnableSaveDoc" to false),
            "openWatchword" to if (c.password != null) 1 else 0,
            "eventWatchword" to c.password,
            "jointHost" to 1,
            "lottery" to if (c.lottery) 1 else 0,
            "signIn" to if (c.signIn) 1 else 0,
            "interactiveCard" to if (c.interactiveCard) 1 else 0,
            "redEnvelope" to if (c.redEnvelope) 1 else 0,
            "reward" to if (c.reward) 1 else 0,
        ))
    }

    /** The booking's rooms and summary (URL-encoded), for the host's invitation text. */
    private fun conferenceInfo(call: Call) {
        val req = call.json
        val c = conferences[req.str("conferenceId")] ?: return refuse(call, 50710, "conference does not exist")
        if (req.long("userId") != c.hostId.toLong()) return refuse(call, 50311, "only the host may read the booking")
        ok(call, mapOf(
            "isGnet" to 1,
            "eventSource" to if (c.rooms.isEmpty()) 1 else 2,
            "detailHouseList" to c.rooms.map { mapOf("DeviceName" to it.name, "City" to it.city) },
            "summary" to URLEncoder.encode(c.summary, "UTF-8"),
        ))
    }

    /** The VIPs the host set on their conferences of this customer; null when none. */
    private fun vips(call: Call) {
        val req = call.json
        val hostId = req.int("userId")
        val customer = req.str("customerCode")
        val vips = conferences.values.filter { it.hostId == hostId && (customer.isEmpty() || it.customerCode == customer) }
            .flatMap { it.vips }.distinct()
        ok(call, mapOf("vips" to vips.ifEmpty { null }))
    }

    /** The host's invitees and who of them is in the session now. */
    private fun inviteeInfo(call: Call) {
        val req = call.json
        val c = conferences[req.str("conferenceId")] ?: return refuse(call, 50710, "conference does not exist")
        if (req.long("usmUserId") != c.hostId.toLong()) return refuse(call, 50311, "only the host may read the invitees")
        val session = session(req.str("tempConferenceId"))?.takeIf { it.conference === c } ?: running(c)
        val present = session?.attendees?.values?.toList() ?: emptyList()
        fun joined(i: Invitee) = present.firstOrNull {
            (i.userId != 0L && it.userId == i.userId) || (i.email.isNotEmpty() && it.email.equals(i.email, true))
        }
        ok(call, mapOf(
            "inviteeList" to c.invitees.map { i ->
                val a = joined(i)
                mapOf(
                    "email" to i.email, "mobile" to i.mobile, "name" to i.name, "userIdPar" to i.userId, "department" to i.department,
                    "inviteTime" to i.inviteTime, "joinTime" to (a?.joinedAt ?: -1L), "inMeeting" to (a != null),
                )
            },
            "attendeeList" to present.map {
                mapOf(
                    "email" to it.email, "mobile" to it.mobile, "name" to it.name, "userIdPar" to it.userId,
                    "joinTime" to it.joinedAt, "inMeeting" to true,
                )
            },
        ))
    }

    /**
     * Names for mobile numbers: from the conference's invitees (whitelist) or from the accounts of
     * the customer (organization).
     */
    private fun contactsByMobile(call: Call, whitelist: Boolean) {
        val req = call.json
        val customer = req.str("customerCode")
        val known: List<Pair<String, String>> = if (whitelist) {
            val c = conferences[req.str("conferenceId")] ?: return refuse(call, 50710, "conference does not exist")
            if (req.long("userId") != c.hostId.toLong()) return refuse(call, 50311, "only the host may look up contacts")
            c.invitees.map { it.mobile to it.name }
        } else {
            accounts.values.filter { it.customerCode == customer }.map { it.mobile to it.name }
        }
        val wanted = req.getAsJsonArray("mobileList")?.map { it.asString } ?: emptyList()
        val found = wanted.mapNotNull { mobile ->
            known.firstOrNull { it.first.isNotEmpty() && digits(it.first) == digits(mobile) }?.let { mapOf("mobile" to mobile, "contactName" to it.second) }
        }
        ok(call, mapOf("contactsList" to found))
    }

    /** The number's digits without a leading +86 / 0086 country code. */
    private fun digits(mobile: String): String {
        val d = mobile.filter { it.isDigit() }
        return when {
            mobile.trim().startsWith("+86") || mobile.contains("(86)") -> d.removePrefix("86")
            d.startsWith("0086") -> d.removePrefix("0086")
            else -> d
        }
    }

    /** The live chat-room user of an attendee: one account per attendee, one room per session. */
    private fun createLiveUser(call: Call) {
        val req = call.json
        val (session, attendee) = seated(call, req.str("tempConferenceId"), req.str("tempUserId")) ?: return
        if (req.str("conferenceId").isNotEmpty() && req.str("conferenceId") != session.conference.conferenceId) {
            return refuse(call, 50710, "conference does not exist")
        }
        if (attendee.accId == null) {
            attendee.accId = "acc${attendee.tempUserId}"
            attendee.liveToken = UUID.randomUUID().toString().replace("-", "")
        }
        ok(call, mapOf(
            "appKey" to liveAppKey, "roomId" to session.liveRoomId, "accId" to attendee.accId, "token" to attendee.liveToken,
            "address" to listOf("127.0.0.1:${api.address.port}"),
        ))
    }

    private fun rename(call: Call) {
        val req = call.json
        val (session, attendee) = seated(call, req.str("tempConferenceId"), req.str("tempUserId")) ?: return
        if (!session.conference.allowRename) return refuse(call, 50311, "renaming is turned off")
        val name = req.str("name").trim()
        if (name.isEmpty()) return refuse(call, 50743, "the name is empty")
        attendee.name = name
        ok(call, name)
    }

    /** The roll call a request names, with its attendee; null once a refusal is answered. */
    private fun rollCall(call: Call): Pair<RollCall, Attendee>? {
        val req = call.json
        val (session, attendee) = seated(call, req.str("tempConferenceId"), req.obj("attendeeSign")?.str("tempUserId") ?: "") ?: return null
        val rollCall = session.rollCalls[req.long("openRollcallTime")]
        if (rollCall == null) {
            refuse(call, 1, "no such roll call")
            return null
        }
        return rollCall to attendee
    }

    private fun isOpen(r: RollCall) = !r.closed && seconds() < r.startTime + r.duration

    private fun rollCallState(call: Call) {
        val (rollCall, attendee) = rollCall(call) ?: return
        ok(call, mapOf(
            "status" to if (isOpen(rollCall)) "1" else "0",
            "isSign" to if (rollCall.signed.containsKey(attendee.tempUserId)) 1 else 0,
            "currentTime" to seconds(),
        ))
    }

    private fun rollCallSign(call: Call) {
        val (rollCall, attendee) = rollCall(call) ?: return
        if (!isOpen(rollCall)) return refuse(call, 2, "the roll call is over", "closed")
        rollCall.signed.getOrPut(attendee.tempUserId) { seconds() }
        ok(call, "signed")
    }

    // ---- meeting service -----------------------------------------------------------------------

    /** The attendee number of the conference a number (either of its two) belongs to. */
    private fun confPcode(call: Call) {
        val c = byNumber(call.json.str("pcode")) ?: return refuse(call, 50710, "conference does not exist")
        ok(call, mapOf("pcode2" to c.number))
    }

    /**
     * Whether to warn a user before a conference: the tip shows when the user is not of the host's
     * organisation. userStatus 1 for a known account, userCorpType 1 same organisation, 2 other.
     */
    private fun antiFraud(call: Call) {
        val req = call.json
        val c = conferences[req.str("conferenceId")] ?: byNumber(req.str("pcode")) ?: return refuse(call, 50710, "conference does not exist")
        val userId = req.long("userId")
        val account = accounts[userId.toInt()]?.takeIf { userId > 0 }
        val same = account != null && c.customerCode.isNotEmpty() && account.customerCode == c.customerCode
        ok(call, mapOf(
            "userId" to userId,
            "userStatus" to if (account != null) 1 else 0,
            "userCorpType" to if (same) 1 else 2,
            "antiFraudTips" to if (same || userId == c.hostId.toLong()) 0 else 1,
        ))
    }

    // ---- login SDK: auth server and booking on the uniform server --------------------------------

    private fun sdk(call: Call, code: Int, msg: String, data: Any?) =
        call.json(mapOf("code" to code, "msg" to msg, "data" to data, "request_id" to UUID.randomUUID().toString()))

    private fun login(call: Call) {
        val req = call.json
        val data = req.obj("data") ?: JsonObject()
        val account = accounts[data.int("user_id")]
        if (account == null || account.token != data.str("token")) return sdk(call, 10401, "invalid token", null)
        if (req.str("product_type") != "meeting") return sdk(call, 10403, "unknown product", null)
        if (req.int("clean") == 1) logins.values.removeAll { it == account.userId }
        val sessionId = UUID.randomUUID().toString().replace("-", "")
        logins[sessionId] = account.userId
        sdk(call, 0, "", mapOf(
            "config" to mapOf(
                "global" to mapOf("default_meeting_duration" to "60"),
                "site_settings" to mapOf("showContacts" to 1),
            ),
            "login" to mapOf(
                "app_id" to req.int("client_type"), "cname" to account.customerName, "session_id" to sessionId,
                "token" to UUID.randomUUID().toString().replace("-", ""), "last_login_time" to seconds(), "is_first_login" to 0,
            ),
            "profile" to mapOf(
                "user_id" to account.userId, "display_name" to account.name, "email" to account.email, "mobile" to account.mobile,
                "customer_code" to account.customerCode, "customer_name" to account.customerName, "department" to account.department,
                "site_id" to account.siteId, "user_account" to account.email.ifEmpty { account.mobile }, "status" to 1,
            ),
        ))
    }

    private fun logout(call: Call) {
        val form = call.form
        val sessionId = form["session_id"] ?: ""
        val userId = form["user_id"]?.toIntOrNull()
        if (userId == null || logins[sessionId] != userId) return sdk(call, 10401, "not logged in", null)
        logins.remove(sessionId)
        sdk(call, 0, "", null)
    }

    /** The account of a booking request's session; null once a refusal is answered. */
    private fun booker(call: Call): Account? {
        val req = call.json
        val userId = logins[req.str("sessionId")]
        if (userId == null || userId != req.int("userId")) {
            sdk(call, 10401, "session is invalid", null)
            return null
        }
        return accounts[userId]
    }

    private fun book(call: Call, update: Boolean) {
        val account = booker(call) ?: return
        val req = call.json
        val title = req.str("title").trim()
        val length = req.int("length")
        val start = req.long("startTime")
        if (title.isEmpty() || length <= 0 || start <= 0) return sdk(call, 10400, "title, start time and length are required", null)
        val c = if (update) {
            val existing = conferences[req.str("conferenceId")]
            if (existing == null || existing.cancelled) return sdk(call, 10404, "conference does not exist", null)
            if (existing.hostId != account.userId) return sdk(call, 10403, "only the host may change the conference", null)
            existing.title = title
            existing.startTime = start
            existing.endTime = start + length * 60L
            existing.invitees.clear()
            existing
        } else {
            addConference(null, title, account.userId, startTime = start, length = length)
        }
        c.summary = req.str("summary")
        c.location = req.str("location")
        c.joinLogin = req.int("joinLogin") == 1
        c.videoConferenceMode = req.int("videoConferenceMode", c.videoConferenceMode)
        participants(req).forEach { invite(c, it) }
        sdk(call, 0, "", mapOf(
            "conferenceid" to c.conferenceId, "pcode1" to c.hostCode, "pcode2" to c.number, "eventid" to c.eventId,
            "billingcode" to "0", "confHostId" to c.hostId, "groupId" to 0,
            "attendeeJoinUrl" to "${apiBaseUrl}j/${c.number}", "hostJoinUrl" to "${apiBaseUrl}j/${c.hostCode}",
            "meetAttendeeJoinUrl" to "${apiBaseUrl}j/${c.number}", "meetHostJoinUrl" to "${apiBaseUrl}j/${c.hostCode}",
            "largeGroup" to 0, "usedConfTickets" to 0, "updateflag" to if (update) 1 else 0,
            "openUrl" to "${apiBaseUrl}j/${c.number}", "window_width" to 0, "window_height" to 0,
        ))
    }

    /**
     * The invitees of a booking: participantsLists is a JSON array of {userId,name,email,phone}
     * or a list of e-mail addresses / user ids split by "," or ";"; phoneAttendList adds callers.
     */
    private fun participants(req: JsonObject): List<Invitee> {
        val out = ArrayList<Invitee>()
        val text = req.str("participantsLists").trim()
        if (text.startsWith("[")) {
            JsonParser.parseString(text).asJsonArray.forEach { out.add(invitee(it.asJsonObject)) }
        } else {
            text.split(',', ';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { p ->
                val id = p.toIntOrNull()
                val account = id?.let { accounts[it] } ?: accounts.values.firstOrNull { it.email.equals(p, true) }
                out.add(account?.let { Invitee(it.userId.toLong(), it.name, it.email, it.mobile, it.department) } ?: Invitee(email = p, name = p))
            }
        }
        (req.get("phoneAttendList") as? JsonArray)?.forEach {
            val p = it.asJsonObject
            out.add(Invitee(0, p.str("name"), p.str("email"), p.str("countryCode").let { cc -> if (cc.isEmpty()) "" else "+$cc " } + p.str("phone")))
        }
        return out
    }

    private fun cancel(call: Call) {
        val account = booker(call) ?: return
        val c = conferences[call.json.str("conferenceId")] ?: return sdk(call, 10404, "conference does not exist", null)
        if (c.hostId != account.userId) return sdk(call, 10403, "only the host may cancel the conference", null)
        c.cancelled = true
        c.session?.let { stop(it) }
        sdk(call, 0, "", true)
    }

    private fun detailOf(c: Conference): Map<String, Any?> = mapOf(
        "eventId" to c.eventId, "conferenceId" to c.conferenceId, "title" to c.title, "summary" to c.summary,
        "startTime" to c.startTime, "endTime" to c.endTime, "length" to ((c.endTime - c.startTime) / 60).toInt(),
        "pcode1" to c.hostCode, "pcode2" to c.number, "status" to status(c), "confHostId" to c.hostId, "hostId" to c.hostId,
        "hostName" to (accounts[c.hostId]?.name ?: ""), "location" to c.location, "joinLogin" to if (c.joinLogin) 1 else 0,
        "videoConferenceMode" to c.videoConferenceMode, "capacity" to c.capacity,
        "attendeeJoinUrl" to "${apiBaseUrl}j/${c.number}", "hostJoinUrl" to "${apiBaseUrl}j/${c.hostCode}",
        "attendList" to c.invitees.map { mapOf("userId" to it.userId, "name" to it.name, "email" to it.email, "phone" to it.mobile, "role" to 0) },
        "detailHouseList" to c.rooms.map { mapOf("DeviceName" to it.name, "City" to it.city) },
    )

    private fun concerns(c: Conference, account: Account) =
        c.hostId == account.userId || c.invitees.any { it.userId == account.userId.toLong() || (it.email.isNotEmpty() && it.email.equals(account.email, true)) }

    /** The account's conferences (hosted or invited), by start time, as JSON text in "icalendar". */
    private fun list(call: Call) {
        val account = booker(call) ?: return
        val req = call.json
        val from = req.long("startTime", Long.MIN_VALUE)
        val to = req.long("endTime", Long.MAX_VALUE)
        val limit = req.int("limit", 10).coerceAtLeast(1)
        val asc = req.get("filterAsc")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: true
        val found = conferences.values.filter { !it.cancelled && concerns(it, account) && it.startTime >= from && it.startTime <= to }
            .sortedBy { it.startTime }.let { if (asc) it else it.reversed() }
        sdk(call, 0, "", mapOf(
            "icalendar" to Call.gson.toJson(found.take(limit).map { detailOf(it) }),
            "pagecount" to ((found.size + limit - 1) / limit).toString(),
        ))
    }

    private fun detail(call: Call) {
        val account = booker(call) ?: return
        val c = conferences[call.json.str("conferenceId")] ?: return sdk(call, 10404, "conference does not exist", null)
        if (!concerns(c, account)) return sdk(call, 10403, "not your conference", null)
        sdk(call, 0, "", detailOf(c))
    }
}
