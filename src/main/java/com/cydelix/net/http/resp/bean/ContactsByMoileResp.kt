package com.cydelix.net.http.resp.bean

/**
 * Answer of the contacts-by-mobile lookups: the contacts found, each with its mobile number and
 * name.
 */
class ContactsByMoileResp {
    var contactsList: List<ContactBean>? = null

    class ContactBean {
        var mobile: String? = null
        var contactName: String? = null
    }
}
