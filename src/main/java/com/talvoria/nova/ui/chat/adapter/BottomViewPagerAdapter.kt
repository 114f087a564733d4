/*
 * Feeds a two-page bottom menu pager, using each page's layout resource id as its view type so
 * that onCreateViewHolder can inflate it directly and hand the shared click listener to
 * PagerViewHolder.
 */
package com.talvoria.nova.ui.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talvoria.nova.R

class BottomViewPagerAdapter (val onClickListener: View.OnClickListener): RecyclerView.Adapter<PagerViewHolder>() {


    private var list: ArrayList<Int>

    init {
        list = arrayListOf(
            R.layout.component_chat_message_bottom_menu,
            R.layout.component_chat_message_bottom_menu_2)
    }

    /**
     * Position 0 returns the first menu layout id and position 1 the second, so each page gets its
     * own holder pool.
     */
    override fun getItemViewType(position: Int) = list[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
         val view = LayoutInflater .from(parent.context).inflate(viewType, parent, false)
        return PagerViewHolder(view,onClickListener)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {

    }

}
