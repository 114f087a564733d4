package com.talvoria.nova.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.api.AutoClockApi
import com.talvoria.app.shared.api.requset.PostSaveCheckRequest
import com.talvoria.app.shared.currentDateTime
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.dao.platform.DeviceInfoDao
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.service.ClockInLateData
import com.talvoria.app.shared.service.ClockInLateDataJump
import com.talvoria.nova.message.NGMessage
import com.talvoria.nova.utils.NGEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.Calendar

/**
 * Clocks the user in automatically over the Wi-Fi the home screen reports (extra "WIFI_MESSAGE":
 * SSID, BSSID) and posts the outcome on NGEventBus for the home screen's dialogs:
 * "fast_clock_in" / "late_clock_in" with the clock-in time, or "late_alert" with a ClockInLateData
 * when the server refuses the clock-in as late (the user may then clock in late or apply for a
 * supplement; no reminder until the end of the day).
 */
class AndroidAutoClockService : Service() {

    private val autoClockApi: AutoClockApi by inject()
    private val companyDao: CompanyDao by inject()
    private val userInfoDao: UserInfoDao by inject()
    private val deviceInfoDao: DeviceInfoDao by inject()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val wifi = intent?.getBundleExtra("WIFI_MESSAGE")
        val ssid = wifi?.getString("SSID") ?: ""
        val bssid = wifi?.getString("BSSID") ?: ""
        if (ssid.isEmpty() && bssid.isEmpty()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        scope.launch {
            clockIn(ssid, bssid)
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    private suspend fun clockIn(ssid: String, bssid: String) {
        val hrId = userInfoDao.getHrId() ?: ""
        val checkDate = currentDateTime
        val request = PostSaveCheckRequest(
            phIdAddress = "",
            address = ssid,
            phIdNet = bssid,
            phIdEmp = hrId,
            deviceNo = deviceInfoDao.getDeviceCode(),
            devicePhoneNo = deviceInfoDao.getDeviceCode(),
            strCheckDate = checkDate,
            orderId = 0,
            inOutFlag = 0,
            autoCheck = 1,
        )
        val result = autoClockApi.postSaveCheck(companyDao.getProductAddress(), request)
        if (result !is StatusOr.Success) {
            NGLog.debug("AndroidAutoClockService", "clock in failed")
            return
        }
        val response = result.value
        when (response.status) {
            STATUS_SUCCESS -> {
                val event = if (response.msg.contains("迟到")) "late_clock_in" else "fast_clock_in"
                NGEventBus.getInstance().post(NGMessage(event, checkDate))
            }
            STATUS_LATE -> {
                val data = ClockInLateData(endOfToday(), ClockInLateDataJump(hrId, checkDate))
                NGEventBus.getInstance().post(
                    NGMessage("late_alert", defaultJson.encodeToString(ClockInLateData.serializer(), data))
                )
            }
            else -> NGLog.debug("AndroidAutoClockService", "clock in refused: ${response.msg}")
        }
    }

    private fun endOfToday(): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
    }.timeInMillis

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        /** The server's Status of a saved clock-in. */
        const val STATUS_SUCCESS = "1"

        /** The server's Status of a clock-in refused as late. */
        const val STATUS_LATE = "2"
    }
}
