/*
 * Holds one user's number, account, name, nickname and icon, all nullable; toString prints each
 * field on its own line inside a "Users [ ]" block.
 */
package com.talvoria.app.shared.dao

data class Users(
    val user_no: String?,
    val account_no: String?,
    val user_name: String?,
    val user_pet_name: String?,
    val user_head_icon: String?,
) {
    override fun toString(): String {
        return """
        |Users [
        |  user_no: $user_no
        |  account_no: $account_no
        |  user_name: $user_name
        |  user_pet_name: $user_pet_name
        |  user_head_icon: $user_head_icon
        |]
        """.trimMargin()
    }
}
