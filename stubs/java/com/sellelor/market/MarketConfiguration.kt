// Stands in for the vendor market SDK (com.sellelor.market: in-meeting room purchase tips), which is
// not in the tree and no registry serves: the account the tips are for.
package com.sellelor.market

class MarketConfiguration(val userId: Long) {
    var roomBuyUrl: String? = null
    var meetingServer: String = ""
}
