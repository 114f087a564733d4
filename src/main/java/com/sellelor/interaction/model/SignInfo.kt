/*
 * Holds one sign-in record as a data class that counts as IInteractionData, with a hand-written
 * toString that prints every field.
 */
package com.sellelor.interaction.model

import java.util.Date

/**
 * Only serverTime is a var, and the data-class equals and hashCode include it, so reassigning it
 * changes both; set it before storing the object in a hash set or map.
 */
data class SignInfo(val conferenceId: String, val createDate: Date, val creator: Creator, val customerCode: String,
                    val duration: Int, val endDate: Date, var serverTime: Long, val signCount: Int, val signId: Long,
                    val signRate: Int, val signState: Int, val tempConfId: String, val title: String,
                    val unSignCount: Int) : IInteractionData {
    /**
     * String fields and dates are wrapped in single quotes, while numbers and creator are printed
     * bare.
     */
    override fun toString(): String {
        return "SignInfo(" +
                "conferenceId='$conferenceId', " +
                "createDate='$createDate', " +
                "creator=$creator, " +
                "customerCode='$customerCode', " +
                "duration=$duration, " +
                "endDate='$endDate', " +
                "serverTime=$serverTime, " +
                "signCount=$signCount, " +
                "signId=$signId, " +
                "signRate=$signRate, " +
                "signState=$signState, " +
                "tempConfId='$tempConfId', " +
                "title='$title', " +
                "unSignCount=$unSignCount)"
    }
}
