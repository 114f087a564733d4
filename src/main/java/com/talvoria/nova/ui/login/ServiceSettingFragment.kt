/*
 * Lets the user type or scan a value and save it through ServiceSettingViewModel, closing the
 * screen once the save reports success. A scan returned by ScanQRCodeActivity fills the input
 * field, and a stored value queried from the view model prefills it. Observers are attached before
 * the query runs.
 */
package com.talvoria.nova.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.talvoria.nova.databinding.FragmentServiceSettingBinding
import com.talvoria.nova.ui.scan.ScanQRCodeActivity

class ServiceSettingFragment : Fragment() {

    private lateinit var binding: FragmentServiceSettingBinding
    private val viewModel: ServiceSettingViewModel by viewModels()

    /**
     * Declared as a field so it is registered before the fragment is created; a missing
     * "scanResult" extra clears the input.
     */
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            binding.serviceSettingInput.setText(it.data?.getStringExtra("scanResult") ?: "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentServiceSettingBinding.inflate(layoutInflater, container, false)

        binding.feedbackToolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        binding.feedbackToolbar.setOnMenuItemClickListener {
            val intent = Intent()
            intent.setClass(requireActivity(), ScanQRCodeActivity::class.java)
            scanLauncher.launch(intent)
            // Returning false reports the menu click as not consumed.
            false
        }
        binding.submitBtn.setOnClickListener {
            viewModel.saveClientId(binding.serviceSettingInput.text)
        }
        // Reset before observing so a true left over from an earlier save does not pop the screen
        // as soon as the observer attaches.
        viewModel.isSuccessLiveData.value = false
        viewModel.isSuccessLiveData.observe(viewLifecycleOwner, {
            if (it) {
                findNavController().popBackStack()
            }
        })
        viewModel.companyIdLiveData.observe(viewLifecycleOwner, {
            // An empty value is skipped so it does not wipe text already in the field.
            if (it.length > 0) {
                binding.serviceSettingInput.setText(it)
            }
        })
        // Runs after both observers are attached so its result reaches the input field.
        viewModel.queryCompanyId()

        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance() = ServiceSettingFragment()
    }
}
