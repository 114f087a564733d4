/*
 * Describes one survey with its creator and question list as IInteractionData; the generated
 * equals and hashCode compare every constructor field, correctFlag included.
 */
package com.sellelor.interaction.model

import java.util.Date

/**
 * Because correctFlag defaults to 0, callers that leave it out get a survey not flagged as having
 * correct answers, so its answers are not ranked.
 */
data class SurveyInfo(val surveyId: Long, val surveyName: String, val surveyState: Int, val surveyType: Int,
                      val questionType: Int, val tempConfId: String, val customerCode: String, val conferenceId: String,
                      val creator: UserInfo, val quNumber: Int, val rightRate: Int, val answerCount: Int,
                      val allCount: Int, val createDate: Date, val endData: Date,
                      val questionList: List<QuestionInfo>,
                      // 1: the survey has correct answers, so answers are ranked
                      val correctFlag: Int = 0) : IInteractionData {

    /**
     * Lists every constructor field except correctFlag, quotes only the string fields, and prints
     * questionList through each QuestionInfo's own toString.
     */
    override fun toString(): String {
        return  "SurveyInfo(" +
                "surveyId=$surveyId, " +
                "surveyName='$surveyName', " +
                "surveyState=$surveyState, " +
                "surveyType=$surveyType, " +
                "questionType=$questionType, " +
                "tempConfId='$tempConfId', " +
                "customerCode='$customerCode', " +
                "conferenceId='$conferenceId', " +
                "creator=$creator, " +
                "quNumber=$quNumber, " +
                "rightRate=$rightRate, " +
                "answerCount=$answerCount, " +
                "allCount=$allCount, " +
                "createDate=$createDate, " +
                "endData=$endData, " +
                "questionList=$questionList)"
    }
}
