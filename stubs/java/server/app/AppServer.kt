// Stands in for the app servers the data layer (com.talvoria.app.shared) talks to: the vendor's
// enterprise service (company validation, device authorisation, SMS codes, usage logs), the SaaS
// gateway, the update server, the push server, and each company's product and netcall servers. It
// runs on loopback with the JDK's HttpServer. It keeps the companies, accounts, users, passwords,
// devices, module catalogues, rights, watermarks, cameras, staff faces, warning messages and clock-in
// rules it is given (and the workbench's news, notices, reports, articles, organisations and message
// types), and the files, face sign-ins, clock-ins, usage logs and settings and feedback sent to it, and checks
// every request against them; the tokens it issues at login are checked on the calls that need one,
// and a refusal is answered the way the client reads it (status "error", errCode, HTTP 401/403/404).
//
// The fixed hosts are served at the root (the client is pointed here by the system property
// com.talvoria.app.shared.http.APP_SERVER_PROPERTY). Each company's product address, which the
// company validation hands out, is <baseUrl>/p/<companyId>, its netcall address <baseUrl>/n/<companyId>.
package server.app

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import server.chat.ChatServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * @param aesKey the AES key bytes for a key text (key prefix + company id): by default the client's
 * rule, [fittedKey]; a test that stands in for the client's Aes with another rule passes its own.
 * @param port 0 for any free port.
 */
