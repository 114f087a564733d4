/*
 * Screen for setting a new password without a token: it hands the uCode and userNo arguments to
 * its ViewModel on attach, sends the new password on submit, and returns to login after a
 * confirmed exit or when the ViewModel reports success. Errors from the local match check and from
 * the service both reach the user as toasts through the shared message LiveData.
 */
package com.talvoria.nova.ui.retrievepassword

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.talvoria.nova.R
import com.talvoria.nova.databinding.FragmentChangePasswordWithoutTokenBinding
import com.talvoria.nova.ui.components.NGSimpleDialog
import com.talvoria.nova.utils.NavigationUtils

class ChangePasswordWithOutTokenFragment : Fragment() {

    private val viewModel : ChangePasswordWithOutTokenViewModel by viewModels()
    private lateinit var binding : FragmentChangePasswordWithoutTokenBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing keys become empty strings, and with no arguments bundle at all userData stays
        // unset. postValue applies the pair later on the main thread, not at once.
        arguments?.let { bundle ->
            viewModel.userData.postValue(
                Pair(
                    bundle.getString("uCode") ?: "",
                    bundle.getString("userNo") ?: ""
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentChangePasswordWithoutTokenBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NavigationUtils.setupWithNavController(this,binding.title)
        // The back arrow asks for confirmation first, and only OK leads to the login destination
        // through backToLogin.
        binding.title.setNavigationOnClickListener {
            NGSimpleDialog(view.context).setMessage("确认退出修改密码？")
                .negativeButton(textRes = R.string.cancel, click = {
                    it.dismiss()
                }).positiveButton(R.string.ok, click = {
                    it.dismiss()
                    backToLogin()
                })
                .cancelable(false)
                .show()
        }

        binding.submitBtn.setOnClickListener {
            // Both fields must hold the same text. On a mismatch the warning goes through the same
            // toast path as service errors, and nothing is sent.
            if(binding.confirmPassword.text != binding.newPassword.text){
                viewModel.message.postValue("两次密码不一致，请确认！")
                return@setOnClickListener
            }
            viewModel.changePassword(binding.confirmPassword.text)
        }

        viewModel.message.observe(viewLifecycleOwner){
            Toast.makeText(binding.root.context,it,Toast.LENGTH_SHORT).show()
        }

        // Any posted value navigates, but the ViewModel only ever posts true.
        viewModel.changeSuccess.observe(viewLifecycleOwner){
            backToLogin()
        }
    }


    fun backToLogin(){
        findNavController().navigate(R.id.action_changePasswordWithOutTokenFragment_to_loginFragment)
    }
}
