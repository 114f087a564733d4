/*
 * Publishes the survey to the view model and dismisses any open question dialog. It then shows the
 * question dialog held by RealInteraction under the tag "InteractionVoteDialogFragment".
 */
package com.sellelor.interaction

import androidx.appcompat.app.AppCompatActivity
import com.sellelor.interaction.model.SurveyInfo
import com.sellelor.interaction.ui.dialog.vote.InteractionVoteDialogFragment

class ShowQuestionRankDialogTask(
    private val surveyInfo: SurveyInfo
) : (AppCompatActivity) -> Unit {

    override fun invoke(it: AppCompatActivity) {
        RealInteraction.interactionViewModel.voteInfoLiveData.value = surveyInfo
        InteractionVoteDialogFragment.questionInstance?.dismiss()
        RealInteraction.questionDialog.show(it.supportFragmentManager, "InteractionVoteDialogFragment")
    }
}
