/*
 * Bottom popup that lists the given menu entries in a divided RecyclerView above a cancel button.
 * onCreate sizes the container, wires the adapter and fills it from menuList. Picking an entry
 * forwards its text and position to menuChoseCallBack and then closes the dialog, and cancel
 * closes it too. A configuration change closes a dialog that is shown.
 */
package com.sellelor.common.popup.impl

import android.content.Context
import android.content.res.Configuration
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.sellelor.common.R
import com.sellelor.common.popup.core.BottomPopupView
import com.sellelor.common.popup.impl.adapter.BottomListAdapter
import com.sellelor.common.popup.impl.adapter.QSDividerItemDecoration
import com.sellelor.common.utils.helper.DisplayHelper
import com.sellelor.skin.widget.SkinCompactRecyclerView

open class BottomListDialog(
    context: Context,
    private val menuList: List<CharSequence>
) : BottomPopupView(context) {

    private var menuAdapter = BottomListAdapter()
    var menuChoseCallBack: MenuChoseCallBack? = null

    override fun getImplLayoutId(): Int  =  R.layout.gnet_dialog_bottom_list


    override fun onCreate() {
        super.onCreate()
        // In landscape the list width follows the screen height, otherwise the screen width
        context.run {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                // 32dp is taken off the chosen screen dimension, so the list does not span the
                // full edge.
                findViewById<ConstraintLayout>(R.id.gnet_bottom_list_layout).layoutParams.width =
                    DisplayHelper.getScreenHeight(this) - DisplayHelper.dpToPx(32)
            else
                findViewById<ConstraintLayout>(R.id.gnet_bottom_list_layout).layoutParams.width =
                    DisplayHelper.getScreenWidth(this) - DisplayHelper.dpToPx(32)
        }

        val dividerItemDecoration = QSDividerItemDecoration(
            context, DividerItemDecoration.VERTICAL,
            R.drawable.gnet_recycler_list_divider, 0
        )
        findViewById<SkinCompactRecyclerView>(R.id.id_menu_rv).run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(dividerItemDecoration)
        }
        findViewById<SkinCompactRecyclerView>(R.id.id_menu_rv).adapter = menuAdapter
        // The adapter's callback is set here, so menuChoseCallBack may stay null and the dialog
        // still dismisses after any pick.
        menuAdapter.callBack = object : MenuChoseCallBack{
            override fun onMenuChose(menu: String, layoutPosition: Int) {
                menuChoseCallBack?.onMenuChose(menu, layoutPosition)
                dismiss()
            }
        }
        menuAdapter.updateMenuList(menuList)
        findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            dismiss()
        }


    }

    /**
     * The width set in onCreate depends on orientation, so a shown dialog is dismissed rather than
     * left with a stale width; super is not called.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if(isShown) dismiss()
    }

    /**
     * Receives the chosen entry's text and its adapter position.
     */
    interface MenuChoseCallBack{
        fun onMenuChose(menu: String, layoutPosition: Int)
    }
}
