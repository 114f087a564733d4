package com.sellelor.common.mvvm.bean

/**
 * 发送页面间共享数据 ViewModel SharedViewModel#postShareData
 */
data class SharedData(val msg: String = "", val strRes: Int = 0, val type: SharedType = SharedType.RESOURCE)
