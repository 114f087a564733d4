/*
 * Looks up the title and code views of one area row once per holder and copies an area's name and
 * code into them.
 */
package com.cydelix.call.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.call.bean.AreaSortModel
import com.cydelix.tangmeeting.R

class AreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView? = itemView.findViewById(R.id.tv_title)
    private val code: TextView? = itemView.findViewById(R.id.tv_code)
    fun bindData(area: AreaSortModel?) {
        // A null area leaves the row's previous text in place.
        if (area != null) {
            title?.text = area.name
            code?.text = area.code
        }
    }
}
