package com.sellelor.common.baselib.router.calendarapp

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider
import org.json.JSONObject

/**
 * Analytics (Sensors) service of the calendar app, looked up through ARouter; absent when that
 * app module is not part of the build.
 */
interface CalenderAppRouter : IProvider {
    fun initSensors(context: Context)

    fun loginSensors(loginId: String)

    fun logoutSensors()

    fun track(eventName: String)

    fun track(eventName: String, properties: JSONObject)

    fun track(eventName: String, map: Map<String, Any>)

    fun trackTimerStart(eventName: String)

    fun trackTimerEnd(eventName: String, properties: JSONObject)

    fun setViewID(view: View, viewID: String)

    fun setViewProperties(context: Context, view: View, properties: JSONObject)

    fun registerSuperProperties(properties: JSONObject)

    fun flush(sync: Boolean)
}
