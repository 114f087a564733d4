package com.cydelix.meeting.waiting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.meeting.waiting.WaitingData
import com.cydelix.tangmeeting.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WaitingListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    private val EMPTY = 1
    private var mData: MutableList<WaitingData>? = null
    var onClickCallBack: OnClickCallBack? = null

    interface OnClickCallBack {
        fun onItemClick(waitingData: WaitingData)
        fun onOutClick(waitingData: WaitingData)
        fun onJoinClick(waitingData: WaitingData)
    }

    class EmptyVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            EMPTY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.gnet_waiting_empty, parent, false)
                EmptyVH(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.gnet_item_waiting, parent, false)
                WaitingVH(view)
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list still shows one row for the empty placeholder
        var count = mData?.size ?: 0
        if (count == 0) count = 1
        return count
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item == null) {
            EMPTY
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WaitingVH -> {
                val item = getItem(holder.layoutPosition)
                holder.bindData(item)
                holder.item.tag = item
                holder.outBtn.tag = item
                holder.joinBtn.tag = item
                holder.item.setOnClickListener(this)
                holder.outBtn.setOnClickListener(this)
                holder.joinBtn.setOnClickListener(this)
            }
        }
    }

    override fun onClick(v: View?) {
        val tag = v?.tag
        if (tag is WaitingData) {
            when (v?.id) {
                R.id.item -> onClickCallBack?.onItemClick(tag)
                R.id.out -> onClickCallBack?.onOutClick(tag)
                R.id.join -> onClickCallBack?.onJoinClick(tag)
            }
        }
    }

    private fun getItem(position: Int): WaitingData? {
        return mData?.run {
            if (position < 0 || position > size - 1) null else this[position]
        }
    }

    fun setData(data: List<WaitingData>?) {
        mData = mutableListOf<WaitingData>().apply {
            data?.let { addAll(it) }
        }
        notifyDataSetChanged()
    }

    fun addData(data: WaitingData) {
        if (mData?.indexOf(data) == -1) {
            mData?.run {
                add(data)
                // the first user takes the placeholder's row
                if (size == 1) notifyItemChanged(0) else notifyItemInserted(size - 1)
            }
        }
    }

    fun changeData(data: WaitingData) {
        mData?.run {
            MainScope().launch {
                forEachIndexed { index, item ->
                    if (item == data) {
                        item.user = data.user
                        notifyItemChanged(index)
                        return@launch
                    }
                }
            }
        }
    }

    fun removeData(data: WaitingData) {
        mData?.run {
            MainScope().launch {
                forEachIndexed { index, item ->
                    if (item == data) {
                        removeAt(index)
                        // the last user leaves its row to the placeholder
                        if (isEmpty()) notifyItemChanged(0) else notifyItemRemoved(index)
                        return@launch
                    }
                }
            }
        }
    }

    fun getAllUserIds() : List<Long> {
        return mutableListOf<Long>().apply {
            mData?.forEach {
                add(it.userId)
            }
        }
    }
}
