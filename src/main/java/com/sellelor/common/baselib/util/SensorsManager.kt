/*
 * Forwards analytics setup, login, logout, event tracking, timers, view tagging, super properties
 * and flushing to the router from RouterInjector. It is a single process-wide object and keeps no
 * state of its own besides that router.
 */
package com.sellelor.common.baselib.util

import android.content.Context
import android.view.View
import com.sellelor.common.baselib.router.RouterInjector
import com.sellelor.common.baselib.router.calendarapp.CalenderAppRouter
import org.json.JSONObject

object SensorsManager {
    /**
     * Fetched once, when the object is first used. If it is null, every method here silently does
     * nothing.
     */
    private val appRouter: CalenderAppRouter? = RouterInjector.getCalenderAppRouter()

    /**
     * Passes context straight to the router; this object keeps no reference to it.
     */
    fun init(context: Context) {
        appRouter?.initSensors(context)
    }

    fun login(loginId: String) {
        appRouter?.loginSensors(loginId)
    }

    fun logout() {
        appRouter?.logoutSensors()
    }

    fun track(eventName: String) {
        appRouter?.track(eventName)
    }

    fun track(eventName: String, properties: JSONObject) {
        appRouter?.track(eventName, properties)
    }

    fun track(eventName: String, map: Map<String, Any>) {
        appRouter?.track(eventName, map)
    }

    /**
     * Pair with trackTimerEnd using the same eventName; this object holds no timer state.
     */
    fun trackTimerStart(eventName: String) {
        appRouter?.trackTimerStart(eventName)
    }

    fun trackTimerEnd(
        eventName: String,
        properties: JSONObject
    ) {
        appRouter?.trackTimerEnd(eventName, properties)
    }

    fun setViewID(view: View, viewID: String) {
        appRouter?.setViewID(view, viewID)
    }

    fun setViewProperties(
        context: Context,
        view: View,
        properties: JSONObject
    ) {
        appRouter?.setViewProperties(context, view, properties)
    }

    fun registerSuperProperties(
        properties: JSONObject
    ) {
        appRouter?.registerSuperProperties(properties)
    }

    /**
     * sync defaults to true and is passed through unchanged.
     */
    fun flush(sync: Boolean = true) {
        appRouter?.flush(sync)
    }
}
