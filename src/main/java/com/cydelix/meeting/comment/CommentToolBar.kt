/*
 * Compound LinearLayout that inflates the comment tool bar layout and passes taps on its six tap
 * areas to one optional ToolClickListener. A tap only calls the listener and changes no icon by
 * itself, so the listener has to call updateCommentToolBar to show the new state. That method
 * redraws the colour circle and marks the active tool group with a blue icon and the other groups
 * with black ones. It chooses the pen and pattern icons from penType and patternType, which
 * nothing in this class writes, so callers must keep those two fields current before each update.
 */
package com.cydelix.meeting.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.sellelor.common.utils.ResUtils
import com.sellelor.common.widget.layout.ShadowLayout
import com.sellelor.common.widget.view.CircleColorButton
import com.cydelix.meeting.comment.bean.CommentToolBean
import com.cydelix.meeting.comment.bean.CommentToolType
import com.cydelix.meeting.comment.bean.CommetColorType
import com.cydelix.tangmeeting.R

class CommentToolBar : LinearLayout {
    /**
     * This constructor delegates to the two-argument one, so gnet_layout_comment_tool_bar is
     * inflated for the getters and updateCommentToolBar.
     */
    constructor(context: Context?) : this(context, null)

    /**
     * Builds the bar and its click wiring, and starts the colour circle on the gnet_paint_red
     * resource, which agrees with the default colorType.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // A null context makes this cast throw, so the bar needs a real context even though the
        // parameter is nullable.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Because the layout is attached to this view, the findViewById calls below and in the
        // getters find its children.
        inflater.inflate(R.layout.gnet_layout_comment_tool_bar, this)

        findViewById<CircleColorButton>(R.id.color_img).setColor(ResUtils.getColor(context, R.color.gnet_paint_red))

        // The listener is read at tap time, so one set after construction still works, and a tap
        // made while it is null does nothing.
        findViewById<RelativeLayout>(R.id.paint_layout).setOnClickListener {
            toolClickListener?.onPaintButtonClick()
        }
        findViewById<RelativeLayout>(R.id.pattern_layout).setOnClickListener {
            toolClickListener?.onPatternButtonClick()
        }
        findViewById<RelativeLayout>(R.id.laser_layout).setOnClickListener {
            toolClickListener?.onLaserButtonClick()
        }
        findViewById<RelativeLayout>(R.id.eraser_layout).setOnClickListener {
            toolClickListener?.onEraserButtonClick()
        }
        findViewById<RelativeLayout>(R.id.color_layout).setOnClickListener {
            toolClickListener?.onColorButtonClick()
        }
        // Unlike the five RelativeLayout tap areas, the comment button is a ShadowLayout and has
        // no getter.
        findViewById<ShadowLayout>(R.id.comment_btn).setOnClickListener {
            toolClickListener?.onCommentButtonClick()
        }
    }

    /**
     * Has one callback per tap area and receives no arguments, so the receiver has to track the
     * selected tool itself.
     */
    interface ToolClickListener {
        fun onPaintButtonClick()
        fun onPatternButtonClick()
        fun onLaserButtonClick()
        fun onEraserButtonClick()
        fun onColorButtonClick()
        fun onCommentButtonClick()
    }

    /*画笔 默认实心笔*/
    var penType: String = "fountain-pen"
    /*激光笔*/
    var laserType: String = ""
    /*颜色  ff261b 红色*/
    var colorType: String = "ff261b"
    /*图形*/
    var patternType: String = ""
    /**
     * setOnToolClickListener and a direct assignment both write this same field.
     */
    var toolClickListener: ToolClickListener? = null

    fun setOnToolClickListener(toolClickListener: ToolClickListener) {
        this.toolClickListener = toolClickListener
    }

    /**
     * Each getter looks up the whole tap area again on every call and returns it rather than its
     * inner icon.
     */
    fun getPaintView(): View {
        return findViewById(R.id.paint_layout)
    }

    fun getPatternView(): View {
        return findViewById(R.id.pattern_layout)
    }

    fun getLaserView(): View {
        return findViewById(R.id.laser_layout)

    }

    fun getEraserView(): View {
        return findViewById(R.id.eraser_layout)

    }

    fun getColorLayout(): View {
        return findViewById(R.id.color_layout)
    }

