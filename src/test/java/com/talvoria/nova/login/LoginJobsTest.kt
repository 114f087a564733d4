package com.talvoria.nova.login

import android.app.Activity
import android.content.ClipboardManager
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.nova.R
import com.talvoria.nova.ui.MainHomeActivity
import com.talvoria.nova.ui.homepage.fragment.HomeFragment
import com.talvoria.nova.ui.login.LoginActivity
import com.talvoria.nova.ui.login.LoginFragment
import com.talvoria.nova.webview.X5WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest : LoginKit() {

    private fun Activity.tabs() = view<BottomNavigationView>(R.id.main_bottom_nav_view).also { t -> waitUntil { t.menu.size() > 0 } }

    /** A new user is sent to the login screen; a login ends on the workbench tab. */
    @Test
    fun newUserLogsInByEnterpriseNumberAndReachesTheWorkbench() {
        val login = launch()
        assertTrue(login is LoginActivity)
        login.logIn()
        val home = next() as MainHomeActivity
        val tabs = home.tabs()
        assertEquals(listOf("工作台", "通讯录", "通知", "我的"), (0 until tabs.menu.size()).map { tabs.menu.getItem(it).title.toString() })
        assertEquals(R.id.nav_home, tabs.selectedItemId)
        val host = home.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is HomeFragment)
    }

    /** The next start logs in by itself with a new token; logging out on the Mine tab ends it. */
    @Test
    fun nextStartLogsInByItselfUntilLogout() {
        loggedIn()
        val first = koin<UserInfoDao>().getAccessToken()
        closeApp()
        val home = launch()
        assertTrue(home is MainHomeActivity)
        val token = waitFor { koin<UserInfoDao>().getAccessToken()?.takeIf { it != first } }
        assertTrue(server.isTokenValid(token))
        home.tabs().selectedItemId = R.id.nav_mine
        click(waitFor { home.findViewById(R.id.logout_btn) })
        assertTrue(next() is LoginActivity)
        assertFalse(server.isTokenValid(token))
    }

    /** A refused automatic login goes back to the login screen. */
    @Test
    fun refusedAutoLoginGoesBackToTheLoginScreen() {
        loggedIn()
        server.user(COMPANY, USER)!!.password = "changed elsewhere"
        closeApp()
        launch()
        assertTrue(next() is LoginActivity)
        assertToast("登录失败")
    }

    /** When the server asks for a new password, the workbench opens the change first. */
    @Test
    fun forcedPasswordChangeComesFirst() {
        server.addUser(COMPANY, "li", "initial", "李四", mustChangePassword = true)
        launch().logIn("li", "initial")
        val home = next()
        waitFor { home.findViewById<View?>(R.id.old_password) }
        home.type(R.id.old_password, "initial")
        home.type(R.id.new_password, "fresh-1")
        home.type(R.id.confirm_password, "fresh-1")
        click(home.view(R.id.submit_btn))
        clickInDialog("确定")
        waitUntil { server.user(COMPANY, "li")!!.password == "fresh-1" }
        clickInDialog("确定")
        assertTrue(next() is LoginActivity)
    }

    /** An unknown device asks for authorisation by SMS code; once approved, the login goes through. */
    @Test
    fun unknownDeviceAsksForAuthorisation() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-0002")
        val login = launch()
        clickInDialog("同意")
        login.typeEnterprise(COMPANY)
        val phone = waitFor { login.findViewById<EditText?>(R.id.phone_number) }
        phone.setText(MOBILE)
        click(login.view(R.id.gain_verification))
        login.view<EditText>(R.id.verification).setText(waitFor { server.lastCode(MOBILE) })
        click(login.view(R.id.next_btn))
        waitUntil { server.device(COMPANY, "device-0002")?.status == "00" }
        assertToast("申请授权成功")
        server.approveDevice(COMPANY, "device-0002")
        waitFor { login.findViewById<View?>(R.id.login_btn) }
        login.logIn()
        assertTrue(next() is MainHomeActivity)
    }

    /** The service setting keeps the client id; a SaaS edition logs in by it. */
    @Test
    fun serviceSettingKeepsTheClientId() {
        server.addCompany("200002", "云企业", mapOf("0001" to "云账套"), clientId = "tenant-1")
        server.addUser("200002", USER, PASSWORD, "云用户")
        val login = launch()
        clickInDialog("同意")
        click(login.view(R.id.service_setting))
        waitFor { login.findViewById<View?>(R.id.service_setting_input) }
        login.type(R.id.service_setting_input, "tenant-1")
        click(login.view(R.id.submit_btn))
        waitFor { login.findViewById<View?>(R.id.login_btn) }
        assertEquals("tenant-1", koin<CompanyDao>().getClientId())
        // this edition logs in by enterprise number (BuildConfig.IS_SAAS_LOGIN), so the screen's model is asked directly
        val screen = (login as LoginActivity).supportFragmentManager.findFragmentById(R.id.login_nav_host)!!
            .childFragmentManager.primaryNavigationFragment as LoginFragment
        screen.viewModel.loginWithClientId(screen.viewModel.savedClientId, USER, PASSWORD)
        assertTrue(next() is MainHomeActivity)
    }

    /** A forgotten password is set again after the account's mobile number is checked. */
    @Test
    fun forgottenPasswordIsSetAgain() {
        val login = launch()
        login.chooseAccount()
        login.type(R.id.userno, USER)
        click(login.view(R.id.forget_password))
        waitFor { login.findViewById<View?>(R.id.check_input) }
        login.type(R.id.check_input, MOBILE)
        click(login.view(R.id.submit_btn))
        login.shown("验证码")
        login.type(R.id.check_input, server.lastCode(MOBILE)!!)
        click(login.view(R.id.submit_btn))
        waitFor { login.findViewById<View?>(R.id.confirm_password) }
        login.type(R.id.new_password, "fresh-2")
        login.type(R.id.confirm_password, "fresh-2")
        click(login.view(R.id.submit_btn))
        waitFor { login.findViewById<View?>(R.id.login_btn) }
        assertEquals("fresh-2", server.user(COMPANY, USER)!!.password)
        login.logIn(password = "fresh-2")
        assertTrue(next() is MainHomeActivity)
    }

    /** In the enterprise number's boxes a delete clears a filled box; only a delete in an empty box goes back. */
    @Test
    fun deleteClearsTheBoxBeforeGoingBack() {
        val login = launch()
        clickInDialog("同意")
        login.typeEnterprise(COMPANY)
        val third = login.view<TextView>(R.id.code_num_3)
        third.requestFocus()
        val delete = { listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { third.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_DEL)) } }
        delete()
        assertEquals("", third.text.toString())
        assertTrue(third.isFocused)
        delete()
        assertTrue(login.view<TextView>(R.id.code_num_2).isFocused)
    }

    /** The agreement is kept, the policy opens in the web container, the device code is copied. */
    @Test
    fun agreementPolicyAndDeviceCode() {
        val login = launch()
        clickInDialog("同意")
        assertTrue(koin<UserInfoDao>().getUserAgreement())
        click(login.view(R.id.login_privacy_policy))
        val policy = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(X5WebViewActivity::class.java.name, policy.component!!.className)
        assertEquals("https://www.company.example/privacyPolicyApp.html", policy.getStringExtra("url"))
        click(login.view(R.id.show_device_code))
        clickInDialog("复制")
        assertEquals(DEVICE, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }
}
