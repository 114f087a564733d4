/*
 * Request body naming the survey to stop and the requesting user.
 */
package com.sellelor.interaction.data

import com.sellelor.interaction.model.UserInfo

data class StopSurveyReq(val surveyId: Long, val userInfo: UserInfo)