    /**
     * Changes only what a lookup finds. An unknown backgroundColor leaves the circle as it is, and
     * an elementLogicalType that matches no branch leaves every icon as it is. The empty string
     * falls in the shape branch, so an empty type highlights the pattern slot.
     */
    fun updateCommentToolBar(toolBean: CommentToolBean) {
        /*更新工具栏颜色*/
        CommetColorType.colorMap[toolBean.backgroundColor]?.let {
            findViewById<CircleColorButton>(R.id.color_img).setColor(it)
        }
        /*更新工具状态*/
        when (toolBean.elementLogicalType) {
            "eraser" -> {
                /*橡皮擦*/
                findViewById<ImageView>(R.id.eraser_img).setImageResource(R.drawable.gnet_ic_commet_rubber_blue)
                /*激光笔*/
                findViewById<ImageView>(R.id.laser_img).setImageResource(R.drawable.gnet_ic_commet_laser_black)
                /*图形*/
                CommentToolType.patternBlackMap[patternType]?.let {
                    // A type missing from the map leaves the slot's previous icon in place, and
                    // the same holds for every map lookup below.
                    findViewById<ImageView>(R.id.pattern_img).setImageResource(it)
                }
                /*画笔*/
                CommentToolType.penBlackMap[penType]?.let {
                    findViewById<ImageView>(R.id.paint_img).setImageResource(it)
                }
            }
            "laser-pen",
            "laser-arrow" -> {
                /*橡皮擦*/
                findViewById<ImageView>(R.id.eraser_img).setImageResource(R.drawable.gnet_ic_commet_rubber_black)
                /*激光笔*/
                findViewById<ImageView>(R.id.laser_img).setImageResource(R.drawable.gnet_ic_comment_laser_blue)
                /*图形*/
                CommentToolType.patternBlackMap[patternType]?.let {
                    findViewById<ImageView>(R.id.pattern_img).setImageResource(it)
                }
                /*画笔*/
                CommentToolType.penBlackMap[penType]?.let {
                    findViewById<ImageView>(R.id.paint_img).setImageResource(it)
                }
            }
            "fountain-pen",
            "mark-pen" -> {
                /*橡皮擦*/
                findViewById<ImageView>(R.id.eraser_img).setImageResource(R.drawable.gnet_ic_commet_rubber_black)
                /*激光笔*/
                findViewById<ImageView>(R.id.laser_img).setImageResource(R.drawable.gnet_ic_commet_laser_black)
                /*图形*/
                CommentToolType.patternBlackMap[patternType]?.let {
                    findViewById<ImageView>(R.id.pattern_img).setImageResource(it)
                }
                /*画笔*/
                CommentToolType.penBlueMap[toolBean.elementLogicalType]?.let {
                    // The blue pen icon is keyed by the incoming type, not by penType. For
                    // example, with penType still "fountain-pen" and an update of "mark-pen", this
                    // shows blue mark-pen, and a later "eraser" update then shows black
                    // fountain-pen unless the caller set penType.
                    findViewById<ImageView>(R.id.paint_img).setImageResource(it)
                }
            }
            "single-arrow",
            "double-arrow",
            "line",
            "circle-hollow",
            "circle-solid",
            "circle-opacity",
            "rectangle-hollow",
            "rectangle-solid",
            "rectangle-opacity",
            "triangle-hollow",
            "triangle-solid",
            "triangle-opacity",
            "" -> {
                /*橡皮擦*/
                findViewById<ImageView>(R.id.eraser_img).setImageResource(R.drawable.gnet_ic_commet_rubber_black)
                /*激光笔*/
                findViewById<ImageView>(R.id.laser_img).setImageResource(R.drawable.gnet_ic_commet_laser_black)
                /*图形*/
                CommentToolType.patternBlueMap[patternType]?.let {
                    // The blue pattern icon comes from the stored patternType, not from the
                    // incoming shape. So with patternType "line", an update of "circle-solid"
                    // shows the blue icon for "line".
                    findViewById<ImageView>(R.id.pattern_img).setImageResource(it)
                }
                /*画笔*/
                CommentToolType.penBlackMap[penType]?.let {
                    findViewById<ImageView>(R.id.paint_img).setImageResource(it)
                }
            }
        }
    }
}
