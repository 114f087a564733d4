/*
 * Pairs a parent id with a contact node type; as a data class it compares and hashes on both
 * fields.
 */
package com.talvoria.nova.ui.chat.domain

import com.talvoria.app.shared.api.response.ContactNodeType

data class ContactsKey(
    var phId: String,
    var contactNodeType: ContactNodeType
)
