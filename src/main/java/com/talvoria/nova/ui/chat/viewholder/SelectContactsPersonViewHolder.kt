/*
 * Binds one person row in a contact picker against the same kind of shared selection map, keyed by
 * lowercased no, "_" and node type name. Rows whose own userId, or whose stored entry's userId,
 * equals ShortContactVo.IS_FROM_SHORT_CONTACT_USERID are shown checked, dimmed and not clickable.
 * Every other click is funneled into the checkbox, whose handler adds or removes the entry and
 * reassigns the map.
 */
package com.talvoria.nova.ui.chat.viewholder

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.talvoria.app.shared.api.response.Contact
import com.talvoria.nova.R
import com.talvoria.nova.bean.ShortContactVo
import com.talvoria.nova.databinding.ItemSelectContactsPersonBinding
import com.talvoria.nova.ui.componentadapter.BaseViewHolder

class SelectContactsPersonViewHolder (
    var binding: ItemSelectContactsPersonBinding,
    private val isSingleSelect: Boolean = false,
    val isForward: Boolean = false,
    var selectLiveData: MutableLiveData<MutableMap<String, Contact?>>? = null
) : BaseViewHolder<Contact>(binding.root), View.OnClickListener {

    init {
        binding.itemScPersonIsSelect.setOnClickListener(this)
        binding.root.setOnClickListener(this)
    }

    override fun showData(t: Contact) {
        super.showData(t)
        binding.itemScPersonName.text = t.name
        binding.itemScPersonHead.setUsername(t.name)
        binding.itemScPersonPosition.text = t.fullStationName

        // Reads the text back after setting it, so a null or an empty fullStationName both hide
        // the position line.
        binding.itemScPersonPosition.text.toString().length.let {
            binding.itemScPersonPosition.visibility = if (it == 0) View.GONE else View.VISIBLE
        }

        val liveDataMap = selectLiveData?.value
        val contact = liveDataMap?.get("${t.no.lowercase()}_${t.enumNodeType.name}")

        binding.itemScPersonIsSelect.isEnabled = t.userId != ShortContactVo.IS_FROM_SHORT_CONTACT_USERID && contact?.userId != ShortContactVo.IS_FROM_SHORT_CONTACT_USERID
        // The row stays clickable only while the checkbox is enabled, so a disabled row ignores
        // taps anywhere on it.
        binding.root.isClickable = binding.itemScPersonIsSelect.isEnabled
        if(binding.root.isClickable){
            binding.itemScPersonIsSelect.alpha = 1.0f
        } else {
            binding.itemScPersonIsSelect.alpha = 0.6f
        }

        // Checked when the key is in the map; short-contact rows are checked even without an
        // entry.
        binding.itemScPersonIsSelect.isChecked = (liveDataMap?.get("${t.no.lowercase()}_${t.enumNodeType.name}") != null) || t.userId == ShortContactVo.IS_FROM_SHORT_CONTACT_USERID

        if(isSingleSelect){
            binding.itemScPersonSelectLayout.visibility = View.GONE
        } else {
            binding.itemScPersonSelectLayout.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_sc_person_is_select -> {
                data?.let {
                    it.isSelected = binding.itemScPersonIsSelect.isChecked
                }
                var map = selectLiveData?.value
                val group = data
                if (map != null && group != null) {
                    val key = "${group.no.lowercase()}_${group.enumNodeType.name}"

                    if (binding.itemScPersonIsSelect.isChecked) {
                        map[key] = group
                    } else {
                        map.remove(key)
                    }
                }
                // Reassigning the value notifies observers even when it is the same map instance.
                selectLiveData?.value = map
            }
            else -> {
                // Root clicks call performClick, which toggles the checkbox and reaches the branch
                // above.
                binding.itemScPersonIsSelect.performClick()
            }
        }
    }
}
