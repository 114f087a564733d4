/*
 * Reads a CardEntity from the arguments, titles the screen with its name and fills a 4-column grid
 * with its modules. load first shows the locally stored category, read on IO. If the server call
 * succeeds, the server's set then replaces it; a failed call leaves the local list in place. Both
 * paths go through show, which converts the category using the product address and wraps each
 * module as a type-2 cell. Without a card argument nothing loads and the grid stays empty.
 */
package com.talvoria.nova.ui.moremodels

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.service.ModuleService
import com.talvoria.nova.bean.AppInfo
import com.talvoria.nova.bean.entity.CardEntity
import com.talvoria.nova.databinding.FragmentNativeMoreBinding
import com.talvoria.nova.utils.NavigationUtils
import com.talvoria.nova.utils.toModelCombination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * All modules of one home card (argument "card"): the local ones at once, then the server's.
 * A tap opens the module.
 */
class NativeMoreFragment : Fragment() {

    private lateinit var binding: FragmentNativeMoreBinding
    private val moduleService: ModuleService by inject()
    private val appInfo: AppInfo by inject()
    /**
     * Not in edit mode, so cells show no add/remove control.
     */
    private val adapter = CommonModuleAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNativeMoreBinding.inflate(inflater, container, false)
        NavigationUtils.setupWithNavController(this, binding.title)
        binding.moduleRecyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.moduleRecyclerView.adapter = adapter
        // API 33 and later use the typed getParcelable; older versions use the deprecated untyped
        // one.
        val card = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("card", CardEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("card")
        }
        if (card != null) {
            binding.title.title = card.name
            load(card.code)
        }
        return binding.root
    }

    private fun load(code: String) {
        // The view-lifecycle scope cancels both loads when the view is destroyed, so show never
        // touches a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            // A null local result skips the first show; the grid then waits for the server.
            withContext(Dispatchers.IO) { moduleService.getLocalCategoryAndModuleByCode(code) }?.let { show(it) }
            val remote = moduleService.getServerModuleSetByCategoryId(code)
            // Only StatusOr.Success replaces the list; any other result keeps whatever is shown.
            if (remote is StatusOr.Success) show(remote.value)
        }
    }

    private fun show(category: com.talvoria.app.shared.domain.Category) {
        val combination = category.toModelCombination(appInfo.productAdr)
        // Each module is keyed by its code as a type-2 cell and carries the converted category.
        adapter.submitList(combination.modules.map { DataCardModuleEntity(it.code, 2, it, combination.category) })
    }
}
