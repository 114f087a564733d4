// Stands in for the vendor contacts SDK (com.sellelor.contact), which is not in the tree and no
// registry serves: the host's side of the contact search widget.
package com.sellelor.contact.view.search

import com.sellelor.contact.bean.response.ContactInfo

interface ISearchProxy {
    fun isDisableMobile(mobile: String): Boolean
    fun search(keyword: String): List<ContactInfo>
}
