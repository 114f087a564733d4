package com.cydelix.ready.data

/**
 * Fields for error code 50711 (joining too early); each stays null unless set.
 */
class Error50711 {
    //可提前入会的小时数
    var advanceHours: String? = null
    //会议ID
    var confId: String? = null
}
