/*
 * Same shape as ResponseData, but the fields are named status and result. isOk reports success
 * only when status is 0, and toString prints every field.
 */
package com.sellelor.common.baselib.vo

import java.io.Serializable

class ResponseResult<out T>(var status: Int,
                            val result: T? = null,
                            val msg: String? = null,
                            val request_id: String? = null
) : Serializable {


    fun isOk(): Boolean {
        return status == 0
    }


    override fun toString(): String {
        return "ResponseResult(status=$status, result=$result, msg=$msg, request_id=$request_id)"
    }


}
