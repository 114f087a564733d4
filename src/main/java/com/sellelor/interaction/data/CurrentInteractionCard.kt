package com.sellelor.interaction.data

import com.sellelor.interaction.model.PrizeInfo
import com.sellelor.interaction.model.SignInfo
import com.sellelor.interaction.model.SurveyInfo

/**
 * 当前会议中正在进行的互动
 */
data class CurrentInteractionCard(
    val sign: List<SignInfo>? = null,
    val vote: List<SurveyInfo>? = null,
    val survey: List<SurveyInfo>? = null,
    val prize: List<PrizeInfo>? = null
)
