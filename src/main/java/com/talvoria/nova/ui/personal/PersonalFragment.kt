/*
 * Shows and edits personal settings. onCreateView inflates the data-binding layout and wires its
 * title to navigation, then onViewCreated fills the switches and value labels from the view model
 * and attaches click handlers. A switch tap animates the switch and passes its resulting selection
 * to a view-model setter. The three value fields each open a single-choice dialog built from an
 * enum's values and write the chosen constant back into viewModel.info. createDialog is shared by
 * those fields and reports only the picked index, so each caller maps it back to its own enum
 * array.
 */
package com.talvoria.nova.ui.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talvoria.app.shared.domain.MEADefaultTab
import com.talvoria.app.shared.domain.MEAHistorySort
import com.talvoria.app.shared.domain.MEAStatus
import com.talvoria.nova.R
import com.talvoria.nova.databinding.FragmentPersonalSettingBinding
import com.talvoria.nova.utils.NavigationUtils

class PersonalFragment: Fragment() {
    /**
     * Assigned in onCreateView and read by onViewCreated and every click handler; reading it
     * before onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPersonalSettingBinding
    private val viewModel: PersonalSettingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = FragmentPersonalSettingBinding.inflate(inflater, container, false).apply {
            // Tying bindings to the view lifecycle lets observers stop when the view is destroyed,
            // even though the fragment itself lives on.
            lifecycleOwner = viewLifecycleOwner
        }
        // The local val shadows this field, so the field must be set explicitly here for
        // onViewCreated to see the binding.
        this.binding = binding

        NavigationUtils.setupWithNavController(this, binding.title)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initial labels come from viewModel.setting, while the dialog handlers below read and
        // write viewModel.info.
        val info = viewModel.setting
        binding.meaAutoNextSwitch.setSelect(info.autoLoad)
        binding.meaDefaultTabValue.setText(info.defaultTab.value)
        binding.meaHistorySortValue.setText(info.historySort.value)
        binding.meaStatusValue.setText(info.status.value)
        binding.saveVideoLocalSwitch.setSelect(viewModel.saveVideoSaveSetting)
        binding.saveImageLocalSwitch.setSelect(viewModel.saveImageSaveSetting)
        binding.meaAutoNextSwitch.setOnClickListener {
            binding.meaAutoNextSwitch.setSwitchButtonAnimator()
            // isSelect is read after setSwitchButtonAnimator, so the saved value is whatever state
            // that call leaves the switch in.
            viewModel.setSetting(autoLoad =binding.meaAutoNextSwitch.isSelect )
        }
        binding.meaDefaultTabField.setOnClickListener {
            val values = MEADefaultTab.values()
            // indexOf returns -1 when the current value is absent, and the dialog then checks no
            // item; with three constants and the second one current, row 1 is checked.
            createDialog(values.map { it.value }, values.indexOf(viewModel.info.defaultTab), {
                // The tapped row lines up with values because the labels were mapped from the same
                // array in the same order.
                viewModel.info.defaultTab = values[it]
                binding.meaDefaultTabValue.setText(viewModel.info.defaultTab.value)
            })
        }
        binding.meaStatusField.setOnClickListener {
            val values = MEAStatus.values()
            createDialog(values.map { it.value }, values.indexOf(viewModel.info.status), {
                viewModel.info.status = values[it]
                binding.meaStatusValue.setText(viewModel.info.status.value)
            })
        }
        binding.meaHistorySortField.setOnClickListener {
            val values = MEAHistorySort.values()
            createDialog(values.map { it.value }, values.indexOf(viewModel.info.historySort), {
                viewModel.info.historySort = values[it]
                binding.meaHistorySortValue.setText(viewModel.info.historySort.value)
            })
        }
        binding.saveImageLocalSwitch.setOnClickListener {
            binding.saveImageLocalSwitch.setSwitchButtonAnimator()
            viewModel.setSaveImageSetting(binding.saveImageLocalSwitch.isSelect)
        }
        binding.saveVideoLocalSwitch.setOnClickListener {
            binding.saveVideoLocalSwitch.setSwitchButtonAnimator()
            viewModel.setSaveVideoSetting(binding.saveVideoLocalSwitch.isSelect)
        }
    }
    /**
     * The dialog is dismissed before the callback runs, and tapping the already-checked row still
     * calls it.
     */
    private fun createDialog(list: List<String>, index: Int, callback: (Int) -> Unit) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(resources.getString(R.string.select_account))
            .setSingleChoiceItems(
                list.toTypedArray(),
                index
            ) { dialog, which ->
                dialog.dismiss()
                callback(which)
            }
            .show()
    }
}
