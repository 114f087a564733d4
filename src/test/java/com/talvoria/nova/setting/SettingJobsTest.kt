/*
 * Drives the logged-in app through the mine tab and the settings pages it opens, then checks the
 * effect where it lands: the server object's recorded state, the app's DAOs, or the intent that
 * was started. Every test begins with loggedIn(), which returns the home activity. Navigation
 * helpers (openMine, tap, type, inRow, clickInDialog) act on that activity. Values filled in
 * asynchronously are polled with waitUntil or waitFor rather than asserted at once.
 */
package com.talvoria.nova.setting

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.domain.MEAHistorySort
import com.talvoria.nova.R
import com.talvoria.nova.home.WorkbenchKit
import androidx.lifecycle.ViewModelProvider
import com.talvoria.nova.ui.changepassword.SecurityViewModel
import com.talvoria.nova.ui.components.CommonSwitchView
import com.talvoria.nova.ui.components.NGFormInputView
import com.talvoria.nova.ui.homepage.fragment.HomeFragment
import com.talvoria.nova.ui.login.LoginActivity
import com.talvoria.nova.webview.X5WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The "mine" tab and the settings pages it opens (on a tall phone, all entries in view). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SettingJobsTest : WorkbenchKit() {

    /** The mine page shows who is logged in; favourites open their module (a 5.1.30 server has them). */
    @Test
    fun minePageShowsTheUserAndOpensFavourites() {
        // The company, user and device are registered before loggedIn(), so the login runs against
        // this 5.1.30 server.
        server.addCompany(COMPANY, "演示企业", mapOf(UCODE to "演示账套"), version = "5.1.30")
        server.addUser(COMPANY, USER, PASSWORD, "演示用户", mobile = MOBILE)
        server.authoriseDevice(COMPANY, DEVICE)
        val home = loggedIn()
        home.openMine()
        // The display name arrives after the page appears, so it is polled; the number line below
        // shows the login id USER.
        waitUntil { home.view<TextView>(R.id.setting_custom_name).text == "演示用户" }
        assertEquals(USER, home.view<TextView>(R.id.setting_custom_numtext).text.toString())
        home.tap("我的收藏")
        // started() gives the intent the tap launched, which must target the web container with a
        // url naming module SCJ.
        val page = started()
        assertEquals(X5WebViewActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra("url")!!.contains("module=SCJ"))
    }

    /** Cleaning removes the app's files and cache, keeping their folders. */
    @Test
    fun cleaningRemovesTheAppsFiles() {
        val home = loggedIn()
        // The file sits in a "file" subfolder so the check below can require that the subfolder is
        // gone while the external files root survives.
        val file = File(app.getExternalFilesDir(""), "file/合同.pdf").apply { parentFile!!.mkdirs(); writeText("pdf") }
        val cached = File(app.externalCacheDir, "picture.jpg").apply { writeText("jpg") }
        home.openMine(R.id.setting_clean)
        // "是" confirms the cleaning dialog; nothing is removed before it.
        clickInDialog("是")
        assertToast("清理完成")
        assertFalse(file.exists() || file.parentFile!!.exists() || cached.exists())
        assertTrue(app.getExternalFilesDir("")!!.isDirectory)
    }

    /** The about page shows the app's and the server's versions and opens the policy page. */
    @Test
    fun aboutPageShowsTheVersionsAndThePolicy() {
        val home = loggedIn()
        home.openMine(R.id.setting_about)
        // The expected text is the package's versionName followed by a fixed build suffix; the
        // server's "5.2.0" loads later, hence the wait.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        assertEquals("$version (build20240422)", home.view<TextView>(R.id.about_icon_description).text.toString())
        waitUntil { home.view<TextView>(R.id.service_text_tv).text == "5.2.0" }
        click(home.view(R.id.about_terms_and_policies))
        assertEquals("https://www.vendor.example/#/privacyPolicyApp", started().getStringExtra("url"))
    }

    /** Feedback goes to the server with the company and product, then the page closes. */
    @Test
    fun feedbackIsSent() {
        val home = loggedIn()
        home.openMine(R.id.setting_about)
        click(home.view(R.id.feedback))
        home.type(R.id.input_feedback_detail, "希望增加夜间模式")
        home.type(R.id.input_feedback_email, "li@example.com")
        click(home.view(R.id.btn_submit))
        assertToast("提交成功")
        val sent = server.feedbacks.single().second
        // The app builds the content from the company number and name, the product i6s, the
        // detail, and an empty QQ line; the e-mail is sent as its own field.
        assertEquals("企业名称:$COMPANY-演示企业\n产品:i6s\n希望增加夜间模式\n联系QQ:", sent["content"])
        assertEquals("li@example.com", sent["email"])
        // After sending, the feedback page has closed and the about page, with its device code
        // entry, is back in view.
        home.shown("查看设备码")
    }

    /** A password changed in the account settings is saved; the user logs in again. */
    @Test
    fun passwordIsChangedFromTheAccountSettings() {
        val home = loggedIn()
        home.openMine(R.id.change_password)
        // The change_password id is clicked twice: first the entry on the mine page, then, once it
        // is shown, the one on the account page.
        click(waitFor { home.findViewById<View?>(R.id.change_password)?.takeIf { it.isShown } })
        home.type(R.id.old_password, PASSWORD)
        home.type(R.id.new_password, "fresh-2")
        home.type(R.id.confirm_password, "fresh-2")
        click(home.view(R.id.submit_btn))
        // The first "确定" confirms the change; the second acknowledges success, after which the
        // next activity must be the login screen.
        clickInDialog("确定")
        waitUntil { server.user(COMPANY, USER)!!.password == "fresh-2" }
        clickInDialog("确定")
        assertTrue(next() is LoginActivity)
    }

    /** Hiding the mobile number is saved on the server. */
    @Test
    fun mobileNumberIsHidden() {
        val home = loggedIn()
        home.openMine(R.id.change_password)
        // Waiting on the page's SecurityViewModel until the server's "1" has loaded means the
        // switch is flipped from a known state, which the server then records as "0".
        val state = ViewModelProvider(home.page()!!)[SecurityViewModel::class.java].hideMobileLiveData
        waitUntil { state.value?.hideMobile == "1" }
        click(home.view<CommonSwitchView>(R.id.open_mobile_switch))
        assertToast("设置成功")
        assertEquals("0", server.hideMobileOf(COMPANY, USER))
    }

    /** A message type turned off is saved on the server. */
    @Test
    fun messageTypeIsTurnedOff() {
        server.addMessageType(COMPANY, "审批提醒")
        server.addMessageType(COMPANY, "公告提醒")
        val home = loggedIn()
        home.openMine(R.id.setting_message)
        home.shown("审批提醒")
        // Only the 公告提醒 row's switch is flipped, so after saving 审批提醒 must still be on.
        click(home.inRow<View>("公告提醒", R.id.message_setting_switch))
        home.tap("保存")
        assertToast("保存成功")
        assertEquals(mapOf("审批提醒" to true, "公告提醒" to false), server.messageSettingsOf(COMPANY, USER))
    }

    /** The user switches to a sub-organisation from the workbench. */
    @Test
    fun userSwitchesOrganisation() {
        server.addOrg(COMPANY, "100001-01", "华东分公司")
        val home = loggedIn()
        click(home.view(R.id.org_area))
        // The sub-organisation control in the company's row lists that company's organisations,
        // including the one added above.
        click(home.inRow<View>("演示企业", R.id.org_list_sub_org))
        home.tap("华东分公司")
        // Returning to HomeFragment marks the switch as done before the server and CompanyDao are
        // checked.
        waitUntil { home.page() is HomeFragment }
        assertEquals("100001-01", server.orgOf(COMPANY, USER))
        assertEquals("华东分公司", koin<CompanyDao>().getOrgInfo()!!.orgName)
    }

    /** Personal settings are kept as soon as they are changed. */
    @Test
    fun personalSettingsAreKept() {
        val home = loggedIn()
        home.openMine(R.id.setting_personalize_background)
        click(home.view(R.id.mea_history_sort_field))
        // No save button is pressed, so the DAO values read below prove each change was stored as
        // soon as it was made.
        pickInDialog(MEAHistorySort.FIRST_AUDITED.value)
        click(home.view(R.id.save_image_local_switch))
        val dao = koin<UserInfoDao>()
        assertEquals(MEAHistorySort.FIRST_AUDITED, dao.getPersonalSetting().historySort)
        // One click on the save-locally switch is expected to turn the setting off, so it must
        // start on.
        assertFalse(dao.getPhotoSaveLocalSetting())
        assertEquals(MEAHistorySort.FIRST_AUDITED.value, home.view<TextView>(R.id.mea_history_sort_value).text.toString())
    }

    /** The app's QR code is shared as a picture. */
    @Test
    fun qrCodeIsSharedAsAPicture() {
        val home = loggedIn()
        home.openMine(R.id.setting_qrcode)
        click(home.view(R.id.share_btn))
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT; its stream must open
        // and hold at least one byte.
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        @Suppress("DEPRECATION") val picture = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(app.contentResolver.openInputStream(picture)!!.use { it.readBytes() }.isNotEmpty())
    }

    /** The device page shows the device code and push token; a long press copies one. */
    @Test
    fun devicePageShowsTheCodesToCopy() {
        val home = loggedIn()
        home.openMine(R.id.setting_about)
        click(home.view(R.id.view_device_number))
        val code = home.view<NGFormInputView>(R.id.input_device_code)
        // The device code is filled in asynchronously; the push token text starts with "[" and the
        // detail names the server version.
        waitUntil { code.text == DEVICE }
        assertTrue(home.view<NGFormInputView>(R.id.input_device_push_token).text.startsWith("["))
        assertTrue(home.view<NGFormInputView>(R.id.input_device_detail).text.contains("serviceVersion:5.2.0"))
        // The long press goes to the inner edit text, which puts the device code on the clipboard.
        code.editText.performLongClick()
        assertEquals(DEVICE, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }
}
