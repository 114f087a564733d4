/*
 * Starts the app's real AppApplication under Robolectric and checks the base libraries' background
 * jobs. These cover foreground and background callbacks across launches, the dated file log,
 * debug-only NGLog lines, and routing of meeting log lines to the engine log file. The class
 * builds on LoginKit and uses its loggedIn, closeApp, launch, next and app to move through the
 * app's screens. Before each test, freshProcess clears static once-per-process flags by
 * reflection. After each test, stopKoin clears the dependency container, so every test starts as a
 * new process would.
 */
package com.sellelor.common

import android.content.pm.ApplicationInfo
import com.sellelor.common.base.lifecycle.AppStateCallback
import com.sellelor.common.base.lifecycle.IAppStateListener
import com.sellelor.common.baselib.BaselibManager
import com.sellelor.common.baselib.util.LogBaseUtil
import com.sellelor.common.baselib.widget.CommonWebViewUI
import com.sellelor.common.utils.LogUtil
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.nova.app.AppApplication
import com.talvoria.nova.login.LoginKit
import com.tang.meetingsdk.utils.TangLogUtil
import com.elvishew.xlog.XLog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The base libraries' background jobs as the app starts them with the meeting module (AppApplication.initCydeLix,
 * which the home screen calls): app-state tracking, the file logs and the libraries' screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class BaseLibraryJobsTest : LoginKit() {

    /** Each test stands for a fresh process: the once-per-process state of the libraries starts over. */
    @Before
    fun freshProcess() {
        // The fields are private statics, so they are opened with isAccessible and set on a null
        // receiver.
        BaselibManager::class.java.getDeclaredField("inited").apply { isAccessible = true }.setBoolean(null, false)
        // Zeroing the count makes the callback's counting begin as it would in a new process.
        AppStateCallback::class.java.getDeclaredField("count").apply { isAccessible = true }.setInt(null, 0)
        XLog::class.java.getDeclaredField("sIsInitialized").apply { isAccessible = true }.setBoolean(null, false)
    }

    /**
     * Koin refuses a second start in the same JVM, so the next test's application could not start
     * it without this stop.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun appStartTracksAppStateAndWritesFileLogs() {
        val states = mutableListOf<String>()
        val listener = object : IAppStateListener {
            override fun onFront() { states += "front" }
            override fun onBack() { states += "back" }
        }
        AppStateCallback.registerListener(listener)
        try {
            loggedIn() // a new user: the launcher, the login screen, then the home screen
            // Three screens were shown but only one "front" is expected. Moving between the app's
            // own screens must not report going to the back.
            assertEquals(listOf("front"), states)
            closeApp()
            assertEquals(listOf("front", "back"), states)
            val home = launch() // the next start, logged in by itself
            assertEquals(listOf("front", "back", "front"), states)
            CommonWebViewUI.launch(home, "使用帮助", "http://127.0.0.1/help.html")
            assertTrue(next() is CommonWebViewUI)
        } finally {
            AppStateCallback.unRegisterListener(listener)
        }

        com.sellelor.common.baselib.util.LogUtil.i("Baselib", "ready %d", 1)
        // The file name is the current date as yyyy-MM-dd; Locale.US keeps the digits ASCII.
        val file = File(LogBaseUtil.getLogDirPath(app), SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) + ".log")
        val end = System.currentTimeMillis() + 10_000
        // The log line is written in the background, so the file is polled every 10 ms for up to
        // 10 s.
        while (!(file.exists() && file.readText().contains("[Baselib] ready 1")) && System.currentTimeMillis() < end) Thread.sleep(10)
        // The file line is expected to carry the level, the fixed NEWMEETING tag and the caller's
        // tag in brackets. The file's text is the failure message.
        assertTrue(file.readText(), file.readText().contains("I/NEWMEETING: [Baselib] ready 1"))
    }

    @Test
    fun debugLinesOnlyInDebuggableBuildsAndMeetingLinesInTheEngineLog() {
        // The app is not yet debuggable here, so this debug line must be dropped.
        NGLog.debug("NGLogTest", "hidden")
        // The flag is set on the live ApplicationInfo, and the next call is expected to see it at
        // once.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        NGLog.debug("NGLogTest", "shown")
        assertEquals(listOf("shown"), ShadowLog.getLogsForTag("NGLogTest").map { it.msg })

        (app as AppApplication).initCydeLix()
        LogUtil.w("MeetLog", "slow %d ms", 300)
        // Without the second argument true, TangLogUtil.i is expected to keep the line out of the
        // engine log.
        TangLogUtil.i("not kept")
        TangLogUtil.i("kept", true)
        assertEquals(listOf("slow 300 ms"), ShadowLog.getLogsForTag("MeetLog").map { it.msg })
        // The engine log is read from cydeLixLog/TangClient.log under the app's external files
        // directory.
        val engineLog = File(File(app.getExternalFilesDir(""), "cydeLixLog"), "TangClient.log").readLines()
        // The list is printed as the failure message, so a mismatch shows the whole log.
        assertTrue(engineLog.toString(), engineLog.containsAll(listOf("W [MeetLog] slow 300 ms", "I kept")))
        assertFalse(engineLog.contains("I not kept"))
    }
}
