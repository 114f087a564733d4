/*
 * Centered popup whose only customization is supplying the loading layout as its content.
 */
package com.sellelor.common.popup.common

import android.content.Context

import com.sellelor.common.R
import com.sellelor.common.popup.core.CenterPopupView

class LoadingDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.gnet_layout_loading
}
