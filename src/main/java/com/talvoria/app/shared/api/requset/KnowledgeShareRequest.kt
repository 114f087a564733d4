/*
 * Carries filter and paging values for a knowledge share request, serialized with
 * kotlinx.serialization.
 */
package com.talvoria.app.shared.api.requset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two paging fields are renamed, to the lowercase keys pageindex and pagesize.
 */
@Serializable
data class KnowledgeShareRequest(val lIndex: Int, val categoryType: String, val search: String, @SerialName("pageindex") val pageIndex: Int, @SerialName("pagesize") val pageSize: Int)
