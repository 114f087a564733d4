// Stands in for the vendor contacts SDK (com.sellelor.contact), which is not in the tree and no
// registry serves: one contact of the directory.
package com.sellelor.contact.bean.response

class ContactInfo(val user_id: Long) {
    var display_name: String = ""
    var mobile: String = ""
    var email: String? = null
    var org_name: String? = null
    var avatar: String? = null
    var avatarPath: String? = null
}
