/*
 * Runs library and background jobs inside the real AppApplication, which builds the Koin graph
 * with the app's own Aes and SystemBehavior, against an AppServer on loopback. setUp adds one
 * company and one user and keeps the company object, so tests can change its server-side data
 * directly. Calls go through call(), which runs them on the IO dispatcher while the test thread
 * idles the main looper. idleUntil also waits for background effects, such as pushes and logs, to
 * reach the server. Tests that need a session call login() first.
 */
package com.talvoria.app.shared

import android.content.Intent
import android.os.Looper
import android.view.View
import com.huawei.hms.push.HmsMessageService
import com.talvoria.app.shared.api.Version20AdapterApi
import com.talvoria.app.shared.api.Version50AdapterApi
import com.talvoria.app.shared.api.VideoSurveillanceApi
import com.talvoria.app.shared.api.requset.LogInfoRequest
import com.talvoria.app.shared.api.requset.SignInListRequest
import com.talvoria.app.shared.api.requset.VideoUrlRequest
import com.talvoria.app.shared.api.response.NetcallAccount
import com.talvoria.app.shared.chat.ChatDBService
import com.talvoria.app.shared.chat.response.MessageRecordListBean
import com.talvoria.app.shared.config.VersionAdapterSetting2x
import com.talvoria.app.shared.config.VersionAdapterSetting52x
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.DataChangeAction
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.dao.platform.DeviceInfoDao
import com.talvoria.app.shared.dao.platform.PRODUCT
import com.talvoria.app.shared.dao.platform.Setting
import com.talvoria.app.shared.http.APP_SERVER_PROPERTY
import com.talvoria.app.shared.service.AttachmentService
import com.talvoria.app.shared.service.BottomNavigationService
import com.talvoria.app.shared.service.BottomNavigationSetting
import com.talvoria.app.shared.service.BottomNavigationType
import com.talvoria.app.shared.service.EventTrackingService
import com.talvoria.app.shared.service.FaceDetectionService
import com.talvoria.app.shared.service.FileService
import com.talvoria.app.shared.service.LoginService
import com.talvoria.app.shared.service.ModuleService
import com.talvoria.app.shared.service.RightKeyService
import com.talvoria.app.shared.service.StaffInfoService
import com.talvoria.app.shared.service.VersionAdapterFactoryService
import com.talvoria.nova.app.AppApplication
import com.talvoria.nova.push.HuaweiMessageService
import com.talvoria.nova.security.AESImplement
import com.talvoria.nova.security.SystemBehaviorImplement
import com.talvoria.nova.ui.login.LoginActivity
import com.talvoria.nova.utils.WatermarkManager
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.definition.Kind
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import server.app.AppServer

