package com.talvoria.nova.login

import android.net.wifi.WifiManager
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.service.VersionAdapterFactoryService
import com.talvoria.nova.ui.AutoLoginWebObserver
import com.talvoria.nova.ui.MainHomeActivity
import com.talvoria.nova.webview.X5WebViewActivity
import com.talvoria.nova.service.AndroidAutoClockService
import com.talvoria.nova.service.NGDownloadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/** What the home screen does when the user arrives after logging in. */
@RunWith(RobolectricTestRunner::class)
class ArrivalJobsTest : LoginKit() {

    private fun startedService(cls: Class<*>) =
        waitFor { generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == cls.name } }

    /** A newer build is offered; updating downloads its APK. */
    @Test
    fun newerBuildIsOfferedAndDownloaded() {
        server.publish("i6s-APP", "2.0", "修复了登录问题")
        loggedIn()
        inDialog("修复了登录问题")
        clickInDialog("更新")
        val download = startedService(NGDownloadService::class.java)
        assertEquals("${server.baseUrl}/UpdateService/download/i6s/2.0/i6s.apk", download.getStringExtra("url"))
    }

    /** Warning messages are shown one by one; acknowledged ones are marked read. */
    @Test
    fun warningMessagesAreShownAndMarkedRead() {
        val first = server.addAlert(COMPANY, USER, "合同即将到期")
        val second = server.addAlert(COMPANY, USER, "库存不足")
        loggedIn()
        inDialog("预警消息（1/2）")
        clickInDialog("我知道了")
        inDialog("库存不足")
        clickInDialog("忽略")
        waitUntil { first.read }
        assertFalse(second.read)
    }

    /** On the office Wi-Fi the user is clocked in automatically. */
    @Test
    fun userIsClockedInOnTheOfficeWifi() {
        server.setClockIn(COMPANY, setOf("Office"), null, setOf(USER))
        val wifi = app.getSystemService(WifiManager::class.java)
        @Suppress("DEPRECATION") wifi.isWifiEnabled = true
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("Office")
            shadowOf(it).setBSSID("02:00:00:00:00:01")
            shadowOf(it).setNetworkId(1)
        })
        loggedIn()
        Robolectric.buildService(AndroidAutoClockService::class.java, startedService(AndroidAutoClockService::class.java))
            .create().startCommand(0, 1)
        inDialog("打卡成功")
        assertEquals("Office", server.clockIns.single().third["address"])
    }

    /** The user is asked once to allow what instant push needs. */
    @Test
    fun pushPermissionIsAskedOnce() {
        loggedIn()
        inDialog("开启即时推送服务需要获取设备信息(电话权限),是否开启")
        clickInDialog("否")
        waitUntil { !koin<UserInfoDao>().isShowNoticePermission() }
    }

    /**
     * After an automatic login the web app opens in place of the home screen, in an edition whose
     * BuildConfig.IS_WEB_APP is on; in this one it is off, so the home screen stays and the observer is run as it would.
     */
    @Test
    fun webAppOpensStraightAfterAutoLogin() {
        loggedIn()
        closeApp()
        val home = launch() as MainHomeActivity
        waitUntil { MainHomeActivity.loginFinished }
        assertFalse(home.isFinishing)
        while (shadowOf(app).nextStartedActivity != null) continue
        AutoLoginWebObserver(home).invoke(true)
        val web = shadowOf(app).nextStartedActivity
        assertEquals(X5WebViewActivity::class.java.name, web.component?.className)
        assertEquals(koin<VersionAdapterFactoryService>().getModuleSourcePath(""), web.getStringExtra("url"))
        assertTrue(home.isFinishing)
    }
}
