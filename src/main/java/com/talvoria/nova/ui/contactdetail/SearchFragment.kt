/*
 * Wires a search box to the contact view model. Each text change trims the input and either clears
 * the list or asks the view model to search; the view model's contactList then feeds the adapter.
 * The adapter's handler sends organisation taps to contactDetailFragment with an empty parent
 * name.
 */
package com.talvoria.nova.ui.contactdetail

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvoria.nova.R
import com.talvoria.nova.databinding.FragmentSearchBinding
import com.talvoria.nova.ui.homepage.adapter.ContactAdapter
import com.talvoria.nova.ui.homepage.adapter.ContactNavActionHandler
import com.talvoria.nova.ui.homepage.viewModel.ContactViewModel
import com.talvoria.nova.utils.NavigationUtils

/**
 * Searching the company directory by name or number; a person opens their card, an organisation
 * opens its members.
 */
class SearchFragment : Fragment() {

    private lateinit var binding: FragmentSearchBinding
    private val viewModel: ContactViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        NavigationUtils.setupWithNavController(this, binding.title)
        val adapter = ContactAdapter(requireContext(), object : ContactNavActionHandler {
            override fun getOrgActionId(): Int = R.id.contactDetailFragment
            override fun getParentName(): String = ""
        })
        // The name display style is read once, when the view is created.
        adapter.showShortName = viewModel.getContactNameStyle()
        binding.searchRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.searchRecyclerView.adapter = adapter
        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val keyword = s?.toString()?.trim() ?: ""
                // An empty or all-space query clears the list locally without searching; "  "
                // trims to empty.
                if (keyword.isEmpty()) adapter.submitList(emptyList()) else viewModel.searchContactList(keyword)
            }
        })
        // Results arrive here rather than from the search call, and updates stop with the view's
        // lifecycle.
        viewModel.contactList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        return binding.root
    }
}
