package com.talvoria.nova.setting

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.nova.R
import com.talvoria.nova.home.WorkbenchKit
import com.talvoria.nova.ui.components.ProfileImageView
import com.talvoria.nova.ui.homepage.fragment.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules and refusals of the settings pages (on a tall phone, all entries in view). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SettingRulesTest : WorkbenchKit() {

    /** A 5.1.20 server has no message, personal or favourites settings; languages are not offered. */
    @Test
    fun olderServerHidesTheEntriesItLacks() {
        server.addCompany(COMPANY, "演示企业", mapOf(UCODE to "演示账套"), version = "5.1.20")
        server.addUser(COMPANY, USER, PASSWORD, "演示用户", mobile = MOBILE)
        server.authoriseDevice(COMPANY, DEVICE)
        val home = loggedIn()
        home.openMine(R.id.setting_language)
        assertToast("该功能未开通")
        listOf(R.id.setting_message, R.id.setting_personalize_background, R.id.setting_favorites)
            .forEach { assertFalse(home.view<View>(it).isShown) }
    }

    /** A profile picture made in code, with no size of its own yet or filling its parent, shows the name's first letter. */
    @Test
    fun profileMadeInCodeShowsTheFirstLetter() {
        val home = loggedIn()
        val plain = ProfileImageView(home)
        plain.setUsername("演示用户")
        val filling = ProfileImageView(home).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }
        filling.setUsername("演示用户")
        listOf(plain, filling).map { (it.getChildAt(1) as TextView) }.forEach {
            assertEquals("演", it.text.toString())
            assertTrue(it.textSize > 0)
        }
    }

    /** Feedback needs a detail, and an e-mail address only if it is a valid one. */
    @Test
    fun feedbackNeedsADetailAndAValidEmail() {
        val home = loggedIn()
        home.openMine(R.id.setting_about)
        click(home.view(R.id.feedback))
        val submit = home.view<Button>(R.id.btn_submit)
        assertFalse(submit.isEnabled)
        home.type(R.id.input_feedback_detail, "闪退")
        home.type(R.id.input_feedback_email, "li@")
        click(submit)
        assertToast("邮箱格式不正确")
        assertTrue(server.feedbacks.isEmpty())
    }

    /** A mismatched confirmation or a wrong old password leaves the password as it was. */
    @Test
    fun wrongOldPasswordOrMismatchKeepsThePassword() {
        val home = loggedIn()
        home.openMine(R.id.change_password)
        click(waitFor { home.findViewById<View?>(R.id.change_password)?.takeIf { it.isShown } })
        home.type(R.id.old_password, PASSWORD)
        home.type(R.id.new_password, "fresh-2")
        home.type(R.id.confirm_password, "fresh-3")
        click(home.view(R.id.submit_btn))
        clickInDialog("确定")
        assertToast("新密码输入不一致")
        home.type(R.id.old_password, "guess")
        home.type(R.id.confirm_password, "fresh-2")
        click(home.view(R.id.submit_btn))
        clickInDialog("确定")
        assertToast("原密码错误")
        assertEquals(PASSWORD, server.user(COMPANY, USER)!!.password)
    }

    /** Leaving with changes asks first: "no" drops them, "yes" saves them with the notification switch. */
    @Test
    fun changedMessageSettingsAreOfferedForSavingOnLeaving() {
        server.addMessageType(COMPANY, "审批提醒")
        val home = loggedIn()
        home.openMine(R.id.setting_message)
        click(home.inRow<View>("审批提醒", R.id.message_setting_switch))
        (home as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        clickInDialog("否")
        waitUntil { home.page() is SettingFragment }
        assertEquals(mapOf("审批提醒" to true), server.messageSettingsOf(COMPANY, USER))

        click(home.view(R.id.setting_message))
        click(home.inRow<View>("审批提醒", R.id.message_setting_switch))
        click(home.view(R.id.btn_notification_setting))
        (home as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        clickInDialog("是")
        waitUntil { home.page() is SettingFragment }
        assertEquals(mapOf("审批提醒" to false), server.messageSettingsOf(COMPANY, USER))
        assertFalse(koin<UserInfoDao>().getNotificationSetting())
    }
}
