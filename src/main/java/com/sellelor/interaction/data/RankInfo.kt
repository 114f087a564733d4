/*
 * Holds one ranking row: a possibly null user with total score, right count and duration, plus a
 * mutable index. Equality and hashing ignore the index, so rows with the same content match
 * wherever they sit.
 */
package com.sellelor.interaction.data

import com.sellelor.interaction.model.UserInfo

data class RankInfo(
      var index :Int=0,
      val user: UserInfo?,
      val totalScore:Int?=0 ,
      val rightNumber : Int?=0 ,
      val duration: Int? =0
) {
    // The rank index is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RankInfo

        if (user != other.user) return false
        if (totalScore != other.totalScore) return false
        if (rightNumber != other.rightNumber) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so a null score and a score of 0 share a hash, though equals
        // still tells them apart.
        var result = user?.hashCode() ?: 0
        result = 31 * result + (totalScore ?: 0)
        result = 31 * result + (rightNumber ?: 0)
        result = 31 * result + (duration ?: 0)
        return result
    }
}
