/*
 * Sorting choice for history records, serialized as "before" or "after" rather than the constant
 * names.
 */
package com.talvoria.app.shared.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 历史记录的排序 */
@Serializable
enum class MEAHistorySort(val value: String) {
    @SerialName("before")
    FIRST_AUDITED("先审在上"),

    @SerialName("after")
    LAST_AUDITED("后审在上"),
}
