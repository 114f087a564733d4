package com.talvoria.nova.contact

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talvoria.nova.R
import com.talvoria.nova.login.LoginKit
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app logged in on the replacement servers, with a staff directory: the company, its
 * department 研发部 (2001) and a colleague in it, 李四 (li).
 */
abstract class ChatKit : LoginKit() {

    fun directory() {
        server.addDepartment(COMPANY, DEPT, "研发部")
        server.addUser(COMPANY, PEER, PASSWORD, "李四", mobile = "13900000000").apply { dept = DEPT; position = "工程师" }
    }

    /** Lets the app's timers run (the screens wait a moment before they load), then its requests come back. */
    fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitUntil { true }
    }

    fun Activity.openTab(id: Int) {
        val tabs = view<BottomNavigationView>(R.id.main_bottom_nav_view)
        waitUntil { tabs.menu.size() > 0 }
        tabs.selectedItemId = id
        settle()
    }

    /** The clickable row that shows [text] in the list [list] (waiting for it). */
    fun Activity.row(list: Int, text: String): View = waitFor {
        settle()
        find(view(list), text)?.let { var v: View = it; while (!v.hasOnClickListeners()) v = v.parent as View; v }
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    companion object {
        const val DEPT = "2001"
        const val PEER = "li"
    }
}
