/*
 * Dismisses the result dialog through its static instance when one exists and otherwise does
 * nothing. The activity argument is ignored.
 */
package com.sellelor.interaction

import androidx.appcompat.app.AppCompatActivity
import com.sellelor.interaction.ui.dialog.ResultDialog

object DismissResultDialogTask : (AppCompatActivity) -> Unit {

    override fun invoke(it: AppCompatActivity) {
        ResultDialog.instance?.dismiss()
    }

}
