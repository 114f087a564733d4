/*
 * Builds a screen that arranges cards between a hidden list and a shown list, each drawn by a
 * CardListAdapter whose removal callback goes to the view model. The view model receives both
 * adapters and loads the lists, and LiveData observers push each list into its adapter. Only the
 * shown list supports drag and drop. Buttons save and leave, reload categories from the server, or
 * leave without saving.
 */
package com.talvoria.nova.ui.cardChange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import com.talvoria.nova.databinding.FragmentCardChangeBinding
import com.talvoria.nova.ui.bottomNavigation.CardMoveType
import com.talvoria.nova.ui.components.NGLoadingDialog
import com.talvoria.nova.ui.gesture.DragAndDropTouchCallback
import com.talvoria.nova.utils.NavigationUtils

class CardChangeFragment : Fragment() {
    private val viewModel: CardChangeViewModel by viewModels()

    private lateinit var binding: FragmentCardChangeBinding

    private lateinit var hiddenCategoriesAdapter: CardListAdapter

    private lateinit var showCategoriesAdapter: CardListAdapter

    private lateinit var initializeLoading: NGLoadingDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCardChangeBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        // This call must come before initAdapters, which needs both adapters assigned. Its
        // observers read initializeLoading, which is assigned next, and LiveData delivers nothing
        // until the view lifecycle has started.
        setupCardLists()
        initializeLoading = NGLoadingDialog(requireContext(), "正在初始化...")
        viewModel.initAdapters(hiddenCategoriesAdapter, showCategoriesAdapter)
        viewModel.initCardList()
        return binding.root
    }

    private fun setupCardLists() {
        hiddenCategoriesAdapter = CardListAdapter(CardMoveType.Hidden, viewModel::handleHiddenListRemove)
        showCategoriesAdapter = CardListAdapter(CardMoveType.Show, viewModel::handleShowListRemove)

        binding.cardHiddenList.adapter = hiddenCategoriesAdapter
        binding.cardShowList.adapter = showCategoriesAdapter

        val itemTouchHelper =
            ItemTouchHelper(DragAndDropTouchCallback(viewModel::handleShowListMove))
        itemTouchHelper.attachToRecyclerView(binding.cardShowList)

        viewModel.showList.observe(viewLifecycleOwner) {
            showCategoriesAdapter.submitList(it)
            // Every showList emission closes the initialize dialog if it is open, and this is the
            // only place that dialog is dismissed.
            if (initializeLoading.isShowing) {
                initializeLoading.dismiss()
            }
        }
        viewModel.hiddenList.observe(viewLifecycleOwner) {
            hiddenCategoriesAdapter.submitList(it)
        }

        binding.completeCardChange.setOnClickListener {
            val loading = NGLoadingDialog(requireContext(), "正在保存")
            // Leaving the screen is tied to the dialog's dismissal, so it happens only after a
            // true save result.
            loading.onDismiss {
                NavigationUtils.popBackStack(this)
            }
            loading.show()
            // Each click calls saveCardsDate again and observes the returned LiveData; a false or
            // null result leaves the dialog showing.
            viewModel.saveCardsDate().observe(viewLifecycleOwner) {
                if (it == true) {
                    loading.dismiss()
                }
            }
        }

        binding.initialize.setOnClickListener {
            // The dialog stays up until getServerCategory causes a new showList value.
            initializeLoading.show()
            viewModel.getServerCategory()
        }
        binding.cancelCardChange.setOnClickListener {
            NavigationUtils.popBackStack(this)
        }
    }
}
