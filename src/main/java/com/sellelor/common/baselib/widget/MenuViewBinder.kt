/*
 * Binds plain string entries into rows of a multitype RecyclerView list. onCreateViewHolder
 * inflates the row layout through the ViewGroup.inflate extension. onBindViewHolder hands the
 * label, the listener and a dot flag to ViewHolder.setContent. A click anywhere on the row area
 * reports that row's string to the listener.
 */
package com.sellelor.common.baselib.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.common.baselib.R
import me.drakeet.multitype.ItemViewBinder

class MenuViewBinder(var dotIndex: Int, val listener: OnItemClickListener) : ItemViewBinder<String, MenuViewBinder.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(menu: String)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder = ViewHolder(parent.inflate(R.layout.bl_widget_menu_item))

    override fun onBindViewHolder(holder: ViewHolder, menu: String) {
        // Only the row whose adapter position equals dotIndex shows the dot.
        holder.setContent((holder.adapterPosition == dotIndex), menu, listener)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rv_menu_area: RelativeLayout = itemView.findViewById(R.id.area)
        val tv_menu_name: TextView = itemView.findViewById(R.id.name)
        val dot: View = itemView.findViewById(R.id.dot)
        fun setContent(showDot: Boolean, menu: String, listener: OnItemClickListener) {
            // The click listener is reset on every bind, so a recycled row reports its current
            // label rather than an earlier one.
            rv_menu_area.setOnClickListener { listener.onItemClick(menu) }
            tv_menu_name.text = menu
            dot.visibility = if (showDot) View.VISIBLE else View.GONE
        }
    }

    fun ViewGroup.inflate(layoutId: Int, attachToRoot: Boolean = false): View {
        return LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
    }
}
