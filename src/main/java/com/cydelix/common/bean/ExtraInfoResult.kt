/*
 * Holds an extra-info lookup outcome: success, optional response, login requirement, tags and join
 * word.
 */
package com.cydelix.common.bean

import com.cydelix.data.ExtraInfoResp

data class ExtraInfoResult(
        val success: Boolean,
        val extraInfo: ExtraInfoResp? = null,
        val needLogin: Boolean,
        val tags: List<String>? = null,
        val joinWord: String? = null
)
