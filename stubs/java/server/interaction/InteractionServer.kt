// Stands in for the interaction server the in-meeting interaction cards talk to
// (com.sellelor.interaction: InteractionCardService, SignService, RedPacketService at
// API.BASE_URL, which InteractionProxy sets to the meeting service address). Its /interact/ calls
// are served on the meeting service port of a server.meeting.MeetingServer, whose sessions and
// attendees they act on. Requests must carry AppKey, CurTime, Nonce and CheckSum as the client's
// InteractionInterceptor makes them.
//
// It keeps the sign-ins, questions and votes, prize draws, red packets and gifts of each session
// (the host's desktop client starts sign-ins, questions, votes and draws; here [startSign],
// [startSurvey], [startPrize] do), takes the attendees' sign-ins and answers, marks answers right
// or wrong against the stored correct options, ranks them, draws prize winners, splits red packets
// into shares as they are grabbed and pays a share out when its QR link is opened. Replies are
// {status, msg, data, timestamp} (status 0 success, timestamp in seconds); dates are ISO 8601.
package server.interaction

import com.google.gson.JsonObject
import server.meeting.Call
import server.meeting.MeetingServer
import server.meeting.int
import server.meeting.long
import server.meeting.obj
import server.meeting.str
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs

/**
 * @param secrets app key to app secret, the pairs requests may be signed with
 */
