/*
 * Dismissible marketing banner with a title, an underlined detail link and a close icon. Both
 * clicks are routed through onClick to MarketActionCallBack. Closing hides the view itself before
 * notifying, while the detail link leaves the banner shown. show and hide toggle between VISIBLE
 * and GONE, so a hidden banner takes up no layout space.
 */
package com.cydelix.chat.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cydelix.tangmeeting.R

class MarketingTipLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener {

    private lateinit var marketTitleTv: TextView
    private lateinit var marketDetailTv: TextView
    private lateinit var marketCloseIv: ImageView
    private var marketActionCallBack: MarketActionCallBack? = null

    init {
        View.inflate(context, R.layout.gnet_layout_marketing, this)
        initView()
    }

    private fun initView() {

        marketTitleTv = findViewById(R.id.market_title_tv)
        marketDetailTv = findViewById(R.id.market_detail_click_tv)
        marketCloseIv = findViewById(R.id.market_tip_close)

        // Assigning flags replaces every existing paint flag, which is why anti-aliasing is
        // switched back on in the next line.
        marketDetailTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        marketDetailTv.paint.isAntiAlias = true
        marketDetailTv.isClickable = true
        marketCloseIv.isClickable = true

        marketDetailTv.setOnClickListener(this)
        marketCloseIv.setOnClickListener(this)
    }

    fun setMarketActionCallBack(marketActionCallBack: MarketActionCallBack?) {
        this.marketActionCallBack = marketActionCallBack
    }

    fun setMarketContent(content: CharSequence?) {
        marketTitleTv.text = content
    }

    /**
     * Looked up on every call rather than cached, and returns null if the layout has no view with
     * that id.
     */
    fun getMarketIcon(): ImageView? {
        return findViewById(R.id.market_icon)
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.market_detail_click_tv -> {
                marketActionCallBack?.forDetail()
            }

            R.id.market_tip_close -> {
                hide()
                marketActionCallBack?.onClosed()
            }
        }
    }

    interface MarketActionCallBack {
        fun forDetail()
        /**
         * Has an empty default, so callers only need to implement forDetail.
         */
        fun onClosed() {}
    }
}
