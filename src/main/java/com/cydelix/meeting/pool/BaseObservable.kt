/*
 * Keeps a thread-safe, duplicate-free list of observers and calls a lambda on each one. The lambda
 * runs on a copy of the list taken under the lock, so observers can change during a notification
 * without affecting the current pass.
 */
package com.cydelix.meeting.pool

import java.util.Vector

abstract class BaseObservable<T> {
    private val obs = Vector<T>()

    @Synchronized
    fun addObserver(o: T) {
        // Null observers are rejected; an observer that is already registered (by equals) is
        // ignored.
        if (o == null) {
            throw NullPointerException()
        }
        if (!obs.contains(o)) {
            obs.addElement(o)
        }
    }

    @Synchronized
    fun deleteObserver(o: T) {
        obs.removeElement(o)
    }

    @Synchronized
    fun deleteObservers() {
        obs.removeAllElements()
    }

    @Synchronized
    fun countObservers() = obs.size

    fun notifyObservers(function: T.() -> Unit) {
        val os: Array<Any?>
        synchronized(this) {
            os = obs.toArray()
        }
        // Observers are visited in reverse order of registration.
        var i = os.size
        while (--i >= 0) {
            function(os[i] as T)
        }
    }
}
