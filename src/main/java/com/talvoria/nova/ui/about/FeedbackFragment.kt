/*
 * Collects feedback from a form, submits it through FeedbackViewModel and reports the outcome with
 * toasts. The submit button follows the detail field's text. On click, a non-empty email must pass
 * checkEmail before the contact fields, detail text and QQ are handed to the view model. Results
 * return through mResult and mError, observed against the view lifecycle.
 */
package com.talvoria.nova.ui.about

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.talvoria.app.shared.checkEmail
import com.talvoria.app.shared.api.requset.SaveFeedbackRequest
import com.talvoria.nova.R
import com.talvoria.nova.databinding.FragmentFeedbackBinding
import com.talvoria.nova.utils.NavigationUtils

class FeedbackFragment : Fragment() {

    private lateinit var binding: FragmentFeedbackBinding

    private val viewModel: FeedbackViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        // Lets LiveData used in layout bindings update only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        NavigationUtils.setupWithNavController(this, binding.feedbackToolbar)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.inputFeedbackDetail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, so clearing the field disables submit again; before the
                // first edit the button keeps its state from the layout.
                binding.btnSubmit.isEnabled = !(s == null || s.isEmpty())
            }

        })

        binding.btnSubmit.setOnClickListener {
            // The email is optional: an empty field skips validation, and only a non-empty invalid
            // one blocks submission with a toast.
            if (binding.inputFeedbackEmail.editTextContent.isNotEmpty()) {
                if (!checkEmail(binding.inputFeedbackEmail.editTextContent)) {
                    Toast.makeText(
                        context,
                        getString(R.string.input_email_error),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
            }

            val request = SaveFeedbackRequest(
                "",
                binding.inputFeedbackEmail.editTextContent,
                binding.inputFeedbackContact.editTextContent,
                binding.inputFeedbackPhone.editTextContent,
                binding.inputFeedbackQq.editTextContent
                )

            // QQ goes into the request and is also passed separately, where the view model appends
            // it to the content text.
            val content: String = binding.inputFeedbackDetail.editTextContent

            val qq : String = binding.inputFeedbackQq.editTextContent

            viewModel.saveFeedback(request, content, qq)
        }

        viewModel.mResult.observe(viewLifecycleOwner) { result ->
            if (result.errCode == 0) {
                Toast.makeText(context, result.data, Toast.LENGTH_SHORT).show()
                // A zero errCode counts as success, so the server's message is shown and the
                // screen closes; any other code shows errMsg and keeps the form open.
                findNavController().popBackStack()
            } else {
                Toast.makeText(context, result.errMsg, Toast.LENGTH_SHORT).show()
            }
        }

        viewModel.mError.observe(viewLifecycleOwner) { error ->
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
        }

    }

}
