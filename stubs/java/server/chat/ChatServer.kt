// Stands in for each company's chat server: the chat socket the netcall server hands out
// (innerNetcallAdr.socketBaseUrl) and the group part of its chinagroup plugin. The socket is a
// WebSocket (served by the Java-WebSocket library) and speaks the JSON frames the app's
// ChatMessageManager documents: a client signs in with its jid and access token, is told the chat
// domain and the login result, and then sends and receives {"kind":"message","data":MessageData}.
// Messages go to the user (or each member of the group) they are sent to; those for a user who is
// not connected are kept until the user fetches and confirms them (chinagroup/getappmsg). It keeps
// the groups created, their members, names, notices and files, tells a new member with a
// group_notify message, the members of a renamed group with a MUC_UPDATE presence, and the other
// side of a withdrawn message with a WITHDRAW message.
package server.chat

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.CountDownLatch

/**
 * @param signedIn the company id and the chat name ("user_ucode", lower case) of the signed-in user an
 * access token belongs to, or null for a token that is not (or no longer) valid.
 */
class ChatServer(private val signedIn: (token: String) -> Pair<String, String>?) : AutoCloseable {

    class Group(val jid: String, var name: String, val owner: String) {
        /** Member jids ("user_ucode@domain"). */
        val members: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())
        var subject = ""
        /** The group's files (chinagroup/addfilerecord), as the client sent them. */
        val files: MutableList<JsonObject> = Collections.synchronizedList(ArrayList())
        internal var changed = System.currentTimeMillis()
    }

    private class Company {
        val online = HashMap<String, WebSocket>()
        val offline = HashMap<String, MutableList<JsonObject>>()
        /** How many of a user's offline messages the last getappmsg handed out. */
        val handedOut = HashMap<String, Int>()
        val groups = LinkedHashMap<String, Group>()
    }

    /** Who a connection is: its company (the socket path) and, once signed in, its user. */
    private class Peer(val companyId: String) {
        var user = ""
    }

    private val lock = Any()
    private val companies = HashMap<String, Company>()
    private val gson = Gson()
    private val started = CountDownLatch(1)

    private val server = object : WebSocketServer(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)) {
        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            val companyId = handshake.resourceDescriptor.trim('/')
            if (companyId.isEmpty()) conn.close(1008) else conn.setAttachment(Peer(companyId))
        }

        override fun onMessage(conn: WebSocket, message: String) = receive(conn, message)

        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
            val peer = conn.getAttachment<Peer?>() ?: return
            if (peer.user.isNotEmpty()) synchronized(lock) { company(peer.companyId).online.remove(peer.user, conn) }
        }

        override fun onError(conn: WebSocket?, ex: Exception) {}

        override fun onStart() = started.countDown()
    }.apply { isReuseAddr = true }

    /** Every message routed, as delivered (company id, MessageData). */
    val delivered: MutableList<Pair<String, JsonObject>> = Collections.synchronizedList(ArrayList())

    fun socketUrl(companyId: String) = "ws://127.0.0.1:${server.port}/$companyId"

    fun domain(companyId: String) = "im$companyId.chat"

    fun start(): ChatServer {
        server.start()
        started.await()
        return this
    }

    override fun close() = server.stop(1000)

    private fun company(id: String) = synchronized(lock) { companies.getOrPut(id) { Company() } }

    // ---- reading back, and a message from a user of the company ------------------------------

    fun isOnline(companyId: String, jid: String): Boolean = synchronized(lock) { local(jid) in company(companyId).online }

    /** The messages kept for a user who was not connected. */
    fun offline(companyId: String, jid: String): List<JsonObject> =
        synchronized(lock) { company(companyId).offline[local(jid)]?.toList() ?: emptyList() }

    fun group(companyId: String, jid: String): Group? = synchronized(lock) { company(companyId).groups[local(jid)] }

    /** Routes a message as the server does one a connected user sent ([data] is a MessageData's JSON). */
    fun send(companyId: String, data: String) = route(companyId, JsonParser.parseString(data).asJsonObject)

    // ---- routing -----------------------------------------------------------------------------------

    private fun route(companyId: String, data: JsonObject) {
        val to = data.get("to")?.asString ?: return
        val from = data.get("from")?.asString ?: ""
        if (to.contains("@conference.")) {
            val group = group(companyId, to) ?: return
            if (group.members.none { local(it) == local(from) }) return
            group.members.filter { local(it) != local(from) }.forEach { member ->
                deliver(companyId, member, data.deepCopy().apply {
                    addProperty("from", "${group.jid}/${local(from)}")
                    addProperty("to", member)
                    addProperty("chatType", "groupchat")
                    if (get("roomName")?.asString.isNullOrEmpty()) addProperty("roomName", group.name)
                })
            }
        } else {
            deliver(companyId, to, data)
        }
    }

    private fun deliver(companyId: String, to: String, data: JsonObject) {
        delivered.add(companyId to data)
        val frame = JsonObject().apply {
            addProperty("kind", "message")
            add("data", data)
        }
        val company = company(companyId)
        val connection = synchronized(lock) {
            company.online[local(to)].also { if (it == null) company.offline.getOrPut(local(to)) { ArrayList() }.add(data) }
        }
        connection?.send(frame.toString())
    }

    /** The group's new members are told with a group_notify message from the group. */
    private fun notifyJoined(companyId: String, group: Group, members: List<String>) = members.forEach {
        deliver(companyId, it, JsonObject().apply {
            addProperty("id", "notify-${System.nanoTime()}")
            addProperty("from", "${group.jid}/${group.owner}")
            addProperty("to", it)
            addProperty("type", "group_notify")
            addProperty("chatType", "groupchat")
            addProperty("roomName", group.name)
        })
    }

    // ---- chinagroup plugin (HTTP) -----------------------------------------------------------------------

    /**
     * Answers /netcall/plugins/chinagroup/[name] for the company: create, invite, setname, setsubject,
     * getinfo, getupdateinfo, leavechinagroup, moveoutchinagroup, add/get/delfilerecord, withdrawmsg and
     * getappmsg (with state: confirms the messages handed out). The status and JSON body, or null
     * for a path it does not serve.
     */
    fun http(companyId: String, name: String, query: Map<String, String>, body: String): Pair<Int, String>? {
        val company = company(companyId)
        fun answer(ok: Boolean, msg: String = "") = 200 to gson.toJson(mapOf("status" to if (ok) "success" else "error", "msg" to msg))
        val json by lazy { JsonParser.parseString(body.ifBlank { "{}" }).asJsonObject }
        fun field(key: String) = query[key] ?: json.get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        fun member(group: Group, jid: String) = group.members.firstOrNull { local(it) == local(jid) }
        val group by lazy { group(companyId, field("chinagroupjid")) }
        return when (name) {
            "create" -> {
                val jid = field("chinagroupjid")
                val owner = field("userjid")
                if (!jid.contains("@conference.") || owner.isEmpty()) return 400 to ""
                val created = synchronized(lock) {
                    if (local(jid) in company.groups) return answer(false, "群已存在")
                    Group(jid, field("chinagroupname"), local(owner)).also {
                        it.members.add(owner)
                        company.groups[local(jid)] = it
                    }
                }
                notifyJoined(companyId, created, listOf(owner))
                answer(true)
            }
            "invite" -> {
                val group = group ?: return answer(false, "群不存在")
                if (member(group, field("userjid")) == null) return answer(false, "不是群成员")
                val added = json.getAsJsonArray("invitejids")?.map { it.asString }
                    ?.filter { jid -> member(group, jid) == null } ?: emptyList()
                group.members.addAll(added)
                group.changed = System.currentTimeMillis()
                notifyJoined(companyId, group, added)
                answer(true)
            }
            "setname" -> {
                val group = group ?: return answer(false, "群不存在")
                group.name = field("chinagroupname")
                group.changed = System.currentTimeMillis()
                val presence = gson.toJson(mapOf("kind" to "presence", "action" to "MUC_UPDATE", "from" to group.jid, "name" to group.name))
                group.members.forEach { m -> synchronized(lock) { company.online[local(m)] }?.send(presence) }
                answer(true)
            }
            "setsubject" -> {
                val group = group ?: return answer(false, "群不存在")
                group.subject = field("subject")
                answer(true)
            }
            "getinfo" -> {
                val group = group ?: return 404 to ""
                200 to gson.toJson(mapOf("groupJid" to group.jid, "groupName" to group.name, "owner" to group.owner, "members" to group.members.toList()))
            }
            "leavechinagroup", "moveoutchinagroup" -> {
                val group = group ?: return answer(false, "群不存在")
                val left = member(group, field("userjid")) ?: return answer(false, "不是群成员")
                group.members.remove(left)
                group.changed = System.currentTimeMillis()
                answer(true)
            }
            "addfilerecord" -> {
                val group = group(companyId, field("chinaGroupId")) ?: return answer(false, "群不存在")
                group.files.add(json.deepCopy().apply { addProperty("uploadTime", System.currentTimeMillis().toString()) })
                answer(true)
            }
            "getfilerecord" -> {
                val group = group ?: return answer(false, "群不存在")
                200 to gson.toJson(mapOf("list" to group.files.toList()))
            }
            "delfilerecord" -> {
                val group = group ?: return answer(false, "群不存在")
                answer(group.files.removeIf { it.get("fileId")?.asString == field("fileid") }, "文件不存在")
            }
            "withdrawmsg" -> {
                // Only its sender may withdraw a message (a group's copies name the sender after the "/").
                val from = field("userjid")
                fun sender(m: JsonObject) = (m.get("from")?.asString ?: "").let { if (it.contains("@conference.")) it.substringAfter("/") else local(it) }
                val message = synchronized(delivered) {
                    delivered.lastOrNull { (c, m) -> c == companyId && m.get("id")?.asString == field("msgid") && sender(m) == local(from) }
                } ?: return answer(false, "消息不存在")
                route(companyId, JsonObject().apply {
                    addProperty("id", "withdraw-${System.nanoTime()}")
                    addProperty("from", from)
                    addProperty("to", field("tojid"))
                    addProperty("type", "WITHDRAW")
                    addProperty("packetId", message.second.get("id").asString)
                    addProperty("senderName", message.second.get("senderName")?.asString ?: "")
                })
                answer(true)
            }
            "getupdateinfo" -> {
                val user = local(field("userjid"))
                val since = query["timestamp"]?.toLongOrNull() ?: 0L
                val now = System.currentTimeMillis()
                val list = synchronized(lock) {
                    company.groups.values.filter { g -> g.changed > since && g.members.any { local(it) == user } }
                        .map { mapOf("groupJid" to it.jid, "groupName" to it.name) }
                }
                200 to gson.toJson(mapOf("list" to list, "timestamp" to now.toString()))
            }
            "getappmsg" -> {
                val user = (query["user"] ?: "").lowercase()
                synchronized(lock) {
                    val kept = company.offline[user] ?: ArrayList()
                    if (query.containsKey("state")) {
                        repeat(minOf(company.handedOut.remove(user) ?: 0, kept.size)) { kept.removeAt(0) }
                        answer(true)
                    } else {
                        company.handedOut[user] = kept.size
                        200 to JsonObject().apply { add("msg", gson.toJsonTree(kept)) }.toString()
                    }
                }
            }
            else -> null
        }
    }

    /** "user_ucode" of "user_ucode@domain/resource", lower case (a group's name for a group jid). */
    private fun local(jid: String) = jid.substringBefore("/").substringBefore("@").lowercase()

    // ---- the socket ------------------------------------------------------------------------------------

    private fun receive(conn: WebSocket, text: String) {
        val peer = conn.getAttachment<Peer?>() ?: return
        val frame = try {
            JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            return
        }
        when (frame.get("kind")?.asString) {
            "login" -> login(conn, peer, frame.get("jid")?.asString ?: "", frame.get("token")?.asString ?: "")
            "message" -> if (peer.user.isNotEmpty()) {
                val data = frame.getAsJsonObject("data") ?: return
                // The server stamps the sender.
                data.addProperty("from", "${peer.user}@${domain(peer.companyId)}")
                route(peer.companyId, data)
            }
        }
    }

    /** A token of another user or company is refused by closing the connection (1008). */
    private fun login(conn: WebSocket, peer: Peer, jid: String, token: String) {
        val who = signedIn(token)
        if (who == null || who.first != peer.companyId || who.second != local(jid)) {
            conn.close(1008)
            return
        }
        peer.user = who.second
        synchronized(lock) { company(peer.companyId).online.put(peer.user, conn) }?.takeIf { it !== conn }?.close(1000)
        conn.send("""{"kind":"iq","action":"DOMAIN","domain":"${domain(peer.companyId)}"}""")
        conn.send("""{"kind":"iq","action":"LOGIN"}""")
    }
}
