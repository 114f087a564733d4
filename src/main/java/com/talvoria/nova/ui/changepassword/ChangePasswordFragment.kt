/*
 * Runs the password-change screen: on submit a confirmation dialog sends the three field values to
 * ChangePasswordViewModel. The fragment then watches the view model's changePasswordSuccess and
 * message LiveData. On success, a non-cancelable dialog's OK button calls logout. That call shows
 * the loading dialog, waits for the view model's logout LiveData to post true, then starts
 * LoginActivity and finishes the host activity. When the "force_password_change" argument is true,
 * both toolbar and system back are intercepted. They show a dialog offering only to stay or log
 * out, instead of popping the back stack.
 */
package com.talvoria.nova.ui.changepassword

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.talvoria.nova.R
import com.talvoria.nova.databinding.FragmentChangePasswordBinding
import com.talvoria.nova.ui.components.NGLoadingDialog
import com.talvoria.nova.ui.components.NGSimpleDialog
import com.talvoria.nova.ui.login.LoginActivity
import com.talvoria.nova.utils.NavigationUtils

class ChangePasswordFragment : Fragment() {
    private lateinit var binding: FragmentChangePasswordBinding
    private val viewModel: ChangePasswordViewModel by viewModels()
    /**
     * Set only in forced mode, and kept so onDestroy can detach it from the activity's dispatcher.
     */
    private var addCallback: OnBackPressedCallback? = null
    lateinit var loading: NGLoadingDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        // Built here because it needs the inflated view's context; logout relies on it being
        // initialized.
        loading = NGLoadingDialog(binding.root.context, R.string.logout_ing)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NavigationUtils.setupWithNavController(this, binding.title)
        // Replaces the listener installed by setupWithNavController so toolbar navigation goes
        // through onBackClick as well.
        binding.title.setNavigationOnClickListener {
            onBackClick()
        }

        // Missing arguments or a missing key read as false, giving normal back behaviour.
        if (arguments?.getBoolean("force_password_change") == true) {
            // Registered without a lifecycle owner, so it stays enabled on the activity until
            // removed in onDestroy.
            addCallback = requireActivity().onBackPressedDispatcher.addCallback {
                onBackClick()
            }
        }

        initCommitBtn()
        initObserve()
    }

    private fun initCommitBtn() {
        binding.submitBtn.setOnClickListener {
            // The field texts are read when OK is pressed, not when the dialog opens.
            NGSimpleDialog(binding.root.context)
                .setMessage("修改密码后需要重新登录，是否确认修改密码")
                .positiveButton(R.string.ok, click = { dialog ->
                    viewModel.changePassword(
                        binding.oldPassword.text.toString(),
                        binding.newPassword.text.toString(),
                        binding.confirmPassword.text.toString()
                    )
                    dialog.dismiss()
                })
                .negativeButton(R.string.cancel, click = { it.dismiss() })
                .cancelable(false)
                .show()
        }
    }

    fun logout() {
        loading.show()
        // Each call gets a fresh LiveData from the view model, so this observer reacts only to
        // this logout; the loading dialog is dismissed only on true.
        viewModel.logout().observe(this.viewLifecycleOwner) { result ->
            if (result == true) {
                loading.dismiss()
                requireActivity().startActivity(Intent(context, LoginActivity::class.java))
                requireActivity().finish()
            }
        }
    }

    private fun initObserve() {
        viewModel.changePasswordSuccess.observe(this.viewLifecycleOwner) { success ->
            if (success == true) {
                NGSimpleDialog(binding.root.context)
                    .setMessage("新密码已生效，请重新登陆")
                    .positiveButton(R.string.ok, click = { dialog ->
                        dialog.dismiss()
                        logout()
                    })
                    .cancelable(false)
                    .show()
            }
        }

        // Shows every text the view model posts: the local mismatch check, server rejections and
        // service errors.
        viewModel.message.observe(this.viewLifecycleOwner) {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
    }

    private fun onBackClick() {
        // In forced mode the screen cannot be left except by logging out.
        if (arguments?.getBoolean("force_password_change") == true) {
            NGSimpleDialog(binding.root.context)
                .setMessage("当前为强制修改密码，请修改密码！")
                .positiveButton(R.string.ok, click = { it.dismiss() })
                .negativeButton(R.string.setting_logout) {
                    logout()
                    it.dismiss()
                }
                .cancelable(false)
                .show()
        } else {
            findNavController().popBackStack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removed here rather than in onDestroyView, so it stays active for the fragment's whole
        // life.
        addCallback?.remove()
    }
}
