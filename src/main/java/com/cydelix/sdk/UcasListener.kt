package com.cydelix.sdk

/**
 * Receiver of UCAS messages passed in through TangInterface.onReceiveUcasMsg.
 */
interface UcasListener {
    fun onReceiveUcasMsg(msgType: Int, jsonContent: String?)
}
