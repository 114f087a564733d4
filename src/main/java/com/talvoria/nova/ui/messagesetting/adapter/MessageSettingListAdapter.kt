/*
 * Shows each Record's name and switch state, and writes switch taps straight into that Record
 * object instead of submitting a new list. The owning screen saves by reading the same record
 * objects it submitted. Rows are identified by phId.
 */
package com.talvoria.nova.ui.messagesetting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talvoria.app.shared.api.response.Record
import com.talvoria.nova.databinding.ItemMessageSettingBinding

/**
 * The instant-message settings: each row's switch turns its record on or off in place, so the
 * screen saves the edited current list.
 */
class MessageSettingListAdapter : ListAdapter<Record, MessageSettingListAdapter.ViewHolder>(Diff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemMessageSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val record = getItem(position)
        holder.binding.messageSettingName.text = record.name
        // The stored state is pushed to the switch on every bind, so a recycled row does not keep
        // the previous record's position.
        holder.binding.messageSettingSwitch.setSelect(record.isOpen)
        holder.binding.messageSettingSwitch.setOnClickListener {
            // isOpen is read from the switch after setSwitchButtonAnimator, so it takes whatever
            // state that call leaves.
            holder.binding.messageSettingSwitch.setSwitchButtonAnimator()
            // The Record in the current list is changed in place; nothing is re-submitted and no
            // other row is rebound.
            record.isOpen = holder.binding.messageSettingSwitch.isSelect
        }
    }

    class ViewHolder(val binding: ItemMessageSettingBinding) : RecyclerView.ViewHolder(binding.root)

    class Diff : DiffUtil.ItemCallback<Record>() {
        /**
         * phId is the identity: two records with the same phId are treated as one row.
         */
        override fun areItemsTheSame(oldItem: Record, newItem: Record) = oldItem.phId == newItem.phId
        override fun areContentsTheSame(oldItem: Record, newItem: Record) = oldItem == newItem
    }
}
