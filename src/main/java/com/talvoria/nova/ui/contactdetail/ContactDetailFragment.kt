/*
 * Shows the contacts of one group chosen through the navigation arguments, with a toolbar, a
 * search action and a footer that counts the contacts. onCreateView inflates the binding, builds
 * the adapter, sets up the list and toolbar, then calls initContactList. initContactList observes
 * the view model's contact list, total and loading flag, and starts the fetch only when a "phId"
 * argument is present. The binding exists from onCreateView until it is unbound in onDestroy.
 */
package com.talvoria.nova.ui.contactdetail

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvoria.app.shared.api.response.Contact
import com.talvoria.nova.R
import com.talvoria.nova.bean.AppInfo
import com.talvoria.nova.databinding.FragmentContactDetailBinding
import com.talvoria.nova.ui.components.MyRecyclerItemDivider
import com.talvoria.nova.ui.homepage.adapter.ContactAdapter
import com.talvoria.nova.ui.homepage.adapter.ContactNavActionHandler
import com.talvoria.nova.ui.homepage.viewModel.ContactViewModel
import com.talvoria.nova.utils.NavigationUtils
import org.koin.java.KoinJavaComponent

class ContactDetailFragment : Fragment() {
    private lateinit var binding: FragmentContactDetailBinding
    private lateinit var contactAdapter: ContactAdapter
    private var people = 0
    val appInfo: AppInfo by KoinJavaComponent.inject(AppInfo::class.java)
    private val viewModel by viewModels<ContactViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContactDetailBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        contactAdapter = ContactAdapter(
            requireContext(),
            object : ContactNavActionHandler {
                // Gives the adapter the action that leads from this destination back to itself, so
                // navigation started from a list entry opens another copy of this screen.
                override fun getOrgActionId(): Int =
                    R.id.action_contactDetailFragment_self

                // Yields an empty string both when the fragment has no arguments and when the key
                // is missing.
                override fun getParentName(): String =
                    arguments?.getString("orgParentName", "") ?: ""
            }
        )
        contactAdapter.showShortName = (viewModel.getContactNameStyle())
        binding.contactDetailRecyclerView.isNestedScrollingEnabled = false
        val divider = MyRecyclerItemDivider(requireActivity(), 1)
        val leftOffset = resources.getDimension(R.dimen.line_margin_left).toInt()
        val rightOffset = resources.getDimension(R.dimen.common_margin_horizontal_14).toInt()
        // Insets each divider line by line_margin_left on the left and by the 14 horizontal margin
        // on the right, with no vertical padding.
        divider.setPadding(Rect(leftOffset, 0, rightOffset, 0))
        binding.contactDetailRecyclerView.addItemDecoration(divider)
        binding.contactDetailRecyclerView.adapter = contactAdapter
        binding.contactDetailRecyclerView.layoutManager = LinearLayoutManager(activity)
        NavigationUtils.setupWithNavController(this, binding.contactDetailTitle)
        binding.contactDetailTitle.setTitle(viewModel.getToolbarTitle(arguments))
        // Only the search item is handled here; returning false for any other item leaves it to
        // other handlers.
        binding.contactDetailTitle.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.nav_search_btn) {
                val navController = NavHostFragment.findNavController(this)
                navController.navigate(R.id.action_contactDetailFragment_to_searchFragment)
                return@setOnMenuItemClickListener true
            } else {
                return@setOnMenuItemClickListener false
            }
        }
        // people stays 0 when the fragment was opened without arguments.
        if (arguments != null) {
            people = requireArguments().getInt("peopleSum")
        }
        initContactList()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
    }


    private fun initContactList() {
        viewModel.contactList.observe(
            viewLifecycleOwner
        ) { contacts: List<Contact> ->
            contactAdapter.submitList(
                contacts.toMutableList()
            )
        }

        viewModel.totalContact.observe(
            viewLifecycleOwner
        ) { total: Int ->
            binding.contactFooter.text = getString(
                R.string.contact_list_total,
                total
            )
        }
        // requireArguments throws if the fragment has no arguments. Without a "phId", no fetch
        // starts and the loading indicator is never updated.
        val phId = requireArguments().getString("phId")
        if (phId != null) {
            viewModel.fetchContactList(phId)
            // Registering the observer after the fetch still shows the current state, because
            // LiveData delivers its latest value to a new observer.
            viewModel.loading.observe(
                viewLifecycleOwner
            ) { aBoolean: Boolean ->
                if (aBoolean) {
                    binding.contactLoadingProgress.root.visibility =
                        View.VISIBLE
                } else {
                    binding.contactLoadingProgress.root.visibility =
                        View.GONE
                }
            }
        }
    }


}
