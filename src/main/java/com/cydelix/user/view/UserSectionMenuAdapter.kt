/*
 * Builds a row with the entry's title, an optional text color resource and a marker view that is
 * visible only when selected is true. Unlike the default adapter, it ignores the icon.
 */
package com.cydelix.user.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydelix.tangmeeting.R

class UserSectionMenuAdapter() : UserMenuAdapter {
    override fun convertMenu(parent: ViewGroup, menu: UserMenu, parentIndex: Int, childIndex: Int): View {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.gnet_dialog_user_menu_select_item, parent, false)
        val itemTitle = v.findViewById<TextView>(R.id.select_item_title)
        val icon = v.findViewById<View>(R.id.select_item_icon)
        itemTitle.text = menu.title
        menu.textColor?.let {
            itemTitle.setTextColor(parent.context.resources.getColor(it))
        }
        // The visibility is set on every call, so a reused entry whose selection changed shows the
        // right marker.
        icon.visibility =  if (menu.selected) View.VISIBLE else View.GONE
        return v
    }
}
