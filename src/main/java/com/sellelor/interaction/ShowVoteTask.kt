/*
 * Shows the vote dialog for a survey. It notifies RealInteraction of the interaction change,
 * publishes the SurveyInfo to the view model and closes any open vote dialog first.
 */
package com.sellelor.interaction

import androidx.appcompat.app.AppCompatActivity
import com.sellelor.interaction.model.SurveyInfo
import com.sellelor.interaction.ui.dialog.vote.InteractionVoteDialogFragment

internal class ShowVoteTask(private val surveyInfo: SurveyInfo) : (AppCompatActivity) -> Unit {
    override fun invoke(it: AppCompatActivity) {
        RealInteraction.onCurrentInteractionChanged(2, 4)
        // Setting value directly must happen on the main thread.
        RealInteraction.interactionViewModel.voteInfoLiveData.value = surveyInfo
        InteractionVoteDialogFragment.voteInstance?.dismiss()
        RealInteraction.voteDialog.show(it.supportFragmentManager, "InteractionVoteDialogFragment")
    }
}
