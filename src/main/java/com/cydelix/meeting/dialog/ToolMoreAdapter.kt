/*
 * Backs a grid of tool entries. setData supplies the inflater and the list, and getView binds each
 * ToolModel to a recycled item view through a GridHolder cached in the view's tag. The tip image
 * is re-sized and re-anchored by a ConstraintSet on every bind, because a recycled view may still
 * carry the placement set for another type. Type 14 shows a small dot on the icon's corner, type
 * 15 shows a message count badge, and every other type shows a larger tip icon at the item's
 * top-end corner.
 */
package com.cydelix.meeting.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.sellelor.common.utils.helper.DisplayHelper
import com.cydelix.tangmeeting.R

class ToolMoreAdapter(private val mContext: Context) : BaseAdapter() {
    /**
     * Set only in setData, so setData must run before the first getView or the lateinit access
     * throws.
     */
    private lateinit var mInflater: LayoutInflater
    private var modelList: MutableList<ToolModel> = ArrayList()

    /**
     * Keeps the given list by reference and does not call notifyDataSetChanged itself.
     */
    fun setData(mutableList: MutableList<ToolModel>) {
        mInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.modelList = mutableList
    }

    override fun getCount(): Int {
        return modelList.size
    }

    /**
     * Although typed nullable, an out-of-range position throws rather than returning null.
     */
    override fun getItem(position: Int): ToolModel? {
        return modelList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Only a fresh inflation looks up the child views; recycled views reuse the holder stored in
     * their tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View? = null
        val holder: GridHolder
        if (null == convertView) {
            view = mInflater.inflate(R.layout.gnet_layout_tool_item_view, parent, false)
            holder = GridHolder()
            holder.image = view.findViewById(R.id.tool_item_img)
            holder.txt = view.findViewById(R.id.tool_item_txt)
            holder.tip = view.findViewById(R.id.tool_item_tip)
            holder.msg = view.findViewById(R.id.tool_item_msg_count)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as GridHolder
        }
        val model = modelList[position]
        holder.image?.setImageResource(model.img)
        holder.txt?.text = model.txt
        // Hidden by default so a view recycled from a type 15 item does not keep showing its
        // badge.
        holder.msg?.visibility = View.GONE
        if (model.type == 14) {
            // small dot pinned to the icon's top-end corner
            val set = ConstraintSet()
            set.constrainWidth(R.id.tool_item_tip, DisplayHelper.dp2px(parent.context, 8))
            set.constrainHeight(R.id.tool_item_tip, DisplayHelper.dp2px(parent.context, 8))
            set.connect(R.id.tool_item_tip, ConstraintSet.TOP, R.id.tool_item_img, ConstraintSet.TOP)
            set.connect(R.id.tool_item_tip, ConstraintSet.END, R.id.tool_item_img, ConstraintSet.END)
            // applyTo runs only when the item root is a ConstraintLayout; otherwise only the
            // drawable and visibility change.
            if (view is ConstraintLayout) {
                set.applyTo(view)
            }
            holder.tip?.setImageResource(R.drawable.gnet_dot_new_message_no_border)
            holder.tip?.visibility = if (model.showTip) View.VISIBLE else View.GONE
        } else if (model.type == 15) {
            holder.msg?.visibility = if (model.msgCount > 0) View.VISIBLE else View.GONE
            // Counts above 99 are capped: 150 shows "99+" while 42 shows "42". Zero or negative
            // counts leave the badge hidden.
            if (model.msgCount > 99) {
                holder.msg?.text = "99+"
            } else {
                holder.msg?.text = "${model.msgCount}"
            }
            // The tip is hidden for this type regardless of showTip.
            holder.tip?.visibility = View.GONE
        } else {
            // Restores the 16dp tip anchored to the parent's top-end corner, undoing the 8dp
            // icon-anchored placement a type 14 item may have left on a recycled view.
            val set = ConstraintSet()
            set.constrainWidth(R.id.tool_item_tip, DisplayHelper.dp2px(parent.context, 16))
            set.constrainHeight(R.id.tool_item_tip, DisplayHelper.dp2px(parent.context, 16))
            set.connect(R.id.tool_item_tip, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(R.id.tool_item_tip, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            if (view is ConstraintLayout) {
                set.applyTo(view)
            }
            holder.tip?.setImageResource(R.drawable.gnet_ic_tip)
            holder.tip?.visibility = if (model.showTip) View.VISIBLE else View.GONE
        }
        return view!!
    }

    fun getData() = modelList

    private class GridHolder {
        var image: ImageView? = null
        var txt: TextView? = null
        var tip: ImageView? = null
        var msg: TextView? = null
    }

}
