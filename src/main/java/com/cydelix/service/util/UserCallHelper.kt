/*
 * Tracks at most one pending 60-second countdown per mobile number. addCall starts a
 * CountDownTimer keyed by the number and refuses duplicates, cancelCall stops and removes it, and
 * when a timer runs out its onFinish calls notifyCallTimeout. That method drops the entry and
 * tells every registered callback. release cancels all timers and clears both collections.
 */
package com.cydelix.service.util

import android.os.CountDownTimer
import java.util.concurrent.CopyOnWriteArrayList

object UserCallHelper {

    /**
     * A key is present only while that number's timer is running.
     */
    private val userCallMap = mutableMapOf<String, CallCountDownTimer>()

    private val timeoutCallBackList = CopyOnWriteArrayList<UserCallTimeoutCallBack>()

    /**
     * Returns false without restarting the timer when the number already has one; otherwise
     * returns true.
     */
    fun addCall(mobile: String): Boolean {
        userCallMap[mobile]?.let {
            return false
        }
        with(CallCountDownTimer.create(mobile)) {
            userCallMap[mobile] = this
            start()
        }
        return true
    }

    /**
     * Cancelling first means onFinish will not fire later for this number; returns false when
     * nothing was pending.
     */
    fun cancelCall(mobile: String): Boolean {
        userCallMap[mobile]?.let {
            it.cancel()
            userCallMap.remove(mobile)
            return true
        }
        return false
    }

    fun release() {
        timeoutCallBackList.clear()
        userCallMap.values.forEach { it.cancel() }
        userCallMap.clear()
    }

    fun addUserCallTimeoutCallBack(callBack: UserCallTimeoutCallBack) {
        if (!timeoutCallBackList.contains(callBack)) {
            timeoutCallBackList.add(callBack)
        }
    }

    fun removeUserCallTimeoutCallBack(callBack: UserCallTimeoutCallBack) {
        timeoutCallBackList.remove(callBack)
    }

    /**
     * The entry is removed before callbacks run, so a callback can call addCall again for the same
     * number.
     */
    fun notifyCallTimeout(mobile: String) {
        userCallMap.remove(mobile)
        timeoutCallBackList.forEach { it.onCallTimeout(mobile) }
    }

    interface UserCallTimeoutCallBack {
        fun onCallTimeout(mobile: String) {}
    }

    /**
     * Runs 60000 ms with 1000 ms ticks; the ticks are ignored and only onFinish matters.
     */
    private class CallCountDownTimer private constructor(private val mobile: String) : CountDownTimer(TIME_LIMIT, INTERVAL) {
        override fun onFinish() {
            notifyCallTimeout(mobile)
        }

        override fun onTick(millisUntilFinished: Long) {
        }

        companion object {

            /**
             * The constructor is private, so instances come only from here.
             */
            fun create(mobile: String): CallCountDownTimer {
                return CallCountDownTimer(mobile)
            }

            const val INTERVAL: Long = 1000

            const val TIME_LIMIT = 60000L
        }
    }
}
