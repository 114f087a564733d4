/*
 * Wraps a CardWebView in a BaseCard at 260 dp high with a 10 dp bottom margin, and every
 * constructor adds it to the card. Setting webUrl loads the address right away. A touch handler
 * set on the card is passed on to the web view.
 */
package com.talvoria.nova.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout

import com.talvoria.nova.utils.ModuleCombination
import com.talvoria.nova.utils.dp2px

/**
 * 展示 WebView 的卡片
 */
class WebViewCard : BaseCard {
    /** 需要展示的 WebView */
    val webView: CardWebView by lazy {
        // Created lazily on first access, which happens when a constructor adds it to the card.
        CardWebView(context).apply {
            setScrollBarSize(0)
            isVerticalScrollBarEnabled = false
            layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dp2px(this@WebViewCard.context, 260f)
                ).apply { setMargins(0, 0, 0, dp2px(this@WebViewCard.context, 10f)) }
        }
    }
    var onMotionEvent: ((MotionEvent) -> Boolean)? = null
        set(value) {
            field = value
            // The card and the web view end up holding the same handler.
            webView.onMotionEvent = field
        }

    /** web view 需要显示的 url */
    var webUrl: String = ""
        set(value) {
            field = value
            // Loads on every assignment, including when the same URL is set again.
            webView.loadUrl(value)
        }

    constructor(
        context: Context,
        combination: ModuleCombination?
    ) : super(context, null as ModuleCombination?) {
        addView(webView)
        // webUrl is still empty here, because no setter has run yet.
        webView.loadUrl(webUrl)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        addView(webView)
        webView.loadUrl(webUrl)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        addView(webView)
        webView.loadUrl(webUrl)
    }

    fun setWebViewHeight(dip: Float) {
        // The new params carry no margins, so the 10 dp bottom margin set at creation is dropped.
        webView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dp2px(context,dip))
    }
}
