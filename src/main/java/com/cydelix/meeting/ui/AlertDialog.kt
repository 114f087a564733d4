/*
 * Shows a confirm popup built from a QueryDialog.Config and sends its two buttons to the Callback.
 * The title and cancel text are passed as empty strings when they are switched off. The last
 * asConfirm argument is true exactly when the cancel button is hidden. Tapping outside does not
 * dismiss the popup.
 */
package com.cydelix.meeting.ui

import android.content.Context
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.popup.interfaces.OnCancelListener
import com.sellelor.common.popup.interfaces.OnConfirmListener

/**
 * Confirm dialog built from a QueryDialog.Config; the buttons report to the callback.
 */
class AlertDialog(
    private val context: Context,
    private val config: QueryDialog.Config,
    private val callback: Callback
) {

    interface Callback {
        fun onNegativeBtnClicked()
        fun onPositiveBtnClicked()
    }

    fun show() {
        // The positive text always comes from its resource, while the negative one is read only
        // when showCancelBtn is set. The `?.` skips show() when asConfirm returns null.
        GNetPopup.Builder(context)
            .hasStatusBar(false)
            .hasShadowBg(true)
            .dismissOnTouchOutside(false)
            .asConfirm(
                if (config.showTitle) config.title else "",
                config.message,
                if (config.showCancelBtn) context.getString(config.negativeBtnStrResource) else "",
                context.getString(config.positiveBtnStrResource),
                OnConfirmListener { callback.onPositiveBtnClicked() },
                OnCancelListener { callback.onNegativeBtnClicked() },
                !config.showCancelBtn
            )?.show()
    }
}
