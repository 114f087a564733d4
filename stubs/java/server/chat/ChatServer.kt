// Stands in for each company's chat server: the chat socket the netcall server hands out
// (innerNetcallAdr.socketBaseUrl) and the group part of its chinagroup plugin. The socket is a
// WebSocket written over a plain ServerSocket (the JDK has none) and speaks the JSON frames the app's
// ChatMessageManager documents: a client signs in with its jid and access token, is told the chat
// domain and the login result, and then sends and receives {"kind":"message","data":MessageData}.
// Messages go to the user (or each member of the group) they are sent to; those for a user who is
// not connected are kept until the user fetches and confirms them (chinagroup/getappmsg). It keeps
// the groups created and the members invited, and tells a new member with a group_notify message.
package server.chat

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.DataInputStream
import java.io.IOException
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.Collections

/**
 * @param signedIn the company id and the chat name ("user_ucode", lower case) of the signed-in user an
 * access token belongs to, or null for a token that is not (or no longer) valid.
 */
class ChatServer(private val signedIn: (token: String) -> Pair<String, String>?) : AutoCloseable {

    class Group(val jid: String, var name: String, val owner: String) {
        /** Member jids ("user_ucode@domain"). */
        val members: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())
        internal var changed = System.currentTimeMillis()
    }

    private class Company {
        val online = HashMap<String, Connection>()
        val offline = HashMap<String, MutableList<JsonObject>>()
        /** How many of a user's offline messages the last getappmsg handed out. */
        val handedOut = HashMap<String, Int>()
        val groups = LinkedHashMap<String, Group>()
    }

    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val lock = Any()
    private val companies = HashMap<String, Company>()
    private val gson = Gson()

    /** Every message routed, as delivered (company id, MessageData). */
    val delivered: MutableList<Pair<String, JsonObject>> = Collections.synchronizedList(ArrayList())

    fun socketUrl(companyId: String) = "ws://127.0.0.1:${server.localPort}/$companyId"

    fun domain(companyId: String) = "im$companyId.chat"

    fun start(): ChatServer {
        Thread({
            while (!server.isClosed) {
                val socket = try {
                    server.accept()
                } catch (e: IOException) {
                    break
                }
                Thread({ Connection(socket).run() }, "chat-server-connection").apply { isDaemon = true }.start()
            }
        }, "chat-server").apply { isDaemon = true }.start()
        return this
    }

    override fun close() {
        server.close()
        synchronized(lock) { companies.values.flatMap { it.online.values }.forEach { it.close() } }
    }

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
     * Answers /netcall/plugins/chinagroup/[name] for the company: create, invite, getupdateinfo and
     * getappmsg (with state: confirms the messages handed out). The status and JSON body, or null
     * for a path it does not serve.
     */
    fun http(companyId: String, name: String, query: Map<String, String>, body: String): Pair<Int, String>? {
        val company = company(companyId)
        fun answer(ok: Boolean, msg: String = "") = 200 to gson.toJson(mapOf("status" to if (ok) "success" else "error", "msg" to msg))
        val json by lazy { JsonParser.parseString(body.ifBlank { "{}" }).asJsonObject }
        return when (name) {
            "create" -> {
                val jid = json.get("chinagroupjid")?.asString ?: ""
                val owner = json.get("userjid")?.asString ?: ""
                if (!jid.contains("@conference.") || owner.isEmpty()) return 400 to ""
                val group = synchronized(lock) {
                    if (local(jid) in company.groups) return answer(false, "群已存在")
                    Group(jid, json.get("chinagroupname")?.asString ?: "", local(owner)).also {
                        it.members.add(owner)
                        company.groups[local(jid)] = it
                    }
                }
                notifyJoined(companyId, group, listOf(owner))
                answer(true)
            }
            "invite" -> {
                val group = group(companyId, json.get("chinagroupjid")?.asString ?: "") ?: return answer(false, "群不存在")
                val by = json.get("userjid")?.asString ?: ""
                if (group.members.none { local(it) == local(by) }) return answer(false, "不是群成员")
                val added = json.getAsJsonArray("invitejids")?.map { it.asString }
                    ?.filter { jid -> group.members.none { local(it) == local(jid) } } ?: emptyList()
                group.members.addAll(added)
                notifyJoined(companyId, group, added)
                answer(true)
            }
            "getupdateinfo" -> {
                val user = local(query["userjid"] ?: "")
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

    // ---- the WebSocket connection -----------------------------------------------------------------------

    private inner class Connection(private val socket: Socket) {
        private val input = DataInputStream(socket.getInputStream().buffered())
        private val output: OutputStream = socket.getOutputStream()
        private var companyId = ""
        private var user = ""

        fun run() {
            try {
            if (handshake()) {
                val text = StringBuilder()
                while (true) {
                    val head = input.readUnsignedByte()
                    val opcode = head and 0x0F
                    val payload = readPayload()
                    when (opcode) {
                        0, 1 -> {
                            text.append(payload.toString(Charsets.UTF_8))
                            if (head and 0x80 != 0) {
                                receive(text.toString())
                                text.setLength(0)
                            }
                        }
                        8 -> {
                            frame(8, payload.copyOf(minOf(2, payload.size)))
                            break
                        }
                        9 -> frame(10, payload)
                    }
                }
            }
        } catch (e: IOException) {
            // the client went away
        } finally {
            close()
        }
        }

        /** Reads the upgrade request and answers it; false (after a refusal) when it is not one. */
        private fun handshake(): Boolean {
            val head = StringBuilder()
            while (!head.endsWith("\r\n\r\n")) head.append(input.readUnsignedByte().toChar())
            val lines = head.lines()
            companyId = lines.first().split(' ').getOrElse(1) { "" }.trim('/')
            val key = lines.firstOrNull { it.startsWith("Sec-WebSocket-Key:", true) }?.substringAfter(':')?.trim()
            if (key == null || companyId.isEmpty()) {
                output.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                return false
            }
            val accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
            )
            output.write(
                ("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                        "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray()
            )
            output.flush()
            return true
        }

        private fun readPayload(): ByteArray {
            val second = input.readUnsignedByte()
            val length = when (val n = second and 0x7F) {
                126 -> input.readUnsignedShort().toLong()
                127 -> input.readLong()
                else -> n.toLong()
            }
            val mask = if (second and 0x80 != 0) ByteArray(4).also { input.readFully(it) } else null
            val payload = ByteArray(length.toInt()).also { input.readFully(it) }
            mask?.let { m -> payload.indices.forEach { payload[it] = (payload[it].toInt() xor m[it % 4].toInt()).toByte() } }
            return payload
        }

        private fun receive(text: String) {
            val frame = try {
                JsonParser.parseString(text).asJsonObject
            } catch (e: Exception) {
                return
            }
            when (frame.get("kind")?.asString) {
                "login" -> login(frame.get("jid")?.asString ?: "", frame.get("token")?.asString ?: "")
                "message" -> if (user.isNotEmpty()) {
                    val data = frame.getAsJsonObject("data") ?: return
                    // The server stamps the sender.
                    data.addProperty("from", "$user@${domain(companyId)}")
                    route(companyId, data)
                }
            }
        }

        /** A token of another user or company is refused by closing the connection (1008). */
        private fun login(jid: String, token: String) {
            val who = signedIn(token)
            if (who == null || who.first != companyId || who.second != local(jid)) {
                frame(8, byteArrayOf(0x03, 0xF0.toByte()))
                socket.close()
                return
            }
            user = who.second
            synchronized(lock) { company(companyId).online.put(user, this) }?.takeIf { it !== this }?.close()
            send("""{"kind":"iq","action":"DOMAIN","domain":"${domain(companyId)}"}""")
            send("""{"kind":"iq","action":"LOGIN"}""")
        }

        fun send(text: String) = try {
            frame(1, text.toByteArray(Charsets.UTF_8))
        } catch (e: IOException) {
            close()
        }

        private fun frame(opcode: Int, payload: ByteArray) = synchronized(output) {
            output.write(0x80 or opcode)
            when {
                payload.size < 126 -> output.write(payload.size)
                payload.size < 65536 -> {
                    output.write(126)
                    output.write(payload.size shr 8)
                    output.write(payload.size and 0xFF)
                }
                else -> {
                    output.write(127)
                    for (shift in 56 downTo 0 step 8) output.write((payload.size.toLong() shr shift).toInt() and 0xFF)
                }
            }
            output.write(payload)
            output.flush()
        }

        fun close() {
            if (user.isNotEmpty()) synchronized(lock) { company(companyId).online.remove(user, this) }
            try {
                socket.close()
            } catch (e: IOException) {
            }
        }
    }
}
