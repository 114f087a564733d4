/*
 * Renders `DialogHelper.Item` rows for a list dialog, each with text, a colour and an optional
 * icon. The holder is inner, so a row click forwards the whole item to the binder's `listener` as
 * it stands at click time.
 */
package com.sellelor.common.baselib.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.common.baselib.R
import me.drakeet.multitype.ItemViewBinder

class ItemsViewBinder : ItemViewBinder<DialogHelper.Item, ItemsViewBinder.ViewHolder>() {

    /**
     * While null, row clicks do nothing. It is read on each click, so it can be set after rows are
     * bound.
     */
    var listener: ((DialogHelper.Item) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.bl_widget_items_dialog_item))

    override fun onBindViewHolder(holder: ViewHolder, menu: DialogHelper.Item) {
        holder.setContent(menu)
    }

    fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View =
        LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

    /**
     * `inner` gives the holder access to the binder's `listener`.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rv_menu_area: RelativeLayout = itemView.findViewById(R.id.area)
        val tv_name: TextView = itemView.findViewById(R.id.tv_name)
        val iv_ic: ImageView = itemView.findViewById(R.id.iv_ic)

        fun setContent(item: DialogHelper.Item) {
            rv_menu_area.setOnClickListener { listener?.invoke(item) }
            tv_name.text = item.text
            tv_name.setTextColor(ContextCompat.getColor(tv_name.context, item.color))
            // An icon of 0 means none. Visibility is set on both branches because recycled holders
            // keep the previous row's state.
            if (item.icon != 0) {
                iv_ic.visibility = View.VISIBLE
                iv_ic.setImageResource(item.icon)
            } else {
                iv_ic.visibility = View.GONE
            }
        }
    }
}
