package com.cydelix.common.bean

/**
 * 耳机业务类
 */
data class HeadSetData(
    var isConnect: Boolean = false, //是否插入耳机
    var name: String?
)
