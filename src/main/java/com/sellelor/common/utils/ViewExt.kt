package com.sellelor.common.utils

import android.os.Looper
import android.view.View
import kotlin.jvm.JvmName

/**
 * Click listener that drops taps ToolsUtil reports as too quick.
 */
fun View.setNoDoubleClickListener(action: (View) -> Unit) {
    setOnClickListener(object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View) {
            action(v)
        }
    })
}

/**
 * Runs action on the main thread: at once when already there, otherwise posted through the view.
 */
fun postOnMainThread(view: View, action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        action()
    } else {
        view.post { action() }
    }
}

/**
 * The same as postOnMainThread(this, action).
 */
@JvmName("postOnMainThreadOf")
fun View.postOnMainThread(action: () -> Unit) {
    postOnMainThread(this, action)
}
