/*
 * Runs a task once, on the next resume of the given activity, and then unregisters itself so the
 * task does not run again.
 */
package com.sellelor.interaction

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.sellelor.common.utils.LogUtil

class InMeetingResumeObserver(
    private val type: Int,
    private val task: (AppCompatActivity) -> Unit,
    private val activity: Activity
/**
 * 在会议页面
 */
) : LifecycleObserver {

    /**
     * The activity must be an AppCompatActivity, or the cast throws ClassCastException. The
     * observer removes itself only after the task returns.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun event() {
        // The type value is used only to tag these log lines.
        LogUtil.i("Interaction", "type: $type, observer executed")
        LogUtil.i("Interaction", "type: $type, block ${task.hashCode()}")
        task.invoke(activity as AppCompatActivity)
        activity.lifecycle.removeObserver(this)
    }
}
