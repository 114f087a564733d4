/*
 * Body of the Save call; record holds the settings and is null until set.
 */
package com.talvoria.app.shared.api.requset

import com.talvoria.app.shared.api.response.Record
import kotlinx.serialization.Serializable

/** 保存即时消息设置 */
@Serializable
class MessageSettingSaveRequest {
    var record: MutableList<Record>? = null
}
