/*
 * Displays one tool entry, made of an icon, a label and a tip marker taken from a ToolModel;
 * nothing model-specific is shown until updateModel() stores a model and binds all three views.
 */
package com.cydelix.meeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydelix.meeting.dialog.ToolModel
import com.cydelix.tangmeeting.R

/**
 * toolItem item
 */
class ToolItemView : ConstraintLayout {
    private var currentModel: ToolModel? = null

    constructor(context: Context) : this(context, null) {
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.gnet_layout_tool_item_view, this)
        currentModel?.let {
            findViewById<ImageView>(R.id.tool_item_img).setImageResource(it.img)
            findViewById<TextView>(R.id.tool_item_txt).text = it.txt
            findViewById<ImageView>(R.id.tool_item_tip).visibility =
                if (it.showTip == true) View.VISIBLE else View.INVISIBLE
        }
    }

    fun updateModel(model: ToolModel) {
        this.currentModel = model
        model?.let {
            findViewById<ImageView>(R.id.tool_item_img).setImageResource(it.img)
            findViewById<TextView>(R.id.tool_item_txt).text = it.txt
            // A null or false showTip gives INVISIBLE, which keeps the tip's space in the layout,
            // instead of GONE.
            findViewById<ImageView>(R.id.tool_item_tip).visibility =
                if (it.showTip == true) View.VISIBLE else View.INVISIBLE
        }
    }
}
