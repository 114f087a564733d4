/*
 * Shows one page of modules by inflating the list layout and attaching the given
 * CommonModuleAdapter to its RecyclerView in a four-column grid. The adapter comes in through the
 * constructor rather than arguments, so the caller must keep it.
 */
package com.talvoria.nova.ui.moremodels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.talvoria.nova.databinding.ItemModuleListViewBinding

class CommonNativeModuleFragment(
    commonModuleAdapter: CommonModuleAdapter
) : Fragment() {
    val adapter: CommonModuleAdapter = commonModuleAdapter
    private var binding: ItemModuleListViewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemModuleListViewBinding.inflate(inflater, container, false)

        binding?.run {
            moduleRecyclerView.adapter = adapter
            moduleRecyclerView.layoutManager = GridLayoutManager(context, 4)
        }
        // binding was assigned just above, so it is non-null here.
        return binding!!.root
    }
}
