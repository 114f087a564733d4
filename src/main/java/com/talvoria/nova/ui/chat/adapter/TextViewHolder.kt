/*
 * Holds one text row: showText puts a string into singleItemText. The click listener is set once
 * in init, and it acts only when the row's context is a ComponentActivity.
 */
package com.talvoria.nova.ui.chat.adapter

import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.github.satoshun.coroutine.autodispose.view.autoDisposeScope
import com.talvoria.nova.databinding.SimpleTextItemBinding
import kotlinx.coroutines.launch

class TextViewHolder(val binding: SimpleTextItemBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.singleItemText.setOnClickListener {
            val ctx = binding.root.context
            if (ctx is ComponentActivity) {
                MutableLiveData<Any>().apply {
                    observe(ctx) {
                    }
                    it.autoDisposeScope.launch {
                    }
                }
            }
        }
    }

    /**
     * Called on every bind, so it replaces whatever text a recycled holder showed before.
     */
    fun showText(str: String) {
        binding.singleItemText.text = str
    }

}
