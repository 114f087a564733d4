/*
 * Pairs a UserInfo with the winner's private address, phone and name, and makes equality and
 * hashing depend on all four fields.
 */
package com.sellelor.interaction.model

data class WinnerUserInfo(
    val user: UserInfo,
    val priAddress: String = "",
    val priPhone: String = "",
    val priName: String = ""
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WinnerUserInfo) return false

        // This calls UserInfo.equals, so winners whose users differ only in phone, email or group
        // still match here.
        if (user != other.user) return false
        if (priAddress != other.priAddress) return false
        if (priPhone != other.priPhone) return false
        if (priName != other.priName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = user.hashCode()
        result = 31 * result + priAddress.hashCode()
        result = 31 * result + priPhone.hashCode()
        result = 31 * result + priName.hashCode()
        return result
    }
}
