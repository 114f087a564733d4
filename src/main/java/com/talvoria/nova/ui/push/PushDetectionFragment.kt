/*
 * Diagnostic screen that shows the push token, device code and device details in three input
 * fields and copies a field's text to the clipboard on long press. onCreateView inflates the
 * binding, wires the toolbar back button, registers the observers and attaches the copy listeners,
 * then starts the ViewModel query. Each observer writes one LiveData string into its field, so the
 * fields fill in whenever the query posts.
 */
package com.talvoria.nova.ui.push

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.talvoria.nova.databinding.FragmentPushDetectionBinding
import com.talvoria.nova.utils.NavigationUtils

// 推送Token组测
class PushDetectionFragment : Fragment() {
    /**
     * This is assigned in onCreateView, and any access before that throws.
     */
    private lateinit var binding: FragmentPushDetectionBinding
    /**
     * The ViewModel is scoped to this fragment, but queryPushToken still reruns each time the view
     * is recreated.
     */
    private val pushDetectionViewModel by viewModels<PushDetectionViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPushDetectionBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener {
            NavigationUtils.popBackStack(this)
        }
        bindObserver()
        initListener()
        pushDetectionViewModel.queryPushToken()
        return binding.root
    }

    private fun initListener() {
        // One listener serves all three fields and ignores views that are not EditText. It returns
        // false so the long press is not consumed and the field's default long-press handling
        // still runs.
        val listener = View.OnLongClickListener {
            (it as? EditText)?.let { editText ->
                copyToClipBoard(editText.text.toString())
            }
            false
        }
        // editText can be null here, and in that case that field gets no copy listener.
        binding.inputDeviceCode.editText?.setOnLongClickListener(listener)
        binding.inputDeviceDetail.editText?.setOnLongClickListener(listener)
        binding.inputDevicePushToken.editText?.setOnLongClickListener(listener)
    }

    private fun bindObserver() {
        // Observing with viewLifecycleOwner removes the observers when the view is destroyed, so a
        // stale binding is never written.
        pushDetectionViewModel.pushTokenLiveData.observe(viewLifecycleOwner) {
            binding.inputDevicePushToken.setText(it)
        }
        pushDetectionViewModel.deviceCodeLiveData.observe(viewLifecycleOwner) {
            binding.inputDeviceCode.setText(it)
        }
        pushDetectionViewModel.deviceInfoLiveData.observe(viewLifecycleOwner) {
            binding.inputDeviceDetail.setText(it)
        }
    }

    /**
     * The clip has a null label and carries plain text only.
     */
    private fun copyToClipBoard(str: String) {
        ContextCompat
            .getSystemService(requireActivity(), ClipboardManager::class.java)
            ?.setPrimaryClip(ClipData.newPlainText(null, str))
        // The toast is shown after the clipboard call whether or not a ClipboardManager was
        // returned.
        Toast.makeText(
            context,
            "已复制到粘贴板",
            Toast.LENGTH_SHORT
        ).show()
    }
}
