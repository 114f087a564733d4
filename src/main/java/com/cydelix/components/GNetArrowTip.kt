/*
 * Provides a tip bubble with text and an arrow, plus ConstraintLayout params that place it inside
 * a ConstraintLayout parent. The content is inflated into the view itself at construction, and the
 * lazy view lookups resolve only on first use, after that inflation. Screen size and a 10 dp
 * margin are captured when the view is created. The screen size is refreshed on configuration
 * change, where the existing params are resized in place. tipGravity, set through setTipGravity,
 * decides which of the two arrows updateArrowAnchor shows and how it places it.
 */
package com.cydelix.components

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.sellelor.common.utils.DensityUtils
import com.sellelor.common.utils.helper.DisplayHelper
import com.cydelix.tangmeeting.R

class GNetArrowTip constructor(context: Context?) : LinearLayout(context) {

    private val mTipTextView: TextView by lazy {
        findViewById<TextView>(R.id.gnet_arrow_tip_txt)
    }
    private val mTopTipArrow:View by lazy {
        findViewById<View>(R.id.gnet_top_tip_arrow)
    }
    private val mBottomTipArrow :View by lazy {
        findViewById<View>(R.id.gnet_tip_arrow)
    }
    private var tipGravity:Int = Gravity.TOP

    private var screenWidth = DisplayHelper.getScreenWidth(getContext())
    private var screenHeight = DisplayHelper.getScreenHeight(getContext())
    private var margin = DensityUtils.dp2px(getContext(),10f)

    /**
     * Only the value 4 is told apart, in updateArrowAnchor.
     */
    var type:Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.gnet_layout_arrow_tip, this)
    }

    fun setTipText(txt:String){
        mTipTextView.text = txt
    }
    fun setTipGravity(gravity:Int){
        tipGravity = gravity
    }

    /**
     * With TOP gravity, the bottom arrow is centered on point.x, less 10 dp. For example, point.x
     * 540 px, an arrow 30 px wide and density 3 give 540 - 15 - 30 = 495 px. The arrow width is 0
     * until it has been laid out. Other gravities ignore point.
     */
    fun updateArrowAnchor(point:Point){
        if(tipGravity == Gravity.TOP){
            mTopTipArrow.visibility = View.GONE
            mBottomTipArrow.visibility = View.VISIBLE
            val layoutParams = mBottomTipArrow.layoutParams as LayoutParams
            // The 10 dp equals margin, the inset at which provideLayoutParam starts the tip, so
            // the offset is measured from the tip's own left edge.
            layoutParams.leftMargin = point.x - mBottomTipArrow.width/2 - DensityUtils.dp2px(context,10f)
            // Reassigning layoutParams makes the view request a new layout, so the new margin
            // takes effect.
            mBottomTipArrow.layoutParams = layoutParams
        }
        else{
            mTopTipArrow.visibility = View.VISIBLE
            mBottomTipArrow.visibility = View.GONE
            val layoutParams = mTopTipArrow.layoutParams as LayoutParams
            if(type == 4){
                // Fixed offsets: 43 - 22 = 21 dp when type is 4, otherwise 75 - 22 = 53 dp.
                layoutParams.leftMargin = DensityUtils.dp2px(context,43f) - DensityUtils.dp2px(context,22f)
            }else {
                layoutParams.leftMargin = DensityUtils.dp2px(context,75f) - DensityUtils.dp2px(context,22f)
            }
            mTopTipArrow.layoutParams = layoutParams
        }
    }



    /**
     * Builds params centered horizontally and anchored to the bottom. In portrait the width is
     * screenWidth minus 10 dp per side, e.g. 1080 - 2 × 30 = 1020 px at density 3, with a 61 dp
     * bottom margin. In landscape the width comes from screenHeight and the bottom margin is 51
     * dp. Never returns null.
     */
    fun provideLayoutParam(): ConstraintLayout.LayoutParams? {
        val resources: Resources = getResources()
        val layoutParams: ConstraintLayout.LayoutParams
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams = ConstraintLayout.LayoutParams(screenWidth - margin*2, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.bottomMargin = DensityUtils.dp2px(context,51f + 10f)
        } else {
            layoutParams = ConstraintLayout.LayoutParams(screenHeight - margin*2, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.bottomMargin = DensityUtils.dp2px(context,51f)
        }
        layoutParams.leftToLeft = PARENT_ID
        layoutParams.rightToRight = PARENT_ID
        layoutParams.bottomToBottom = PARENT_ID

        return layoutParams
    }

    fun provideRecordParam(): ConstraintLayout.LayoutParams? {
        // Sizes the tip to the record tip string, measured on one line at 14 sp with a default
        // Paint, plus 40 dp. It is pinned 10 dp from the left and 63 dp from the top.
        val text = context.getString(R.string.gnet_live_record_tip)
        val paint = Paint()
        paint.textSize = DensityUtils.sp2px(context, 14f).toFloat()
        val measureText = paint.measureText(text).toInt()
        val layoutParams = ConstraintLayout.LayoutParams(measureText + DensityUtils.dp2px(context,40f), ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = DensityUtils.dp2px(context,10f)
        layoutParams.topMargin = DensityUtils.dp2px(context,14f + 49f)
        layoutParams.leftToLeft = PARENT_ID
        layoutParams.topToTop = PARENT_ID
        return layoutParams
    }

    fun provideLiveParam(text:String): ConstraintLayout.LayoutParams? {
        val paint = Paint()
        paint.textSize = DensityUtils.sp2px(context, 14f).toFloat()
        var measureText = paint.measureText(text).toInt()
        // Caps the text width so the tip is at most screen width - 20 dp. At 1080 px and density 3
        // the text is capped at 900 px and the tip is 1020 px wide; with the 30 px left margin, 30
        // px remain on the right.
        val txtMaxWidth = DisplayHelper.getScreenWidth(context) - DensityUtils.dp2px(context,60f)
        if(measureText> txtMaxWidth)  measureText = txtMaxWidth
        val layoutParams = ConstraintLayout.LayoutParams(measureText + DensityUtils.dp2px(context,40f), ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = DensityUtils.dp2px(context,10f)
        layoutParams.topMargin = DensityUtils.dp2px(context,14f + 49f)
        layoutParams.leftToLeft = PARENT_ID
        layoutParams.topToTop = PARENT_ID
        return layoutParams
    }


    /**
     * Assumes layoutParams is a ConstraintLayout.LayoutParams; the cast throws otherwise. A null
     * config is treated as landscape. The portrait and landscape widths and bottom margins match
     * provideLayoutParam, but they are written into the existing params object.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        screenWidth = DisplayHelper.getScreenWidth(context)
        screenHeight = DisplayHelper.getScreenHeight(context)

        val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
        if(newConfig!=null && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            layoutParams.width = screenWidth - margin*2
            layoutParams.bottomMargin = DensityUtils.dp2px(context,51f + 10f)
        }
        else{
            layoutParams.width = screenHeight - margin*2
            layoutParams.bottomMargin = DensityUtils.dp2px(context,51f)
        }
    }
}
