package com.talvoria.nova.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talvoria.nova.R
import com.talvoria.nova.login.LoginKit
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home screen after login: its bottom tabs, the pages they open, and what those pages start. */
abstract class WorkbenchKit : LoginKit() {

    fun Activity.tabs() = view<BottomNavigationView>(R.id.main_bottom_nav_view).also { t -> waitUntil { t.menu.size() > 0 } }

    fun Activity.tabTitles() = tabs().menu.let { m -> (0 until m.size()).map { m.getItem(it).title.toString() } }

    /** The page the main screen shows now. */
    fun Activity.page() = (supportFragmentManager().findFragmentById(R.id.fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    private fun Activity.supportFragmentManager() = (this as androidx.fragment.app.FragmentActivity).supportFragmentManager

    /** Taps what shows [text]: the nearest view around it that takes a tap. */
    fun Activity.tap(text: String) {
        var view: View? = shown(text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        click(view!!)
    }

    /** The view [id] in the row that shows [text] (the nearest view around the text holding one). */
    fun <V : View> Activity.inRow(text: String, id: Int): V {
        var view: View? = shown(text)
        while (view != null && view.findViewById<V>(id) == null) view = view.parent as? View
        return view!!.findViewById(id)
    }

    /** The "mine" tab, then the entry [id] on it. */
    fun Activity.openMine(id: Int? = null) {
        tabs().selectedItemId = R.id.nav_mine
        id?.let { click(waitFor { findViewById<View?>(it)?.takeIf { v -> v.isShown } }) }
    }

    /** Picks the item showing [text] in the list of the newest dialog. */
    fun pickInDialog(text: String) {
        val list = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView }
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == text }
        list.performItemClick(list.getChildAt(index), index, list.adapter.getItemId(index))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next activity the app started (waiting for it), not started. */
    fun started(): Intent = waitFor { shadowOf(app).nextStartedActivity }
}
