/*
 * Ends a question round: clears pending temporary answers, dismisses any open question dialog and
 * shows a short question-over toast.
 */
package com.sellelor.interaction

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.sellelor.interaction.ui.dialog.IconToast
import com.sellelor.interaction.ui.dialog.vote.InteractionVoteDialogFragment

internal object RealInteractionStopQuestionAction : (AppCompatActivity) -> Unit {
    override fun invoke(it: AppCompatActivity) {
        // The collection is emptied in place rather than replaced, so live data observers are not
        // notified of the change.
        RealInteraction.interactionViewModel.answerTempInfoLiveData.value?.clear()
        InteractionVoteDialogFragment.questionInstance?.dismiss()
        IconToast.show(
            it,
            it.getString(R.string.question_over),
            Toast.LENGTH_SHORT,
            null
        )
    }
}
