/*
 * Result that pairs a customer code with a mutable list of user ids, so the contents can change
 * after construction and data-class equality compares whatever the list holds at that moment.
 */
package com.sellelor.interaction.data

data class PacketCandidateResult (val customerCode: String,
                                  val userIds: MutableList<Long>)
