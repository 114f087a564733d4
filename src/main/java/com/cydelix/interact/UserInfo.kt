/*
 * User details for Interaction.init; every field has a default, and only name can be reassigned.
 */
package com.cydelix.interact

data class UserInfo(val tempUserId: Long = 0,
                    val userId: Long = 0,
                    val accId: String = "",
                    var name: String = "",
                    val phone: String = "",
                    val email: String = "",
                    val group: String = "")
