package com.talvoria.app.shared.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 员工的一个任职岗位 */
@Serializable
data class HrEpmStationInfo(
    @SerialName("Station_Name") val stationName: String? = null,
    @SerialName("AssignType_Name") val assignTypeName: String? = null,
    @SerialName("Cbo_Name") val cbName: String? = null,
    @SerialName("Dept_Name") val deptName: String? = null,
)
