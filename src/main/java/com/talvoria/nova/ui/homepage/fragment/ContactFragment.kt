/*
 * Shows a contact list for the organization passed in the arguments, with a search box, a switch
 * between short and full contact names, and a header naming the selected organization.
 * onCreateView creates the binding and adapter first, then wires the toolbar and search listeners
 * and calls initContactList, initContactShortName and showSelectOrg, which all rely on those two
 * being set. Data comes from ContactViewModel's loading, contactList and totalContact LiveData,
 * observed with viewLifecycleOwner. Search text decides whether the list is refetched or searched.
 * The "phId" and "orgParentName" arguments are read in several places, with defaults "1" and "".
 */
package com.talvoria.nova.ui.homepage.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.nova.R
import com.talvoria.nova.bean.AppInfo
import com.talvoria.nova.databinding.FragmentContactBinding
import com.talvoria.nova.ui.components.MyRecyclerItemDivider
import com.talvoria.nova.ui.components.NGLoadingDialog
import com.talvoria.nova.ui.homepage.adapter.ContactAdapter
import com.talvoria.nova.ui.homepage.adapter.ContactNavActionHandler
import com.talvoria.nova.ui.homepage.viewModel.ContactViewModel
import com.talvoria.nova.utils.NavigationUtils
import com.talvoria.nova.utils.WatermarkManager
import org.koin.java.KoinJavaComponent

class ContactFragment : Fragment() {

    private val viewModel: ContactViewModel by viewModels()
    private lateinit var binding: FragmentContactBinding
    private lateinit var contactAdapter: ContactAdapter
    private var dialog: NGLoadingDialog? = null

    val appInfo: AppInfo by KoinJavaComponent.inject(AppInfo::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContactBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The handler gives the adapter the navigation action for opening a contact's detail
        // screen and the parent name taken from the arguments.
        contactAdapter = ContactAdapter(
            requireContext(),
            object : ContactNavActionHandler {
                override fun getOrgActionId() = R.id.action_contactFragment_to_contactDetailFragment

                override fun getParentName(): String = arguments?.getString("orgParentName", "") ?: ""
            },
        )

        // The vertical divider is inset on the left by line_margin_left and on the right by
        // common_margin_horizontal_14, and has no top or bottom padding.
        val line = MyRecyclerItemDivider(requireActivity(), DividerItemDecoration.VERTICAL)
        line.setPadding(
            Rect(
                resources.getDimension(R.dimen.line_margin_left).toInt(),
                0,
                resources.getDimension(R.dimen.common_margin_horizontal_14).toInt(),
                0
            )
        )
        binding.contactRecyclerView.addItemDecoration(line)
        binding.contactRecyclerView.adapter = contactAdapter

        NavigationUtils.setupWithNavController(this, binding.contactToolBar)
        binding.contactToolBar.title = viewModel.getToolbarTitle(arguments)

        binding.contactToolBar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.nav_search_btn -> {
                    // Changes the name style in the view model, then initContactShortName reads it
                    // back and updates the menu label and the adapter.
                    viewModel.setContactShowShortName()
                    initContactShortName()
                    true
                }

                else -> false
            }
        }

        dialog = NGLoadingDialog(requireContext())
        initContactList()
        initContactShortName()
        showSelectOrg()

        binding.contactsSearchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // An empty box resets the icon and reloads the full list for the current phId. Any
            // other text switches to the clear icon and runs a search on each edit.
            override fun afterTextChanged(s: Editable?) {
                NGLog.debug("ContactFragment", "it=${s}")
                if (s.isNullOrEmpty()) {
                    binding.contactsSearchBt.setImageResource(R.drawable.ic_select_contact_search)
                    viewModel.fetchContactList(arguments?.getString("phId") ?: "1")
                } else {
                    binding.contactsSearchBt.setImageResource(R.drawable.ic_select_contacts_clear_search)
                    viewModel.searchContactList(s.toString())
                }
            }
        })

        binding.contactsSearchBt.setOnClickListener {
            // Clearing the text fires afterTextChanged with empty input, which reloads the full
            // list.
            binding.contactsSearchEt.setText("")
        }
        binding.contactsToChat.setOnClickListener {
            findNavController().navigate(R.id.action_contactFragment_to_selectGroupChatFragment)
        }
        val pInfo = binding.root.context.packageManager.getPackageInfo(binding.root.context.packageName, 0)
        // The group-chat button is hidden for builds whose version name starts with "5.2.".
        binding.contactsToChat.visibility = if (pInfo.versionName.startsWith("5.2.")) View.GONE else View.VISIBLE
        if (arguments != null && arguments?.getString("phId") != null) {
            // This runs after initContactShortName, so whenever a phId argument is given it blanks
            // the label set there. The label stays blank until the menu item is tapped again.
            binding.contactToolBar.menu.getItem(0).title = ""
        }
        WatermarkManager.setWaterMark(binding.waterMarkView)
        return binding.root
    }

    private fun initContactShortName() {
        // When the style flag is true, the label shows the full-name string while the adapter
        // shows short names, and the reverse when it is false.
        binding.contactToolBar.menu.getItem(0).title =
            if (viewModel.getContactNameStyle()) binding.root.context.getText(R.string.contact_full_name) else binding.root.context.getText(
                R.string.contact_short_name
            )
        contactAdapter.showShortName = (viewModel.getContactNameStyle())
        // Marks every row as changed, so rows that are already bound redraw in the new name style.
        contactAdapter.notifyItemRangeChanged(0, contactAdapter.itemCount)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding.unbind()
    }

    private fun initContactList() {
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                binding.contactLoadingProgress.root.visibility = View.VISIBLE
            } else {
                binding.contactLoadingProgress.root.visibility = View.GONE
            }
        }
        val phId = arguments?.getString("phId") ?: "1"
        // A missing phId falls back to "1", which removes the navigation icon. Any other value
        // keeps the icon and centers the title.
        if (phId == "1") {
            binding.contactToolBar.navigationIcon = null
        } else {
            binding.contactToolBar.setTitleCentered(true)
        }
        viewModel.fetchContactList(phId)
        viewModel.contactList.observe(viewLifecycleOwner) {
            // Each emission is copied with toMutableList, so the adapter receives a new list
            // instance.
            contactAdapter.submitList(it.toMutableList())
        }
        viewModel.totalContact.observe(viewLifecycleOwner) {
            // A negative total hides the footer. Zero or more shows it as the formatted
            // contact_list_total string.
            if (it < 0) {
                binding.contactFooter.visibility = View.GONE
            } else {
                binding.contactFooter.visibility = View.VISIBLE
                binding.contactFooter.text = context?.getString(R.string.contact_list_total, it)
            }
        }
    }

    private fun showSelectOrg() {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(getString(R.string.select_contacts_compay_contacts))
        val highlightColor = resources.getColor(R.color.color_4183FF, null)
        val parentName = arguments?.getString("orgParentName") ?: ""
        if (parentName.isNotEmpty()) {
            val lastSpan: Any = ForegroundColorSpan(highlightColor)
            // SPAN_EXCLUSIVE_EXCLUSIVE limits the color to the appended parent name. For example,
            // with a parent name of "Sales", only those five characters are highlighted after the
            // fixed prefix.
            spannableStringBuilder.append(parentName, lastSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.contactsCompanyContactsTv.text = spannableStringBuilder
    }
}
