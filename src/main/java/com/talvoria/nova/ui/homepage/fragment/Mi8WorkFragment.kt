/*
 * Shows this tab's module grid. The view model's categories are observed and handed back to the
 * view model for transformation, and the resulting entity list is submitted to a four-column grid
 * adapter. Observers follow the view lifecycle, so they stop with the view, while the lazily
 * created adapter lasts as long as the fragment. The fragment registers itself on the event bus
 * when its view is created and unregisters in onDestroy.
 */
package com.talvoria.nova.ui.homepage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.talvoria.nova.R
import com.talvoria.nova.databinding.FragmentMi8WorkBinding
import com.talvoria.nova.ui.components.NGLoadingDialog
import com.talvoria.nova.ui.homepage.viewModel.Mi8WorkViewModel
import com.talvoria.nova.ui.moremodels.CommonMoreModuleAdapter
import com.talvoria.nova.ui.moremodels.decoration.CommonMoreItemDecoration
import com.talvoria.nova.utils.NGEventBus

class Mi8WorkFragment : Fragment() {
    private lateinit var binding: FragmentMi8WorkBinding
    private val viewModel: Mi8WorkViewModel by viewModels()
    private val moduleAdapter: CommonMoreModuleAdapter by lazy {
        CommonMoreModuleAdapter()
    }
    private var loading: NGLoadingDialog? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMi8WorkBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        loading = NGLoadingDialog(binding.root.context, R.string.save_ing)
        initObserve()
        // Observers are attached first and then the load is requested, so its result passes
        // through both observers in initObserve.
        viewModel.getLocalModules()

        val moduleLayoutManager = GridLayoutManager(context, 4)
        // Items of type 1 span the full row, all others take one column
        moduleLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A negative position, such as the -1 RecyclerView uses for no position, takes no
                // span instead of indexing the list.
                if (position < 0) {
                    return 0
                }
                // With four columns, one type 1 item followed by five others lays out as a full
                // row, then a row of four, then a row holding the fifth.
                return when (moduleAdapter.currentList[position].type) {
                    1 -> 4
                    else -> 1
                }
            }
        }
        binding.allModuleRv.layoutManager = moduleLayoutManager

        binding.allModuleRv.addItemDecoration(CommonMoreItemDecoration(requireContext()))
        binding.allModuleRv.adapter = moduleAdapter
        NGEventBus.getInstance().register(this)
        return binding.root
    }

    private fun initObserve() {
        val dispatcher = viewModel.categories
        dispatcher.observe(viewLifecycleOwner, Observer { s ->
            run {
                viewModel.handDataTransformation(s)
            }
        })
        viewModel.dataCardModuleEntityLiveData.observe(viewLifecycleOwner, Observer {
            run {
                moduleAdapter.submitList(it)
                // Rebinds every row after the submit, even rows the list diff would count as
                // unchanged.
                moduleAdapter.notifyItemRangeChanged(0, it.size)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        NGEventBus.getInstance().unregister(this)
    }
}
