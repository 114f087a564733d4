/*
 * Keeps one shared, mutable list of activities and a marker interface; the object itself adds or
 * removes nothing.
 */
package ui

import android.app.Activity

/**
 * 点数SDK自己打开的界面，关闭时一并结束
 */
object ActivityStack {
    val activities: MutableList<Activity> = ArrayList()

    /**
     * 标记由 [ActivityStack] 管理的界面
     */
    interface ManagedActivity
}
