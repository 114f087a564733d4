/*
 * Parses the account passed in, then runs a two-step form that uses one input field and one
 * button. While no code has been sent, the button calls the view model's check; after that it
 * calls verify. Observers on codeSent and checked relabel the field and move on to the next page.
 * The view model's loading and message LiveData drive a dialog and toasts, and the loading dialog
 * is created only once the account is known.
 */
package com.talvoria.nova.ui.retrievepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.sellelor.common.mvvm.ext.Toasts
import com.talvoria.app.shared.bean.ForgetPasswordBean
import com.talvoria.app.shared.defaultJson
import com.talvoria.nova.R
import com.talvoria.nova.databinding.FragmentRetrievePasswordBinding
import com.talvoria.nova.ui.components.NGLoadingDialog
import com.talvoria.nova.utils.NavigationUtils

/**
 * Forgotten password: shows the account (argument "data", a ForgetPasswordBean JSON) and asks
 * for its registered mobile number or e-mail, then for the code the server sent there; once the
 * code is confirmed, the new password is set on the next page.
 */
class RetrievePasswordFragment : Fragment() {

    private lateinit var binding: FragmentRetrievePasswordBinding
    private val viewModel: RetrievePasswordViewModel by viewModels()
    private var loading: NGLoadingDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRetrievePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NavigationUtils.setupWithNavController(this, binding.title)
        // A missing argument and JSON that does not parse both end as a null bean, which is
        // handled just below.
        val bean = arguments?.getString("data")?.let {
            try {
                defaultJson.decodeFromString(ForgetPasswordBean.serializer(), it)
            } catch (e: Exception) {
                null
            }
        }
        // Without the account no server call can be made, so the screen shows a toast and leaves.
        // Returning here also means no click listener or observer is ever set up.
        if (bean == null) {
            with(Toasts) { toast("缺少账号信息") }
            NavigationUtils.popBackStack(this)
            return
        }
        loading = NGLoadingDialog(view.context)
        binding.accountText.text = "${bean.accountName} ${bean.userNo}"
        // modeOf gives "email" only for type 2, so every other type labels the field for a mobile
        // number.
        val isEmail = viewModel.modeOf(bean) == "email"
        binding.checkInput.setTitle(if (isEmail) "邮箱" else "手机号")
        binding.checkInput.setInputTint(if (isEmail) "请输入账号绑定的邮箱" else "请输入账号绑定的手机号")
        binding.submitBtn.setOnClickListener {
            // The same button runs either step. codeSent is null until the first successful check,
            // so the first tap always checks the mobile number or e-mail.
            if (viewModel.codeSent.value == true) viewModel.verify(bean, binding.checkInput.text)
            else viewModel.check(bean, binding.checkInput.text)
        }

        viewModel.showToastLiveData.observe(viewLifecycleOwner) { with(Toasts) { toast(it) } }
        viewModel.showLoadingLiveData.observe(viewLifecycleOwner) { if (it) loading?.show() else loading?.dismiss() }
        viewModel.codeSent.observe(viewLifecycleOwner) {
            if (it) {
                binding.checkInput.setTitle("验证码")
                binding.checkInput.setInputTint("请输入收到的验证码")
                // Clearing the field keeps the mobile number or e-mail just typed from being sent
                // as the code.
                binding.checkInput.text = ""
            }
        }
        viewModel.checked.observe(viewLifecycleOwner) {
            if (it) {
                // The flag is reset before navigating. The view model outlives this view, so when
                // the user comes back the new observer gets the latest value; a lingering true
                // would navigate again at once.
                viewModel.checked.value = false
                findNavController().navigate(R.id.changePasswordWithOutTokenFragment, Bundle().apply {
                    // The next page takes the account number under the key "uCode" and userNo
                    // under its own name.
                    putString("uCode", bean.accountNo)
                    putString("userNo", bean.userNo)
                })
            }
        }
    }
}
