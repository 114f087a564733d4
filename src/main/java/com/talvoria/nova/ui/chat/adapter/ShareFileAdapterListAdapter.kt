/*
 * Shows shared files as rows, giving each holder the owner flag and one LiveData that all rows
 * share. Diffing matches rows by fileId.
 */
package com.talvoria.nova.ui.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.talvoria.app.shared.api.response.ShareFileBean
import com.talvoria.nova.databinding.ItemShareFileBinding
import com.talvoria.nova.ui.componentadapter.BaseViewHolder

class ShareFileAdapterListAdapter :
    ListAdapter<ShareFileBean, BaseViewHolder<ShareFileBean>>(ShareFileItemCallback()) {

    /**
     * Each holder copies this flag when it is created, so a later change reaches only holders
     * created afterwards.
     */
    var isOwner = false
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ShareFileBean> {
        return ShareFileViewHolder(
            ItemShareFileBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            isOwner,
            deleteLiveData
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ShareFileBean>, position: Int) {
        // Stores the position at bind time, set before showData so it is available during binding.
        holder.pos = position
        holder.showData(getItem(position))
    }

    /**
     * Created on first access and passed to every holder, so a single observer covers all rows.
     */
    val deleteLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    class ShareFileItemCallback : DiffUtil.ItemCallback<ShareFileBean>() {
        override fun areItemsTheSame(oldItem: ShareFileBean, newItem: ShareFileBean): Boolean {
            return oldItem.fileId == newItem.fileId
        }

        override fun areContentsTheSame(oldItem: ShareFileBean, newItem: ShareFileBean): Boolean {
            // Contents count as equal whenever the ids match, so after submitList a file whose
            // other fields change keeps its old binding.
            return oldItem.fileId == newItem.fileId
        }
    }
}
