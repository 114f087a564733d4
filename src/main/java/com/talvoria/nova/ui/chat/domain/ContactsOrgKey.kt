/*
 * Holds a parent id and an optional contact list response; as a data class, equality and hashing
 * include the response too.
 */
package com.talvoria.nova.ui.chat.domain

import com.talvoria.app.shared.api.response.ContactListResponse

data class ContactsOrgKey(
    var pid: String,
    var contactResp: ContactListResponse? = null
)
