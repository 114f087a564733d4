/*
 * Retries a reconnect on the main coroutine scope after a growing delay, calling itself again
 * after each failed attempt until retryMaxTimes failures, then calls failedCallback instead.
 */
package com.cydelix.messenger

import com.sellelor.common.utils.LogUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.floor

class ReconnectAssistant {

    private var job: Job? = null

    private var retryDelay: Long = 1_000L
    private var retryBackoff = 1.5
    private var retryMaxDelay: Long = 5_000L
    private var retryMaxTimes: Int = 3
    private var reconnectTimes = 0


    fun quicklyReconnect(failedCallback: () -> Unit, reconnectFun: suspend () -> Boolean) {
        if (reconnectTimes >= retryMaxTimes) {
            failedCallback()
            return
        }

        // Grow the delay by the backoff factor plus up to 500 ms of jitter, capped at retryMaxDelay
        retryDelay = if (retryDelay >= retryMaxDelay) {
            retryMaxDelay
        } else {
            (floor(retryDelay * retryBackoff) + Math.random() * 500).toLong()
        }

        // job holds only the latest launch, which is the one release cancels.
        job = MainScope().launch {
            LogUtil.i("ReconnectAssistant", "retry delay: $retryDelay")

            delay(retryDelay)

            // A true result ends the chain; false counts one failure and schedules the next try.
            if (!reconnectFun.invoke()) {
                reconnectTimes += 1
                quicklyReconnect(failedCallback, reconnectFun)
            }
        }
    }

    fun release() {
        job?.cancel()
    }
}
