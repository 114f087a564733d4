/*
 * A RecyclerView adapter that shows barrage messages, one row per item, each as a coloured sender
 * prefix followed by the message text. The adapter owns the backing list. setItems replaces it and
 * refreshes everything, addList appends with a range-insert notification, and delete removes a
 * single index. Each path sends the matching notify call, so the view stays in step with the list.
 * Binding also makes the row fully opaque and stamps its tag with the bind time.
 */
package com.cydelix.barrage.adapter

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.barrage.model.LiveBarrageModel
import com.cydelix.barrage.util.LiveBarrageUtil
import com.cydelix.tangmeeting.R

class LiveBarrageAdapter: RecyclerView.Adapter<LiveBarrageAdapter.BarrageVH>(),
    View.OnClickListener {

    private var barrageList: MutableList<LiveBarrageModel> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarrageVH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.gnet_live_barrage_list_item, parent, false)
        return BarrageVH(v)
    }

    /**
     * Positions without an item bind nothing, leaving the recycled row's previous content in
     * place.
     */
    override fun onBindViewHolder(holder: BarrageVH, position: Int) {
        val barrageModel = getItem(position)
        barrageModel?.let {
            val ssb = SpannableStringBuilder()
            var username = barrageModel.userName + ": "
            // Long prefixes keep the first 5 and last 6 characters. For example, "Alexandrina: "
            // (13 characters) becomes "Alexa...rina: ".
            if(username.length > 11){
                username = username.subSequence(0, 5).toString() + "..." +
                        username.subSequence(username.length-6, username.length).toString()
            }

            val userNameSpannableString = SpannableString(username)
            // The colour is derived from the full userName, not the shortened prefix, and the span
            // covers the whole prefix, including ": ".
            userNameSpannableString.setSpan(ForegroundColorSpan(LiveBarrageUtil.getNameAvatarColor(barrageModel.userName)),  0, username.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.append(userNameSpannableString)
            ssb.append(barrageModel.content)
            holder.content.text = ssb
            // Alpha is reset to 1 and the tag set to the current time in milliseconds on every
            // bind, so a recycled row never carries over an earlier value.
            holder.itemView.alpha = 1f
            holder.itemView.tag = System.currentTimeMillis()
        }
    }


    override fun getItemCount(): Int {
        return barrageList.size
    }


    fun setItems(dataList: List<LiveBarrageModel>) {
        barrageList.clear()
        barrageList.addAll(dataList)
        notifyDataSetChanged()
    }


    /**
     * Returns the adapter's live backing list, so later changes made through the adapter show up
     * in it.
     */
    fun getItems(): List<LiveBarrageModel> {
        return barrageList
    }

    /**
     * Out-of-range positions are ignored instead of throwing.
     */
    fun delete(position: Int) {
        if (position < 0 || getItems().size <= position) {
            return
        }
        barrageList.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * An empty list changes nothing. Otherwise the insert starts at the old size: with 3 items,
     * adding 2 notifies an insert at 3 with count 2.
     */
    fun addList(list: List<LiveBarrageModel>) {
        synchronized(this) {
            if (list.isNotEmpty()) {
                val start = itemCount
                barrageList.addAll(list)
                notifyItemRangeInserted(start, list.size)
            }
        }
    }

    /**
     * Returns null for any position outside 0 to itemCount minus 1, including any position when
     * the list is empty.
     */
    fun getItem(position: Int): LiveBarrageModel? {
        return if (itemCount == 0
            || position < 0
            || position > itemCount - 1
        ) {
            null
        } else barrageList[position]

    }

    override fun onClick(view: View?) {

    }

    /**
     * Looks up the content TextView once per holder, so binding does not search the view tree
     * again.
     */
    class BarrageVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView = itemView.findViewById(R.id.gnet_barrage_chat_content)
    }

}
