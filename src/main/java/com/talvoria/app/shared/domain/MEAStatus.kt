/*
 * Maps the serialized name "firstLine" to SHOW_FIRST_LINE, whose value holds a display label.
 */
package com.talvoria.app.shared.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 审批表单的显示方式 */
@Serializable
enum class MEAStatus(val value: String) {
    @SerialName("firstLine")
    SHOW_FIRST_LINE("显示首行"),
}
