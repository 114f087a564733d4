package com.talvoria.app.shared.api.response

import com.talvoria.app.shared.dao.CategoryType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 服务端的一张卡片（分类）及其模块 */
@Serializable
data class RemoteCategory(
    val id: String,
    val name: String = "",
    val iconUrl: String = "",
    @SerialName("type")
    private val typeString: String = "",
    val modules: List<RemoteModule> = emptyList(),
) {
    // Unknown type strings fall back to NATIVE.
    val type: CategoryType
        get() = CategoryType.values().firstOrNull { it.type == typeString } ?: CategoryType.NATIVE
}
