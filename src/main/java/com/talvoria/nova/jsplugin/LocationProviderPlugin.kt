/*
 * Serves location requests from the web page through the JS bridge. processData stores the
 * caller's callback and, only while the host is in the foreground, starts a Baidu location
 * request. Each fix from the BaiduMapUtil listener goes into a LiveData. The observer registered
 * in onCreate turns it into JSON, with isSuccess plus either an address object or an error
 * message, and answers the stored callback. Coordinates are converted from GCJ-02 to WGS84, and an
 * optional log entry is written on a coroutine without delaying the reply.
 */
package com.talvoria.nova.jsplugin

import android.Manifest
import android.content.Context
import android.net.wifi.WifiManager
import android.widget.Toast

import androidx.activity.result.ActivityResultRegistry
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.baidu.location.BDLocation
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.api.requset.LogInfoRequest
import com.talvoria.app.shared.dao.platform.DeviceInfoDao
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.service.EventTrackingService
import com.talvoria.nova.base.TAG
import com.talvoria.nova.utils.BaiduMapUtil
import com.talvoria.nova.utils.LocationTransformUtil
import com.talvoria.nova.utils.NGBdLocation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.koin.java.KoinJavaComponent

class LocationProviderPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    override val pluginName = "AppLocationProviderPlugin"
    /**
     * Written with postValue from the location listener and read by the onCreate observer on the
     * main thread, only while the owner is at least started.
     */
    private val location = MutableLiveData<NGBdLocation>()
    /**
     * Only the callback from the most recent processData call is kept, so every later fix answers
     * that caller. processData must run before the first fix arrives, because reading an unset
     * lateinit property throws.
     */
    private lateinit var callback: CallBackFunction
    /**
     * onResume and onPause toggle this flag. A request made while paused starts no location and
     * sends no reply.
     */
    private var isForeground = true
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        location.observe(owner) {
            if (it != null) {
                val result = JSONObject()
                // A null location means the request produced no fix; the toast is shown only when
                // a diagnostic type is available.
                if (it.location == null) {
                    if (it.diagnosticType != null) {
                        // 指明错误原因，并提示用户如何排除障碍
                        Toast.makeText(
                            context,
                            "${it.diagnosticMessage}(locType=${it.locType},diagnosticType=${it.diagnosticType})  ",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    result.put("isSuccess", false)
                    result.put("errorMsg", "定位失败")
                } else {
                    // These four types are the only ones treated as a usable position; any other
                    // locType is reported as a failure with its description.
                    when (it.location!!.locType) {
                        BDLocation.TypeGpsLocation, BDLocation.TypeNetWorkLocation,
                        BDLocation.TypeCacheLocation, BDLocation.TypeOffLineLocation -> {
                            result.put("isSuccess", true)
                            result.putOpt(
                                "data", getAddressMessage(
                                    it.location!!, it.isNeedLog
                                )
                            )
                        }
                        else -> {
                            result.put("isSuccess", false)
                            Toast.makeText(
                                context,
                                "定位失败, 错误码" + it.location!!.locType + " " + it.location!!.locationID,
                                Toast.LENGTH_SHORT
                            ).show()
                            result.put(
                                "errorMsg",
                                it.location!!.locTypeDescription
                            )
                        }
                    }
                }
                // Each non-null value posted produces exactly one reply on the stored callback.
                callback.onCallBack(result.toString())
            }
        }
    }
    override fun requiredPermissions() = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE
    )
    /**
     * The listener may run off the main thread, so it only posts the value and leaves all UI and
     * callback work to the observer.
     */
    private val bdMapUtil = BaiduMapUtil(context, bdMapLocationListener = { location.postValue(it) })

    override fun processData(data: String?, callback: CallBackFunction) {
        this.callback = callback
        NGLog.debug(TAG, "processData=$data")
        // Null or empty data defaults needLog to true. Otherwise the data must be JSON with a
        // boolean needLog, for example {"needLog":false}, or getBoolean throws JSONException.
        val needLog = if(data?.isNotEmpty() == true){
            JSONObject(data).getBoolean("needLog")
        }else{
            true
        }
        if (isForeground) { // 前台定位
            bdMapUtil.start(needLog)
            // The Wi-Fi hint is shown after starting location and does not affect the request.
            val manager = ContextCompat.getSystemService(context, WifiManager::class.java)
            if (manager != null && !manager.isWifiEnabled) {
                Toast.makeText(context, "开启设备的WIFI可提升定位准确度", Toast.LENGTH_SHORT).show()
            }
        }
    }
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        isForeground = true
    }
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        isForeground = false
    }
    override fun permissionMessage() = "用于打卡,图片位置水印等"

    /**
     * Builds the payload sent to the page. Latitude and longitude are the converted WGS84 values,
     * missing address parts become empty strings, and errorCode carries the raw locType.
     */
    private fun getAddressMessage(
        location: BDLocation,
        isNeedLog: Boolean = true
    ): JSONObject {
        // 将GCJ-02坐标转换为WGS84坐标
        val gps = LocationTransformUtil.gcj02_To_Wgs84(location.latitude, location.longitude)

        // The log entry records both the original and converted coordinates. It is launched and
        // not awaited, so the JSON returns at once.
        if (isNeedLog) {
            serviceScope.launch {
                //记录定位信息
                eventTrackingService.insertLogInfo(
                    LogInfoRequest(
                        "deviceCode=${deviceInfoDao.getDeviceCode()}" +
                                " bdLat=${location.latitude}" +
                                " bdLng=${location.longitude}" +
                                " lat=${gps.lat}" +
                                " lng=${gps.lon}" +
                                " address=${location.addrStr}" +
                                " locType=${location.locType}" +
                                " locationId=${location.locationID}"
                    )
                )
            }
        }
        // 将地址组装好返回
        return JSONObject().put("latitude", gps.lat).put("longitude", gps.lon)
            .put("thoroughfare", location.street ?: "").put("city", location.city ?: "")
            .put("province", location.province ?: "").put("district", location.district ?: "")
            .put("road", location.roadLocString ?: "")
            .put("country", location.country ?: "").put("address", location.addrStr)
            .put("errorCode", location.locType)
    }

    /**
     * Runs on the main dispatcher; the insertLogInfo call is launched on this scope.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Both are resolved through Koin on first access, so only logged fixes need them.
     */
    private val eventTrackingService: EventTrackingService by KoinJavaComponent.inject(EventTrackingService::class.java)
    private val deviceInfoDao: DeviceInfoDao by KoinJavaComponent.inject(DeviceInfoDao::class.java)
}
