// Stands in for the vendor market SDK (com.sellelor.market), which is not in the tree and no
// registry serves: the meeting a purchase tip is about.
package com.sellelor.market.bean

class MeetingMarketInfo(
    val cid: String?,
    val isPublicRoom: Boolean,
    val productId: Int
) {
    var hostUserId: Long = 0
    var buyUrl: String? = null
    /** seconds until the tip shows */
    var showDelay: Long = 0
    /** seconds until the meeting's time runs out */
    var expireInSeconds: Long = 0
}
