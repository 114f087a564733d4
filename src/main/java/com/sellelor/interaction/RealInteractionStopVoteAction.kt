/*
 * Ends a vote: clears temporary answers, dismisses any open vote dialog and, unless this survey
 * already has a stored answer response, shows a vote-over toast.
 */
package com.sellelor.interaction

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.sellelor.interaction.model.SurveyInfo
import com.sellelor.interaction.ui.dialog.IconToast
import com.sellelor.interaction.ui.dialog.vote.InteractionVoteDialogFragment

internal class RealInteractionStopVoteAction(private val surveyInfo: SurveyInfo) : (AppCompatActivity) -> Unit {
    override fun invoke(it: AppCompatActivity) {
        RealInteraction.interactionViewModel.answerTempInfoLiveData.value?.clear()
        InteractionVoteDialogFragment.voteInstance?.dismiss()
        // A missing map or a missing key both give a non-true result, so the toast appears. Only a
        // stored response for surveyId suppresses it.
        if (RealInteraction.interactionViewModel.answerRspMapLiveData.value?.containsKey(surveyInfo.surveyId) != true) {
            IconToast.show(
                it,
                it.getString(R.string.vote_over),
                Toast.LENGTH_SHORT,
                null
            )
        }
    }
}
