/*
 * Holds one conference's details as plain immutable values: identifiers, host and attendee join
 * URLs, ticket and group counts, flags and a window size.
 */
package com.sellelor.sdk.conf.data

/**
 * Every field is non-null except wcallurl, so parsed data must supply all the others.
 */
data class ConfInfoResponse(
    val conferenceid: String,
    val pcode1: String,
    val pcode2: String,
    val eventid: Long,
    val billingcode: String,
    val confHostId: Int,
    val groupId: Int,
    val attendeeJoinUrl: String,
    val hostJoinUrl: String,
    val meetAttendeeJoinUrl: String,
    val meetHostJoinUrl: String,
    val largeGroup: Int,
    val usedConfTickets: Int,
    val updateflag: Int,
    val wcallurl: String?,
    val openUrl: String,
    val window_width: Int,
    val window_height: Int
)
