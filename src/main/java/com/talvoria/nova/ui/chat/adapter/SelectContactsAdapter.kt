/*
 * Lists contacts for selection, showing persons and groups with different holders. A
 * MutableLiveData map holds the chosen contacts, keyed by lowercased number plus node type name,
 * and every holder shares it. selectAll toggles between adding every listed contact and removing
 * them, then republishes the map and rebinds all rows. isForward is read when holders are created
 * and selectCallback when they are bound, so both should be set before rows appear.
 */
package com.talvoria.nova.ui.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.talvoria.app.shared.api.response.Contact
import com.talvoria.app.shared.api.response.ContactNodeType
import com.talvoria.nova.bean.ShortContactVo
import com.talvoria.nova.databinding.ItemSelectContactsGroupBinding
import com.talvoria.nova.databinding.ItemSelectContactsPersonBinding
import com.talvoria.nova.ui.chat.viewholder.SelectContactsGroupViewHolder
import com.talvoria.nova.ui.chat.viewholder.SelectContactsPersonViewHolder
import com.talvoria.nova.ui.componentadapter.BaseViewHolder
import com.talvoria.nova.ui.componentadapter.SelectCallback

class SelectContactsAdapter(private val isSingleSelect: Boolean = false) :
    ListAdapter<Contact, BaseViewHolder<Contact>>(ItemCallback()) {

    /**
     * Holders receive this only at creation, so changing it later leaves existing holders
     * unchanged.
     */
    var isForward: Boolean = false

    /**
     * Toggle state for selectAll: false means the next call selects, and true means it deselects.
     */
    var isAll = false

    /**
     * Starts as an empty map so the value is non-null. selectAll mutates this same map and then
     * reassigns it, which notifies observers.
     */
    var selectLiveData: MutableLiveData<MutableMap<String, Contact?>> = MutableLiveData<MutableMap<String, Contact?>>().apply {
        value = mutableMapOf()
    }

    override fun getItemViewType(position: Int): Int {
        // Every node type other than PERSON uses the group layout and holder.
        return if (getItem(position).enumNodeType == ContactNodeType.PERSON) SELECT_CONTACTS_PERSON else SELECT_CONTACTS_GROUP
    }

    fun selectAll() {
        val list = currentList

        // With an empty list nothing happens, and isAll does not flip.
        if (list.isNotEmpty() && selectLiveData.value != null) {
            val map = selectLiveData.value as MutableMap<String, Contact?>
            list.forEach {
                // Key example: no "AB12" with type PERSON gives "ab12_PERSON", so numbers
                // differing only in case share one entry.
                val contact = map[it.no.lowercase() + "_" + it.enumNodeType.name]
                if (!isAll) {
                    // The select pass only fills missing keys and keeps any contact object already
                    // stored.
                    if (contact == null) {
                        map[it.no.lowercase() + "_" + it.enumNodeType.name] = it
                    }
                } else {
                    // The deselect pass keeps entries whose userId equals
                    // ShortContactVo.IS_FROM_SHORT_CONTACT_USERID, so those stay selected.
                    // Removing a key that is absent does nothing.
                    if (contact?.userId != ShortContactVo.IS_FROM_SHORT_CONTACT_USERID) {
                        map.remove(it.no.lowercase() + "_" + it.enumNodeType.name)
                    }

                }
            }
            isAll = isAll.not()
            // Assigning value calls LiveData's setValue, so selectAll must run on the main thread.
            selectLiveData.value = map
            // Every row rebinds so each holder can redraw its checked state from the updated map.
            notifyItemRangeChanged(0, list.size)
        }
    }

    var selectCallback: SelectCallback<Contact>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Contact> {
        val inflater = LayoutInflater.from(parent.context)
        return if (SELECT_CONTACTS_PERSON == viewType) {
            val binding = ItemSelectContactsPersonBinding.inflate(inflater, parent, false)
            SelectContactsPersonViewHolder(binding, isSingleSelect, isForward, selectLiveData)
        } else {
            val binding = ItemSelectContactsGroupBinding.inflate(inflater, parent, false)
            SelectContactsGroupViewHolder(binding, isSingleSelect, isForward, selectLiveData)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Contact>, position: Int) {
        val item = getItem(position)
        holder.showData(item)
        // pos and selectCallback are set after showData, so showData cannot rely on this bind's
        // values.
        holder.pos = position
        holder.selectCallback = this.selectCallback
    }

    class ItemCallback : DiffUtil.ItemCallback<Contact>() {

        override fun areItemsTheSame(oldItem: Contact, newItem: Contact): Boolean {
            // Contacts are matched and compared only by no. Two entries with the same no but
            // different node types count as the same item, and an edited contact with an unchanged
            // no is not rebound.
            return oldItem.no == newItem.no
        }

        override fun areContentsTheSame(oldItem: Contact, newItem: Contact): Boolean {
            return oldItem.no == newItem.no
        }
    }

    companion object {
        /**
         * 人员数据
         */
        const val SELECT_CONTACTS_PERSON = 1

        /**
         * 群数据
         */
        const val SELECT_CONTACTS_GROUP = 2
    }
}
