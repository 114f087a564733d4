package com.sellelor.sdk.login.data

/**
 * showContacts 1: the site shows contacts.
 */
data class SiteSetting(
    var showContacts: Int?
)
