package com.cydelix.chat.bean

/**
 * A marketing tip shown above the chat: an icon, its words and the link behind "details".
 */
class MarketMessage {
    var content: Content? = null

    class Content {
        var imgUrl: String? = null
        var words: String? = null
        var url: String? = null
    }
}
