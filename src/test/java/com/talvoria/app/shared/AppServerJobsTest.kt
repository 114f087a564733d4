/*
 * Runs the shared data layer's services against an in-process AppServer on loopback, with services
 * taken from Koin. JUnit builds a new instance for each test, so each test gets its own server,
 * started when the field is built. setUp points the client at that server through a system
 * property, starts Koin and seeds one company and one user. tearDown undoes these in reverse
 * order. Each test calls services and then checks two sides: the client's stores and the server's
 * own state, such as token validity, sent codes and device status.
 */
package com.talvoria.app.shared

import android.app.Application
import com.talvoria.app.shared.api.RetrievePasswordApi
import com.talvoria.app.shared.api.requset.ChangePasswordRequest
import com.talvoria.app.shared.api.requset.MessageCheckRequest
import com.talvoria.app.shared.api.response.NetcallAccount
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.dao.platform.DeviceInfoDao
import com.talvoria.app.shared.http.APP_SERVER_PROPERTY
import com.talvoria.app.shared.service.ChangePasswordService
import com.talvoria.app.shared.service.DeviceAuthAndLoginResponse
import com.talvoria.app.shared.service.DeviceAuthService
import com.talvoria.app.shared.service.LoginService
import com.talvoria.app.shared.service.ModuleService
import com.talvoria.app.shared.service.RetrievePasswordService
import com.talvoria.app.shared.service.StaffInfoService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.app.AppServer
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * The data layer's login, token, device, password and module-sync services, started through Koin as
 * the app starts them, against the replacement app server on loopback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppServerJobsTest {
    /**
     * Robolectric's application, handed to Koin as the Android context so stores and the database
     * have a real context to work with.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The client's key prefixes are placeholders, so each key text is fitted to an AES key length. */
    private val server = AppServer(aesKey = AppServer::fittedKey).start()

    /** The app's Aes scheme (AES/ECB/PKCS5 as Base64, DES as hex) with fitted AES keys. */
    private object TestAes : Aes {
        // A new cipher is built on every call, so no cipher state is shared between calls; ECB
        // mode takes no IV, so the same key and input always give the same output.
        private fun aes(mode: Int, password: String) =
            Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(mode, SecretKeySpec(AppServer.fittedKey(password), "AES")) }

        // DESKeySpec uses only the first 8 bytes of the password and throws InvalidKeyException
        // when fewer than 8 are given.
        private fun des(mode: Int, password: String) = Cipher.getInstance("DES/ECB/PKCS5Padding").apply {
            init(mode, SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(password.encodeToByteArray())))
        }

        // Encrypts the UTF-8 bytes, then encodes them as Base64 text; aesDecrypt reverses both
        // steps in the opposite order.
        override fun aesEncrypt(input: String, password: String) =
            aes(Cipher.ENCRYPT_MODE, password).doFinal(input.encodeToByteArray()).toBase64()

        override fun aesDecrypt(input: String, password: String) =
            aes(Cipher.DECRYPT_MODE, password).doFinal(input.fromBase64()).decodeToString()

        // DES output goes to hex rather than Base64, so desDecrypt must parse hex before it
        // decrypts.
        override fun desEncrypt(input: String, password: String) =
            des(Cipher.ENCRYPT_MODE, password).doFinal(input.encodeToByteArray()).toHexString()

        override fun desDecrypt(input: String, password: String) =
            des(Cipher.DECRYPT_MODE, password).doFinal(input.fromHexString()).decodeToString()
    }

    /**
     * Resolves from the global Koin context, so it only works between initKoin in setUp and
     * stopKoin in tearDown.
     */
    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    /**
     * A getter, so the code is read from the store on each use rather than cached in the test.
     */
    private val deviceCode get() = koin<DeviceInfoDao>().getDeviceCode()

    @Before
    fun setUp() {
        // Set before initKoin so that anything that reads the property while Koin starts already
        // sees the loopback address.
        System.setProperty(APP_SERVER_PROPERTY, server.baseUrl)
        // Logout is a no-op here, so a logout that a call triggers leaves no side effect beyond
        // what the services themselves clear.
        initKoin(TestAes, object : SystemBehavior {
            override fun logout(callService: Boolean) {}
        }, "i6s") { androidContext(app) }
        // The company has two accounts, 0001 and 0002. Tests that authorise only 0001 can then
        // check that the list is filtered.
        server.addCompany(COMPANY, "演示企业", mapOf("0001" to "主账套", "0002" to "测试账套"))
        server.addUser(COMPANY, "zhang", "secret", "张三", mobile = MOBILE)
    }

    /**
     * Koin is stopped first so no service can use the server after it closes; the property is
     * cleared last so the next test starts from nothing.
     */
    @After
    fun tearDown() {
        stopKoin()
        server.close()
        System.clearProperty(APP_SERVER_PROPERTY)
    }

    /** Fetches the account list and logs in with its first account, as the login screen does. */
    private suspend fun login(user: String = "zhang", password: String = "secret"): DeviceAuthAndLoginResponse {
        // The cast throws ClassCastException when the account list failed, which fails the calling
        // test at this step.
        val accounts = koin<LoginService>().getAccounts(COMPANY).accounts as StatusOr.Success
        return koin<LoginService>().loginWithCompanyId(COMPANY, user, password, accounts.value.first())
    }

    /**
     * The full token lifecycle: login stores a token the server accepts, an authenticated call
     * succeeds with it, and logout revokes it on both sides.
     */
    @Test
    fun loginIssuesATokenThatAuthenticatedCallsCarryUntilLogout(): Unit = runBlocking {
        // Only account 0001 is authorised for this device, so of the company's two accounts the
        // list below holds just 0001.
        server.authoriseDevice(COMPANY, deviceCode, setOf("0001"))
        val accounts = koin<LoginService>().getAccounts(COMPANY).accounts
        assertEquals(listOf("0001"), (accounts as StatusOr.Success).value.map { it.ucode })

        assertTrue(login().success is StatusOr.Success)
        val userInfoDao = koin<UserInfoDao>()
        // The !! fails the test if login stored no token.
        val token = userInfoDao.getAccessToken()!!
        assertTrue(server.isTokenValid(token))
        val staff = koin<StaffInfoService>().getStaffInfo(userInfoDao.getHrId()!!)
        assertEquals("张三", (staff as StatusOr.Success).value.data.cName)

        koin<LoginService>().logout()
        // The server no longer accepts the old token, and the local store is cleared as well.
        assertFalse(server.isTokenValid(token))
        assertEquals(null, userInfoDao.getAccessToken())
    }

    /**
     * Three refusals, each reported as a StatusOr.Error rather than thrown.
     */
    @Test
    fun unknownCompanyUnknownDeviceAndWrongPasswordAreRefused(): Unit = runBlocking {
        val loginService = koin<LoginService>()
        // Company 99 was never added to the server.
        val noCompany = loginService.fetchDeviceAuthStatusByCompanyId("99")
        assertEquals("企业信息不存在", (noCompany as StatusOr.Error).message)
        // The device has not been authorised yet. Both the authorisation check and the account
        // list fail, and the authorisation reports FORBIDDEN.
        val unknownDevice = loginService.getAccounts(COMPANY)
        assertEquals(Failure.FORBIDDEN, (unknownDevice.authorization as StatusOr.Error).failure)
        assertTrue(unknownDevice.accounts is StatusOr.Error)

        // Here the device is authorised, so the only fault left is the wrong password.
        server.authoriseDevice(COMPANY, deviceCode)
        val refused = loginService.loginWithCompanyId(COMPANY, "zhang", "wrong", NetcallAccount("0001", "主账套"))
        assertEquals("用户名或密码错误", (refused.success as StatusOr.Error).message)
        // A refused login stores no token.
        assertEquals(null, koin<UserInfoDao>().getAccessToken())
    }

    /**
     * Login by client id works without the device authorisation that company-id login needs.
     */
    @Test
    fun saasLoginByClientIdSkipsTheDeviceCheck(): Unit = runBlocking {
        // Company 02 is reachable by the client id c-100, and its device is never authorised in
        // this test.
        server.addCompany("02", "云企业", mapOf("S1" to "云账套"), clientId = "c-100")
        server.addUser("02", "wang", "pw", "王五")
        val loginService = koin<LoginService>()
        // An unknown client id is refused with the server's message.
        assertEquals("客户号不存在", (loginService.loginWithClientId("c-404", "wang", "pw").success as StatusOr.Error).message)
        assertTrue(loginService.loginWithClientId("c-100", "wang", "pw").success is StatusOr.Success)
        // After the login, the company's only account, S1, is stored as the current one.
        assertEquals("S1", koin<CompanyDao>().getNetcallAccount()?.ucode)
    }

    /**
     * Walks device authorisation in order: request a code, verify it, apply, then get approval.
     * Each step is refused until the one before it is done.
     */
    @Test
    fun deviceIsAuthorisedBySmsCodeAndApproval(): Unit = runBlocking {
        val loginService = koin<LoginService>()
        val auth = koin<DeviceAuthService>()
        // Before any application the status call fails, rather than reporting a state.
        assertTrue(loginService.fetchDeviceAuthStatusByCompanyId(COMPANY) is StatusOr.Error)
        // A mobile number that no user of the company has is refused.
        assertTrue(auth.getCodeByMobile("13900000000") is StatusOr.Error)
        assertTrue(auth.getCodeByMobile(MOBILE) is StatusOr.Success)
        // Reads the code the server recorded for the mobile, since no real message is sent.
        val code = server.lastCode(MOBILE)!!
        // The reversed code with "0" appended is one character longer than the real code, so it
        // can never match. A code 1234 gives 43210.
        assertTrue(auth.validateAppUser(MessageCheckRequest(MOBILE, code.reversed() + "0")) is StatusOr.Error)
        // Applying is refused until the mobile is verified.
        assertTrue(auth.applyNewDevice("张三", MOBILE, "Pixel") is StatusOr.Error)
        assertTrue(auth.validateAppUser(MessageCheckRequest(MOBILE, code)) is StatusOr.Success)

        // After verification, the user names linked to the mobile can be read.
        assertEquals(listOf("张三"), (auth.getUserNameByCellPhone(MOBILE) as StatusOr.Success).value)
        assertEquals(2, (auth.applyNewDevice("张三", MOBILE, "Pixel") as StatusOr.Success).value)
        // The application leaves the device waiting, and approval on the server moves it to
        // AUTHORIZED.
        assertEquals("AUTHORIZING", (loginService.fetchDeviceAuthStatusByCompanyId(COMPANY) as StatusOr.Success).value)
        server.approveDevice(COMPANY, deviceCode)
        assertEquals("AUTHORIZED", (loginService.fetchDeviceAuthStatusByCompanyId(COMPANY) as StatusOr.Success).value)
    }

    /**
     * Forces the stored token to count as expired, then checks that the next authenticated call
     * silently swaps it for a new pair.
     */
    @Test
    fun expiredTokenIsRefreshedOnTheNextCall(): Unit = runBlocking {
        server.authoriseDevice(COMPANY, deviceCode)
        login()
        val userInfoDao = koin<UserInfoDao>()
        val old = userInfoDao.getAccessToken()!!
        // The expiry is in seconds since the epoch, as the stores use. A value of 1 is long past,
        // so the client must refresh before it sends the next call.
        userInfoDao.putAccessToken(old, 1)

        assertTrue(koin<StaffInfoService>().getStaffInfo(userInfoDao.getHrId()!!) is StatusOr.Success)
        val renewed = userInfoDao.getAccessToken()!!
        assertNotEquals(old, renewed)
        // The refresh revokes the old token on the server, and only the new one stays valid.
        assertFalse(server.isTokenValid(old))
        assertTrue(server.isTokenValid(renewed))
    }

    /**
     * Syncs a module catalogue into the local database, then replaces the catalogue to check
     * renames, removals and the often-used list.
     */
    @Test
    fun moduleSyncWritesWhatTheWorkbenchReads(): Unit = runBlocking {
        server.authoriseDevice(COMPANY, deviceCode)
        // Category c1 holds a native module MEA and a URL module WEB whose address contains a
        // {username} placeholder. Category c2 is a report category.
        server.setCatalogue(COMPANY, listOf(
            AppServer.Category("c1", "审批", iconUrl = "/i1.png", modules = listOf(
                AppServer.Module("MEA", "审批", sort = 2, menuRightKey = "k1,k2"),
                AppServer.Module("WEB", "网页", type = "URL", urlType = "regular", sort = 1, url = "http://h/?u={username}"),
            )),
            AppServer.Category("c2", "报表", type = "category_report", modules = listOf(AppServer.Module("RPT", "报表"))),
        ))
        login()
        val service = koin<ModuleService>()
        val first = (service.getServerModuleSet() as StatusOr.Success).value
        // The local list starts with "common", the often-used category, which the server catalogue
        // does not contain, followed by the server categories in catalogue order.
        assertEquals(listOf("common", "c1", "c2"), first.map { it.localCategory.code })
        assertEquals("http://h/?u=zhang", first[1].moduleList.first { it.code == "WEB" }.extra)
        // The comma-separated menuRightKey "k1,k2" is stored as a list of keys.
        assertEquals(listOf("k1", "k2"), service.getModuleByModuleCode("MEA")?.right_key)
        // Puts MEA into the often-used category. A code that no module has is refused.
        assertTrue((service.saveCommonChange(listOf("MEA")) as StatusOr.Success).value)
        assertTrue(service.saveCommonChange(listOf("NOPE")) is StatusOr.Error)

        // A new catalogue renames c1 and drops c2 with its module; the often-used module stays.
        server.setCatalogue(COMPANY, listOf(AppServer.Category("c1", "审批2", iconUrl = "/i1.png", modules = listOf(AppServer.Module("MEA", "审批")))))
        // This call applies the new catalogue. The repeated call right after has nothing new and
        // returns an empty list, so the result is read through getAllCategories.
        service.getServerModuleSet()
        assertEquals(emptyList<Any>(), (service.getServerModuleSet() as StatusOr.Success).value)
        val categories = service.getAllCategories()
        // c2 is gone, and c1 keeps its code but takes the new name.
        assertEquals(listOf("common", "c1"), categories.map { it.localCategory.code })
        assertEquals("审批2", categories[1].localCategory.name)
        // MEA stays in "common" after the resync.
        assertEquals(listOf("MEA"), categories[0].moduleList.map { it.code })
        // RPT was removed together with c2.
        assertEquals(null, service.getModuleByModuleCode("RPT"))
    }

    /**
     * Password reset without login: the change is refused until a code sent to the mobile has been
     * verified. After that, only the new password works.
     */
    @Test
    fun forgottenPasswordIsResetWithoutTokenAfterACode(): Unit = runBlocking {
        server.authoriseDevice(COMPANY, deviceCode)
        // The result is discarded; only the call itself is needed before the reset steps.
        koin<LoginService>().getAccounts(COMPANY)
        val retrieve = koin<RetrievePasswordService>()
        // The check style is compared against the value the server reports for this account; its
        // meaning is not asserted.
        assertEquals(1, (retrieve.getCheckStyle(COMPANY, "0001") as StatusOr.Success).value)
        // Before verification, the reset is FORBIDDEN.
        assertEquals(Failure.FORBIDDEN, (retrieve.getChangeAppUNP("0001", "zhang", "fresh") as StatusOr.Error).failure)

        val api = koin<RetrievePasswordApi>()
        val address = server.productAddress(COMPANY)
        val user = mapOf("esn" to COMPANY, "dbName" to "0001", "resetUser" to "zhang")
        // The first step asks the server to send a code to the mobile, given as resetText. Its
        // answer is ignored, and the outcome is checked through the steps that follow.
        api.getRetrievePasswordApiByFun(address, "GetCheckMobileOrEmail", null, user + mapOf("resetMode" to "1", "resetText" to MOBILE))
        // Verifies the code the server recorded for the mobile, which unlocks the reset for this
        // user and account.
        api.getRetrievePasswordApiByFun(address, "GetCheckVerifyCode", null, user + ("code" to server.lastCode(MOBILE)!!))
        assertTrue(retrieve.getChangeAppUNP("0001", "zhang", "fresh") is StatusOr.Success)
        // Both the old and the new password are tried through the normal login path.
        assertTrue(login(password = "secret").success is StatusOr.Error)
        assertTrue(login(password = "fresh").success is StatusOr.Success)
    }

    /**
     * A user flagged on the server must change the password. The flag is reported by login and
     * cleared by a successful change.
     */
    @Test
    fun serverAsksForAPasswordChangeAtLogin(): Unit = runBlocking {
        server.authoriseDevice(COMPANY, deviceCode)
        server.addUser(COMPANY, "li", "initial", "李四", mustChangePassword = true)
        // Login still succeeds, but it carries the request to change the password.
        assertEquals(1, login("li", "initial").forcePasswordChange)
        val change = koin<ChangePasswordService>()
        // A wrong old password is an answered request, not a transport error. The call returns
        // Success, and the body's success is false.
        assertFalse((change.changePassword(ChangePasswordRequest("wrong", "next")) as StatusOr.Success).value.success)
        assertTrue((change.changePassword(ChangePasswordRequest("initial", "next")) as StatusOr.Success).value.success)
        // After the change, the flag is 0 for the new password.
        assertEquals(0, login("li", "next").forcePasswordChange)
    }

    private companion object {
        /** Two characters, so "AES_KEY_PREFIX" + id is a 16-byte key as the client's Aes needs. */
        const val COMPANY = "01"
        /**
         * The mobile of user zhang. Codes are sent to it, and it identifies the user during device
         * authorisation.
         */
        const val MOBILE = "13800000001"
    }
}
