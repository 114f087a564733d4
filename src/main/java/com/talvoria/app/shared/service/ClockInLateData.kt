package com.talvoria.app.shared.service

import kotlinx.serialization.Serializable

/**
 * 迟到提醒：time 为可迟到打卡的截止时间，data 为申请补勤时带入的打卡记录
 */
@Serializable
data class ClockInLateData(
    val time: Long,
    val data: ClockInLateDataJump,
)

/** 补勤申请默认带入的记录：员工与应打卡的时间 */
@Serializable
data class ClockInLateDataJump(
    val phidEmp: String = "",
    val strCheckDate: String = "",
)
