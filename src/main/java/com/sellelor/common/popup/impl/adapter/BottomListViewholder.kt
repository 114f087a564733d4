/*
 * Holds the title view of a bottom-list row; bindData keeps the previous text when it is given
 * null.
 */
package com.sellelor.common.popup.impl.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.common.R

class BottomListViewholder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var title: TextView? = null

    init {
        title = itemView.findViewById(R.id.tv_title)
    }

    fun bindData(menu: CharSequence?) {
        if (menu != null)
            title?.text = menu
    }
}
