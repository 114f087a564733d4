/*
 * Mutable, nullable WeChat user fields: openid, unionid, nickname and headimgurl.
 */
package com.sellelor.sdk.login.data

data class WeChatInfo(
    var openid: String?,
    var unionid: String?,
    var nickname: String?,
    var headimgurl: String?
)
