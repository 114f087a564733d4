package com.sellelor.interaction.data

import com.sellelor.common.mvvm.bean.KResponse

/**
 * Reply envelope of the interaction service: status 0 is success, and the payload comes in
 * result or, on older endpoints, in data.
 */
data class BaseResponse<T>(
    var result: T?,
    var data: T?,
    var status: Int = -1,
    var msg: String,
    var timestamp: Long = 0
) : KResponse<T> {

    override fun isSuccess(): Boolean {
        return status == 0
    }

    override fun getKData(): T? {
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
        return status
    }
}
