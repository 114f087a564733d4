/*
 * Drives a device-authorization screen. It reads a company id from the fragment arguments, passes
 * it to AuthorizeViewModel, and forwards button clicks to the view model. Results come back
 * through LiveData observers: a toast message or a successful application closes the loading
 * dialog, and success also pops the back stack. A user list either applies directly or opens a
 * chooser, and a countdown flag switches whether the verification button can be clicked. The
 * dialogs are built in onCreateView, so they exist before any observer registered in onViewCreated
 * can fire.
 */
package com.talvoria.nova.ui.authorize

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.talvoria.nova.R
import com.talvoria.nova.databinding.FragmentAuthorizeBinding
import com.talvoria.nova.ui.components.NGListDialog
import com.talvoria.nova.ui.components.NGLoadingDialog

class AuthorizeFragment : Fragment() {
    private val viewModel: AuthorizeViewModel by viewModels()
    private lateinit var binding: FragmentAuthorizeBinding
    private lateinit var selectorDialog: NGListDialog
    private lateinit var loading: NGLoadingDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAuthorizeBinding.inflate(inflater, container, false)
        // Binding expressions that observe LiveData update only while the view lifecycle is
        // active.
        binding.lifecycleOwner = viewLifecycleOwner
        selectorDialog =
            NGListDialog(binding.root.context).setTitle(resources.getString(R.string.select_equipment)).cancelable(false)
        loading = NGLoadingDialog(requireContext(), "正在验证...")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The company id is set before the view model is bound or any click can reach it.
        initData()
        binding.authorizeViewModel = viewModel
        binding.nextBtn.setOnClickListener(this::nextStep)
        binding.gainVerification.setOnClickListener(this::getVerificationClick)
        binding.missingVerification.setOnClickListener(this::missingVerification)
        binding.authorizeTitle.setLeftIconOnClickListener(this::onBack)
        this.viewModel.toastMsg.observe(viewLifecycleOwner) {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
            // A message can arrive when nextStep never showed the dialog, for example after a
            // verification request, so it is dismissed only if showing.
            if(loading.isShowing){
                loading.dismiss()
            }
        }
        this.viewModel.applySuccess.observe(viewLifecycleOwner) {
            Toast.makeText(context, "申请授权成功", Toast.LENGTH_LONG).show()
            loading.dismiss()
            findNavController().popBackStack()
        }
        this.viewModel.userList.observe(viewLifecycleOwner) {
            showUserList(it)
        }
        this.viewModel.countDownFinish.observe(viewLifecycleOwner) {
            // True means the countdown has ended: the button becomes clickable and dark blue;
            // otherwise it is grey and ignores taps.
            if (it) {
                binding.gainVerification.isClickable = true
                binding.gainVerification.setTextColor(resources.getColor(R.color.darkBlue))
            } else {
                binding.gainVerification.isClickable = false
                binding.gainVerification.setTextColor(resources.getColor(R.color.grey400))
            }
        }
    }

    private fun initData() {
        val companyId = arguments?.getString("companyId")
        // A missing argument becomes an empty string.
        viewModel.initCompanyId(companyId ?: "")
    }

    private fun onBack(view: View) {
        NavHostFragment.findNavController(this).popBackStack()
    }

    private fun getVerificationClick(view: View) {
        viewModel.getVerificationByMobile()
        binding.verification.requestFocus()
    }

    private fun nextStep(view: View) {
        // The dialog stays open until toastMsg, applySuccess or a multi-user list closes it.
        loading.show()
        viewModel.validateAppUser()
    }

    internal fun showUserList(userList: List<String>) {
        if (userList.size == 1) {
            // With a single user the chooser is skipped; user "li" on model "X1" gives the name
            // "li的X1".
            viewModel.applyNewDevice(userList[0], """${userList[0]}的${Build.MODEL}""")
        } else {
            loading.dismiss()
            selectorDialog.setChoiceItems(userList
            ) { dialog: NGListDialog, _: View, item: String, _: Int ->
                dialog.dismiss()
                viewModel.applyNewDevice(item, """${item}的${Build.MODEL}""")
                dialog.dismiss()
            }
            selectorDialog.show()
        }
    }

    private fun missingVerification(view: View) {
        Toast.makeText(context, "当前功能暂未开放", Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog still showing when the fragment is destroyed.
        if(loading.isShowing){
            loading.dismiss()
        }
    }
}
