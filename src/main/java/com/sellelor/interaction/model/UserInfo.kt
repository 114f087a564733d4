/*
 * Holds one user's ids and profile fields, where equals and hashCode compare only tempUserId,
 * accid, name, userId and avatar, so two records that differ only in phone, email or group are
 * equal and hash alike.
 */
package com.sellelor.interaction.model

/**
 * 功能  : 用户表
 */
data class UserInfo(
    val tempUserId: String = "", // 临时用户id
    val accid: String = "",
    var name: String = "", // 名字
    val userId: Long? = 0, // 子账号id
    val phone: String? = "", // 电话
    val email: String? = "", // 邮箱
    val group: String? = "", // 分组
    val avatar: String? = "" // 头像key
){
    override fun toString(): String {
        return "UserInfo(tempUserId=$tempUserId, accid='$accid', name='$name', userId=$userId, phone=$phone, email=$email, group=$group, avatar=$avatar)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or any non-UserInfo object fails here, before the cast below can throw.
        if (javaClass != other?.javaClass) return false
        other as UserInfo
        if (tempUserId != other.tempUserId) return false
        if (accid != other.accid) return false
        if (name != other.name) return false
        // userId is a nullable Long whose default is 0, so an unset id and a null id are not
        // equal.
        if (userId != other.userId) return false
        if (avatar != other.avatar) return false
        return true
    }

    // 只使用equals比较的字段，保证相等的对象哈希值一致
    override fun hashCode(): Int {
        var result = tempUserId.hashCode()
        result = 31 * result + accid.hashCode()
        result = 31 * result + name.hashCode()
        // A null userId or avatar adds 0, the same as a value whose hash is 0.
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        return result
    }

}
