/*
 * Integer codes for dialing progress, from waiting to connected.
 */
package com.cydelix.service.bean

object CallingState {
    //0:待拨打；1：正在呼叫中；2：无应答；3：呼叫成功
    val NONE: Int = 0
    val CALLING = 1
    val NOANSWER = 2
    val SUCCESS = 3
}
