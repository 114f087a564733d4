/*
 * Shows each string in list through a TextViewHolder. The adapter keeps the list it was given, not
 * a copy, so changes made to it show up only after the usual notify calls.
 */
package com.talvoria.nova.ui.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvoria.nova.databinding.SimpleTextItemBinding

class SimpleTextAdapter(val list: MutableList<String>) : RecyclerView.Adapter<TextViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        val binding = SimpleTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        holder.showText(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