class AppServer(
    private val aesKey: (String) -> ByteArray = { fittedKey(it) },
    port: Int = 0,
) : AutoCloseable {
    class Company(
        val id: String,
        val name: String,
        /** ucode to account name */
        val accounts: Map<String, String>,
        val product: String,
        /** What the version query (SOAP GetProductVersionInfo) answers, e.g. "5.2.0" or "5.1.20P2". */
        val version: String,
        val patch: String,
        /** Devices that apply are authorised at once instead of waiting for [approveDevice]. */
        val autoAuth: Boolean,
        /** The SaaS client id the gateway knows this company by; SaaS logins skip the device check. */
        val clientId: String?,
        /** How a forgotten password is checked: 1 by mobile, 2 by e-mail. */
        val retrieveStyle: Int,
        val orgId: Long,
    ) {
        val appKey: String = UUID.randomUUID().toString().replace("-", "")
        val appSecret: String = UUID.randomUUID().toString().replace("-", "")
        internal val users = LinkedHashMap<String, User>()
        internal val devices = LinkedHashMap<String, Device>()
        internal var catalogue: List<Category> = emptyList()
        internal var catalogueStamp = ""
        /** The staff directory's departments by id: name and parent (the company's org id at the top). */
        val departments: MutableMap<String, Pair<String, String>> = LinkedHashMap()
        /** The watermark text the company sets for its pages ("" for none). */
        var waterMark: String = ""
        /** CCTV cameras: camera id to its preview URL. */
        val cameras: MutableMap<String, String> = LinkedHashMap()
        /** Staff faces: certificate id to the name and the reference photo a face must match. */
        val faces: MutableMap<String, Pair<String, ByteArray>> = LinkedHashMap()
        /** Files uploaded, by id; and the sign-ins made by face (certificate id and the form fields). */
        val files: MutableMap<String, StoredFile> = LinkedHashMap()
        val signIns: MutableList<Pair<String, Map<String, String>>> = java.util.Collections.synchronizedList(ArrayList())
    }

    class StoredFile(val id: String, val name: String, val bytes: ByteArray, val fields: Map<String, String>, val type: String = "")

    class User(
        val loginId: String,
        password: String,
        val name: String,
        val mobile: String,
        val email: String,
        /** The ucodes this user may log in to. */
        val accounts: Set<String>,
        mustChangePassword: Boolean,
        val userId: String,
        val hrId: Long,
    ) {
        /** The department the user works in ("" for the company itself) and the post held there. */
        var dept = ""
        var position = ""
        var password: String = password
            internal set
        var mustChangePassword: Boolean = mustChangePassword
            internal set
        /** The right keys this user holds (DMC/UserRightsApi/GetHasRights). */
        val rights: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())
    }

    /** status "01" authorised, "00" waiting for approval. */
    class Device(val code: String, status: String, val cellphone: String, val user: String, val name: String, val accounts: Set<String>) {
        var status: String = status
            internal set
    }

    class Module(
        val id: String,
        val name: String,
        /** "native", "custom" or "URL" (then [urlType] "regular" or "schema") */
        val type: String = "native",
        val sort: Int = 0,
        val url: String = "",
        val urlType: String = "",
        val menuRightKey: String = "",
        val iconUrl: String = "",
    )

    class Category(val id: String, val name: String, val type: String = "category_native", val iconUrl: String = "", val modules: List<Module> = emptyList())

    class Release(val version: String, val describe: String, val apk: ByteArray)

    private class Session(val companyId: String, val ucode: String, val user: User, val historyCode: String) {
        var accessToken = ""
        var refreshToken = ""
        var accessExpires = 0L
        var refreshExpires = 0L
    }

    private class Code(val code: String, val expires: Long)

    class Alert(val phId: String, val msg: String) {
        var read = false
            internal set
    }

    private class ClockInRules(val wifi: Set<String>, val workStart: String?, val autoUsers: Set<String>)

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val gson = GsonBuilder().disableHtmlEscaping().serializeNulls().create()
    private val random = SecureRandom()
    private val lock = Any()
    private val companies = LinkedHashMap<String, Company>()
    private val sessions = HashMap<String, Session>()
    private val refreshSessions = HashMap<String, Session>()
    private val codes = HashMap<String, Code>()
    private val verifiedMobiles = HashMap<String, Long>()
    /** "companyId/ucode/loginId" to the time a password reset was granted until */
    private val resetGrants = HashMap<String, Long>()
    private val oftenUse = HashMap<String, List<String>>()
    private val releases = HashMap<String, MutableList<Release>>()
    /** Warning messages by "companyId/loginId". */
    private val alerts = HashMap<String, MutableList<Alert>>()
    private val clockInRules = HashMap<String, ClockInRules>()

    /** The clock-ins saved: company id, login id and the form fields sent. */
    val clockIns: MutableList<Triple<String, String, Map<String, String>>> = java.util.Collections.synchronizedList(ArrayList())
    private var nextId = 1000L

    /** Access tokens live this long; refresh tokens seven days. */
    var accessLifetimeMillis: Long = 2 * 60 * 60 * 1000L
    private val refreshLifetimeMillis = 7 * 24 * 60 * 60 * 1000L

    /** Push registrations by device id, and the netcall device tokens by "companyId/ucode/user". */
    val pushDevices: MutableMap<String, JsonObject> = java.util.Collections.synchronizedMap(LinkedHashMap())
    val deviceTokens: MutableMap<String, String> = java.util.Collections.synchronizedMap(LinkedHashMap())

    /** The usage logs received (login, module use, interface statistics), as path and fields. */
    val events: MutableList<Pair<String, Map<String, String>>> = java.util.Collections.synchronizedList(ArrayList())

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}"

    /** Each company's chat server: the chat socket handed out at company validation and the chinagroup group calls. */
    val chat = ChatServer { token ->
        synchronized(lock) {
            sessions[token]?.takeIf { System.currentTimeMillis() <= it.accessExpires }
                ?.let { it.companyId to "${it.user.loginId.lowercase()}_${it.ucode}" }
        }
    }

    /** Answers to pushed meeting invites (dcs/biz/conference/updateAPPStatus): company id and conference id, user id, status. */
    val meetingAnswers: MutableList<Pair<String, Triple<String, String, Int>>> = java.util.Collections.synchronizedList(ArrayList())

    /** QR codes the PC web app shows for a scan login (rest/sup/login/WebScanLogin): clientKey to the login id that scanned it, null while waiting. */
    val pcLogins: MutableMap<String, String?> = java.util.Collections.synchronizedMap(LinkedHashMap())

    /**
     * A PC upload session, shown as the QR code {"T":"AttachUpload","U":logId,"UC":ucode,"ID":guid}:
     * a phone joins it (appconnected), sends files to it and ends it (attachuploadcompleted).
     */
    class UploadSession(val companyId: String, val guid: String, val ucode: String, val logId: String) {
        @Volatile var connected = false
            internal set
        @Volatile var completed = false
            internal set
        val files: MutableList<StoredFile> = java.util.Collections.synchronizedList(ArrayList())
    }

    private val uploadSessions = HashMap<String, UploadSession>()

    /** Favourites saved (rest/api/attachment/Coll/Add, Coll/AddAttach): login id and the fields sent ("file": the id of an uploaded file). */
    val favourites: MutableList<Pair<String, Map<String, String>>> = java.util.Collections.synchronizedList(ArrayList())

    /** The PC opens an upload session for the company's account [ucode], under [guid]. */
    fun openUploadSession(companyId: String, ucode: String, guid: String = UUID.randomUUID().toString()): UploadSession = synchronized(lock) {
        UploadSession(companyId, guid, ucode, "L${++nextId}").also { uploadSessions[it.guid] = it }
    }

    fun productAddress(companyId: String) = "$baseUrl/p/$companyId"

    fun netcallAddress(companyId: String) = "$baseUrl/n/$companyId"

    fun start(): AppServer {
        http.createContext("/") { exchange ->
            exchange.use {
                try {
                    synchronized(lock) { route(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    reply(it, 500, "", "text/plain")
                }
            }
        }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "app-server").apply { isDaemon = true } }
        http.start()
        chat.start()
        return this
    }

    override fun close() {
        http.stop(0)
        chat.close()
    }

    // ---- seeding and reading back ------------------------------------------------------------

    fun addCompany(
        id: String,
        name: String,
        accounts: Map<String, String>,
        version: String = "5.2.0",
        product: String = "i6s",
        patch: String = "",
        autoAuth: Boolean = false,
        clientId: String? = null,
        retrieveStyle: Int = 1,
    ): Company = synchronized(lock) {
        Company(id, name, LinkedHashMap(accounts), product, version, patch, autoAuth, clientId, retrieveStyle, ++nextId)
            .also { companies[id] = it }
    }

    /** Adds a user of the company; [accounts] null means every account of the company. */
    fun addUser(
        companyId: String,
        loginId: String,
        password: String,
        name: String,
        mobile: String = "",
        email: String = "",
        accounts: Set<String>? = null,
        mustChangePassword: Boolean = false,
    ): User = synchronized(lock) {
        val company = companies.getValue(companyId)
        val id = ++nextId
        User(loginId, password, name, mobile, email, accounts ?: company.accounts.keys.toSet(), mustChangePassword, "U$id", id)
            .also { company.users[loginId] = it }
    }

    /** Authorises a device for the company's accounts ([accounts] null: all of them). */
    fun authoriseDevice(companyId: String, deviceCode: String, accounts: Set<String>? = null) = synchronized(lock) {
        val company = companies.getValue(companyId)
        company.devices[deviceCode] = Device(deviceCode, "01", "", "", "", accounts ?: company.accounts.keys.toSet())
    }

    /** The administrator approves a device that applied. */
    fun approveDevice(companyId: String, deviceCode: String) = synchronized(lock) {
        companies.getValue(companyId).devices.getValue(deviceCode).status = "01"
    }

    fun device(companyId: String, deviceCode: String): Device? = synchronized(lock) { companies[companyId]?.devices?.get(deviceCode) }

    fun company(companyId: String): Company? = synchronized(lock) { companies[companyId] }

    fun user(companyId: String, loginId: String): User? = synchronized(lock) { companies[companyId]?.users?.get(loginId) }

    /** Adds a department of the company's staff directory under [parent] (null: the company). */
    fun addDepartment(companyId: String, id: String, name: String, parent: String? = null) = synchronized(lock) {
        val company = companies.getValue(companyId)
        company.departments[id] = name to (parent ?: company.orgId.toString())
    }

    /** Replaces the company's module catalogue; clients syncing with an older time stamp get it. */
    fun setCatalogue(companyId: String, categories: List<Category>) = synchronized(lock) {
        val company = companies.getValue(companyId)
        company.catalogue = categories
        company.catalogueStamp = (maxOf(System.currentTimeMillis(), (company.catalogueStamp.toLongOrNull() ?: 0) + 1)).toString()
    }

    /** The often-used modules a user saved. */
    fun oftenUsed(companyId: String, ucode: String, loginId: String): List<String> =
        synchronized(lock) { oftenUse["$companyId/$ucode/$loginId"] ?: emptyList() }

    fun setOftenUsed(companyId: String, ucode: String, loginId: String, modules: List<String>) =
        synchronized(lock) { oftenUse["$companyId/$ucode/$loginId"] = modules }

    /** Publishes an app build for a product name as the client asks for it ("<product>-APP"). */
    fun publish(product: String, version: String, describe: String, apk: ByteArray = ByteArray(0)) = synchronized(lock) {
        releases.getOrPut(product) { ArrayList() }.add(Release(version, describe, apk))
    }

    /** The last code sent to a mobile number or e-mail address (the SMS and mail stand-in). */
    fun lastCode(to: String): String? = synchronized(lock) { codes[to]?.code }

    /** Gives a user a warning message, shown to them until they mark it read. */
    fun addAlert(companyId: String, loginId: String, msg: String): Alert = synchronized(lock) {
        Alert("A${++nextId}", msg).also { alerts.getOrPut("$companyId/$loginId") { ArrayList() }.add(it) }
    }

    /**
     * Sets the company's clock-in rules: the Wi-Fi names (SSID or BSSID) it may be done on, the
     * time work starts ("HH:mm", null for none; later is late) and the users clocked in
     * automatically.
     */
    fun setClockIn(companyId: String, wifi: Set<String>, workStart: String?, autoUsers: Set<String>) = synchronized(lock) {
        clockInRules[companyId] = ClockInRules(wifi, workStart, autoUsers)
    }

    fun isTokenValid(accessToken: String): Boolean = synchronized(lock) {
        sessions[accessToken]?.let { System.currentTimeMillis() <= it.accessExpires } ?: false
    }

    /**
     * Seeds from JSON: {"companies":[{"id","name","accounts":{ucode:name},"version","product",
     * "autoAuth","clientId","users":[{"loginId","password","name","mobile","email",
     * "mustChangePassword"}],"devices":[deviceCode],"catalogue":[{"id","name","type","iconUrl",
     * "modules":[{"id","name","type","sort","url","urlType","menuRightKey","iconUrl"}]}]}],
     * "releases":[{"product","version","describe"}]}
     */
    fun seed(json: String) {
        val root = JsonParser.parseString(json).asJsonObject
        fun JsonObject.str(key: String, default: String = "") = get(key)?.takeIf { !it.isJsonNull }?.asString ?: default
        root.getAsJsonArray("companies")?.forEach { element ->
            val c = element.asJsonObject
            val id = c.str("id")
            addCompany(
                id, c.str("name"), c.getAsJsonObject("accounts").entrySet().associate { it.key to it.value.asString },
                c.str("version", "5.2.0"), c.str("product", "i6s"), c.str("patch"), c.get("autoAuth")?.asBoolean ?: false,
                c.get("clientId")?.takeIf { !it.isJsonNull }?.asString, c.get("retrieveStyle")?.asInt ?: 1,
            )
            c.getAsJsonArray("users")?.forEach {
                val u = it.asJsonObject
                addUser(id, u.str("loginId"), u.str("password"), u.str("name"), u.str("mobile"), u.str("email"),
                    null, u.get("mustChangePassword")?.asBoolean ?: false)
            }
            c.getAsJsonArray("devices")?.forEach { authoriseDevice(id, it.asString) }
            c.getAsJsonArray("catalogue")?.let { categories ->
                setCatalogue(id, categories.map { it.asJsonObject }.map { k ->
                    Category(k.str("id"), k.str("name"), k.str("type", "category_native"), k.str("iconUrl"),
                        k.getAsJsonArray("modules")?.map { it.asJsonObject }?.map { m ->
                            Module(m.str("id"), m.str("name"), m.str("type", "native"), m.get("sort")?.asInt ?: 0, m.str("url"),
                                m.str("urlType"), m.str("menuRightKey"), m.str("iconUrl"))
                        } ?: emptyList())
                })
            }
        }
        root.getAsJsonArray("releases")?.forEach {
            val r = it.asJsonObject
            publish(r.str("product"), r.str("version"), r.str("describe"))
        }
    }

    // ---- routing ------------------------------------------------------------------------------

    private class Call(val exchange: HttpExchange) {
        val path: String = exchange.requestURI.rawPath
        val query: Map<String, String> = parseForm(exchange.requestURI.rawQuery ?: "")
        val bytes: ByteArray by lazy { exchange.requestBody.readBytes() }
        val body: String by lazy { bytes.toString(Charsets.UTF_8) }
        val form: Map<String, String> by lazy { parseForm(body) }
        val json: JsonObject by lazy { JsonParser.parseString(body.ifBlank { "{}" }).asJsonObject }
        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
    }

    private fun route(exchange: HttpExchange) {
        val call = Call(exchange)
        val parts = call.path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        when {
            parts.size > 2 && parts[0] == "p" -> product(call, companies[parts[1]] ?: return notFound(call), parts.drop(2))
            parts.size > 2 && parts[0] == "n" -> netcall(call, companies[parts[1]] ?: return notFound(call), parts.drop(2))
            else -> fixedHost(call, parts)
        }
    }

    private fun fixedHost(call: Call, parts: List<String>) {
        val path = parts.joinToString("/").lowercase()
        when {
            path == "enterpriseinfoservice/accounts/auth/newvalidateuser" -> validateUser(call)
            path == "enterpriseinfoservice/accounts/auth/applynewdevice" -> applyNewDevice(call)
            path == "enterpriseinfoservice/log/uploadwechatlog" || path == "enterpriseinfoservice/module/uploadmodulestatisticaldata" -> {
                events.add(path to call.form)
                text(call, "success")
            }
            path == "enterpriseinfoservice/statis/interface" -> {
                events.add(path to call.json.entrySet().associate { it.key to it.value.toString() })
                text(call, "success")
            }
            path == "ngvalidate/api/apivalidate/getcodebymobile" -> codeByMobile(call)
            path == "ngvalidate/api/apivalidate/validateappuser" -> validateAppUser(call)
            path.startsWith("ing/v3/3th/tenant/basicinfo.do/") -> tenantInfo(call, parts.last())
            path == "updateservice/checkversion" -> checkVersion(call)
            path.startsWith("updateservice/download/") && parts.size >= 4 -> download(call, parts[2], parts[3])
            path == "ngpush/v2/mobile/device" -> {
                val request = call.json
                val deviceId = request.get("deviceId")?.asString ?: ""
                pushDevices[deviceId] = request
                json(call, mapOf("success" to true, "id" to deviceId))
            }
            path.startsWith("ngpush/v2/log/device/") -> logConfig(call, parts.last())
            else -> notFound(call)
        }
    }

    private fun product(call: Call, company: Company, parts: List<String>) {
        val path = parts.joinToString("/").lowercase()
        when {
            path == "rest/i6service/ngcommonservice.asmx" -> productVersion(call)
            path == "rest/api/kernelsessionnew" -> kernelSessionNew(call, company)
            path == "rest/sup/auth/refresh" -> refresh(call, company)
            path == "sup/login/loginout" -> logout(call, company)
            path == "rest/api/loginhistory/get" -> loginHistory(call, company)
            path == "rest/api/uc/appservice/getappenablelist" ->
                json(call, mapOf("status" to "success", "data" to accountList(company), "msg" to ""))
            path == "rest/api/hr/empmainnotokenapp/getallempnamebytelnotoken" -> namesByTel(call, company)
            path == "rest/api/hr/empdeal/getappuserinfobyhrid" -> staffInfo(call, company)
            path == "rest/api/hr/empdeal/getappempdata" -> directory(call, company, call.query["OrgId"] ?: "")
            path == "rest/api/hr/empdeal/getappempforglobalsearch" -> directory(call, company, null, call.query["SearchKey"] ?: "")
            path == "rest/api/dmc/appmodulesetapi/getappmoduleset" -> moduleSet(call, company)
            path == "rest/irs/oftenuse/update" -> oftenUseUpdate(call, company)
            path == "rest/api/productinfo/get" ->
                json(call, mapOf("ProductInfo" to company.product + company.version, "PatchName" to company.patch))
            path.startsWith("rest/api/irs/apppw/") -> retrievePassword(call, company, parts.last())
            path == "rest/api/dmc/user/getchangeappunp" -> changeWithoutToken(call, company)
            path == "rest/sup/changepwd/appsavepwd" -> changePassword(call, company)
            path == "rest/api/schedulejob/schedulejobapi/getmyalertmsglist" -> alertList(call, company)
            path == "rest/api/schedulejob/schedulejobapi/updatealertmsgreadflg" -> alertRead(call, company)
            path == "rest/api/hr/hr3timecheckappnew/getcheckinitinfo" -> clockInInfo(call, company)
            path == "rest/api/hr/hr3timecheckappnew/postsavecheck" -> clockIn(call, company)
            path == "api/insertloginfo" -> {
                session(call, company) ?: return
                events.add(path to call.form)
                text(call, "success")
            }
            path == "api/syswatermark/getwatermark" -> {
                session(call, company) ?: return
                json(call, mapOf("success" to true, "error" to "", "waterMark" to company.waterMark))
            }
            path == "rest/api/dmc/userrightsapi/gethasrights" -> hasRights(call, company)
            path in WORKBENCH_PATHS -> workbench(call, company, path)
            path.startsWith("rest/report/chart/") -> reportChart(call, company, parts.last())
            path == "dcs/biz/conference/updateappstatus" -> {
                val session = session(call, company) ?: return
                val request = call.json
                val userId = request.get("userId")?.asString ?: ""
                if (userId != session.user.userId) return json(call, mapOf("code" to -1, "msg" to "人员不符"))
                meetingAnswers.add(company.id to Triple(request.get("conferenceId")?.asString ?: "", userId, request.get("status")?.asInt ?: -1))
                json(call, mapOf("code" to 0, "msg" to ""))
            }
            path == "rest/api/attachment/appfilepreview/get" -> filePreview(call, company)
            path == "rest/api/attachment/coll/add" || path == "rest/api/attachment/coll/addattach" -> {
                val session = session(call, company) ?: return
                val fields = when {
                    path.endsWith("addattach") -> call.query
                    call.header("Content-Type")?.startsWith("multipart/") == true ->
                        storeFile(call, company)?.let { it.fields + ("file" to it.id) } ?: emptyMap()
                    else -> call.form
                }
                if (fields["asrName"].isNullOrEmpty()) return json(call, mapOf("status" to false, "error" to "缺少名称"))
                favourites.add(session.user.loginId to fields)
                json(call, mapOf("status" to true, "error" to null))
            }
            path.startsWith("rest/api/attachment/") && parts.size == 5 -> attachment(call, company, parts[4].lowercase())
            path == "rest/sup/login/webscanlogin" -> {
                val session = session(call, company) ?: return
                val key = call.json.get("clientKey")?.asString ?: ""
                when {
                    call.json.get("sn")?.asString != company.id -> json(call, mapOf("success" to false, "msg" to "企业号不符"))
                    !pcLogins.containsKey(key) || pcLogins[key] != null -> json(call, mapOf("success" to false, "msg" to "二维码已失效"))
                    else -> {
                        pcLogins[key] = session.user.loginId
                        json(call, mapOf("success" to true, "msg" to ""))
                    }
                }
            }
            path.startsWith("files/") -> company.files[parts.last()]?.let { reply(call.exchange, 200, it.bytes, "application/octet-stream") }
                ?: notFound(call)
            path == "rest/api/pms/ygapi/getcamerapreviewurls" -> {
                session(call, company) ?: return
                val url = company.cameras[call.json.get("cameraId")?.asString ?: ""]
                json(call, mapOf("code" to if (url == null) -1 else 0, "msg" to if (url == null) "摄像头不存在" else "", "data" to url?.let { mapOf("url" to it) }))
            }
            path == "rest/api/pms/ygapi/searchandsaveface" -> searchFace(call, company)
            path == "rest/api/pms/ygapi/getygcraftbaseinfobypcandcertid" -> {
                session(call, company) ?: return
                val person = company.faces[call.form["certId"] ?: ""]
                json(call, mapOf("data" to listOfNotNull(person?.let { mapOf("name" to it.first, "certId" to call.form["certId"]) })))
            }
            else -> notFound(call)
        }
    }

    private fun netcall(call: Call, company: Company, parts: List<String>) {
        when (parts.joinToString("/").lowercase()) {
            "netcall/plugins/uiauthentication/getaccounts" -> json(call, accountList(company))
            "netcall/plugins/uiauthentication/getusernamebycellphone" ->
                json(call, company.users.values.filter { it.mobile == call.query["cellphone"] }.map { it.name })
            "netcall/plugins/uiauthentication/setdevicetoken" -> {
                val key = "${company.id}/${call.query["ucode"]}/${call.query["user"]}"
                // "n" takes the device token back at logout.
                if (call.query["deviceToken"] == "n") deviceTokens.remove(key) else deviceTokens[key] = call.query["deviceToken"] ?: ""
                text(call, "success")
            }
            "netcall/plugins/chinagroup/uploadfile" -> {
                session(call, company) ?: return
                val file = storeFile(call, company) ?: return reply(call.exchange, 400, "", "text/plain")
                json(call, mapOf("fileId" to file.id, "fileUrl" to productAddress(company.id) + "/files/" + file.id))
            }
            else -> {
                if (parts.size != 4 || parts[2] != "chinagroup") return notFound(call)
                session(call, company) ?: return
                val (status, body) = chat.http(company.id, parts[3], call.query, call.body) ?: return notFound(call)
                reply(call.exchange, status, body, "application/json; charset=utf-8")
            }
        }
    }

    // ---- company validation and device authorisation -----------------------------------------

    /** Answers Base64 AES of the validation result, keyed as the request's deviceCode is. */
    private fun validateUser(call: Call) {
        val companyId = call.form["companyId"] ?: ""
        val key = "AES_KEY_PREFIX$companyId"
        val company = companies[companyId]
        val deviceCode = company?.let { decryptOrNull(call.form["deviceCode"] ?: "", key) }
        val entity = company?.let { enterpriseInfo(it) }
        val answer: Map<String, Any?> = when {
            company == null -> mapOf("errCode" to "-1")
            deviceCode == null || entity == null -> mapOf("errCode" to "-3")
            else -> when (val device = company.devices[deviceCode]) {
                null -> mapOf("errCode" to "-2", "enterpriseInfoEntity" to entity)
                else -> mapOf(
                    "errCode" to "0",
                    "enterpriseInfoEntity" to entity,
                    "authInfoEntity" to mapOf("authStat" to device.status, "cellPhoneNumber" to device.cellphone),
                    "accountAuthSituation" to if (device.status == "01") device.accounts.joinToString(",") else "",
                )
            }
        }
        val encrypted = try {
            aesEncrypt(gson.toJson(answer), key)
        } catch (e: GeneralSecurityException) {
            // The client could not read an answer under this key either.
            return reply(call.exchange, 400, "", "text/plain")
        }
        text(call, encrypted)
    }

    /** null when the key for the app credentials is not usable. */
    private fun enterpriseInfo(company: Company): Map<String, Any?>? {
        val saltKey = "SALT_PREFIX_PLACEHOLDER${company.id}"
        val appKey = encryptOrNull(company.appKey, saltKey) ?: return null
        val appSecret = encryptOrNull(company.appSecret, saltKey) ?: return null
        val netcall = mapOf(
            "product" to company.product,
            "uiAuthenticationBaseUrl" to netcallAddress(company.id),
            "socketBaseUrl" to chat.socketUrl(company.id),
        )
        return mapOf(
            "appKey" to appKey, "appSecret" to appSecret, "autoAuth" to company.autoAuth,
            "contactEmail" to "", "contactPhone" to "",
            "defaultAuthAccount" to company.accounts.keys.joinToString(","), "defaultAuthModule" to "",
            "enterpriseId" to company.id, "enterpriseName" to company.name, "enterprisePassword" to "",
            "enterpriseSn" to company.id, "innerNetcallAdr" to gson.toJson(netcall), "netcallVersion" to company.version,
            "productAdr" to productAddress(company.id), "properties" to "", "validateInApplyNew" to true,
        )
    }

    private fun codeByMobile(call: Call) {
        val mobile = call.form["mobile"] ?: ""
        if (mobile.isEmpty() || companies.values.none { c -> c.users.values.any { it.mobile == mobile } }) {
            return json(call, mapOf("status" to "error", "msg" to "该手机号未登记"))
        }
        sendCode(mobile)
        json(call, mapOf("status" to "success", "msg" to "验证码已发送"))
    }

    private fun validateAppUser(call: Call) {
        val mobile = call.form["mobile"] ?: ""
        if (!takeCode(mobile, call.form["code"])) return json(call, mapOf("status" to "error", "msg" to "验证码错误或已过期"))
        verifiedMobiles[mobile] = System.currentTimeMillis() + CODE_LIFETIME
        json(call, mapOf("status" to "success", "msg" to "验证成功"))
    }

    /** Answers 1 when the device is authorised at once, 2 when it waits for approval, 0 when refused. */
    private fun applyNewDevice(call: Call) {
        val form = call.form
        val company = companies[form["companyId"]]
        val cellphone = form["cellphone"] ?: ""
        val verified = (verifiedMobiles[cellphone] ?: 0) >= System.currentTimeMillis()
        val user = company?.users?.values?.firstOrNull { (it.name == form["uid"] || it.loginId == form["uid"]) && it.mobile == cellphone }
        val deviceCode = form["deviceCode"] ?: ""
        if (company == null || !verified || user == null || deviceCode.isEmpty()) return text(call, "0")
        val status = if (company.autoAuth || company.devices[deviceCode]?.status == "01") "01" else "00"
        company.devices[deviceCode] = Device(deviceCode, status, cellphone, user.loginId, form["deviceName"] ?: "", user.accounts)
        text(call, if (status == "01") "1" else "2")
    }

    private fun namesByTel(call: Call, company: Company) {
        val tel = if (call.query["isEncrypt"] == "true") {
            try {
                desDecrypt(call.query["tel"] ?: "")
            } catch (e: Exception) {
                return json(call, mapOf("status" to "error", "msg" to "手机号无法解析", "data" to emptyList<Any>()))
            }
        } else call.query["tel"]
        val names = company.users.values.filter { it.mobile == tel }.map { mapOf("cName" to it.name) }
        json(call, mapOf("status" to "success", "msg" to "", "data" to names))
    }

    private fun tenantInfo(call: Call, clientId: String) {
        val company = companies.values.firstOrNull { it.clientId != null && it.clientId == clientId }
            ?: return json(call, mapOf("statusCode" to 404, "errorMessage" to "客户号不存在"))
        json(call, mapOf("statusCode" to 200, "errorMessage" to "", "data" to mapOf("ocode" to company.id, "account" to company.accounts.keys.first())))
    }

    private fun accountList(company: Company) = company.accounts.map { mapOf("ucode" to it.key, "uname" to it.value) }

    // ---- login and tokens ------------------------------------------------------------------------

    private fun kernelSessionNew(call: Call, company: Company) {
        val request = call.json
        fun field(name: String) = request.get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
        fun refuse(message: String) = json(call, mapOf("status" to "error", "errmsg" to message))
        val ucode = field("ucode")
        val user = company.users[field("loginid")]
        val device = company.devices[field("devicename")]
        when {
            ucode !in company.accounts -> return refuse("账套不存在")
            // A SaaS company (known by client id) does not authorise devices.
            company.clientId == null && (device == null || device.status != "01" || ucode !in device.accounts) -> return refuse("设备未授权")
            user == null || ucode !in user.accounts || !passwordMatches(user.password, field("pwd")) -> return refuse("用户名或密码错误")
        }
        val session = Session(company.id, ucode, user!!, UUID.randomUUID().toString())
        issueTokens(session)
        json(call, mapOf(
            "status" to "success", "accesstoken" to session.accessToken, "refreshtoken" to session.refreshToken,
            "ocode" to company.id, "oname" to company.name, "orgid" to company.orgId.toString(),
            "userid" to user.userId, "hrid" to user.hrId.toString(), "businessoppspecial" to "0",
            "changepwd" to if (user.mustChangePassword) "1" else "0",
            "changepwdmsg" to if (user.mustChangePassword) "请修改初始密码" else "",
            "hiscode" to session.historyCode, "userno" to user.loginId, "userName" to user.name,
        ))
    }

    /** The client sends the password as Base64, or (product d6c) as DES hex. */
    private fun passwordMatches(password: String, sent: String): Boolean {
        val base64 = try {
            Base64.getDecoder().decode(sent).toString(Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            null
        }
        val des = try {
            desDecrypt(sent)
        } catch (e: Exception) {
            null
        }
        return base64 == password || des == password
    }

    private fun issueTokens(session: Session) {
        sessions.remove(session.accessToken)
        refreshSessions.remove(session.refreshToken)
        val now = System.currentTimeMillis()
        session.accessToken = token()
        session.refreshToken = token()
        session.accessExpires = now + accessLifetimeMillis
        session.refreshExpires = now + refreshLifetimeMillis
        sessions[session.accessToken] = session
        refreshSessions[session.refreshToken] = session
    }

    private fun refresh(call: Call, company: Company) {
        val request = call.json
        val session = refreshSessions[request.get("refreshToken")?.asString]
        if (session == null || session.companyId != company.id || session.refreshExpires < System.currentTimeMillis() ||
            session.accessToken != request.get("expiredAccessToken")?.asString
        ) {
            return json(call, mapOf("status" to "error"))
        }
        issueTokens(session)
        json(call, mapOf("status" to "success", "accessToken" to session.accessToken, "refreshToken" to session.refreshToken))
    }

    /** The session of the request's token, or null after answering 401. */
    private fun session(call: Call, company: Company): Session? {
        val session = sessions[call.header("Authorization") ?: ""]
        if (session == null || session.companyId != company.id || session.accessExpires < System.currentTimeMillis()) {
            reply(call.exchange, 401, "", "text/plain")
            return null
        }
        return session
    }

    private fun loginHistory(call: Call, company: Company) {
        val session = session(call, company) ?: return
        val ok = call.query["action"] == "logout" && call.query["hiscode"] == session.historyCode
        json(call, mapOf("status" to if (ok) "success" else "error"))
    }

    private fun logout(call: Call, company: Company) {
        val session = session(call, company) ?: return
        sessions.remove(session.accessToken)
        refreshSessions.remove(session.refreshToken)
        text(call, "success")
    }

    // ---- staff, modules, versions ---------------------------------------------------------------

    /**
     * The staff directory: an org's departments and staff ("1" is the top, the company itself), or
     * with [search] the staff whose name, number or mobile holds it.
     */
    private fun directory(call: Call, company: Company, orgId: String?, search: String = "") {
        session(call, company) ?: return
        val top = company.orgId.toString()
        fun deptOf(user: User) = user.dept.ifEmpty { top }
        fun within(dept: String, org: String): Boolean =
            dept == org || company.departments[dept]?.let { within(it.second, org) } ?: false
        fun staff(org: String) = company.users.values.count { within(deptOf(it), org) }
        fun node(id: String, name: String, parent: String, type: Int, user: User? = null) = mapOf(
            "AssignType" to "", "CBoo" to top, "CName" to name, "CNameForShort" to name, "Dept" to (user?.let(::deptOf) ?: id), "ParentOrgId" to parent,
            "PhId" to id, "Position" to (user?.position ?: ""), "FullStation_Name" to (user?.position ?: ""), "Py" to "", "Seq" to "",
            "UserNo" to (user?.loginId ?: ""), "CNo" to (user?.loginId ?: id), "EmpCount" to (if (user == null) staff(id) else 0), "nodeType" to type,
        )
        fun person(user: User) = node(user.hrId.toString(), user.name, deptOf(user), 1, user)
        val nodes = when {
            orgId == null -> company.users.values.filter { u -> listOf(u.name, u.loginId, u.mobile).any { it.contains(search, true) } }.map(::person)
            orgId == "1" -> listOf(node(top, company.name, "0", 0))
            else -> company.departments.filter { it.value.second == orgId }.map { (id, d) -> node(id, d.first, orgId, 0) } +
                company.users.values.filter { deptOf(it) == orgId }.map(::person)
        }
        json(call, mapOf("Data" to nodes, "Message" to "", "PageCount" to 1, "Status" to 0, "TotalItems" to nodes.size,
            "CurNodeEmpCount" to if (orgId == null) nodes.size else staff(if (orgId == "1") top else orgId)))
    }

    private fun staffInfo(call: Call, company: Company) {
        session(call, company) ?: return
        val key = call.query["hrid"] ?: ""
        val user = company.users.values.firstOrNull { if (call.query["type"] == "cno") it.loginId == key else it.hrId.toString() == key }
            ?: return notFound(call)
        json(call, mapOf(
            "KeyCodes" to emptyList<String>(), "SaveRows" to 0, "AttachMsg" to "", "Msg" to "", "Status" to "success",
            "Data" to mapOf(
                "PhId" to user.hrId, "UserNo" to user.loginId, "CNo" to user.loginId, "CName" to user.name,
                "Dept" to (user.dept.toLongOrNull() ?: company.orgId), "Dept_Name" to (company.departments[user.dept]?.first ?: company.name),
                "Cboo" to company.orgId, "Cboo_Name" to company.name,
                "Station" to 0, "Station_Name" to "", "Mobile1" to user.mobile, "HideMobile" to "0", "Email" to user.email,
                "SkillType1" to 0, "SkillType2" to 0, "SkillValue1" to 0, "SkillValue2" to 0, "AssignType" to "",
                "PhotoUrl" to "", "HrEpmStationModels" to emptyList<Any>(),
            ),
        ))
    }

    private fun moduleSet(call: Call, company: Company) {
        val session = session(call, company) ?: return
        val often = (oftenUse["${company.id}/${session.ucode}/${session.user.loginId}"] ?: emptyList()).map { mapOf("module" to it) }
        if (call.query["timeSpan"] == company.catalogueStamp) {
            return json(call, mapOf("status" to "unchange", "oftenUseList" to often, "timeStamp" to company.catalogueStamp))
        }
        val classify = company.catalogue.map { c ->
            mapOf("id" to c.id, "name" to c.name, "iconUrl" to c.iconUrl, "type" to c.type, "modules" to c.modules.map { m ->
                mapOf(
                    "ModuleId" to m.id, "ModuleName" to m.name, "ModuleSort" to m.sort, "ModuleType" to m.type,
                    "URLType" to m.urlType, "URL" to m.url, "menuRightKey" to m.menuRightKey, "ModuleIconURL" to m.iconUrl,
                    "AndroidSchema" to if (m.urlType == "schema") m.url else "",
                )
            })
        }
        json(call, mapOf("status" to "success", "classifyList" to classify, "oftenUseList" to often, "timeStamp" to company.catalogueStamp))
    }

    private fun oftenUseUpdate(call: Call, company: Company) {
        val session = session(call, company) ?: return
        fun answer(success: Boolean, message: String) =
            json(call, mapOf("Ex" to "", "Msg" to message, "ShowMsg" to !success, "Suss" to success, "Xml" to ""))
        if (call.form["loginid"] != session.user.loginId) return answer(false, "用户不符")
        val store = try {
            JsonParser.parseString(call.form["store"] ?: "[]").asJsonArray.map { it.asString }
        } catch (e: Exception) {
            return answer(false, "常用模块格式错误")
        }
        val known = company.catalogue.flatMap { c -> c.modules.map { it.id } }.toSet()
        val unknown = store.filter { it !in known }
        if (unknown.isNotEmpty()) return answer(false, "模块不存在：" + unknown.joinToString(","))
        oftenUse["${company.id}/${session.ucode}/${session.user.loginId}"] = store
        answer(true, "")
    }

    /** The SOAP GetProductVersionInfo of NGCommonService, for the company named by esn. */
    private fun productVersion(call: Call) {
        val company = companies[call.query["esn"]]
        if (company == null || !call.body.contains("GetProductVersionInfo")) return reply(call.exchange, 500, "", "text/xml")
        val xml = """<?xml version="1.0" encoding="utf-8"?>
<soap:Envelope xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns:soap="http://schemas.xmlsoap.org/soap/envelope/">
  <soap:Body>
    <GetProductVersionInfoResponse xmlns="http://tempuri.org/">
      <GetProductVersionInfoResult>${company.version}</GetProductVersionInfoResult>
    </GetProductVersionInfoResponse>
  </soap:Body>
</soap:Envelope>"""
        reply(call.exchange, 200, xml, "text/xml; charset=utf-8")
    }

    /** Blank when no newer build of the product is published. */
    private fun checkVersion(call: Call) {
        val current = call.query["appVersion"] ?: ""
        val newest = releases[call.query["product"]]?.filter { compareVersions(it.version, current) > 0 }
            ?.maxWithOrNull { a, b -> compareVersions(a.version, b.version) }
            ?: return text(call, "")
        json(call, mapOf(
            "dowloadaddress" to "$baseUrl/UpdateService/download", "newversion" to newest.version,
            "update" to true, "describe" to newest.describe,
        ))
    }

    /** /UpdateService/download/<product>/<version>/, product as the company names it. */
    private fun download(call: Call, product: String, version: String) {
        val release = releases["$product-APP"]?.firstOrNull { it.version == version } ?: return notFound(call)
        reply(call.exchange, 200, release.apk, "application/vnd.android.package-archive")
    }

    private fun logConfig(call: Call, deviceId: String) {
        if (deviceId.isEmpty()) return notFound(call)
        json(call, mapOf(
            "endpoint" to "$baseUrl/sls", "logProject" to "app", "logStore" to "device",
            "credentials" to mapOf(
                "accessKeyId" to "STS.$deviceId", "accessKeySecret" to token(), "securityToken" to token(),
                "expiration" to System.currentTimeMillis() + 60 * 60 * 1000L,
            ),
        ))
    }

    // ---- rights, files, faces ----------------------------------------------------------------------

    /** Each key asked for ("[a,b]") answered true when the user named by userId holds it. */
    private fun hasRights(call: Call, company: Company) {
        session(call, company) ?: return
        val user = company.users.values.firstOrNull { it.userId == call.query["userId"] }
        val keys = (call.query["jsonRightKeys"] ?: "").trim('[', ']').split(',').filter { it.isNotEmpty() }
        json(call, keys.associateWith { user?.rights?.contains(it) == true })
    }

    /** previewinfo of an uploaded file: the address it is downloaded from. */
    private fun filePreview(call: Call, company: Company) {
        session(call, company) ?: return
        val file = company.files[call.query["asrcode"] ?: ""]
        if (call.query["action"] != "previewinfo" || file == null) return notFound(call)
        json(call, mapOf("oriUrl" to productAddress(company.id) + "/files/" + file.id, "fileName" to file.name))
    }

    /**
     * rest/API/attachment/{type}/Get (actions appconnected, attachuploadcheck, attachuploadcompleted)
     * and /Post (a file) of an open upload session, named by asr_session_guid, ucode and logid.
     */
    private fun attachment(call: Call, company: Company, method: String) {
        session(call, company) ?: return
        val q = call.query
        val upload = uploadSessions[q["asr_session_guid"] ?: ""]
            ?.takeIf { it.companyId == company.id && it.ucode == q["ucode"] && it.logId == q["logid"] && !it.completed }
        fun answer(error: String?) = json(call, mapOf("success" to (error == null).toString(), "error" to (error ?: "")))
        if (method == "post") {
            if (upload == null || !upload.connected) return answer("上传会话已失效")
            val file = storeFile(call, company) ?: return answer("没有文件")
            upload.files.add(file)
            return answer(null)
        }
        if (method != "get") return notFound(call)
        if (upload == null) return answer("上传会话已失效")
        when (q["action"]) {
            "appconnected" -> upload.connected = true
            "attachuploadcheck" -> if (!upload.connected) return answer("未连接")
            "attachuploadcompleted" -> upload.completed = true
            else -> return notFound(call)
        }
        answer(null)
    }

    /** Keeps the multipart upload's "file" part (or its only file part) with the text fields; null if it has none. */
    private fun storeFile(call: Call, company: Company): StoredFile? {
        val parts = multipart(call)
        val file = parts.values.firstOrNull { it.fileName != null } ?: return null
        val fields = parts.filterValues { it.fileName == null }.mapValues { it.value.bytes.toString(Charsets.UTF_8) }
        return StoredFile("F${++nextId}", file.fileName!!, file.bytes, fields, file.type).also { company.files[it.id] = it }
    }

    /** A face matches a staff member whose reference photo it equals (the stand-in for recognition). */
    private fun searchFace(call: Call, company: Company) {
        session(call, company) ?: return
        val file = storeFile(call, company) ?: return reply(call.exchange, 400, "", "text/plain")
        if (!file.type.startsWith("image/")) return reply(call.exchange, 415, "", "text/plain")
        val certId = company.faces.entries.firstOrNull { it.value.second.contentEquals(file.bytes) }?.key
            ?: return json(call, mapOf("success" to false, "msg" to "未识别到人员"))
        company.signIns.add(certId to file.fields)
        json(call, mapOf("success" to true, "msg" to certId))
    }

    /** A part of a multipart/form-data body; [fileName] is null for a text field. */
    private class Part(val fileName: String?, val type: String, val bytes: ByteArray)

    /** The parts of a multipart/form-data body by name. */
    private fun multipart(call: Call): Map<String, Part> {
        val boundary = call.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return emptyMap()
        return String(call.bytes, Charsets.ISO_8859_1).split("--$boundary").drop(1).filter { !it.startsWith("--") }.associate { part ->
            val head = part.substringBefore("\r\n\r\n")
            val name = Regex("[;\\s]name=\"?([^\";\r\n]+)").find(head)?.groupValues?.get(1) ?: ""
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val type = Regex("Content-Type: *([^\r\n]+)", RegexOption.IGNORE_CASE).find(head)?.groupValues?.get(1) ?: ""
            name to Part(fileName, type, part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }
    }

    // ---- passwords ----------------------------------------------------------------------------------

    /**
     * /rest/api/IRS/AppPw/{func}, all with esn (company id) and dbName (ucode):
     * GetCheckStyle answers the company's check style (1 mobile, 2 e-mail);
     * GetCheckMobileOrEmail (resetUser, resetMode 1|2, resetText) sends a code when resetText is the
     * user's mobile or e-mail; GetCheckVerifyCode (resetUser, code) then allows GetChangeAppUNP for
     * that user for a while. The last two answer {"status","msg"}.
     */
    private fun retrievePassword(call: Call, company: Company, func: String) {
        val q = call.query
        if (q["esn"] != company.id || q["dbName"] !in company.accounts) return notFound(call)
        fun answer(ok: Boolean, message: String) = json(call, mapOf("status" to if (ok) "success" else "error", "msg" to message))
        val user = company.users[q["resetUser"] ?: ""]?.takeIf { q["dbName"] in it.accounts }
        when (func.lowercase()) {
            "getcheckstyle" -> text(call, company.retrieveStyle.toString())
            "getcheckmobileoremail" -> {
                val to = when (q["resetMode"]) {
                    "1" -> user?.mobile
                    "2" -> user?.email
                    else -> null
                }
                if (user == null || to.isNullOrEmpty() || to != q["resetText"]) return answer(false, "用户与手机号或邮箱不符")
                sendCode(to)
                answer(true, "验证码已发送")
            }
            "getcheckverifycode" -> {
                if (user == null || !(takeCode(user.mobile, q["code"]) || takeCode(user.email, q["code"]))) {
                    return answer(false, "验证码错误或已过期")
                }
                resetGrants["${company.id}/${q["dbName"]}/${user.loginId}"] = System.currentTimeMillis() + CODE_LIFETIME
                answer(true, "验证成功")
            }
            else -> notFound(call)
        }
    }

    /** Allowed after GetCheckVerifyCode for that user, or with that user's own token; else 403. */
    private fun changeWithoutToken(call: Call, company: Company) {
        val q = call.query
        val user = company.users[q["userNo"] ?: ""]
        val grant = "${company.id}/${q["dbName"]}/${q["userNo"]}"
        val own = sessions[call.header("Authorization") ?: ""]
            ?.let { it.companyId == company.id && it.user === user && it.accessExpires >= System.currentTimeMillis() } ?: false
        if (user == null || !(own || (resetGrants[grant] ?: 0) >= System.currentTimeMillis())) {
            return reply(call.exchange, 403, "", "text/plain")
        }
        val password = try {
            Base64.getDecoder().decode(q["base64NP"] ?: "").toString(Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            ""
        }
        if (password.isEmpty()) return reply(call.exchange, 400, "", "text/plain")
        resetGrants.remove(grant)
        user.password = password
        user.mustChangePassword = false
        text(call, "success")
    }

    private fun changePassword(call: Call, company: Company) {
        val session = session(call, company) ?: return
        val request = call.json
        val old = request.get("oldPassword")?.asString ?: ""
        val new = request.get("newPassword")?.asString ?: ""
        val (ok, message) = when {
            old != session.user.password -> false to "原密码错误"
            new.isEmpty() -> false to "新密码不能为空"
            else -> true to "修改成功"
        }
        if (ok) {
            session.user.password = new
            session.user.mustChangePassword = false
        }
        json(call, mapOf("success" to ok, "message" to message))
    }

    // ---- warning messages, clock-in ----------------------------------------------------------------

    /** The user's unread warning messages, a page (limit, page from 1) at a time. */
    private fun alertList(call: Call, company: Company) {
        val session = session(call, company) ?: return
        val limit = call.query["limit"]?.toIntOrNull() ?: 20
        val page = call.query["page"]?.toIntOrNull() ?: 1
        val unread = (alerts["${company.id}/${session.user.loginId}"] ?: emptyList<Alert>()).filter { !it.read }
        json(call, mapOf("record" to unread.drop((page - 1) * limit).take(limit).map { mapOf("phId" to it.phId, "msg" to it.msg) }))
    }

    private fun alertRead(call: Call, company: Company) {
        val session = session(call, company) ?: return
        val alert = alerts["${company.id}/${session.user.loginId}"]?.firstOrNull { it.phId == call.json.get("phId")?.asString }
            ?: return notFound(call)
        alert.read = true
        text(call, "success")
    }

    private fun clockInInfo(call: Call, company: Company) {
        val session = session(call, company) ?: return
        if (call.query["UserId"] != session.user.userId) return reply(call.exchange, 403, "", "text/plain")
        json(call, mapOf("IsAutoCheck" to (session.user.loginId in (clockInRules[company.id]?.autoUsers ?: emptySet()))))
    }

    /**
     * Saves a clock-in on one of the company's Wi-Fi networks: Status "1" (the message says when
     * it is late), "2" when an automatic one would be late (the user decides), "0" refused.
     */
    private fun clockIn(call: Call, company: Company) {
        val session = session(call, company) ?: return
        val form = call.form
        val rules = clockInRules[company.id]
        fun answer(status: String, msg: String) = json(call, mapOf("Status" to status, "Msg" to msg))
        if (form["phidEmp"] != session.user.hrId.toString()) return answer("0", "人员不符")
        if (rules == null || (form["address"] !in rules.wifi && form["PhidNet"] !in rules.wifi)) return answer("0", "不在考勤范围内")
        val late = rules.workStart != null && (form["strCheckDate"] ?: "").substringAfter(' ').take(5) > rules.workStart
        if (late && form["AutoCheck"] == "1") return answer("2", "已迟到")
        clockIns.add(Triple(company.id, session.user.loginId, form))
        answer("1", if (late) "迟到打卡成功" else "打卡成功")
    }

    // ---- workbench cards and settings pages ----------------------------------------------------------

    /** A news item (type "inform") or a notice ("notice"). */
    class Inform(val phId: String, val type: String, val title: String, val typeName: String, val date: String)

    /** One of a user's reports: shown on the home card when [home], with its chart picture. */
    class Report(val relId: String, val name: String, val home: Boolean, val chart: ByteArray)

    class Wiki(val phId: Long, val name: String, val category: String, val date: String)

    /** An organisation under [parent] (a company's own organisation has the company id as code and no parent). */
    class Org(val code: String, val name: String, val orgId: String, val parent: String)

    private val informs = HashMap<String, MutableList<Inform>>()
    private val reports = HashMap<String, MutableList<Report>>()
    private val wikis = HashMap<String, MutableList<Wiki>>()
    private val orgs = HashMap<String, MutableList<Org>>()
    private val orgChoice = HashMap<String, String>()
    private val hideMobile = HashMap<String, String>()
    private val messageTypes = HashMap<String, MutableList<String>>()
    private val messageSettings = HashMap<String, MutableMap<String, Boolean>>()

    /** The feedback sent: company id and the fields. */
    val feedbacks: MutableList<Pair<String, Map<String, String>>> = java.util.Collections.synchronizedList(ArrayList())

    fun addInform(companyId: String, type: String, title: String, typeName: String = "", date: String = "2024-05-01 09:00:00") =
        synchronized(lock) { informs.getOrPut(companyId) { ArrayList() }.add(Inform("I${++nextId}", type, title, typeName, date)) }

    fun addReport(companyId: String, loginId: String, name: String, home: Boolean = true, chart: ByteArray = ByteArray(0)): Report =
        synchronized(lock) { Report("R${++nextId}", name, home, chart).also { reports.getOrPut("$companyId/$loginId") { ArrayList() }.add(it) } }

    fun addWiki(companyId: String, name: String, category: String = "", date: String = "2024-05-01 09:00:00") =
        synchronized(lock) { wikis.getOrPut(companyId) { ArrayList() }.add(Wiki(++nextId, name, category, date)) }

    fun addOrg(companyId: String, code: String, name: String, parent: String = companyId): Org =
        synchronized(lock) { Org(code, name, (++nextId).toString(), parent).also { orgs.getOrPut(companyId) { ArrayList() }.add(it) } }

    /** The organisation code a user switched to (null until they switch). */
    fun orgOf(companyId: String, loginId: String): String? = synchronized(lock) { orgChoice["$companyId/$loginId"] }

    /** The hide-mobile flag a user set ("1", shown, until they set one). */
    fun hideMobileOf(companyId: String, loginId: String): String =
        synchronized(lock) { hideMobile["$companyId/${user(companyId, loginId)?.hrId}"] ?: "1" }

    /** A kind of instant message the company sends; each user has it on until they turn it off. */
    fun addMessageType(companyId: String, name: String) = synchronized(lock) { messageTypes.getOrPut(companyId) { ArrayList() }.add(name) }

    fun messageSettingsOf(companyId: String, loginId: String): Map<String, Boolean> =
        synchronized(lock) { (messageTypes[companyId] ?: emptyList<String>()).associateWith { messageSettings["$companyId/$loginId"]?.get(it) ?: true } }

    private fun workbench(call: Call, company: Company, path: String) {
        if (path == "rest/api/feedback/save") {
            val fields = call.json.entrySet().associate { it.key to it.value.asString }
            if (fields["content"].isNullOrBlank()) return json(call, mapOf("errCode" to 1, "errMsg" to "反馈内容不能为空", "data" to ""))
            feedbacks.add(company.id to fields)
            return json(call, mapOf("errCode" to 0, "errMsg" to "", "data" to "提交成功"))
        }
        val session = session(call, company) ?: return
        val q = call.query
        val key = "${company.id}/${session.user.loginId}"
        when (path) {
            "rest/api/oa/informlist/get" -> json(call, mapOf("content" to (informs[company.id] ?: emptyList<Inform>()).filter { it.type == q["informType"] }
                .map { mapOf("phId" to it.phId, "cname" to it.title, "uploadImage" to "", "chkDt" to it.date, "typeName" to it.typeName) }))
            "rest/api/report/rptlist/get" -> {
                val mine = reports[key] ?: emptyList<Report>()
                when ("${q["resService"]}/${q["resAction"]}") {
                    "RptList/GetMyRptList" -> json(call, mapOf("status" to "success", "record" to mine.map {
                        mapOf("relId" to it.relId, "repName" to it.name, "homeStatus" to if (it.home) "success" else "error")
                    }))
                    "REPORT/GetReportChart" -> json(call, (q["ids"] ?: "").split(',').mapNotNull { id -> mine.firstOrNull { it.relId == id } }
                        .map { mapOf("repId" to it.relId, "sheets" to "/report/chart/${it.relId}") })
                    else -> notFound(call)
                }
            }
            "rest/api/wm/wikimainapp/getwikilistbypageforapp" -> {
                val size = q["pagesize"]?.toIntOrNull() ?: 10
                val page = q["pageindex"]?.toIntOrNull() ?: 0
                val found = (wikis[company.id] ?: emptyList<Wiki>()).filter {
                    it.name.contains(q["search"] ?: "") && (q["categoryType"].isNullOrEmpty() || it.category == q["categoryType"])
                }
                json(call, mapOf("TotalItems" to found.size, "PageIndex" to page, "PageSize" to size, "LastPage" to maxOf(0, (found.size - 1) / maxOf(size, 1)),
                    "Results" to found.drop(page * size).take(size).map {
                        mapOf("phId" to it.phId, "name" to it.name, "uploadImage" to "", "pubDate" to it.date, "wikiCateDec" to it.category)
                    }))
            }
            "rest/api/apporg/get", "rest/api/changeapporg/get" -> {
                if (q["userno"] != session.user.loginId) return reply(call.exchange, 403, "", "text/plain")
                val all = listOf(Org(company.id, company.name, company.orgId.toString(), "")) + (orgs[company.id] ?: emptyList())
                fun row(o: Org) = mapOf("ocode" to o.code, "oname" to o.name, "orgid" to o.orgId, "hasleaf" to all.any { it.parent == o.code })
                if (path == "rest/api/apporg/get") {
                    return json(call, mapOf("appOrg" to all.filter { it.parent == if (q["node"] == "root") "" else q["node"] }.map(::row)))
                }
                val org = all.firstOrNull { it.code == q["ocode"] } ?: return json(call, mapOf("status" to "error", "errmsg" to "组织不存在", "orgid" to ""))
                orgChoice[key] = org.code
                json(call, mapOf("status" to "Success", "errmsg" to "", "orgid" to org.orgId))
            }
            "rest/api/hr/empdeal/gethidemobilebyemp" -> json(call, mapOf("hideMobile" to (hideMobile["${company.id}/${q["empId"]}"] ?: "1")))
            "rest/api/hr/empdeal/updateemphidemobile" -> {
                if (q["phidEmp"] != session.user.hrId.toString() || q["hideFlg"] !in setOf("0", "1")) return text(call, "1")
                hideMobile["${company.id}/${q["phidEmp"]}"] = q["hideFlg"]!!
                text(call, "0")
            }
            "rest/api/oa/instantmsgsetting/getlist" -> json(call, mapOf("record" to messageSettingsOf(company.id, session.user.loginId).entries
                .map { mapOf("phId" to it.key, "name" to it.key, "isOpen" to it.value) }))
            "rest/api/oa/instantmsgsetting/save" -> {
                val records = call.json.getAsJsonArray("record")?.map { it.asJsonObject } ?: emptyList()
                if (records.any { it.get("phId")?.asString !in (messageTypes[company.id] ?: emptyList<String>()) }) {
                    return json(call, mapOf("status" to "error", "errorMsg" to "消息类型不存在"))
                }
                records.forEach { messageSettings.getOrPut(key) { HashMap() }[it.get("phId").asString] = it.get("isOpen").asBoolean }
                json(call, mapOf("status" to "succeed", "errorMsg" to ""))
            }
        }
    }

    /** A report's chart picture, at the address its chart answer names. */
    private fun reportChart(call: Call, company: Company, relId: String) {
        val chart = reports.entries.filter { it.key.startsWith("${company.id}/") }.flatMap { it.value }.firstOrNull { it.relId == relId }
            ?: return notFound(call)
        reply(call.exchange, 200, chart.chart, "image/png")
    }

    // ---- codes, crypto, replies ----------------------------------------------------------------------

    private fun sendCode(to: String) {
        codes[to] = Code("%06d".format(random.nextInt(1_000_000)), System.currentTimeMillis() + CODE_LIFETIME)
    }

    /** Whether code is the live code sent to [to]; a matching code is used up. */
    private fun takeCode(to: String, code: String?): Boolean {
        val sent = codes[to] ?: return false
        if (sent.code != code || sent.expires < System.currentTimeMillis()) return false
        codes.remove(to)
        return true
    }

    private fun token() = UUID.randomUUID().toString().replace("-", "") + "%08x".format(random.nextInt())

    /** AES/ECB/PKCS5Padding, Base64 text: the scheme of the client's Aes. */
    fun aesEncrypt(text: String, keyText: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey(keyText), "AES"))
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
    }

    fun aesDecrypt(text: String, keyText: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey(keyText), "AES"))
        return cipher.doFinal(Base64.getDecoder().decode(text)).toString(Charsets.UTF_8)
    }

    private fun encryptOrNull(text: String, keyText: String) = try {
        aesEncrypt(text, keyText)
    } catch (e: GeneralSecurityException) {
        null
    }

    private fun decryptOrNull(text: String, keyText: String) = try {
        aesDecrypt(text, keyText)
    } catch (e: Exception) {
        null
    }

    /** DES/ECB/PKCS5Padding with the client's fixed key, lower-case hex text. */
    private fun desCipher(mode: Int): Cipher {
        val key = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(Base64.getDecoder().decode(DES_KEY)))
        return Cipher.getInstance("DES/ECB/PKCS5Padding").apply { init(mode, key) }
    }

    fun desEncrypt(text: String): String =
        desCipher(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    private fun desDecrypt(hex: String): String =
        desCipher(Cipher.DECRYPT_MODE).doFinal(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()).toString(Charsets.UTF_8)

    private fun notFound(call: Call) = reply(call.exchange, 404, "", "text/plain")

    private fun json(call: Call, value: Any) = reply(call.exchange, 200, gson.toJson(value), "application/json; charset=utf-8")

    private fun text(call: Call, value: String) = reply(call.exchange, 200, value, "text/plain; charset=utf-8")

    private fun reply(exchange: HttpExchange, status: Int, body: String, contentType: String) =
        reply(exchange, status, body.toByteArray(Charsets.UTF_8), contentType)

    private fun reply(exchange: HttpExchange, status: Int, body: ByteArray, contentType: String) {
        exchange.responseHeaders.add("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }

    companion object {
        private val WORKBENCH_PATHS = setOf(
            "rest/api/feedback/save", "rest/api/oa/informlist/get", "rest/api/report/rptlist/get", "rest/api/wm/wikimainapp/getwikilistbypageforapp",
            "rest/api/apporg/get", "rest/api/changeapporg/get", "rest/api/hr/empdeal/gethidemobilebyemp", "rest/api/hr/empdeal/updateemphidemobile",
            "rest/api/oa/instantmsgsetting/getlist", "rest/api/oa/instantmsgsetting/save",
        )

        /** SMS and reset codes, and a verified mobile, hold for five minutes. */
        private const val CODE_LIFETIME = 5 * 60 * 1000L

        /** The client's DES key, Base64. */
        private const val DES_KEY = "ZCgzRDA7SWE="

        private fun parseForm(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
            val name = it.substringBefore('=')
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

        /**
         * The client's AES key rule (its AESImplement): the key text's UTF-8 bytes, used as they are
         * when 16, 24 or 32 long, else zero-padded to the next of those sizes (cut at 32). Key
         * texts are a prefix and the company id, so they come in any length.
         */
        fun fittedKey(text: String): ByteArray {
            val bytes = text.toByteArray(Charsets.UTF_8)
            return bytes.copyOf(listOf(16, 24, 32).firstOrNull { it >= bytes.size } ?: 32)
        }

        /** Numeric parts compared in turn: "1.10.0" is newer than "1.9". */
        fun compareVersions(a: String, b: String): Int {
            val x = a.split('.', '-', '_').map { it.toIntOrNull() ?: 0 }
            val y = b.split('.', '-', '_').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val d = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
                if (d != 0) return d
            }
            return 0
        }
    }
}

/**
 * Runs the server: args [port [seed.json [fitted|raw]]] (the AES key rule, the client's fitted one by
 * default); prints the base URL to point the app at.
 */
fun main(args: Array<String>) {
    val keys: (String) -> ByteArray = if (args.getOrNull(2) == "raw") { text -> text.toByteArray() } else AppServer::fittedKey
    val server = AppServer(keys, args.getOrNull(0)?.toInt() ?: 0)
    args.getOrNull(1)?.let { server.seed(java.io.File(it).readText()) }
    server.start()
    println("app server at ${server.baseUrl}")
    Thread.currentThread().join()
}
