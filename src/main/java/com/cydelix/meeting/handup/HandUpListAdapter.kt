/*
 * Lists hand-raise entries and always shows at least one row: with no data, position 0 renders a
 * placeholder layout. setData installs a copy of the list; addData, changeData and removeData edit
 * that copy and send narrow notify calls, handling the placeholder row specially.
 */
package com.cydelix.meeting.handup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.tangmeeting.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class HandUpListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    var onClickCallBack: OnClickCallBack? = null
    /**
     * View type of the placeholder; list rows use type 0.
     */
    private val EMPTY = 1
    /**
     * Null until setData runs; until then add, change and remove do nothing.
     */
    private var mData: MutableList<HandUpData>? = null

    interface OnClickCallBack {
        fun onClick(handUpData: HandUpData)
    }

    class EmptyVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == EMPTY) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.gnet_handup_empty, parent, false)
            return EmptyVH(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gnet_handup_list_item, parent, false)
        return HandUpVH(view)
    }

    /**
     * Never below 1: null or size 0 gives 1 for the placeholder, size 3 gives 3.
     */
    override fun getItemCount() = mData?.size?.let {
        if (it == 0) 1 else it
    } ?: 1

    override fun getItemViewType(position: Int): Int {
        // A null item marks the placeholder position.
        return if (getItem(position) == null) EMPTY else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HandUpVH) {
            val data = getItem(holder.layoutPosition)
            holder.bindData(data)
            // The tag carries the bound item to onClick, so this one listener serves every row.
            holder.actionTv.tag = data
            holder.actionTv.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        val data = v?.tag as? HandUpData
        if (data != null) {
            onClickCallBack?.onClick(data)
        }
    }

    private fun getItem(position: Int): HandUpData? {
        return mData?.let {
            if (position < 0 || position > (it.size - 1).toInt()) null else it[position]
        }
    }

    /**
     * 设置数据
     */
    fun setData(data: List<HandUpData>?) {
        // A fresh list, so the edits below never touch the caller's list.
        val newList = mutableListOf<HandUpData>()
        data?.apply {
            newList.addAll(this)
        }
        mData = newList
        notifyDataSetChanged()
    }

    /**
     * 添加数据
     */
    fun addData(data: HandUpData) {
        mData?.let {
            if (it.indexOf(data) == -1) {
                it.apply {
                    add(data)
                    // Size 1 means row 0 was the placeholder and the count stays 1, so it is
                    // changed, not inserted.
                    if (size == 1) notifyItemChanged(0) else notifyItemInserted(size - 1)
                }
            }
        }
    }

    /**
     * 更新数据
     */
    fun changeData(data: HandUpData) {
        mData?.let {
            MainScope().launch {
                for ((index, value) in it.withIndex()) {
                    // The stored element takes the incoming user and state and keeps its position.
                    if (value == data) {
                        value.apply {
                            user = data.user
                            state = data.state
                            notifyItemChanged(index)
                        }
                        break
                    }
                }
            }
        }
    }

    /**
     * 移除数据
     */
    fun removeData(data: HandUpData) {
        mData?.let {
            MainScope().launch(Dispatchers.Main.immediate) {
                for ((index, value) in it.withIndex()) {
                    if (value == data) {
                        it.removeAt(index)
                        // Removing the last item keeps the count at 1 as the placeholder takes
                        // over, so row 0 is changed, not removed.
                        if (it.isEmpty()) notifyItemChanged(0) else notifyItemRemoved(index)
                        break
                    }
                }
            }
        }
    }
}
