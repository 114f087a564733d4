/*
 * Robolectric tests on the LoginKit fixture check how the login screen handles refusals. A wrong
 * password gets the server's error toast, and empty fields are asked for one at a time. In each
 * case the screen stays open and no activity starts.
 */
package com.talvoria.nova.login

import com.talvoria.nova.R
import com.talvoria.nova.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What the login screen does with a refusal: it stays, says why, and starts nothing. */
@RunWith(RobolectricTestRunner::class)
class LoginRefusalsTest : LoginKit() {

    @Test
    fun wrongPasswordIsRefusedByTheServer() {
        val login = launch()
        login.logIn(password = "wrong")
        assertToast("用户名或密码错误")
        // An empty queue means the refused login started no screen.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(login.isFinishing)
    }

    @Test
    fun emptyFieldsAreAskedFor() {
        val login = launch() as LoginActivity
        clickInDialog("同意")
        click(login.view(R.id.login_btn))
        assertToast("请输入企业编号")
        // The enterprise number and account are now filled, so the next tap stops at the
        // still-empty user number.
        login.chooseAccount()
        click(login.view(R.id.login_btn))
        assertToast("请输入账号")
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
