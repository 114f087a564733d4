/*
 * Builds and shows anchored PopupWindows: two list menus and a title dialog with cancel and
 * confirm buttons. Each method creates a wrap-content popup with a transparent background and
 * inflates its layout. It wires clicks so the popup dismisses before the caller's listener runs.
 * It then measures the content with makeDropDownMeasureSpec and shows it as a drop-down from the
 * anchor view. The two menu methods fill a RecyclerView through a MultiTypeAdapter and also close
 * the popup when the anchor stops being shown.
 */
package com.sellelor.common.baselib.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.common.baselib.R
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * PopupWindow Utils
 */
object PopupWindowHelper {

    interface IDialogResultListener<T> {
        fun onDataResult(result: T)
    }

    /**
     * Shows strings as a menu; when showDot is true, the second row gets a dot.
     */
    fun showMenu(context: Context,
                 menus: List<String>,
                 resultListener: IDialogResultListener<String>,
                 position: View,
                 adjustx: Int? = 0,
                 adjusty: Int? = 0,
                 showDot: Boolean? = false) {
        val pw = PopupWindow(context)
        pw.width = ViewGroup.LayoutParams.WRAP_CONTENT
        pw.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // 设置背景图片
        pw.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.bl_transparent)))
        // Touches outside close the popup, and being focusable lets it take key events such as
        // back.
        pw.isOutsideTouchable = true
        pw.isFocusable = true
        val popupView = LayoutInflater.from(context).inflate(R.layout.bl_popupwindow_menu, null)
        pw.contentView = popupView

        // If this view is missing or is not a RecyclerView, the list setup is skipped but the
        // popup still shows.
        val menuList = popupView.findViewById<View>(R.id.menus) as? RecyclerView

        val items: Items = Items()
        val multiTypeAdapter = MultiTypeAdapter(items)
        val menuLayManager = LinearLayoutManager(context)
        menuList?.layoutManager = menuLayManager
        menuList?.adapter = multiTypeAdapter
        // Index 1 is the second row; -1 matches no row.
        val dotIndex = if (showDot == true) 1 else -1
        multiTypeAdapter.register(String::class.java, MenuViewBinder(dotIndex, object : MenuViewBinder.OnItemClickListener {
            override fun onItemClick(menu: String) {
                // Dismissing first also runs the dismiss listener below, which detaches the layout
                // listener.
                pw.dismiss()
                resultListener.onDataResult(menu)
            }
        }))
        // The menus list replaces the empty Items given to the constructor.
        multiTypeAdapter.items = menus
        multiTypeAdapter.notifyDataSetChanged()

        //计算宽高，设置偏移量
        popupView.measure(makeDropDownMeasureSpec(pw.width), makeDropDownMeasureSpec(pw.height))
        // For an anchor 200 px wide and 48 tall, with content measured 120 wide, offsetx is 80 and
        // offsety is -48. The popup's right edge then lines up with the anchor's right edge and
        // its top with the anchor's top, before the adjust values are added.
        val offsetx = position.width - pw.contentView.measuredWidth + (adjustx ?: 0)
        val offsety = -position.height + (adjusty ?: 0)

        // 锚点视图不可见时关闭弹窗
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // isShown turns false once the anchor or any of its ancestors is hidden or
                // detached.
                if (pw.isShowing && !position.isShown) {
                    pw.dismiss()
                }
            }
        }
        position.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        pw.showAsDropDown(position, offsetx, offsety)
        // Removing the listener on dismiss keeps it off the anchor's observer once the popup is
        // gone.
        pw.setOnDismissListener {
            position.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    /**
     * Same flow as showMenu, but the rows are Menu objects bound by CustomMenuViewBinder and there
     * is no dot option; the listener still receives a String.
     */
    fun showCustomMenu(context: Context,
                       menus: List<Menu>,
                       resultListener: IDialogResultListener<String>,
                       position: View,
                       adjustx: Int? = 0,
                       adjusty: Int? = 0) {
        val pw = PopupWindow(context)
        pw.width = ViewGroup.LayoutParams.WRAP_CONTENT
        pw.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // 设置背景图片
        pw.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.bl_transparent)))
        pw.isOutsideTouchable = true
        pw.isFocusable = true
        val popupView = LayoutInflater.from(context).inflate(R.layout.bl_popupwindow_menu, null)
        pw.contentView = popupView

        val menuList = popupView.findViewById<View>(R.id.menus) as? RecyclerView

        val items: Items = Items()
        val multiTypeAdapter = MultiTypeAdapter(items)
        val menuLayManager = LinearLayoutManager(context)
        menuList?.layoutManager = menuLayManager
        menuList?.adapter = multiTypeAdapter
        // The Menu type must be registered here because the items are Menu, not String.
        multiTypeAdapter.register(Menu::class.java, CustomMenuViewBinder(object : CustomMenuViewBinder.OnItemClickListener {
            override fun onItemClick(menu: String) {
                pw.dismiss()
                resultListener.onDataResult(menu)
            }
        }))
        multiTypeAdapter.items = menus
        multiTypeAdapter.notifyDataSetChanged()

        //计算宽高，设置偏移量
        popupView.measure(makeDropDownMeasureSpec(pw.width), makeDropDownMeasureSpec(pw.height))
        val offsetx = position.width - pw.contentView.measuredWidth + (adjustx ?: 0)
        val offsety = -position.height + (adjusty ?: 0)

        // 锚点视图不可见时关闭弹窗
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (pw.isShowing && !position.isShown) {
                    pw.dismiss()
                }
            }
        }
        position.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        pw.showAsDropDown(position, offsetx, offsety)
        pw.setOnDismissListener {
            position.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    interface OnPopupWindowConfirmListener {
        fun onConfirm()
    }

    interface OnPopupWindowCancelListener {
        fun onCancel()
    }

    /**
     * 显示带标题、取消和确认按钮的弹窗
     */
    fun showPointerWindow(context: Context,
                          position: View,
                          titleText: String? = null,
                          cancelText: String? = null,
                          confirmText: String? = null,
                          cancelListener: OnPopupWindowCancelListener? = null,
                          confirmListener: OnPopupWindowConfirmListener? = null
    ): PopupWindow {
        // Unlike the menu methods, this returns the popup so the caller can dismiss it, and it
        // adds no anchor-visibility listener.
        val pw = PopupWindow(context)
        pw.width = ViewGroup.LayoutParams.WRAP_CONTENT
        pw.height = ViewGroup.LayoutParams.WRAP_CONTENT

        pw.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.bl_transparent)))
        pw.isOutsideTouchable = true
        pw.isFocusable = true
        val popupView = LayoutInflater.from(context).inflate(R.layout.bl_widget_show_pointer_window, null)
        pw.contentView = popupView
        val tvTitle = popupView.findViewById<View>(R.id.tv_title) as? TextView
        val btnCancel = popupView.findViewById<View>(R.id.btn_cancel) as? TextView
        val btnOk = popupView.findViewById<View>(R.id.btn_ok) as? TextView

        // A null text leaves the view empty.
        tvTitle?.text = titleText
        btnCancel?.let {
            it.text = cancelText
            // With a null listener, the button only dismisses the popup.
            it.setOnClickListener {
                pw.dismiss()
                cancelListener?.onCancel()
            }
        }
        btnOk?.let {
            it.text = confirmText
            it.setOnClickListener {
                pw.dismiss()
                confirmListener?.onConfirm()
            }
        }

        //计算宽高
        popupView.measure(makeDropDownMeasureSpec(pw.width), makeDropDownMeasureSpec(pw.height))
        // Zero offsets place the popup just below the anchor, with left edges aligned.
        val offsetx = 0
        val offsety = 0
        pw.showAsDropDown(position, offsetx, offsety)
        return pw
    }

    private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        val mode: Int
        // WRAP_CONTENT becomes UNSPECIFIED so the content takes its natural size; any other value
        // is measured as an exact size.
        mode = if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }
}
