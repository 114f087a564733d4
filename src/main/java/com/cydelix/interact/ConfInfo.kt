/*
 * Conference identity; all fields default to empty strings or 0, allowing no-argument
 * construction.
 */
package com.cydelix.interact

data class ConfInfo(val tempConfId: String = "",
                    val conferenceId: String = "",
                    val customerCode: String = "",
                    val confName: String = "",
                    val hostId: Long = 0)
