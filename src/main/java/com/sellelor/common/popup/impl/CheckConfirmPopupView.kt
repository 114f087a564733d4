/*
 * Confirm dialog with an extra checkbox. checked and checkContent must be set before
 * initPopupContent fills the views. Tapping confirm reports the checkbox's current state to
 * checkConfirmListener before dismissing, and other clicks go to the parent's handling.
 */
package com.sellelor.common.popup.impl

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.sellelor.common.R
import com.sellelor.common.popup.interfaces.OnCheckConfirmListener

class CheckConfirmPopupView(context: Context) : ConfirmPopupView(context, 0) {

    var checked: Boolean? = false
    var checkContent: CharSequence? = null
    var checkConfirmListener: OnCheckConfirmListener? = null
    override fun getImplLayoutId(): Int = R.layout.gnet_center_check_confirm

    override fun initPopupContent() {
        super.initPopupContent()
        // A null checked value shows an unchecked box.
        findViewById<CheckBox>(R.id.tv_chk).isChecked = checked ?: false
        findViewById<TextView>(R.id.tv_check_content).text = checkContent
    }

    override fun onClick(v: View) {
        if (v == findViewById<TextView>(R.id.tv_confirm)) {
            if (checkConfirmListener != null) {
                checkConfirmListener!!.onConfirm(findViewById<CheckBox>(R.id.tv_chk).isChecked)
            }
            dismiss()
        } else super.onClick(v)
    }
}
