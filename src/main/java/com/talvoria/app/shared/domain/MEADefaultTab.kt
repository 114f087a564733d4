/*
 * Maps the serialized name "task" to TASK, whose value holds a display label.
 */
package com.talvoria.app.shared.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 审批默认打开的页签 */
@Serializable
enum class MEADefaultTab(val value: String) {
    @SerialName("task")
    TASK("待办任务"),
}
