/*
 * Dismisses the sign dialog through its static instance when one exists. The activity argument is
 * not used.
 */
package com.sellelor.interaction

import androidx.appcompat.app.AppCompatActivity
import com.sellelor.interaction.ui.dialog.sign.SignDialog

object DismissSignDialogTask : (AppCompatActivity) -> Unit {
    override fun invoke(it: AppCompatActivity) {
        // 签到dialog
        SignDialog.instance?.dismiss()

    }
}
