/*
 * Serializable wrapper for a server reply with optional data, msg and request_id. isOk treats only
 * code 0 as success.
 */
package com.sellelor.common.baselib.vo

import java.io.Serializable

class ResponseData<out T>(var code: Int,
                          val data: T? = null,
                          val msg: String? = null,
                          val request_id: String? = null
) :  Serializable {

    fun isOk(): Boolean {
        return code == 0
    }

    override fun toString(): String {
        return "ResponseData(code=$code, data=$data, msg=$msg, request_id=$request_id)"
    }

}
