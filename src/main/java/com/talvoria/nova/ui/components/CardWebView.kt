package com.talvoria.nova.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.tencent.smtt.sdk.WebView

/**
 * The web view inside a home card. It keeps the touches it receives from the list around it, so
 * the page can scroll; onMotionEvent may take a touch first (returning true consumes it).
 */
class CardWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    var onMotionEvent: ((MotionEvent) -> Boolean)? = null

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (onMotionEvent?.invoke(ev) == true) return true
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }
}
