/*
 * Stores the contacts proxy through initContacts. Contacts count as enabled only when a proxy is
 * set and the SDK config also allows them.
 */
package com.cydelix.modules.contacts

import com.cydelix.TangSdkApp

interface ContactsModule {
    var contactsProxy: IContactsProxy<*>?
    fun isContactsInited(): Boolean = contactsProxy != null
    fun contactsEnable(): Boolean {
        return isContactsInited() && TangSdkApp.qsConfig.contactsEnabled()
    }

    fun initContacts(contacts: IContactsProxy<*>) {
        contactsProxy = contacts
    }
}
