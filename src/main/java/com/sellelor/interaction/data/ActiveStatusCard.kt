package com.sellelor.interaction.data

import com.sellelor.interaction.model.PrizeInfo
import com.sellelor.interaction.model.SignInfo
import com.sellelor.interaction.model.SurveyInfo

/**
 * 正在进行的互动卡片状态，按类型分组
 */
data class ActiveStatusCard(
    val prize: List<ActiveStatus<PrizeInfo>>? = null,
    val survey: List<ActiveStatus<SurveyInfo>>? = null,
    val vote: List<ActiveStatus<SurveyInfo>>? = null,
    val sign: List<ActiveStatus<SignInfo>>? = null
) {
    /**
     * status 0: the current user has not taken part yet.
     */
    data class ActiveStatus<T>(
        val status: Int = 0,
        val data: T?
    )
}
