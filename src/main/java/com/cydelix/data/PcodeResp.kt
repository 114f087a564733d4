package com.cydelix.data

/**
 * Answer of getConfPcode: the running conference's second meeting number.
 */
class PcodeResp {
    var pcode2: String? = null
}
