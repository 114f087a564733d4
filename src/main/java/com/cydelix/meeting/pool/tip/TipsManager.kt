/*
 * Shows tips one at a time from a FIFO queue. If nothing is running, addAction starts
 * scheduleNext. scheduleNext polls a tip and skips it when beforeAction is false. Otherwise it
 * calls action() at once, then launches a coroutine that waits 3 seconds, passes that result to
 * beforeEnd and schedules the next tip.
 */
package com.cydelix.meeting.pool.tip

import com.sellelor.common.utils.LogUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedQueue

class TipsManager {


    private val actionList: ConcurrentLinkedQueue<ShowTipAction> =
        ConcurrentLinkedQueue<ShowTipAction>()

    /**
     * While this is true, addAction only enqueues, so a second chain is never started; the running
     * coroutine picks the new tip up later.
     */
    private var isRunning = false

    private var currentJob: Job? = null


    companion object {

        private const val TAG = "TipsManager"
    }

    /**
     * 动作：
     *  先执行 action()
     *  等待3秒
     *  再执行 beforeEnd()，然后调度下一个
     */
    @Synchronized
    fun addAction(action: ShowTipAction) {
        LogUtil.i(
            TAG,
            "add action, id:${action.id}, type: ${action.type}"
        )
        actionList.add(action)
        if (!isRunning) {
            LogUtil.i(TAG, "is not running, schedule next action")
            scheduleNext()
        }
    }


    @Synchronized
    private fun scheduleNext() {
        if (!actionList.isEmpty()) {
            val action = actionList.poll()
            if (action == null) {
                scheduleNext()
            } else {
                LogUtil.i(
                    TAG,
                    "scheduleNext(), action id:${action.id}, type: ${action.type}"
                )
                isRunning = true
                // A false result drops this tip without showing it and moves straight on,
                // recursing once for each skipped tip.
                val beforeAction = action.beforeAction()
                if (beforeAction) {
                    LogUtil.i(TAG, "beforeAction(), action id:${action.id}")
                    val param = action.action()
                    // Example: if tips A and B are added together, A's action() runs now, and A's
                    // beforeEnd and B's action() both run 3 seconds later.
                    val mainScope = MainScope()
                    currentJob = mainScope.launch {
                        delay(3 * 1000L)
                        LogUtil.i(TAG, "beforeEnd(), action id:${action.id}\"")
                        action.beforeEnd(param)
                        scheduleNext()
                    }
                } else {
                    scheduleNext()
                }
            }

        } else {
            LogUtil.i(TAG, "action list is empty")
            isRunning = false
            currentJob = null
        }
    }


    /**
     * Cancelling the pending job during its delay means that tip's beforeEnd is not called, and
     * every queued tip is discarded.
     */
    fun release() {
        isRunning = false
        currentJob?.cancel()
        actionList.clear()
    }

    fun clear() {
        isRunning = false
        currentJob?.cancel()
        actionList.clear()
    }
}
