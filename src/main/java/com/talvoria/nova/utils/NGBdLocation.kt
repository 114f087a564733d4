package com.talvoria.nova.utils

import com.baidu.location.BDLocation

/**
 * 百度定位数据
 *
 * @property location 百度返回的数据
 * @property isNeedLog 是否需要保存日志
 */
data class NGBdLocation(
    val location: BDLocation?,
    val isNeedLog: Boolean,
    val locType: Int? = null,
    val diagnosticType: Int? = null,
    val diagnosticMessage: String? = null
)
