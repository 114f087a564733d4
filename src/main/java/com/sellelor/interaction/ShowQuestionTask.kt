/*
 * Follows the same flow as the rank dialog task, but first reports an interaction change with the
 * arguments 1 and 1. It then publishes the survey and reopens the question dialog.
 */
package com.sellelor.interaction

import androidx.appcompat.app.AppCompatActivity
import com.sellelor.interaction.model.SurveyInfo
import com.sellelor.interaction.ui.dialog.vote.InteractionVoteDialogFragment

class ShowQuestionTask(
    private val surveyInfo: SurveyInfo
) : (AppCompatActivity) -> Unit {

    override fun invoke(it: AppCompatActivity) {
        // This runs before the survey is set and the dialog opens. The meaning of the two
        // arguments is defined by onCurrentInteractionChanged.
        RealInteraction.onCurrentInteractionChanged(1, 1)
        RealInteraction.interactionViewModel.voteInfoLiveData.value = surveyInfo
        InteractionVoteDialogFragment.questionInstance?.dismiss()
        RealInteraction.questionDialog.show(it.supportFragmentManager, "InteractionVoteDialogFragment")
    }
}
