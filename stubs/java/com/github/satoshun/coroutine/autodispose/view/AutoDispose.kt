// Stand-in for satoshun coroutine-autodispose's view extension (not served): a coroutine scope
// bound to a View, cancelled when the view is detached from its window.
package com.github.satoshun.coroutine.autodispose.view

import android.view.View
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

private val scopes = WeakHashMap<View, CoroutineScope>()

/**
 * One scope per view until it is detached; a detach cancels it, and the next read makes a new one.
 */
val View.autoDisposeScope: CoroutineScope
    get() {
        scopes[this]?.let { return it }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        scopes[this] = scope
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                if (scopes[v] === scope) scopes.remove(v)
                scope.cancel()
            }
        })
        return scope
    }
