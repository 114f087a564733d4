/*
 * Builds a prize start dialog from the prize id and shows it on the activity's fragment manager
 * under the tag "PrizeStartDialog".
 */
package com.sellelor.interaction

import androidx.appcompat.app.AppCompatActivity
import com.sellelor.interaction.model.PrizeInfo
import com.sellelor.interaction.ui.dialog.prize.PrizeStartDialog

class PrizeStartTask(
    private val prizeInfo: PrizeInfo
) : (AppCompatActivity) -> Unit {

    override fun invoke(it: AppCompatActivity) {
        // Only prizeId is passed on, and a new dialog is created on each invocation.
        PrizeStartDialog.newInstance(prizeInfo.prizeId).show(it.supportFragmentManager, "PrizeStartDialog")
    }
}