/**
 * The data layer's library and background jobs in the app as it starts (AppApplication's Koin, its
 * Aes and SystemBehavior), against the replacement app server on loopback. Login, refresh and module
 * sync themselves are in AppServerJobsTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class LibraryJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = AppServer(aesKey = AppServer::fittedKey).start()
    /**
     * Set in setUp. Tests change its files, cameras, faces and watermark to shape what the server
     * answers.
     */
    private lateinit var company: AppServer.Company

    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    /**
     * Re-resolved on each use, like deviceCode, so it always reads from the current Koin graph.
     */
    private val userInfoDao get() = koin<UserInfoDao>()
    private val deviceCode get() = koin<DeviceInfoDao>().getDeviceCode()

    @Before
    fun setUp() {
        // The company has a single account, so login() can always take the first one.
        System.setProperty(APP_SERVER_PROPERTY, server.baseUrl)
        company = server.addCompany(COMPANY, "演示企业", mapOf("0001" to "主账套"))
        server.addUser(COMPANY, "zhang", "secret", "张三")
    }

    @After
    fun tearDown() {
        // Stops the Koin graph the application started, so the next test's application can start a
        // new one.
        stopKoin()
        server.close()
        System.clearProperty(APP_SERVER_PROPERTY)
    }

    /** Runs the main looper (where the app's coroutines and the 401 handler run) until [done]. */
    private fun idleUntil(done: () -> Boolean) {
        // Deadline of 20 seconds, after which check throws IllegalStateException with "timed out".
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Robolectric's main looper only runs when it is idled, so posted work such as the 401
            // handler would never run without this.
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives the IO threads time to move between polls.
            Thread.sleep(5)
        }
        // One last idle flushes work that was posted while done was turning true, for example the
        // logout steps after a failed call.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A suspending call made off the main thread, as the app's view models make them. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> call(block: suspend () -> T): T {
        // Runs off the test thread, which is the main looper's thread. Blocking here while the
        // block waits on main-looper work would therefore deadlock.
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        idleUntil { result.isCompleted }
        // The result is already complete, so await returns at once and rethrows any exception the
        // block threw, including failed assertions.
        return runBlocking { result.await() }
    }

    private fun login() {
        // The device must be authorised before the account list and login are allowed.
        server.authoriseDevice(COMPANY, deviceCode)
        call {
            val accounts = koin<LoginService>().getAccounts(COMPANY).accounts as StatusOr.Success
            assertTrue(koin<LoginService>().loginWithCompanyId(COMPANY, "zhang", "secret", accounts.value.first()).success is StatusOr.Success)
        }
    }

    /**
     * An authenticated call, used to trigger the token refresh and 401 paths.
     */
    private fun staffInfo() = call { koin<StaffInfoService>().getStaffInfo(userInfoDao.getHrId()!!) }

    /**
     * Seconds since the epoch plus 3600, the unit the token stores take.
     */
    private fun inAnHour() = System.currentTimeMillis() / 1000 + 3600

    /**
     * Builds every singleton the app registers and fails on the first one that cannot be created.
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun appStartsItsDependencyGraph() {
        assertEquals("i6s", PRODUCT)
        assertTrue(koin<Aes>() is AESImplement)
        assertTrue(koin<SystemBehavior>() is SystemBehaviorImplement)
        val koin = GlobalContext.get()
        // distinct is needed because one definition can be registered under more than one key.
        val singles = koin.instanceRegistry.instances.values.map { it.beanDefinition }.filter { it.kind == Kind.Singleton }.distinct()
        assertTrue(singles.size > 70)
        // Each singleton is resolved by its primary type and qualifier, with the definition as the
        // failure message.
        singles.forEach { assertNotNull(it.toString(), koin.get<Any>(it.primaryType, it.qualifier)) }
    }

    /**
     * The access token is expired and the refresh token is refused, so the client logs in again
     * with the stored password and gets a new token.
     */
    @Test
    fun refusedRefreshIsFollowedByALoginWithTheStoredPassword() {
        login()
        val old = userInfoDao.getAccessToken()!!
        userInfoDao.putAccessToken(old, 1)
        // The expiry is an hour ahead, so the client does try this refresh token, and the server
        // refuses it.
        userInfoDao.putRefreshToken("revoked", inAnHour())

        assertTrue(staffInfo() is StatusOr.Success)
        val renewed = userInfoDao.getAccessToken()!!
        assertNotEquals(old, renewed)
        assertTrue(server.isTokenValid(renewed))
    }

    /**
     * With no token to send or refresh, and a stored password that fails, a 401 answer makes the
     * app log the user out.
     */
    @Test
    fun unauthorisedAnswerLogsTheUserOut() {
        login()
        // No token to send or refresh, and the stored password no longer logs in: the call goes out
        // without a token.
        userInfoDao.putAccessToken("", 0)
        // A 0 expiry with empty text leaves no refresh to try.
        userInfoDao.putRefreshToken("", 0)
        userInfoDao.putPassword("changed elsewhere")

        // The final idle in call's idleUntil runs the logout on the main looper, so its effects
        // can be checked right away.
        assertEquals(Failure.UNAUTHORIZED, (staffInfo() as StatusOr.Error).failure)
        assertEquals(null, userInfoDao.getUserId())
        assertFalse(userInfoDao.getAutoLogin())
        assertEquals(null, koin<CompanyDao>().getOldHttpHeaders())
        // The login screen is started, and a toast tells the user about the logout.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals("账号在其他手机被登录", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The server version the company reports selects the adapter, the settings and the address
     * used for module pages.
     */
    @Test
    fun serverVersionPicksTheAdapterAndTheModuleAddress() {
        // An older version string selects the 2.x adapter and settings, and the company's netcall
        // address.
        server.addCompany("02", "老版本企业", mapOf("0001" to "主账套"), version = "5.1.20P2")
        server.authoriseDevice("02", deviceCode)
        val factory = koin<VersionAdapterFactoryService>()
        assertTrue(call { koin<LoginService>().getAccounts("02") }.accounts is StatusOr.Success)
        assertEquals(server.netcallAddress("02"), factory.getAddress())
        assertTrue(factory.getVersionAdapterApi() is Version20AdapterApi)
        assertTrue(factory.getVersionAdapterSetting() is VersionAdapterSetting2x)

        // After login to company 01, the 5.x adapter and the product address are used.
        login()
        assertEquals(server.productAddress(COMPANY), factory.getAddress())
        assertTrue(factory.getVersionAdapterApi() is Version50AdapterApi)
        // The module page URL carries the company id, the user id and the module code. The user id
        // joins the user name and account code with an underscore: zhang and 0001 give zhang_0001.
        val url = factory.getModuleSourcePath("MEA")
        assertTrue(url, url.startsWith("http://appserver.example/EnterpriseInfoService/wechat/pages/index.html?NGCorpId=01&"))
        assertTrue(url, url.contains("&userid=zhang_0001&") && url.contains("&module=MEA&") && url.contains("&productVersion=5.2.0&"))
    }

    /**
     * Starting the push service with a token in the intent registers that token on the server
     * under this device's code.
     */
    @Test
    fun pushTokenFromHmsIsRegistered() {
        Robolectric.buildService(HuaweiMessageService::class.java, Intent().putExtra(HmsMessageService.EXTRA_TOKEN, "hw-token"))
            .create().startCommand(0, 1)
        // Registration runs in the background, so the test polls until the server has it.
        idleUntil { server.pushDevices.containsKey(deviceCode) }
        val sent = server.pushDevices.getValue(deviceCode)
        // The server receives the token and the app's package name, and the client keeps the token
        // and the push type.
        assertEquals("hw-token", sent["huaweiId"].asString)
        assertEquals(app.packageName, sent["packageName"].asString)
        assertEquals("hw-token", userInfoDao.getPushToken())
        assertEquals("huawei", userInfoDao.getPushType())
    }

    /**
     * Each authenticated call writes a remote-log line. Its fields are checked through the log tag
     * it is printed under.
     */
    @Test
    fun authenticatedCallsAreLoggedRemotely() {
        login()
        staffInfo()
        // Finds the line for the staff info request, GetAppUserInfoByHrId. Logging runs in the
        // background, so the next line polls until it appears.
        fun logged() = ShadowLog.getLogsForTag("LogProducerClient").map { it.msg }.firstOrNull { "GetAppUserInfoByHrId" in it }
        idleUntil { logged() != null }
        val line = logged()!!
        assertTrue(line, line.startsWith("app/device ") && "deviceId=$deviceCode" in line)
        assertTrue(line, "type=http" in line && "status=200" in line && "companyId=$COMPANY" in line)
    }

    /**
     * Uploads a small file, previews it to get its address, downloads it back, and checks that
     * missing files fail.
     */
    @Test
    fun fileIsUploadedPreviewedAndDownloaded() {
        login()
        val files = koin<FileService>()
        val upload = call {
            // The body is a one-chunk flow with "hello". The progress callback is ignored.
            files.uploadFile("${server.netcallAddress(COMPANY)}/netcall/plugins/chinagroup/uploadfile", "a.txt", "file", null,
                flowOf("hello".toByteArray()), null, null) { _, _ -> }
        }
        // The upload answer is JSON text, and the server's file id is read from its fileId field.
        val fileId = defaultJson.parseToJsonElement((upload as StatusOr.Success).value).jsonObject["fileId"]!!.jsonPrimitive.content
        val stored = company.files.getValue(fileId)
        // The server infers text/plain from the file name a.txt.
        assertEquals(listOf("a.txt", "text/plain", "hello"), listOf(stored.name, stored.type, String(stored.bytes)))
        val headers = koin<CompanyDao>().getOldHttpHeaders()!!
        // The form fields sent with the upload are the stored headers' appInfo and sign, and
        // nothing else.
        assertEquals(mapOf("appInfo" to headers.appInfo, "sign" to headers.sign), stored.fields)

        val preview = call { koin<AttachmentService>().attachmentFilePreview(fileId, "a.txt") } as StatusOr.Success
        val download = call { files.downloadFile(preview.value.oriUrl) { _, _ -> } } as StatusOr.Success
        // The download is a flow of byte chunks, joined in order. reduce throws if the flow gives
        // no chunk.
        assertEquals("hello", call { String(download.value.toList().reduce { a, b -> a + b }) })
        // The call itself succeeds for a missing address; the failure comes only when the flow is
        // collected.
        val gone = call { files.downloadFile(preview.value.oriUrl + "-gone") { _, _ -> } } as StatusOr.Success
        assertTrue(call { runCatching { gone.value.toList() } }.isFailure) // a 404 page is no file
        // A preview of an unknown file id is an error.
        assertTrue(call { koin<AttachmentService>().attachmentFilePreview("nope", "b.txt") } is StatusOr.Error)
    }

    /**
     * Three tracking calls are sent to the server's endpoints, each recorded under its path.
     */
    @Test
    fun usageIsTrackedOnTheServers() {
        login()
        val tracking = koin<EventTrackingService>()
        tracking.uploadEventTracking("审批", "MEA")
        tracking.staticInterface("BdLocation", "9.1", "BaiduMapUtil", "")
        tracking.insertLogInfo(LogInfoRequest("located"))
        // The calls return before sending, so the test waits until at least four events are
        // recorded.
        idleUntil { server.events.size >= 4 }
        // The server threads write the map, so a copy is taken while holding its lock.
        val events = synchronized(server.events) { server.events.toMap() }
        assertTrue(events.containsKey("enterpriseinfoservice/log/uploadwechatlog"))
        val module = events.getValue("enterpriseinfoservice/module/uploadmodulestatisticaldata")
        // The module statistics carry company, user name, account and module code.
        assertEquals(listOf(COMPANY, "zhang", "0001", "MEA"), listOf(module["esn"], module["name"], module["acountCode"], module["moduleCode"]))
        // The interface name arrives as a JSON string, so the stored value keeps its quotes.
        assertEquals("\"BdLocation\"", events.getValue("enterpriseinfoservice/statis/interface")["interfaceName"])
        assertEquals("located", events.getValue("api/insertloginfo")["logInfo"])
    }

    /**
     * The module asks for keys k1 and k2. The user holds only k2, so the server narrows the rights
     * to that key.
     */
    @Test
    fun moduleRightsAreCheckedOnTheServer() {
        server.setCatalogue(COMPANY, listOf(AppServer.Category("c1", "审批", modules = listOf(AppServer.Module("MEA", "审批", menuRightKey = "k1,k2")))))
        server.user(COMPANY, "zhang")!!.rights += "k2"
        login()
        // Rights are read from the synced modules, so the sync must run first.
        call { koin<ModuleService>().getServerModuleSet() }
        val rights = koin<RightKeyService>()
        assertEquals("k2", call { rights.getRightKeys("MEA") })
        // An unknown module has no keys and gives an empty string, not an error.
        assertEquals("", call { rights.getRightKeys("NONE") })
        // Checking k1, which the user lacks, fails with NO_PERMISSION.
        assertEquals(Failure.NO_PERMISSION, (call { rights.checkRightKeys("k1") } as StatusOr.Error).failure)
    }

    /**
     * The watermark text comes from the company on the server. init reloads it, and setWaterMark
     * then puts it on a view's background.
     */
    @Test
    fun watermarkComesFromTheCompany() {
        login()
        // Right after login the mark is the user name in brackets, from before the server sets
        // one.
        assertEquals("(zhang)", userInfoDao.getWaterMarker())
        company.waterMark = "演示企业 张三"
        WatermarkManager.init()
        // init fetches in the background, so the test polls until the new text is stored.
        idleUntil { userInfoDao.getWaterMarker() == "演示企业 张三" }
        val view = View(app)
        WatermarkManager.setWaterMark(view)
        assertNotNull(view.background)
    }

    /**
     * The camera address comes from the product server. An unknown camera is still a Success, with
     * no data and the server's message.
     */
    @Test
    fun cameraPreviewAddressComesFromTheProductServer() {
        company.cameras["cam-1"] = "rtsp://cctv.local/1"
        login()
        val api = koin<VideoSurveillanceApi>()
        val address = server.productAddress(COMPANY)
        val found = call { api.getCameraPreviewURLs(address, VideoUrlRequest("cam-1")) } as StatusOr.Success
        assertEquals("rtsp://cctv.local/1", found.value.data?.url)
        val missing = call { api.getCameraPreviewURLs(address, VideoUrlRequest("cam-9")) } as StatusOr.Success
        assertEquals(null to "摄像头不存在", missing.value.data to missing.value.msg)
    }

    /**
     * Matches a sign-in picture against the company's stored faces and records the sign-in with
     * its form fields.
     */
    @Test
    fun faceSignInFindsTheStaffMember() {
        val face = "face of zhang".toByteArray()
        // The face is registered under this id with the name 张三, and the same bytes are sent as
        // the picture.
        company.faces["310101"] = "张三" to face
        login()
        val faces = koin<FaceDetectionService>()
        val upload = call { faces.submitSignInPic("face.jpg", "file", flowOf(face), mapOf("biz" to "site", "groupId" to "G1")) { _, _ -> } }
        // A match returns the matched id as msg, and the server records the id with the fields
        // sent.
        assertEquals("310101", (upload as StatusOr.Success).value.msg)
        assertEquals(listOf("310101" to mapOf("biz" to "site", "groupId" to "G1")), company.signIns.toList())
        // The sign-in list for group G1 names the matched staff member.
        val list = call { faces.getSignInList(SignInListRequest("G1", "310101")) } as StatusOr.Success
        assertEquals(listOf("张三"), list.value.data.map { it.name })

        // Bytes that match no stored face give a Success whose success is false.
        val stranger = call { faces.submitSignInPic("x.jpg", "file", flowOf(byteArrayOf(9)), emptyMap()) { _, _ -> } }
        assertFalse((stranger as StatusOr.Success).value.success)
    }

    /**
     * Without a login, the bottom bar follows the stored server version until the user saves their
     * own. A saved bar is kept per user id.
     */
    @Test
    fun bottomBarFollowsTheServerVersionUntilTheUserSavesOwn() {
        val bar = koin<BottomNavigationService>()
        userInfoDao.putUserId("U1")
        userInfoDao.putCurrentServerVersion("5.2.0")
        // With version 5.2.0 the default is the 5.2x setting, and nothing is cached yet for U1.
        assertEquals(koin<VersionAdapterSetting52x>().bottomSetting, bar.getBottomSetting())
        assertEquals(null, bar.getBottomSetting(useCache = true))

        val own = listOf(BottomNavigationSetting(true, BottomNavigationType.CONTACT), BottomNavigationSetting(false, BottomNavigationType.MINE))
        // Saves the user's own bar with build code 7. It is read back from the cache together with
        // 7L.
        bar.setBottomSetting(own, 7)
        assertEquals(own to 7L, bar.getBottomSetting(useCache = true) to bar.getBottomBuildCode())
        userInfoDao.putCurrentServerVersion("5.1.20P2")
        // The default now follows the older version, while the saved bar stays cached.
        assertEquals(koin<VersionAdapterSetting2x>().bottomSetting, bar.getBottomSetting())
        userInfoDao.putUserId("U2")
        // U2 has no saved bar, so the cache is kept per user.
        assertEquals(null, bar.getBottomSetting(useCache = true))
    }

    /**
     * Device code, password and token expiry as kept by the stores.
     */
    @Test
    fun storesKeepDeviceIdentitySecretsAndTokenExpiry() {
        val devices = koin<DeviceInfoDao>()
        // The code is created once and then read back unchanged.
        assertEquals(devices.getDeviceCode(), devices.getDeviceCode())
        // An all-zero id stands for none and is replaced once.
        koin<Setting>().putString("android_device_id", "0000000000000000")
        val replaced = devices.getDeviceCode()
        assertFalse(replaced.startsWith("00000"))
        assertEquals(replaced, devices.getDeviceCode())

        userInfoDao.putPassword("secret")
        assertEquals("secret", userInfoDao.getPassword())
        // The password reads back, but it is not kept in plain text in the secure_kv_storage
        // preferences.
        assertFalse(app.getSharedPreferences("secure_kv_storage", 0).all.values.contains("secret"))

        val now = System.currentTimeMillis() / 1000
        // An expiry 60 seconds ahead returns the token.
        userInfoDao.putAccessToken("t", now + 60)
        assertEquals("t", userInfoDao.getAccessToken())
        // One second in the past, getAccessToken returns null, while getExpiredAccessToken still
        // returns the text for a refresh.
        userInfoDao.putAccessToken("t", now - 1)
        assertEquals(null to "t", userInfoDao.getAccessToken() to userInfoDao.getExpiredAccessToken())
    }

    /**
     * Unread counts are added up only for the records of the stored user name and account.
     */
    @Test
    fun chatStoreCountsUnreadOfTheSignedInUser() {
        koin<CompanyDao>().putNetcallAccount(NetcallAccount("0001", "主账套"))
        userInfoDao.putUserName("zhang")
        val chat = koin<ChatDBService>()
        // zhang has li and the group g1, and wang also has li.
        chat.insertMessageRecord(MessageRecordListBean("zhang", "0001", "li", remindName = "李四"))
        chat.insertMessageRecord(MessageRecordListBean("zhang", "0001", "g1", type = true, remindName = "群"))
        chat.insertMessageRecord(MessageRecordListBean("wang", "0001", "li", remindName = "李四"))
        // The counts go to zhang's records, since zhang is the stored user: 2 for li and 3 for g1.
        chat.updateMessageRecordUnReadCount(2, "li", DataChangeAction.ADD)
        chat.updateMessageRecordUnReadCount(3, "g1", DataChangeAction.ADD)
        // Saving a conversation again keeps its unread count.
        chat.insertMessageRecord(MessageRecordListBean("zhang", "0001", "li", remindName = "李四(新)"))
        // 2 plus 3 gives 5, and saving li again did not reset its count.
        assertEquals(5L, chat.queryAllUnReadMessageCount())
        userInfoDao.putUserName("wang")
        // wang's li record was never counted up, so wang has 0.
        assertEquals(0L, chat.queryAllUnReadMessageCount())
    }

    private companion object {
        /**
         * The company id used for setup, login and the checks on the server.
         */
        const val COMPANY = "01"
    }
}
