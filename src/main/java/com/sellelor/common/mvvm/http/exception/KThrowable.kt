/*
 * Exception carrying an error code and message. It is built either from an ERROR entry, whose
 * exception name becomes errMsg, or from an explicit code and message.
 */
package com.sellelor.common.mvvm.http.exception

import android.content.Context
import com.sellelor.common.R

class KThrowable : Exception {
    var code: Int //错误码
    var errMsg: String //错误信息

    constructor(error: ERROR) {
        this.code = error.code
        this.errMsg = error.exception
    }

    constructor(code: Int, msg: String) {
        this.code = code
        this.errMsg = msg
    }
    fun getErrorTip(context: Context):String{
        // The E_1600 branch and the final else select the same string. The chosen resource is used
        // as a format string with code as its argument, so a placeholder in that resource shows
        // the code.
        val preTips=if(code == ERROR.DEFAULT.code){
            context.getString(R.string.gnet_network_error)
        }else if(code == ERROR.E_1600.code){
            context.getString(R.string.gnet_network_has_problem)
        }else{
            context.getString(R.string.gnet_network_has_problem)
        }
        return String.format(preTips,code)
    }
    override fun toString(): String {
        return "KThrowable(code=$code, errMsg='$errMsg')"
    }


}
