/*
 * Renders `Menu` items as clickable rows in a MultiType list. `onCreateViewHolder` inflates the
 * row layout through the local `inflate` extension. `onBindViewHolder` hands the item and the
 * shared listener to the holder, which fills in the name and colour and wires the click.
 */
package com.sellelor.common.baselib.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.common.baselib.R
import me.drakeet.multitype.ItemViewBinder

class CustomMenuViewBinder(val listener: OnItemClickListener) : ItemViewBinder<Menu, CustomMenuViewBinder.ViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(menu: String)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.bl_widget_menu_item))

    override fun onBindViewHolder(holder: ViewHolder, menu: Menu) {
        holder.setContent(menu, listener)
    }

    /**
     * The parent is passed so the layout params resolve. The row is not attached here because the
     * RecyclerView attaches it.
     */
    fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View =
        LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rv_menu_area: RelativeLayout = itemView.findViewById(R.id.area)
        val tv_menu_name: TextView = itemView.findViewById(R.id.name)

        fun setContent(menu: Menu, listener: OnItemClickListener) {
            // Only the name is reported, so two menus with the same name cannot be told apart.
            rv_menu_area.setOnClickListener { listener.onItemClick(menu.name) }
            tv_menu_name.text = menu.name
            // `textColor` is treated as a colour resource id and resolved against the row's
            // context.
            tv_menu_name.setTextColor(ContextCompat.getColor(tv_menu_name.context, menu.textColor))
        }


    }
}
