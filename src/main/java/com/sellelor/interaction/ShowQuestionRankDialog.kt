/*
 * Waits two seconds, then schedules the question rank dialog to open the next time the meeting
 * screen resumes.
 */
package com.sellelor.interaction

import com.sellelor.interaction.model.SurveyInfo
import kotlinx.coroutines.delay

suspend fun showQuestionRankDialog(surveyInfo: SurveyInfo) {
    delay(2000)
    RealInteraction.addInMeetingResumeObserver(
        block = ShowQuestionRankDialogTask(surveyInfo)
    )
}
