/*
 * Holds four per-user preferences as a mutable serializable record, with each property stored
 * under a different JSON key, such as defaultTab under approvalPage.
 */
package com.talvoria.app.shared.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PersonalSettingInfo(
    @SerialName("approvalPage")
    var defaultTab: MEADefaultTab,
    @SerialName("approvalHistorySort")
    var historySort: MEAHistorySort,
    @SerialName("approvalFormHidden")
    var status: MEAStatus,
    @SerialName("appflowAutoNext")
    var autoLoad: Boolean
)
