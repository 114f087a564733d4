/*
 * Wraps the Baidu location SDK so a caller receives location results and diagnostics through one
 * Kotlin callback. The constructor declares privacy consent, builds the client, applies a fixed
 * option set with the given coordinate type and registers the inner listener. start() then begins
 * locating and can report the SDK version to event tracking. The listener wraps each result, or a
 * diagnostic with a locType other than TypeNetWorkLocation, in NGBdLocation, stamped with the
 * isNeedLog value that start() last wrote.
 */
package com.talvoria.nova.utils

import android.content.Context
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.service.EventTrackingService
import org.koin.java.KoinJavaComponent

class BaiduMapUtil(
    val context: Context,
    val type: String = "gcj02",
    private val bdMapLocationListener: (NGBdLocation) -> Unit
) {
    @Volatile
    private var isNeedLog = true

    /**
     * Resolved through Koin on first access, which happens only in start() when logging is
     * requested.
     */
    private val eventTrackingService: EventTrackingService by KoinJavaComponent.inject(EventTrackingService::class.java)

    private val mLocationClient: LocationClient

    init {
        // Consent is declared before LocationClient is constructed on the next line, since the SDK
        // expects privacy agreement before a client is created.
        LocationClient.setAgreePrivacy(true)
        mLocationClient = LocationClient(context)
        val option = LocationClientOption()
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        // The constructor's type, "gcj02" unless the caller passes another, is handed straight to
        // the SDK as the coordinate system of every result.
        option.setCoorType(type)

        /**
         * 一次定位
         */
        option.isOnceLocation = true


        /**
         * 首次定位时优先保证精度
         */
        option.firstLocType = LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC

        /**
         * 设置发起定位请求的间隔，单位ms
         */
        option.setScanSpan(1000)


        /**
         * 设置是否使用gps
         */
        option.isOpenGps = true

        /**
         * 设置是否当GPS有效时按照1S/1次频率输出GPS结果
         */
        option.isLocationNotify = true

        /**
         * 设置是否在stop的时候杀死定位SDK的进程
         */
        option.setIgnoreKillProcess(false)

        /**
         * 设置是否收集CRASH信息，参数为false即收集
         */
        option.SetIgnoreCacheException(false)

        /**
         * 首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
         */
        option.setWifiCacheTimeOut(5 * 60 * 1000)

        /**
         * 允许使用GPS仿真结果
         */
        option.setEnableSimulateGps(true)
        option.setNeedNewVersionRgc(true)
        option.isNeedAddress = true
        option.setNeedNewVersionRgc(true)

        /**
         * 网络请求超时时间，单位ms
         */
        option.timeOut = 12 * 1000

        // Options and the listener are both attached here in the constructor, so they are in place
        // before any start() call.
        mLocationClient.locOption = option
        mLocationClient.registerLocationListener(NGLocationListener())
    }

    /**
     * The flag is stored before the client starts, so the first result already carries the value
     * passed here.
     */
    fun start(isNeedLog: Boolean = true) {
        this.isNeedLog = isNeedLog
        mLocationClient.start()
        if (isNeedLog) {
            // Reports the SDK version string from the client under the "BdLocation" and
            // "BaiduMapUtil" labels.
            eventTrackingService.staticInterface("BdLocation", mLocationClient.version, "BaiduMapUtil", "")
        }
    }

    inner class NGLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            // Location results are always forwarded with a non-null location and no diagnostic
            // fields.
            bdMapLocationListener(
                NGBdLocation(location = location, isNeedLog = isNeedLog)
            )
        }

        override fun onLocDiagnosticMessage(
            locType: Int,
            diagnosticType: Int,
            diagnosticMessage: String?
        ) {
            // The base implementation runs first, then the message is logged whatever its type.
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)
            NGLog.debug(
                "BaiduMapUtil",
                "locType=$locType diagnosticType=$diagnosticType message=$diagnosticMessage"
            )
            // Diagnostics with any locType other than 161 are forwarded with a null location.
            // The callback must handle a null location.
            if (locType != BDLocation.TypeNetWorkLocation) {
                bdMapLocationListener(
                    NGBdLocation(
                        location = null,
                        isNeedLog = isNeedLog,
                        locType = locType,
                        diagnosticType = diagnosticType,
                        diagnosticMessage = diagnosticMessage
                    )
                )
            }
        }
    }
}
