package com.talvoria.nova.login

import android.app.Activity
import android.content.pm.PackageManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.FileProvider
import com.talvoria.app.shared.http.APP_SERVER_PROPERTY
import com.talvoria.nova.R
import com.talvoria.nova.ui.components.NGFormInputView
import io.ktor.client.HttpClient
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.app.AppServer
import java.time.Duration

/**
 * The app started as a user starts it (the launcher, then each activity it goes on to), on the
 * replacement app server with one company, one user and this device authorised.
 */
abstract class LoginKit {
    val server = AppServer().start()
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun seed() {
        System.setProperty(APP_SERVER_PROPERTY, server.baseUrl)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE)
        server.addCompany(COMPANY, "演示企业", mapOf(UCODE to "演示账套"))
        server.addUser(COMPANY, USER, PASSWORD, "演示用户", mobile = MOBILE)
        server.authoriseDevice(COMPANY, DEVICE)
        // the permissions the manifest asks for, as a user who allowed them
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        com.cydelix.phoneCameras(app)
        // a fresh process: FileProvider forgets the folders an earlier test's app had (it keeps them statically)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun close() {
        // the screens end with the test, as the system ends them: no camera runs on, and no screen goes on sending
        // requests that reach a later test's server on a reused port and, refused, log that test's user out
        closeApp()
        // the app's HTTP clients end with the test, so no late request of theirs reaches the next test's server
        GlobalContext.getOrNull()?.let { koin -> listOf("loginClient", "logoutClient").forEach { koin.get<HttpClient>(named(it)).close() } }
        server.close()
        System.clearProperty(APP_SERVER_PROPERTY)
    }

    /** Runs the main looper until [done] holds, while the app's requests come back (10 s at most). */
    fun <T : Any> waitFor(done: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out; toasts: ${toasts()}" }
            Thread.sleep(20)
        }
    }

    fun waitUntil(done: () -> Boolean) = waitFor { done().takeIf { it } }

    private val started = ArrayList<ActivityController<Activity>>()

    /** Starts an activity as the system does: one that finishes in onCreate is destroyed at once. */
    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).create()
        if (controller.get().isFinishing) controller.destroy() else controller.start().postCreate(null).resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        started.add(controller)
        return controller.get()
    }

    /** The user leaves the app: every screen it shows is closed. */
    fun closeApp() {
        started.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The activity the app started last (waiting for it), started. */
    fun next(): Activity = start(waitFor { shadowOf(app).nextStartedActivity })

    /** The screen rebuilt as the system rebuilds it (on a rotation, say): the new instance. */
    fun Activity.recreated(): Activity {
        val controller = started.first { it.get() === this }
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    /** The launcher, and the screen it goes on to. */
    fun launch(): Activity {
        while (shadowOf(app).nextStartedActivity != null) continue
        val first = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return if (first.isFinishing) next() else first
    }

    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <V : View> Activity.view(id: Int): V = findViewById(id)

    fun Activity.type(id: Int, text: String) = view<NGFormInputView>(id).setText(text)

    /** Types the enterprise number digit by digit into the grid's boxes. */
    fun Activity.typeEnterprise(number: String) {
        listOf(R.id.code_num_1, R.id.code_num_2, R.id.code_num_3, R.id.code_num_4, R.id.code_num_5, R.id.code_num_6)
            .forEachIndexed { i, id -> view<TextView>(id).text = number.getOrNull(i)?.toString() ?: "" }
        shadowOf(Looper.getMainLooper()).idle()
    }

    inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    /** The view showing [text] on the screen (waiting for it). */
    fun Activity.shown(text: String): View = waitFor { find(window.decorView, text) }

    /** The view showing [text] in the newest dialog that shows one (waiting for it). */
    fun inDialog(text: String): View = waitFor {
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().firstNotNullOfOrNull { find(it.window!!.decorView, text) }
    }

    /** Clicks the item or button showing [text] in a dialog. */
    fun clickInDialog(text: String) {
        var view: View? = inDialog(text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        click(view!!)
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The texts of the toasts with a view of their own shown so far, and of the last plain one. */
    fun toasts(): List<String> = shadowOf(app).shownToasts.mapNotNull { toast -> toast.view?.let { firstText(it) } } +
        listOfNotNull(ShadowToast.getTextOfLatestToast())

    private fun firstText(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstText(view.getChildAt(it)) }
        else -> null
    }

    /** Waits until a toast has said [text] (toasts may be put off a moment after each other). */
    fun assertToast(text: String) = waitUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        ShadowToast.showedToast(text) || text in toasts()
    }

    /** On the login screen: agrees to the policy (once), types the enterprise number and picks the account. */
    fun Activity.chooseAccount() {
        if (!view<CheckBox>(R.id.login_cb).isChecked) clickInDialog("同意")
        typeEnterprise(COMPANY)
        clickInDialog("演示账套")
    }

    /** The app started by a new user who logs in: the home screen. */
    fun loggedIn(): Activity {
        launch().logIn()
        return next()
    }

    /** On the login screen: chooses the account, types the credentials and logs in. */
    fun Activity.logIn(user: String = USER, password: String = PASSWORD) {
        chooseAccount()
        type(R.id.userno, user)
        type(R.id.password, password)
        click(view(R.id.login_btn))
    }

    companion object {
        const val COMPANY = "100001"
        const val UCODE = "0001"
        const val USER = "demo"
        const val PASSWORD = "demo123"
        const val MOBILE = "13800000000"
        const val DEVICE = "device-0001"
    }
}
