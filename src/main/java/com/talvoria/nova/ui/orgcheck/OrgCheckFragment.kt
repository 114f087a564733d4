/*
 * Shows the current organisation and a list of organisations, lets the user pick one, and returns
 * to the home page. The view model's LiveData fills the header text and the list. A tap sends the
 * chosen code and name to the view model, and the view model's changeOrgSuccess result decides
 * when to leave. Loading starts last, for the "orgId" argument, which defaults to "root".
 */
package com.talvoria.nova.ui.orgcheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.talvoria.nova.R
import com.talvoria.nova.databinding.FragmentOrgcheckBinding
import com.talvoria.nova.utils.NavigationUtils

class OrgCheckFragment : Fragment() {

    private lateinit var binding: FragmentOrgcheckBinding

    private val viewModel: OrgCheckViewModel by viewModels()

    private lateinit var orgListAdapter: OrgListAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrgcheckBinding.inflate(inflater, container, false)
        // This lets data-binding expressions in the layout follow LiveData only while the view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner

        // 绑定ActionBar
        NavigationUtils.setupWithNavController(this, binding.orglistToolbar)
        // 绑定机构列表，并实现点击事件
        orgListAdapter = OrgListAdapter(this) {
            // The tap does not navigate by itself; the fragment pops back only when
            // changeOrgSuccess emits true.
            viewModel.changeAppOrg(it.code, it.name)
        }
        binding.orgListview.adapter = orgListAdapter

        // 绑定ActionMenu
        binding.orglistToolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.nav_cancel -> {
                    popBackToHomePage()
                    true
                }

                else -> false
            }
        }

        viewModel.orgText.observe(viewLifecycleOwner) {
            binding.orgNow.text = it
        }
        viewModel.orgList.observe(viewLifecycleOwner) {
            orgListAdapter.submitList(it)
        }
        viewModel.changeOrgSuccess.observe(viewLifecycleOwner) {
            if (it) popBackToHomePage()
        }
        // 加载机构信息
        val orgId = arguments?.getString("orgId", "root") ?: "root"
        // The returned LiveData reports loading state: true shows the progress overlay and false
        // hides it.
        viewModel.getAppOrg(orgId).observe(viewLifecycleOwner) {
            if (it) binding.loadingProgress.root.visibility = View.VISIBLE
            else binding.loadingProgress.root.visibility = View.GONE
        }

        return binding.root
    }

    private fun popBackToHomePage() {
        // Pops everything above homepage_fragment but keeps it, since inclusive is false.
        NavHostFragment.findNavController(this).popBackStack(R.id.homepage_fragment, false)
    }
}
