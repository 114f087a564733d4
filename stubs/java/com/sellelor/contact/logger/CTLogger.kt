// Stands in for the vendor contacts SDK (com.sellelor.contact), which is not in the tree and no
// registry serves: the log sink the SDK writes to.
package com.sellelor.contact.logger

interface CTLogger {
    fun w(tag: String, message: String?)
    fun i(tag: String, message: String?)
    fun d(tag: String, message: String?)
    fun e(tag: String, message: String?)

    /**
     * The tag the host app logs under for an SDK tag.
     */
    fun convert(tag: String): String = "Contacts-$tag"
}
