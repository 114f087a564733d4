package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 意见反馈 */
@Serializable
data class SaveFeedbackRequest(
    var content: String,
    val email: String,
    val contact: String,
    val phone: String,
    val qq: String,
)
