package com.sellelor.interaction.data

import com.sellelor.interaction.model.UserInfo

/**
 * 答题排行榜请求，num为获取的人数
 */
data class RankReq(
    val num: Int,
    val surveyId: Long = 0,
    val userInfo: UserInfo? = null
)
