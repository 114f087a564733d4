/*
 * Pairs an icalendar text with its page count, both stored as strings.
 */
package com.sellelor.sdk.conf.data

data class ConfListResp(
    val icalendar: String,
    val pagecount: String
)
