package com.talvoria.app.shared

/**
 * A full URL is kept as it is; a server path is put under the product address.
 */
fun String.toProductAddress(productAddress: String): String = when {
    startsWith("http://") || startsWith("https://") -> this
    startsWith("/") -> productAddress + this
    else -> "$productAddress/$this"
}

private val emailRegex = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

/**
 * 校验邮箱格式
 */
fun checkEmail(email: String): Boolean = emailRegex.matches(email)

/**
 * 聊天账号 jid 的短名：user_ucode@domain/resource 取 user；群 jid 取 @ 前的群号
 */
fun getUserName(jid: String): String {
    val local = jid.substringBefore("/").substringBefore("@")
    return if (local.contains("_")) local.substringBeforeLast("_") else local
}

/**
 * 群消息 jid（group@domain/owner）中发送者部分的短名
 */
fun getGroupOwnerName(jid: String): String = getUserName(jid.substringAfter("/", ""))
