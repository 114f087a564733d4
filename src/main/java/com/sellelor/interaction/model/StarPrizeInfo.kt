/*
 * Carries a nullable list of users who received a star prize.
 */
package com.sellelor.interaction.model

data class StarPrizeInfo(val receivers: List<UserInfo>?)
