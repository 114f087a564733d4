/*
 * Shows a security settings screen where the user can open the password change screen and turn
 * mobile-number hiding on or off. On view creation it wires click handlers, subscribes to
 * SecurityViewModel LiveData, then asks the view model to query the current setting, so the
 * observers are attached before any result arrives. The hideMobile value decides both how the
 * switch is drawn and whether a tap may change it. The view model's flags control the visibility
 * of the progress bar, the mobile section and the password entry.
 */
package com.talvoria.nova.ui.changepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.sellelor.common.mvvm.ext.Toasts
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.nova.R
import com.talvoria.nova.base.getTAG
import com.talvoria.nova.databinding.FragmentSecuritySettingBinding

class SecuritySettingFragment : Fragment() {

    private lateinit var binding: FragmentSecuritySettingBinding
    private val viewModel by viewModels<SecurityViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is reassigned on every onCreateView, so the handlers and observers set up
        // below always act on the current view.
        binding = FragmentSecuritySettingBinding.inflate(inflater, container, false)
        initView()
        bindObserve()
        initData()
        return binding.root
    }

    private fun initView() {
        binding.changePassword.setOnClickListener {
            findNavController().navigate(
                R.id.action_securitySettingFragment_to_changePasswordFragment
            )
        }
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        binding.openMobileSwitch.setOnClickListener {
            // Only "0" and "1" let a tap change the switch; a null value or any value outside "0"
            // to "3" makes the tap do nothing.
            when (viewModel.hideMobileLiveData.value?.hideMobile) {
                "0", "1" -> {
                    binding.openMobileSwitch.setSwitchButtonAnimator()
                    NGLog.debug(getTAG(), "hideMobile = ${binding.openMobileSwitch.isSelect()}")
                    // The selection read after the animator call is what gets sent to
                    // putSecuritySetting.
                    viewModel.putSecuritySetting(binding.openMobileSwitch.isSelect())
                }
                // "2" and "3" are fixed by the system settings and cannot be changed here
                "2" -> {
                    with(Toasts) { toast("系统设置不支持修改") }
                }
                "3" -> {
                    with(Toasts) { toast("系统设置不支持修改") }
                }
            }
        }

    }

    private fun initData() {
        viewModel.querySecuritySetting()

    }

    private fun bindObserve() {
        viewModel.showLoadingLiveData.observe(viewLifecycleOwner) {
            binding.progressBar.root.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.showToastLiveData.observe(viewLifecycleOwner) {
            with(Toasts) { toast(it) }
        }
        viewModel.isShowMobileHiddenSetting.observe(viewLifecycleOwner) {
            binding.mobileSettingLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.isShowModifyPassword.observe(viewLifecycleOwner) {
            binding.changePassword.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.hideMobileLiveData.observe(viewLifecycleOwner) {
            NGLog.debug(getTAG(), "hiddenMobile=${it.hideMobile}")
            val hideMobile = it.hideMobile
            // "0" and "2" select the switch, and every other value leaves it unselected, so "2"
            // shows the switch on while taps on it are rejected.
            val isHidden = hideMobile == "0" || hideMobile == "2"
            if (isHidden) {
                binding.openMobileSwitch.setSelect(true)
                // Both branches call switchButtonAnimator after setSelect, so the switch is
                // redrawn to match the new selection.
                binding.openMobileSwitch.switchButtonAnimator()
            } else {
                binding.openMobileSwitch.setSelect(false)
                binding.openMobileSwitch.switchButtonAnimator()
            }
        }

    }
}
