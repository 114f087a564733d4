package com.talvoria.app.shared.bean

import kotlinx.serialization.Serializable

/**
 * 忘记密码Bean
 */
@Serializable
data class ForgetPasswordBean(
    val type: Int, //用户类型
    val isSassLogin: Boolean, //登录：是否是sass登录
    val clientId: String, //登录：sass登录租户ID
    val companyId: String, //登录：私有云登录ID
    val accountName: String, //登录：账户的企业名称
    val accountNo: String, //登录：企业账号
    val userNo: String, //登录：账号名称
    val deviceCode: String //登录：登录设备
)
