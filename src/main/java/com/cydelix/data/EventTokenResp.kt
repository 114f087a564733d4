package com.cydelix.data

/**
 * 功能：token解析数据
 */
data class EventTokenResp(
    val countryCode: String? = "",//国家编码
    val mobile: String? = "",//手机号
    val name: String? = "",//姓名
    val joinConfWay: Int? = 0,//加入入口
)
