/*
 * Keeps a list row's bound item, an optional SelectCallback and a position (-1 until set), built
 * from a plain view or a binding's root.
 */
package com.talvoria.nova.ui.componentadapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder<T> : RecyclerView.ViewHolder {

    var data: T? = null

    var selectCallback :SelectCallback<T>? = null

    var pos: Int = -1

    constructor(itemView: View) : super(itemView)

    constructor(itemView: ViewDataBinding) : super(itemView.root)

    open fun showData(t: T) {
        data = t
    }
}
