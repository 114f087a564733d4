/*
 * Shows the home screen's module cards from HomeViewModel and sends the user to the settings,
 * organisation, password-change, QR display and upload screens. It also starts a scan activity,
 * and the scan result is passed to ScanQRCodeViewModel. The fragment registers with NGEventBus on
 * attach and unregisters on destroy. A "finish_login" message consumes any pending pushData extra
 * to open a module and then refreshes the server module set. All observers are bound to the view
 * lifecycle, and the one-shot scan values are reset after handling so they do not fire twice.
 */
package com.talvoria.nova.ui.homepage.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.common.eventbus.Subscribe
import com.talvoria.app.shared.service.BottomNavigationType
import com.talvoria.app.shared.toBase64
import com.talvoria.nova.R
import com.talvoria.nova.bean.AppInfo
import com.talvoria.nova.databinding.FragmentHomepageBinding
import com.talvoria.nova.message.NGMessage
import com.talvoria.nova.ui.MainHomeActivity
import com.talvoria.nova.ui.MainViewModel
import com.talvoria.nova.ui.homepage.adapter.HomepageAdapter
import com.talvoria.nova.ui.homepage.viewModel.HomeViewModel
import com.talvoria.nova.ui.homepage.viewModel.ScanQRCodeViewModel
import com.talvoria.nova.ui.scan.ScanQRCodeActivity
import com.talvoria.nova.utils.ModelCardUtils
import com.talvoria.nova.utils.NGEventBus
import org.json.JSONObject
import org.koin.java.KoinJavaComponent
import java.net.URLEncoder

class HomeFragment : Fragment() {
    private lateinit var binding: FragmentHomepageBinding
    /**
     * Resolved from Koin when the fragment is constructed; only its userId is read here.
     */
    private val appInfo: AppInfo = KoinJavaComponent.get(AppInfo::class.java)
    private val viewModel by viewModels<HomeViewModel>()
    /**
     * Lazy because the activity is not attached at construction. The cast assumes the host is
     * MainHomeActivity and throws otherwise.
     */
    private val mainViewModel: MainViewModel by lazy {
        (requireActivity() as MainHomeActivity).viewModel
    }
    private val scanQRCodeViewModel by viewModels<ScanQRCodeViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with the unregister in onDestroy, so dealWithEvent can receive bus messages
        // during the whole attached span.
        NGEventBus.getInstance().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomepageBinding.inflate(inflater, container, false).apply {
            // Binding to the view lifecycle stops data-binding updates once the view is destroyed,
            // even while the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is set after the observers are added. This still works because LiveData
        // dispatches only once the view lifecycle is started, which happens after onViewCreated
        // returns.
        initData()
        initViewObservable()
        initCardList()
    }

    private fun initCardList() {
        binding.recycler.adapter = HomepageAdapter(viewModel, this)
        binding.recycler.layoutManager = LinearLayoutManager(context)
    }

    private fun initViewObservable() {
        viewModel.moduleCombination.observe(viewLifecycleOwner) { list ->
            (binding.recycler.adapter as HomepageAdapter).submitList(list)
        }
        // When true, forces navigation to the password screen with force_password_change set.
        mainViewModel.loginChangePassword.observe(viewLifecycleOwner) { loginChange ->
            if (loginChange) {
                val bundle = Bundle()
                bundle.putBoolean("force_password_change", true)
                findNavController().navigate(R.id.action_homeFragment_to_changePasswordFragment, bundle)
            }
        }
        viewModel.allCornerMarkNumber.observe(viewLifecycleOwner) {
            (requireActivity() as MainHomeActivity).setBottomNavBadgeNumber(BottomNavigationType.WORK, it)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            Toast.makeText(binding.root.context, it, Toast.LENGTH_LONG).show()
        }
        scanQRCodeViewModel.errorMessage.observe(viewLifecycleOwner) {
            Toast.makeText(binding.root.context, it, Toast.LENGTH_LONG).show()
        }
        scanQRCodeViewModel.connectSuccess.observe(viewLifecycleOwner) { jsonData ->
            if (jsonData.keys().hasNext()) {
                toScanUpload(jsonData)
                scanQRCodeViewModel.connectSuccess.value = JSONObject()
            }
        }
        scanQRCodeViewModel.enterQRCodeView.observe(viewLifecycleOwner) { data ->
            if (data.isNotEmpty()) {
                val bundle = Bundle()
                bundle.putString("scanResult", data)
                findNavController().navigate(R.id.action_homeFragment_to_showQRCodeFragment, bundle)
                scanQRCodeViewModel.enterQRCodeView.postValue("")
            }
        }
    }

    fun initData() {
        viewModel.getLocalModuleConfig()
        binding.viewModel = viewModel
        binding.homeSetting.setOnClickListener {
            val bundle = Bundle()
            // Passes the literal "default" when viewModel.default is true; otherwise it passes the
            // signed-in user's id.
            bundle.putString("userId", if (viewModel.default) "default" else appInfo.userId)
            findNavController().navigate(R.id.action_homeFragment_to_cardChangeFragment, bundle)
        }
        binding.homeScan.setOnClickListener {
            val intent = Intent()
            intent.setClass(requireActivity(), ScanQRCodeActivity::class.java)
            startActivityForResult(intent, SCAN_CODE)
        }
        binding.orgArea.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_orgCheckFragment)
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets changes made on the card settings screen show up on
        // return.
        viewModel.getLocalModuleConfig()
        // Runs the same handling as the bus message whenever the flag is set, so it repeats on
        // each resume.
        if (MainHomeActivity.loginFinished) {
            dealWithEvent(NGMessage<String>("finish_login"))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == SCAN_CODE) {
            if (data != null && data.extras != null) {
                val result = data.extras!!.getString("scanResult")
                // A null scanResult extra is ignored.
                result?.let { scanQRCodeViewModel.scanCodeHandler(it) }
            }
        }
    }

    private fun toScanUpload(jsonData: JSONObject) {
        val bundle = Bundle()
        bundle.putString("scanResult", jsonData.toString())
        findNavController().navigate(R.id.action_homeFragment_to_uploadFilesFragment, bundle)
    }

    @Subscribe
    private fun dealWithEvent(message: NGMessage<String>) {
        if (message.message == "finish_login") {
            val pushData = activity?.intent?.getStringExtra("pushData")
            if (!pushData.isNullOrEmpty()) {
                // The extra is removed before use so the push is handled at most once. The payload
                // is URL-encoded in UTF-8, then passed through toBase64, and appended as the
                // pushdata parameter. A missing moduleDir becomes an empty string.
                requireActivity().intent?.getStringExtra("pushData")?.let {
                    requireActivity().intent?.removeExtra("pushData")
                    val moduleDir = requireActivity().intent?.getStringExtra("moduleDir") ?: ""
                    ModelCardUtils.enterModel(
                        requireContext(),
                        requireActivity(),
                        moduleDir,
                        "",
                        "&pushdata=${URLEncoder.encode(it, "utf-8").toBase64()}"
                    )
                }
            }
            // Runs on every finish_login, whether or not a push was pending.
            viewModel.serverAppModuleSet()
            (binding.recycler.adapter as HomepageAdapter).initSpecialCard(viewModel)
        } else if (message.message == "finish_warning_dialog") {
            // Reloads the local configuration with the flag set to true.
            viewModel.getLocalModuleConfig(true)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Any exception from unregistering is only printed, so destruction still completes.
            NGEventBus.getInstance().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Request code that links startActivityForResult to its handling in onActivityResult.
         */
        private const val SCAN_CODE = 1
    }
}
