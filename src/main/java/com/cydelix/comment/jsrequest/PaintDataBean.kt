package com.cydelix.comment.jsrequest

import com.cydelix.comment.bean.DrawDataBean

/**
 * 涂鸦
 */
data class PaintDataBean(
    val figureId: Long,
    val data: DrawDataBean
)
