/*
 * Adapts a server reply to KResponse, mapping status, message and payload.
 */
package com.cydelix.data

import com.sellelor.common.mvvm.bean.KResponse

data class BaseResponse<T>(
    var result: T?,
    var data: T?, //接口无差别暴露...表示兼容
    var status: Int = -1,
    var msg: String,
    var timestamp: Long = 0
) : KResponse<T> {
    override fun isSuccess(): Boolean {
        // Only status 0 is success, so the default of -1 reads as failure.
        return status == 0
    }

    override fun getKData(): T? {
        // Falls back to data only when result is null; if both are null, it returns null.
        return if (result != null) {
            result
        } else {
            data
        }
    }

    override fun getKMessage(): String {
        return msg
    }

    override fun getKCode(): Int {
        return status;
    }

}
