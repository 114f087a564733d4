/*
 * Shows SingleOrgInfo rows in a RecyclerView through ListAdapter, which uses DiffCallback to find
 * which rows changed between submitted lists. Tapping a row's name passes that item to
 * onOrgSelected. A row with children also shows a button. The button navigates the fragment's
 * NavController along a self action, with the item's code as an argument, so the next level of the
 * tree opens in another instance of the same screen.
 */
package com.talvoria.nova.ui.orgcheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talvoria.app.shared.api.response.SingleOrgInfo
import com.talvoria.nova.R
import com.talvoria.nova.databinding.ItemChangeOrgBinding

class OrgListAdapter(private val fragment: Fragment, private val onOrgSelected: (SingleOrgInfo) -> Unit) :
    ListAdapter<SingleOrgInfo, OrgListAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemChangeOrgBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_change_org,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, ) {
        val singleOrgInfo = getItem(position)

        // Holders are recycled, so both branches set visibility explicitly; otherwise a leaf row
        // could keep a button left visible by an earlier bind.
        if (singleOrgInfo.hasLeaf) {
            // 有子节点
            holder.subOrgButton.visibility = View.VISIBLE
            holder.subOrgButton.setOnClickListener {
                val bundle = Bundle()
                // The value stored under the "orgId" key is the item's code, not its orgId field.
                bundle.putString("orgId", singleOrgInfo.code)
                NavHostFragment.findNavController(fragment).navigate(R.id.action_orgCheckFragment_self, bundle)
            }
        } else {
            // 没有子节点
            holder.subOrgButton.visibility = View.GONE
        }


        holder.orgName.text = singleOrgInfo.name
        // The listener is replaced on every bind, so each click captures the item currently bound
        // to this holder rather than an earlier one.
        holder.orgName.setOnClickListener {
            onOrgSelected(singleOrgInfo)
        }
    }

    /**
     * Reads the two views from the binding once, when the holder is created, so binding a row does
     * not need to look them up again.
     */
    class ViewHolder(binding: ItemChangeOrgBinding) : RecyclerView.ViewHolder(binding.root) {
        val orgName: TextView = binding.orgListName
        val subOrgButton: TextView = binding.orgListSubOrg
    }

    class DiffCallback : DiffUtil.ItemCallback<SingleOrgInfo>() {
        /**
         * Items are matched by orgId; contents also compare the bound fields (name, hasLeaf, code),
         * so a changed row under the same orgId is rebound.
         */
        override fun areItemsTheSame(oldItem: SingleOrgInfo, newItem: SingleOrgInfo) = oldItem.orgId == newItem.orgId
        override fun areContentsTheSame(oldItem: SingleOrgInfo, newItem: SingleOrgInfo) =
            oldItem.orgId == newItem.orgId && oldItem.name == newItem.name &&
                oldItem.hasLeaf == newItem.hasLeaf && oldItem.code == newItem.code

    }
}
