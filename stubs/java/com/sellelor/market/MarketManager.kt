// Stands in for the vendor market SDK (com.sellelor.market), which is not in the tree and no
// registry serves. Like any billing stand-in it knows of no purchase: nothing is ever bought here.
// It keeps the attached meeting, counts down to its tip and, when asked to apply for a room, only
// opens the configured buy page.
package com.sellelor.market

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import com.sellelor.market.bean.MeetingMarketInfo
import com.sellelor.market.utils.ToastUtils

object MarketManager {
    private const val TAG = "MarketManager"

    internal var context: Context? = null
        private set
    private var configuration: MarketConfiguration? = null
    private var meetingInfo: MeetingMarketInfo? = null
    private val handler = Handler(Looper.getMainLooper())
    private val tipTask = Runnable {
        meetingInfo?.let { Log.i(TAG, "meeting ${it.cid} ends in ${it.expireInSeconds}s") }
    }

    fun init(context: Context, configuration: MarketConfiguration) {
        this.context = context.applicationContext
        this.configuration = configuration
    }

    fun onMeetingAttached(info: MeetingMarketInfo, view: ViewGroup?) {
        meetingInfo = info
        releaseTimer()
        if (info.showDelay >= 0) {
            handler.postDelayed(tipTask, info.showDelay * 1000)
        }
    }

    fun onMeetingDetached() {
        releaseTimer()
        meetingInfo = null
    }

    fun onFloat() {
        releaseTimer()
    }

    fun releaseTimer() {
        handler.removeCallbacks(tipTask)
    }

    fun applySelfRoom(activity: Activity) {
        val url = meetingInfo?.buyUrl ?: configuration?.roomBuyUrl
        if (url.isNullOrEmpty()) {
            Log.w(TAG, "applySelfRoom: no buy url")
            return
        }
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            ToastUtils.show(e.localizedMessage ?: url)
        }
    }
}
