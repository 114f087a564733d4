/*
 * Contact holds one API contact record decoded with kotlinx.serialization, and it can form a tree
 * because allData nests further Contact records. Its integer nodeType is turned into a
 * ContactNodeType on demand, and two flags in the class body carry selection and current-user
 * state that is never serialized.
 */
package com.talvoria.app.shared.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Each JSON key comes from SerialName, so a property can be renamed without changing the wire
 * format; a property without a default must be present in the input or decoding fails.
 */
@Serializable
data class Contact(
    @SerialName("AssignType") val assignType: String,
    @SerialName("CBoo") val boo: String,
    @SerialName("CBoo_EXName") val booEXName: String = "",
    @SerialName("CName") val name: String,
    /**
     * 简称
     */
    @SerialName("CNameForShort") val shortName: String? = "",
    @SerialName("UserNo") val userNo: String = "",
    @SerialName("CNo") val cNo: String = "",
    @SerialName("Dept") val dept: String,
    @SerialName("DeptOrCboo") val deptOrCboo: String = "",
    @SerialName("Dept_EXName") val deptEXName: String = "",
    @SerialName("EmpCount") val empCount: Int = 0,
    @SerialName("ParentOrgId") val parentOrgId: String,
    @SerialName("PhId") val phId: String,
    @SerialName("Position") val position: String,
    @SerialName("Position_EXName") val positionEXName: String = "",
    @SerialName("Projectmanager") val projectManager: String = "",

    /**
     * 全拼
     */
    @SerialName("Py") val py: String,

    @SerialName("RecordCboo") val recordCboo: String = "",
    @SerialName("RecordDept") val recordDept: String = "",
    @SerialName("RecordPosition") val recordPosition: String = "",
    @SerialName("Relatindex") val relateIndex: String = "",
    @SerialName("Seq") val seq: String,
    @SerialName("Url") val url: String = "",
    @SerialName("UserId") var userId: String = "",
    @SerialName("nodeType") val nodeType: Int,
    @SerialName("allData") val allData: List<Contact> = emptyList(),
    @SerialName("AssignId") val assignId: String = "",
    @SerialName("FullStation_Name") val fullStationName: String? = "",
) {
    // The flags live in the class body, so they are left out of equals, hashCode and copy, and a
    // copy starts with them false.
    @Transient
    var isSelected = false

    @Transient
    var isCurrentUser = false

    // Each read calls ContactNodeType.parse again, because the result is not stored.
    val enumNodeType: ContactNodeType
        get() = ContactNodeType.parse(nodeType)

    /** The user number, or [cNo] when it is empty. */
    val no: String
        get() = if (userNo.isEmpty()) cNo else userNo
}
