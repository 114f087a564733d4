package com.sellelor.interaction.model

/**
 * 提交问卷/投票答案
 */
data class AnswerInfo(
    val surveyId: Long,
    val userInfo: UserInfo,
    val answerList: List<Answer>
)
