/*
 * Groups conference ids, customer code, name and host id, each defaulting to empty or zero.
 */
package com.sellelor.interaction.model

data class RealConfInfo(
    val tempConfId: String = "",
    val conferenceId: String = "",
    val customerCode: String = "",
    val confName: String = "",
    val hostId: Long = 0L
) {
    /**
     * Strings are quoted and hostId is not, matching the usual data class layout.
     */
    override fun toString(): String =
        "RealConfInfo(tempConfId='$tempConfId', conferenceId='$conferenceId', customerCode='$customerCode', " +
            "confName='$confName', hostId=$hostId)"
}
