package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 群文件列表 */
@Serializable
data class QueryGroupShareFileListResp(
    val list: List<ShareFileBean> = emptyList(),
)
