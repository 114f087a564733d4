/*
 * Hosts the screen where bottom navigation entries are split between a shown list and a hidden
 * list. Tapping a card hands it to the view model, which moves it to the other list. LiveData
 * observers push each change into the matching adapter. Confirm persists the result, while cancel
 * just leaves.
 */
package com.talvoria.nova.ui.bottomNavigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import com.talvoria.nova.databinding.FragmentBottomNavigationSettingBinding
import com.talvoria.nova.ui.gesture.DragAndDropTouchCallback

/**
 * 提供用户底部导航栏设置功能支持的Fragment
 */
class BottomNavigationFragment : Fragment() {

    private val viewModel by viewModels<BottomNavigationViewModel>()

    private lateinit var binding: FragmentBottomNavigationSettingBinding

    private lateinit var showAdapter: NavigationListAdapter

    private lateinit var hiddenAdapter: NavigationListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentBottomNavigationSettingBinding.inflate(inflater, container, false).let {
        binding = it
        binding.lifecycleOwner = viewLifecycleOwner

        setupCardLists()

        // setupCardLists must run first, because it creates the adapters handed over here, and
        // they must reach the view model before any tap callback fires.
        viewModel.initAdapters(hiddenAdapter, showAdapter)
        viewModel.initCardList()

        binding.root
    }

    private fun setupCardLists() {
        hiddenAdapter = NavigationListAdapter(CardMoveType.Hidden, viewModel::handleHiddenListRemove)
        showAdapter = NavigationListAdapter(CardMoveType.Show, viewModel::handleShowListRemove)
        binding.cardHiddenList.adapter = hiddenAdapter
        binding.cardShowList.adapter = showAdapter
        // Only the shown list can be reordered by dragging.
        ItemTouchHelper(DragAndDropTouchCallback(viewModel::handleShowListMove)).also {
            it.attachToRecyclerView(binding.cardShowList)
        }

        viewModel.showList.observe(viewLifecycleOwner) {
            showAdapter.submitList(it)
            // For a list of two or three entries, the whole adapter is also rebound after the
            // diff.
            if (it.size == 2 || it.size == 3) showAdapter.notifyDataSetChanged()
        }

        viewModel.hiddenList.observe(viewLifecycleOwner) {
            hiddenAdapter.submitList(it)
        }

        binding.completeCardChange.setOnClickListener {
            findNavController().popBackStack()
            viewModel.saveCardsDate()
        }

        binding.cancelCardChange.setOnClickListener {
            findNavController().popBackStack()
        }
    }

}
