/*
 * Lets the user edit the common module set. The top grid shows viewModel.common as cells. The
 * lower grid shows all modules grouped by card from dataCardModuleEntityLiveData, which the view
 * model derives from categories in handDataTransformation. Cell taps arrive as
 * DataCardModuleEntity events on NGEventBus, which this fragment receives only while its view
 * exists. Save shows a loading dialog until saveSuccess reports, then pops back on success or
 * toasts on failure.
 */
package com.talvoria.nova.ui.moremodels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.common.eventbus.Subscribe
import com.talvoria.nova.databinding.FragmentCommonMoreBinding
import com.talvoria.nova.ui.components.NGLoadingDialog
import com.talvoria.nova.ui.moremodels.decoration.CommonMoreItemDecoration
import com.talvoria.nova.utils.NavigationUtils
import com.talvoria.nova.utils.NGEventBus

/**
 * Editing the "often used" card: the current common modules on top (tap to remove), all other
 * modules by card below (tap to add); save sends the new list to the server.
 */
class CommonMoreFragment : Fragment() {

    private lateinit var binding: FragmentCommonMoreBinding
    private val viewModel: CommonMoreViewModel by viewModels()
    /**
     * Both adapters are in edit mode from the start, so every cell shows its add/remove control.
     */
    private val commonAdapter = CommonModuleAdapter().apply { isEdit = true }
    private val moreAdapter = CommonMoreModuleAdapter().apply { isEdit = true }
    /**
     * Created per view in onCreateView and shown and dismissed around saveCommon.
     */
    private var loading: NGLoadingDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommonMoreBinding.inflate(inflater, container, false)
        loading = NGLoadingDialog(requireContext(), "正在保存...")
        NavigationUtils.setupWithNavController(this, binding.title)
        binding.commonRecyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.commonRecyclerView.adapter = commonAdapter
        binding.allModuleRecyclerView.layoutManager = GridLayoutManager(requireContext(), 4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Title rows (type 1) take all 4 spans, so each card starts on its own row, and
                // module cells take one span. The position check skips negative positions before
                // indexing.
                override fun getSpanSize(position: Int): Int =
                    if (position >= 0 && moreAdapter.currentList[position].type == 1) 4 else 1
            }
        }
        // The decoration reads view types from CommonMoreModuleAdapter and assumes 4 columns,
        // matching this grid.
        binding.allModuleRecyclerView.addItemDecoration(CommonMoreItemDecoration(requireContext()))
        binding.allModuleRecyclerView.adapter = moreAdapter
        binding.saveBt.setOnClickListener {
            loading?.show()
            viewModel.saveCommon()
        }

        viewModel.common.observe(viewLifecycleOwner) { modules ->
            commonAdapter.submitList(modules.map { DataCardModuleEntity(it.code, 2, it) })
        }
        // The categories go through the view model's transformation, and the result returns
        // through dataCardModuleEntityLiveData below.
        viewModel.categories.observe(viewLifecycleOwner) { viewModel.handDataTransformation(it) }
        viewModel.dataCardModuleEntityLiveData.observe(viewLifecycleOwner) { moreAdapter.submitList(it) }
        viewModel.message.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        viewModel.saveSuccess.observe(viewLifecycleOwner) {
            // The dialog is dismissed on both outcomes before the result is handled.
            loading?.dismiss()
            if (it) {
                NavigationUtils.popBackStack(this)
            } else {
                Toast.makeText(requireContext(), "保存失败", Toast.LENGTH_SHORT).show()
            }
        }
        // Registered here and unregistered in onDestroyView, so onModuleClick runs only while the
        // view exists.
        NGEventBus.getInstance().register(this)
        // Starts the initial load that feeds common and categories.
        viewModel.getLocalModules()
        return binding.root
    }

    /**
     * A module cell was tapped in edit mode: a common one is removed, any other is added.
     */
    @Subscribe
    fun onModuleClick(entity: DataCardModuleEntity) {
        // Events without a module entity, such as title rows, are ignored.
        val module = entity.moduleEntity ?: return
        // Membership is decided by code against the current common list. For example, if common
        // holds code "A", tapping A removes it. A code not present, or a list not yet loaded,
        // leads to an add.
        val isCommon = viewModel.common.value?.any { it.code == module.code } == true
        viewModel.handleModule(module, entity.cardIndex, add = !isCommon)
    }

    override fun onDestroyView() {
        NGEventBus.getInstance().unregister(this)
        super.onDestroyView()
    }
}
