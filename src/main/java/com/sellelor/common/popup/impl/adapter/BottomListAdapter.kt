/*
 * Binds a list of menu texts to rows whose background depends on the row's position, and reports
 * taps to callBack with the row's text and position. updateMenuList replaces the list and redraws
 * every row; until it is called the list is empty.
 */
package com.sellelor.common.popup.impl.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.common.R
import com.sellelor.common.popup.impl.BottomListDialog

class BottomListAdapter : RecyclerView.Adapter<BottomListViewholder>() {
    var callBack: BottomListDialog.MenuChoseCallBack? = null
    private var menuList: List<CharSequence>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomListViewholder {
        return BottomListViewholder(LayoutInflater.from(parent.context).inflate(R.layout.gnet_bottom_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: BottomListViewholder, position: Int) {
        val menu = menuList?.get(holder.layoutPosition)
        holder.bindData(menu)
        // With several rows the first gets the top shape, the last gets the bottom one and the
        // rest get the middle one; with three rows, 0 is top, 1 is middle and 2 is bottom, while a
        // single row uses the plain selector.
        if (itemCount > 1) {
            when (holder.layoutPosition) {
                0 -> {
                    holder.itemView.setBackgroundResource(R.drawable.gnet_bottom_list_selector_top)
                }
                itemCount - 1 -> {
                    holder.itemView.setBackgroundResource(R.drawable.gnet_bottom_list_selector_bottom)
                }
                else -> {
                    holder.itemView.setBackgroundResource(R.drawable.gnet_bottom_list_selector_middle)
                }
            }
        } else {
            holder.itemView.setBackgroundResource(R.drawable.gnet_bottom_list_selector)
        }
        holder.itemView.setOnClickListener {
            callBack?.onMenuChose("$menu", holder.layoutPosition)
        }
    }

    override fun getItemCount(): Int {
        return menuList?.size ?: 0
    }

    fun updateMenuList(menuList: List<CharSequence>) {
        this.menuList = menuList
        notifyDataSetChanged()
    }
}
