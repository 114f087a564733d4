/*
 * Keeps an ordered registry of activities, oldest first, for top-activity lookup, class-based
 * search and bulk finishing. add skips duplicates and remove skips absent entries; both, like
 * finishAll, hold a lock on the ActivityManager class object.
 */
package com.sellelor.common.mvvm.common

import android.app.Activity
import com.sellelor.common.utils.LogUtil

object ActivityManager {
    /**
     * Index 0 holds the earliest added activity, and the last index holds the newest.
     */
    private val activityList by lazy {
        ArrayList<Activity>()
    }

    fun add(activity: Activity) {
        synchronized(ActivityManager::class.java) {
            ActivityManager.apply {
                if (!activityList.contains(activity)) {
                    activityList.add(activity)
                }
            }
        }
    }

    fun remove(activity: Activity) {
        synchronized(ActivityManager::class.java) {
            ActivityManager.apply {
                if (activityList.contains(activity)) {
                    activityList.remove(activity)
                }
            }
        }
    }

    /**
     * Returns the most recently added activity, or null when the list is empty.
     */
    fun getTopActivity(): Activity? {
        if (activityList.size > 0) {
            return activityList[activityList.size - 1]
        }

        return null
    }

    fun finishAll() {
        synchronized(ActivityManager::class.java) {
            ActivityManager.apply {
                for (activity in activityList) {
                    activity.finish()
                }
            }
        }
    }

    /**
     * Walks from the oldest entry and finishes each activity up to and including the first
     * instance of target; with [A, B, C] and target B, A and B finish and C stays. Nothing
     * finishes if no instance is present.
     */
    fun finishTargetAndBefore(target: Class<out Activity>) {
        var status = false
        for (activity in activityList) {
            if (target.isInstance(activity)) {
                status = true
                break
            }
        }

        if (status) {
            val i = activityList.iterator()
            while (i.hasNext()) {
                val activity = i.next()
                if (target.isInstance(activity)) {
                    activity.finish()
                    break
                }
                activity.finish()
            }
        } else {
            LogUtil.i("ActivityManager", "${target.simpleName} is not in Activity List")
        }
    }

    fun hasActivity(clz: Class<out Activity>): Boolean {
        activityList.forEach {
            if (clz.isInstance(it)) {
                return true
            }
        }

        return false
    }

    fun findActivity(clz: Class<out Activity>): Activity? {
        activityList.forEach {
            if (clz.isInstance(it)) {
                return it
            }
        }

        return null
    }

    fun findActivityInList(clzList: List<Class<out Activity>>): Activity? {
        if (activityList.size == 0) {
            return null
        }
        for (i in activityList.size - 1 downTo 0) {
            val activity = activityList[i]
            // Matches the exact class, so subclasses are not found here, unlike hasActivity and
            // findActivity, and the newest match wins.
            if (clzList.contains(activity.javaClass)) {
                return activity
            }
        }
        return null
    }
}
