package com.sellelor.common

import android.app.Activity
import android.content.pm.ApplicationInfo
import com.sellelor.common.base.lifecycle.AppStateCallback
import com.sellelor.common.base.lifecycle.IAppStateListener
import com.sellelor.common.baselib.BaselibManager
import com.sellelor.common.baselib.util.LogBaseUtil
import com.sellelor.common.utils.LogUtil
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.nova.app.AppApplication
import com.tang.meetingsdk.utils.TangLogUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The base libraries' background jobs as the app starts them for a meeting (AppApplication.initCydeLix,
 * which MeetingActivity calls): app-state tracking and the file logs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class BaseLibraryJobsTest {
    private val app = RuntimeEnvironment.getApplication() as AppApplication

    /** Each test stands for a fresh process: the once-per-process state of the libraries starts over. */
    @Before
    fun freshProcess() {
        BaselibManager::class.java.getDeclaredField("inited").apply { isAccessible = true }.setBoolean(null, false)
        AppStateCallback::class.java.getDeclaredField("count").apply { isAccessible = true }.setInt(null, 0)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun meetingStartTracksAppStateAndWritesFileLogs() {
        app.initCydeLix()
        val states = mutableListOf<String>()
        val listener = object : IAppStateListener {
            override fun onFront() { states += "front" }
            override fun onBack() { states += "back" }
        }
        AppStateCallback.registerListener(listener)
        try {
            val first = Robolectric.buildActivity(Activity::class.java).setup()
            val second = Robolectric.buildActivity(Activity::class.java).setup()
            first.pause().stop()
            assertEquals(listOf("front"), states)
            second.pause().stop()
            assertEquals(listOf("front", "back"), states)
        } finally {
            AppStateCallback.unRegisterListener(listener)
        }

        com.sellelor.common.baselib.util.LogUtil.i("Baselib", "ready %d", 1)
        val file = File(LogBaseUtil.getLogDirPath(app), SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) + ".log")
        val end = System.currentTimeMillis() + 10_000
        while (!(file.exists() && file.readText().contains("[Baselib] ready 1")) && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(file.readText(), file.readText().contains("I/NEWMEETING: [Baselib] ready 1"))
    }

    @Test
    fun debugLinesOnlyInDebuggableBuildsAndMeetingLinesInTheEngineLog() {
        NGLog.debug("NGLogTest", "hidden")
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        NGLog.debug("NGLogTest", "shown")
        assertEquals(listOf("shown"), ShadowLog.getLogsForTag("NGLogTest").map { it.msg })

        app.initCydeLix()
        LogUtil.w("MeetLog", "slow %d ms", 300)
        TangLogUtil.i("not kept")
        TangLogUtil.i("kept", true)
        assertEquals(listOf("slow 300 ms"), ShadowLog.getLogsForTag("MeetLog").map { it.msg })
        val engineLog = File(File(app.getExternalFilesDir(""), "cydeLixLog"), "TangClient.log").readLines()
        assertTrue(engineLog.toString(), engineLog.containsAll(listOf("W [MeetLog] slow 300 ms", "I kept")))
        assertFalse(engineLog.contains("I not kept"))
    }
}
