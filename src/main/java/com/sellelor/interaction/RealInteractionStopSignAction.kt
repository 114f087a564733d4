/*
 * Tells the user that sign-in has ended with a result dialog showing an error image, a sign-over
 * title and an acknowledge button.
 */
package com.sellelor.interaction

import androidx.appcompat.app.AppCompatActivity
import com.sellelor.interaction.ui.dialog.ResultDialog

internal object RealInteractionStopSignAction : (AppCompatActivity) -> Unit {
    override fun invoke(it: AppCompatActivity) {
        ResultDialog.Builder()
            .setImageResource(R.drawable.gnet_img_sign_error)
            .setTitleMain(it.getString(R.string.it_sign_over))
            .setActionText(it.getString(R.string.get_it))
            .build()
            .show(it.supportFragmentManager, "ResultDialog")
    }
}
