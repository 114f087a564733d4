/*
 * Shows area entries in a RecyclerView and reports a tapped entry to areaCallBack. updateAreaList
 * replaces the whole list and redraws every row. getPositionForSection maps a letter code to the
 * first row in that section.
 */
package com.cydelix.call.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.call.AreaChoiceActivity
import com.cydelix.call.bean.AreaSortModel
import com.cydelix.tangmeeting.R
import java.util.Locale

class AreaSortAdapter : RecyclerView.Adapter<AreaViewHolder>() {
    private var areaList: List<AreaSortModel>? = null
    var areaCallBack: AreaChoiceActivity.AreaCodeCallBack? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AreaViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gnet_layout_areacode_item, parent, false))

    override fun onBindViewHolder(holder: AreaViewHolder, position: Int) {
        val area = areaList?.get(holder.layoutPosition)
        holder.bindData(area)
        with(holder.itemView) {
            setOnClickListener {
                areaCallBack?.areaCode(area)
            }
        }
    }

    /**
     * Scans from the top and returns the first match, or -1 if there is none. The sort letters are
     * uppercased first, so section 66 ('B') matches entries that start with 'b' or 'B'.
     */
    fun getPositionForSection(section: Int): Int {
        for (i in 0 until itemCount) {
            val sortStr: String = areaList?.get(i)?.sortLetters!!.uppercase(Locale.getDefault())
            var firstChar: Char = sortStr.toCharArray()[0]
            if (firstChar.code == section) {
                return i
            }
        }
        return -1
    }

    override fun getItemCount() = areaList?.size ?: 0

    fun updateAreaList(userList: List<AreaSortModel>) {
        this.areaList = userList
        notifyDataSetChanged()
    }
}
