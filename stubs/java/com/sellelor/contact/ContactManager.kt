// Stands in for the vendor contacts SDK (com.sellelor.contact), which is not in the tree and no
// registry serves. There is no contact directory behind it: lookups find nothing and the picker
// returns the people already selected; the selection itself is kept here, and the search widget
// hears of every change to it.
package com.sellelor.contact

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.contact.bean.response.ContactInfo
import com.sellelor.contact.logger.CTLogger
import com.sellelor.contact.view.search.ISearchProxy

object ContactManager {
    private const val TAG = "ContactManager"

    var logger: CTLogger? = null

    private var context: Context? = null
    private var server: String = ""
    private var headers: Map<String, String> = emptyMap()
    private var maxLimit = Int.MAX_VALUE
    private val selected = mutableListOf<ContactInfo>()
    private var onAdded: ((List<ContactInfo>, ContactInfo) -> Unit)? = null
    private var onRemoved: ((List<ContactInfo>, ContactInfo) -> Unit)? = null
    private var searchProxy: ISearchProxy? = null

    fun init(context: Context, server: String, headers: Map<String, String>) {
        this.context = context.applicationContext
        this.server = server
        this.headers = headers
        logger?.i(TAG, "init, server: $server")
    }

    fun logout() {
        context = null
        headers = emptyMap()
        selected.clear()
    }

    fun setMaxLimit(maxLimit: Int) {
        this.maxLimit = maxLimit
    }

    fun getMaxLimit(): Int = maxLimit

    fun openContacts(context: Context, selectedIds: LongArray, disableMobiles: Array<String?>, complete: (List<ContactInfo>) -> Unit) {
        complete(selected.filter { it.user_id in selectedIds || selectedIds.isEmpty() })
    }

    fun bindSearchWidget(
        activity: Activity,
        container: FrameLayout,
        resultView: RecyclerView,
        onAdded: (List<ContactInfo>, ContactInfo) -> Unit,
        onRemoved: (List<ContactInfo>, ContactInfo) -> Unit,
        searchProxy: ISearchProxy
    ) {
        this.onAdded = onAdded
        this.onRemoved = onRemoved
        this.searchProxy = searchProxy
    }

    fun unBindSearchView() {
        onAdded = null
        onRemoved = null
        searchProxy = null
    }

    fun getSelectedData(): List<ContactInfo> = selected.toList()

    fun getContactById(userId: Long, complete: (ContactInfo?) -> Unit) {
        complete(selected.firstOrNull { it.user_id == userId })
    }

    fun getContactByMobile(countryCode: String, mobile: String, complete: (ContactInfo?) -> Unit) {
        complete(selected.firstOrNull { it.mobile == mobile })
    }

    fun getRecommendData(complete: (List<ContactInfo>) -> Unit) {
        complete(emptyList())
    }

    /**
     * Adds the contact to the selection (up to the limit) or removes it, and tells the widget.
     */
    fun updateSearchViewData(contact: ContactInfo, add: Boolean) {
        val index = selected.indexOfFirst { same(it, contact) }
        if (add) {
            if (index < 0 && selected.size < maxLimit) {
                selected.add(contact)
                onAdded?.invoke(selected.toList(), contact)
            }
        } else if (index >= 0) {
            selected.removeAt(index)
            onRemoved?.invoke(selected.toList(), contact)
        }
    }

    private fun same(a: ContactInfo, b: ContactInfo): Boolean {
        return if (a.user_id > 0 || b.user_id > 0) a.user_id == b.user_id else a.mobile == b.mobile
    }
}