class InteractionServer(
    private val meeting: MeetingServer,
    private val secrets: Map<String, String>,
) {
    /** A question of a survey or vote; [answers] are the indexes of the correct options. */
    class Question(
        val title: String,
        val options: List<String>,
        val answers: Set<Int> = emptySet(),
        val score: Int = 0,
        val multiple: Boolean = false,
        /** A true-or-false question (its two options). */
        val judgment: Boolean = false,
    )

    private class Sign(val id: Long, val session: MeetingServer.Session, val creator: MeetingServer.Attendee, val title: String,
                       val duration: Int, val created: Long) {
        var state = 1
        var ended = 0L
        val signed = LinkedHashMap<String, Long>()
    }

    private class Answered(val chosen: List<List<Int>>, val right: List<Boolean>, val score: Int, val duration: Int)

    private class Survey(val id: Long, val session: MeetingServer.Session, val creator: MeetingServer.Attendee, val name: String,
                         val type: Int, val questions: List<Question>, val created: Long) {
        var state = 1
        var ended = 0L
        val answers = LinkedHashMap<MeetingServer.Attendee, Answered>()
    }

    private class Prize(val id: Long, val session: MeetingServer.Session, val creator: MeetingServer.Attendee, val title: String,
                        val number: Int, val deadline: Int, val created: Long) {
        /** 1 running, 2 drawn, 3 cancelled */
        var state = 1
        val winners = ArrayList<MeetingServer.Attendee>()
    }

    private class Share(val childOrderNo: String, val amount: Long, val receiver: MeetingServer.Attendee, val sourceType: Int, val taken: Long) {
        var received = 0L
        var openId = ""
    }

    private class Packet(val orderNo: String, val session: MeetingServer.Session, val creator: MeetingServer.Attendee, val type: Int,
                         val total: Long, val wishing: String, val receiver: String?, val sourceType: Int, val created: Long,
                         val amounts: List<Long>) {
        val shares = ArrayList<Share>()
    }

    private val random = SecureRandom()
    private val signs = LinkedHashMap<Long, Sign>()
    private val surveys = LinkedHashMap<Long, Survey>()
    private val prizes = LinkedHashMap<Long, Prize>()
    private val packets = LinkedHashMap<String, Packet>()

    /** session to temporary user id to gift counts by type (1, 2) */
    private val gifts = HashMap<MeetingServer.Session, HashMap<String, IntArray>>()
    private val nonces = LinkedHashMap<String, Long>()
    private var nextId = 1000L

    fun start(): InteractionServer {
        meeting.mount(meeting.serviceServer, "/interact/") { handle(it) }
        return this
    }

    // ---- what the host's desktop client starts -------------------------------------------------

    private fun attendee(tempConfId: String, tempUserId: String): Pair<MeetingServer.Session, MeetingServer.Attendee> {
        val session = requireNotNull(meeting.session(tempConfId)?.takeIf { meeting.isRunningSession(it) }) { "no running session $tempConfId" }
        return session to requireNotNull(session.attendees[tempUserId]) { "$tempUserId is not in session $tempConfId" }
    }

    /** Starts a sign-in lasting [duration] seconds (0: until stopped); returns its SignInfo JSON. */
    fun startSign(tempConfId: String, creatorTempUserId: String, title: String, duration: Int): String = synchronized(meeting.lock) {
        val (session, creator) = attendee(tempConfId, creatorTempUserId)
        val sign = Sign(++nextId, session, creator, title, duration, meeting.now())
        signs[sign.id] = sign
        Call.gson.toJson(signInfo(sign))
    }

    /** Starts a question card (type 1) or a vote (type 2); returns its SurveyInfo JSON. */
    fun startSurvey(tempConfId: String, creatorTempUserId: String, name: String, type: Int, questions: List<Question>): String =
        synchronized(meeting.lock) {
            require(type == 1 || type == 2) { "type is 1 (questions) or 2 (vote)" }
            require(questions.isNotEmpty() && questions.all { q -> q.options.size >= 2 && q.answers.all { it in q.options.indices } })
            val (session, creator) = attendee(tempConfId, creatorTempUserId)
            val survey = Survey(++nextId, session, creator, name, type, questions, meeting.now())
            surveys[survey.id] = survey
            Call.gson.toJson(surveyInfo(survey))
        }

    /** Starts a prize draw of [number] winners, drawn after [deadline] seconds (0: by [drawPrize]). */
    fun startPrize(tempConfId: String, creatorTempUserId: String, title: String, number: Int, deadline: Int): String =
        synchronized(meeting.lock) {
            require(number > 0)
            val (session, creator) = attendee(tempConfId, creatorTempUserId)
            val prize = Prize(++nextId, session, creator, title, number, deadline, meeting.now())
            prizes[prize.id] = prize
            Call.gson.toJson(prizeInfo(prize))
        }

    /** Draws the winners now; returns the PrizeResult JSON. */
    fun drawPrize(prizeId: Long): String = synchronized(meeting.lock) {
        val prize = requireNotNull(prizes[prizeId]) { "no prize $prizeId" }
        require(prize.state == 1) { "the draw is over" }
        draw(prize)
        Call.gson.toJson(mapOf("prizeId" to prize.id.toString(), "prizeTitle" to prize.title, "winners" to winners(prize)))
    }

    /** An attendee gives a gift (type 1 or 2) to another; the reward star counts them. */
    fun giveGift(tempConfId: String, toTempUserId: String, type: Int) = synchronized(meeting.lock) {
        require(type == 1 || type == 2)
        val (session, to) = attendee(tempConfId, toTempUserId)
        gifts.getOrPut(session) { HashMap() }.getOrPut(to.tempUserId) { IntArray(2) }[type - 1]++
    }

    /** Pays out a grabbed share, as opening its QR link does; false when unknown or out of date. */
    fun receive(childOrderNo: String, openId: String = ""): Boolean = synchronized(meeting.lock) { pay(childOrderNo, openId) == 1 }

    // ---- routing --------------------------------------------------------------------------------

    private fun handle(call: Call) {
        val path = call.path.removePrefix("interact/")
        if (call.method == "GET" && path.startsWith("envelope/receive/")) return receivePage(call, path.removePrefix("envelope/receive/"))
        if (call.method != "POST") return call.notFound()
        checkSignature(call)?.let { return answer(call, 401, it, null) }
        val req = call.json
        when (path) {
            "activate/status" -> activeStatus(call, req)
            "activate" -> activeCards(call, req)
            "sign/end" -> stopSign(call, req)
            "sign/user" -> signUser(call, req)
            "sign/submitted" -> signStatus(call, req)
            "prize/result" -> prizeResult(call, req)
            "prize/cancel" -> cancelPrize(call, req)
            "survey/end" -> stopSurvey(call, req)
            "survey/answer" -> answerSurvey(call, req)
            "survey/rank/user" -> rank(call, req, req.long("surveyId"), Int.MAX_VALUE)
            "survey/rank" -> rank(call, req, req.long("surveyId"), req.int("num", 10))
            "gift/count" -> giftCount(call, req)
            "envelope/send" -> sendPacket(call, req)
            "envelope/grab" -> grabPacket(call, req)
            "envelope/details" -> packetDetail(call, req)
            else -> call.notFound()
        }
    }

    /**
     * CheckSum is the lower-case hex MD5 of secret + body + CurTime + Nonce; CurTime within five
     * minutes and each Nonce once. Returns the reason a request is refused, or null.
     */
    private fun checkSignature(call: Call): String? {
        val secret = secrets[call.header("AppKey") ?: ""] ?: return "unknown app key"
        val time = call.header("CurTime")?.toLongOrNull() ?: return "bad CurTime"
        val nonce = call.header("Nonce") ?: return "no Nonce"
        val now = meeting.now()
        if (abs(now - time) > 5 * 60 * 1000) return "CurTime expired"
        nonces.entries.removeIf { now - it.value > 10 * 60 * 1000 }
        if (nonces.containsKey(nonce)) return "Nonce used"
        val expected = MessageDigest.getInstance("MD5").digest((secret + call.body + time + nonce).toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
        if (call.header("CheckSum") != expected) return "CheckSum mismatch"
        nonces[nonce] = now
        return null
    }

    private fun answer(call: Call, status: Int, msg: String, data: Any?) =
        call.json(mapOf("status" to status, "msg" to msg, "data" to data, "timestamp" to meeting.now() / 1000))

    private fun ok(call: Call, data: Any) = answer(call, 0, "", data)

    private fun refuse(call: Call, status: Int, msg: String) = answer(call, status, msg, null)

    /** The requesting attendee of a running session; null once a refusal is answered. */
    private fun member(call: Call, session: MeetingServer.Session?, user: JsonObject?): MeetingServer.Attendee? {
        if (session == null || !meeting.isRunningSession(session)) {
            refuse(call, 404, "the conference is not running")
            return null
        }
        val attendee = session.attendees[user?.str("tempUserId") ?: ""]
        if (attendee == null) refuse(call, 403, "not in this conference")
        return attendee
    }

    private fun mayStop(a: MeetingServer.Attendee, creator: MeetingServer.Attendee) = a.host || a === creator

    // ---- JSON forms -----------------------------------------------------------------------------

    private fun iso(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    private fun timeText(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(millis))

    private fun userInfo(a: MeetingServer.Attendee) = mapOf(
        "tempUserId" to a.tempUserId, "accid" to (a.accId ?: ""), "name" to a.name, "userId" to a.userId,
        "phone" to a.mobile, "email" to a.email,
    )

    /** Attendees an interaction counts: everyone in the session but the one who started it. */
    private fun audience(session: MeetingServer.Session, creator: MeetingServer.Attendee) = session.attendees.values.filter { it !== creator }

    private fun settle(sign: Sign) {
        if (sign.state == 1 && sign.duration > 0 && meeting.now() >= sign.created + sign.duration * 1000L) {
            sign.state = 2
            sign.ended = sign.created + sign.duration * 1000L
        }
    }

    private fun signInfo(sign: Sign): Map<String, Any?> {
        settle(sign)
        val all = audience(sign.session, sign.creator).size
        val count = sign.signed.size
        val c = sign.session.conference
        return mapOf(
            "conferenceId" to c.conferenceId, "createDate" to iso(sign.created),
            "creator" to mapOf("tempUserId" to sign.creator.tempUserId, "accid" to (sign.creator.accId ?: ""), "name" to sign.creator.name,
                "userId" to sign.creator.userId),
            "customerCode" to "", "duration" to sign.duration,
            "endDate" to iso(if (sign.ended > 0) sign.ended else sign.created + sign.duration * 1000L),
            "serverTime" to meeting.now(), "signCount" to count, "signId" to sign.id,
            "signRate" to if (all == 0) 0 else count * 100 / all, "signState" to sign.state,
            "tempConfId" to sign.session.tempConferenceId.toString(), "title" to sign.title, "unSignCount" to maxOf(0, all - count),
        )
    }

    private fun letters(indexes: Collection<Int>) = indexes.sorted().joinToString(",") { ('A' + it).toString() }

    private fun surveyInfo(s: Survey): Map<String, Any?> {
        val c = s.session.conference
        val answered = s.answers.values
        val rightTotal = answered.sumOf { a -> a.right.count { it } }
        val all = audience(s.session, s.creator).size
        return mapOf(
            "surveyId" to s.id, "surveyName" to s.name, "surveyState" to s.state, "surveyType" to s.type,
            "questionType" to if (s.questions.all { it.judgment }) 2 else 1,
            "tempConfId" to s.session.tempConferenceId.toString(), "customerCode" to "", "conferenceId" to c.conferenceId,
            "creator" to userInfo(s.creator), "quNumber" to s.questions.size,
            "rightRate" to if (answered.isEmpty()) 0 else rightTotal * 100 / (answered.size * s.questions.size),
            "answerCount" to answered.size, "allCount" to all, "createDate" to iso(s.created),
            "endData" to iso(if (s.ended > 0) s.ended else s.created),
            "questionList" to s.questions.mapIndexed { i, q ->
                val right = answered.count { it.right[i] }
                mapOf(
                    "questionId" to i + 1, "questionTitle" to q.title, "questionType" to if (q.judgment) 2 else 1,
                    "score" to q.score, "rightCount" to right, "rightRate" to if (answered.isEmpty()) 0 else right * 100 / answered.size,
                    "answerCount" to answered.count { it.chosen[i].isNotEmpty() }, "multiple" to if (q.multiple) 1 else 0,
                    "answerValue" to letters(q.answers), "createDate" to iso(s.created),
                    "optionList" to q.options.mapIndexed { o, name ->
                        mapOf("index" to o, "optionName" to name, "isAnswer" to if (o in q.answers) 1 else 0)
                    },
                )
            },
            "correctFlag" to if (s.type == 1 && s.questions.any { it.answers.isNotEmpty() }) 1 else 0,
        )
    }

    private fun settle(prize: Prize) {
        if (prize.state == 1 && prize.deadline > 0 && meeting.now() >= prize.created + prize.deadline * 1000L) draw(prize)
    }

    /** Draws up to [Prize.number] winners at random among the attendees present. */
    private fun draw(prize: Prize) {
        val pool = audience(prize.session, prize.creator).filter { !it.host }.toMutableList()
        pool.shuffle(random)
        prize.winners.addAll(pool.take(prize.number))
        prize.state = 2
    }

    private fun winners(prize: Prize) = prize.winners.map { mapOf("user" to userInfo(it), "priAddress" to "", "priPhone" to "", "priName" to "") }

    private fun prizeInfo(prize: Prize): Map<String, Any?> {
        settle(prize)
        return mapOf(
            "prizeId" to prize.id.toString(), "prizeTitle" to prize.title, "prizeNumber" to prize.number, "prizeState" to prize.state,
            "tempConfId" to prize.session.tempConferenceId.toString(), "deadline" to prize.deadline, "creator" to userInfo(prize.creator),
            "winners" to winners(prize),
        )
    }

    // ---- interaction cards -----------------------------------------------------------------------

    private fun running(session: MeetingServer.Session): Triple<List<Sign>, List<Survey>, List<Prize>> {
        signs.values.forEach { settle(it) }
        prizes.values.forEach { settle(it) }
        return Triple(
            signs.values.filter { it.session === session && it.state == 1 }.reversed(),
            surveys.values.filter { it.session === session && it.state == 1 }.reversed(),
            prizes.values.filter { it.session === session && it.state == 1 }.reversed(),
        )
    }

    /** What runs now, each with 0 when the asking attendee has not taken part yet. */
    private fun activeStatus(call: Call, req: JsonObject) {
        val session = meeting.session(req.str("tempConfId"))
        val me = member(call, session, req.obj("userInfo")) ?: return
        val (signList, surveyList, prizeList) = running(session!!)
        fun cards(type: Int) = surveyList.filter { it.type == type }.map { mapOf("status" to if (it.answers.containsKey(me)) 1 else 0, "data" to surveyInfo(it)) }
        ok(call, mapOf(
            "prize" to prizeList.map { mapOf("status" to 0, "data" to prizeInfo(it)) },
            "survey" to cards(1),
            "vote" to cards(2),
            "sign" to signList.map { mapOf("status" to if (it.signed.containsKey(me.tempUserId)) 1 else 0, "data" to signInfo(it)) },
        ))
    }

    private fun activeCards(call: Call, req: JsonObject) {
        val session = meeting.session(req.str("tempConfId"))
        member(call, session, req.obj("userInfo")) ?: return
        val (signList, surveyList, prizeList) = running(session!!)
        ok(call, mapOf(
            "sign" to signList.map { signInfo(it) },
            "vote" to surveyList.filter { it.type == 2 }.map { surveyInfo(it) },
            "survey" to surveyList.filter { it.type == 1 }.map { surveyInfo(it) },
            "prize" to prizeList.map { prizeInfo(it) },
        ))
    }

    private fun signUser(call: Call, req: JsonObject) {
        val sign = signs[req.long("signId")] ?: return refuse(call, 404, "no such sign-in")
        val me = member(call, sign.session, req.obj("userInfo")) ?: return
        settle(sign)
        if (sign.state != 1) return refuse(call, 410, "the sign-in has ended")
        sign.signed.getOrPut(me.tempUserId) { meeting.now() }
        ok(call, signInfo(sign))
    }

    private fun signStatus(call: Call, req: JsonObject) {
        val sign = signs[req.long("signId")] ?: return refuse(call, 404, "no such sign-in")
        val me = member(call, sign.session, req.obj("userInfo")) ?: return
        ok(call, mapOf("status" to if (sign.signed.containsKey(me.tempUserId)) 1 else 0))
    }

    private fun stopSign(call: Call, req: JsonObject) {
        val sign = signs[req.long("signId")] ?: return refuse(call, 404, "no such sign-in")
        val me = member(call, sign.session, req.obj("userInfo")) ?: return
        if (!mayStop(me, sign.creator)) return refuse(call, 403, "only the host may stop the sign-in")
        settle(sign)
        if (sign.state == 1) {
            sign.state = 2
            sign.ended = meeting.now()
        }
        ok(call, mapOf("signId" to sign.id))
    }

    private fun prizeResult(call: Call, req: JsonObject) {
        val prize = prizes[req.long("prizeId")] ?: return refuse(call, 404, "no such prize draw")
        ok(call, prizeInfo(prize))
    }

    private fun cancelPrize(call: Call, req: JsonObject) {
        val prize = prizes[req.long("prizeId")] ?: return refuse(call, 404, "no such prize draw")
        val me = member(call, prize.session, req.obj("userInfo")) ?: return
        if (!mayStop(me, prize.creator)) return refuse(call, 403, "only the host may cancel the draw")
        settle(prize)
        if (prize.state == 2) return refuse(call, 409, "the prizes are drawn")
        prize.state = 3
        ok(call, emptyMap<String, Any>())
    }

    private fun stopSurvey(call: Call, req: JsonObject) {
        val survey = surveys[req.long("surveyId")] ?: return refuse(call, 404, "no such survey")
        val me = member(call, survey.session, req.obj("userInfo")) ?: return
        if (!mayStop(me, survey.creator)) return refuse(call, 403, "only the host may end the survey")
        if (survey.state == 1) {
            survey.state = 2
            survey.ended = meeting.now()
        }
        ok(call, emptyMap<String, Any>())
    }

    /** Takes one attendee's answers once; right and score come from the stored correct options. */
    private fun answerSurvey(call: Call, req: JsonObject) {
        val survey = surveys[req.long("surveyId")] ?: return refuse(call, 404, "no such survey")
        val me = member(call, survey.session, req.obj("userInfo")) ?: return
        if (survey.state != 1) return refuse(call, 410, "the survey has ended")
        if (survey.answers.containsKey(me)) return refuse(call, 409, "already answered")
        val chosen = MutableList(survey.questions.size) { emptyList<Int>() }
        for (e in req.getAsJsonArray("answerList") ?: com.google.gson.JsonArray()) {
            val a = e.asJsonObject
            val index = a.int("questionId") - 1
            val q = survey.questions.getOrNull(index) ?: return refuse(call, 400, "no question ${a.int("questionId")}")
            val picks = a.getAsJsonArray("answerIndex")?.map { it.asInt } ?: emptyList()
            if (picks.any { it !in q.options.indices } || picks.toSet().size != picks.size || (!q.multiple && picks.size > 1)) {
                return refuse(call, 400, "bad answer to question ${index + 1}")
            }
            chosen[index] = picks.sorted()
        }
        val right = survey.questions.mapIndexed { i, q -> q.answers.isNotEmpty() && chosen[i].toSet() == q.answers }
        val score = survey.questions.indices.sumOf { if (right[it]) survey.questions[it].score else 0 }
        survey.answers[me] = Answered(chosen, right, score, ((meeting.now() - survey.created) / 1000).toInt())
        ok(call, emptyMap<String, Any>())
    }

    /** The ranking by score, then by the quicker answer; rank is the asker's place from 0. */
    private fun rank(call: Call, req: JsonObject, surveyId: Long, num: Int) {
        val survey = surveys[surveyId] ?: return refuse(call, 404, "no such survey")
        val me = member(call, survey.session, req.obj("userInfo")) ?: return
        val ranked = survey.answers.entries.sortedWith(compareByDescending<Map.Entry<MeetingServer.Attendee, Answered>> { it.value.score }
            .thenBy { it.value.duration })
        val place = ranked.indexOfFirst { it.key === me }
        ok(call, mapOf(
            "rank" to place.takeIf { it >= 0 },
            "rankList" to ranked.take(maxOf(0, num)).map { (a, answered) ->
                mapOf("user" to userInfo(a), "totalScore" to answered.score, "rightNumber" to answered.right.count { it }, "duration" to answered.duration)
            },
        ))
    }

    private fun giftCount(call: Call, req: JsonObject) {
        val session = meeting.session(req.str("tempConfId"))
        if (session == null || session.conference.conferenceId != req.str("conferenceId")) return refuse(call, 404, "no such conference")
        val counts = gifts[session] ?: HashMap()
        val ids = req.getAsJsonArray("userIds")?.map { it.asString } ?: emptyList()
        ok(call, ids.mapNotNull { id ->
            session.attendees[id] ?: session.attendees.values.firstOrNull { it.userId != 0L && it.userId.toString() == id }
        }.map {
            val n = counts[it.tempUserId] ?: IntArray(2)
            mapOf("user" to userInfo(it), "giftMap" to mapOf("1" to n[0], "2" to n[1]))
        })
    }

    // ---- red packets -------------------------------------------------------------------------------

    /**
     * Amounts in cents. Type 0 goes to one receiver, type 1 splits evenly, type 2 at random (at
     * least a cent each). Each share is 1 to 200 yuan on average, 20000 yuan at most in all.
     */
    private fun sendPacket(call: Call, req: JsonObject) {
        val session = meeting.session(req.str("tempConfId"))
        val me = member(call, session, req.obj("creator")) ?: return
        val c = session!!.conference
        if (!me.host) return refuse(call, 403, "only the host may send red packets")
        if (!c.redEnvelope) return refuse(call, 403, "red packets are turned off")
        val type = req.int("redPacketType", -1)
        val total = req.long("totalAmount")
        val num = req.int("totalNum")
        if (type !in 0..2) return refuse(call, 400, "unknown red packet type")
        if (num !in 1..100) return refuse(call, 400, "1 to 100 shares")
        if (total < 100L * num || total > 20000L * num || total > 2_000_000L) return refuse(call, 400, "1 to 200 yuan a share, 20000 yuan at most")
        val receiver = if (type == 0) {
            val r = req.obj("receiver")?.str("tempUserId")?.let { session.attendees[it] } ?: return refuse(call, 400, "no receiver in the conference")
            if (num != 1) return refuse(call, 400, "a packet for one receiver is one share")
            r.tempUserId
        } else null
        val amounts = when (type) {
            2 -> {
                var left = total
                List(num) { i ->
                    val rest = num - i
                    if (rest == 1) left else (1 + random.nextLong(maxOf(1L, 2 * left / rest - 1))).coerceAtMost(left - (rest - 1)).also { left -= it }
                }
            }
            else -> List(num) { i -> total / num + if (i < total % num) 1 else 0 }
        }
        val created = meeting.now()
        val orderNo = "RP" + SimpleDateFormat("yyyyMMddHHmmss").format(Date(created)) + (++nextId)
        val packet = Packet(orderNo, session, me, type, total, req.str("wishing"), receiver, req.int("sourceType"), created, amounts)
        packets[orderNo] = packet
        ok(call, order(packet))
    }

    private fun sendType(s: Share): Int = when {
        s.received > 0 -> 1
        meeting.now() - s.taken > SHARE_LIFETIME -> -1
        else -> 0
    }

    private fun order(p: Packet): Map<String, Any?> = mapOf(
        "orderNo" to p.orderNo, "customerCode" to "", "confId" to p.session.conference.conferenceId,
        "tempConfId" to p.session.tempConferenceId.toString(), "confName" to p.session.conference.title,
        "compereUmsId" to p.session.conference.hostId.toLong(), "sourceType" to p.sourceType, "redPacketType" to p.type,
        "totalAmount" to p.total, "totalNum" to p.amounts.size, "wishing" to p.wishing, "creatorUmsId" to p.creator.userId,
        "creatorName" to p.creator.name, "createTime" to timeText(p.created), "creatorTempId" to p.creator.tempUserId,
        "childOrders" to p.shares.map { s ->
            mapOf(
                "childOrderNo" to s.childOrderNo, "amount" to s.amount, "receiverSourceType" to s.sourceType, "receiverOpenId" to s.openId,
                "receiverNickName" to s.receiver.name, "receiverTempId" to s.receiver.tempUserId, "receiverUmsId" to s.receiver.userId,
                "receiverName" to s.receiver.name, "receiverMobile" to s.receiver.mobile, "receiverEmail" to s.receiver.email,
                "receiveType" to 1, "receiveTime" to timeText(s.taken), "sendType" to sendType(s),
                "sendTime" to if (s.received > 0) timeText(s.received) else "",
                "qrCodeUrl" to "${meeting.serviceBaseUrl}interact/envelope/receive/${s.childOrderNo}",
            )
        },
    )

    /** Gives the grabber the next share, once; the order lists every share taken so far. */
    private fun grabPacket(call: Call, req: JsonObject) {
        val packet = packets[req.str("mainOrderNo")] ?: return refuse(call, 404, "no such red packet")
        val me = member(call, packet.session, req.obj("receiver")) ?: return
        val mine = packet.shares.any { it.receiver === me }
        val allowed = packet.receiver == null || packet.receiver == me.tempUserId
        if (!mine && allowed && packet.shares.size < packet.amounts.size) {
            val n = packet.shares.size
            packet.shares.add(Share("${packet.orderNo}-${n + 1}", packet.amounts[n], me, req.int("receiverSourceType"), meeting.now()))
        }
        ok(call, order(packet))
    }

    private fun packetDetail(call: Call, req: JsonObject) {
        val packet = packets[req.str("mainOrderNo")] ?: return refuse(call, 404, "no such red packet")
        if (packet.shares.none { it.childOrderNo == req.str("childOrderNo") }) return refuse(call, 404, "no such share")
        ok(call, order(packet))
    }

    /** 1 paid (now or before), -1 out of date, 0 unknown. */
    private fun pay(childOrderNo: String, openId: String): Int {
        val share = packets[childOrderNo.substringBeforeLast('-')]?.shares?.firstOrNull { it.childOrderNo == childOrderNo } ?: return 0
        if (sendType(share) == -1) return -1
        if (share.received == 0L) {
            share.received = meeting.now()
            share.openId = openId
        }
        return 1
    }

    private fun receivePage(call: Call, childOrderNo: String) {
        val share = packets[childOrderNo.substringBeforeLast('-')]?.shares?.firstOrNull { it.childOrderNo == childOrderNo }
        when (pay(childOrderNo, call.query["openid"] ?: "")) {
            1 -> call.text(200, "received %d.%02d".format(share!!.amount / 100, share.amount % 100))
            -1 -> call.text(410, "out of date")
            else -> call.notFound()
        }
    }

    companion object {
        /** A grabbed share not paid out within a day is out of date. */
        const val SHARE_LIFETIME = 24 * 60 * 60 * 1000L
    }
}
