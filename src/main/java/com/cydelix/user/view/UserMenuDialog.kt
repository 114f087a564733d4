/*
 * Shows sections of menu entries in a bottom popup, building each row's view through a replaceable
 * adapter and reporting taps to a callback. On creation the container width is set from the screen
 * size, then refreshUI inflates one section layout per inner list and asks the adapter for each
 * row, picking a background by the row's position. Replacing the adapter while the popup is
 * showing clears and rebuilds the rows, and a configuration change while showing dismisses the
 * popup. A tap on any row reports the entry with its section and row index, then dismisses.
 */
package com.cydelix.user.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.sellelor.common.popup.core.BottomPopupView
import com.sellelor.common.utils.helper.DisplayHelper
import com.sellelor.skin.SkinManager
import com.cydelix.tangmeeting.R

@SuppressLint("ViewConstructor")
class UserMenuDialog(context: Context, private val menuSectionArray: List<List<UserMenu>>, val targetUserId: Long = 0) : BottomPopupView(context) {

    var menuChoseCallback: MenuChoseCallback? = null
    /**
     * A default is set so rows render without setAdapter; if this is set to null, onCreate builds
     * no rows.
     */
    var menuAdapter: UserMenuAdapter? = DefaultUserMenuAdapter()
    override fun getImplLayoutId(): Int = R.layout.gnet_dialog_user_operation

    override fun onCreate() {
        super.onCreate()

        // The width is one screen dimension, picked by orientation, minus 32 dp; for example, 1080
        // px with 96 px for 32 dp gives 984 px.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<RelativeLayout>(R.id.gnet_user_menu_container).layoutParams.width =
                (DisplayHelper.getScreenHeight(context) - DisplayHelper.dpToPx(32))
        } else {
            findViewById<RelativeLayout>(R.id.gnet_user_menu_container).layoutParams.width =
                (DisplayHelper.getScreenWidth(context) - DisplayHelper.dpToPx(32))
        }

        menuAdapter?.let {
            refreshUI(it)
        }

        // Rows have their own click listeners and take their own taps, so only taps on the
        // container outside the rows dismiss through it.
        findViewById<TextView>(R.id.user_cancel_btn).setOnClickListener { dismiss() }
        findViewById<RelativeLayout>(R.id.gnet_user_menu_container).setOnClickListener { dismiss() }
    }

    fun setAdapter(adapter: UserMenuAdapter) {
        this.menuAdapter = adapter
        // refreshUI only appends, so the old rows are removed first; before the popup shows,
        // onCreate builds the rows with the stored adapter instead.
        if (isShow) {
            findViewById<LinearLayout>(R.id.user_menu_container).removeAllViews()
            refreshUI(adapter)
        }
    }

    private fun refreshUI(adapter: UserMenuAdapter) {

        menuSectionArray.forEachIndexed { index, section ->
            (LayoutInflater.from(context).inflate(R.layout.gnet_dialog_user_section, findViewById<LinearLayout>(R.id.user_menu_container), false) as LinearLayout).let { sectionLinear ->
                sectionLinear.dividerDrawable = SkinManager.getDrawable(context, R.drawable.gnet_recycler_list_divider)

                val menuCount = section.size
                section.forEachIndexed { menuIndex, menu ->
                    adapter.convertMenu(sectionLinear, menu, index, menuIndex).apply {

                        // The background follows the row's position; in a section of 3, row 0 gets
                        // the top selector, row 1 the middle one and row 2 the bottom one, while a
                        // lone row gets the plain selector.
                        if (menuCount == 1) {
                            setBackgroundResource(R.drawable.gnet_bottom_list_selector)
                        } else if (menuIndex == 0) {
                            setBackgroundResource(R.drawable.gnet_bottom_list_selector_top)
                        } else if (menuIndex == menuCount - 1) {
                            setBackgroundResource(R.drawable.gnet_bottom_list_selector_bottom)
                        } else {
                            setBackgroundResource(R.drawable.gnet_bottom_list_selector_middle)
                        }

                        // This replaces any click listener the adapter set on the returned view;
                        // with no callback, a tap only dismisses.
                        this.setOnClickListener {
                            menuChoseCallback?.onMenuChose(menu, index, menuIndex)
                            dismiss()
                        }
                        sectionLinear.addView(this)
                    }
                }

                // An empty inner list still adds an empty section layout.
                findViewById<LinearLayout>(R.id.user_menu_container).addView(sectionLinear)
            }
        }
    }

    /**
     * The width is only computed in onCreate, so the popup is dismissed rather than resized.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (this.isShow) {
            dismiss()
        }
    }

    /**
     * The icon is hidden when null; textColor is a color resource id, and without it the layout's
     * own text color stays.
     */
    class DefaultUserMenuAdapter : UserMenuAdapter {
        override fun convertMenu(parent: ViewGroup, menu: UserMenu, parentIndex: Int, childIndex: Int): View {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.gnet_dialog_user_menu_item, parent, false)
            val itemIcon = v.findViewById<ImageView>(R.id.item_icon)
            val itemTitle = v.findViewById<TextView>(R.id.item_title)
            menu.icon?.let {
                itemIcon.setImageResource(it)
            }
            itemIcon.visibility = if (menu.icon == null) View.GONE else View.VISIBLE
            itemTitle.text = menu.title
            menu.textColor?.let {
                itemTitle.setTextColor(parent.context.resources.getColor(it))
            }
            return v
        }
    }

    /**
     * parentPosition is the section index and childPosition is the row index within that section.
     */
    interface MenuChoseCallback {
        fun onMenuChose(menu: UserMenu, parentPosition: Int, childPosition: Int)
    }
}
